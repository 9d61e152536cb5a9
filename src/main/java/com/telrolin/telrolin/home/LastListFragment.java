/*
 * Latest-videos tab. It reuses the shared paged list and asks the server's newest-video list for
 * each page.
 */
package com.telrolin.telrolin.home;

import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;

import io.reactivex.Flowable;

public class LastListFragment extends BabySayListFragment {
    @Override
    protected Flowable<? extends PageData<BabySayVideo, BabySayVideoListData>> getFlowable(String page) {
        return mDataApi.selectVideoFileNewListByPage(page);
    }

}
