package com.telrolin.telrolin;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.home.HomeParentFragment;
import com.telrolin.telrolin.home.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        Intent next = Pages.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main.onNewIntent(next);
        assertEquals(R.id.tab_message, tabs.getCheckedRadioButtonId());
    }

    /** Each page of the shown tab's pager, chosen in turn, is on screen with its rows. */
    private static void showsPages(MainActivity main, int count) {
        waitFor(() -> main.getCurrentFragment().isVisible());
        Fragment tab = main.getCurrentFragment();
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        assertEquals(count, pager.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            pager.setCurrentItem(i);
            Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            waitFor(() -> page.getView().isShown() && list.getChildCount() > 0);
        }
    }

    @Test
    public void aTabChosenAgainShowsItsPages() {
        Pages.serverWithUser("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        showsPages(main, 2);
        View add = main.findViewById(R.id.btn_add);
        assertEquals(View.VISIBLE, add.getVisibility());

        // 我的, where another user (who may not create groups) logs in, then 消息 again
        main.findViewById(R.id.tab_mine).performClick();
        UserManager.getInstance().setUser(RetrofitClient.getDataApi().login("13800000002", "123456").blockingFirst().getData());
        main.findViewById(R.id.tab_message).performClick();
        waitFor(() -> main.getCurrentFragment().isVisible());
        assertEquals(View.GONE, add.getVisibility());
        showsPages(main, 2);

        main.findViewById(R.id.tab_home).performClick();
        showsPages(main, 3);
    }
}
