/*
 * Hosts HomeParentFragment in a CommonActivity, as the main screen does, with a fresh ServerStub
 * and logged-in user for each test. The child helper finds the pager's fragments by type, list
 * finds their RecyclerView, lastPage reads HomeFragment's private page counter by reflection, and
 * playCount reads a dubbing's count from the server. The tests cover the tab bar and its two
 * buttons, the feed's banner and rows, the newest and hottest lists, and search. Rows are read
 * through Pages.row, and every wait goes through Pages.waitFor.
 */
package com.telrolin.telrolin.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonActivity;
import com.telrolin.telrolin.common.data.res.BabySayVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.row;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HomeParentFragment as MainActivity's first tab) with its feed, newest and hottest
 * lists and the search page, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Hosts the home tab the way the main screen does. */
    public static class Host extends CommonActivity {
        @Override
        protected EvaFragment getFirstFragment() {
            // The home parent is the host's only page, so Pages.page returns it.
            return new HomeParentFragment();
        }
    }

    private ServerStub server;
    private Activity host;
    private HomeParentFragment parent;

    @Before
    public void setUp() {
        // Each test gets its own server, so counts changed by one test do not reach another.
        server = Pages.serverWithUser("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Pages.page returns the fragment the host shows, cast here to HomeParentFragment.
        parent = Pages.page(host);
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F child(Class<F> type) {
        // Returns the first attached child of the type, or throws an AssertionError naming it; a
        // pager page appears only after the pager has created it.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError(type);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** The newest row's next page: 2 once the refresh's first page has arrived. */
    private static int lastPage(HomeFragment home) throws Exception {
        // Reads the private field by reflection, so renaming lastPage breaks this with
        // NoSuchFieldException.
        java.lang.reflect.Field page = HomeFragment.class.getDeclaredField("lastPage");
        page.setAccessible(true);
        return page.getInt(home);
    }

    private String playCount(String id) {
        // Reads playCount as a string from the dubbing row with this id.
        return ServerStub.str(server.find("dubbings", "id", id), "playCount");
    }

    @Test
    public void homeTabShowsThreePagesAndOpensSearchAndUpload() {
        ViewPager pager = host.findViewById(R.id.view_pager);
        TabLayout tabs = host.findViewById(R.id.tablayout);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("宝宝说", tabs.getTabAt(0).getText());
        assertEquals("最新", tabs.getTabAt(1).getText());
        assertEquals("最热", tabs.getTabAt(2).getText());

        // both buttons show themselves beside the tabs, not over them
        ImageView search = host.findViewById(R.id.btn_search);
        TextView upload = host.findViewById(R.id.btn_video);
        assertNotNull(search.getDrawable());
        assertEquals("上传", upload.getText().toString());
        // The search button must end left of the tabs and the upload button start right of them,
        // so neither overlaps the tab bar.
        assertTrue(search.getRight() <= tabs.getLeft() && upload.getLeft() >= tabs.getRight());

        search.performClick();
        // Each button routes to its page through the fragment name in the started intent.
        assertEquals("/fragment/searchBabysay", nextStarted().getStringExtra("KEY_FRAGMENT_NAME"));
        upload.performClick();
        assertEquals("/fragment/uploadFile", nextStarted().getStringExtra("KEY_FRAGMENT_NAME"));
    }

    @Test
    public void feedShowsBannerRowsOfFourChangeMoreAndOpensCards() {
        final HomeFragment home = child(HomeFragment.class);
        // The feed is ready once the hottest and newest rows each hold four cards and the banner
        // has one slide.
        waitFor(() -> home.hotModel.size() == 4 && home.lastModel.size() == 4 && home.bannerViewModel.size() == 1);
        assertEquals("1", home.hotModel.getItem(0).getId());   // most played first
        assertEquals("5", home.lastModel.getItem(0).getId());  // newest first
        RecyclerView rv = list(home);
        // The banner row is at position 0 and is laid out with a real height.
        assertTrue(row(rv, 0).getHeight() > 0);  // the banner

        // 换一换 under the hottest row brings its next page of four (here the last one left)
        row(rv, 7).findViewById(R.id.tv_change).performClick();
        // Five items in pages of four leave one card on page 2, which is id 4 in play-count order,
        // while the newest row is unchanged.
        waitFor(() -> home.hotModel.size() == 1);
        assertEquals("4", home.hotModel.getItem(0).getId());
        assertEquals("5", home.lastModel.getItem(0).getId());
        // a refresh starts both rows at their first page again
        home.onRefresh();
        // The refresh is complete when the hottest row is back to four cards and the newest row's
        // next page is 2.
        waitFor(() -> home.hotModel.size() == 4 && lastPage(home) == 2);
        // Row positions follow how many cards each row holds at that moment, so the same buttons
        // appear at other positions between steps.
        row(rv, 13).findViewById(R.id.tv_change).performClick();
        waitFor(() -> home.lastModel.size() == 1);
        // Page 2 of the newest row holds the oldest item, id 1, while the hottest row still starts
        // with id 1.
        assertEquals("1", home.lastModel.getItem(0).getId());
        assertEquals("1", home.hotModel.getItem(0).getId());

        // a card opens the player; result 104 brings the changed counts back into the row
        row(rv, 9).performClick();  // the newest row's card
        // A card starts the player with its video and its position within its row.
        Intent play = nextStarted();
        assertEquals("/fragment/playVideo", play.getStringExtra("KEY_FRAGMENT_NAME"));
        BabySayVideo video = play.getParcelableExtra("videoBean");
        assertEquals(0, play.getIntExtra("dataPosition", -1));
        assertEquals("1", video.getId());
        // Both rows start with video 1 here, and the returned bean updates each copy, so the
        // newest row's card shows as liked and the hottest row's like count becomes 2.
        video.updateLikeCount(1);
        shadowOf(host).receiveResult(play, Activity.RESULT_OK,
                new Intent().putExtra("dataPosition", 0).putExtra("videoBean", video));
        assertTrue(home.lastModel.getItem(0).isLike());
        assertEquals(2, home.hotModel.getItem(0).getLikeCount());

        // the banner: a slide with a web address opens it
        ViewGroup banner = (ViewGroup) ((ViewGroup) row(rv, 0).findViewById(R.id.banner)).getChildAt(0);
        // The first slide's click opens the web page at its address.
        banner.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals("/fragment/web", web.getStringExtra("KEY_FRAGMENT_NAME"));
        assertTrue(web.getStringExtra("web_url").endsWith("/files/notice.html"));

        // Row 1 opens the goods list.
        row(rv, 1).performClick();
        assertEquals("/fragment/goodsList", nextStarted().getStringExtra("KEY_FRAGMENT_NAME"));

        // 更多 opens the tab of its row
        ViewPager pager = host.findViewById(R.id.view_pager);
        row(rv, 7).findViewById(R.id.tv_more).performClick();
        // The hottest row's more button selects tab 2, and the newest row's selects tab 1.
        assertEquals(2, pager.getCurrentItem());
        row(rv, 10).findViewById(R.id.tv_more).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void newestAndHottestListsPageAndPlayInlineAndShare() {
        ViewPager pager = host.findViewById(R.id.view_pager);
        // Selecting page 1 first makes the pager create LastListFragment, which child can then
        // find.
        pager.setCurrentItem(1);
        final RecyclerView last = list(child(LastListFragment.class));
        waitFor(() -> last.getAdapter().getItemCount() == 6);  // 5 + footer
        // 小红's avatar: her picture replaces the placeholder
        ImageView avatar = (ImageView) ((ViewGroup) row(last, 0)).getChildAt(0);
        // The avatar counts as loaded only once Glide's drawable replaces the placeholder.
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        pager.setCurrentItem(2);
        final RecyclerView hot = list(child(HotListFragment.class));
        waitFor(() -> hot.getAdapter().getItemCount() == 6);
        // the list starts below the tab bar that lies over the pager
        assertTrue(hot.getPaddingTop() >= host.findViewById(R.id.tablayout).getBottom());

        View first = row(hot, 0);
        String url = ((BabySayVideo) ((com.telrolin.frame.adapter.RecyclerViewAdapter) hot.getAdapter())
                .getModel(0).getItem(0)).getVideoFile();
        // Registering media info for the first video's URL, with a 1000 ms duration and no delay,
        // lets ShadowMediaPlayer prepare it so the inline play can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        first.findViewById(R.id.start).performClick();
        // The inline play is reported to the server, and the wait polls until dubbing 1's count
        // reads "36".
        waitFor(() -> "36".equals(playCount("1")));

        first.findViewById(R.id.ib_share).performClick();
        Intent chooser = nextStarted();
        // Sharing starts a chooser whose wrapped send intent carries the detail-page link ending
        // with dubbing id 1.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("userVideoDetail.html?dubbingId=1"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        row(last, 0).performClick();
        Intent play = nextStarted();
        assertEquals("/fragment/playAudio", play.getStringExtra("KEY_FRAGMENT_NAME"));  // id 5 is audio
    }

    @Test
    public void searchLoadsOnlyWithAKeyword() {
        host.findViewById(R.id.btn_search).performClick();
        Activity search = Pages.open(nextStarted());
        final RecyclerView rv = search.findViewById(R.id.recyclerView);
        EditText box = search.findViewById(R.id.et_serach);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Pages.waitFor(() -> true);
        // An empty keyword loads no results.
        assertTrue(rv.getAdapter().getItemCount() < 2);  // no rows, at most the footer

        box.setText("配音");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With a keyword, the search returns five results plus the footer.
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
    }
}
