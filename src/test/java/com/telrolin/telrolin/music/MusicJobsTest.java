package com.telrolin.telrolin.music;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.CacheData;
import com.telrolin.telrolin.common.media.play.audio.MediaManager;
import com.telrolin.telrolin.home.Pages;
import com.telrolin.telrolin.host.HostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music tab (categories, play list, play bar), playing a song with its lyrics, against the
 * server stand-in; the songs play for 20 s on the shadow MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {

    /**
     * Reset in setUp before each test; the playlists helper reads its tables.
     */
    private ServerStub server;

    @Before
    public void setUp() {
        ServerStub.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        server = Pages.serverWithUser(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MediaInfo(20000, 0) gives each source a duration of 20000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    @After
    public void tearDown() {
        // Stops and releases the shared player, so a song left playing does not leak into the next
        // test.
        MediaManager.getInstance().release(MediaManager.getInstance().getUiChangeLisentner());
    }

    /** The music tab, hosted as the main screen hosts it. */
    static Activity tab() {
        // HostActivity.getFirstFragment returns this static field during setup, so it must be set
        // before the activity is built.
        HostActivity.first = new MusicListFragment();
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /** The row at the adapter position (0 banner, 1 categories, then the songs), bound. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Returns null while the adapter is still short of items, so callers inside waitFor keep
        // polling instead of failing.
        if (list.getAdapter().getItemCount() <= position) {
            return null;
        }
        View row = Pages.row(list, position);
        // Executing pending bindings writes the bound values into the row's views before the test
        // reads them. Rows without a binding are returned as they are.
        if (DataBindingUtil.getBinding(row) != null) {
            DataBindingUtil.getBinding(row).executePendingBindings();
        }
        return row;
    }

    static String name(Activity activity, int position) {
        View row = row(activity, position);
        // A missing row or name view yields null rather than throwing, which keeps name usable as
        // a polling condition.
        TextView name = row == null ? null : (TextView) row.findViewById(R.id.tv_name);
        return name == null ? null : String.valueOf(name.getText());
    }

    /** A text of the play bar (the rows have a tv_time too). */
    static String text(Activity activity, int id) {
        // Searching from tv_total's parent keeps findViewById inside the play bar.
        View bar = (View) activity.findViewById(R.id.tv_total).getParent();
        return String.valueOf(((TextView) bar.findViewById(id)).getText());
    }

    static boolean shows(View view, String text) {
        // The search is depth-first over the whole view tree. contentEquals compares the text as a
        // CharSequence, so spans or builders still match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int playlists() {
        return server.table("playlists").size();
    }

    @Test
    public void tabListsCategoriesAndCollectsIntoThePlayListItPlays() {
        // logged out the play list fails: the tab lists the songs all the same, the bar asks to choose
        final Activity tab = tab();
        // Row 2 is the first song. Its name appears only after the list loads, even though the
        // logged-out play-list request fails.
        waitFor(() -> "小星星".equals(name(tab, 2)));
        assertEquals("两只老虎", name(tab, 3));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_choose).getVisibility());

        // Logging in mid-test and then tapping rb_2 in the categories row reloads the songs. The
        // first song then shows the English name.
        Pages.serverWithUser("13800000000");
        row(tab, 1).findViewById(R.id.rb_2).performClick();
        waitFor(() -> "Twinkle Twinkle Little Star".equals(name(tab, 2)));
        assertTrue(CacheData.getInstance().getPlayList().isEmpty());

        // the star turns on a tap, and back on the next
        View star = row(tab, 2).findViewById(R.id.btn_collect);
        star.performClick();
        assertTrue(((Checkable) star).isChecked());
        // The star flips at once on the tap, but the server row appears only after the request
        // finishes, so the test waits for it.
        waitFor(() -> playlists() == 1);
        // The stored row names the song that was tapped. The play bar then shows that song and a
        // total of one.
        assertEquals("3", server.table("playlists").get(0).get("musicId").getAsString());
        assertEquals("Twinkle Twinkle Little Star", text(tab, R.id.tv_time));
        assertEquals("共1首", text(tab, R.id.tv_total));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_choose).getVisibility());

        tab.findViewById(R.id.iv_music_play).performClick();
        // Playback starts asynchronously after the play-bar tap, so the test waits on MediaManager
        // before checking the button.
        waitFor(() -> MediaManager.getInstance().isPlaying());
        assertTrue(((Checkable) tab.findViewById(R.id.iv_music_play)).isChecked());

        star.performClick();
        assertFalse(((Checkable) star).isChecked());
        // Tapping the star again removes the server row and empties the cached play list, and the
        // bar goes back to asking for a choice.
        waitFor(() -> playlists() == 0);
        assertTrue(CacheData.getInstance().getPlayList().isEmpty());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_choose).getVisibility());
    }

    /** Taps a song of the tab's first category and opens the player page it routes to. */
    static Activity player(int position) {
        final Activity tab = tab();
        // Songs start at position 2, after the banner and categories rows, and the list loads
        // asynchronously.
        waitFor(() -> name(tab, position) != null);
        row(tab, position).performClick();
        // The tap routes through ARouter, so nextStarted waits for the intent before open hosts
        // the player page.
        Activity play = Pages.open(Pages.nextStarted());
        waitFor(() -> MediaManager.getInstance().isPlaying());
        return play;
    }

    static boolean playing(Activity play) {
        // The play checkbox's checked state is how the page shows playing or paused.
        return ((CheckBox) play.findViewById(R.id.btn_play)).isChecked();
    }

    @Test
    public void playsPreviousNextPausesResumesAndRewardsTheEnd() {
        Pages.serverWithUser("13800000000");
        final Activity play = player(2);
        View decor = play.getWindow().getDecorView();
        assertTrue(shows(decor, "小星星"));
        assertTrue(playing(play));

        // Pausing and resuming take effect at once, so no wait is needed; switching songs below
        // does need one while the new source prepares.
        play.findViewById(R.id.btn_play).performClick();
        assertFalse(MediaManager.getInstance().isPlaying());
        assertFalse(playing(play));
        play.findViewById(R.id.btn_play).performClick();
        assertTrue(MediaManager.getInstance().isPlaying());

        play.findViewById(R.id.btn_next).performClick();
        waitFor(() -> MediaManager.getInstance().isPlaying());
        assertTrue(shows(decor, "两只老虎"));
        play.findViewById(R.id.btn_pre).performClick();
        waitFor(() -> MediaManager.getInstance().isPlaying());
        assertTrue(shows(decor, "小星星"));

        // at the end: the reward pop-up, then the next song
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        waitFor(() -> MediaManager.getInstance().isPlaying());
        assertTrue(shows(decor, "两只老虎"));
    }

    /** A touch at the centre of the view; whether the view took it. */
    static boolean touch(View view, int action) {
        // Down time and event time are both now, and the point is the view's centre. The boolean
        // from dispatchTouchEvent is whether the view consumed the event.
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        return view.dispatchTouchEvent(event);
    }

    @Test
    public void lyricsFollowThePlayTimeAndATapSeeksToItsLine() {
        Pages.serverWithUser("13800000000");
        final Activity play = player(2);
        // a press on the lyrics is taken once they are shown
        final View lrc = play.findViewById(R.id.lrcView);
        // Repeats ACTION_DOWN until the lyrics view consumes it, meaning its lines are loaded. The
        // cancel then ends that press.
        waitFor(() -> touch(lrc, MotionEvent.ACTION_DOWN));
        touch(lrc, MotionEvent.ACTION_CANCEL);
        // song1.lrc: 0, 4, 8 and 16 s ("[00:08.00][00:16.00]..."), 12 s; at 9 s the 8 s line is centred
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        // Advancing 9.5 s puts the 8 s line in the centre, so a down followed by an up seeks to
        // 8000 ms. The small allowance up to 8500 covers time the looper runs afterwards.
        touch(lrc, MotionEvent.ACTION_DOWN);
        touch(lrc, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        int position = MediaManager.getInstance().getCurrentPosition();
        assertTrue(String.valueOf(position), position >= 8000 && position < 8500);
    }
}
