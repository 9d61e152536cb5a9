/*
 * Home container: a pager with three tabs (home page, latest list, hot list) linked to a tab
 * layout. Search and upload buttons route to their screens. Child pages reach back into it through
 * two public methods. One switches the tab bar between a white, opaque look and a transparent look
 * with white text; the other moves the pager to a tab index.
 */
package com.telrolin.telrolin.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telrolin.frame.utils.Itn;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.databinding.FragmentHomeParentBinding;

public class HomeParentFragment extends CommonDbFragment<FragmentHomeParentBinding> {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.viewPager.setAdapter(new Adapter(getChildFragmentManager()));
        // With three pages, a limit of 3 keeps every page's fragment alive while switching tabs.
        mDataBinding.viewPager.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's getPageTitle, in pager order.
        mDataBinding.tablayout.setupWithViewPager(mDataBinding.viewPager);
        mDataBinding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.toSearchBabySay(mActivity);
            }
        });
        mDataBinding.btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.toUploadVideo(mActivity);
            }
        });

        mDataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_parent;
    }

    /**
     * true gives a white background, colorText/colorBtn tab text and indicator, and the blue
     * search icon. false makes the background transparent and turns the tab colors and search icon
     * white, so they read over the page content.
     */
    public void updateTabLayout(boolean opaque) {
        if (opaque){
            mDataBinding.tabParent.setBackgroundColor(Color.WHITE);
            mDataBinding.tablayout.setTabTextColors(Itn.getColor(R.color.colorText),Itn.getColor(R.color.colorBtn));
            mDataBinding.tablayout.setSelectedTabIndicatorColor(Itn.getColor(R.color.colorBtn));
            mDataBinding.btnSearch.setImageResource(R.drawable.icon_serach_blue);
        }else{
            mDataBinding.tabParent.setBackgroundColor(Color.TRANSPARENT);
            mDataBinding.tablayout.setTabTextColors(Itn.getColor(R.color.white),Itn.getColor(R.color.white));
            mDataBinding.tablayout.setSelectedTabIndicatorColor(Itn.getColor(R.color.white));
            mDataBinding.btnSearch.setImageResource(R.drawable.icon_serach_white);
        }
    }

    @Override
    protected boolean needPaddingTop() {
        return true;
    }

    public void updateTabPosition(int position){
        // Indices outside 0 to 2 are ignored, matching the three pages. HomeFragment passes 1 or
        // 2.
        if (position<0||position>=3)
            return;
        mDataBinding.viewPager.setCurrentItem(position);
    }

    static class Adapter extends FragmentPagerAdapter{
        /**
         * The array length sets the page count, and each index matches what getItem returns: 0 is
         * home, 1 is latest, 2 is hot.
         */
        private static final String[] titles={"宝宝说","最新","最热"};

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment. FragmentPagerAdapter asks for one only when it
            // holds no fragment for that position yet.
            switch (position){
                case 0:
                    return new HomeFragment();
                case 1:
                    return new LastListFragment();
                case 2:
                    return new HotListFragment();
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
