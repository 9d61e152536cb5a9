/*
 * Binds the whole Order to the vm_order_head layout. OrderDetailFragment puts this row first in
 * its adapter, above the address row.
 */
package com.telrolin.telrolin.order;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmOrderHeadBinding;

public class OrderHeadVm extends OneDbViewModel<Order, VmOrderHeadBinding> {
    @Override
    protected void onBindData(VmOrderHeadBinding viewDataBinding, Order item, int dataPosition, int viewType) {
        viewDataBinding.setData(item);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_order_head;
    }
}
