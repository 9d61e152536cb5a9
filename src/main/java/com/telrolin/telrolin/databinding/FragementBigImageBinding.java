/*
 * Binds the fragement_big_image layout, whose root view is itself the ViewPager exposed as
 * viewPager. The constructor maps that single view, stores the binding on it and marks it dirty.
 * setVariable and executeBindings touch no views, so the binding only gives typed access to the
 * pager. Instances come from the static inflate and bind methods.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.telrolin.R;

public class FragementBigImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view, the root, sits in slot 0 and needs no id lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final ViewPager viewPager;
    private long mDirtyFlags = -1;

    public FragementBigImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is enough because the array holds just the root pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager) bindings[0];
        // Clearing the root's layout tag means bind will reject this view if called on it again.
        this.viewPager.setTag(null);
        setRootTag(root);
        // invalidate flag is always set to enforce the first binding to happen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 alone marks the whole binding stale; any nonzero value makes
            // hasPendingBindings return true.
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
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for every variableId and stores nothing, as this class has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock only clears the pending state, since no views
            // depend on the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragementBigImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragementBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then verifies the root tag.
        return bind(inflater.inflate(R.layout.fragement_big_image, null, false), bindingComponent);
    }

    @NonNull
    public static FragementBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragementBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragementBigImageBinding>inflate(inflater, R.layout.fragement_big_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragementBigImageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragementBigImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragement_big_image, before any binding cleared its tag, passes this
        // check; anything else throws RuntimeException.
        if (!"layout/fragement_big_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragementBigImageBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
