/*
 * Loads an episode's videos page by page into a list under a fixed heading, and drives one shared
 * player through them. The first successful page puts item 0 into the player. When playback ends,
 * the player listener posts the complete step. That step shows an award for the finished item,
 * moves currentIndex on (wrapping to 0) and starts the next item. Each play reports a count to the
 * server and raises the local count. A result from request 103 replaces the list item at the
 * returned position.
 */
package com.telrolin.telrolin.episode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.LodingFooterViewModel;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.exception.EmptyException;
import com.telrolin.frame.utils.Itn;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.data.res.VideoListData;
import com.telrolin.telrolin.common.media.play.media.Player;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.SmallTtitleVm;
import com.telrolin.telrolin.pop.AwardPop;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Plays every video of one episode in a row, starting from the first item of the first page.
 */
@Route(path = "/fragment/playAllEpsiode")
public class AllPlayVideoFragment extends CommonPageFragment<VideoBean, VideoListData, JujiVm> {
    private Player videoPlayerStandard;
    private String episode, name;
    private Handler mHandler = new Handler();
    /**
     * Position in viewmodel of the item in the player. It starts at 0, which matches the item the
     * first page loads, and only the complete step changes it.
     */
    private int currentIndex;

    /**
     * Runs on the main thread 300 ms after playback ends. Wrap example: with 3 items loaded and
     * currentIndex 2, the index becomes 3, which is not below 3, so it goes back to 0 and the
     * first item plays again. Only loaded items count, so later pages join the cycle only once
     * they are fetched.
     */
    private Runnable complete = new Runnable() {
        @Override
        public void run() {
            VideoBean bean = viewmodel.getItem(currentIndex);
            if (bean != null) {
                new AwardPop(mActivity).show(bean);
            }
            currentIndex++;
            if (currentIndex >= viewmodel.size()) {
                currentIndex = 0;
            }
            bean = viewmodel.getItem(currentIndex);
            // With an empty list nothing is set up or started, and the index stays at 0.
            if (bean == null) {
                currentIndex = 0;
            } else {
                updateVideoBean(bean);
                // Starts the new source the same way a tap on the start button would.
                videoPlayerStandard.startButton.performClick();
            }
        }
    };

    @Override
    protected void initArgs(@NonNull Bundle arguments) {
        super.initArgs(arguments);
        episode = arguments.getString("id");
        name = arguments.getString("name");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        videoPlayerStandard = findViewById(R.id.videoplayer);
        videoPlayerStandard.setOnPlayListner(new Player.OnPlayListner() {
            @Override
            public void onPlayComplete() {
                handlerComplete();
            }

            @Override
            public void onAddOnePlay() {
                // Counts a play for the item at currentIndex. The server request runs without
                // using its reply, and the local count is raised at once.
                VideoBean item = viewmodel.getItem(currentIndex);
                if (item != null) {
                    mDataApi.addBabySaidPlayCount(item.getId())
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribeWith(new OnCallBack<>());
                    item.addVideoCount();
                }
            }
        });
    }

    private void handlerComplete() {
        // Posts the step after 300 ms instead of running it inside the completion callback;
        // onDestroyView removes it if it is still pending.
        mHandler.postDelayed(complete, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A step still pending when the page goes neither shows the award nor starts the next item.
        mHandler.removeCallbacks(complete);
    }

    @Override
    protected JujiVm getLoadMoreViewModel() {
        return new JujiVm().setShowTime(true);
    }

    @Override
    protected RecyclerViewAdapter createAdapter(JujiVm listModle, LodingFooterViewModel loadMoreViewModel) {
        return new RecyclerViewAdapter(new SmallTtitleVm("场景列表"), listModle, loadMoreViewModel);
    }

    @Override
    protected Flowable<? extends PageData<VideoBean, VideoListData>> getFlowable(String page) {
        // Without an episode id no request is made; the page gets an EmptyException error instead.
        if (TextUtils.isEmpty(episode)) {
            return Flowable.error(new EmptyException());
        }
        return mDataApi.selectBabySaidListByEpisodeId(page, episode);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText(name).create();
    }

    @Override
    protected void onRequestSuccess(@NonNull PageData<VideoBean, VideoListData> pageData) {
        // Runs before the base handling on every successful page; only the first page (the list
        // still empty) sets up the player, so a later page leaves the playing item and currentIndex.
        resetVideoBean(pageData.getData());
        super.onRequestSuccess(pageData);
    }

    private void resetVideoBean(List<VideoBean> data) {
        // A null or empty page sets nothing on the player.
        if (data != null && data.size() > 0 && viewmodel.size() == 0) {
            updateVideoBean(data.get(0));
        }
    }

    /**
     * Loads the item's video, thumbnail and title into the player, and shows the title in the page
     * bar when the title config exists. It does not start playback by itself.
     */
    private void updateVideoBean(VideoBean bean) {
        String video = bean.getVideo();
        String image = bean.getImage();
        String title = bean.getTitle();
        videoPlayerStandard.setUp(video, JZVideoPlayer.SCREEN_WINDOW_NORMAL, title);
        LoadImageUtil.loadImage(videoPlayerStandard.thumbImageView, image);
        if (mTitleConfig != null)
            mTitleConfig.updateCenterText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 103 that carries data is handled. A missing
        // position (-1) or a missing bean leaves the list as it is.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK && data != null) {
            int dataPosition = data.getIntExtra("dataPosition", -1);
            VideoBean bean = data.getParcelableExtra("videoBean");
            if (dataPosition != -1 && bean != null) {
                viewmodel.set(dataPosition, bean);
            }
        }
    }

    @Override
    protected boolean isHaveData() {
        return viewmodel.size() > 0;
    }

    @Override
    protected View getEmptyView() {
        View emptyView = super.getEmptyView();
        emptyView.setBackgroundColor(Itn.getColor(R.color.colorF5F5F5));
        return emptyView;
    }

    @Override
    protected boolean isRefreshEnable() {
        // Reports refresh as turned off to the base page.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_play_video;
    }
}
