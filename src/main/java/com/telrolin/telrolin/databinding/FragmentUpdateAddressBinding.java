/*
 * Binds the address edit screen to an Address object and a click listener. setData and setClick
 * each set their own bit in mDirtyFlags and request a rebind. executeBindings snapshots the bits.
 * When the data bit or the rebind-all bit is set, it reads the receiver, mobile phone, show area,
 * delivery time and address strings and the default-address flag from the Address, and writes them
 * into the views. When the click bit or the rebind-all bit is set, it reattaches the listener to
 * the save button and the area and time text views. The delete button is found by id only and gets
 * no bound value or listener.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentUpdateAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox btnDefault;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText dataAddress;
    @NonNull
    public final TextView dataArea;
    @NonNull
    public final EditText dataMobile;
    @NonNull
    public final EditText dataName;
    @NonNull
    public final TextView dataTime;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private com.telrolin.telrolin.common.data.address.Address mData;
    @NonNull
    private final LinearLayout mboundView0;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): data changed, bit 2 (0x4L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        // btn_delete carries no binding tag, so this entry lets mapBindings place it by its id in
        // slot 8, after the tagged slots 0 to 7.
        sViewsWithIds.put(R.id.btn_delete, 8);
    }

    public FragmentUpdateAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 is the root, 1 to 7 are the tagged views, and 8 is the delete button
        // mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnDefault = (CheckBox) bindings[6];
        this.btnDefault.setTag(null);
        // Its tag is left untouched, because it was found by id and not by a binding tag.
        this.btnDelete = (Button) bindings[8];
        this.btnSave = (Button) bindings[7];
        this.btnSave.setTag(null);
        this.dataAddress = (EditText) bindings[5];
        this.dataAddress.setTag(null);
        this.dataArea = (TextView) bindings[3];
        this.dataArea.setTag(null);
        this.dataMobile = (EditText) bindings[2];
        this.dataMobile.setTag(null);
        this.dataName = (EditText) bindings[1];
        this.dataName.setTag(null);
        this.dataTime = (TextView) bindings[4];
        this.dataTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only the rebind-all bit (0x4), which both masks in executeBindings include. The
        // first pass therefore fills every view and attaches the listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the variable id of "click", 4 the one of "data"
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (BR.data == variableId) {
            setData((com.telrolin.telrolin.common.data.address.Address) variable);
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
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setData(@Nullable com.telrolin.telrolin.common.data.address.Address data) {
        // A null Address is accepted. The next pass then sets the texts to null and unchecks the
        // checkbox.
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public com.telrolin.telrolin.common.data.address.Address getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClick;
        boolean checked = false;
        // mData is read once into a local, so all six values below come from the same Address
        // reference.
        com.telrolin.telrolin.common.data.address.Address data = mData;
        java.lang.String dataShowArea = null;
        java.lang.String dataReceiver = null;
        boolean dataDefalthAddress = false;
        java.lang.String dataMobilePhone = null;
        java.lang.String dataDeliveryTime = null;
        java.lang.String dataAddress = null;

        // 0x6 selects the data bit or the rebind-all bit. Example: setClick then setData before a
        // pass gives 0x3. Then 0x3 & 0x6 = 0x2 refreshes the texts, and 0x3 & 0x5 = 0x1 reattaches
        // the listener. setData alone (0x2) gives 0x2 & 0x5 = 0 and leaves the listeners as they
        // are.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null Address every string stays null and the flag stays false, so the views
            // are emptied rather than skipped.
            if (data != null) {
                // read data.showArea
                dataShowArea = data.getShowArea();
                // read data.receiver
                dataReceiver = data.getReceiver();
                // read data.defalthAddress
                dataDefalthAddress = data.isDefalthAddress();
                // read data.mobilePhone
                dataMobilePhone = data.getMobilePhone();
                // read data.deliveryTime
                dataDeliveryTime = data.getDeliveryTime();
                // read data.address
                dataAddress = data.getAddress();
            }

            // read data.defalthAddress ? true : false
            checked = dataDefalthAddress ? true : false;
        }
        // Uses the same mask as the read block above, so the values written here are always the
        // ones just read in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            // The checkbox follows the default-address flag: true checks it, and false or a null
            // Address unchecks it.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnDefault, checked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dataAddress, dataAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dataArea, dataShowArea);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dataMobile, dataMobilePhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dataName, dataReceiver);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dataTime, dataDeliveryTime);
        }
        // 0x5 selects the click bit or the rebind-all bit. The three views share one listener,
        // which has to tell them apart by the View it receives.
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnSave.setOnClickListener(clickListener);
            this.dataArea.setOnClickListener(clickListener);
            this.dataTime.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static FragmentUpdateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpdateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentUpdateAddressBinding)
                DataBindingUtil.<FragmentUpdateAddressBinding>inflate(inflater, R.layout.fragment_update_address,
                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // runs.
        return bind(inflater.inflate(R.layout.fragment_update_address, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUpdateAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpdateAddressBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the data binding tag for fragment_update_address is accepted; any
        // other view throws before the constructor casts its children.
        if (!"layout/fragment_update_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpdateAddressBinding(bindingComponent, view);
    }
}
