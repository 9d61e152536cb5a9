/*
 * Lists episodes page by page from selectEpisodeList, with rows drawn by SelectJujiVm, and lets
 * the user continue to scene selection. After the base setup, initView installs an item click
 * listener on viewmodel. A free episode opens SelectCjFragment with its id and name as arguments,
 * and any other episode only shows a toast.
 */
package com.telrolin.telrolin.home;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.Episode;
import com.telrolin.telrolin.common.data.res.EpisodeListData;

import io.reactivex.Flowable;

@Route(path = "/fragment/selectJuji")
public class SelectJujiFragment extends CommonPageFragment<Episode, EpisodeListData, SelectJujiVm> {

    @Override
    protected Flowable<? extends PageData<Episode, EpisodeListData>> getFlowable(String page) {
        return mDataApi.selectEpisodeList(page);
    }

    @Override
    protected SelectJujiVm getLoadMoreViewModel() {
        return new SelectJujiVm();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        viewmodel.setOnModleItemClickLisenter(new OnModleItemClickLisenter<Episode>() {
            @Override
            public void onModleItemClick(Episode item, int position, int viewType) {
                // Only free episodes can be chosen; the id and name go into the bundle that
                // SelectCjFragment receives through setArguments.
                if (item.isFree()) {
                    SelectCjFragment selectCjFragment = new SelectCjFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    bundle.putString("name", item.getName());
                    selectCjFragment.setArguments(bundle);
                    startFragment(selectCjFragment);
                } else {
                    ToastUtils.show("您没有权限选择该剧集!");
                }
            }
        });
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("选择剧集").create();
    }
}
