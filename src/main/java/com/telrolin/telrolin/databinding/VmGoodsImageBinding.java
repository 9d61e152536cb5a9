/*
 * Wraps a layout whose root is a Banner view; it has no variables, and binding writes nothing to
 * the view. The one dirty bit, 0x1, is set by invalidateAll from the constructor, and
 * executeBindings only clears it, so the mask serves hasPendingBindings alone. The banner is
 * exposed through its public field.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VmGoodsImageBinding extends ViewDataBinding {

    /**
     * There are no includes and no id-only views, so mapBindings is asked for a single view, the
     * root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.youth.banner.Banner banner;

    // ------------------------------------------------------------------ constructor
    public VmGoodsImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Index 0 is the root itself; its tag is cleared, and setRootTag attaches this binding to
        // it.
        this.banner = (com.youth.banner.Banner) bindings[0];
                this.banner.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }
    // ------------------------------------------------------------------ fields

    private long mDirtyFlags = -1;

    // ------------------------------------------------------------------ post binding
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // ------------------------------------------------------------------ inflater
    @NonNull
    public static VmGoodsImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VmGoodsImageBinding>inflate(inflater, com.telrolin.telrolin.R.layout.vm_goods_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmGoodsImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(com.telrolin.telrolin.R.layout.vm_goods_image, null, false), bindingComponent);
    }

    @NonNull
    public static VmGoodsImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Rejects a null tag or any tag other than this layout's root tag, putting the found tag
        // in the message.
        if (!"layout/vm_goods_image_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VmGoodsImageBinding(bindingComponent, view);
    }

    // ------------------------------------------------------------------ check has pending binding
    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until executeBindings clears the mask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ set variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // ------------------------------------------------------------------ field changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (zero was passed to super), so false is returned.
        return false;
    }

    // ------------------------------------------------------------------ executeBindings
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the mask is the only effect, as no view takes a bound value.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
