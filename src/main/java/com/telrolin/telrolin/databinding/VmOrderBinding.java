/*
 * Binds an Order to a row that shows the order number after a fixed label, plus a status name. The
 * same Order is forwarded to an included ItemOrderGoodsBinding. The child binding is held by this
 * one: invalidateAll and hasPendingBindings reach into it, and each executeBindings pass first
 * hands it the order, then runs its pending bindings right away, so parent and child update in the
 * same pass. setData marks bit 0x1 and invalidateAll sets 0x2; either one makes the pass rewrite
 * both texts and the child's data. llOrderNo is found by id and is not bound.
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
import com.telrolin.telrolin.common.data.shop.Order;

/**
 * One order: the order number and status line, then the included item_order_goods, which gets
 * the same Order. Bit 0x1 is data, 0x2 a full refresh.
 */
public class VmOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly under the root (slot 0) and takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root view that contains the include; the arrays give the include's layout
        // name, its slot 3 and its layout resource, all inside the array size 5 used by the
        // constructor.
        sIncludes.setIncludes(0, new String[]{"item_order_goods"}, new int[]{3}, new int[]{R.layout.item_order_goods});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_order_no, 4);
    }

    @NonNull
    public final ItemOrderGoodsBinding layoutGoods;
    @NonNull
    public final LinearLayout llOrderNo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private Order mData;
    private long mDirtyFlags = -1L;

    public VmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 and 2 are the number and status; 3 is the included binding, 4 llOrderNo by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The included layout arrives in slot 3 already as its own binding object, not as a plain
        // view.
        this.layoutGoods = (ItemOrderGoodsBinding) bindings[3];
        // Links the child to this binding as its container.
        setContainedBinding(this.layoutGoods);
        this.llOrderNo = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also redraws the goods part, not only
        // the number and status.
        layoutGoods.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child counts as pending even when this binding's own flags are clear.
        if (layoutGoods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Order Data) {
        this.mData = Data;
        synchronized (this) {
            // OR keeps a queued 0x2 from being narrowed to a plain data change.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Order data = mData;
        String dataOrderNo = null;
        String dataStatusName = null;
        String javaLangStringDataOrderNo = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.orderNo
                dataOrderNo = data.getOrderNo();
                // read data.statusName
                dataStatusName = data.getStatusName();
            }
            // Built whenever bit 0x1 or 0x2 is set, whether or not there is an order. For example,
            // order number A1 gives the label followed by A1. A null order gives the label
            // followed by the word null, because Java turns a null operand of string concatenation
            // into that word.
            javaLangStringDataOrderNo = ("订单号:") + (dataOrderNo);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringDataOrderNo);
            TextViewBindingAdapter.setText(this.mboundView2, dataStatusName);
            // Hands the child the same reference, null included.
            this.layoutGoods.setData(data);
        }
        // Runs on every pass, dirty or not, because the child can have pending changes of its own.
        // Running it here applies the order that was just set in this same pass instead of waiting
        // for the child's own scheduled rebind.
        executeBindingsOn(layoutGoods);
    }

    @NonNull
    public static VmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and attaches; the detached overloads instead go
        // through bind's tag check.
        return DataBindingUtil.<VmOrderBinding>inflate(inflater, R.layout.vm_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vm_order, null, false), bindingComponent);
    }

    @NonNull
    public static VmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the order layout carries this tag; any other view ends in a
        // RuntimeException.
        if (!"layout/vm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmOrderBinding(bindingComponent, view);
    }
}
