/*
 * Wraps the vm_musicl_head_image layout, whose root is a single ImageView exposed as image. No
 * variables are bound, so the dirty flags only record whether a pass is pending. The constructor
 * maps that one view and schedules a bind that only clears the flags. Every inflate and bind
 * factory reaches the constructor, and bind checks the root's tag first.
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
import android.widget.ImageView;

import com.telrolin.telrolin.R;

public class VmMusiclHeadImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so no map is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView image;
    private long mDirtyFlags;

    public VmMusiclHeadImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // One slot, because the ImageView is itself the root.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[0];
        // Its marker tag is cleared, and setRootTag then tags it as this binding's root.
        this.image.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag and means a full pass is wanted.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the bits.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value and stores nothing, because there is no variable to
        // set.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only the read-and-clear step remains; there are no expressions, so nothing is pushed
            // to the view.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static VmMusiclHeadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return VmMusiclHeadImageBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusiclHeadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VmMusiclHeadImageBinding>inflate(inflater, R.layout.vm_musicl_head_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmMusiclHeadImageBinding inflate(@NonNull LayoutInflater inflater) {
        return VmMusiclHeadImageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusiclHeadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then bind checks the tag on the inflated root.
        return bind(inflater.inflate(R.layout.vm_musicl_head_image, null, false), bindingComponent);
    }

    @NonNull
    public static VmMusiclHeadImageBinding bind(@NonNull View view) {
        return VmMusiclHeadImageBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusiclHeadImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one with no tag, fails here with
        // RuntimeException.
        if (!"layout/vm_musicl_head_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmMusiclHeadImageBinding(bindingComponent, view);
    }
}
