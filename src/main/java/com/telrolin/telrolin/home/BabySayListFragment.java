/*
 * Base for the paged video list tabs. The paging parent class does the loading, and this class
 * fixes the row and load-more model to BabySayVideoVm. It also pushes the list below the tab bar
 * that overlays it, so subclasses only supply the request for a page.
 */
package com.telrolin.telrolin.home;

import android.os.Bundle;

import com.telrolin.frame.utils.Itn;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;

public abstract class BabySayListFragment extends CommonPageFragment<BabySayVideo, BabySayVideoListData, BabySayVideoVm> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // In the home pager the tab bar lies over the top of the page: the list starts below it.
        if (layoutMarginTop()) {
            mRecyclerView.setPadding(0, Itn.getDimensionPixelOffset(R.dimen.home_tab_height), 0, 0);
        }
    }

    @Override
    protected BabySayVideoVm getLoadMoreViewModel() {
        return new BabySayVideoVm();
    }

    /**
     * Subclasses can return false to skip the top padding that initView adds for the overlaid tab
     * bar.
     */
    protected boolean layoutMarginTop() {
        return true;
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }
}
