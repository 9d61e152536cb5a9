/*
 * Binds a logistics row to one nullable LogisticsBean; the row is a LinearLayout holding an image
 * and three text views. setData stores the bean, sets dirty bit 0x1, notifies BR.data listeners
 * and requests a rebind, while invalidateAll sets bit 0x2 instead. When executeBindings runs, it
 * snapshots and clears the flags under the object lock and reads the order id, company name, image
 * and status from the bean. It prefixes the id and the company name with fixed labels and writes
 * the results to the views. Instances come from the static inflate and bind methods, which insist
 * on this layout's root tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.LogisticsBean;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

public class VmLogisticBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_status has an id but no expression, so it is placed after the bound views at index 5.
        // The bound status text lives in mboundView4 at index 4.
        sViewsWithIds.put(R.id.tv_status, 5);
    }

    @NonNull
    public final ImageView img;

    @NonNull

    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvStatus;

    @Nullable
    private LogisticsBean mData;

    /**
     * -1 sets all bits, so hasPendingBindings is true until the first executeBindings pass.
     */
    private long mDirtyFlags = -1;

    public VmLogisticBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 6 counts the root, the image, the company view, the code view, the status text and the
        // id-only tv_status view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.img = (ImageView) bindings[1];
        this.img.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCode = (TextView) bindings[3];
        this.tvCode.setTag(null);
        this.tvCompany = (TextView) bindings[2];
        this.tvCompany.setTag(null);
        // Its tag is left as is, since no expression targets this view and executeBindings never
        // writes to it.
        this.tvStatus = (TextView) bindings[5];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with the refresh bit. 0x2 alone still makes
                // executeBindings rewrite every view.
                mDirtyFlags = 0x2L;
        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {

            return mDirtyFlags!= 0;

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        if (BR.data == variableId) {

            // The cast is unchecked: a value of another type throws ClassCastException, while null
            // is accepted.
            setData((LogisticsBean) variable);

        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable LogisticsBean _data) {

        // The bean is stored before the flag is raised, so the pass this triggers sees the new
        // bean.
        this.mData = _data;

        synchronized(this) {

                mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.data);

        super.requestRebind();
    }

    @Nullable
    public LogisticsBean getData() {


        return mData;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized(this) {

            dirtyFlags = mDirtyFlags;

            // Clearing happens inside the same lock that setData uses, so a change during this
            // pass sets a new bit and schedules another pass.
            mDirtyFlags=0;

        }

        LogisticsBean data = this.mData;
        java.lang.String dataOrderId = null;
        java.lang.String dataCompanyName = null;
        java.lang.String dataImage = null;
        java.lang.String javaLangStringDataOrderId = null;
        java.lang.String javaLangStringDataCompanyName = null;
        java.lang.String dataStatus = null;


        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves all four strings null. The loader then gets a null source and
                // the status view gets null text.
                if (data != null) {
                    // read data.orderId
                    dataOrderId = data.getOrderId();
                    // read data.companyName
                    dataCompanyName = data.getCompanyName();
                    // read data.image
                    dataImage = data.getImage();
                    // read data.status
                    dataStatus = data.getStatus();
                }
            // Java concatenation turns a null id into the text null, so with no bean the view
            // shows the label followed by null. An orderId of "12345" gives the label immediately
            // followed by 12345, and the company line below works the same way.
            javaLangStringDataOrderId = "物流编号：" + dataOrderId;
            javaLangStringDataCompanyName = "物流公司：" + dataCompanyName;


                DataBingAdapter.loadDefaultImgWithSrc(this.img, dataImage);
                // The status string goes to mboundView4, the unnamed TextView at index 4, not to
                // tvStatus.
                TextViewBindingAdapter.setText(this.mboundView4, dataStatus);
                TextViewBindingAdapter.setText(this.tvCode, javaLangStringDataOrderId);
                TextViewBindingAdapter.setText(this.tvCompany, javaLangStringDataCompanyName);
        }



    }

    @NonNull
    public static VmLogisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());


    }

    @NonNull
    public static VmLogisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        return (VmLogisticBinding) DataBindingUtil.inflate(inflater, R.layout.vm_logistic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmLogisticBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());


    }

    @NonNull
    public static VmLogisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent and without attaching, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.vm_logistic, null, false), bindingComponent);
    }
    @NonNull
    public static VmLogisticBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    @NonNull
    public static VmLogisticBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // Only a root carrying this exact tag is accepted. Anything else, a null tag included,
        // throws RuntimeException.
        if (!"layout/vm_logistic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new VmLogisticBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {

        // LogisticsBean fields are not observed, so changes inside the bean reach the views only
        // through another setData or invalidateAll.
        switch(localFieldId) {

            case 0 : return false;
        }

        return false;
    }

}
