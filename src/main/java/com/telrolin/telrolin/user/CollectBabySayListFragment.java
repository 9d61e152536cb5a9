/*
 * Lists the baby-say videos the user has collected, page by page, in a two-column grid, and
 * removes selected entries from the collection. Loading, paging and selection come from
 * ListHandlerFragment. This class supplies the request for a page, the grid layout and view model,
 * and a combined delete request built from the view model's selected items.
 */
package com.telrolin.telrolin.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.LodingFooterViewModel;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.TestItemD;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的宝宝说的视频
 */
@Route(path = "/fragment/collect/babysay")
public class CollectBabySayListFragment extends ListHandlerFragment<BabySayVideo, BabySayVideoListData, BabySayVideoVm> {

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("我关注的宝宝说")
                .create();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        int spacing = getResources().getDimensionPixelOffset(R.dimen.horizontal_margin);
        // Spacing comes from the horizontal margin dimension, with top spacing turned on.
        mRecyclerView.addItemDecoration(new TestItemD(viewmodel, 16, spacing).setTopSpace(true));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected BabySayVideoVm getLoadMoreViewModel() {
        return new BabySayVideoVm();
    }

    @Override
    protected Flowable<? extends PageData<BabySayVideo, BabySayVideoListData>> getFlowable(String page) {
        return mDataApi.selectVideoFileCollectionListByPage(page);
    }

    @Override
    protected RecyclerViewAdapter createAdapter(BabySayVideoVm viewModel, LodingFooterViewModel lodingFooterViewModel) {
        // The adapter is built from the item model only; the footer model passed in is not added.
        return new RecyclerViewAdapter(viewModel);
    }

    @Override
    protected Flowable<Data<Object>> createDelete() {
        // One delete request per selected video, each using that video's id.
        List<BabySayVideo> babySayVideos = viewmodel.getSelectList();
        final List<Flowable<?>> list = new ArrayList<>();//任务数组
        for (BabySayVideo video : babySayVideos) {
            list.add(mDataApi.deleteDubbingCollect(video.getId()));
        }
        // zip subscribes to all the requests and emits once every one has answered. It discards
        // their bodies and reports a single success, and an error from any request ends the
        // combined flow with that error.
        return Flowable.zip(list, new Function<Object[], Data<Object>>() {
            @Override
            public Data<Object> apply(Object[] objects) throws Exception {
                return Data.successData(new Object());
            }
        });
    }
}
