/*
 * Binds the add_alarmclock_fragment layout. The constructor maps the root LinearLayout, two
 * PickViews and two TextViews into fields once, stores the binding on the root and marks it dirty.
 * A click listener can be handed in through setVariable or setClick and read back with getClick.
 * executeBindings takes and clears the dirty flags without touching any view, and bind accepts
 * only a view still carrying this layout's root tag.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.account.PickView;

public class AddAlarmclockFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these four
        // fill slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hour_pv, 1);
        sViewsWithIds.put(R.id.hour_tv, 2);
        sViewsWithIds.put(R.id.min_pv, 3);
        sViewsWithIds.put(R.id.min_tv, 4);
    }

    public final PickView hourPv;
    public final TextView hourTv;
    public final PickView minPv;
    public final TextView minTv;
    /**
     * Starts at -1, all bits set, so the binding reads as pending until the first executeBindings
     * pass clears it.
     */
    private long mDirtyFlags = -1;
    private android.view.View.OnClickListener mClick;
    private final LinearLayout mboundView0;

    public AddAlarmclockFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once; the count 5 must be one more than the highest slot
        // index used.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.hourPv = (PickView) bindings[1];
        this.hourTv = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a later bind on this same view fails the tag check.
        this.mboundView0.setTag(null);
        this.minPv = (PickView) bindings[3];
        this.minTv = (TextView) bindings[4];
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // invalidate flag is always set to enforce the first binding to happen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending; requestRebind then schedules
            // executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.click; any other id returns false and stores nothing, and a
        // value for BR.click that is not an OnClickListener throws ClassCastException.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(android.view.View.OnClickListener Click) {
        mClick = Click;
    }

    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock, so a bit set by another thread after this
            // point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AddAlarmclockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddAlarmclockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, then checks the tag
        // in bind.
        return bind(inflater.inflate(R.layout.add_alarmclock_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static AddAlarmclockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddAlarmclockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddAlarmclockFragmentBinding>inflate(inflater, R.layout.add_alarmclock_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddAlarmclockFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddAlarmclockFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that is not this layout's untouched root, such as one already bound, throws
        // RuntimeException here.
        if (!"layout/add_alarmclock_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddAlarmclockFragmentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
