package com.telrolin.telrolin.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrolin.telrolin.common.base.CommonActivity;
import com.telrolin.telrolin.common.base.CommonDialogActivity;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import server.ServerStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the home and baby-say tests: the server stand-in, a logged-in user, pages
 * opened from the intents the app starts, and waiting for the io thread's answers.
 */
public class Pages {

    /** Fresh server state; the user with this phone (password 123456) logged in. */
    public static ServerStub serverWithUser(String phone) {
        ServerStub server = ServerStub.start();
        server.reset();
        UserManager.getInstance().setUser(null);
        if (phone != null) {
            User user = RetrofitClient.getDataApi().login(phone, "123456").blockingFirst().getData();
            UserManager.getInstance().setUser(user);
        }
        return server;
    }

    /** Idles the main looper until the condition holds (the io thread answers meanwhile). */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 750; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** The next activity the app starts (routes go through ARouter's interceptor thread). */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens a route's intent in its host (CommonActivity or CommonDialogActivity). */
    public static Activity open(Intent intent) {
        ComponentName c = intent.getComponent();
        Class<? extends Activity> type = c != null && c.getClassName().endsWith("CommonDialogActivity")
                ? CommonDialogActivity.class : CommonActivity.class;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page shown in a CommonActivity. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F page(Activity activity) {
        return (F) ((CommonActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    /** The row at the adapter position, scrolled into view and laid out. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The payment provider's notice that the payment of the order (or episode purchase) number is
     * paid, which a real provider posts to the server. True when an unpaid payment of an unpaid
     * order was marked paid.
     */
    public static boolean paymentPaid(ServerStub server, String orderNo) {
        JsonObject payment = server.first("payments", "order_no", orderNo, "status", "0");
        JsonObject order = payment == null ? null : server.find(ServerStub.str(payment, "table"), "order_no", orderNo);
        if (order == null || !"0".equals(ServerStub.str(order, "status"))) {
            return false;
        }
        payment.addProperty("status", "1");
        order.addProperty("status", "1");
        return true;
    }
}
