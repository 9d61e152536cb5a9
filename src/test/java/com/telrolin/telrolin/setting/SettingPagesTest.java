/*
 * Drives the settings, personal info, change-password and feedback screens for a logged-in user
 * under Robolectric. Each screen is opened through Router or a click, and the results are checked
 * in ServerStub tables, UserManager, SPUtils and the chat client. setUp seeds the server with one
 * user, grants storage permissions and logs that user into EMClient, so each test starts signed in
 * on both sides. Pages.nextStarted hands over the next started intent and Pages.open brings it up,
 * while page() reads only its fragment route. Screens that call the server are awaited with
 * Pages.waitFor rather than read at once.
 */
package com.telrolin.telrolin.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telrolin.frame.utils.SPUtils;
import com.telrolin.telrolin.MainActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.home.Pages;
import com.telrolin.telrolin.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static com.telrolin.telrolin.user.UserPagesTest.click;
import static com.telrolin.telrolin.user.UserPagesTest.tip;
import static com.telrolin.telrolin.user.UserPagesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings with log out, change password, feedback and the account manager, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {
    /**
     * Seeded in setUp; the tests read it back to see what the screens sent.
     */
    private ServerStub server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The tests later look this user up as id 1 in the users table.
        server = Pages.serverWithUser("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        User user = UserManager.getInstance().getUser();
        // The callbacks are empty because the login only has to leave a current chat user, which
        // the logout test then sees cleared.
        EMClient.getInstance().login(user.getAccount(), user.getPassword(), new EMCallBack() {
            public void onSuccess() {
            }

            public void onProgress(int progress, String status) {
            }

            public void onError(int code, String error) {
            }
        });
    }

    /**
     * Reads the fragment route from the KEY_FRAGMENT_NAME extra of the next started intent without
     * opening that activity.
     */
    private static String page() {
        return nextStarted().getStringExtra("KEY_FRAGMENT_NAME");
    }

    @Test
    public void settingsOpenTheirPagesAndLogOut() {
        Router.toSetting(app);
        Activity setting = Pages.open(nextStarted());
        // Personal info opens as an activity of its own, and its title bar confirms that it did.
        click(setting, R.id.tv_userinfo);
        Activity info = Pages.open(nextStarted());
        assertEquals("个人信息", ((TextView) info.findViewById(R.id.topbar_center)).getText().toString());
        // The remaining rows are checked only by the route their intent carries.
        click(setting, R.id.tv_baby_info);
        assertEquals("/fragment/addbaby", page());
        click(setting, R.id.tv_update_pw);
        assertEquals("/fragment/setPw", page());
        click(setting, R.id.tv_feedback);
        assertEquals("/fragment/feedback", page());

        // Logout completes asynchronously: the user leaves UserManager only after a wait, and by
        // then the chat client has no current user and the login screen has been started.
        click(setting, R.id.btn_logout);
        waitFor(() -> UserManager.getInstance().getUser() == null);
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The account manager still opens after the logout, and its rows are checked only by
        // route.
        Router.toAccountManager(app);
        Activity manager = Pages.open(nextStarted());
        click(manager, R.id.tv_point);
        assertEquals("/fragment/mypoint", page());
        click(manager, R.id.tv_alarm_clock);
        assertEquals("/fragment/alarmclock", page());
        click(manager, R.id.tv_address);
        assertEquals("/fragment/addressList", page());
    }

    @Test
    public void userInfoSavesANameTheMineTabShows() {
        // A real MainActivity is built so the mine tab can be checked after the save.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_mine).performClick();
        // The tab's fragment attaches asynchronously, so the clicks on its view wait until it is
        // visible.
        waitFor(() -> main.get().getCurrentFragment().isVisible());
        main.get().getCurrentFragment().getView().findViewById(R.id.tv_account_manager).performClick();
        Activity setting = Pages.open(nextStarted());
        click(setting, R.id.tv_userinfo);
        Activity info = Pages.open(nextStarted());
        type(info, R.id.et_name, "明明");
        click(info, R.id.btn_save);
        // The save finishes the page; by then the users row holds the new nickname and the
        // birthday the form sent, 2015/6/1.
        waitFor(info::isFinishing);
        assertEquals("明明", ServerStub.str(server.find("users", "id", "1"), "nickname"));
        assertEquals("2015/6/1", ServerStub.str(server.find("users", "id", "1"), "birthday"));

        // back on the main screen
        main.pause().resume();
        // The pause and resume above make the mine tab reload, and the name appears once that load
        // returns.
        TextView name = main.get().getCurrentFragment().getView().findViewById(R.id.tv_name);
        waitFor(() -> "明明".equals(name.getText().toString()));
    }

    @Test
    public void changePasswordChecksFieldsAndOldPassword() {
        Router.toSetPw(app);
        Activity pw = Pages.open(nextStarted());
        // Empty fields are reported one at a time, from the old password down, and a mismatched
        // repeat comes after them.
        assertEquals("原始密码不能为空", tip(pw, R.id.btn_sure));
        type(pw, R.id.et_pw, "000000");
        assertEquals("新密码不能为空", tip(pw, R.id.btn_sure));
        type(pw, R.id.et_pw_new, "abcdef");
        assertEquals("确认密码不能为空", tip(pw, R.id.btn_sure));
        type(pw, R.id.et_pw_repeat, "abcdeg");
        assertEquals("两次密码输入不一致", tip(pw, R.id.btn_sure));
        type(pw, R.id.et_pw_repeat, "abcdef");
        // 000000 is not the seeded password, so the change is refused and the user stays logged
        // in.
        assertEquals("原密码错误", tip(pw, R.id.btn_sure));
        assertNotNull(UserManager.getInstance().getUser());

        // 123456 is the seeded password, so the change succeeds: the user is logged out, the saved
        // "pw" value is cleared, the login screen starts and the server stores abcdef.
        type(pw, R.id.et_pw, "123456");
        assertEquals("密码修改成功", tip(pw, R.id.btn_sure));
        assertNull(UserManager.getInstance().getUser());
        assertNull(SPUtils.getString("pw"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("abcdef", ServerStub.str(server.find("users", "id", "1"), "pwd"));
    }

    @Test
    public void feedbackCountsCharactersChecksPhoneAndSends() {
        Router.toFeedBack(app);
        Activity feedback = Pages.open(nextStarted());
        // The counter shows characters typed against 512. Four characters give 4/512 and leave
        // commit disabled, while the eleven-character text enables it.
        type(feedback, R.id.data_content, "太好玩了");
        assertEquals("4/512", ((TextView) feedback.findViewById(R.id.tv_num)).getText().toString());
        assertFalse(feedback.findViewById(R.id.btn_commit).isEnabled());
        type(feedback, R.id.data_content, "宝宝很喜欢这些英文儿歌");
        assertTrue(feedback.findViewById(R.id.btn_commit).isEnabled());
        // A three-digit phone number is refused with a tip; the eleven-digit number lets the
        // feedback go through.
        type(feedback, R.id.data_phone, "138");
        assertEquals("电话号码错误", tip(feedback, R.id.btn_commit));

        type(feedback, R.id.data_phone, "13800000000");
        assertEquals("反馈成功", tip(feedback, R.id.btn_commit));
        assertTrue(feedback.isFinishing());
        // The complaint row carries the logged-in user's id, 1.
        assertEquals("1", ServerStub.str(server.table("complaints").get(0), "customerId"));
    }
}
