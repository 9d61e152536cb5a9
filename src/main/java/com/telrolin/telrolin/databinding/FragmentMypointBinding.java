/*
 * Wraps the inflated points layout: four clickable LinearLayout rows and five id-only TextViews,
 * all captured as typed fields. One OnClickListener, given through setClick or setVariable, is
 * shared by all four rows. Writes set bits in mDirtyFlags and request a rebind. executeBindings
 * clears the bits under the lock and reapplies the listener to every row whenever either bit was
 * set.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentMypointBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Holds only the five TextViews, at slots 5 to 9. The root and the four rows (slots 0 to 4)
   * carry binding expressions and are located by their tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_listen_point, 5);
    sViewsWithIds.put(R.id.tv_look_point, 6);
    sViewsWithIds.put(R.id.tv_release_point, 7);
    sViewsWithIds.put(R.id.tv_listen, 8);
    sViewsWithIds.put(R.id.tv_look_babysay_point, 9);
  }
  // views
  @NonNull
  public final LinearLayout llFabu;
  @NonNull
  public final LinearLayout llKanbaobao;
  @NonNull
  public final LinearLayout llKanju;
  @NonNull
  public final LinearLayout llTingge;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvListen;
  @NonNull
  public final TextView tvListenPoint;
  @NonNull
  public final TextView tvLookBabysayPoint;
  @NonNull
  public final TextView tvLookPoint;
  @NonNull
  public final TextView tvReleasePoint;
  // variables
  @Nullable
  private OnClickListener mClick;

  /**
   * The super call registers no observable fields, so this is never expected to report a change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public FragmentMypointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Ten slots are requested. The rows sit at 1 to 4 in tag order, not in field order: the row in
    // llTingge is slot 1 and the one in llKanbaobao is slot 4.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.llFabu = (LinearLayout) bindings[3];
    this.llFabu.setTag(null);
    this.llKanbaobao = (LinearLayout) bindings[4];
    this.llKanbaobao.setTag(null);
    this.llKanju = (LinearLayout) bindings[2];
    this.llKanju.setTag(null);
    this.llTingge = (LinearLayout) bindings[1];
    this.llTingge.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tags on the root and the rows once they are captured leaves only the id-only
    // TextViews untouched.
    this.rootLayout.setTag(null);
    this.tvListen = (TextView) bindings[8];
    this.tvListenPoint = (TextView) bindings[5];
    this.tvLookBabysayPoint = (TextView) bindings[9];
    this.tvLookPoint = (TextView) bindings[6];
    this.tvReleasePoint = (TextView) bindings[7];
    setRootTag(root);
    // With mClick still null, the first pass installs a null listener on all four rows.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 alone. Because executeBindings masks with 0x3, this forces a full reapply of
        // the listener.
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
   * Returns false for any id except BR.click. A non-listener value throws a ClassCastException at
   * the cast.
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
   * Sets bit 0 and notifies BR.click observers before the rebind request. Passing null removes
   * click handling from all four rows on the next pass.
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
   * Flags are swapped to zero inside the lock, so a concurrent setClick sets a new bit and asks
   * for another pass. Example: setClick gives 0x1, and 0x1 & 0x3 is nonzero, so the four rows
   * receive the new listener.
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
        this.llFabu.setOnClickListener(Click);
        this.llKanbaobao.setOnClickListener(Click);
        this.llKanju.setOnClickListener(Click);
        this.llTingge.setOnClickListener(Click);
    }
  }

  @NonNull
  public static FragmentMypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentMypointBinding>inflate(inflater, R.layout.fragment_mypoint, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and routes through bind, so the tag check runs.
    return bind(inflater.inflate(R.layout.fragment_mypoint, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentMypointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A root without this layout's tag throws a RuntimeException that names the tag it found.
   */
  @NonNull
  public static FragmentMypointBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_mypoint_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentMypointBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
