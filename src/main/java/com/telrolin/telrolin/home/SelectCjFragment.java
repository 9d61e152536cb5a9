/*
 * Reuses the episode child list as a scene picker. Tapping an item returns the chosen VideoBean to
 * the calling activity under the "data" extra with RESULT_OK, then finishes that activity.
 */
package com.telrolin.telrolin.home;

import android.app.Activity;
import android.content.Intent;

import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.episode.EpisodeChildListFragment;
import com.telrolin.telrolin.episode.JujiVm;

/**
 * Describe:选择场景
 */
public class SelectCjFragment extends EpisodeChildListFragment {


    @Override
    protected JujiVm getLoadMoreViewModel() {
        return new SelectCjVm();
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("选择场景").create();
    }

    /**
     * Only the item click is replaced, and it sends the same "data" extra that UploadVideoFragment
     * reads back as its scene.
     */
    private class SelectCjVm extends JujiVm {
        @Override
        public void onModleItemClick(VideoBean item, int position, int viewType) {
            Intent intent = new Intent();
            intent.putExtra("data", item);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }
}
