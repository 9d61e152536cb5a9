/*
 * Binds one address row in item_address: name, address and mobile text from the Address getters,
 * plus top and bottom dividers that are shown unless the chainable setNoTop or setNoBootom flags
 * are set. AddressManagerVm calls this binding first and then adds its own views.
 */
package com.telrolin.telrolin.account.address;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.address.Address;

/**
 * 地址列表 ViewModel
 */

public class AddressVm extends SingleViewModle<Address> {
    private boolean noTop;
    private boolean noBootom;

    public AddressVm setNoTop(boolean noTop) {
        this.noTop = noTop;
        return this;
    }

    public AddressVm setNoBootom(boolean noBootom) {
        this.noBootom = noBootom;
        return this;
    }

    @Override
    public int getLayoutId(int itemViewType) {
        return R.layout.item_address;
    }

    @Override
    public void bindData(BaseViewHolder<Address> baseViewHolder, Address address, int dataPosition, int itemViewType) {
        baseViewHolder.setText(R.id.tv_name, address.getShowName())
                .setText(R.id.tv_address, address.getShowAddress())
                .setText(R.id.tv_mobile, address.getMobilePhone())
                .setVisable(R.id.view_top, !noTop)
                .setVisable(R.id.view_bottom, !noBootom);
    }
}
