/*
 * Renders the address row of the confirm-order screen in one of two layouts, chosen by whether the
 * bound Address has an id. An address with a non-empty id gets type 2, which shows name, address
 * and mobile number; a null address or one with an empty id gets type 1, a bare choose-address
 * prompt. Both layouts open the address chooser from the same button id.
 */
package com.telrolin.telrolin.shop;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.router.Router;

/**
 * 商品的地址
 */
public class GoodsAddressVm extends ViewModle<Address> {
    /**
     * Starts with an empty Address, so the row shows the prompt before any address is loaded.
     */
    public GoodsAddressVm() {
        setData(new Address());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getItemView(parent, viewType);
        // viewType comes from getItemType, the same value getLayoutId used to pick the layout.
        switch (viewType) {
            case 2:
                return new BaseViewHolder<Address>(itemView) {
                    @Override
                    public void onBindData(Address data, int listPosition, int viewType) {
                        setText(R.id.tv_name, data.getShowName())
                                .setText(R.id.tv_address, data.getShowAddress())
                                .setText(R.id.tv_mobile, data.getMobilePhone())
                                .setOnClickListner(R.id.btn_choose_address, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Router.toChooseAddress(context);
                                    }
                                });
                    }
                };
            default:
                // The untyped holder ignores its data, since the prompt layout shows no address
                // fields.
                return new BaseViewHolder(itemView) {
                    @Override
                    public void onBindData(Object data, int listPosition, int viewType) {
                        setOnClickListner(R.id.btn_choose_address, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.toChooseAddress(context);
                            }
                        });
                    }
                };
        }
    }

    @Override
    public int getItemType(int position) {
        Address address = getItem(position);
        // Example: an Address whose id is empty gives 1 (prompt); one whose id is non-empty gives
        // 2 (full address).
        if (address == null || TextUtils.isEmpty(address.getId())) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 2:
                return R.layout.item_address;
            // default falls through to case 1, so any other type uses the prompt layout.
            default:
            case 1:
                return R.layout.item_choose_address;
        }
    }
}
