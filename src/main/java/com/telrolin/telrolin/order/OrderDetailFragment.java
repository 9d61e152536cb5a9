/*
 * Shows the single order passed in the arguments as a refreshable list: a header row, the receive
 * address, a tracking row and the order row itself. initArgs reads the order once and hands it to
 * the fixed view models. createRequest wraps that same object in an already-successful one-item
 * result, so a refresh redraws from memory rather than fetching anything.
 */
package com.telrolin.telrolin.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.account.address.AddressVm;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.shop.Order;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
@Route(path = "/fragment/orderDetail")
public class OrderDetailFragment extends CommonRefreshFragment<Order, OrderVm> {

    private Order order;
    private OrderHeadVm orderHeadVm = new OrderHeadVm();
    private AddressVm addressVm = new AddressVm();
    private OrderWuliuVm orderWuliuVm = new OrderWuliuVm();

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("订单详情").create();
    }

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        order = bundle.getParcelable("order");
        orderHeadVm.setData(order);
        // Only an order in STATUS_DSH gives orderWuliuVm any data. For every other status it is
        // still passed to the adapter but stays empty.
        if (TextUtils.equals(order.getStatus(), Order.STATUS_DSH)) {
            orderWuliuVm.setData(order);
        }
        if (order != null) {
            addressVm.setData(order.getReceiveAddressEntity());
        }
        addressVm.setNoBootom(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected OrderVm createMainViewModel() {
        // true selects detail mode. OrderVm then hides the order number block and does not
        // register its item click, so tapping the row does not open this screen again.
        return new OrderVm(true);
    }

    @Override
    protected Flowable<Data<List<Order>>> createRequest() {
        List<Order> data = new ArrayList<>();
        data.add(order);
        return Flowable.just(Data.successData(data));
    }

    @Override
    protected RecyclerViewAdapter createAdapter(OrderVm viewModel) {
        return new RecyclerViewAdapter(orderHeadVm, addressVm, orderWuliuVm, viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 109 with RESULT_OK calls autoRefresh, which re-emits the in-memory order.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }
}
