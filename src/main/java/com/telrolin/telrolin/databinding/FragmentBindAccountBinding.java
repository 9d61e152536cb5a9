/*
 * Wraps the fragment_bind_account view tree. The constructor maps the root and seven form fields
 * and buttons into fields. The layout has no variables and observes no fields, so the binding sets
 * nothing on any view; listeners and input handling are left to the caller. The dirty flag only
 * tracks whether the scheduled pass has run. Instances come from the static inflate and bind
 * methods, and bind checks the root's tag.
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

import com.telrolin.telrolin.R;

/**
 * Binding of fragment_bind_account.xml: the account binding form; no variables, the buttons are
 * wired in code.
 */
public class FragmentBindAccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every child this binding exposes is found by id, in slots 1 to 7; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnGetCode;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etInvite;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSurePassword;
    @NonNull
    private final LinearLayout mboundView0;

    // bit 0 (0x1L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_code, 2);
        // The view behind this id is cast to TextView below, so in the layout it must be a
        // TextView or a subclass.
        sViewsWithIds.put(R.id.btn_get_code, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.et_sure_password, 5);
        sViewsWithIds.put(R.id.et_invite, 6);
        sViewsWithIds.put(R.id.btn_sure, 7);
    }

    public FragmentBindAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, filled from the root and the id table above; each cast below must match the
        // view type in the layout, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnGetCode = (TextView) bindings[3];
        this.btnSure = (Button) bindings[7];
        this.etCode = (EditText) bindings[2];
        this.etInvite = (EditText) bindings[6];
        this.etPassword = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[1];
        this.etSurePassword = (EditText) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear; the children found by id keep theirs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, because 0x1L is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variable exists here, yet every id returns true and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since 0 fields were passed to super, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are cleared and nothing else happens; the form views are never touched
            // here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBindAccountBinding>inflate(inflater, R.layout.fragment_bind_account,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_bind_account, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBindAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBindAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, is rejected before the constructor
        // casts anything.
        if (!"layout/fragment_bind_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBindAccountBinding(bindingComponent, view);
    }
}
