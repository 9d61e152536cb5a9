/*
 * Stand-in for JiaoZiVideoPlayer 6.2's cn.jzvd.JZVideoPlayer (vendor code not served here): the
 * player view with its state machine (normal, preparing, playing, pause, complete, error), one
 * current player at a time, playing through JZMediaManager's android.media.MediaPlayer. Views are
 * found by their id names (start, bottom_seek_progress, current, total) in the app's layout.
 */
package cn.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * The library's state 2, preparing while the URL changes, has no constant here.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int ON_CLICK_START_ICON = 0;
    public static final int ON_CLICK_PAUSE = 3;
    public static final int ON_CLICK_RESUME = 4;
    public static final int ON_AUTO_COMPLETE = 6;

    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;

    /**
     * The player that owns the media engine now.
     */
    static JZVideoPlayer current;

    public int currentState = -1;
    public int currentScreen = -1;
    public Object[] dataSourceObjects;
    public int currentUrlMapIndex = 0;
    public Object[] objects;

    public ImageView startButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                setProgressAndText(progress, position, duration);
                handler.postDelayed(this, 300);
            }
        }
    };

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewByName("start");
        progressBar = findViewByName("bottom_seek_progress");
        currentTimeTextView = findViewByName("current");
        totalTimeTextView = findViewByName("total");
        if (startButton != null) startButton.setOnClickListener(this);
        if (progressBar != null) progressBar.setOnSeekBarChangeListener(this);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    public void setUp(String url, int screen, Object... objects) {
        setUp(new Object[]{url}, 0, screen, objects);
    }

    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        if (this.dataSourceObjects != null && getCurrentUrl() != null && dataSourceObjects != null
                && getCurrentUrl().equals(String.valueOf(dataSourceObjects[defaultUrlMapIndex]))) {
            return;
        }
        if (current == this) {
            releaseAllVideos();
        }
        this.dataSourceObjects = dataSourceObjects;
        this.currentUrlMapIndex = defaultUrlMapIndex;
        this.currentScreen = screen;
        this.objects = objects;
        onStateNormal();
    }

    public String getCurrentUrl() {
        if (dataSourceObjects == null || currentUrlMapIndex >= dataSourceObjects.length
                || dataSourceObjects[currentUrlMapIndex] == null) {
            return null;
        }
        return String.valueOf(dataSourceObjects[currentUrlMapIndex]);
    }

    public void startVideo() {
        releaseAllVideos();
        current = this;
        onStatePreparing();
        JZMediaManager.instance().jzMediaInterface.prepare(getCurrentUrl());
    }

    void onPrepared() {
        onStatePrepared();
        onStatePlaying();
    }

    void onAutoCompletion() {
        onEvent(ON_AUTO_COMPLETE);
        onStateAutoComplete();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
        JZUtils.saveProgress(getContext(), getCurrentUrl(), 0);
    }

    void onError(int what, int extra) {
        onStateError();
        if (current == this) {
            JZMediaManager.instance().jzMediaInterface.release();
        }
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        handler.removeCallbacks(progressTask);
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        setProgressAndText(0, 0, 0);
    }

    /**
     * Goes on from the position kept for this URL.
     */
    public void onStatePrepared() {
        long position = JZUtils.getSavedProgress(getContext(), getCurrentUrl());
        if (position > 0) {
            JZMediaManager.seekTo(position);
        }
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        handler.removeCallbacks(progressTask);
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        handler.removeCallbacks(progressTask);
        long duration = getDuration();
        setProgressAndText(100, duration, duration);
    }

    /**
     * The player lets go of the engine (another starts, or all are released); the position is
     * kept for a later start.
     */
    public void onCompletion() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JZUtils.saveProgress(getContext(), getCurrentUrl(), getCurrentPositionWhenPlaying());
        }
        onStateNormal();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            exitFullscreen();
        }
    }

    /**
     * Does nothing unless a subclass overrides it. The library also passes each event to the
     * listener set through setJzUserAction.
     */
    public void onEvent(int type) {
    }

    public long getCurrentPositionWhenPlaying() {
        if (current != this) {
            return 0;
        }
        return currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                ? JZMediaManager.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return current == this ? JZMediaManager.getDuration() : 0;
    }

    public void setProgressAndText(int progress, long position, long duration) {
        if (progressBar != null && progress != 0) progressBar.setProgress(progress);
        if (currentTimeTextView != null) currentTimeTextView.setText(JZUtils.stringForTime(position));
        if (totalTimeTextView != null) totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }

    @Override
    public void onClick(View v) {
        if (v != startButton || getCurrentUrl() == null) {
            return;
        }
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            // A start from the normal, error or complete state always reports ON_CLICK_START_ICON.
            // The library reports ON_CLICK_START_ERROR and ON_CLICK_START_AUTO_COMPLETE for the
            // last two.
            onEvent(ON_CLICK_START_ICON);
            startVideo();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onEvent(ON_CLICK_PAUSE);
            JZMediaManager.pause();
            onStatePause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onEvent(ON_CLICK_RESUME);
            JZMediaManager.start();
            onStatePlaying();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (current == this && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            JZMediaManager.seekTo(seekBar.getProgress() * getDuration() / 100);
        }
    }

    /**
     * Full screen here is the screen turned to FULLSCREEN_ORIENTATION; backPress turns it back.
     */
    public void startWindowFullscreen() {
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
    }

    void exitFullscreen() {
        currentScreen = SCREEN_WINDOW_NORMAL;
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
    }

    /**
     * True when the back press left a full-screen player.
     */
    public static boolean backPress() {
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            current.exitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Releases at once on every call. The library skips a release that comes within a short delay
     * after leaving full screen.
     */
    public static void releaseAllVideos() {
        JZVideoPlayer player = current;
        current = null;
        JZMediaManager.instance().jzMediaInterface.release();
        if (player != null) {
            player.onCompletion();
        }
    }

    public static void goOnPlayOnPause() {
        if (current != null && current.currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            current.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        if (current != null && current.currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.start();
            current.onStatePlaying();
        }
    }

    /**
     * A list row came back on screen: the player in it keeps its own state, nothing to do.
     */
    public static void onChildViewAttachedToWindow(View view, int jzvdId) {
    }

    /**
     * A list row left the screen: its player stops when it is the one playing.
     */
    public static void onChildViewDetachedFromWindow(View view) {
        if (current == null || current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        for (ViewParent parent = current.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == view) {
                releaseAllVideos();
                return;
            }
        }
        if (current == view) {
            releaseAllVideos();
        }
    }
}
