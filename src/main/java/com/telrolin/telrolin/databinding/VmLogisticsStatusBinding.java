/*
 * Binds a logistics tracking entry to one nullable LogisticsStatusBean; the entry is a
 * LinearLayout with a date and a status TextView. The date is filled from getTime and the status
 * from getContext. The upper line, state icon and lower line are only found by id and exposed as
 * public fields, and nothing here sets them. setData stores the bean, raises dirty bit 0x1 and
 * requests a rebind, and invalidateAll raises 0x2. executeBindings takes and clears those bits
 * under the object lock before writing both texts. Instances are built through the static inflate
 * and bind methods, which verify the root tag.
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
import com.telrolin.telrolin.common.data.LogisticsStatusBean;

public class VmLogisticsStatusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-only views follow the bound ones in the bindings array: after the root (0), status
        // (1) and date (2) come line_up (3), iv_item_state (4) and line_down (5).
        sViewsWithIds.put(R.id.line_up, 3);
        sViewsWithIds.put(R.id.iv_item_state, 4);
        sViewsWithIds.put(R.id.line_down, 5);
    }

    @NonNull
    public final ImageView ivItemState;
    @NonNull
    public final View lineDown;
    @NonNull
    public final View lineUp;

    @NonNull

    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvStatus;

    @Nullable
    private LogisticsStatusBean mData;

    /**
     * All bits start set, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1;

    public VmLogisticsStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 6 covers the root, the two bound TextViews and the three id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        // The id-only views keep their tags because no expression targets them. Only the bound
        // views and the root have their tags cleared.
        this.ivItemState = (ImageView) bindings[4];
        this.lineDown = (View) bindings[5];
        this.lineUp = (View) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvDate.setTag(null);
        this.tvStatus = (TextView) bindings[1];
        this.tvStatus.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the refresh bit, which alone is enough for
                // executeBindings to rewrite both texts.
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

        // Returns false for any variable other than data, so callers can tell the value was not
        // applied.
        if (BR.data == variableId) {

            setData((LogisticsStatusBean) variable);

        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable LogisticsStatusBean _data) {

        this.mData = _data;

        synchronized(this) {

                mDirtyFlags |= 0x1L;

        }

        // Listeners on BR.data are told now. The TextViews change only when the requested rebind
        // runs executeBindings.
        notifyPropertyChanged(BR.data);

        super.requestRebind();
    }

    @Nullable
    public LogisticsStatusBean getData() {


        return mData;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized(this) {

            dirtyFlags = mDirtyFlags;

            // Zeroing the snapshot under the lock lets a setData that races with this pass set a
            // fresh bit and schedule another pass.
            mDirtyFlags=0;

        }

        LogisticsStatusBean data = this.mData;
        java.lang.String dataTime = null;
        java.lang.String dataContext = null;


        // 0x3 matches either a new bean or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no bean both strings stay null, and both TextViews are given null text.
                if (data != null) {
                    // read data.time
                    dataTime = data.getTime();
                    // read data.context
                    dataContext = data.getContext();
                }


                TextViewBindingAdapter.setText(this.tvDate, dataTime);
                // The bean's context string, not its time, is what fills tvStatus.
                TextViewBindingAdapter.setText(this.tvStatus, dataContext);
        }



    }

    @NonNull
    public static VmLogisticsStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());


    }

    @NonNull
    public static VmLogisticsStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        return (VmLogisticsStatusBinding) DataBindingUtil.inflate(inflater, R.layout.vm_logistics_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmLogisticsStatusBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());


    }

    @NonNull
    public static VmLogisticsStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent and without attaching, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.vm_logistics_status, null, false), bindingComponent);
    }
    @NonNull
    public static VmLogisticsStatusBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    @NonNull
    public static VmLogisticsStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // Any root whose tag differs from this layout's marker, a null tag included, throws
        // RuntimeException.
        if (!"layout/vm_logistics_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new VmLogisticsStatusBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {

        // No observable fields are registered, so field changes never cause a rebind and the
        // result is always false.
        switch(localFieldId) {

            case 0 : return false;
        }

        return false;
    }

}
