/*
 * Full-screen player reached through the route path. It plays either a list passed in the
 * arguments or, when none is given, the user's cached play list. initArgs chooses the mode, and
 * initView starts playback through MediaManager with this fragment as the UI listener.
 * MediaManager then drives the play button, seek bar, time texts, title and lyrics through the
 * IUIChangeLisentner callbacks. willDestory and playCollect together decide whether leaving the
 * screen pauses and releases the player.
 */
package com.telrolin.telrolin.music;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.data.CacheData;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.common.media.play.audio.IUIChangeLisentner;
import com.telrolin.telrolin.common.media.play.audio.MediaManager;
import com.telrolin.telrolin.common.media.play.audio.MediaState;
import com.telrolin.telrolin.databinding.FragmentPlayMusicBinding;
import com.telrolin.telrolin.pop.AwardPop;

import java.util.List;

@Route(path = "/fragment/playMusic")
public class PlayMusicFragment extends CommonDbFragment<FragmentPlayMusicBinding> implements IUIChangeLisentner, View.OnClickListener {
    /**
     * Set by onBackPressed. Together with playCollect, it lets cached play list playback continue
     * after the user leaves with back.
     */
    boolean willDestory;
    private LrcFragment lrcFragment;
    private List<Music> musicList;
    /**
     * True when no list was passed and the cached play list is being played.
     */
    private boolean playCollect;
    private Music playMusic;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        musicList = bundle.getParcelableArrayList("musicList");
        if (musicList == null) {
            playCollect = true;
            // A missing musicList argument means the cached play list is played.
            musicList = CacheData.getInstance().getPlayList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_music;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .leftImage(R.drawable.app_icon_back)
                .create();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The lyrics fragment is declared in the layout. It can be null if not found, and the
        // callers check for that.
        lrcFragment = (LrcFragment) getChildFragmentManager().findFragmentById(R.id.lrcFragment);
        mDataBinding.setClick(this);

        mDataBinding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. Otherwise, progress set by onProgressChange would
                // be sent back into the player.
                if (fromUser) {
                    MediaManager.getInstance().seekToProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Cached play list mode calls play without a list. A passed list starts at musicIndex,
        // which defaults to 0.
        if (playCollect) {
            MediaManager.getInstance().play(this);
        } else {
            int i = getArguments().getInt("musicIndex", 0);
            MediaManager.getInstance().play(musicList, i, this);
        }
    }

    @Override
    public void onStateChange(int oldState, int newState) {
        mDataBinding.btnPlay.setChecked(MediaManager.isPlaying(newState));

        // Progress is a percentage: idle resets it to 0 and completion fills it to 100.
        if (newState == MediaState.STATE_IDLE) {
            mDataBinding.bottomSeekProgress.setProgress(0);
        } else if (newState == MediaState.STATE_PLAYBACK_COMPLETED) {
            mDataBinding.bottomSeekProgress.setProgress(100);
        }

        // The award pop appears only on the transition into completed, and only if onPlayMusic
        // found the song in musicList.
        if (oldState != MediaState.STATE_PLAYBACK_COMPLETED && newState == MediaState.STATE_PLAYBACK_COMPLETED && playMusic != null)
            new AwardPop(mActivity).show(playMusic);

        if (MediaManager.isPlaying(newState)) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A report of 0 is skipped, so the last buffered mark stays.
        if (percent != 0) {
            mDataBinding.bottomSeekProgress.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onProgressChange(int cPercent, String cText, String tText) {
        // The lyrics follow the player's current position from MediaManager, not the percentage.
        if (lrcFragment != null)
            lrcFragment.updateTime(MediaManager.getInstance().getCurrentPosition());
        mDataBinding.bottomSeekProgress.setProgress(cPercent);
        mDataBinding.tvCurrentTime.setText(cText);
        mDataBinding.tvTotalTime.setText(tText);
    }

    private Music getMusic(int i) {
        if (musicList == null)
            return null;
        // An index out of range, or no list, gives null; for example, index 5 in a 5-song list.
        if (i < 0 || i >= musicList.size()) {
            return null;
        }
        return musicList.get(i);
    }

    @Override
    public void onPlayMusic(int index) {
        Music m = getMusic(index);
        // Assigned even when null, so a missing song also suppresses the award pop.
        this.playMusic = m;
        if (m == null)
            return;
        if (m != null && mTitleConfig != null) {
            mTitleConfig.updateCenterText(m.getName());
        }
        // Each song change reloads the lyrics from that song's own URL.
        if (lrcFragment != null)
            lrcFragment.loadLrc(m.getLrcUrl());
    }

    @Override
    protected void onSafeVisableToUser(boolean isVisibleToUser) {
        super.onSafeVisableToUser(isVisibleToUser);
        if (!isVisibleToUser) {
            // Hiding pauses playback, unless the user left with back while playing the cached play
            // list, in which case it keeps playing.
            if (!willDestory || !playCollect)
                MediaManager.getInstance().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same rule applies to release: leaving the cached play list with back keeps the
        // player.
        if (!willDestory || !playCollect)
            MediaManager.getInstance().release(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pre:
                MediaManager.getInstance().pre();
                break;
            case R.id.btn_play:
                Log.d("devuser", "onClick() called with: v = [" + v + "]");
                // Play is given this screen's list as well as the listener.
                MediaManager.getInstance().play(musicList, this);
                break;
            case R.id.btn_next:
                MediaManager.getInstance().next();
                break;
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Set before super so that the pause and release checks see it.
        willDestory = true;
        return super.onBackPressed();
    }
}
