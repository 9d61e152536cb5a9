/*
 * Binds one goods list item to a single Goods object. setData sets bit 0x1 and requests a rebind.
 * executeBindings reads six strings from the Goods getters and pushes them to the image view and
 * five text views when the data changed or a full rebind (bit 0x2) is pending. With a null Goods
 * every string stays null, and null is passed on to each view. DataBingAdapter.strickout is
 * applied to tvOriginPrice only on a full rebind. Instances come from inflate or bind, which check
 * the root view's tag.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

public class ItemGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView ivGoodsImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOriginPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSize;
    @Nullable
    private Goods mData;
    /**
     * Bit meanings: 0x1 data, 0x2 rebind everything. The field stays -1L, with every bit set,
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indexes 0 to 6. Each view below takes a fixed index, so the casts must
        // match the layout's widget types.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivGoodsImg = (ImageView) bindings[1];
        this.ivGoodsImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvOriginPrice = (TextView) bindings[5];
        this.tvOriginPrice.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvSize = (TextView) bindings[3];
        this.tvSize.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, which also applies the strikeout below even if setData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // A different id returns false. A non-Goods value for the data id throws
        // ClassCastException.
        if (BR.data == variableId) {
            setData((Goods) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Goods Data) {
        // The reference is stored as given. Later changes inside the same Goods reach the views
        // only after another setData or invalidateAll, because no fields are observed.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public Goods getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setData that runs during
            // this pass gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.telrolin.telrolin.common.data.shop.Goods data
        com.telrolin.telrolin.common.data.shop.Goods data = mData;
        java.lang.String dataShowPrice = null;
        java.lang.String dataShowSizeColor = null;
        java.lang.String dataShowNum = null;
        java.lang.String dataShowOriginPrice = null;
        java.lang.String dataImage = null;
        java.lang.String dataProductName = null;

        // Example: after only setData(g), dirtyFlags is 0x1. 0x1 & 0x3 is nonzero, so the getters
        // are read and the views are updated. 0x1 & 0x2 is zero, so the strikeout block is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            // When data is null the getters are skipped, and every string keeps its null default.
            if (data != null) {
                // read data.showPrice
                dataShowPrice = data.getShowPrice();
                // read data.showSizeColor
                dataShowSizeColor = data.getShowSizeColor();
                // read data.showNum
                dataShowNum = data.getShowNum();
                // read data.showOriginPrice
                dataShowOriginPrice = data.getShowOriginPrice();
                // read data.image
                dataImage = data.getImage();
                // read data.productName
                dataProductName = data.getProductName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // If data was null, both loadDefaultImgWithSrc and the setText calls receive null.
            DataBingAdapter.loadDefaultImgWithSrc(this.ivGoodsImg, dataImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataShowNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataProductName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginPrice, dataShowOriginPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, dataShowPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, dataShowSizeColor);
        }
        // Only the full-rebind bit passes this check. strickout's arguments do not depend on data,
        // so it runs after construction or invalidateAll and not on each setData.
        if ((dirtyFlags & 0x2L) != 0) {

            DataBingAdapter.strickout(this.tvOriginPrice, true);
        }
    }

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGoodsBinding>inflate(inflater, com.telrolin.telrolin.R.layout.item_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through the tag check in bind.
        return bind(inflater.inflate(com.telrolin.telrolin.R.layout.item_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, with the actual tag in the message, unless the root carries
        // exactly this tag; a null tag also throws.
        if (!"layout/item_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsBinding(bindingComponent, view);
    }

}
