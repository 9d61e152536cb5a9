/*
 * Paged list of the episodes the user has bought, shown with the shared episode view model. Each
 * page from selectBuyEpisodeListByUserId passes through a map that flags every episode as bought
 * before CommonPageFragment displays it.
 */
package com.telrolin.telrolin.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.Episode;
import com.telrolin.telrolin.common.data.res.EpisodeBuyListData;
import com.telrolin.telrolin.episode.EpisodeViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * 我购买的剧集
 */
@Route(path = "/fragment/myEpisode")
public class CollectEpisodeListFragment extends CommonPageFragment<Episode, EpisodeBuyListData, EpisodeViewModel> {

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("我的剧集")
                .create();
    }

    @Override
    protected EpisodeViewModel getLoadMoreViewModel() {
        // The view model gets this fragment as its host.
        return new EpisodeViewModel(this);
    }

    @Override
    protected Flowable<? extends PageData<Episode, EpisodeBuyListData>> getFlowable(String page) {
        return mDataApi.selectBuyEpisodeListByUserId(page)
                .map(new Function<PageData<Episode, EpisodeBuyListData>, PageData<Episode, EpisodeBuyListData>>() {
                    @Override
                    public PageData<Episode, EpisodeBuyListData> apply(PageData<Episode, EpisodeBuyListData> pageData) throws Exception {
                        // Every item on this list is a purchase, so each episode is marked "1"
                        // before binding. The same PageData object is passed on, changed in place.
                        for (Episode episode : pageData.getData()) {
                            episode.setIsBuy("1");
                        }
                        return pageData;
                    }
                });
    }

}
