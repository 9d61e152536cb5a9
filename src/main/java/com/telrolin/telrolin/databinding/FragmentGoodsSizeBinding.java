/*
 * Finds the views of the colour, size and quantity sheet and gives one shared click listener to
 * five controls: close, remove, add, cart and buy. The constructor maps ten views, holding the
 * controls and the layouts by field, and schedules a full pass. setClick stores the listener and
 * sets bit 0x1. executeBindings takes and clears the flags under the lock and, if the click bit or
 * the full-rebind bit is set, sets the current listener on all five controls. The flow layouts and
 * the count text view are only found here; nothing in this binding fills them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.view.flow.FlowLayout;

/**
 * Binding of fragment_goods_size.xml: the colour/size/quantity sheet; click goes to close, the two
 * quantity buttons, cart and buy.
 */
public class FragmentGoodsSizeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnAdd;
    @NonNull
    public final Button btnBuy;
    @NonNull
    public final Button btnCart;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnRemove;
    @NonNull
    public final FlowLayout flowColor;
    @NonNull
    public final FlowLayout flowSize;
    @NonNull
    public final LinearLayout llSize;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvNum;
    /**
     * Null is allowed and clears all five listeners on the next pass.
     */
    @Nullable
    private View.OnClickListener mClick;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_size, 6);
        sViewsWithIds.put(R.id.flow_color, 7);
        sViewsWithIds.put(R.id.flow_size, 8);
        sViewsWithIds.put(R.id.tv_num, 9);
    }

    public FragmentGoodsSizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 root, 1 close, 2 remove, 3 add, 4 cart, 5 buy, 6 to 9 from sViewsWithIds;
        // the casts must match this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnAdd = (TextView) bindings[3];
        // Each tag-found control has its binding tag cleared once mapped; the id-found views from
        // slot 6 on are not touched.
        this.btnAdd.setTag(null);
        this.btnBuy = (Button) bindings[5];
        this.btnBuy.setTag(null);
        this.btnCart = (Button) bindings[4];
        this.btnCart.setTag(null);
        this.btnClose = (TextView) bindings[1];
        this.btnClose.setTag(null);
        this.btnRemove = (TextView) bindings[2];
        this.btnRemove.setTag(null);
        this.flowColor = (FlowLayout) bindings[7];
        this.flowSize = (FlowLayout) bindings[8];
        this.llSize = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNum = (TextView) bindings[9];
        setRootTag(root);
        // Swaps the starting -1 for 0x2 and schedules the first pass, so the five listeners are
        // set even if setClick never runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops a pending 0x1, which is safe because 0x2 also passes the 0x3
            // mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs, and after each setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the click id is accepted; other ids give false, and a value of the wrong type
        // throws ClassCastException.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        // Only the flag update is locked; the listener field is set just before it.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks on this binding, then schedules the pass that sets the listeners.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read-and-clear in one locked block, so a bit set by a concurrent setter is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;

        // For example, flags 0x1 after setClick give 0x1 & 0x3 = 1, and all five listeners are
        // replaced together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnClose.setOnClickListener(click);
            this.btnRemove.setOnClickListener(click);
            this.btnAdd.setOnClickListener(click);
            this.btnCart.setOnClickListener(click);
            this.btnBuy.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentGoodsSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentGoodsSizeBinding>inflate(inflater, R.layout.fragment_goods_size,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGoodsSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is detached, then goes through the tag check.
        return bind(inflater.inflate(R.layout.fragment_goods_size, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGoodsSizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsSizeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly this layout's binding tag, or a RuntimeException reports what
        // was found.
        if (!"layout/fragment_goods_size_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsSizeBinding(bindingComponent, view);
    }
}
