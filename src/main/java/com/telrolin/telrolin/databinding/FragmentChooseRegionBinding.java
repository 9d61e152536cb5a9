/*
 * Wraps the fragment_choose_region view tree. The constructor takes the root and three children
 * found by id, a TabLayout, a confirm TextView and a ViewPager, and exposes the children as
 * fields. With no variables and no observed fields, the binding sets nothing on these views;
 * executeBindings only clears the pending flag set at construction. Instances come from the static
 * inflate and bind methods, and bind rejects a view whose tag is not this layout's.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.R;

/**
 * Binding of fragment_choose_region.xml: the region tabs, their pager and the confirm text; no
 * variables.
 */
public class FragmentChooseRegionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the three children to slots 1, 2 and 3; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TabLayout tablayout;
    @NonNull
    public final TextView tvSure;
    @NonNull
    public final ViewPager viewpager;

    // bit 0 (0x1L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tablayout, 1);
        sViewsWithIds.put(R.id.tv_sure, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    public FragmentChooseRegionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag; the three children found by id keep their tags.
        this.mboundView0.setTag(null);
        this.tablayout = (TabLayout) bindings[1];
        this.tvSure = (TextView) bindings[2];
        this.viewpager = (ViewPager) bindings[3];
        // Ties the root view to this binding before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; hasPendingBindings returns true until executeBindings
            // resets it to 0.
            mDirtyFlags = 0x1L;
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
        // Returns true for any id, though nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock; no views are updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentChooseRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChooseRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is non-null and attachToRoot is false, root only supplies layout params for
        // the new tree.
        return DataBindingUtil.<FragmentChooseRegionBinding>inflate(inflater, R.layout.fragment_choose_region,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChooseRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChooseRegionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent here, so the tree gets no layout params from a container; bind then checks its
        // tag.
        return bind(inflater.inflate(R.layout.fragment_choose_region, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentChooseRegionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChooseRegionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_choose_region carries this tag; anything else throws before
        // any cast.
        if (!"layout/fragment_choose_region_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChooseRegionBinding(bindingComponent, view);
    }
}
