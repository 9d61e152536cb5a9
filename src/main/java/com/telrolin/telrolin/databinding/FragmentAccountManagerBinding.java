/*
 * Binds the fragment_account_manager layout to a single click listener that it attaches to six
 * text views. The constructor maps the root LinearLayout and the six views, stores the binding on
 * the root and marks it fully dirty. setClick stores the listener, sets its dirty bit and requests
 * a rebind, after which executeBindings applies the listener. The root itself receives none.
 * Instances are created through the static inflate and bind methods.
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

public class FragmentAccountManagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no view here is located by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final TextView tvAddress;
    public final TextView tvAlarmClock;
    public final TextView tvOrder;
    public final TextView tvPoint;
    public final TextView tvPublishBabysay;
    public final TextView tvShopcart;
    /**
     * Bit 0x1 marks a new click listener and 0x2 a full invalidate; -1 sets every bit until the
     * first pass.
     */
    private long mDirtyFlags = -1;
    private android.view.View.OnClickListener mClick;
    private final LinearLayout mboundView0;

    public FragmentAccountManagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six text views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag here means bind rejects this view if called on it again.
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[4];
        this.tvAddress.setTag(null);
        this.tvAlarmClock = (TextView) bindings[3];
        this.tvAlarmClock.setTag(null);
        this.tvOrder = (TextView) bindings[6];
        this.tvOrder.setTag(null);
        this.tvPoint = (TextView) bindings[2];
        this.tvPoint.setTag(null);
        this.tvPublishBabysay = (TextView) bindings[1];
        this.tvPublishBabysay.setTag(null);
        this.tvShopcart = (TextView) bindings[5];
        this.tvShopcart.setTag(null);
        setRootTag(root);
        // invalidate flag is always set to enforce the first binding to happen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask of executeBindings, so a full invalidate reapplies the
            // listener.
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
        // Only BR.click is accepted; other ids return false, and a non-OnClickListener value for
        // BR.click throws ClassCastException.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(android.view.View.OnClickListener Click) {
        // Sets bit 0x1, notifies observers of BR.click, then schedules executeBindings; if it is
        // called several times before the pass, only the last listener is applied.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock so a setClick racing this pass keeps its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;

        // 0x3 is the click bit plus the invalidate bit. Example: setClick(null) leaves flags 0x1;
        // 0x1 & 0x3 = 1, so all six views have their listener removed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvAddress.setOnClickListener(click);
            this.tvAlarmClock.setOnClickListener(click);
            this.tvOrder.setOnClickListener(click);
            this.tvPoint.setOnClickListener(click);
            this.tvPublishBabysay.setOnClickListener(click);
            this.tvShopcart.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached with no parent; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_account_manager, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAccountManagerBinding>inflate(inflater, R.layout.fragment_account_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAccountManagerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a fresh fragment_account_manager root passes; any other view, or one already bound,
        // throws RuntimeException.
        if (!"layout/fragment_account_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountManagerBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never requests a rebind.
        return false;
    }
}
