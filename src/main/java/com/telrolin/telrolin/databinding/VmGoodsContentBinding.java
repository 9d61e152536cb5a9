/*
 * Shows one Goods, held in mData, in a details block of five text views: remark, price, original
 * price, sell info and content. setData sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits, then reads and writes all five strings when either
 * bit is set. The strike styling of the original price depends on bit 0x2 alone, so it runs on
 * invalidation but not on a plain data change. btnSize and btnComment are only located.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Goods;

public class VmGoodsContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two id-only buttons take indices 6 and 7, after the bound views at 0 to 5 (index 0
        // is the root). This makes the count of 8 given to mapBindings.
        sViewsWithIds.put(R.id.btn_size, 6);
        sViewsWithIds.put(R.id.btn_comment, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView btnComment;
    @NonNull
    public final android.widget.TextView btnSize;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvDetail;
    @NonNull
    public final android.widget.TextView tvOriginPrice;
    @NonNull
    public final android.widget.TextView tvPrice;
    // variables
    @Nullable
    private Goods mData;

    // ------------------------------------------------------------------ constructor
    public VmGoodsContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnComment = (android.widget.TextView) bindings[7];
        this.btnSize = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
                this.mboundView0.setTag(null);
        // mboundView4 is private and receives the sell info text.
        this.mboundView4 = (android.widget.TextView) bindings[4];
                this.mboundView4.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[1];
                this.tvContent.setTag(null);
        this.tvDetail = (android.widget.TextView) bindings[5];
                this.tvDetail.setTag(null);
        this.tvOriginPrice = (android.widget.TextView) bindings[3];
                this.tvOriginPrice.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[2];
                this.tvPrice.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2, so the first pass both fills the texts and applies strickout to
        // tvOriginPrice.
        invalidateAll();
    }
    // ------------------------------------------------------------------ fields

    private long mDirtyFlags = -1;

    // ------------------------------------------------------------------ post binding
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // ------------------------------------------------------------------ inflater
    @NonNull
    public static VmGoodsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VmGoodsContentBinding>inflate(inflater, com.telrolin.telrolin.R.layout.vm_goods_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmGoodsContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.telrolin.telrolin.R.layout.vm_goods_content, null, false), bindingComponent);
    }

    @NonNull
    public static VmGoodsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsContentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Throws with the found tag unless the view is the root of vm_goods_content; a null tag
        // also fails.
        if (!"layout/vm_goods_content_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VmGoodsContentBinding(bindingComponent, view);
    }

    // ------------------------------------------------------------------ getter/setter
    @Nullable
    public Goods getData() {
        return this.mData;
    }

    /**
     * Writes the field, sets bit 0x1 under the lock, notifies BR.data and requests a rebind; bit
     * 0x2 is left alone, so strickout does not rerun.
     */
    public void setData(@Nullable Goods data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    // ------------------------------------------------------------------ check has pending binding
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ set variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
      if (BR.data == variableId) {
            // The cast throws for a value that is not Goods, and unknown ids return false.
            setData((Goods) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // ------------------------------------------------------------------ field changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // ------------------------------------------------------------------ executeBindings
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the mask under the lock lets a setData made during binding set bits that
            // drive another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        // get
        com.telrolin.telrolin.common.data.shop.Goods data = mData;

        // With a null Goods all five strings stay null, and every text view is given null.
        java.lang.String dataRemark = null;
        java.lang.String dataShowSellInfo = null;
        java.lang.String dataContent = null;
        java.lang.String dataShowPrice = null;
        java.lang.String dataShowOriginPrice = null;

        // setters

        if ((dirtyFlags & 3) != 0) {
        
        if (data != null) {
        
        dataRemark = data.getRemark();
        dataShowSellInfo = data.getShowSellInfo();
        dataContent = data.getContent();
        }

        if (data != null) {
        // avoid null pointer
        dataShowPrice = data.getShowPrice();
        }

        if (data != null) {
        // avoid null pointer
        dataShowOriginPrice = data.getShowOriginPrice();
        }

        }
        if ((dirtyFlags & 3) != 0) {
        TextViewBindingAdapter.setText(this.mboundView4, dataShowSellInfo);
        // Field and view names differ here: tvContent shows getRemark and tvDetail shows
        // getContent.
        TextViewBindingAdapter.setText(this.tvContent, dataRemark);
        TextViewBindingAdapter.setText(this.tvDetail, dataContent);
        TextViewBindingAdapter.setText(this.tvOriginPrice, dataShowOriginPrice);
        TextViewBindingAdapter.setText(this.tvPrice, dataShowPrice);
        
        }
        // Only bit 0x2 counts here. For example, setData alone leaves 0x1, and 0x1 & 2 = 0, so
        // strickout is skipped. A setData made before the first pass leaves 0x3, so both blocks
        // run.
        if ((dirtyFlags & 2) != 0) {
        com.telrolin.telrolin.common.utils.DataBingAdapter.strickout(this.tvOriginPrice, true);
        }
    }

}
