/*
 * Finds the feedback form's views once and gives one click listener to the commit button. A view
 * comes from one of the inflate methods or is handed to bind, and the constructor fills the public
 * view fields from the array that mapBindings returns. setClick stores the listener, sets a dirty
 * bit and asks for a rebind. The later executeBindings reads and clears mDirtyFlags under the
 * object lock and sets the listener only when a relevant bit is set.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

/**
 * Binding of fragment_feedback.xml: the feedback form; click goes to the commit button.
 */
public class FragmentFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText dataContent;
    @NonNull
    public final EditText dataPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvNum;
    /**
     * May be null, and null is passed on to setOnClickListener as it is.
     */
    @Nullable
    private View.OnClickListener mClick;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.data_content, 2);
        sViewsWithIds.put(R.id.tv_num, 3);
        sViewsWithIds.put(R.id.data_phone, 4);
    }

    public FragmentFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: 0 is the root, 1 the commit button, and 2 to 4 come from
        // sViewsWithIds, so the casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) bindings[1];
        // The button and root were found by binding tag, so their tags are cleared once mapped;
        // the id-found views are not touched.
        this.btnCommit.setTag(null);
        this.dataContent = (EditText) bindings[2];
        this.dataPhone = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNum = (TextView) bindings[3];
        // Links this binding to the root view, so DataBindingUtil can return it from that view
        // later.
        setRootTag(root);
        // Replaces the starting -1 with the full-rebind bit and schedules the first pass, so the
        // listener is applied even if setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment drops a pending click bit, but 0x2 still passes the 0x3 test in
        // executeBindings.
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
        // Only the click id is handled; any other id returns false and changes nothing, and a
        // value that is not a listener throws ClassCastException.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs meanwhile sets a
            // new bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;

        // After setClick the flags are 0x1 and after invalidateAll they are 0x2, and 0x1 & 0x3 and
        // 0x2 & 0x3 are both non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCommit.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFeedbackBinding>inflate(inflater, R.layout.fragment_feedback,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails equals and throws, with the tag that was found
        // in the message.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackBinding(bindingComponent, view);
    }
}
