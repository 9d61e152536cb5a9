/*
 * Holds the order screen: a view pager of five OrderListFragment pages, one per status filter,
 * tied to a tab bar. TITLES sets both the page count and each tab label, and getItem maps each
 * position to a status, so the two must stay in the same order. updatePaySucess lets the hosting
 * activity jump to a page.
 */
package com.telrolin.telrolin.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.databinding.FragmentGoodsListParentBinding;

/**
 * 订单parent
 */
public class OrderParentFragment extends CommonDbFragment<FragmentGoodsListParentBinding> {

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Pages are nested fragments, so they use the child fragment manager. setupWithViewPager
        // builds the tabs from getPageTitle.
        mDataBinding.viewPager.setAdapter(new OrderParentAdapter(getChildFragmentManager()));
        mDataBinding.tab.setupWithViewPager(mDataBinding.viewPager);
    }

    public void updatePaySucess() {
        // Does nothing until viewCreate is set; the request is dropped, not saved for later.
        if (!viewCreate) {
            return;
        }
        // Position 2 is the STATUS_DFH page in getItem, which is the third tab.
        mDataBinding.viewPager.setCurrentItem(2);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("我的订单").create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list_parent;
    }

    static class OrderParentAdapter extends FragmentPagerAdapter{

        private static final String[] TITLES = new String[]{"全部","待付款","待发货","待收货","待评价"};

        public OrderParentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                // Position 0, and any position outside 0 to 4, gets the unfiltered list with an
                // empty status string.
                default:
                    return OrderListFragment.instance("");
                case 1:
                    return OrderListFragment.instance(Order.STATUS_DFK);
                case 2:
                    return OrderListFragment.instance(Order.STATUS_DFH);
                case 3:
                    return OrderListFragment.instance(Order.STATUS_DSH);
                case 4:
                    return OrderListFragment.instance(Order.STATUS_DPJ);
            }

        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
