/*
 * Holds the views of the app_action_view layout for data binding. The constructor has mapBindings
 * walk the view tree once and fill an array whose slots come from sViewsWithIds, and keeps the
 * image, text and button from it. The layout has no variables or expressions, so executeBindings
 * only clears the dirty flags. The static inflate and bind methods create instances, and bind
 * first checks that the view carries this layout's tag.
 */
package com.telrolin.frame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.frame.R;

/**
 * Binds the app_action_view layout: image, text and action button found by id under the root.
 */
public class AppActionViewBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is the root, which needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.btn_action, 3);
    }

    public final TextView btnAction;
    public final ImageView image;
    public final TextView text;
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so everything counts as dirty before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AppActionViewBinding(DataBindingComponent bindingComponent, View root) {
        // 0 means no observable fields are tracked, which is why onFieldChange never asks for a
        // rebind.
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnAction = (TextView) bindings[3];
        this.image = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked before calling this constructor.
        this.mboundView0.setTag(null);
        this.text = (TextView) bindings[2];
        // Stores this binding on the root, so the binding runtime can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because there is one flag for the whole layout.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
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
        // No variables are declared, so the id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock so that a concurrent invalidateAll is not lost;
            // nothing is left to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppActionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.app_action_view, null, false), bindingComponent);
    }

    @NonNull
    public static AppActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding by layout id through the binding runtime's DataBinderMapper.
        return android.databinding.DataBindingUtil.<AppActionViewBinding>inflate(inflater, R.layout.app_action_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppActionViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActionViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from app_action_view; any other view is rejected with a
        // RuntimeException.
        if (!"layout/app_action_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActionViewBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
