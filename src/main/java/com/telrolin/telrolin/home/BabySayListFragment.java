package com.telrolin.telrolin.home;

import android.os.Bundle;

import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;

/**
 * Paged video list shared by the hot and newest tabs. Subclasses supply only the request; every
 * loaded item renders with BabySayVideoVm.
 */
public abstract class BabySayListFragment extends CommonPageFragment<BabySayVideo, BabySayVideoListData, BabySayVideoVm> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected BabySayVideoVm getLoadMoreViewModel() {
        return new BabySayVideoVm();
    }

    protected boolean layoutMarginTop() {
        return true;
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }
}
