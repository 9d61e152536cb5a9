/*
 * Hosts the order pages in an OrderParentFragment and keeps a reference to it. When a new intent
 * arrives with paySuccess set to true, the activity calls updatePaySucess on that fragment to
 * switch pages.
 */
package com.telrolin.telrolin.order;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.telrolin.common.base.CommonActivity;

/**
 * 我的订单
 */
@Route(path = "/activity/orderList")
public class OrderListActivity extends CommonActivity{

    private OrderParentFragment fragment;

    @Override
    protected EvaFragment getFirstFragment() {
        return fragment = new OrderParentFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //支付成功
        if (intent.getBooleanExtra("paySuccess", false)) {
            fragment.updatePaySucess();
        }
    }
}
