/*
 * Binds a Goods and one click listener to the vm_cart row. Setting either variable stores it, sets
 * its dirty bit and requests a rebind. executeBindings then takes the bits under the lock and
 * updates only what they cover: the four listeners for the click bit, the image and four texts for
 * the goods bit, and both groups for the full-refresh bit. Every static inflate and bind method
 * ends in the constructor, which maps the ten views, clears their tags and marks the whole row
 * dirty.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.utils.DataBingAdapter;
import com.telrolin.telrolin.common.view.SwipeItemLayout;

/**
 * One cart row inside a SwipeItemLayout: the delete action under it, then the check box, image,
 * name, size and colour, price and the number with its minus and plus buttons. Bit 0x1 is the
 * listener, 0x2 the goods and 0x4 a full refresh.
 */
public class VmCartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView btnAdd;
    @NonNull
    public final TextView btnRemove;
    @NonNull
    public final CheckBox cbChoose;
    @NonNull
    public final TextView delete;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final SwipeItemLayout swipeItemLayout;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private Goods mData;
    /**
     * Each setter ORs in its own bit, so several calls before one rebind merge; for example,
     * setClick then setData leaves 0x3, and one pass updates both groups.
     */
    private long mDirtyFlags = -1L;

    public VmCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, all tagged: the root, the four clickable views and the five data views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnAdd = (TextView) bindings[9];
        this.btnAdd.setTag(null);
        this.btnRemove = (TextView) bindings[7];
        this.btnRemove.setTag(null);
        this.cbChoose = (CheckBox) bindings[2];
        this.cbChoose.setTag(null);
        this.delete = (TextView) bindings[1];
        this.delete.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.swipeItemLayout = (SwipeItemLayout) bindings[0];
        this.swipeItemLayout.setTag(null);
        // setRootTag stores this binding on the root so the data binding library can find it from
        // the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Ids other than click and data return false, so a caller can tell that the variable does
        // not belong to this layout.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (BR.data == variableId) {
            setData((Goods) variable);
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
        // Listeners registered on this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setData(@Nullable Goods Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // No variable is observed, so edits made inside a Goods after setData show only when
        // setData or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        Goods data = mData;
        String dataImage = null;
        String dataProductName = null;
        String dataShowSizeColor = null;
        String dataShowPrice = null;
        int dataNum = 0;
        String stringValueOfDataNum = null;

        // 0x6 means goods or full refresh; a setClick alone leaves 0x1, and 0x1 & 0x6 is 0, so the
        // goods views are not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null Goods leaves every text null and the number 0, so the row then shows "0" as
            // its count.
            if (data != null) {
                // read data.image
                dataImage = data.getImage();
                // read data.productName
                dataProductName = data.getProductName();
                // read data.showSizeColor
                dataShowSizeColor = data.getShowSizeColor();
                // read data.showPrice
                dataShowPrice = data.getShowPrice();
                // read data.num
                dataNum = data.getNum();
            }
            // The conversion sits outside the null check so the count view always receives a
            // string; for example, 3 becomes "3".
            stringValueOfDataNum = String.valueOf(dataNum);
        }
        // 0x5 means click or full refresh; all four clickable views share the one listener, which
        // has to tell them apart from the view it receives.
        if ((dirtyFlags & 0x5L) != 0) {
            this.delete.setOnClickListener(click);
            this.cbChoose.setOnClickListener(click);
            this.btnRemove.setOnClickListener(click);
            this.btnAdd.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The image address goes to the app's DataBingAdapter helper along with the ImageView;
            // with no Goods, null is passed on unchanged.
            DataBingAdapter.loadDefaultImgWithSrc(this.mboundView3, dataImage);
            TextViewBindingAdapter.setText(this.mboundView4, dataProductName);
            TextViewBindingAdapter.setText(this.mboundView5, dataShowSizeColor);
            TextViewBindingAdapter.setText(this.mboundView6, dataShowPrice);
            TextViewBindingAdapter.setText(this.mboundView8, stringValueOfDataNum);
        }
    }

    @NonNull
    public static VmCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds in one step, and attachToRoot
        // decides whether the row is added to that parent.
        return DataBindingUtil.<VmCartBinding>inflate(inflater, R.layout.vm_cart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vm_cart, null, false), bindingComponent);
    }

    @NonNull
    public static VmCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so a view that has already been bound once
        // fails this check and throws.
        if (!"layout/vm_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmCartBinding(bindingComponent, view);
    }
}
