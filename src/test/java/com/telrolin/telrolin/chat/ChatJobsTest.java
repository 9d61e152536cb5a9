/*
 * Robolectric tests run the group features end to end: the messages tab, the group list, group
 * creation, the group detail page with kick, leave, join and dissolve, the review page, and the
 * chat activity. Each test gets a fresh ServerStub logged in as XIAOMING plus camera and storage
 * permissions. It then starts from a fragment shown inside HostActivity and checks both the views
 * and the rows the stub holds. Started pages are taken with HostActivity.next, and their replies
 * are fed in with receiveResult or callOnActivityResult. login swaps the current user in the
 * middle of a test, so the same detail intent can be reopened as another member.
 */
package com.telrolin.telrolin.chat;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.address.Area;
import com.telrolin.telrolin.common.data.chat.Message;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.home.Pages;
import com.telrolin.telrolin.host.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat jobs from their start (the messages tab, or the route its Router helper opens) against
 * the server stand-in. Seed: 小明 (id 1) owns 绘本妈妈群 (id 2, member 小红, 小刚 asking to
 * join); 小红 (id 2) owns 英语角 (id 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Phone numbers of the three seeded users, also used as chat login names.
     */
    private static final String XIAOMING = "13800000000", XIAOHONG = "13800000001", XIAOGANG = "13800000002";

    private ServerStub server;

    @Before
    public void setUp() {
        server = Pages.serverWithUser(XIAOMING);
        // Granted up front so the photo and album paths of the create page do not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void login(String phone) {
        // Replaces the app's current user with the one the login call returns; every later request
        // acts as that user.
        UserManager.getInstance().setUser(RetrofitClient.getDataApi().login(phone, "123456").blockingFirst().getData());
    }

    private static Activity host(EvaFragment first) {
        // HostActivity reads this static field when it is built, so it must be set before
        // buildActivity; each call overwrites the previous choice.
        HostActivity.first = first;
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** The list in view, once it holds items items (a paged list counts its footer too). */
    private static RecyclerView list(View view, final int items) {
        final RecyclerView rv = view.findViewById(R.id.recyclerView);
        // Waits not only for the count but for pending adapter updates to finish and for children
        // to be laid out, so row lookups then find bound holders.
        HostActivity.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == items
                && !rv.hasPendingAdapterUpdates() && rv.getChildCount() > 0);
        // A paged list's count includes its footer row.
        assertEquals(items, rv.getAdapter().getItemCount());
        return rv;
    }

    private static View row(final RecyclerView rv, final int position) {
        // Scrolls first because a row off screen has no view holder.
        rv.scrollToPosition(position);
        HostActivity.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks and waits for the toast. */
    private static String tip(View view) {
        // Clears earlier toasts so the wait below cannot be satisfied by a toast from a previous
        // step.
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String tip(View root, int id) {
        return tip(root.findViewById(id));
    }

    /** The view showing text under root (the title bar's right text, say). */
    private static View byText(View root, String text) {
        // Depth-first; returns the first TextView whose text matches exactly, or null when none
        // does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private JsonObject member(String group, String user) {
        // null when the user has no membership row in that group; the tests use this to check
        // removals.
        return server.first("groupMembers", "groupsId", group, "customerId", user);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        // Returns the first child fragment of the wanted type, or fails with the type if the
        // parent holds none.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void messagesTabReadsAgreesDeletesAndBrowsesGroups() {
        GroupParentFragment parent = new GroupParentFragment();
        Activity main = host(parent);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals("消息", tabs.getTabAt(0).getText());
        assertEquals("群组", tabs.getTabAt(1).getText());

        // my messages, newest first: 小刚's join request, then a read notice
        RecyclerView messages = list(child(parent, MessageFragment.class).getView(), 3);
        // Two messages plus the footer make three items; the request is the unread one with accept
        // and refuse buttons.
        View request = row(messages, 0);
        assertEquals(View.VISIBLE, request.findViewById(R.id.ll_ope).getVisibility());
        assertEquals(View.VISIBLE, request.findViewById(R.id.iv_read).getVisibility());
        // Opening the message marks it read on the server (status "1") and hides its unread dot.
        request.performClick();
        waitFor(() -> "1".equals(ServerStub.str(server.find("messages", "id", "2"), "status")));
        waitFor(() -> row(messages, 0).findViewById(R.id.iv_read).getVisibility() == View.INVISIBLE);

        // Agreeing makes 小刚 a full member (status "0") and replaces the buttons with a status
        // text.
        assertEquals("已同意", tip(row(messages, 0), R.id.btn_agree));
        assertEquals("0", ServerStub.str(member("2", "3"), "status"));
        waitFor(() -> "已同意".equals(text(row(messages, 0), R.id.messageStatus)));
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.btn_agree).getVisibility());

        // a long press asks, "确认" deletes; the notice asked first goes after the request above it
        row(messages, 1).performLongClick();
        // Kept so this dialog can be confirmed later, after its message has moved to position 0.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        row(messages, 0).performLongClick();
        // Reset before confirming so the wait sees this delete's toast.
        ShadowToast.reset();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request is gone, leaving the notice and the footer.
        list(child(parent, MessageFragment.class).getView(), 2);
        ShadowToast.reset();
        // The older dialog still deletes the notice it was opened for, even though the rows
        // shifted under it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting sets status "2" on the message row instead of removing it.
        assertEquals("2", ServerStub.str(server.find("messages", "id", "1"), "status"));
        list(child(parent, MessageFragment.class).getView(), 1);

        // the groups tab: the add button for a user who may create groups
        View add = main.findViewById(R.id.btn_add);
        // The add button is hidden on the messages tab and shown on the groups tab.
        assertEquals(View.GONE, add.getVisibility());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        IntentForResult create = HostActivity.next(main);
        // The create-group page is started for result 107.
        assertEquals(107, create.requestCode);
        assertEquals("/fragment/createGroup", create.intent.getStringExtra("KEY_FRAGMENT_NAME"));

        // Two groups: row 0 is 英语角, which 小明 is not in; row 1 is his own group.
        RecyclerView groups = list(child(parent, GroupFragment.class).getView(), 2);
        View other = row(groups, 0);
        assertEquals("加入", text(other, R.id.btn_join));
        // Tapping the row of a group the user is not in only shows a toast.
        assertEquals("您还不是该群的成员哦", tip(other));
        assertEquals("已发送验证请求", tip(other, R.id.btn_join));
        // Joining adds a pending membership (status "1") for user 1 in group 1.
        assertEquals("1", ServerStub.str(member("1", "1"), "status"));
        // The owner, user 2, gets a type "4" message sent by user 1.
        assertEquals("4", ServerStub.str(server.first("messages", "getUserId", "2", "sendUserId", "1"), "type"));
        // reloaded, the row is under review and its button does nothing
        child(parent, GroupFragment.class).onRefresh();
        waitFor(() -> "审核中".equals(text(row(groups, 0), R.id.btn_join)));
        // While under review the button has no click listener.
        assertFalse(row(groups, 0).findViewById(R.id.btn_join).hasOnClickListeners());

        View mine = row(groups, 1);
        assertEquals("进入聊天室", text(mine, R.id.btn_join));
        mine.findViewById(R.id.btn_join).performClick();
        Intent chat = HostActivity.next(main).intent;
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the group's chat id and chatType 2.
        assertEquals("100002", chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void createGroupChecksThenUploadsAndCreates() throws Exception {
        Activity main = host(new GroupFragment());
        Router.toCreateGroup(main);
        Activity page = Pages.open(HostActivity.next(main).intent);
        View root = decor(page);
        // The first refusal is for the missing group image.
        assertEquals("请选择群组图片", tip(root, R.id.btn_commit));

        // the photo comes back from the album page the choice sheet opens
        root.findViewById(R.id.group_image).performClick();
        // The choice sheet is a PopupWindow; its second entry opens the album page for result 100.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) pop.getContentView().findViewById(R.id.pop_list)).getChildAt(1).performClick();
        IntentForResult album = HostActivity.next(page);
        assertEquals(100, album.requestCode);
        // A small real file is written so the upload has something to send; its path comes back
        // under "data".
        File photo = File.createTempFile("group", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo.getPath()));

        // Later refusals follow the form order: name, then region.
        assertEquals("请输入群组名称", tip(root, R.id.btn_commit));
        ((EditText) root.findViewById(R.id.data_name)).setText("故事会");
        ((EditText) root.findViewById(R.id.data_desc)).setText("讲故事");
        ((EditText) root.findViewById(R.id.data_num)).setText("30");
        assertEquals("请选择地区", tip(root, R.id.btn_commit));

        root.findViewById(R.id.data_area).performClick();
        IntentForResult area = HostActivity.next(page);
        assertEquals(102, area.requestCode);
        ArrayList<Area> picked = new ArrayList<>();
        // Three parsed levels: province, city and district, each with an id and its own code
        // field.
        for (String json : new String[]{"{id:'1',name:'北京市',code_p:'110000'}", "{id:'2',name:'北京市',code_c:'110100'}",
                "{id:'4',name:'海淀区',code_a:'110108'}"}) {
            picked.add(new Gson().fromJson(json, Area.class));
        }
        shadowOf(page).receiveResult(area.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
        // The field shows the three names joined with no separator.
        assertEquals("北京市北京市海淀区", text(root, R.id.data_area));

        root.findViewById(R.id.btn_commit).performClick();
        // Submit uploads the image, creates the group and finishes the page with RESULT_OK.
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JsonObject group = server.find("groups", "groupName", "故事会");
        assertEquals("1", ServerStub.str(group, "ownerMemberId"));
        // The stored area is the district's id "4", not its code.
        assertEquals("4", ServerStub.str(group, "areaId"));
        // The image field holds the uploaded file's path.
        assertTrue(ServerStub.str(group, "groupImg").contains("files/"));
    }

    /** Kick, leave and dissolve from the group detail page; joining from it. */
    @Test
    public void groupDetailKicksLeavesAndDissolves() {
        // Makes 小刚's pending request a full membership before the page loads, so the group has
        // three members.
        member("2", "3").addProperty("status", "0");
        GroupFragment groups = new GroupFragment();
        Activity main = host(groups);
        // Row 1 is 小明's own group; tapping its image opens the detail page for result 108.
        row(list(groups.getView(), 2), 1).findViewById(R.id.image).performClick();
        IntentForResult toDetail = HostActivity.next(main);
        assertEquals(108, toDetail.requestCode);

        // the owner: three members and the remove tile
        Activity detail = Pages.open(toDetail.intent);
        RecyclerView page = list(decor(detail), 1);
        // The owner's single detail row offers dissolve.
        assertEquals("解散群组", text(row(page, 0), R.id.btn_join));
        // Three members plus the remove tile make four grid items.
        RecyclerView grid = list(row(page, 0), 4);
        row(grid, 3).performClick();
        // The start from the first tap on the tile is taken and not checked; the kick page is
        // taken from the second tap.
        HostActivity.next(detail);
        row(grid, 3).performClick();
        Intent toKick = HostActivity.next(detail).intent;
        assertTrue(toKick.getBooleanExtra("needRemove", false));
        assertEquals("2", toKick.getStringExtra("groupId"));

        Activity kick = Pages.open(toKick);
        RecyclerView members = list(decor(kick), 3);
        // The owner's own row has no checkbox.
        assertEquals(View.GONE, row(members, 0).findViewById(R.id.cb).getVisibility());
        row(members, 1).findViewById(R.id.cb).performClick();
        // Checks 小红 and deletes; her membership row is removed and the list shrinks to two.
        assertEquals("移除成功", tip(byText(decor(kick), "删除")));
        assertNull(member("2", "2"));
        list(decor(kick), 2);
        // 小刚 moved up into the kicked row: not checked, not kicked
        assertFalse(((CheckBox) row(members, 1).findViewById(R.id.cb)).isChecked());
        // With nothing checked the delete is refused, and 小刚's membership stays at status "0".
        assertEquals("请选择成员", tip(byText(decor(kick), "删除")));
        assertEquals("0", ServerStub.str(member("2", "3"), "status"));

        // a member leaves
        login(XIAOGANG);
        // The same detail intent reopened as 小刚, a member but not the owner, offers leaving.
        Activity leave = Pages.open(toDetail.intent);
        assertEquals("已退出群组", tip(row(list(decor(leave), 1), 0), R.id.btn_join));
        assertTrue(leave.isFinishing());
        // Leaving finishes with RESULT_OK and removes his membership row.
        assertEquals(Activity.RESULT_OK, shadowOf(leave).getResultCode());
        assertNull(member("2", "3"));

        // anyone else asks to join
        assertEquals("已发送验证请求", tip(row(list(decor(Pages.open(toDetail.intent)), 1), 0), R.id.btn_join));
        // For a non-member the button sends a join request, which is a pending status "1" row.
        assertEquals("1", ServerStub.str(member("2", "3"), "status"));

        // the owner dissolves; the list behind reloads on the result
        login(XIAOMING);
        // Back as owner: dissolving deletes the group and all its membership rows.
        Activity dissolve = Pages.open(toDetail.intent);
        assertEquals("群组已解散", tip(row(list(decor(dissolve), 1), 0), R.id.btn_join));
        assertTrue(dissolve.isFinishing());
        assertNull(server.find("groups", "id", "2"));
        assertTrue(server.where("groupMembers", "groupsId", "2").isEmpty());
        Activity gone = Pages.open(toDetail.intent);
        // Reopening the detail of a dissolved group shows the not-found text.
        waitFor(() -> byText(decor(gone), "群组不存在") != null);
        // The group list reloads when the detail page returns OK for request 108, leaving one
        // group.
        shadowOf(main).callOnActivityResult(toDetail.requestCode, Activity.RESULT_OK, null);
        list(groups.getView(), 1);
    }

    @Test
    public void reviewPageRefusesTheApplicant() {
        login(XIAOGANG);
        // 小刚 asks to join group 1, which 小红 owns.
        RetrofitClient.getDataApi().inviteInGroup("1").blockingFirst();
        login(XIAOHONG);
        // 小红 fetches her messages; the first one is 小刚's request.
        Message request = RetrofitClient.getDataApi().selectMessageListBySendUserIdPages("1").blockingFirst().getData().get(0);
        Activity main = host(new GroupFragment());

        Router.toShenhe(main, null);
        // With no message the review page refuses the action with a toast.
        assertEquals("无效的消息", tip(decor(Pages.open(HostActivity.next(main).intent)), R.id.btn_agree));

        Router.toShenhe(main, request);
        View page = decor(Pages.open(HostActivity.next(main).intent));
        // The page shows the request's message text.
        assertEquals("小刚申请加入群组英语角", ((TextView) byText(page, request.getMessage())).getText());
        assertEquals("已拒绝", tip(page, R.id.btn_refuse));
        // Refusing sets the membership to status "3" and records operator "2" on the request.
        assertEquals("3", ServerStub.str(member("1", "3"), "status"));
        assertEquals("2", ServerStub.str(server.find("messages", "id", request.getId()), "operator"));
        // The applicant, user 3, gets a type "1" message with the refusal text.
        assertEquals("群主拒绝了您加入群组英语角的申请", ServerStub.str(server.first("messages", "getUserId", "3", "type", "1"), "message"));
    }

    private static void chatLogin(String user, String password) {
        // Chat login uses the chat SDK with its own password, separate from the app login.
        EMClient.getInstance().login(user, password, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
                // Any login error fails the test with the SDK's message.
                throw new AssertionError(error);
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    private static View chatPage(GroupChatActivity chat) {
        // The chat screen is the fragment placed in the activity's content view.
        return chat.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    /** What one member sends, another member of the group reads. */
    @Test
    public void groupChatSendsAndAnotherMemberReads() {
        chatLogin(XIAOMING, "chat123456");
        Activity main = host(new GroupFragment());
        Router.toChat(main, "100002");
        Intent toChat = HostActivity.next(main).intent;
        // Messages already in the group conversation are counted first, so the new one is found at
        // index before.
        int before = EMClient.getInstance().chatManager().getAllMessages("100002").size();

        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, toChat).setup().get();
        ViewGroup root = (ViewGroup) chatPage(chat);
        // The page is laid out as title bar (child 0), message list (child 1) and input bar (child
        // 2).
        ViewGroup bar = (ViewGroup) root.getChildAt(0), input = (ViewGroup) root.getChildAt(2);
        assertEquals(Color.BLACK, ((TextView) bar.getChildAt(1)).getCurrentTextColor());
        // The title text is black and the bar's third child is hidden for this chat type.
        assertEquals(View.GONE, bar.getChildAt(2).getVisibility());
        ((EditText) input.getChildAt(0)).setText("大家好");
        // The input bar's third child sends the typed text.
        input.getChildAt(2).performClick();
        List<EMMessage> sent = EMClient.getInstance().chatManager().getAllMessages("100002");
        assertEquals(before + 1, sent.size());
        assertEquals("", sent.get(before).getStringAttribute("user_avatar", null));
        chat.onBackPressed();
        // Back finishes the chat activity.
        assertTrue(chat.isFinishing());

        login(XIAOHONG);
        // 小红 logs in to both the app and the chat SDK before opening the same group chat.
        chatLogin(XIAOHONG, "chat223456");
        GroupChatActivity other = Robolectric.buildActivity(GroupChatActivity.class, toChat).setup().get();
        ListView shown = (ListView) ((ViewGroup) chatPage(other)).getChildAt(1);
        // The other member sees the message prefixed with the sender's phone number.
        assertEquals(XIAOMING + ": 大家好", shown.getAdapter().getItem(before));
    }
}
