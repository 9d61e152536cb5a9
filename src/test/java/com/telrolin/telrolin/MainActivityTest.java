/*
 * Runs MainActivity against Pages' server setup for a given user and checks the tab bar. The
 * checks cover the starting tab, switching to the messages tab through a new intent, rows on every
 * pager page of a tab, a reselected tab reflecting a user who logged in meanwhile, and one
 * fragment per tab after recreation. Helpers choose a pager page by position, look it up by the
 * tag FragmentPagerAdapter gives it, and wait until the page and its rows are on screen.
 */
package com.telrolin.telrolin;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.home.HomeParentFragment;
import com.telrolin.telrolin.home.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeTabAndToMessageOpensMessagesTab() {
        Pages.serverWithUser(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getChildCount());
        assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
        assertTrue(main.getCurrentFragment() instanceof HomeParentFragment);

        Router.toMessage(main);
        // Router.toMessage starts MainActivity again. The intent is delivered by hand through
        // onNewIntent, as a running activity would receive it, and must switch the checked tab.
        Intent next = Pages.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main.onNewIntent(next);
        assertEquals(R.id.tab_message, tabs.getCheckedRadioButtonId());
    }

    /** The list of the shown tab's page, chosen in its pager, once the page is on screen. */
    private static RecyclerView list(MainActivity main, int position) {
        waitFor(() -> main.getCurrentFragment().isVisible());
        Fragment tab = main.getCurrentFragment();
        ((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(position);
        // This is the tag FragmentPagerAdapter gives each page it adds, built from the pager id
        // and the position.
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        // The page's view exists only after the pager has added it following setCurrentItem, so
        // the lookup waits until it is shown.
        waitFor(() -> page.getView().isShown());
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Each page of the shown tab's pager, chosen in turn, is on screen with its rows. */
    private static void showsPages(MainActivity main, int count) {
        waitFor(() -> main.getCurrentFragment().isVisible());
        ViewPager pager = main.getCurrentFragment().getView().findViewById(R.id.view_pager);
        assertEquals(count, pager.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            RecyclerView list = list(main, i);
            waitFor(() -> list.getChildCount() > 0);
        }
    }

    /** The join button of a row of the shown 消息 tab's 群组 page. */
    private static String join(MainActivity main, int row) {
        RecyclerView list = list(main, 1);
        // Row is 0-based, so the list needs more than row items before that row can be read.
        waitFor(() -> list.getAdapter().getItemCount() > row);
        return ((TextView) Pages.row(list, row).findViewById(R.id.btn_join)).getText().toString();
    }

    @Test
    public void aTabChosenAgainShowsItsPagesForTheUserLoggedInNow() {
        Pages.serverWithUser("13800000000");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_message).performClick();
        showsPages(main, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_add).getVisibility());
        assertEquals("进入聊天室", join(main, 1));  // 绘本妈妈群 is his

        // 我的, then another user (who may not create groups, and waits to join 绘本妈妈群) logs in
        // on the login page, and the main screen comes back
        main.findViewById(R.id.tab_mine).performClick();
        // Pausing, stopping, logging in through the data API and then restarting plays the trip to
        // the login page and back without a new activity.
        controller.pause().stop();
        // blockingFirst waits for the login answer, so the new user is set before the activity
        // restarts.
        UserManager.getInstance().setUser(RetrofitClient.getDataApi().login("13800000002", "123456").blockingFirst().getData());
        controller.restart().resume();
        main.findViewById(R.id.tab_message).performClick();
        // Reselecting the tab must rebuild its page for the new user instead of keeping the first
        // user's rows.
        assertEquals("审核中", join(main, 1));
        assertEquals(View.GONE, main.findViewById(R.id.btn_add).getVisibility());

        main.findViewById(R.id.tab_home).performClick();
        showsPages(main, 3);
    }

    @Test
    public void aRecreatedMainScreenHoldsOneCopyOfEachTab() {
        Pages.serverWithUser("13800000000");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_message).performClick();
        showsPages(controller.get(), 2);
        // recreate destroys the activity and builds a new one from saved state, and the fragment
        // manager restores the tab fragments it held.
        controller.recreate();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_music).performClick();
        // Lets the tab switch's fragment transaction run before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the main container are tabs; pager pages live in each tab's child
            // manager and are not listed.
            if (f.getId() == R.id.activity_container) {
                tabs.add(f.getClass().getSimpleName() + (f.isHidden() ? "" : " shown"));
            }
        }
        Collections.sort(tabs);
        // Sorting makes the check independent of order; a tab duplicated by recreation would show
        // up as an extra entry.
        assertEquals("[GroupParentFragment, HomeParentFragment, MusicListFragment shown]", tabs.toString());
    }
}
