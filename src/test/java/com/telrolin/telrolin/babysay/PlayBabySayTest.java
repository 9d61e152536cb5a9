/*
 * Robolectric tests open the play pages for a baby-say through Router.toPlayBabySay and check,
 * against a ServerStub with one logged-in user, what each control writes to the server and what
 * the page hands back. Videos and seed comments go through the DataApi client, whose calls reach
 * the same ServerStub, so they appear in the page. Playback runs on ShadowMediaPlayer with a
 * registered one-second duration, and idling the main looper past it fires the end-of-play reward.
 * A third test drives the comment dialog on its own.
 */
package com.telrolin.telrolin.babysay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.home.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.row;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching and listening to a baby-say: play count, like, collect, comments (paged, liked,
 * written), share and the reward at the end; the comment dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBabySayTest {

    private ServerStub server;
    private DataApi api;
    private Activity from;

    @Before
    public void setUp() {
        server = Pages.serverWithUser("13800000000");  // user 1
        // Same client the app uses, so seeding through it writes the rows the pages later read.
        api = RetrofitClient.getDataApi();
        // A plain activity used only as the caller that Router starts pages from.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BabySayVideo video(String id) {
        // Searches only the first page of the newest-first list, so a video not on that page fails
        // the test with its id.
        for (BabySayVideo v : api.selectVideoFileNewListByPage("1").blockingFirst().getData()) {
            if (v.getId().equals(id)) {
                return v;
            }
        }
        throw new AssertionError(id);
    }

    private Activity play(BabySayVideo video, String path) {
        // Registers a 1000 ms clip for the video's file so the shadow player can prepare and later
        // complete it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoFile()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The 3 is the caller's list position; the page returns it as "dataPosition" when closed.
        Router.toPlayBabySay(from, video, 3);
        Intent intent = nextStarted();
        // Which page opens depends on the video: id "1" opens the video page and id "5" the audio
        // page.
        assertEquals(path, intent.getStringExtra("KEY_FRAGMENT_NAME"));
        return Pages.open(intent);
    }

    private int count(String table, String... pairs) {
        // pairs alternates column and value; all pairs must match for a row to count.
        return server.where(table, pairs).size();
    }

    @Test
    public void watchVideoWithLikeCollectCommentsShareAndReward() {
        for (int i = 0; i < 11; i++) {  // 13 comments: a page of 10, then 3
            api.addDubbingComment("1", "评论" + i).blockingFirst();
        }
        final Activity act = play(video("1"), "/fragment/playVideo");
        final RecyclerView rv = act.findViewById(R.id.recyclerView);
        // Position 12 is the footer; laying it out loads the last three comments.
        waitFor(() -> rv.getAdapter().getItemCount() == 13);  // publisher, title, 10, footer
        row(rv, 12);
        waitFor(() -> rv.getAdapter().getItemCount() == 16);  // all 13 comments

        ((CheckBox) row(rv, 2).findViewById(R.id.cb_zan)).performClick();  // like the newest comment
        waitFor(() -> count("commentLikes", "customerId", "1") == 1);

        // Scoping to the bottom bar avoids matching the same ids inside comment rows.
        View bar = (View) act.findViewById(R.id.tv_commit).getParent();
        CheckBox zan = bar.findViewById(R.id.cb_zan);
        CheckBox love = bar.findViewById(R.id.cb_love);
        zan.performClick();
        // The dubbing already had one like from someone else, so liking makes 2 and unliking goes
        // back to 1.
        waitFor(() -> count("dubbingLikes", "dubbingId", "1") == 2);
        zan.performClick();
        waitFor(() -> count("dubbingLikes", "dubbingId", "1") == 1);
        love.performClick();
        waitFor(() -> count("dubbingCollects", "dubbingId", "1", "customerId", "1") == 1);

        act.findViewById(R.id.start).performClick();  // plays: count sent when prepared
        // Preparing counts exactly one play, raising the seeded count to 36.
        waitFor(() -> "36".equals(ServerStub.str(server.find("dubbings", "id", "1"), "playCount")));
        // Two seconds of idle run past the one-second clip, so completion fires and the reward is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // ends: the reward
        // The reward is a type "3" score whose source is the dubbing id.
        waitFor(() -> count("scores", "customerId", "1", "type", "3", "source", "1") == 1);

        act.findViewById(R.id.ib_share).performClick();
        // Sharing starts a chooser; the send intent is wrapped inside it under EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with a link carrying the dubbing id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("dubbingId=1"));

        act.findViewById(R.id.tv_commit).performClick();
        Intent comment = nextStarted();
        assertEquals("/dialog/commentBabysay", comment.getStringExtra("KEY_FRAGMENT_NAME"));
        // Stands in for the dialog's reply, which carries the text under "comment".
        shadowOf(act).receiveResult(comment, Activity.RESULT_OK, new Intent().putExtra("comment", "新评论"));
        // One more comment row than the 16 shown before.
        waitFor(() -> rv.getAdapter().getItemCount() == 17);
        assertEquals(14, count("comments", "dubbingId", "1"));

        act.onBackPressed();  // hands the changed counts back for request 104
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        BabySayVideo back = shadowOf(act).getResultIntent().getParcelableExtra("videoBean");
        // The position passed in when the page was opened comes back unchanged.
        assertEquals(3, shadowOf(act).getResultIntent().getIntExtra("dataPosition", -1));
        assertTrue(back.isCollect());
        // Counts reflect this session: collected once, liked and unliked by this user, and one
        // comment added to 13.
        assertEquals(1, back.getCollectCount());
        assertEquals(1, back.getLikeCount());
        assertEquals(14, back.getCommentCount());
    }

    @Test
    public void listenToAudioCountsOnePlayAndRewardsAtTheEnd() {
        // Video "5" routes to the audio page.
        Activity act = play(video("5"), "/fragment/playAudio");
        act.findViewById(R.id.btn_play).performClick();
        // The first play adds one to the stored count.
        waitFor(() -> "14".equals(ServerStub.str(server.find("dubbings", "id", "5"), "playCount")));
        act.findViewById(R.id.btn_play).performClick();  // pause
        act.findViewById(R.id.btn_play).performClick();  // goes on: no second count
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> count("scores", "customerId", "1", "type", "3", "source", "5") == 1);
        // Pausing and resuming did not send a second count; it is still 14 after the reward.
        assertEquals("14", ServerStub.str(server.find("dubbings", "id", "5"), "playCount"));
        // it has no comments: no empty view lies over the player
        assertEquals(1, ((ViewGroup) Pages.page(act).getView().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void commentDialogRefusesAnEmptyComment() {
        Router.toCommentBabySay(from);
        Activity dialog = Pages.open(nextStarted());
        // An empty comment is refused with a toast and the dialog stays open.
        dialog.findViewById(R.id.tv_publish).performClick();
        assertEquals("请填写评论!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("好听");
        dialog.findViewById(R.id.tv_publish).performClick();
        // With text, the dialog finishes and returns the text under "comment".
        assertTrue(dialog.isFinishing());
        assertEquals("好听", shadowOf(dialog).getResultIntent().getStringExtra("comment"));
    }
}
