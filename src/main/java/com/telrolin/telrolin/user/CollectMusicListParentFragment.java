/*
 * Shows collected music as a tab strip over a view pager with three pages, each a
 * CollectMusicListFragment for one category. initView attaches the adapter first and then binds
 * the tabs to the pager, so the tab titles come from the adapter's page titles.
 */
package com.telrolin.telrolin.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.databinding.FragmentGoodsListParentBinding;

@Route(path = "/fragment/collect/music")
public class CollectMusicListParentFragment extends CommonDbFragment<FragmentGoodsListParentBinding> {


    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mDataBinding.viewPager.setAdapter(new MusicParentAdapter(getChildFragmentManager()));
        // Must come after setAdapter so the tab layout can build one tab for each adapter page.
        mDataBinding.tab.setupWithViewPager(mDataBinding.viewPager);
    }

    public void updatePaySucess() {
        // Moves to the third page (index 2), but only once viewCreate is set, so the pager is
        // never touched before the view exists.
        if (viewCreate)
            mDataBinding.viewPager.setCurrentItem(2);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("我收藏的英文儿歌")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list_parent;
    }


    static class MusicParentAdapter extends FragmentPagerAdapter {

        private static final String[] TITLES = new String[]{
                "1-3岁", "3-10岁", "哄睡"
        };

        public MusicParentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position maps to a one-based type string: page 0 loads type "1" and page 2
            // loads type "3".
            return CollectMusicListFragment.instance(String.valueOf(position + 1));
        }

        @Override
        public int getCount() {
            // The page count is the number of titles, so adding a title adds a page.
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }

}
