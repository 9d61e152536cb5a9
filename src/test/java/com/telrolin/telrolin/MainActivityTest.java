package com.telrolin.telrolin;

import android.content.Intent;
import android.widget.RadioGroup;

import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.home.HomeParentFragment;
import com.telrolin.telrolin.home.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
