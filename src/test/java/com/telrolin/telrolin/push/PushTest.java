/*
 * Sends JPush broadcasts for a logged-in user through JpushReceiver under Robolectric, then checks
 * which activities it started: only the opened notification that carries an alert leads to the
 * main screen.
 */
package com.telrolin.telrolin.push;

import android.content.Intent;

import com.telrolin.telrolin.MainActivity;
import com.telrolin.telrolin.home.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped notification opens the main screen on its messages tab; other pushes open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tappedNotificationOpensTheMessagesTab() {
        Pages.serverWithUser("13800000000");
        JpushReceiver receiver = new JpushReceiver();
        // without extras nothing is read
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        // A custom message is delivered without anyone tapping a notification, and the last
        // assertion shows it starts nothing.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "hi"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.ALERT", "小刚申请加入群组"));
        Intent opened = Pages.nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The "to" extra picks the main screen's tab, and 0 is also the fallback here, so reading
        // 1 proves the receiver set it.
        assertEquals(1, opened.getIntExtra("to", 0));
        // Pages.nextStarted took the one start above and nothing else is queued, so neither of the
        // other two broadcasts opened an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
