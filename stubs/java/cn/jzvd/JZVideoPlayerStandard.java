/*
 * Stand-in for JiaoZiVideoPlayer 6.2's cn.jzvd.JZVideoPlayerStandard (vendor code not served
 * here): JZVideoPlayer with a title, thumbnail, full-screen button and control bars, found by the
 * id names title, thumb, fullscreen, layout_top, layout_bottom, loading, bottom_progress,
 * retry_layout in the app's layout. Each state shows its controls and start image.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Unlike the library's JZVideoPlayerStandard, this stub is abstract and does not inflate a layout
 * of its own: it looks its views up by id name in the app's layout, so any view the layout lacks
 * stays null and is skipped.
 */
public abstract class JZVideoPlayerStandard extends JZVideoPlayer {

    public TextView titleTextView;
    public ImageView thumbImageView;
    public ImageView fullscreenButton;
    public View topContainer;
    public View bottomContainer;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public View retryLayout;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        titleTextView = findViewByName("title");
        thumbImageView = findViewByName("thumb");
        fullscreenButton = findViewByName("fullscreen");
        topContainer = findViewByName("layout_top");
        bottomContainer = findViewByName("layout_bottom");
        loadingProgressBar = findViewByName("loading");
        bottomProgressBar = findViewByName("bottom_progress");
        retryLayout = findViewByName("retry_layout");
        if (thumbImageView != null) thumbImageView.setOnClickListener(this);
        if (fullscreenButton != null) fullscreenButton.setOnClickListener(this);
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        if (titleTextView != null && objects != null && objects.length > 0 && objects[0] != null) {
            titleTextView.setText(objects[0].toString());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == thumbImageView && currentState == CURRENT_STATE_NORMAL && getCurrentUrl() != null) {
            startVideo();
        } else if (v == fullscreenButton) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                startWindowFullscreen();
            }
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // While playing, the controls stay shown here; the library hides them after a delay, which
        // this stub never does.
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        if (bottomProgressBar != null && progress != 0) bottomProgressBar.setProgress(progress);
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        setVisibility(topContainer, topCon);
        setVisibility(bottomContainer, bottomCon);
        setVisibility(startButton, startBtn);
        setVisibility(loadingProgressBar, loadingPro);
        setVisibility(thumbImageView, thumbImg);
        setVisibility(bottomProgressBar, bottomPro);
        setVisibility(this.retryLayout, retryLayout);
    }

    /**
     * The start button's look follows the state; the app's players override this with their own
     * images.
     */
    public void updateStartImage() {
        if (startButton != null) {
            // The library sets a pause, play or replay image for each state; this stub only marks
            // the button selected while playing.
            startButton.setSelected(currentState == CURRENT_STATE_PLAYING);
        }
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }
}
