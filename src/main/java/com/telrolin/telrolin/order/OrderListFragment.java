/*
 * One paged list of orders filtered by a status string. instance stores the filter in the fragment
 * arguments, and initArgs reads it back. getFlowable sends the filter with each page index to
 * selectOrderListByUserId, and each row is an OrderVm in list mode.
 */
package com.telrolin.telrolin.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.data.shop.OrderListData;

import io.reactivex.Flowable;

public class OrderListFragment extends CommonPageFragment<Order,OrderListData,OrderVm> {


    private String orderStatus;//全部:"" ,待付款:"0", 待发货:"1", 待收货:"2", 待评价:"4"

    public static OrderListFragment instance(String orderStatus) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        orderStatus = bundle.getString("orderStatus");
    }

    @Override
    protected OrderVm getLoadMoreViewModel() {
        return new OrderVm();
    }

    @Override
    protected Flowable<? extends PageData<Order, OrderListData>> getFlowable(String pageIndex) {
        return mDataApi.selectOrderListByUserId(pageIndex, orderStatus);
    }

    @Override
    protected boolean everyRefresh() {
        // Forces a refresh every time on the STATUS_DFH page and whenever the list holds no items.
        // All other cases defer to the base rule.
        if (TextUtils.equals(orderStatus, Order.STATUS_DFH) || viewmodel.size() == 0) {
            return true;
        } else {
            return super.everyRefresh();
        }
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 109 with RESULT_OK reloads this page through autoRefresh.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            autoRefresh();
        }
    }
}
