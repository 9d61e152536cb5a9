/*
 * Lists the scenes of episode 1 and checks that a tap opens the single-scene page with the row's
 * position. It then pads episode 1 with extra scenes and plays them all in a row, checking the
 * play count, paging, the award popup and that leaving stops the chain. Finally it reopens the
 * single-scene page saved earlier to collect the scene, see the record choice and return the
 * position as its result.
 */
package com.telrolin.telrolin.episode;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import java.time.Duration;

import com.google.gson.JsonObject;
import com.telrolin.frame.base.BaseActivity;
import com.telrolin.telrolin.common.base.CommonActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.media.play.media.Player;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.router.RouterPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerStub;

import static com.telrolin.telrolin.episode.EpisodeJobsTest.count;
import static com.telrolin.telrolin.episode.EpisodeJobsTest.row;
import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.open;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One episode's scenes, playing them all in a row, watching one scene (collect, the record choice).
 */
@RunWith(RobolectricTestRunner.class)
public class ScenePagesTest {

    @Test
    public void scenesPlayInARowAndOneSceneIsCollected() {
        final ServerStub server = EpisodeJobsTest.server();
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();

        // the scenes of episode 1; a scene opens for result 103 with its position
        Router.toEpsiodeChild(start, "1", "第一集");
        final Activity scenes = open(nextStarted());
        // Episode 1 has three scenes before any are added.
        waitFor(() -> count(scenes) == 3);
        row(scenes, 1).performClick();
        Intent one = nextStarted();
        assertEquals(RouterPath.PATH_PLAY_ONE_EPSIODE, one.getStringExtra(BaseActivity.KEY_FRAGMENT_NAME));
        // The single-scene intent is kept and opened at the end; its dataPosition of 1 is what the
        // page later returns.
        assertEquals(1, one.getIntExtra("dataPosition", -1));

        // playing all: a prepared scene counts a play; a second page loaded meanwhile leaves it in the
        // player; a finished one gives the award, the next plays; leaving at once plays no other
        for (int part = 3; part <= 11; part++) {
            // Inserts nine copies of scene 1 with parts 3 to 11, so the play-all list spans more
            // than one page.
            JsonObject scene = server.find("scenes", "id", "1").deepCopy();
            scene.remove("id");
            scene.addProperty("part", part);
            // Adding "&part=n" keeps each copy's URL distinct, so URL checks ending in "scene=1"
            // match only the original scene.
            scene.addProperty("video", ServerStub.str(scene, "video") + "&part=" + part);
            server.insert("scenes", scene);
        }
        Router.toPlayAllEpsiode(start, "1", "第一集");
        // The controller is kept so the page can later be paused, stopped and destroyed.
        ActivityController<CommonActivity> allPage = Robolectric.buildActivity(CommonActivity.class, nextStarted()).setup();
        final Activity all = allPage.get();
        final Player player = all.findViewById(R.id.videoplayer);
        // Playback begins with the first scene's URL.
        waitFor(() -> player.getCurrentUrl() != null && player.getCurrentUrl().endsWith("scene=1"));
        // A prepared state counts one play, and the wait polls until the stored playCount reads
        // "11".
        player.onStatePrepared();
        waitFor(() -> "11".equals(ServerStub.str(server.find("scenes", "id", "1"), "playCount")));
        // Laying out through row 11 brings in the next page, and after that the first scene is
        // still the one in the player.
        row(all, 11);
        waitFor(() -> count(all) == 13);
        assertTrue(player.getCurrentUrl().endsWith("scene=1"));
        player.onStateAutoComplete();
        // The next scene starts after a short delay, so the looper is advanced 300 ms before
        // polling for scene 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> player.getCurrentUrl().endsWith("scene=2"));
        // Finishing a scene shows the award popup.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        player.onStateAutoComplete();
        // Finishing scene 2 and then destroying the page at once leaves the URL at scene 2, which
        // shows no other scene starts after leaving.
        allPage.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(player.getCurrentUrl().endsWith("scene=2"));

        // one scene: collecting it, the record choice, the changed bean back to the list
        final Activity watch = open(one);
        CheckBox love = watch.findViewById(R.id.cb_love);
        love.performClick();
        // Collecting the scene at position 1 writes a sceneCollects row with babySaidId "2".
        waitFor(() -> server.first("sceneCollects", "babySaidId", "2") != null);
        // After collecting, the checkbox switches to its collected label.
        assertEquals("已收藏", love.getText().toString());
        watch.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_record_audio));
        // Going back finishes the page with RESULT_OK and returns the scene's position so the list
        // can update that row.
        watch.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(watch).getResultCode());
        assertEquals(1, shadowOf(watch).getResultIntent().getIntExtra("dataPosition", -1));
        assertTrue(watch.isFinishing());
    }
}
