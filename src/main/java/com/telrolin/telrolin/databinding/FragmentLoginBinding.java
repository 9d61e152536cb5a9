/*
 * Wraps the inflated login layout and pushes one OnClickListener onto the login button, the
 * third-party login image button and the forgot-password text. Callers get an instance from
 * inflate or bind, then call setClick. setClick and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * applies the listener.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentLoginBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array for views that have an id but no binding
   * expression. Slots 0 to 3 are absent because those views are located through their layout tags
   * instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_logo, 4);
    sViewsWithIds.put(R.id.et_phone, 5);
    sViewsWithIds.put(R.id.et_password, 6);
    sViewsWithIds.put(R.id.remeberPw, 7);
    sViewsWithIds.put(R.id.left_line, 8);
    sViewsWithIds.put(R.id.tv_thrid_login, 9);
    sViewsWithIds.put(R.id.right_line, 10);
  }
  // views
  @NonNull
  public final Button btnLogin;
  @NonNull
  public final ImageButton btnThridLogin;
  @NonNull
  public final EditText etPassword;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final TextView forgetPassword;
  @NonNull
  public final ImageView ivLogo;
  @NonNull
  public final View leftLine;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  public final CheckBox remeberPw;
  @NonNull
  public final View rightLine;
  @NonNull
  public final TextView tvThridLogin;
  // variables
  @Nullable
  private OnClickListener mClick;

  /**
   * No observable fields are registered (the super call passes zero), so no field change ever
   * needs handling.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Eleven slots: the root at 0, the three clickable views at 1 to 3, and the id-only views at 4
    // to 10. A slot that does not match the layout makes the casts below throw ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.btnLogin = (Button) bindings[2];
    // Each tag-located view has its tag cleared once it is captured; the id-only views are left
    // untouched.
    this.btnLogin.setTag(null);
    this.btnThridLogin = (ImageButton) bindings[3];
    this.btnThridLogin.setTag(null);
    this.etPassword = (EditText) bindings[6];
    this.etPhone = (EditText) bindings[5];
    this.forgetPassword = (TextView) bindings[1];
    this.forgetPassword.setTag(null);
    this.ivLogo = (ImageView) bindings[4];
    this.leftLine = (View) bindings[8];
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.remeberPw = (CheckBox) bindings[7];
    this.rightLine = (View) bindings[10];
    this.tvThridLogin = (TextView) bindings[9];
    setRootTag(root);
    // Schedules the first pass, which applies mClick to the views even though it is still null at
    // this point.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all bits with bit 1 alone. Because executeBindings tests mask 0x3, this
        // forces the listener to be reapplied even when click has not changed.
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
   * Only BR.click is accepted; any other id returns false. A value that is not an OnClickListener
   * fails the cast with a ClassCastException.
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
   * A null listener is accepted and, on the next pass, removes the click handling from all three
   * views.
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
   * Copying and zeroing the flags inside one lock means a setClick during this pass sets a fresh
   * bit and requests another pass, so the change is not lost. Example: after construction the
   * flags are 0x2; 0x2 & 0x3 is nonzero, so all three views receive mClick.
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
        this.btnLogin.setOnClickListener(Click);
        this.btnThridLogin.setOnClickListener(Click);
        this.forgetPassword.setOnClickListener(Click);
    }
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and routes through bind, so the root tag check still applies.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root must carry this layout's tag. Any other tag, including none, throws a
   * RuntimeException whose message shows the tag found.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentLoginBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
