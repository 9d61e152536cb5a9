/*
 * Wraps the inflated payment layout and applies one OnClickListener to the pay button. The
 * RecyclerView, the radio group with its two radio buttons, the amount text and the divider are
 * only exposed as typed fields. setClick and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears them under the lock and reapplies the listener when
 * either bit is set.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentPayBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Puts the six id-only views at slots 2 to 7. The root (0) and the pay button (1) are absent
   * because they are located by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_money, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.rg_pay, 4);
    sViewsWithIds.put(R.id.rb_ali, 5);
    sViewsWithIds.put(R.id.rb_wx, 6);
    sViewsWithIds.put(R.id.view_divder, 7);
  }
  // views
  @NonNull
  public final Button btnPay;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RadioButton rbAli;
  @NonNull
  public final RadioButton rbWx;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RadioGroup rgPay;
  @NonNull
  public final TextView tvMoney;
  @NonNull
  public final View viewDivder;
  // variables
  @Nullable
  private OnClickListener mClick;

  /**
   * No observable fields are registered, so no field change is ever handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public FragmentPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Eight slots are requested; each cast below depends on the slot matching the view type in the
    // layout.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.btnPay = (Button) bindings[1];
    // Only the tag-located views, the pay button and the root, have their tags cleared.
    this.btnPay.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rbAli = (RadioButton) bindings[5];
    this.rbWx = (RadioButton) bindings[6];
    this.recyclerView = (RecyclerView) bindings[3];
    this.rgPay = (RadioGroup) bindings[4];
    this.tvMoney = (TextView) bindings[2];
    this.viewDivder = (View) bindings[7];
    setRootTag(root);
    // The first pass installs mClick, still null here, on the pay button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 alone is enough: the 0x3 mask in executeBindings treats it like a click change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only BR.click is handled; any other id returns false, and a wrong value type throws a
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.click == variableId) {
      setClick((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Updates the field, sets bit 0, notifies BR.click observers, then asks for a rebind. A null
   * listener clears the button's click handling on the next pass.
   */
  public void setClick(@Nullable OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }
  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  /**
   * Zeroing the flags inside the lock lets a setClick during this pass trigger another one.
   * Example: flags 0x2 after construction give 0x2 & 0x3 = 0x2, so the pay button is updated.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickListener Click = mClick;

    if ((dirtyFlags & 0x3L) != 0) {
        this.btnPay.setOnClickListener(Click);
    }
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentPayBinding>inflate(inflater, R.layout.fragment_pay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and routes through bind, so the tag check applies.
    return bind(inflater.inflate(R.layout.fragment_pay, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Throws a RuntimeException unless the root carries this layout's tag.
   */
  @NonNull
  public static FragmentPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_pay_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentPayBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
