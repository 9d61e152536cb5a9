/*
 * Exercises the collected-music page. It starts a ServerStub on the port of the app's server_url,
 * logs in a user and collects songs 1 and 3, then opens the page and reads the list in its first
 * category tab. Tapping a row must route to the music player with the song list and the tapped
 * index. The row's collect button must remove song 1 on the server and from the cached play list.
 */
package com.telrolin.telrolin.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.CacheData;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.router.RouterPath;
import com.telrolin.telrolin.home.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My collected songs: one list per category from the play list, uncollect, a tap plays the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectMusicListTest {

    @Test
    public void listsTheCategorysCollectedSongsAndUncollects() {
        // The port comes from the server_url resource, so the Retrofit client's requests land on
        // this ServerStub.
        ServerStub.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        final ServerStub server = Pages.serverWithUser("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RetrofitClient.getDataApi().addMusicPlaylist("1").blockingFirst();
        RetrofitClient.getDataApi().addMusicPlaylist("3").blockingFirst();

        Router.toCollectMusic(RuntimeEnvironment.getApplication());
        Activity page = Pages.open(Pages.nextStarted());
        // the first tab, "1-3岁", holds song 1 only
        Fragment first = Pages.<CollectMusicListParentFragment>page(page).getChildFragmentManager().getFragments().get(0);
        final RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        // Song 3 is also collected, so one row here shows that the tab lists only its own
        // category.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Loading the tab also fills CacheData's play list, with song 1 first.
        assertEquals("1", CacheData.getInstance().getPlayList().get(0).getId());

        View row = Pages.row(list, 0);
        row.performClick();
        Intent play = Pages.nextStarted();
        // The player opens as a routed fragment: the intent names its path and carries the songs
        // and the start index as extras.
        assertEquals(RouterPath.PATH_PLAY_MUSIC, play.getStringExtra("KEY_FRAGMENT_NAME"));
        ArrayList<Music> songs = play.getParcelableArrayListExtra("musicList");
        // The name is looked up at musicIndex, so a wrong index fails here even when the list
        // itself is right.
        assertEquals("小星星", songs.get(play.getIntExtra("musicIndex", -1)).getName());

        row.findViewById(R.id.btn_collect).performClick();
        // Uncollecting song 1 leaves one playlist row on the server. The next line checks that
        // this row is song 3.
        waitFor(() -> server.table("playlists").size() == 1);
        assertEquals("3", server.table("playlists").get(0).get("musicId").getAsString());
        // The cached play list is emptied along with the server row.
        assertEquals(0, CacheData.getInstance().getPlayList().size());
    }
}
