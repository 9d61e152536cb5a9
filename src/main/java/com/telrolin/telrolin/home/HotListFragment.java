/*
 * Hot-videos tab. The shared paged list does the loading and display, and this class only picks
 * the hot-list request for each page string.
 */
package com.telrolin.telrolin.home;

import android.os.Bundle;

import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;

import io.reactivex.Flowable;

public class HotListFragment extends BabySayListFragment {
    @Override
    protected Flowable<? extends PageData<BabySayVideo, BabySayVideoListData>> getFlowable(String page) {
        return mDataApi.selectVideoFileHotListByPage(page);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }
}
