/*
 * Keeps one shared MediaPlayer for audio and drives it from either a list of IMusic entries or a
 * single URL. It reports to whichever IUIChangeLisentner currently owns playback. The play methods
 * pick the first playable entry and pass its URL to playMusic. playMusic either builds a new
 * player (network URLs prepare in the background, local files start at once) or toggles pause and
 * start on the player already loaded. Player callbacks go through changeState, which tells the
 * listener about each change and runs a one-second Handler loop that reports progress only while
 * PLAYING. Completion and errors move on through next() unless a single URL is playing, and
 * release() tears everything down only when called with the current listener.
 */
package com.telrolin.telrolin.common.media.play.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.data.CacheData;
import com.telrolin.telrolin.common.data.res.IMusic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * 需要的功能：
 *  1、播放网络音乐
 *  2、通知UI更新（通过监听器，但是用eventBus更好）
 *  3、播放需要可以在Activity、Fragment和自定义View中调用，实现在任意地方都可以动态改变播放状态，包括进度
 *  4、切同一个播放地址时，无需重新播放，设置好就直接开始播放
 *
 */
//1.点击播放
//2.播放
//3.暂停
public class MediaManager implements IMediaLisentner {
    public final static String TAG = "MediaManager";
    /**
     * Created lazily by getInstance(); every caller shares this one object, so the player, list,
     * index and listener below are global state.
     */
    private static MediaManager instance;
    private MediaPlayer mMediaPlayer;
    /**
     * The one UI that owns playback; release() acts only when handed this same object, and
     * callbacks skip it when null.
     */
    private IUIChangeLisentner mUiChangeLisentner;
    // 当前播放状态
    private int mCurrentState;
    // 当前缓冲百分比
    private int mCurrentBufferPercentage;
    //是否能暂停
    private boolean mCanPause;
    // 是否能向后退
    private boolean mCanSeekBack;
    // 是否能向前进
    private boolean mCanSeekForward;

    private String currentPlayUrl;
    /**
     * Held by reference: play compares lists with != rather than equals, so passing the same List
     * object keeps the saved index, while an equal copy counts as a new list.
     */
    private List<? extends IMusic> list;
    /**
     * Position in list of the entry being played; next() and pre() step it, and play may move it
     * further to skip entries without a URL.
     */
    private int index = 0;
    //用于定时更新进度条
    private Handler mHandler;
    /**
     * True after play(String, ...), which makes completion and errors stop instead of moving on;
     * every list play sets it back to false.
     */
    private boolean singleSong;

    private  MediaManager() {

    }

    /**
     * 得到单例
     */
    public static MediaManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    public IUIChangeLisentner getUiChangeLisentner() {
        return mUiChangeLisentner;
    }

    /**
     * Plays the list held by CacheData; the -1 index passed on resumes the saved index when it is
     * the same list object.
     */
    public void play(IUIChangeLisentner changeLisentner) {
        CacheData cacheData = CacheData.getInstance();
        List<? extends IMusic> list = cacheData.getPlayList();
        play(list, changeLisentner);
    }

    /**
     * 对于每一个UI，根据当前在运行的列表更改相对应的UI
     * @param changeLisentner 新的监听器
     */
    public void updateUI(IUIChangeLisentner changeLisentner) {
        // Swaps the listener without releasing the player, then replays the index, state and
        // position, so the new UI matches what is already loaded.
        mUiChangeLisentner = changeLisentner;
        mUiChangeLisentner.onPlayMusic(index);
        mUiChangeLisentner.onStateChange(-1, mCurrentState);
        currentTime();
    }

    /**
     * 根据索引播放音乐，这种情况下和用list差不多
     * @param list 列表
     * @param index 音乐索引
     * @param changeLisentner 更改UI的监听器
     */
    public void play(List<? extends IMusic> list, int index, IUIChangeLisentner changeLisentner) {
        singleSong = false;
        // A null or empty list returns before any other change; only singleSong, cleared just
        // above, has been touched.
        if (list == null || list.isEmpty()) {
            return;
        }
        //当前列表不是新设置的列表，重新设置列表
        boolean reset = this.list != list;
        if (reset) this.list = list;
        else if (index == -1) {
            //列表相同，且次索引为-1，则按上次播放的索引播放
            index = this.index;
        }

        // Out-of-range indexes, including the -1 kept for a new list, fall back to the first
        // entry; for example, index 5 in a 3-entry list becomes 0.
        if (index >= list.size()) index = 0;
        if (index < 0) index = 0;

        String playUrl = null;
        //从索引处开始获取第一首可以播放的音乐
        for (int i = index; i < list.size(); i++) {
            IMusic iMusic = list.get(i);
            if (iMusic != null) {
                playUrl = iMusic.getPlayUrl();
                if (!TextUtils.isEmpty(playUrl)) {
                    index = i;
                    break;
                }
            }
        }
        // Stored even when no URL was found, so next() and pre() then step from the requested
        // index.
        this.index = index;
        if (TextUtils.isEmpty(playUrl)) {
            //该列表没有可以播放的URL
            changeState(STATE_ERROR);
        } else playMusic(playUrl, changeLisentner, index);
    }

