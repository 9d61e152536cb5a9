/*
 * Shows one level of the region list (provinces, cities or districts) and marks the area matching
 * the tab's current title as checked. Its level, parent area and title arrive as arguments through
 * instance. The city request uses the parent's province code, and the district request uses the
 * parent's city code. A tap tells the OnUpdateListner first and then moves the check mark to the
 * tapped item, and an empty result is reported through onShowSure.
 */
package com.telrolin.telrolin.account.address;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.address.Area;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

public class RegionFragment extends CommonRefreshFragment<Area, RegionVm> implements OnModleItemClickLisenter<Area> {
    /**
     * The pager adapter passes a null parent for the province level and the tab title as
     * checkName.
     */
    public static RegionFragment instance(int regionType, Area parent, String checkName) {
        RegionFragment fragment = new RegionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", regionType);
        bundle.putParcelable("area", parent);
        bundle.putString("checkName", checkName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Level constants double as tab positions and as indexes into the adapter's placeholder array.
     */
    public static final int TYPE_P = 0;
    public static final int TYPE_C = 1;
    public static final int TYPE_A = 2;

    protected Area parent;
    private int regionType;
    private OnUpdateListner updateListner;
    private String checkName;

    public RegionFragment setUpdateListner(OnUpdateListner updateListner) {
        this.updateListner = updateListner;
        return this;
    }

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        regionType = bundle.getInt("position");
        parent = bundle.getParcelable("area");
        checkName = bundle.getString("checkName");
    }

    @Override
    protected RegionVm createMainViewModel() {
        return new RegionVm();
    }

    @Override
    protected void onSafeVisableToUser(boolean visible) {
        super.onSafeVisableToUser(visible);
    }

    private Flowable<Data<List<Area>>> getFlowable() {
        if (regionType == TYPE_P)
            return mDataApi.selectProvinceList(0);
        else {
            // City and district levels cannot be requested without a parent, so the flow fails
            // with an error instead.
            if (parent == null)
                return Flowable.error(new RuntimeException("没有数据"));
            if (regionType == TYPE_C)
                return mDataApi.selectCityList(parent.getCode_p());
            else if (regionType == TYPE_A)
                return mDataApi.selectAreaList(parent.getCode_c());
        }
        // Reached only for a level other than the three constants.
        return Flowable.error(new RuntimeException("没有数据"));
    }

    @Override
    protected Flowable<Data<List<Area>>> createRequest() {
        Flowable<Data<List<Area>>> flowable = getFlowable();
        // With a title, each loaded area is checked exactly when its name equals it, so reopening
        // a tab shows the earlier pick; without one, the flags are left as loaded.
        if (!TextUtils.isEmpty(checkName))
            return flowable.map(new Function<Data<List<Area>>, Data<List<Area>>>() {
                @Override
                public Data<List<Area>> apply(Data<List<Area>> listData) throws Exception {
                    for (Area a : listData.getData())
                        a.setCheck(TextUtils.equals(checkName, a.getName()));
                    return listData;
                }
            });
        return flowable;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mainViewModel.setOnModleItemClickLisenter(this);
    }

    @Override
    public void onModleItemClick(Area area, int index, int viewType) {
        if (updateListner != null)
            updateListner.onUpdate(regionType, area);
        // Matching uses Area.equals, so every item equal to the tapped one is checked and the rest
        // are cleared.
        for (Area a : mainViewModel.getDataList())
            a.setCheck(a.equals(area));
        mainViewModel.notifyDataSetChanged();
    }

    public interface OnUpdateListner {
        /**
         * @param listPosition 点击区域类型
         * @param area         返回更新后的区域信息
         */
        void onUpdate(int listPosition, Area area);

        /**
         * 区域内容为空
         */
        void onShowSure(int listPosiotion);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Lets the host move off a tab that has nothing to pick.
        if (updateListner != null)
            updateListner.onShowSure(regionType);
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }
}
