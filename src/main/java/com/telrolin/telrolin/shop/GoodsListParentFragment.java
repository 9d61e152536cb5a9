/*
 * Shows a two-tab pager of goods lists: initView gives the view pager an adapter built on the
 * child fragment manager and links the tab strip to it, so the tab labels come from getPageTitle.
 */
package com.telrolin.telrolin.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.databinding.FragmentGoodsListParentBinding;

@Route(path = "/fragment/goodsList")
public class GoodsListParentFragment extends CommonDbFragment<FragmentGoodsListParentBinding> {

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("Andy's shop").create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list_parent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mDataBinding.viewPager.setAdapter(new GoodsPageAdapter(getChildFragmentManager()));
        mDataBinding.tab.setupWithViewPager(mDataBinding.viewPager);
    }

    private static class GoodsPageAdapter extends FragmentPagerAdapter {
        /**
         * The array length sets the page count, so a title added here adds a page that getItem
         * must also handle.
         */
        private static final String[] TITLES = {"全部", "英语"};

        public GoodsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets an empty filter, and each later page gets its index minus one, so page 1
            // is built with "0".
            if (position == 0) {
                return GoodsListFragment.instance("");
            } else {
                return GoodsListFragment.instance(String.valueOf(position - 1));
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
