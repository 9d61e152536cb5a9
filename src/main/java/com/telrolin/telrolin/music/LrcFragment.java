/*
 * Shows the current song's lyrics in an LrcView, loading them by URL and moving the highlight as
 * the hosting screen reports the player position. Tapping a lyric line seeks the shared
 * MediaManager to that line's time and resumes playback if it was paused.
 */
package com.telrolin.telrolin.music;

import android.os.Bundle;

import com.telrolin.frame.exception.HttpException;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.media.icr.LrcEntry;
import com.telrolin.telrolin.common.media.icr.LrcView;
import com.telrolin.telrolin.common.media.play.audio.MediaManager;
import com.telrolin.telrolin.common.retrofit.upload.OssUpload;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.FragmentLrcBinding;

import java.util.List;

public class LrcFragment extends CommonDbFragment<FragmentLrcBinding> {
    MediaManager mediaManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lrc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mediaManager = MediaManager.getInstance();

        mDataBinding.lrcView.setOnPlayClickListener(new LrcView.OnPlayClickListener() {
            @Override
            public boolean onPlayClick(long time) {
                // The line's time is narrowed to int for seekTo. Playback is then started only
                // when not already playing, so an active track is not restarted.
                mediaManager.seekTo((int) time);
                if (!mediaManager.isPlaying())
                    mediaManager.start();
                return true;
            }
        });
    }

    public void loadLrc(String lrcUrl) {
        OssUpload.getInstance().getLrc(lrcUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnCallBack<List<LrcEntry>>() {
                    @Override
                    public boolean onSuccess(List<LrcEntry> t) {
                        mDataBinding.lrcView.setLrc(t);
                        return super.onSuccess(t);
                    }

                    @Override
                    public void onFail(HttpException httpexception) {
                        super.onFail(httpexception);
                        // A failed load clears the view with null, so the previous song's lyrics
                        // do not stay on screen.
                        mDataBinding.lrcView.setLrc(null);
                    }

                    @Override
                    public void onEnd(int code, String msg) {
                        super.onEnd(code, msg);
                    }
                });
    }

    /**
     * The caller passes in the player position, and the view uses it to pick the active line.
     */
    public void updateTime(int currentPosition) {
        mDataBinding.lrcView.updateTime(currentPosition);
    }
}
