/*
 * Ties the spcae_viewmodel layout to a binding object that declares no variables. The static
 * inflate and bind helpers produce an instance. The constructor maps the single root view, and
 * invalidateAll marks it dirty. executeBindings only clears that dirty state. bind rejects any
 * view whose tag is not the layout's marker string.
 */
package com.telrolin.frame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.R;

/**
 * Binds the spcae_viewmodel layout: a blank spacer that is also the root.
 */
public class SpcaeViewmodelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final View mboundView0;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public SpcaeViewmodelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is mapped, so bindings[0] is the root view. The null include and id tables mean
        // no child views are tracked.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Clearing the tag removes the marker that bind checked, so calling bind again on this
        // same view would fail the tag check.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the data binding utilities can find it from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the same lock as in executeBindings, because
        // invalidation may come from another thread than the rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit means executeBindings has not yet run since the last
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so the id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. With no variables there is nothing to apply,
        // so a rebind only resets the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SpcaeViewmodelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpcaeViewmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.spcae_viewmodel, null, false), bindingComponent);
    }

    @NonNull
    public static SpcaeViewmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpcaeViewmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SpcaeViewmodelBinding>inflate(inflater, R.layout.spcae_viewmodel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SpcaeViewmodelBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpcaeViewmodelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout tag on the root must match this layout, or the view came from another layout
        // and is refused with a RuntimeException.
        if (!"layout/spcae_viewmodel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpcaeViewmodelBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
