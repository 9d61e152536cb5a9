/*
 * Shows one BabySayVideo in the vm_publisher layout: the avatar, nickname, date, play count, like
 * count and like state. The constructor finds the six views once and marks everything dirty.
 * setData or invalidateAll then set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes those bits under the object lock and copies the current values into the views. The
 * static inflate and bind methods build an instance from the layout or from a view that is already
 * inflated.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.BabySayVideo;

import de.hdodenhof.circleimageview.CircleImageView;

public class VmPublisherBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CheckBox cbZan;
    @NonNull
    public final CircleImageView ivUserHead;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final TextView tvViewtime;
    // variables
    @Nullable
    private BabySayVideo mData;
    /**
     * Returns false for every field because the superclass is given 0 local fields, so changes
     * made inside a BabySayVideo appear only when setData is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public VmPublisherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 6-slot array from the hierarchy, indexed 0 root, 1 avatar, 2 user name, 3 date,
        // 4 view time, 5 like checkbox, and the casts below rely on that order. Both lookup tables
        // are null, so no view is found by id and no included layout is resolved.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cbZan = (CheckBox) bindings[5];
        this.cbZan.setTag(null);
        this.ivUserHead = (CircleImageView) bindings[1];
        this.ivUserHead.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate = (TextView) bindings[3];
        this.tvDate.setTag(null);
        this.tvUsername = (TextView) bindings[2];
        this.tvUsername.setTag(null);
        this.tvViewtime = (TextView) bindings[4];
        this.tvViewtime.setTag(null);
        setRootTag(root);
        // Starts a first full bind: invalidateAll replaces the all-ones initial flags with 0x2,
        // and executeBindings treats that bit like a data change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit. No binding is lost,
                // because the 0x3 mask in executeBindings rebinds every view when either bit is
                // set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((BabySayVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, sets bit 0x1, notifies BR.data listeners and schedules a rebind. The
     * views change only when executeBindings runs. With null, the box is later unchecked, the like
     * count shows "0" and the texts are null.
     */
    public void setData(@Nullable BabySayVideo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public BabySayVideo getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a setData that arrives during this
            // pass sets a fresh bit instead of being lost. For example, after the constructor and
            // one setData the flags are 0x2 | 0x1 = 0x3; this pass sees 0x3 and leaves 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataLikeCount = 0;
        boolean dataIsLike = false;
        java.lang.String dataAvatar = null;
        java.lang.String dataPlayCount = null;
        java.lang.String dataNickname = null;
        com.telrolin.telrolin.common.data.res.BabySayVideo data = mData;
        java.lang.String dataDateTimeStr = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.isLike
                    dataIsLike = data.isLike();
                    // read data.dateTimeStr
                    dataDateTimeStr = data.getDateTimeStr();
                    // read data.playCount
                    dataPlayCount = data.getPlayCount();
                    // read data.likeCount
                    dataLikeCount = data.getLikeCount();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The int count becomes text, so 12 shows "12", and with no data the initial 0 shows
            // "0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cbZan, java.lang.String.valueOf(dataLikeCount));
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbZan, dataIsLike);
            com.telrolin.telrolin.common.utils.DataBingAdapter.loadDefaultImgWithSrc(this.ivUserHead, dataAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dataDateTimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, dataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewtime, dataPlayCount);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static VmPublisherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmPublisherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VmPublisherBinding)DataBindingUtil.<VmPublisherBinding>inflate(inflater, R.layout.vm_publisher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VmPublisherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmPublisherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached, and then checks it through bind.
        return bind(inflater.inflate(R.layout.vm_publisher, null, false), bindingComponent);
    }
    @NonNull
    public static VmPublisherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmPublisherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the vm_publisher marker, throwing a RuntimeException
        // that names the tag found, before the constructor casts its views.
        if (!"layout/vm_publisher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmPublisherBinding(bindingComponent, view);
    }
}
