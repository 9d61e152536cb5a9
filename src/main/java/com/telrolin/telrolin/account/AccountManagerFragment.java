/*
 * Account menu screen, reached by ARouter through the path in its annotation. initView binds the
 * fragment as the layout's click handler, and onClick turns each row id into a Router call that
 * opens the matching page. Any id without a case shows a short "in development" toast instead.
 */
package com.telrolin.telrolin.account;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.databinding.FragmentAccountManagerBinding;

@Route(path = "/fragment/accountManager")
public class AccountManagerFragment extends CommonDbFragment<FragmentAccountManagerBinding> implements View.OnClickListener {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without this the layout's click variable stays unset and the rows react to no taps.
        mDataBinding.setClick(this);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("账户管理").create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_manager;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_point:
                //我的积分
                Router.toMyPoint(mActivity);
                break;
            case R.id.tv_alarm_clock:
                //学习闹钟
                Router.toAlarmColck(mActivity);
                break;
            case R.id.tv_address:
                //收货人地址
                Router.toAddressList(mActivity);
                break;
            case R.id.tv_shopcart:
                //购物车
                Router.toCart(mActivity);
                break;
            case R.id.tv_order:
                //我的订单
                Router.toOrderList(mActivity);
                break;
            case R.id.tv_publish_babysay:
                //我发布的宝宝说
                Router.toPublishListBabySay(mActivity);
                break;
            // Rows with no case of their own, plus any other view using this handler, end up here.
            default:
                ToastUtils.show("开发中...");
                break;
        }
    }
}
