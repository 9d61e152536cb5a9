/*
 * Opens the episodes tab (BaseActivity hosting EpisodeListFragment) against ServerStub and checks
 * its lock icons. A free episode routes to play-all, and a locked one opens a buy popup that leads
 * to the pay page. The order stays unpaid until the pay call is made, after which a PayResultBus
 * post unlocks the row and the My Episodes page lists the episode. The static helpers row, server
 * and count are also used by the other episode tests.
 */
package com.telrolin.telrolin.episode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telrolin.frame.base.BaseActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.router.RouterPath;
import com.telrolin.telrolin.common.rx.RxBus;
import com.telrolin.telrolin.pay.PayResultBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.open;
import static com.telrolin.telrolin.home.Pages.paymentPaid;
import static com.telrolin.telrolin.home.Pages.serverWithUser;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The episodes tab (free and locked episodes, buying one), one episode's scenes, playing them all.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeJobsTest {

    /** The row at the adapter position, the list laid out tall enough for all rows. */
    public static View row(Activity activity, int position) {
        // Measuring and laying out at 480 by 5000 before the lookup makes the list bind view
        // holders for every row; a row that was never laid out has no holder, and itemView would
        // then throw.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The server stand-in at the app's server setting, with user 1 logged in. */
    public static ServerStub server() {
        // Starts ServerStub on the port taken from the server_url string, so requests sent to that
        // address reach it.
        ServerStub.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        return serverWithUser("13800000000");
    }

    /**
     * Reads the adapter's item count, which callers poll through waitFor until loading finishes.
     */
    public static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * A row counts as locked only while its lock icon is visible.
     */
    static boolean locked(Activity activity, int position) {
        return row(activity, position).findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE;
    }

    @Test
    public void lockedEpisodeIsBoughtOnlyThroughAPaidPayment() {
        ServerStub server = server();
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra(BaseActivity.KEY_FRAGMENT_NAME, EpisodeListFragment.class.getName());
        final Activity activity = Robolectric.buildActivity(BaseActivity.class, tab).setup().get();
        // Rows are read only after all five items have arrived.
        waitFor(() -> count(activity) == 5);
        assertFalse(locked(activity, 1));
        assertTrue(locked(activity, 2));

        // a free episode plays all its scenes; a locked one offers to buy: an unpaid order, the pay page
        row(activity, 1).performClick();
        Intent play = nextStarted();
        assertEquals(RouterPath.PATH_PLAY_ALL_EPSIODE, play.getStringExtra(BaseActivity.KEY_FRAGMENT_NAME));
        assertEquals("1", play.getStringExtra("id"));
        row(activity, 2).performClick();
        // Running the main looper lets the buy popup show before getLatestPopupWindow is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_buy).performClick();
        Intent pay = nextStarted();
        assertEquals(RouterPath.PATH_PAY, pay.getStringExtra(BaseActivity.KEY_FRAGMENT_NAME));
        // This order number links the pay page to the payment records checked below.
        String orderNo = pay.getStringExtra("orderId");

        // no payment started: the notice marks nothing, the episode stays locked
        assertFalse(paymentPaid(server, orderNo));
        // Nothing is bought yet for user "1".
        assertTrue(RetrofitClient.getDataApi().selectBuyEpisodeListByUserId("1").blockingFirst().getData().isEmpty());

        // Calls the pay endpoint for the order directly, which marks it paid on ServerStub.
        RetrofitClient.getDataApi().aliMobilePayBuyEpisode(orderNo).blockingFirst();
        assertTrue(paymentPaid(server, orderNo));
        // The posted result makes the tab reload, and waitFor polls until row 2 loses its lock.
        RxBus.getDefault().post(new PayResultBus(true, true));
        waitFor(() -> !locked(activity, 2));

        // my episodes list the bought one
        Router.toMyEpisode(activity);
        final Activity mine = open(nextStarted());
        // My Episodes shows two items, the first being the bought episode, which is unlocked and
        // carries the second episode's name.
        waitFor(() -> count(mine) == 2);
        assertFalse(locked(mine, 0));
        assertTrue(((TextView) row(mine, 0).findViewById(R.id.tv_name)).getText().toString().startsWith("第二集"));
    }
}
