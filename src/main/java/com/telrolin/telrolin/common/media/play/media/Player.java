/*
 * Customises the JiaoZi video player with its own layout, a landscape fullscreen orientation and a
 * title that acts as a back button. After setUp, the fullscreen button icon is set to match the
 * screen mode. Two playback milestones are forwarded to an optional OnPlayListner: the end of
 * preparation and automatic completion.
 */
package com.telrolin.telrolin.common.media.play.media;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.telrolin.telrolin.R;

public class Player extends JZVideoPlayerStandard {
    public Player(Context context) {
        super(context);
    }

    public Player(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These two settings are written through the JZVideoPlayer class rather than this
        // instance, so they apply to every player created afterwards, not only this one.
        JZVideoPlayer.setVideoImageDisplayType(2);
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // The title needs this player as its click listener so that onClick below can treat a
        // title tap as a back press.
        titleTextView.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onEvent(int type) {
        super.onEvent(type);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.title) {
            backPress();
        }
    }


    /**
     * True while the video is preparing or playing, and false in any other state, such as paused.
     */
    public boolean isStart() {
        return currentState == CURRENT_STATE_PREPARING || currentState == CURRENT_STATE_PLAYING;
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_player;
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        // The icon is chosen after super.setUp, because that call sets currentScreen; any screen
        // mode other than these three leaves the icon unchanged.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.video_exit_fullscreen);
        } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
            fullscreenButton.setImageResource(R.drawable.video_full_screen);
        }
    }


    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // The listener is optional, so with none set, completion only runs the base player's
        // handling.
        if (onPlayListner != null) {
            onPlayListner.onPlayComplete();
        }
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
        if (onPlayListner != null) {
            // This fires each time preparation finishes, so playing the same video again reports
            // another play.
            onPlayListner.onAddOnePlay();
        }
    }


    private OnPlayListner onPlayListner;

    public void setOnPlayListner(OnPlayListner onPlayListner) {
        this.onPlayListner = onPlayListner;
    }

    /**
     * Both methods are called on the player's own state callbacks, once per completion and once
     * per finished preparation.
     */
    public interface OnPlayListner {
        void onPlayComplete();

        void onAddOnePlay();
    }

}
