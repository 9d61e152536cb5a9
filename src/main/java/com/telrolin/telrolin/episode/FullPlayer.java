/*
 * A player that keeps its own playlist of videos and plays it in order. play(list) or play(bean)
 * copies the videos and starts the first. Each automatic completion moves to the next video. At
 * the end, the completion listener hears onCompleteToHandler for a one-item list or
 * onCompleteToSelect for a longer one. It also turns the screen landscape on completion, hides the
 * top controls and ties the start button's visibility to the bottom bar.
 */
package com.telrolin.telrolin.episode;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import cn.jzvd.JZUtils;

import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.media.play.media.Player;

import java.util.ArrayList;
import java.util.List;

public class FullPlayer extends Player {
    public static final String TAG = "FullPlayer";
    /**
     * The player's own copy of the playlist; changing the caller's list later does not change it.
     */
    private List<VideoBean> list = new ArrayList<>();
    private int currentIndex = 0;
    private OnCompleteLisetner onCompleteLisetner;

    public FullPlayer(Context context) {
        super(context);
    }

    public FullPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    public void setOnCompleteLisetner(OnCompleteLisetner onCompleteLisetner) {
        this.onCompleteLisetner = onCompleteLisetner;
    }

    /**
     * A null or empty list is ignored, and the current playlist stays as it was.
     */
    public void play(List<VideoBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        currentIndex = 0;
        play(currentIndex);
    }

    public void play(VideoBean bean) {
        if (bean == null) {
            return;
        }
        List<VideoBean> dataList = new ArrayList<>();
        dataList.add(bean);
        play(dataList);
    }

    /**
     * An index outside the list, or a null entry, starts nothing.
     */
    private void play(int index) {
        if (list.isEmpty()) {
            return;
        } else {
            if (index >= 0 && index < list.size()) {
                VideoBean bean = list.get(index);
                if (bean == null) {
                    return;
                }
                String video = bean.getVideo();
                String image = bean.getImage();
                setUp(video, SCREEN_WINDOW_NORMAL, "");
                LoadImageUtil.loadImage(thumbImageView, image);
                startVideo();
            } else {
                return;
            }
        }
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
        JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (list.isEmpty()) {
            return;
        }
        // Example with 3 videos: after index 0 or 1 finishes, the next one plays. After index 2
        // finishes, 2 is not below 2, so the listener gets onCompleteToSelect.
        if (list.size() > 1 && currentIndex < list.size() - 1) {
            //播放下一个
            currentIndex++;
            play(currentIndex);
        } else {
            // With no listener set, playback simply stops at the end of the list.
            if (onCompleteLisetner == null) {
                return;
            }
            if (list.size() == 1) {
                onCompleteLisetner.onCompleteToHandler();
            } else {
                onCompleteLisetner.onCompleteToSelect();
            }
        }
    }

    @Override
    public void updateStartImage() {
        // Playing shows the pause icon. Error hides the button. Auto-complete and every other
        // state show the play icon.
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(R.drawable.player_pause);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(R.drawable.player_play);
                break;
            case CURRENT_STATE_ERROR:
                startButton.setVisibility(INVISIBLE);
                break;
            default:
                startButton.setImageResource(R.drawable.player_play);
                break;
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // Top controls are always hidden. bottomCon is also passed for the start button, so the
        // start button shows and hides with the bottom bar.
        super.setAllControlsVisiblity(INVISIBLE, bottomCon, bottomCon, loadingPro, thumbImg, bottomPro, retryLayout);
    }

    public void pause() {
        // Pauses only when not already paused; play() below resumes only from the paused state.
        if (currentState != CURRENT_STATE_PAUSE) {
            goOnPlayOnPause();
        }
    }

    public void play() {
        if (currentState == CURRENT_STATE_PAUSE) {
            goOnPlayOnResume();
        }
    }

    public interface OnCompleteLisetner {
        void onCompleteToSelect();

        void onCompleteToHandler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_full_player;
    }
}
