/*
 * Binds a layout with a text line and two buttons to two variables: message sets the text, and
 * click is shared by agree and refuse. Each setter stores its value, sets its own dirty bit,
 * notifies property callbacks and asks for a rebind. executeBindings reads and clears the flags
 * under the lock and tests them against two masks. So a change to one variable updates only its
 * own views, while invalidateAll (0x4) updates both.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

/**
 * Binding of fragment_group_sh.xml: a join request: message is shown as text, click goes to agree
 * and refuse.
 */
public class FragmentGroupShBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, because no view is found by id; all four slots come from binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final Button btnRefuse;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Null is allowed and goes as it is to the text adapter.
     */
    @Nullable
    private String mMessage;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): message changed, bit 2 (0x4L): rebind everything
    private long mDirtyFlags = -1L;

    public FragmentGroupShBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 root, 1 message text, 2 agree, 3 refuse.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnAgree = (Button) bindings[2];
        this.btnAgree.setTag(null);
        this.btnRefuse = (Button) bindings[3];
        this.btnRefuse.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Each mapped view had a binding tag, and all of them are cleared here.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x4, so the first pass sets both the listeners and the
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both the 0x5 and 0x6 masks, so one full pass refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flags, and again after either setter or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Both ids are handled; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (BR.message == variableId) {
            setMessage((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        // Sets only 0x1, so the next pass leaves the text alone.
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

    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized (this) {
            // Sets only 0x2, so the next pass leaves the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared together, so a setter that runs during the pass sets a new bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        String message = mMessage;

        // 0x5 is the click bit or the full bit; for example, after setMessage alone the flags are
        // 0x2, 0x2 & 0x5 = 0, and the listeners are not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnAgree.setOnClickListener(click);
            this.btnRefuse.setOnClickListener(click);
        }

        // 0x6 is the message bit or the full bit; with flags 0x2, 0x2 & 0x6 = 0x2, so the text is
        // set.
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the library's text adapter rather than calling setText directly.
            TextViewBindingAdapter.setText(this.mboundView1, message);
        }
    }

    @NonNull
    public static FragmentGroupShBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupShBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentGroupShBinding>inflate(inflater, R.layout.fragment_group_sh,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGroupShBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupShBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates a detached view, then checks it in bind.
        return bind(inflater.inflate(R.layout.fragment_group_sh, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGroupShBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupShBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root with this layout's binding tag is accepted; any other tag, or null, throws.
        if (!"layout/fragment_group_sh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupShBinding(bindingComponent, view);
    }
}
