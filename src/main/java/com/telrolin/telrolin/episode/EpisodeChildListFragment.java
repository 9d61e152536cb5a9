/*
 * Pages through the videos of one episode and shows them as JujiVm rows. The episode's id and name
 * come from the route arguments. The rows sit under a title bar with a back icon and the episode
 * name. Without an id, the request is replaced by an EmptyException error.
 */
package com.telrolin.telrolin.episode;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.exception.EmptyException;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.data.res.VideoListData;

import io.reactivex.Flowable;

@Route(path = "/fragment/epsiode/child")
public class EpisodeChildListFragment extends CommonPageFragment<VideoBean, VideoListData, JujiVm> {
    String id, name;

    @Override
    protected void initArgs(@NonNull Bundle arguments) {
        super.initArgs(arguments);
        // Both values are null when the arguments lack them; getFlowable checks the id before
        // requesting.
        id = arguments.getString("id");
        name = arguments.getString("name");
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().leftImage(R.drawable.app_icon_back).centerText(name).create();
    }

    @Override
    protected JujiVm getLoadMoreViewModel() {
        return new JujiVm();
    }

    @Override
    protected Flowable<? extends PageData<VideoBean, VideoListData>> getFlowable(String page) {
        if (TextUtils.isEmpty(id)) {
            return Flowable.error(new EmptyException());
        }
        return mDataApi.selectBabySaidListByEpisodeId(page, id);
    }

}
