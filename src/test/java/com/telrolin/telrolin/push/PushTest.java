package com.telrolin.telrolin.push;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.telrolin.telrolin.MainActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.chat.GroupParentFragment;
import com.telrolin.telrolin.home.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped notification opens the messages tab; the alias follows the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tappedNotificationOpensTheMessagesTab() {
        Pages.serverWithUser("13800000000");
        JpushReceiver receiver = new JpushReceiver();
        // without extras nothing is read
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "hi"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.ALERT", "小刚申请加入群组"));
        Intent opened = Pages.nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("to", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Activity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertEquals(R.id.tab_message, ((RadioGroup) main.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
        Pages.waitFor(() -> ((MainActivity) main).getCurrentFragment() instanceof GroupParentFragment);
    }

    @Test
    public void aliasIsSetAndCleared() throws Exception {
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        JpushUtil.init(RuntimeEnvironment.getApplication());
        JpushUtil.setAlias("1");
        assertEquals("1", alias.get(null));
        JpushUtil.clearAlias();
        assertNull(alias.get(null));
    }
}
