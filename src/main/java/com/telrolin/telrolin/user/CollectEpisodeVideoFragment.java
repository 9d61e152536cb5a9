/*
 * Shows the user's collected episode videos and removes selected ones, built on
 * ListHandlerFragment. The collection request returns a plain list, which getFlowable wraps into
 * the PageData shape the base class expects. createDelete joins one removal request per selected
 * video into a single result.
 */
package com.telrolin.telrolin.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.data.res.VideoListData;
import com.telrolin.telrolin.episode.JujiVm;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集视频收藏
 */
@Route(path = "/fragment/collectEpsiodeVideo")
public class CollectEpisodeVideoFragment extends ListHandlerFragment<VideoBean, VideoListData, JujiVm> {

    @Override
    protected JujiVm getLoadMoreViewModel() {
        return new JujiVm();
    }

    @Override
    protected Flowable<? extends PageData<VideoBean, VideoListData>> getFlowable(String page) {
        return mDataApi.selectBabySaidCollectionByUserId(1)
                .map(new Function<Data<List<VideoBean>>, PageData<VideoBean, VideoListData>>() {
                    @Override
                    public PageData<VideoBean, VideoListData> apply(Data<List<VideoBean>> listData) throws Exception {
                        // A raw PageData with status 1 and the fetched list as its result, so the
                        // wrapper carries exactly the items of one response.
                        PageData pageData = new PageData();
                        VideoListData videoListData = new VideoListData();
                        videoListData.setList(listData.getData());
                        pageData.setStatus(1);
                        pageData.setResult(videoListData);
                        return pageData;
                    }
                });
    }

    @Override
    protected Flowable<Data<Object>> createDelete() {
        List<VideoBean> videoBeans = viewmodel.getSelectList();
        // Built from the view model's selection at the moment delete is requested.
        final List<Flowable<Data<Object>>> list = new ArrayList<>();//任务数组
        for (VideoBean videoBean : videoBeans) {
            list.add(mDataApi.deleteBabySaidCollectionById(videoBean.getId()));
        }
        // Emits one success once every removal has answered; the responses themselves are dropped,
        // and a failure in any request fails the whole delete.
        return Flowable.zip(list, new Function<Object[], Data<Object>>() {
            @Override
            public Data<Object> apply(Object[] objects) throws Exception {
                return Data.successData(new Object());
            }
        });
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("我关注的剧集视频")
                .create();
    }
}
