/*
 * Binds one alarm row. The time label and the on/off switch come from an AlarmDataBean, and a
 * caller-supplied click listener goes on the delete text. setClick and setData store their value,
 * set a dirty bit and request a rebind. executeBindings later reads both fields and updates only
 * the views whose bits are set. In mDirtyFlags, bit 1 marks the listener, bit 2 the data and bit 4
 * a full rebind, all guarded by a lock. The swipeItemLayout and view fields are exposed but never
 * changed here.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.AlarmDataBean;
import com.telrolin.telrolin.common.view.SwipeItemLayout;

public class VmAlarmclockBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView delete;
    public final SwipeItemLayout swipeItemLayout;
    public final Switch swtich;
    public final TextView tvTime;
    public final View view;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;
    private View.OnClickListener mClick;
    private AlarmDataBean mData;

    public VmAlarmclockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 delete, 2 tvTime, 3 swtich, 4 swipeItemLayout, 5 view; slots 4 and 5
        // come from the id table, so their tags are left alone.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.delete = (TextView) bindings[1];
        this.delete.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeItemLayout = (SwipeItemLayout) bindings[4];
        this.swtich = (Switch) bindings[3];
        this.swtich.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        this.view = (View) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Returns false for an id this binding does not declare and leaves both fields untouched; a
     * value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            this.setClick((View.OnClickListener) variable);
        } else if (BR.data == variableId) {
            this.setData((AlarmDataBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is accepted and removes the delete view's listener on the next pass.
     */
    public void setClick(View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public View.OnClickListener getClick() {
        return this.mClick;
    }

    public void setData(AlarmDataBean Data) {
        // Null is accepted; the next pass then unchecks the switch and sets the time text to null.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public AlarmDataBean getData() {
        return this.mData;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock keeps a concurrent setter's bit for the
        // following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean dataIsOpen = false;
        View.OnClickListener click = this.mClick;
        String dataTimeLabel = null;
        AlarmDataBean data = this.mData;
        // Each mask pairs one variable's bit with the full-rebind bit 4: 5 means click or all, and
        // 6 means data or all. After only setData the flags are 2, so 2 & 5 = 0 skips the listener
        // and 2 & 6 = 2 updates the switch and time.
        long clickDirty = dirtyFlags & 5L;
        long dataDirty = dirtyFlags & 6L;
        // When data is null the defaults false and null are written, so the views do not keep
        // values from earlier data.
        if (dataDirty != 0L && data != null) {
            dataIsOpen = data.isOpen();
            dataTimeLabel = data.getTimeLabel();
        }

        if (clickDirty != 0L) {
            this.delete.setOnClickListener(click);
        }

        if (dataDirty != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.swtich, dataIsOpen);
            TextViewBindingAdapter.setText(this.tvTime, dataTimeLabel);
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4, which both masks include, so the next pass
            // refreshes every view.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public static VmAlarmclockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VmAlarmclockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VmAlarmclockBinding) DataBindingUtil.inflate(inflater, R.layout.vm_alarmclock, root, attachToRoot, bindingComponent);
    }

    public static VmAlarmclockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VmAlarmclockBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vm_alarmclock, (ViewGroup) null, false), bindingComponent);
    }

    public static VmAlarmclockBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VmAlarmclockBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag does not match this layout is rejected with a RuntimeException.
        if (!"layout/vm_alarmclock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new VmAlarmclockBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        return result;
    }

    static {
        // Maps the ids of the two views with no binding expressions to slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeItemLayout, 4);
        sViewsWithIds.put(R.id.view, 5);
    }
}
