/*
 * Puts one nullable String, held in mData, into a single ImageView layout by passing it to
 * DataBingAdapter.loadDefaultImgWithSrc. A bitmask in mDirtyFlags records why a rebind is due:
 * setData sets bit 0x1 and invalidateAll sets bit 0x2. The static inflate and bind methods build
 * an instance, and the constructor marks it dirty. requestRebind then leads to executeBindings,
 * which takes and clears the mask and applies the string when either bit is set.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telrolin.telrolin.BR;

public class VmContentImageBinding extends ViewDataBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView image;
    // variables
    @Nullable
    private String mData;

    // ------------------------------------------------------------------ constructor
    public VmContentImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 1 sizes the array that mapBindings fills; index 0 is the ImageView, which is
        // also the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[0];
                // Clears the tag read during mapping; setRootTag then attaches this binding to the
                // root view so DataBindingUtil can find it from the view.
                this.image.setTag(null);
        setRootTag(root);
        // Replaces the field's initial -1 with 0x2, so the first executeBindings loads the image
        // even if setData is never called, with mData still null.
        invalidateAll();
    }
    // ------------------------------------------------------------------ fields

    private long mDirtyFlags = -1;

    // ------------------------------------------------------------------ post binding
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // ------------------------------------------------------------------ inflater
    @NonNull
    public static VmContentImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmContentImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VmContentImageBinding>inflate(inflater, com.telrolin.telrolin.R.layout.vm_content_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmContentImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmContentImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.telrolin.telrolin.R.layout.vm_content_image, null, false), bindingComponent);
    }

    @NonNull
    public static VmContentImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmContentImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Calling equals on the literal also rejects a null tag, so any view that is not the root
        // of vm_content_image throws with the found tag in the message.
        if (!"layout/vm_content_image_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VmContentImageBinding(bindingComponent, view);
    }

    // ------------------------------------------------------------------ getter/setter
    @Nullable
    public String getData() {
        return this.mData;
    }

    /**
     * The field is written before the lock, followed by the flag bit, the BR.data notice and the
     * rebind request, so a pending pass reads the new value.
     */
    public void setData(@Nullable String data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    // ------------------------------------------------------------------ check has pending binding
    @Override
    public boolean hasPendingBindings() {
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
      // Only BR.data is accepted, and a non-String value makes the cast throw ClassCastException;
      // other ids return false with nothing stored.
      if (BR.data == variableId) {
            setData((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // ------------------------------------------------------------------ field changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so there is no field change to
        // report.
        return false;
    }

    // ------------------------------------------------------------------ executeBindings
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is read and zeroed under the lock, so a setData arriving afterwards sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        // get
        java.lang.String data = mData;

        // setters
        if ((dirtyFlags & 0x3L) != 0) {
            com.telrolin.telrolin.common.utils.DataBingAdapter.loadDefaultImgWithSrc(this.image, data);
        }
    }

}
