/*
 * Checks how RouterUtils.build turns a path into a postcard: the target path, the extras and the
 * enter animation.
 */
package com.telrolin.telrolin.common.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.telrolin.telrolin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * /fragment/* pages go to CommonActivity and /dialog/* pages to CommonDialogActivity, with the page
 * path in KEY_FRAGMENT_NAME; other paths stay.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilsTest {

    @Test
    public void fragmentAndDialogPathsGoToTheirHostActivities() {
        // PATH_WEB routes to /activity/common, with its own path in KEY_FRAGMENT_NAME next to the
        // caller's extras; the second argument, 2, is stored as PermissionCode, and the enter
        // animation is right_in.
        Postcard fragment = RouterUtils.build(RouterPath.PATH_WEB, 2).withString("web_url", "u");
        assertEquals("/activity/common", fragment.getPath());
        assertEquals(RouterPath.PATH_WEB, fragment.getExtras().getString("KEY_FRAGMENT_NAME"));
        assertEquals("u", fragment.getExtras().getString("web_url"));
        assertEquals(2, fragment.getExtras().getInt("PermissionCode"));
        assertEquals(R.anim.right_in, fragment.getEnterAnim());

        // A /dialog/ path goes to /dialog/common and keeps an enter animation of -1.
        Postcard dialog = RouterUtils.build("/dialog/chooseArea");
        assertEquals("/dialog/common", dialog.getPath());
        assertEquals("/dialog/chooseArea", dialog.getExtras().getString("KEY_FRAGMENT_NAME"));
        assertEquals(-1, dialog.getEnterAnim());

        // Any other path keeps its path, gets no KEY_FRAGMENT_NAME and still enters with right_in.
        Postcard activity = RouterUtils.build(RouterPath.PATH_MAIN);
        assertEquals(RouterPath.PATH_MAIN, activity.getPath());
        assertNull(activity.getExtras().getString("KEY_FRAGMENT_NAME"));
        assertEquals(R.anim.right_in, activity.getEnterAnim());
    }
}
