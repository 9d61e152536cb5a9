/*
 * Extends the basic address row with manage actions: a choose button, edit, delete and a default
 * radio button. Depending on the flag given by the list fragment, the choose button either hands
 * the address back to the hosting Activity as an "address" extra with RESULT_OK and finishes it,
 * or opens the update screen. Delete and set-default call the DataApi through RxUtil's scheduler
 * helper and an OnDialogCallBack bound to the host view. They then change the adapter's own list
 * in place instead of reloading it.
 */
package com.telrolin.telrolin.account.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.base.IBaseView;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;

/**
 * 地址管理
 */

public class AddressManagerVm extends AddressVm {
    /**
     * Host view given to each OnDialogCallBack so the requests can report through it.
     */
    private IBaseView baseView;
    private boolean choose;

    private DataApi mDataApi;

    public AddressManagerVm(boolean choose, IBaseView baseView) {
        this.choose = choose;
        this.baseView = baseView;
        mDataApi = RetrofitClient.getDataApi();
    }

    @Override
    public int getLayoutId(int itemViewType) {
        return R.layout.vm_address_manager;
    }

    @Override
    public void bindData(BaseViewHolder<Address> baseViewHolder, final Address address, final int dataPosition, int itemViewType) {
        super.bindData(baseViewHolder, address, dataPosition, itemViewType);
        // The bottom divider set by AddressVm is always hidden here, whatever setNoBootom says;
        // the radio button mirrors the address's default flag.
        baseViewHolder.setVisable(R.id.view_bottom, false)
                .setCheck(R.id.rb_default, address.isDefalthAddress())
                .setOnClickListner(R.id.btn_choose_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (choose) {
                            // The row context is cast to Activity, and the result and finish go to
                            // that Activity.
                            Activity activity = (Activity) context;
                            Intent data = new Intent();
                            data.putExtra("address", address);
                            activity.setResult(Activity.RESULT_OK, data);
                            activity.finish();
                        } else
                            Router.toUpdateAdress(context, address);
                    }
                }).setOnClickListner(R.id.btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.toUpdateAdress(context, address);

            }
        }).setOnClickListner(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress(dataPosition, address);
            }
        }).setOnClickListner(R.id.rb_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefault(dataPosition, address);
            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddress(final int dataPosition, final Address address) {
        mDataApi.deleteAddressById(address.getId())
                .compose(RxUtil.<Data>rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack(baseView) {
                    @Override
                    public boolean onSuccess(Object data) {
                        // Removes by the position captured when the row was bound, then lets the
                        // base callback finish its success handling.
                        remove(dataPosition);
                        return super.onSuccess(data);
                    }
                });
    }

    /**
     * 设置默认地址
     */
    private void setDefault(final int dataPosition, final Address address) {
        mDataApi.setDefaultAddressById(address.getId())
                .compose(RxUtil.<Data>rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack(baseView) {
                    @Override
                    public void onEnd(int result, String message) {
                        // On success the tapped address, matched by reference, gets "1" and every
                        // other address gets "0", then all rows are rebound so the previous
                        // default's radio button clears.
                        if (result == IDataNetState.STATE_SUCCESS) {
                            //重置默认地址
                            for (Address addr : getDataList()) {
                                if (addr == address)
                                    addr.setIsDefault("1");
                                else
                                    addr.setIsDefault("0");
                            }
                            notifyDataSetChanged();
                        } else {
                            // On failure this row's flag is set to "0" and only this row is
                            // rebound, so the radio button checked by the tap is redrawn from the
                            // model.
                            address.setIsDefault("0");
                            notifyItemChanged(dataPosition);
                        }
                        super.onEnd(result, message);
                    }
                });
    }
}