    /**
     * 播放音乐
     * @param list 指定播放列表
     * @param changeLisentner 改变UI的监听器
     */
    public void play(List<? extends IMusic> list, IUIChangeLisentner changeLisentner) {
        play(list, -1, changeLisentner);
    }

    /**
     * 根据url播放
     * @param url  播放地址
     * @param changeLisentner 改变UI的监听器
     */
    public void play(String url, IUIChangeLisentner changeLisentner) {
        singleSong = true;
        // -1 as playIndex selects the equals comparison in playMusic, since there is no list entry
        // whose own string could be matched.
        playMusic(url, changeLisentner, -1);
    }

    /**
     * 下一首
     * @return 是否有下一首
     */
    public boolean next() {
        // Checks only index + 1; play may still skip further ahead past entries without a URL, or
        // end in STATE_ERROR if none follow.
        if (list != null && index + 1 < list.size()) {
            index++;
            play(list, index, mUiChangeLisentner);
            return true;
        }else {
            ToastUtils.show("沒有下一首了");
            return false;
        }
    }
    /**
     * 上一首
     */
    public void pre() {
        // An index above 0 can only come from a list play, so list is set whenever this branch
        // steps back.
        if (index - 1 >= 0) {
            index--;
            play(list, index, mUiChangeLisentner);
        }else {
            ToastUtils.show("沒有上一首了");
        }
    }

    /**
     *
     * @param playUrl 可以播放的url
     * @param changeLisentner 改变的监听器
     * @param playIndex 需要回调的index
     */
    private void playMusic(String playUrl, IUIChangeLisentner changeLisentner, int playIndex) {

        //是否是同一地址？是：1.UI监听器同一则已经在播放或已经暂停  2.UI监听器不同则直接重新设置监听器
        //   否：释放旧地址（如果在播放）
        // A URL played alone is the same song when equal; a list entry only when it is that entry's
        // own string, so next and previous restart even where two entries share a URL.
        boolean sameUrl = playIndex == -1 ? TextUtils.equals(this.currentPlayUrl, playUrl) : this.currentPlayUrl == playUrl;
        if (!sameUrl) {//如果前后点的播放地址不同（不同首歌），则释放，再准备
            // Passes the current listener so release's owner check passes and the old player is
            // torn down; release also clears currentPlayUrl, which is why the new URL is stored
            // only after initMediaPlayer.
            release(mUiChangeLisentner);
            //改变监听器
            mUiChangeLisentner = changeLisentner;
            changeState(STATE_PREPARING);
            initMediaPlayer(playUrl);
            currentPlayUrl = playUrl;
            // Only list plays report an index; play(String, ...) passes -1 and gets no onPlayMusic
            // call.
            if (playIndex != -1) changeLisentner.onPlayMusic(playIndex);
        }
        // Three outcomes. A different UI takes over and starts the loaded track if it is not
        // playing. The same UI on the same playing URL pauses it. Otherwise start() runs, which
        // does nothing while a new network player is PREPARING or a local file is already PLAYING.
        if (mUiChangeLisentner != changeLisentner) {
            //UI监听器不同一，则更新界面其他状态
            updateUI(changeLisentner);
            if (!isPlaying()) {
                //该URL还没有被播放则开始
                start();
            }
        }else if (sameUrl && isPlaying()) pause();
        else start();
    }

