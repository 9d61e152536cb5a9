/*
 * Extends the shared Player to play the local video while hiding most of its controls, and turns
 * playback states into OnPlayCallBack events. recoredClick switches to record mode, where playback
 * is muted and the first playing state is reported as a start instead of playing. Outside record
 * mode the sound stays on, the position is remembered when playing begins, and pause or completion
 * seek back to it. startRecord decides when a start is reported, and setOnCallBack plus one of the
 * init overloads should be called before playback.
 */
package com.telrolin.telrolin.episode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.RecordVideoBean;
import com.telrolin.telrolin.common.media.mix.LocalRes;
import com.telrolin.telrolin.common.media.play.media.Player;

public class RecordAudioPlayer extends Player {
    private TextView textView;
    private View startLayout;

    public RecordAudioPlayer(Context context) {
        super(context);
    }

    public RecordAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        textView = findViewById(R.id.tv_start);
        startLayout = findViewById(R.id.start_layout);
        // The start layout is hidden from the start and is kept hidden on each record-mode state
        // change.
        startLayout.setVisibility(View.INVISIBLE);
    }

    private OnPlayCallBack onCallBack;

    /**
     * Position captured when playback begins outside record mode; pause and auto-completion seek
     * back to it.
     */
    long yuanshengTime;
    /**
     * While true, the next playing state in record mode is reported as onStateStart, which starts
     * a new recording, instead of onStatePlaying. It is cleared on that first report and set again
     * when playback completes in record mode.
     */
    boolean startRecord = true;

    public void setOnCallBack(OnPlayCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public void setSilence(boolean slience) {
        // Volume is set on the shared JZMediaManager interface, which may be null before media is
        // prepared, and then nothing happens.
        JZMediaInterface mediaPlayer = JZMediaManager.instance().jzMediaInterface;
        if (mediaPlayer == null) {
            return;
        }
        float volume = slience ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    /**
     * Sets up the local video in the normal window, loads the remote image as the thumbnail, and
     * clears saved progress for that path so playback starts from the beginning.
     */
    public void init(RecordVideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String localVideo = videoBean.getLocalVideo();
        String picRemote = videoBean.getVideoBean() == null ? null : videoBean.getVideoBean().getImage();
        setUp(localVideo, SCREEN_WINDOW_NORMAL, "");
        LoadImageUtil.loadImage(thumbImageView, picRemote);
        JZUtils.clearSavedProgress(getContext(), localVideo);
    }

    /**
     * Same as the RecordVideoBean overload, but the thumbnail comes from the LocalRes cover image.
     */
    public void init(LocalRes localRes) {
        if (localRes == null) {
            return;
        }
        String localVideo = localRes.getLocalVideo();
        String coverImage = localRes.getCoverImage();
        setUp(localVideo, SCREEN_WINDOW_NORMAL, "");
        LoadImageUtil.loadImage(thumbImageView, coverImage);
        JZUtils.clearSavedProgress(getContext(), localVideo);
    }

    @Override
    public void startVideo() {
        super.startVideo();

    }

    public void pause() {
        // Pause is requested only when the state is not paused, and play only resumes from paused,
        // so the two calls do not repeat each other's work.
        if (currentState != CURRENT_STATE_PAUSE) {
            goOnPlayOnPause();
        }
    }

    public void play() {
        if (currentState == CURRENT_STATE_PAUSE) {
            goOnPlayOnResume();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {

        // Ignores the passed top, bottom and retry values, keeping them invisible while the bottom
        // progress bar stays visible.
        super.setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, startBtn, loadingPro, thumbImg, View.VISIBLE, View.INVISIBLE);
    }

    @Override
    public void updateStartImage() {
        // The text label follows the start button's visibility, except in the playing and error
        // states, where it is hidden.
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(R.drawable.player_pause);
                textView.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_ERROR:
                startButton.setVisibility(View.INVISIBLE);
                textView.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(R.drawable.player_play);
                textView.setVisibility(startButton.getVisibility());
                break;
            default:
                startButton.setImageResource(R.drawable.player_play);
                textView.setVisibility(startButton.getVisibility());
                break;
        }
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        // The callback gets the same progress, position and duration after the base view updates.
        super.setProgressAndText(progress, position, duration);
        if (onCallBack != null) {
            onCallBack.onProgress(progress, position, duration);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_record_player;
    }


    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        textView.setVisibility(GONE);
        // Muting in record mode keeps the original soundtrack from being heard while the user
        // records.
        if (isRecordClick) {
            //录制状态下静音
            setSilence(true);
            startLayout.setVisibility(View.INVISIBLE);
        } else {
            setSilence(false);
            yuanshengTime = getCurrentPositionWhenPlaying();
        }
        if (onCallBack != null) {
            // For example, the first play after recoredClick reports onStateStart and clears
            // startRecord, and a later resume reports onStatePlaying.
            if (startRecord && isRecordClick) {
                onCallBack.onStateStart(isRecordClick);
                startRecord = false;
            } else
                onCallBack.onStatePlaying(isRecordClick);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (isRecordClick) {
            startLayout.setVisibility(View.INVISIBLE);
        } else {
            // Outside record mode, pausing jumps back to where this playback began.
            JZMediaManager.seekTo(yuanshengTime);
        }
        if (onCallBack == null) return;
        onCallBack.onStatePause(isRecordClick);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (isRecordClick) {
            // Re-arms startRecord so the next record-mode play reports a new start.
            startRecord = true;
            startLayout.setVisibility(View.INVISIBLE);
        } else {
            JZMediaManager.seekTo(yuanshengTime);
        }
        if (onCallBack != null) {
            // Both auto-completion and onCompletion report onStateStop.
            onCallBack.onStateStop(isRecordClick);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (onCallBack != null) {
            onCallBack.onStateStop(isRecordClick);
        }
    }

    /**
     * Set to true only by recoredClick, and no shown code clears it.
     */
    private boolean isRecordClick;

    /**
     * Clicks the start button from code, so the base click handling toggles playback;
     * isClickFromUser is false only for the length of that call.
     */
    public void recoredClick() {
        isRecordClick = true;
        isClickFromUser = false;
        startButton.performClick();
        isClickFromUser = true;
    }

    /**
     * True except during recoredClick's programmatic click.
     */
    private boolean isClickFromUser = true;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    /**
     * Every recordMode argument carries the player's isRecordClick flag.
     */
    public interface OnPlayCallBack {
        void onStateStart(boolean recordMode);

        void onStatePause(boolean recordMode);

        void onStatePlaying(boolean recordMode);

        void onStateStop(boolean recordMode);

        void onProgress(int progress, long position, long duration);
    }
}
