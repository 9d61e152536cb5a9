/*
 * Shows one VideoBean in the vm_video_info layout. The nickname, content, date and play count go
 * into four TextViews, and the difficulty goes to a RatingBar. A like checkbox is also exposed,
 * but it is found by its id and never written by the binding. The constructor maps seven views and
 * marks everything dirty. setData or invalidateAll set flags and request a rebind, and
 * executeBindings consumes the flags under the lock and updates the views.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.view.star.RatingBar;

public class VmVideoInfoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The only entry maps R.id.cb_zan to slot 6, so mapBindings also finds the checkbox by its
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_zan, 6);
    }
    // views
    @NonNull
    public final CheckBox cbZan;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final RatingBar ratingBar;
    // variables
    @Nullable
    private VideoBean mData;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public VmVideoInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 7 slots: 0 root LinearLayout, 1 nickname, 2 rating bar, 3 content, 4 date, 5 play
        // count, and 6 the checkbox found by id. The casts below depend on this numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The checkbox keeps its tag, unlike the bound views below, because it is located by id.
        this.cbZan = (CheckBox) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.ratingBar = (RatingBar) bindings[2];
        this.ratingBar.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 0x2, so the first pass writes every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1 bit, but executeBindings tests the combined
                // mask 0x3, so the result is the same full rebind.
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
        // Only BR.data is accepted, and false tells the caller that other ids do not belong to
        // this layout. A value that is not a VideoBean fails at the cast.
        if (BR.data == variableId) {
            setData((VideoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable VideoBean Data) {
        // Stores the bean, sets bit 0x1, notifies BR.data observers and requests a rebind. Null is
        // allowed, and it later gives null texts and a difficulty of 0.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public VideoBean getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an update that arrives during
            // binding is kept for the next pass. For example, constructor plus setData gives 0x3
            // here, and the flags return to 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataNickname = null;
        java.lang.String dataContent = null;
        int dataDifficulty = 0;
        java.lang.String dataPlayCount = null;
        com.telrolin.telrolin.common.data.res.VideoBean data = mData;
        java.lang.String dataDateTimeStr = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.content
                    dataContent = data.getContent();
                    // read data.difficulty
                    dataDifficulty = data.getDifficulty();
                    // read data.dateTimeStr
                    dataDateTimeStr = data.getDateTimeStr();
                    // read data.playCount
                    dataPlayCount = data.getPlayCount();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataDateTimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataPlayCount);
            // The int difficulty and the rating bar are passed to DataBingAdapter.countSelected,
            // with 0 passed when data is null.
            com.telrolin.telrolin.common.utils.DataBingAdapter.countSelected(this.ratingBar, dataDifficulty);
        }
    }
    
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static VmVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VmVideoInfoBinding)DataBindingUtil.<VmVideoInfoBinding>inflate(inflater, R.layout.vm_video_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VmVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then validates the result with bind.
        return bind(inflater.inflate(R.layout.vm_video_info, null, false), bindingComponent);
    }
    @NonNull
    public static VmVideoInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmVideoInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that lacks the vm_video_info root tag, throwing a RuntimeException with
        // the tag it found instead of building the binding.
        if (!"layout/vm_video_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmVideoInfoBinding(bindingComponent, view);
    }
}