    /**
     * Progress tick on mHandler. It reposts itself every 1000 ms while updateTime() reports
     * playback, and the first false clears all pending posts and ends the loop.
     */
    private Runnable countProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (updateTime()) {
                mHandler.postDelayed(this, 1000);
            }else {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    private void startCount() {
        if (mHandler != null) {
            // Clearing first leaves at most one tick loop, even when start() and changeState both
            // call this for the same change.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(countProgressRunnable);
        }
    }

    private void stopCount() {
        if (mHandler != null) {
            // Removes only the tick runnable, unlike startCount and release, which clear every
            // message.
            mHandler.removeCallbacks(countProgressRunnable);
        }
    }

    private boolean updateTime() {
        // Returning false is what stops the tick loop, so a paused player or a missing listener
        // ends it.
        if (mMediaPlayer == null || !mMediaPlayer.isPlaying() || mUiChangeLisentner == null) return false;
            int currentPosition = mMediaPlayer.getCurrentPosition();
            int totalDuration = mMediaPlayer.getDuration();
            // Whole percent of the track: 30000 ms into 120000 ms gives 25. A zero duration is
            // replaced by 1 to avoid dividing by zero, and currentPosition * 100 stays within int
            // range only below 21474837 ms.
            int progress = currentPosition * 100 / (totalDuration == 0 ? 1:totalDuration);
            String currentStr = PlayMediaUtil.stringForTime(currentPosition);
            String totalStr = PlayMediaUtil.stringForTime(totalDuration);
            mUiChangeLisentner.onProgressChange(
                    progress, currentStr, totalStr);
        return true;
    }

    private void currentTime() {
        // One-off form of updateTime that also reports while paused, so updateUI can show the
        // position of a track that is not playing.
        if (mMediaPlayer != null && mUiChangeLisentner != null) {
            int currentPosition = mMediaPlayer.getCurrentPosition();
            int totalDuration = mMediaPlayer.getDuration();
            int progress = currentPosition * 100 / (totalDuration == 0 ? 1:totalDuration);
            String currentStr = PlayMediaUtil.stringForTime(currentPosition);
            String totalStr = PlayMediaUtil.stringForTime(totalDuration);
            mUiChangeLisentner.onProgressChange(
                    progress, currentStr, totalStr);
        }
    }

    /**
     * 初始化MediaPlayer
     * @param playUrl 播放地址
     */
    private void initMediaPlayer(String playUrl) {
        // A fresh Handler per player, bound to the calling thread's Looper, so playback must begin
        // on a thread that has one.
        mHandler = new Handler();
        mMediaPlayer = new MediaPlayer();
        // The new player is not prepared yet, so buffering and the pause and seek flags start
        // cleared until onPrepared or the local-file branch sets them.
        mCurrentBufferPercentage = 0;
        mCanPause = mCanSeekBack = mCanSeekForward = false;
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        try {
            // Network sources prepare in the background and start in onPrepared; local paths
            // prepare on this thread, blocking until ready, and start right away.
            if (isNetworkUrl(playUrl)) {
                mMediaPlayer.setDataSource(playUrl);
                mMediaPlayer.prepareAsync();
            }else {//本地文件
                File file = new File(playUrl);
                FileInputStream fileInputStream = new FileInputStream(file);
                mMediaPlayer.setDataSource(fileInputStream.getFD());
                // The player keeps its own reference to the descriptor once setDataSource returns,
                // so the stream can be closed here.
                fileInputStream.close();
                mMediaPlayer.prepare();
                mCanPause = mCanSeekBack = mCanSeekForward = true;
                mMediaPlayer.start();
                changeState(STATE_PLAYING);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "initMediaPlayer() called with: url = [" + playUrl + "]");
            // Tears down the half-built player through the current listener so the owner check
            // passes; the state then ends at STATE_ERROR.
            release(mUiChangeLisentner);
            changeState(STATE_ERROR);
        }

    }

    private boolean isNetworkUrl(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) return false;
        // Any string starting with http, https included, is streamed; anything else, such as
        // /sdcard/a.mp3, is opened as a file path.
        return playUrl.startsWith("http");
    }

    public void release(IUIChangeLisentner changeLisentner) {
        Log.e(TAG, "release1() called with: changeLisentner = [1]");
        // Cleared before the owner check, so even a call from a UI that does not own playback
        // makes the next play of the same URL rebuild the player.
        currentPlayUrl = null;
        // Only the owning listener may stop playback; any other caller returns here with the
        // player untouched.
        if (mUiChangeLisentner != changeLisentner) return;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Sent before the listener is dropped, so the owning UI hears the move to IDLE.
        changeState(STATE_IDLE);
        if (mUiChangeLisentner != null) {
            mUiChangeLisentner = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
        }
    }

    private void changeState(int state) {
        Log.e(TAG, "changeState() called with: state = [" + state + "]");
        if (mUiChangeLisentner != null){
            // The listener gets the old and new states before mCurrentState is overwritten.
            mUiChangeLisentner.onStateChange(mCurrentState, state);
        }
        mCurrentState = state;
        // Only PLAYING runs the progress tick; every other state, including PREPARING while
        // rebuffering, stops it.
        if (mCurrentState == STATE_PLAYING) {
            startCount();
        }else {
            stopCount();
        }
    }

    /**
     * 拖曳播放进度
     * @param progress 百分比
     */
    public void seekToProgress(int progress) {
        if (mMediaPlayer != null) {
            // Percent to milliseconds: 50 on a 200000 ms track seeks to 100000.
            int seekToDuration = progress * getDuration() / 100;
            seekTo(seekToDuration);
        }
    }

