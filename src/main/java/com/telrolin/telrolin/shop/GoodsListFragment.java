/*
 * Pages through products filtered by a product name and shows them in a two-column grid of
 * GoodsItem2Vm cells. The name reaches initArgs through the bundle that instance builds, and each
 * page request pairs it with the base class's last marker.
 */
package com.telrolin.telrolin.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telrolin.frame.adapter.TestItemD;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.data.shop.GoodsListBean;

import io.reactivex.Flowable;

/**
 * 商品列表界面
 */
public class GoodsListFragment extends CommonPageFragment<Goods, GoodsListBean, GoodsItem2Vm> {
    private String productName;

    /**
     * Puts the name into the arguments bundle so initArgs can read it back when the fragment
     * initialises.
     */
    public static GoodsListFragment instance(String productName) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productName", productName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        // Bundle.getString with a default gives "" when the key is missing or null, so requests
        // never send a null name.
        productName = bundle.getString("productName", "");
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, matching GoodsItem2Vm's span count of 2.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.horizontal_margin);
        // The decoration gets the view model, the value 16 and the horizontal margin converted to
        // pixels.
        mRecyclerView.addItemDecoration(new TestItemD(viewmodel, 16, dimensionPixelOffset));
    }

    @Override
    protected GoodsItem2Vm getLoadMoreViewModel() {
        return new GoodsItem2Vm();
    }

    @Override
    protected Flowable<? extends PageData<Goods, GoodsListBean>> getFlowable(String last) {
        // last is the page marker from CommonPageFragment; productName stays the same for every
        // page.
        return mDataApi.selectProductListByPages(last, productName);
    }
}
