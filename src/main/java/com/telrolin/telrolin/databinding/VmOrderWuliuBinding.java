/*
 * Holds references to a delivery layout's views, two TextViews and a Button, all found by id, and
 * stores an Order that it never writes into them. setData and invalidateAll still set dirty bits
 * and request a rebind, but executeBindings only clears the flags. The displayed texts therefore
 * change only when other code writes tvCompany and tvNo directly. The static inflate and bind
 * methods create instances, and bind checks the layout tag first.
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
import com.telrolin.telrolin.common.data.shop.Order;

/**
 * The delivery part of the order detail: company and tracking number, and the button that copies
 * the number. OrderWuliuVm writes the texts with their labels.
 */
public class VmOrderWuliuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // None of these three views carries a binding expression, so these id entries are how
        // mapBindings finds them in slots 1 to 3.
        sViewsWithIds.put(R.id.tv_company, 1);
        sViewsWithIds.put(R.id.tv_no, 2);
        sViewsWithIds.put(R.id.btn_logistics, 3);
    }

    @NonNull
    public final Button btnLogistics;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvNo;
    @Nullable
    private Order mData;
    private long mDirtyFlags = -1L;

    public VmOrderWuliuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The two texts and btnLogistics are found by id (slots 1 to 3).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The views found by id keep their tags; only the root, which has a binding tag, has its
        // tag cleared.
        this.btnLogistics = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompany = (TextView) bindings[1];
        this.tvNo = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit, although the pass has no expressions to refresh.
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
        if (BR.data == variableId) {
            // The cast throws ClassCastException for an object that is not an Order.
            setData((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Order Data) {
        this.mData = Data;
        // The bit is recorded so that hasPendingBindings reports true until the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // A rebind is scheduled even though the pass below writes nothing to the views.
        super.requestRebind();
    }

    @Nullable
    public Order getData() {
        // Returns the stored order, which callers can read even though the layout does not display
        // it.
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
            // Clearing still matters, because hasPendingBindings returns false only after this has
            // run.
            mDirtyFlags = 0;
        }
        // Nothing is bound: OrderWuliuVm sets the texts.
    }

    @NonNull
    public static VmOrderWuliuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmOrderWuliuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and attaches it as asked.
        return DataBindingUtil.<VmOrderWuliuBinding>inflate(inflater, R.layout.vm_order_wuliu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmOrderWuliuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmOrderWuliuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vm_order_wuliu, null, false), bindingComponent);
    }

    @NonNull
    public static VmOrderWuliuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmOrderWuliuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout is rejected before the constructor casts slots to Button
        // and TextView.
        if (!"layout/vm_order_wuliu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmOrderWuliuBinding(bindingComponent, view);
    }
}
