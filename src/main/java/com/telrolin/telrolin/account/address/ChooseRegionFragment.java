/*
 * Lets the user pick a province, city and district across up to three ViewPager tabs, and returns
 * the picks as a list. A RegionFragment per tab loads its level's areas and reports a pick through
 * onUpdate. That updates RegionItemAdapter's title list, jumps to the newest tab and enables the
 * confirm button only at district level. A tab whose list comes back empty calls onShowSure, which
 * moves back one tab. Confirming returns the adapter's title list as the "data" extra with
 * RESULT_OK.
 */
package com.telrolin.telrolin.account.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.address.Area;
import com.telrolin.telrolin.databinding.FragmentChooseRegionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区
 */
@Route(path = "/dialog/chooseArea")
public class ChooseRegionFragment extends CommonDbFragment<FragmentChooseRegionBinding>
        implements View.OnClickListener, RegionFragment.OnUpdateListner {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private static final int MAX_ITEM = 3;
    private List<Area> areas = new ArrayList<>();
    private RegionItemAdapter itemAdapter;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        // Prefills tabs from an existing address, stopping at the first empty level name; each
        // Area carries only the code of its own level, which is the code RegionFragment reads from
        // its parent.
        Address address = bundle.getParcelable("address");
        if (address == null) return;
        if (TextUtils.isEmpty(address.getProvinceName())) return;
        Area area = new Area(address.getProvinceName());
        area.setCode_p(address.getProvince());
        areas.add(area);
        if (TextUtils.isEmpty(address.getCityName())) return;
        area = new Area(address.getCityName());
        area.setCode_c(address.getCity());
        areas.add(area);
        if (TextUtils.isEmpty(address.getAreaName())) return;
        area = new Area(address.getAreaName());
        area.setCode_a(address.getArea());
        areas.add(area);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTabLayout = mDataBinding.tablayout;
        mViewPager = mDataBinding.viewpager;

        mViewPager.setAdapter(itemAdapter = new RegionItemAdapter(getChildFragmentManager(), areas, this));
        // With at most three pages, a limit of two keeps every page alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);

        mDataBinding.tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("data", itemAdapter.getTitles());
        mActivity.setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_region;
    }

    @Override
    public void onUpdate(int regionType, Area area) {
        itemAdapter.update(regionType, area);
        //如果到了最后一个地址，而且是区域级别，让确定按钮可用，否则不可用
        mViewPager.setCurrentItem(itemAdapter.getCount() - 1);
        // MAX_ITEM - 1 is 2, the district level, so picks at province or city level disable
        // confirm.
        mDataBinding.tvSure.setEnabled(regionType == MAX_ITEM - 1);
    }

    @Override
    public void onShowSure(int regionType) {
        // Steps back to the tab before the empty one; an empty province tab, type 0, has nothing
        // to go back to.
        regionType = regionType - 1;
        if (regionType < 0) return;
        mViewPager.setCurrentItem(regionType);
    }

    static class RegionItemAdapter extends FragmentPagerAdapter {
        private RegionFragment.OnUpdateListner updateListner;
        /**
         * Holds picked areas in level order, with at most one trailing placeholder for the next
         * level still to pick; its size is the page count.
         */
        private ArrayList<Area> titles = new ArrayList<>();
        /**
         * Placeholder areas indexed by level, used as the title of a level that has no pick yet.
         */
        private final Area[] areas = new Area[MAX_ITEM];

        public RegionItemAdapter(FragmentManager fm, List<Area> list, RegionFragment.OnUpdateListner updateListner) {
            super(fm);
            this.updateListner = updateListner;
            areas[RegionFragment.TYPE_P] = new Area("省份");
            areas[RegionFragment.TYPE_C] = new Area("城市");
            areas[RegionFragment.TYPE_A] = new Area("区县");
            titles.clear();
            titles.addAll(list);
            // With nothing prefilled, the pager starts with just the province placeholder.
            if (titles.size() == 0) titles.add(areas[0]);
        }

        public ArrayList<Area> getTitles() {
            return titles;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            String title = titles.get(position).getName();
            if (position == 0)
                return RegionFragment.instance(position, null, title).setUpdateListner(updateListner);
            else
                return RegionFragment.instance(position, titles.get(position - 1), title).setUpdateListner(updateListner);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Treats every page as changed, so notifyDataSetChanged rebuilds all tabs with fresh
            // titles and parents.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags cached fragments by this id. Keying later pages to the
            // parent area's hash makes a new parent produce a new fragment with a fresh request,
            // while the first page always keeps one fixed id.
            if (position == 0)
                return 100000;
            else return titles.get(position - 1).hashCode();
        }

        public void update(int position, Area area) {
            // Picking the area already shown at this level changes nothing.
            if (titles.get(position).equals(area)) return;
            int size = getCount();
            titles.set(position, area);
            // Example: titles [P, C] with a pick X at 1 become [P, X, 区县]; [P, C, A] with a pick
            // at 2 only replace A; [P, C, A] with a pick Y at 0 become [Y, 城市], dropping the later
            // levels.
            if (size == MAX_ITEM && position == size - 1) {
                notifyDataSetChanged();
                return;
            }
            if (position == size - 1) {
                //最后一个item改变 增加一个新的item
                if (size < MAX_ITEM) {
                    titles.add(areas[position + 1]);
                }
            } else {
                //点击的item不是最后一个item 保留前面的item 后面的删除
                List<Area> list = new ArrayList<>();
                list.addAll(titles.subList(0, position + 1));
                titles.clear();
                titles.addAll(list);
                titles.add(areas[list.size()]);
            }
            notifyDataSetChanged();
        }
    }
}
