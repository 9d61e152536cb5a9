/*
 * Binds a list item with a ConstraintLayout root, an image, three text views and a check box to
 * one nullable VideoBean. setData stores the bean, sets dirty bit 0x1, notifies BR.data listeners
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears
 * the flags under the object lock. It then reads the bean's image, play count, date-time and title
 * strings and writes them to the image loader and the three TextViews. The check box is only
 * looked up and exposed, and nothing here writes to it. Instances come from the static inflate and
 * bind methods, which check the root's layout tag.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

public class VmItemJujiBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The check box has an id but no expression, so it takes index 5, after the root (0),
        // image (1), title (2), play count (3) and time (4).
        sViewsWithIds.put(R.id.cb_check, 5);
    }

    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvPlayCount;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    @NonNull

    private final ConstraintLayout mboundView0;

    @Nullable
    private VideoBean mData;

    /**
     * Starting at -1 marks every bit dirty, so hasPendingBindings is true until the first
     * executeBindings pass.
     */
    private long mDirtyFlags = -1;

    public VmItemJujiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 6 counts the root, the four bound views and the check box.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.cbCheck = (CheckBox) bindings[5];
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPlayCount = (TextView) bindings[3];
        this.tvPlayCount.setTag(null);
        this.tvTime = (TextView) bindings[4];
        this.tvTime.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the refresh bit alone. executeBindings rebinds every
                // view whenever 0x2 is set, so a dropped 0x1 bit changes nothing.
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

        // Only the data variable is accepted. Any other id returns false, so the caller knows the
        // value was not applied.
        if (BR.data == variableId) {

            // A value that is not a VideoBean throws ClassCastException. Null is accepted and
            // blanks every bound view on the next pass.
            setData((VideoBean) variable);

        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable VideoBean _data) {

        this.mData = _data;

        synchronized(this) {

                mDirtyFlags |= 0x1L;

        }

        // This notifies listeners registered on BR.data. The views themselves are updated later,
        // when the rebind requested below runs executeBindings.
        notifyPropertyChanged(BR.data);

        super.requestRebind();
    }

    @Nullable
    public VideoBean getData() {


        return mData;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized(this) {

            // Copying and zeroing the flags inside the lock means a setData arriving during this
            // pass sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags=0;

        }

        VideoBean data = this.mData;
        java.lang.String dataImage = null;
        java.lang.String dataPlayCountStr = null;
        java.lang.String dataDateTimeStr = null;
        java.lang.String dataTitle = null;


        // Either the data bit or the refresh bit is enough, and all four views are rewritten
        // together rather than field by field.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the four strings stay null, so the TextViews get null text and
                // the loader gets a null source.
                if (data != null) {
                    // read data.image
                    dataImage = data.getImage();
                    // read data.playCountStr
                    dataPlayCountStr = data.getPlayCountStr();
                    // read data.dateTimeStr
                    dataDateTimeStr = data.getDateTimeStr();
                    // read data.title
                    dataTitle = data.getTitle();
                }


                DataBingAdapter.loadDefaultImgWithSrc(this.image, dataImage);
                TextViewBindingAdapter.setText(this.tvPlayCount, dataPlayCountStr);
                TextViewBindingAdapter.setText(this.tvTime, dataDateTimeStr);
                TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }



    }

    @NonNull
    public static VmItemJujiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());


    }

    @NonNull
    public static VmItemJujiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        return (VmItemJujiBinding) DataBindingUtil.inflate(inflater, R.layout.vm_item_juji, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmItemJujiBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());


    }

    @NonNull
    public static VmItemJujiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflates detached with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.vm_item_juji, null, false), bindingComponent);
    }
    @NonNull
    public static VmItemJujiBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    @NonNull
    public static VmItemJujiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root tag must equal this layout's marker. Any other tag, null included, throws
        // RuntimeException.
        if (!"layout/vm_item_juji_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new VmItemJujiBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {

        // The bean is not observed field by field, so changes inside it reach the views only
        // through another setData or invalidateAll.
        switch(localFieldId) {

            case 0 : return false;
        }

        return false;
    }

}
