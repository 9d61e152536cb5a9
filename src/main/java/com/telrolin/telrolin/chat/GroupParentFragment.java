/*
 * Hosts two tabs in a ViewPager: position 0 is MessageFragment and every other position is
 * GroupFragment. The tab titles come from the adapter. An add button opens the create-group
 * screen. Its visibility is worked out by showAdd from the current page and the logged-in user,
 * and is recomputed each time a page is selected or this fragment becomes visible. No other code
 * path shows the button.
 */
package com.telrolin.telrolin.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentGroupBinding;

public class GroupParentFragment extends CommonDbFragment<FragmentGroupBinding> implements View.OnClickListener{
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The child fragment manager scopes the pages to this fragment rather than to the
        // activity.
        mDataBinding.viewPager.setAdapter(new Adapter(getChildFragmentManager()));
        mDataBinding.tablayout.setupWithViewPager(mDataBinding.viewPager);
        mDataBinding.btnAdd.setOnClickListener(this);
        // Hidden at start; it shows only after a page selection or a visibility change runs
        // showAdd.
        mDataBinding.btnAdd.setVisibility(View.GONE);
        mDataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page re-checks the user each time, so the button follows the login
                // state at that moment.
                showAdd(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The add button is visible only on page 1, the groups tab, and only to a user with
     * isHaveCreate.
     */
    private void showAdd(int position) {
        User user = UserManager.getInstance().getUser();
        // A null user hides the button, the same as a user without create rights.
        mDataBinding.btnAdd.setVisibility(position == 1 && user != null && user.isHaveCreate() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs each time the tab comes into view (chosen again, or back from the login page), so the
     * button follows the user logged in now.
     */
    @Override
    protected void onSafeVisableToUser(boolean isVisibleToUser) {
        super.onSafeVisableToUser(isVisibleToUser);
        if (isVisibleToUser) {
            showAdd(mDataBinding.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                // Opens the create-group screen with the host activity as its source.
                Router.toCreateGroup(mActivity);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    static class Adapter extends FragmentPagerAdapter{


        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The array length fixes the page count at 2; getPageTitle indexes it directly by
         * position.
         */
        private static final String[] titles = new String[]{"消息","群组"};

        @Override
        public Fragment getItem(int position) {
            switch (position){
                // Placing default before case 0 is legal Java: position 0 still returns
                // MessageFragment, and position 1 falls to GroupFragment.
                default:return new GroupFragment();
                case 0:return new MessageFragment();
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
