/*
 * Drives the account screens through Robolectric against a ServerStub seeded by
 * Pages.serverWithUser. It covers phone login, registration followed by the baby profile, WeChat
 * login with phone binding, and the Mine tab with profile edit, invite and the logged-out
 * redirect. setUp runs before each test and leaves it logged out of the app and the chat client.
 * The static helpers top, type, click and tip find the topmost EvaFragment of an activity and act
 * on its views. tip also returns the toast that a click shows. New pages are followed through
 * Pages.nextStarted and Pages.open, and asynchronous results through waitFor.
 */
package com.telrolin.telrolin.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.frame.utils.SPUtils;
import com.telrolin.telrolin.MainActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonActivity;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.home.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login (phone and WeChat), bind, register, baby profile, the Mine tab and invite, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    /** Hosts the Mine tab the way the main screen does. */
    public static class Host extends CommonActivity {
        /**
         * CommonActivity takes its first page from here. Returning AccountFragment puts the Mine
         * tab on top, where top() finds it.
         */
        @Override
        protected EvaFragment getFirstFragment() {
            return new AccountFragment();
        }
    }

    /**
     * Made fresh in setUp. The tests read its tables and the verification codes it recorded.
     */
    private ServerStub server;

    @Before
    public void setUp() throws Exception {
        // ARouter keeps the application of the first test that started App; routes without a
        // context (OnCallBack's login) start from it, so it is pointed at this test's.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, so set is given null as its target object.
        context.set(null, RuntimeEnvironment.getApplication());
        // With null, no user is logged in at the start. The assertNull(user()) checks rely on
        // this.
        server = Pages.serverWithUser(null);
        // Also logs out of the chat client, because the tests assert its current user after they
        // sign in.
        EMClient.getInstance().logout(true, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The page on top of a CommonActivity. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F top(Activity a) {
        // Walks the fragments from the last one added down to the first, and returns the first
        // EvaFragment it meets. Precondition: the activity holds at least one EvaFragment;
        // otherwise the index passes zero and get throws. The cast is unchecked, so a caller
        // expecting the wrong page type fails later with ClassCastException.
        List<Fragment> fragments = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; ; i--) {
            if (fragments.get(i) instanceof EvaFragment) {
                return (F) fragments.get(i);
            }
        }
    }

    /**
     * Sets the text directly on the top page's EditText, so no key events are sent.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) top(a).getView().findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        // Looks the id up in the top page's view only, not in pages beneath it.
        top(a).getView().findViewById(id).performClick();
    }

    /** Clicks and waits for the toast. */
    public static String tip(Activity a, int id) {
        // Resets first so that a toast from an earlier step can't end the wait. The wait stops at
        // the first new toast, and its text is returned.
        ShadowToast.reset();
        click(a, id);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static User user() {
        // The user held by UserManager, which is null while no one is logged in.
        return UserManager.getInstance().getUser();
    }

    @Test
    public void loginChecksThenLogsInToServerAndChatAndRemembers() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the fields go to the server unchecked; its answers are shown
        assertEquals("用户不存在", tip(login, R.id.btn_login));
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "654321");
        assertEquals("密码错误", tip(login, R.id.btn_login));
        assertNull(user());

        ((CheckBox) top(login).getView().findViewById(R.id.remeberPw)).setChecked(true);
        // Checking the box saves the choice under remeberPw at once, before any login.
        assertTrue(SPUtils.getBollean("remeberPw"));
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // Success shows as the login activity finishing. After that, the user, the chat account
        // and the start of MainActivity are each checked.
        waitFor(login::isFinishing);
        assertEquals("13800000000", user().getPhone());
        assertEquals("13800000000", EMClient.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // "remember password" fills the fields with the phone and password last saved
        SPUtils.putString("phone", "13800000000");
        SPUtils.putString("pw", "123456");
        // A new LoginActivity is built because a password field counts only if it is filled when
        // the page is set up from preferences.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("123456", ((TextView) top(again).getView().findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void registerChecksCodeAndPasswordsThenBabyThenLogsIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LoginFragment) top(login)).rightClick();
        Intent toRegister = nextStarted();
        assertEquals("/fragment/rigister", toRegister.getStringExtra("KEY_FRAGMENT_NAME"));
        Activity reg = Pages.open(toRegister);

        // Ten digits are refused by both the register and the code buttons, each with its own
        // message.
        type(reg, R.id.et_phone, "1390000000");
        assertEquals("电话号码错误", tip(reg, R.id.btn_rigister));
        assertEquals("请输入正确的手机号码", tip(reg, R.id.btn_get_code));
        type(reg, R.id.et_phone, "13900000000");
        // The phone is valid now but no code has been sent, so register fails on the code.
        assertEquals("验证码错误", tip(reg, R.id.btn_rigister));
        click(reg, R.id.btn_get_code);
        // The code is read from what the ServerStub recorded for this phone once it sends one.
        waitFor(() -> server.codeOf("13900000000") != null);
        type(reg, R.id.et_code, server.codeOf("13900000000"));
        type(reg, R.id.et_password, "abcdef");
        type(reg, R.id.et_sure_password, "abcdeg");
        // abcdef and abcdeg differ only in the last letter, which is enough for the passwords to
        // be refused.
        assertEquals("密码错误", tip(reg, R.id.btn_rigister));
        type(reg, R.id.et_sure_password, "abcdef");
        click(reg, R.id.btn_rigister);
        // Successful registration replaces the page with AddBabyFragment in the same activity.
        Pages.waitFor(() -> top(reg) instanceof AddBabyFragment);

        // Saving with no name or birthday is refused.
        assertEquals("请完善信息!", tip(reg, R.id.btn_save));
        type(reg, R.id.et_name, "小红");
        click(reg, R.id.btn_birthday);
        PopupWindow date = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) date.getContentView().findViewById(R.id.datePicker)).updateDate(2016, 0, 2);
        date.getContentView().findViewById(R.id.btn_date_sure).performClick();
        assertEquals("2016/1/2", ((TextView) reg.findViewById(R.id.btn_birthday)).getText().toString());
        ((RadioGroup) reg.findViewById(R.id.rg_sex)).check(R.id.rb_girl);
        click(reg, R.id.btn_save);
        waitFor(reg::isFinishing);
        // The page finishes with RESULT_OK. The girl choice is stored as sex 1, and no password is
        // left in preferences.
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("1", ServerStub.str(server.find("users", "phone", "13900000000"), "sex"));
        assertNull(SPUtils.getString("pw"));

        // back on the login page: it logs in with the new account
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals("小红", user().getNickname());
        assertEquals("13900000000", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void wechatLoginBindsAPhoneThenLogsIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the sign-in stand-in has no service: an error, no user
        assertEquals("caught error: 微信登录不可用", tip(login, R.id.btn_thrid_login));
        assertNull(user());

        // what follows a sign-in: a WeChat user without a phone is sent to bind one
        Method wxLogin = LoginFragment.class.getDeclaredMethod("wxLogin", String.class, String.class, String.class, String.class);
        wxLogin.setAccessible(true);
        wxLogin.invoke(top(login), "", "微信宝宝", "1", "wx-open-1");
        Intent toBind = nextStarted();
        assertEquals("/fragment/bindAccount", toBind.getStringExtra("KEY_FRAGMENT_NAME"));
        assertEquals("wx-open-1", toBind.getStringExtra("wxOpenId"));

        Activity bind = Pages.open(toBind);
        type(bind, R.id.et_phone, "13700000000");
        // No code has been sent yet, so the bind is refused on the code.
        assertEquals("验证码错误", tip(bind, R.id.btn_sure));
        click(bind, R.id.btn_get_code);
        waitFor(() -> server.codeOf("13700000000") != null);
        type(bind, R.id.et_code, server.codeOf("13700000000"));
        type(bind, R.id.et_password, "123");
        type(bind, R.id.et_sure_password, "123");
        // A three-letter password is refused even though both fields match. The six-letter one
        // below passes.
        assertEquals("密码错误", tip(bind, R.id.btn_sure));
        type(bind, R.id.et_password, "qwerty");
        type(bind, R.id.et_sure_password, "qwerty");
        click(bind, R.id.btn_sure);
        // Binding logs the user in with the bound phone before login hears anything.
        waitFor(bind::isFinishing);
        assertEquals("13700000000", user().getPhone());

        // Login gets RESULT_OK with no data, then signs in to chat and finishes.
        shadowOf(login).receiveResult(toBind, Activity.RESULT_OK, null);
        waitFor(login::isFinishing);
        assertEquals("13700000000", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void mineTabShowsUserOpensPagesAndEditsBabyWithAvatar() throws Exception {
        // Logs in the user with this phone for this test. The Mine tab shows this user and the
        // profile edit changes this record.
        Pages.serverWithUser("13800000000");
        Activity mine = Robolectric.buildActivity(Host.class).setup().get();
        AccountFragment account = top(mine);
        // No pager hosts the fragment here, so visibility is set by hand before the name is
        // awaited.
        account.setUserVisibleHint(true);
        waitFor(() -> "小明".equals(((TextView) mine.findViewById(R.id.tv_name)).getText().toString()));

        click(mine, R.id.tv_account_manager);
        // The account-manager entry routes to the setting page.
        assertEquals("/fragment/setting", nextStarted().getStringExtra("KEY_FRAGMENT_NAME"));
        click(mine, R.id.ll_user);
        Activity edit = Pages.open(nextStarted());
        assertEquals("小明", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());

        // the album's answer, then save: the avatar goes to the server's file store
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Request code 100 and the data extra hand the page the file's path, as the album would
        // return it.
        top(edit).onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("data", png.getPath()));
        type(edit, R.id.et_name, "大明");
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("大明", user().getNickname());
        // The saved avatar is a URL under the server's files/up path, and the same value is stored
        // on user 1's record.
        assertTrue(user().getAvatar().contains("/files/up"));
        assertEquals(user().getAvatar(), ServerStub.str(server.find("users", "id", "1"), "avatar"));

        // invite: the user's code, shared through the share chooser
        Router.toInvite(mine);
        Activity invite = Pages.open(nextStarted());
        // The page shows the user's invitation code, and the shared text must end with it.
        assertEquals("100001", ((TextView) invite.findViewById(R.id.tv_invite)).getText().toString());
        invite.findViewById(R.id.btn_invite).performClick();
        // The intent started is the share chooser. The send intent wrapped in its EXTRA_INTENT
        // holds the text.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("invitationCode=100001"));

        // logged out, an entry's page sends to login
        UserManager.getInstance().setUser(null);
        // With the user cleared, tapping the points entry still opens its page. That page then
        // starts LoginActivity.
        click(mine, R.id.tv_point);
        Pages.open(nextStarted());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
