/*
 * Paged list of score records for one source type. initArgs reads "type" from the arguments and
 * chooses the title text; getFlowable fetches each page by index for that type, and PointVm binds
 * the rows.
 */
package com.telrolin.telrolin.account;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.account.Score;
import com.telrolin.telrolin.common.data.account.ScoreDataList;
import com.telrolin.telrolin.pop.IScore;

import io.reactivex.Flowable;

@Route(path = "/fragment/pointList")
public class PointListFragment extends CommonPageFragment<Score, ScoreDataList, PointVm> {

    private String type;
    private String name;

    @Override
    protected void initArgs(@NonNull Bundle args) {
        super.initArgs(args);
        type = args.getString("type");
        // The type decides only the title; the fetch below uses the raw type string.
        switch (type) {
            case IScore.TYPE_BABYSAY:
                name = "看宝宝说积分";
                break;
            case IScore.TYPE_MUSIC:
                name = "听儿歌积分";
                break;
            case IScore.TYPE_VIDEO:
                name = "看剧集说积分";
                break;
            // Publish and any unknown type share the same title.
            case IScore.TYPE_PUBLISH:
            default:
                name = "发布宝宝说积分";
                break;
        }
    }

    @Override
    protected PointVm getLoadMoreViewModel() {
        return new PointVm();
    }

    @Override
    protected Flowable<? extends PageData<Score, ScoreDataList>> getFlowable(String pageIndex) {
        // Page index and type are passed unchanged to the paged score API.
        return mDataApi.selectScoreListByPage(pageIndex, type);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText(name).create();
    }

}
