/*
 * Audio variant of the play screen. The subclass hook keeps the file URL and wires a play button,
 * and a tap hands that URL to the shared MediaManager with this fragment as the listener.
 * MediaManager then calls back with state and progress changes. These swap the button icon, move
 * the progress bar, keep the screen on while playing, and show AwardPop when playback completes.
 * Visibility changes re-register the UI or pause playback, and onDestroy releases this listener.
 */
package com.telrolin.telrolin.babysay;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.popup.CstPup;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.media.play.audio.IUIChangeLisentner;
import com.telrolin.telrolin.common.media.play.audio.MediaManager;
import com.telrolin.telrolin.common.media.play.audio.MediaState;
import com.telrolin.telrolin.pop.AwardPop;

/**
 * 播放宝宝说
 */
@Route(path = "/fragment/playAudio")
public class PlayAudioFragment extends BasePlayFragment implements IUIChangeLisentner {

    private ImageView playAudio;
    private ProgressBar mProgressBar;
    private String url;

    private BabySayVideo babySayVideo;
    /**
     * Makes sure a play is reported once per fragment instance, on the first tap of the play
     * button, however many taps follow.
     */
    private boolean playCounted;
    private CstPup sharePop;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_audio;
    }

    @Override
    protected void initView(BabySayVideo babySayVideo) {
        playAudio = findViewById(R.id.btn_play);
        playAudio.setOnClickListener(this);
        url = babySayVideo.getVideoFile();
        this.babySayVideo = babySayVideo;
        mProgressBar = findViewById(R.id.bottom_progress);
    }

    @Override
    public void onClick(View v) {
        // super.onClick handles the shared controls; only the play button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.btn_play) {
            MediaManager.getInstance().play(url, this);
            if (!playCounted) {
                playCounted = true;
                addOnePlay();
            }
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPlayMusic(int playstate) {

    }

    @Override
    public void onStateChange(int preState, int playstate) {
        // The award check below fires only on a transition into the completed state, so a repeated
        // completed callback does not show the popup twice.
        if (MediaManager.isPlaying(playstate)) {
            playAudio.setImageResource(R.drawable.record_pause);
        } else {
            playAudio.setImageResource(R.drawable.record_audio_play);
        }
        // 5: completion state
        if (preState != MediaState.STATE_PLAYBACK_COMPLETED && playstate == MediaState.STATE_PLAYBACK_COMPLETED && babySayVideo!=null) {
            //播放完成！
            new AwardPop(mActivity).show(babySayVideo);
        }
        // The screen is kept awake only in a playing state; any other state clears the flag so the
        // screen can sleep again.
        if (MediaManager.isPlaying(playstate)){
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onProgressChange(int progress, String cur, String total) {
        mProgressBar.setProgress(progress);
    }

    @Override
    protected void onSafeVisableToUser(boolean visable) {
        super.onSafeVisableToUser(visable);
        if (visable) {
            // Becoming visible re-registers this fragment with MediaManager so it can refresh the
            // UI; becoming hidden pauses playback.
            MediaManager.getInstance().updateUI(this);
        } else {
            MediaManager.getInstance().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment as MediaManager's listener, so later callbacks do not reach this
        // destroyed view.
        MediaManager.getInstance().release(this);
    }
}
