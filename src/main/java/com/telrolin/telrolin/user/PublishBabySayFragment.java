/*
 * Lists BabySayVideo items page by page, with the edit mode and bulk delete from
 * ListHandlerFragment. Deleting sends one request for each selected video and combines them into a
 * single result for the base class.
 */
package com.telrolin.telrolin.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/publishListBabysay")
public class PublishBabySayFragment extends ListHandlerFragment<BabySayVideo, BabySayVideoListData, PublishBabySayVm> {
    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("发布过的宝宝说")
                .create();
    }

    @Override
    protected PublishBabySayVm getLoadMoreViewModel() {
        return new PublishBabySayVm();
    }

    @Override
    protected Flowable<? extends PageData<BabySayVideo, BabySayVideoListData>> getFlowable(String pageIndex) {
        // The page index string is passed unchanged to the list request.
        return mDataApi.selectVideoFileListByUserId(pageIndex);
    }

    @Override
    protected Flowable<Data<Object>> createDelete() {
        List<BabySayVideo> selectList = viewmodel.getSelectList();
        List<Flowable<?>> list = new ArrayList<>();
        for (BabySayVideo video : selectList) {
            list.add(mDataApi.deleteVideoDubblingByUserIdAndVideoId(video.getVideoId()));
        }
        // zip emits once every delete request has emitted an item, then replaces their results
        // with a fresh success Data. With an empty selection the list has no sources, so nothing
        // is emitted and the base class's success handler does not run.
        return Flowable.zip(list, new Function<Object[], Data<Object>>() {
            @Override
            public Data<Object> apply(Object[] objects) throws Exception {
                return Data.successData(new Object());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected boolean isHaveData() {
        return super.isHaveData();
    }
}
