/*
 * Robolectric tests walk the address pages opened through Router against a ServerStub seeded with
 * one user. The create test fills the form one field at a time, checking the refusal for each
 * missing field, then goes through the region dialog and the delivery-time dialog and checks the
 * saved row and the reloaded list. The second test seeds two addresses and checks that only one
 * stays default, then delete, edit and choose mode. It also checks that the region picker opens on
 * two tabs for an address with no district. pick and find search the region dialog's view tree for
 * a row by its text.
 */
package com.telrolin.telrolin.account.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.address.Area;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.home.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ServerStub;

import static com.telrolin.telrolin.account.AccountToolsTest.row;
import static com.telrolin.telrolin.account.AccountToolsTest.rows;
import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static com.telrolin.telrolin.user.UserPagesTest.click;
import static com.telrolin.telrolin.user.UserPagesTest.tip;
import static com.telrolin.telrolin.user.UserPagesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Addresses: create with the region picker, list, default, delete, edit and choose.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPagesTest {
    private ServerStub server;

    @Before
    public void setUp() {
        // A fresh stub per test; addresses inserted later use customerId "1", the seeded user.
        server = Pages.serverWithUser("13800000000");
    }

    /** The region row with this name, once shown. */
    private static void pick(Activity dialog, String name) {
        // A one-element array lets the lambda store the view it found, since a captured local
        // cannot be assigned.
        View[] hit = new View[1];
        // Region rows are loaded asynchronously after the previous level is picked, so the search
        // is repeated until the name appears.
        waitFor(() -> (hit[0] = find(dialog.getWindow().getDecorView(), name)) != null);
        hit[0].performClick();
    }

    private static View find(View v, String name) {
        // Only CheckedTextView rows can match; any other TextView showing the same name is passed
        // over.
        if (v instanceof CheckedTextView && name.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Depth-first over the children; for a view that is not a ViewGroup the loop does not run
        // and the search falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), name);
            if (hit != null) {
                return hit;
            }
        }
        // No view with that name in this subtree.
        return null;
    }

    /**
     * isDefault is "1" or "0"; the stub gives ids in insert order, which the second test relies on
     * ("1" for the first address, "2" for the second).
     */
    private JsonObject address(String receiver, String isDefault) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", "1");
        row.addProperty("receiver", receiver);
        row.addProperty("isDefault", isDefault);
        return server.insert("addresses", row);
    }

    @Test
    public void createChecksFieldsPicksRegionAndTimeThenListShowsIt() {
        Router.toAddressList(RuntimeEnvironment.getApplication());
        Activity list = Pages.open(nextStarted());
        list.findViewById(R.id.btn_create).performClick();
        Intent toCreate = nextStarted();
        Activity create = Pages.open(toCreate);
        // Each save attempt is refused with the message for the first field still empty, so the
        // checks run in field order: name, phone, region, time, detail.
        assertEquals("请输入收货人姓名", tip(create, R.id.btn_save));
        type(create, R.id.data_name, "张三");
        assertEquals("请输入收货人电话", tip(create, R.id.btn_save));
        type(create, R.id.data_mobile, "13800000001");
        assertEquals("请选择地区", tip(create, R.id.btn_save));

        click(create, R.id.data_area);
        Intent toArea = nextStarted();
        assertEquals("/dialog/chooseArea", toArea.getStringExtra("KEY_FRAGMENT_NAME"));
        Activity area = Pages.open(toArea);
        // The confirm button stays disabled until a district is picked, and is still disabled
        // after the city below.
        assertFalse(area.findViewById(R.id.tv_sure).isEnabled());
        pick(area, "广东省");
        pick(area, "深圳市");
        assertFalse(area.findViewById(R.id.tv_sure).isEnabled());
        pick(area, "南山区");
        area.findViewById(R.id.tv_sure).performClick();
        List<Area> picked = shadowOf(area).getResultIntent().getParcelableArrayListExtra("data");
        // The result holds the three picked levels in order; index 2 is the district, whose code
        // is checked.
        assertEquals("440305", picked.get(2).getCode_a());
        shadowOf(create).receiveResult(toArea, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        // The field shows province, city and district names joined with no separator.
        assertEquals("广东省深圳市南山区", ((TextView) create.findViewById(R.id.data_area)).getText().toString());

        assertEquals("请选择配送时间", tip(create, R.id.btn_save));
        click(create, R.id.data_time);
        // The delivery times are a multi-choice AlertDialog; items 0 and 2 are ticked before
        // confirming.
        AlertDialog times = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = times.getListView();
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The ticked items are shown joined with "|"; the text is set after the dialog closes, so
        // the test polls for it.
        waitFor(() -> "工作日|节假日".equals(((TextView) create.findViewById(R.id.data_time)).getText().toString()));
        assertEquals("请输入详细地址", tip(create, R.id.btn_save));
        type(create, R.id.data_address, "科技园1号");
        click(create, R.id.btn_save);
        // A successful save finishes the create page; the row is then in the stub.
        waitFor(create::isFinishing);
        JsonObject saved = server.table("addresses").get(0);
        // The district code is what is stored as the address area.
        assertEquals("440305", ServerStub.str(saved, "area"));

        // The list reloads on any OK result; no data intent is needed.
        shadowOf(list).receiveResult(toCreate, Activity.RESULT_OK, null);
        waitFor(() -> rows(list) == 1);
        // A list row shows the region names followed by the detail address.
        assertEquals("广东省深圳市南山区科技园1号",
                ((TextView) row(list, 0).findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void listSetsOneDefaultDeletesEditsAndChooses() {
        // The first address (id "1") is default and the second (id "2") is not.
        address("甲", "1");
        address("乙", "0");
        Router.toAddressList(RuntimeEnvironment.getApplication());
        Activity list = Pages.open(nextStarted());
        waitFor(() -> rows(list) == 2);

        // Marking the second row default must also clear the first on the server, so exactly one
        // address stays default.
        row(list, 1).findViewById(R.id.rb_default).performClick();
        waitFor(() -> "1".equals(ServerStub.str(server.find("addresses", "id", "2"), "isDefault")));
        assertEquals("0", ServerStub.str(server.find("addresses", "id", "1"), "isDefault"));
        // After the reload the first row's radio button is no longer checked.
        waitFor(() -> !((CompoundButton) row(list, 0).findViewById(R.id.rb_default)).isChecked());

        // Deletes the first address, leaving only the second.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals(1, server.table("addresses").size());

        // Edit opens the form with the remaining address filled in.
        row(list, 0).findViewById(R.id.btn_edit).performClick();
        Activity edit = Pages.open(nextStarted());
        assertEquals("修改收货地址", ((TextView) edit.findViewById(R.id.topbar_center)).getText().toString());
        assertEquals("乙", ((TextView) edit.findViewById(R.id.data_name)).getText().toString());

        // choose mode hands the address back
        Router.toChooseAddress(list);
        // The list opened as a chooser; picking a row finishes it and returns that address.
        Activity choose = Pages.open(nextStarted());
        waitFor(() -> rows(choose) == 1);
        row(choose, 0).findViewById(R.id.btn_choose_address).performClick();
        assertTrue(choose.isFinishing());
        Address chosen = shadowOf(choose).getResultIntent().getParcelableExtra("address");
        // The second address is the only one left, so its id is returned.
        assertEquals("2", chosen.getId());

        // the picker opens on the address's province and city even without a district
        Address noDistrict = new Address();
        // Only province and city are set, with no district code.
        noDistrict.setProvinceName("广东省");
        noDistrict.setProvince("440000");
        noDistrict.setCityName("深圳市");
        noDistrict.setCity("440300");
        Router.toChooseArea(list, noDistrict);
        Activity area = Pages.open(nextStarted());
        // One tab for each level already set: province and city.
        assertEquals(2, ((TabLayout) area.findViewById(R.id.tablayout)).getTabCount());
    }
}
