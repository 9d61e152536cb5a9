/*
 * Binds one order row. handler from OrderGoodsVm sets up the action buttons, the order is bound,
 * and a nested GoodsItemVm lists the order's goods. In list mode the row registers itself as its
 * own item click listener and opens the order detail. In detail mode it skips that and hides the
 * order number block.
 */
package com.telrolin.telrolin.order;

import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.databinding.VmOrderBinding;
import com.telrolin.telrolin.shop.GoodsItemVm;

public class OrderVm extends OrderGoodsVm<VmOrderBinding> {

    private boolean detail;

    public OrderVm() {
        this(false);
    }

    public OrderVm(boolean detail) {
        if (!detail) {
            setOnModleItemClickLisenter(this);
        }
        this.detail = detail;
    }

    @Override
    protected void onBindData(VmOrderBinding viewDataBinding, Order item, int dataPosition, int viewType) {
        handler(
                item, dataPosition,
                viewDataBinding.layoutGoods.btnCancel,
                viewDataBinding.layoutGoods.btnBuy,
                viewDataBinding.layoutGoods.btnWuliu,
                viewDataBinding.layoutGoods.btnSure,
                viewDataBinding.layoutGoods.btnComment,
                viewDataBinding.layoutGoods.btnNotif,
                viewDataBinding.layoutGoods.btnReturn
        );

        viewDataBinding.setData(item);
        viewDataBinding.llOrderNo.setVisibility(detail ? View.GONE : View.VISIBLE);
        //goods
        GoodsItemVm vm = new GoodsItemVm();
        vm.setDataList(item.getGoodsList());
        viewDataBinding.layoutGoods.rvGoods.setModel(vm);
    }

    @Override
    public void onModleItemClick(Order item, int dataPosition, int viewType) {
        // Reached only in list mode, because detail mode never registers the listener.
        super.onModleItemClick(item, dataPosition, viewType);
        Router.toOrderDetail(context,item);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_order;
    }
}
