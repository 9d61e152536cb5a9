/*
 * Robolectric tests open the points pages and the study-alarm pages through Router, against a
 * ServerStub seeded with one logged-in user in setUp. The points test inserts score rows, checks
 * the per-type sums on the summary page, then opens the list for one type and makes it load its
 * second page by laying out the footer row. The alarm test adds an alarm through the PickView
 * picker and hands it back to the list. It then follows the AlarmManager schedule through
 * ShadowAlarmManager and the saved "alarmList" preference across switch, fire and delete. row and
 * rows are public static so other page tests can reuse them.
 */
package com.telrolin.telrolin.account;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrolin.frame.utils.SPUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.home.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static com.telrolin.telrolin.user.UserPagesTest.click;
import static com.telrolin.telrolin.user.UserPagesTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points (summary and paged list) and study alarms (add, switch, fire, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountToolsTest {
    /**
     * Application context used for the Router calls and for getSystemService, so the alarm shadow
     * sees the same AlarmManager the app uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ServerStub server;

    @Before
    public void setUp() {
        // A new stub for each test, so rows inserted by one test never leak into the next; the
        // seeded user is the customerId "1" that the score rows below refer to.
        server = Pages.serverWithUser("13800000000");
    }

    /** The row at the adapter position, laid out. */
    public static View row(Activity a, int position) {
        // Reads the list from the fragment on top of the activity, so it works on any page that
        // hosts a recyclerView.
        RecyclerView rv = top(a).getView().findViewById(R.id.recyclerView);
        // Without a window nothing is laid out, so the list is measured and laid out by hand; 4000
        // pixels of height leaves room for a full page of rows plus the footer to get view
        // holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // Laying out is what binds the row, so calling this on the footer position also fires
        // whatever the footer does when shown; a position outside the laid-out area has no holder
        // and fails here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int rows(Activity a) {
        // Counts adapter items, so a paged list's footer is included in the number.
        return ((RecyclerView) top(a).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * Every score row is worth "1", so the sum shown for a type equals the number of rows inserted
     * with that type.
     */
    private void score(String type) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", "1");
        row.addProperty("type", type);
        row.addProperty("score", "1");
        server.insert("scores", row);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsSumPerTypeAndListOneTypeInPages() {
        // Twelve rows of type "1" and one of type "3" give the sums 12 and 1 checked below; twelve
        // is also more than one page of 10 in the list.
        for (int i = 0; i < 12; i++) {
            score("1");
        }
        score("3");
        Router.toMyPoint(app);
        Activity points = Pages.open(nextStarted());
        // The sums arrive asynchronously, so the test polls until the first one is shown before
        // reading the second.
        waitFor(() -> "12".equals(text(points, R.id.tv_listen_point)));
        assertEquals("1", text(points, R.id.tv_look_babysay_point));

        click(points, R.id.ll_tingge);
        Intent toList = nextStarted();
        // The list page is told which type to show through the "type" extra.
        assertEquals("1", toList.getStringExtra("type"));
        Activity list = Pages.open(toList);
        assertEquals("听儿歌积分", text(list, R.id.topbar_center));
        // a page of 10 and the footer; the footer shown asks for the last 2
        waitFor(() -> rows(list) == 11);
        // Positions 0 to 9 are the first page and 10 is the footer; binding it loads the remaining
        // two rows, giving 12 rows plus the footer.
        row(list, 10);
        waitFor(() -> rows(list) == 13);
    }

    @Test
    public void alarmsAddSwitchFireAndDelete() {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Router.toAlarmColck(app);
        Activity alarms = Pages.open(nextStarted());
        ((AlarmClockFragment) top(alarms)).rightClick();
        Intent toAdd = nextStarted();
        assertEquals("/fragment/addalarmclock", toAdd.getStringExtra("KEY_FRAGMENT_NAME"));

        // the picker: dragging the hours up two rows picks 02
        Activity add = Pages.open(toAdd);
        PickView hours = add.findViewById(R.id.hour_pv);
        // The picker shows five items, so its height divided by 5 is one item height.
        float item = hours.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Down at three item heights and up to one item height is a drag of minus two items, which
        // moves the hours selection from 00 to 02.
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * item, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, item, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, item, 0));
        ((AddAlarmClockFragment) top(add)).rightClick();
        // The add page returns the chosen hour in its result intent before the list ever sees it.
        assertEquals(2, shadowOf(add).getResultIntent().getIntExtra("hour", -1));

        // Hands the add page's result to the alarm list as if it had come back for toAdd.
        shadowOf(alarms).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor(() -> "02:00".equals(((TextView) row(alarms, 0).findViewById(R.id.tv_time)).getText().toString()));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // The alarm repeats every 5 minutes, that is 300000 ms.
        assertEquals(5 * 60 * 1000, alarm.interval);
        // The request code of the pending intent is the trigger time in seconds; for example a
        // trigger at 7200000 ms gives id 7200.
        int id = (int) (alarm.triggerAtTime / 1000);
        assertEquals(id, shadowOf(alarm.operation).getRequestCode());
        // The new alarm is saved as open in the preferences.
        assertTrue(SPUtils.getString("alarmList").contains("\"open\":true"));

        // switched off: cancelled and saved; on again: scheduled
        row(alarms, 0).findViewById(R.id.swtich).performClick();
        // Switching off both cancels the scheduled alarm and saves the alarm as closed.
        assertEquals(0, shadowOf(am).getScheduledAlarms().size());
        assertTrue(SPUtils.getString("alarmList").contains("\"open\":false"));
        row(alarms, 0).findViewById(R.id.swtich).performClick();
        // Switching back on schedules a new alarm, so it is peeked again to get the pending intent
        // the receiver will get.
        alarm = shadowOf(am).peekNextScheduledAlarm();

        // the alarm fires: the receiver cancels that alarm and opens the alarm page
        new AlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        // Firing cancels the alarm that fired, leaving nothing scheduled.
        assertEquals(0, shadowOf(am).getScheduledAlarms().size());
        Activity ring = Pages.open(nextStarted());
        assertEquals("学习闹钟", text(ring, R.id.topbar_center));

        // the list comes back from the preferences; delete removes and saves it
        Router.toAlarmColck(app);
        // A fresh list page has only the preferences to load from, so one row here proves the
        // alarm was saved.
        Activity again = Pages.open(nextStarted());
        waitFor(() -> rows(again) == 1);
        row(again, 0).findViewById(R.id.delete).performClick();
        assertEquals(0, rows(again));
        // Deleting the last alarm leaves an empty JSON array saved, not a missing key.
        assertEquals("[]", SPUtils.getString("alarmList"));
    }
}
