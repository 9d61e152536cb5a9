/*
 * Binds a layout made of a FrameLayout root, an ImageView and a delete RelativeLayout to one
 * nullable String, which is handed to DataBingAdapter.loadDefaultImgWithSrc for the image. setData
 * stores the string, raises dirty bit 0x1 and requests a rebind, while invalidateAll raises bit
 * 0x2. executeBindings later takes and clears those bits under the object lock and pushes the
 * value to the image when either bit is set. Instances come from the static inflate and bind
 * methods, and callers supply the value through setData or setVariable(BR.data, ...).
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

public class VmImage9Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression sit after the bound views in the
        // bindings array, so the delete button takes index 2, after the root (0) and the image
        // (1).
        sViewsWithIds.put(R.id.btn_delete, 2);
    }

    @NonNull
    public final RelativeLayout btnDelete;
    @NonNull
    public final ImageView image;

    @NonNull

    private final FrameLayout mboundView0;

    @Nullable
    private String mData;

    /**
     * Bit 0x1 means the data changed and 0x2 means a full refresh. Starting at -1 sets every bit,
     * so hasPendingBindings reports true until the first executeBindings pass.
     */
    private long mDirtyFlags = -1;

    public VmImage9Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 3 is the total view count: the root, the image and the delete button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.btnDelete = (RelativeLayout) bindings[2];
        this.image = (ImageView) bindings[1];
        // Clearing the tag removes the marker mapBindings used to find this view, so the tag is
        // free for other use.
        this.image.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced. executeBindings
                // treats 0x2 alone as enough to rebind everything.
                mDirtyFlags = 0x2L;
        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {

            return mDirtyFlags!= 0;

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        if (BR.data == variableId) {

            // A value of another type throws ClassCastException here, while null passes the cast.
            setData((String) variable);

        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable String _data) {

        // The field is written before the flag is raised, so the rebind the flag leads to reads
        // the new value.
        this.mData = _data;

        synchronized(this) {

                mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.data);

        super.requestRebind();
    }

    @Nullable
    public String getData() {


        return mData;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized(this) {

            dirtyFlags = mDirtyFlags;

            // The flags are copied and cleared in one locked step. A setData that runs during this
            // pass sets a fresh bit and is picked up by the next pass instead of being lost.
            mDirtyFlags=0;

        }

        String data = this.mData;


        // 0x3 covers both the data bit and the refresh bit. A null string is passed to the loader
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                DataBingAdapter.loadDefaultImgWithSrc(this.image, data);

        }



    }

    @NonNull
    public static VmImage9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());


    }

    @NonNull
    public static VmImage9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        return (VmImage9Binding) DataBindingUtil.inflate(inflater, R.layout.vm_image9, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmImage9Binding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());


    }

    @NonNull
    public static VmImage9Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.vm_image9, null, false), bindingComponent);
    }
    @NonNull
    public static VmImage9Binding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    @NonNull
    public static VmImage9Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root must carry this exact tag. A view from another layout, or one whose tag is
        // null, throws RuntimeException.
        if (!"layout/vm_image9_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new VmImage9Binding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {

        // No observable fields are tracked, so every field change is ignored and the result is
        // always false.
        switch(localFieldId) {

            case 0 : return false;
        }

        return false;
    }

}
