/*
 * Binds one ChatGroup to a group-list row: image, name, member text, place, description and date.
 * setData stores the group, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2;
 * executeBindings copies the six values only when either bit is set. Besides the tagged views, the
 * constructor picks up btn_join by its id through sViewsWithIds, so that button is reachable from
 * the binding although nothing here writes to it. Every inflate and bind path reaches the
 * constructor, which ends by marking the row dirty.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.chat.ChatGroup;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

/**
 * One group in the group list: image, name, members, place, description and date. GroupVm sets
 * the join button's text and the image's click itself.
 */
public class VmGroupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps R.id.btn_join to slot 7 of the array that mapBindings fills, after the tagged slots
        // 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_join, 7);
    }

    @NonNull
    public final TextView btnJoin;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @Nullable
    private ChatGroup mData;
    /**
     * Bit 0x1 marks the group and 0x2 a full refresh; mask 0x3 in executeBindings accepts either.
     */
    private long mDirtyFlags = -1L;

    public VmGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 6 are bound to the group; btnJoin is found by id (slot 7).
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // This view is found by id rather than by a binding tag, so unlike the views below it has
        // no tag to clear.
        this.btnJoin = (TextView) bindings[7];
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The constructor ends with a full refresh, so the first rebind runs even if setData is
        // never called, writing null values to every view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((ChatGroup) variable);
        } else {
            // Any id other than data returns false and stores nothing.
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ChatGroup Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public ChatGroup getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No ChatGroup field is observed, so changes inside the group after setData show only once
        // setData or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step keeps a concurrent setData from being
        // lost: its bit either shows up here or starts the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatGroup data = mData;
        String dataGroupImg = null;
        String dataGroupName = null;
        String dataShowNum = null;
        String dataShowAddress = null;
        String dataGroupDesc = null;
        String dataShowDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null group leaves all six values null, and they are still written, blanking the
            // texts and passing null to the image helper.
            if (data != null) {
                // read data.groupImg
                dataGroupImg = data.getGroupImg();
                // read data.groupName
                dataGroupName = data.getGroupName();
                // read data.showNum
                dataShowNum = data.showNum();
                // read data.showAddress
                dataShowAddress = data.showAddress();
                // read data.groupDesc
                dataGroupDesc = data.getGroupDesc();
                // read data.showDate
                dataShowDate = data.showDate();
            }
        }
        // Views 3 and 4 get the member text and then the place, the reverse of
        // VmGroupDetailBinding, where the place comes first.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBingAdapter.loadDefaultImgWithSrc(this.image, dataGroupImg);
            TextViewBindingAdapter.setText(this.mboundView2, dataGroupName);
            TextViewBindingAdapter.setText(this.mboundView3, dataShowNum);
            TextViewBindingAdapter.setText(this.mboundView4, dataShowAddress);
            TextViewBindingAdapter.setText(this.mboundView5, dataGroupDesc);
            TextViewBindingAdapter.setText(this.mboundView6, dataShowDate);
        }
    }

    @NonNull
    public static VmGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds together, and attachToRoot
        // decides whether the row joins that parent.
        return DataBindingUtil.<VmGroupBinding>inflate(inflater, R.layout.vm_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vm_group, null, false), bindingComponent);
    }

    @NonNull
    public static VmGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that has already been bound once has lost this tag, since the constructor clears
        // it, so it fails here.
        if (!"layout/vm_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmGroupBinding(bindingComponent, view);
    }
}
