/*
 * Wraps an inflated order-goods layout so an Order can be shown in it. setData stores the order
 * and sets a dirty bit, and the framework later runs executeBindings, which writes the order's
 * count and price strings into the two text views. The goods list and the seven buttons are only
 * located and exposed as public fields; nothing in this class writes to them. mDirtyFlags is the
 * state that the setter, invalidateAll, hasPendingBindings and executeBindings share, and each of
 * them reads or writes it only under the binding's own lock. Instances come from the static
 * inflate and bind factories, which all end in the constructor.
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
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.view.ModelRecyclerView;

/**
 * Goods part of an order row: the goods list, the count and total, and the seven action buttons
 * that OrderGoodsVm shows by status. Bit 0x1 is data, 0x2 a full refresh.
 */
public class ItemOrderGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here must match the indices cast in the constructor, so adding an id
        // needs a new slot and a larger size in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_goods, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_buy, 5);
        sViewsWithIds.put(R.id.btn_wuliu, 6);
        sViewsWithIds.put(R.id.btn_sure, 7);
        sViewsWithIds.put(R.id.btn_comment, 8);
        sViewsWithIds.put(R.id.btn_notif, 9);
        sViewsWithIds.put(R.id.btn_return, 10);
    }

    @NonNull
    public final Button btnBuy;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnComment;
    @NonNull
    public final Button btnNotif;
    @NonNull
    public final Button btnReturn;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final Button btnWuliu;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final ModelRecyclerView rvGoods;
    @Nullable
    private Order mData;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 and 2 are the two texts; the list and the buttons are found by id (3 to 10).
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnBuy = (Button) bindings[5];
        this.btnCancel = (Button) bindings[4];
        this.btnComment = (Button) bindings[8];
        this.btnNotif = (Button) bindings[9];
        this.btnReturn = (Button) bindings[10];
        this.btnSure = (Button) bindings[7];
        this.btnWuliu = (Button) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvGoods = (ModelRecyclerView) bindings[3];
        setRootTag(root);
        // Schedules the first pass, so the texts are written, as null, even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls in a row share one pass.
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
        // Any id but BR.data returns false, so a generic caller learns that the variable isn't in
        // this layout. A value under BR.data that isn't an Order fails the cast.
        if (BR.data == variableId) {
            setData((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Order Data) {
        // The order is held by reference, not copied, so edits made to it afterwards show only
        // after another setData or invalidateAll.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public Order getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes 0 to super, so
        // changes inside the Order never reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock. A setData that lands mid-pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Order data = mData;
        String dataShowNum = null;
        String dataShowPrice = null;

        // Either bit triggers the same full write. With a null order both strings stay null, so
        // setData(null) clears the count and total texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.showNum
                dataShowNum = data.getShowNum();
                // read data.showPrice
                dataShowPrice = data.getShowPrice();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataShowNum);
            TextViewBindingAdapter.setText(this.mboundView2, dataShowPrice);
        }
    }

    @NonNull
    public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemOrderGoodsBinding>inflate(inflater, R.layout.item_order_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root gets no layout params from a
        // container; inside a list, use the overload that takes one.
        return bind(inflater.inflate(R.layout.item_order_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The build tags the layout's root with this string. Any other view, including an untagged
        // one, fails here before the constructor casts anything.
        if (!"layout/item_order_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderGoodsBinding(bindingComponent, view);
    }
}
