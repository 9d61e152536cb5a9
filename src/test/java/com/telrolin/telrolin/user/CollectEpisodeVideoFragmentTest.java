/*
 * Checks the page of followed episode scenes from start to finish. Scenes 1 and 3 are collected
 * through the data API, then the page is opened and the test waits for its rows. It enters edit
 * mode, checks the first two rows and deletes them. It then waits until the server holds no
 * sceneCollects row for customer 1.
 */
package com.telrolin.telrolin.user;

import android.app.Activity;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.episode.EpisodeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerStub;

import static com.telrolin.telrolin.episode.EpisodeJobsTest.count;
import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.open;
import static com.telrolin.telrolin.home.Pages.waitFor;

/**
 * The episode videos I follow: the collected scenes listed; checked ones deleted together.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectEpisodeVideoFragmentTest {

    @Test
    public void followedScenesListedAndDeleted() {
        final ServerStub server = EpisodeJobsTest.server();
        // blockingFirst waits for each collect request to finish, so both scenes are on the server
        // before the page loads its list.
        RetrofitClient.getDataApi().addBabySaidCollection("1").blockingFirst();
        RetrofitClient.getDataApi().addBabySaidCollection("3").blockingFirst();
        Router.toCollectEpsiodeVideo(Robolectric.buildActivity(Activity.class).setup().get());
        final Activity page = open(nextStarted());
        // The rows arrive asynchronously after open returns, so the test waits for the count to
        // reach 3 rather than asserting it once.
        waitFor(() -> count(page) == 3);
        ((CollectEpisodeVideoFragment) com.telrolin.telrolin.home.Pages.page(page)).rightClick();
        EpisodeJobsTest.row(page, 0).findViewById(R.id.cb_check).performClick();
        EpisodeJobsTest.row(page, 1).findViewById(R.id.cb_check).performClick();
        page.findViewById(R.id.btn_delete).performClick();
        // The test judges success only on the server side, where no scene collection may remain
        // for customer 1.
        waitFor(() -> server.where("sceneCollects", "customerId", "1").isEmpty());
    }
}
