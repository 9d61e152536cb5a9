/*
 * Binds one click listener to the cancel and publish texts of the comment box; nothing else here
 * is driven by data. setClick stores the listener and sets a dirty bit, and the scheduled
 * executeBindings attaches the same listener to both texts. The listener therefore has to tell the
 * two views apart from the view it is handed. The edit field is only located and exposed for
 * reading and writing its text.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

/**
 * The comment box: cancel and publish share one click listener; etComment holds the text.
 */
public class PopEditCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The edit field has no binding expression, so it is found by id and placed in slot 3,
        // after the tagged slots 0 to 2.
        sViewsWithIds.put(R.id.et_comment, 3);
    }

    @NonNull
    public final EditText etComment;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvPublish;
    @Nullable
    private View.OnClickListener mClick;
    private long mDirtyFlags = -1L;

    public PopEditCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 and 2 carry the click binding; etComment is found by id (slot 3).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Found by id, this view carries no binding tag, so unlike the others its tag is not
        // cleared.
        this.etComment = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel = (TextView) bindings[1];
        this.tvCancel.setTag(null);
        this.tvPublish = (TextView) bindings[2];
        this.tvPublish.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, this binding has attached no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1. Both bits lead to the same reattachment, so none is
            // lost.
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
        // Any other id returns false. A value under BR.click that isn't a View.OnClickListener
        // fails the cast.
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
        // Informs observers of the binding object; the views are updated by the pass scheduled
        // next.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags under the same lock as the read means a setClick during the pass
            // triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // Either bit reattaches the listener to both texts. With a null listener both are set to
        // null, so passing null detaches an earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCancel.setOnClickListener(click);
            this.tvPublish.setOnClickListener(click);
        }
    }

    @NonNull
    public static PopEditCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopEditCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopEditCommentBinding>inflate(inflater, R.layout.pop_edit_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopEditCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so container-dependent attributes on the root are ignored.
        return bind(inflater.inflate(R.layout.pop_edit_comment, null, false), bindingComponent);
    }

    @NonNull
    public static PopEditCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopEditCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; anything else throws before any
        // cast.
        if (!"layout/pop_edit_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopEditCommentBinding(bindingComponent, view);
    }
}
