/*
 * Binds a Score to a list entry of three TextViews: the name, the date string and the score, each
 * written as it is with no label. setData stores the score, sets bit 0x1 and schedules a rebind,
 * and invalidateAll sets 0x2. executeBindings takes and clears the flags under the instance lock
 * and writes all three texts when either bit was set. Nothing is observed, so the texts change
 * only after one of those two calls and the pass that follows.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.Score;

/**
 * One entry of the point list: what the points were for, when, and how many.
 */
public class VmPointBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Score mData;
    /**
     * -1 sets every bit, so the binding is pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public VmPointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields; a change inside a Score object is not picked up until setData is
        // called again.
        super(bindingComponent, root, 0);
        // Slots 1 to 3: name, date, score.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, which the pass treats the same as a data change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a pass is still owed.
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
            // Only BR.data is accepted; the cast throws for an object that is not a Score, while
            // null is allowed.
            setData((Score) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Score Data) {
        this.mData = Data;
        synchronized (this) {
            // OR keeps a 0x2 that is already queued.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change at once, before the texts are updated.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public Score getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setData that comes after this point sets its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        Score data = mData;
        String dataName = null;
        String dataDateTimeStr = null;
        String dataScore = null;

        // Example: a snapshot of 0x1, 0x2 or 0x3 is nonzero against 0x3, so in each case all three
        // texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null score all three strings stay null and are handed to setText as null.
            if (data != null) {
                // read data.name
                dataName = data.getName();
                // read data.dateTimeStr
                dataDateTimeStr = data.getDateTimeStr();
                // read data.score
                dataScore = data.getScore();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataName);
            TextViewBindingAdapter.setText(this.mboundView2, dataDateTimeStr);
            // The score is passed through as a String, so no number formatting happens here.
            TextViewBindingAdapter.setText(this.mboundView3, dataScore);
        }
    }

    @NonNull
    public static VmPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and attaches it as asked.
        return DataBindingUtil.<VmPointBinding>inflate(inflater, R.layout.vm_point, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, then checked by bind before construction.
        return bind(inflater.inflate(R.layout.vm_point, null, false), bindingComponent);
    }

    @NonNull
    public static VmPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmPointBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the point layout carries this tag; any other view ends in a
        // RuntimeException that shows its tag.
        if (!"layout/vm_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmPointBinding(bindingComponent, view);
    }
}