    //<editor-fold desc="MediaPlayer handler">

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Kept for getBufferPercentage as well as forwarded.
        mCurrentBufferPercentage = percent;
        if (mUiChangeLisentner != null) mUiChangeLisentner.onBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e(TAG,"onCompletion: " + PlayMediaUtil.stringForTime(getCurrentPosition()));
        // Rewinds first, so a later start() replays from the beginning.
        mp.seekTo(0);
        // COMPLETED is reported first, then a list moves on through next(). With no next entry, or
        // for a single URL, the state settles on IDLE, which start() accepts for replay from the
        // rewound position.
        changeState(STATE_PLAYBACK_COMPLETED);

        if (!singleSong) {
            boolean hasNext = next();
            if (!hasNext) changeState(STATE_IDLE);
        }else changeState(STATE_IDLE);

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError() called with: mp = [" + PlayMediaUtil.stringForTime(getCurrentPosition()) + "], what = [" + what + "], extra = [" + extra + "]");
        // Returning true marks the error handled, so MediaPlayer does not follow it with
        // onCompletion; a list tries the next entry and releases only when none is left.
        changeState(STATE_ERROR);
        if (singleSong) {
            release(mUiChangeLisentner);
            return true;
        }
        boolean hasNext = next();
        if (!hasNext) {
            release(mUiChangeLisentner);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onInfo() called with: mp = [" + mp + "], what = [" + what + "], extra = [" + extra + "]");
        // After completion, buffering notices are ignored so they cannot pull the state back to
        // PREPARING or PLAYING.
        if (mCurrentState == MediaState.STATE_PLAYBACK_COMPLETED) {

        }else {
            switch (what){
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Rebuffering reuses PREPARING, which stops the progress tick until buffering
                    // ends.
                    changeState(STATE_PREPARING);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Only a state still in PREPARING moves to PLAYING; a PAUSED set during
                    // buffering is left as it is.
                    if (mCurrentState == MediaState.STATE_PREPARING) {
                        //缓冲完成再置为正播放状态，之前因为缓冲起来的，所以不用置为正播放状态，在onPrepared方法就可以了
                        changeState(STATE_PLAYING);
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e(TAG, "onPrepared() called with: mp = [" + mp + "]");
        //准备就绪可播放了，全部设置为可控状态
        mCanPause = mCanSeekBack = mCanSeekForward = true;
        //如果不是暂停状态
        if (mCurrentState != STATE_PAUSED) {
            // A pause() made while preparing set PAUSED, so the prepared player waits for start(),
            // which then finds mCanPause true and starts it.
            mp.start();
            changeState(STATE_PLAYING);
        }
    }


    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.e(TAG, "onSeekComplete() called with: mp = [" + mp + "]");
    }
    //</editor-fold>

    //<editor-fold desc="MediaPlayerControl interface">
    @Override
    public void start() {
        if (mMediaPlayer == null) return;
        // Resumes from paused, or replays once completed (completion ends in IDLE); from PREPARING
        // the start happens in onPrepared, so a pause made before onPrepared goes back to PREPARING.
        if (mCurrentState == STATE_PAUSED && !mCanPause) {
            changeState(STATE_PREPARING);
        } else if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_PLAYBACK_COMPLETED || mCurrentState == STATE_IDLE) {
            mMediaPlayer.start();
            Log.e(TAG, "start: " );
            changeState(STATE_PLAYING);
            startCount();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer == null) return;
        // Only PLAYING touches the player; PREPARING just records PAUSED so that onPrepared will
        // not start it.
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            changeState(STATE_PAUSED);
            stopCount();
        }
        if (mCurrentState == STATE_PREPARING) {
            changeState(STATE_PAUSED);
        }
    }

    @Override
    public int getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();

    }

    @Override
    public int getCurrentPosition() {
        return mMediaPlayer == null ? 0 :  mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        if (mMediaPlayer != null) mMediaPlayer.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer == null ? false : mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Reports the last onBufferingUpdate value, or 0 when no player exists.
        return mMediaPlayer == null ? 0 : mCurrentBufferPercentage;
    }

    @Override
    public boolean canPause() {
        return mCanPause;
    }


    @Override
    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    //</editor-fold>

    public static boolean isPlaying(int mAudioState) {
        // Unlike the instance isPlaying(), which asks the player, this counts PREPARING and
        // PREPARED as playing too; PAUSED, COMPLETED, IDLE and ERROR give false.
        return mAudioState == STATE_PLAYING || mAudioState == STATE_PREPARED || mAudioState == STATE_PREPARING;
    }
}
