/*
 * Finds the password reset form's views and gives one shared click listener to both the get-code
 * view and the save button. Each inflate overload ends in this constructor:
 * DataBindingUtil.inflate for the ones that take a parent, bind for the others. The constructor
 * maps seven views and then schedules a full pass. setClick or invalidateAll sets bits in
 * mDirtyFlags. executeBindings clears them under the lock and, when the click bit or the full bit
 * is set, gives the current listener to both controls, so the listener has to tell them apart by
 * the View it gets.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

/**
 * Binding of fragment_forget_password.xml: the password reset form; click goes to the code and
 * save buttons.
 */
public class FragmentForgetPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnGetCode;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordRepeat;
    @NonNull
    public final EditText etPhone;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * One listener serves both controls; null clears both of them on the next pass.
     */
    @Nullable
    private View.OnClickListener mClick;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.et_password_repeat, 6);
    }

    public FragmentForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 root, 1 get-code view, 2 save button, 3 to 6 the fields, in the order the
        // casts below use.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnGetCode = (TextView) bindings[1];
        // Tags are cleared only on views found by binding tag; the id-found fields keep theirs.
        this.btnGetCode.setTag(null);
        this.btnSave = (Button) bindings[2];
        this.btnSave.setTag(null);
        this.etCode = (EditText) bindings[4];
        this.etPassword = (EditText) bindings[5];
        this.etPasswordRepeat = (EditText) bindings[6];
        this.etPhone = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the starting -1 with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until the first executeBindings, and again after each
            // setClick or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than click, and leaves the listener as it was.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // The lock only guards the flags; mClick is written before it and read again in
            // executeBindings, so the latest value wins.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding hear about the click change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under one lock keeps a bit set by another thread
            // for its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;

        // Passes for 0x1 (setClick) or 0x2 (invalidateAll); both controls are always updated
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnGetCode.setOnClickListener(click);
            this.btnSave.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentForgetPasswordBinding>inflate(inflater, R.layout.fragment_forget_password,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so it is detached, and must pass the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.fragment_forget_password, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root that does not carry this layout's binding tag, null included, throws instead of
        // being bound.
        if (!"layout/fragment_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgetPasswordBinding(bindingComponent, view);
    }
}
