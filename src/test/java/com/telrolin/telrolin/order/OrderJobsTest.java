package com.telrolin.telrolin.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxBus;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.pay.PayResultBus;
import com.telrolin.telrolin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.open;
import static com.telrolin.telrolin.home.Pages.page;
import static com.telrolin.telrolin.home.Pages.paymentPaid;
import static com.telrolin.telrolin.home.Pages.serverWithUser;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static com.telrolin.telrolin.shop.ShopJobsTest.count;
import static com.telrolin.telrolin.shop.ShopJobsTest.list;
import static com.telrolin.telrolin.shop.ShopJobsTest.path;
import static com.telrolin.telrolin.shop.ShopJobsTest.row;
import static com.telrolin.telrolin.shop.ShopJobsTest.shown;
import static com.telrolin.telrolin.shop.ShopJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying an order (Alipay's stand-in answers unpaid; WeChat's result comes back through
 * WXPayEntryActivity), my orders by status, acting on them, one order's detail and logistics.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Adds customerId and the logged-in user's token to the body before dispatching, as the app's
     * requests would. It modifies the caller's body in place and needs a user to be set.
     */
    private static JsonObject call(ServerStub server, String path, JsonObject body) {
        body.addProperty("customerId", "1");
        body.addProperty("token", UserManager.getInstance().getUser().getToken());
        return server.dispatch(path, body);
    }

    /** An unpaid order of two picture-book sets (¥119.80). */
    private static JsonObject order(ServerStub server) {
        // addOrder takes an address_id, so a default address is inserted first. The order is two
        // of product 1. The amount 119.80 shown on the pay page is passed to the route separately
        // and is not read from this order.
        JsonObject address = server.insert("addresses", row("customerId", "1", "receiver", "张三",
                "mobilePhone", "13800000000", "address", "人民路1号", "isDefault", "1"));
        JsonObject body = row("address_id", address.get("id").getAsString());
        body.add("orderProductList", new JsonArray());
        body.getAsJsonArray("orderProductList").add(row("productId", "1", "number", "2"));
        // The created order is the response's data object.
        return call(server, "order/addOrder", body).getAsJsonObject("data");
    }

    private static String no(JsonObject order) {
        return order.get("order_no").getAsString();
    }

    private static Activity payPage(JsonObject order) {
        // The route carries the order number and the amount string. The pay page shows that amount
        // with a 元 suffix.
        Router.toPay(RuntimeEnvironment.getApplication(), no(order), "119.80");
        return open(nextStarted());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        ServerStub server = serverWithUser("13800000000");
        JsonObject order = order(server);
        Activity pay = payPage(order);
        assertEquals("119.80元", text(pay.getWindow().getDecorView(), R.id.tv_money));
        pay.findViewById(R.id.btn_pay).performClick();
        // Pay without a chosen method only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.rb_ali).performClick();
        assertEquals("支付宝支付119.80元", ((TextView) pay.findViewById(R.id.btn_pay)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", order.get("status").getAsString());
        assertEquals("0", server.first("payments", "order_no", no(order)).get("status").getAsString());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aWechatPaymentLeadsToTheToShipTab() {
        final ServerStub server = serverWithUser("13800000000");
        JsonObject order = order(server);
        final Activity pay = payPage(order);
        pay.findViewById(R.id.rb_wx).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The wx payment row appears only once the app's pay request has reached the server.
        waitFor(() -> server.first("payments", "channel", "wx") != null);

        // the provider's paid notice reaches the server; WeChat hands its result to the app
        assertTrue(paymentPaid(server, no(order)));
        // The subscription is made before any onResp, so heard records both bus events in the
        // order they are posted.
        final List<PayResultBus> heard = new ArrayList<>();
        Disposable listener = RxBus.getDefault().toFlowable(PayResultBus.class).subscribe(heard::add);
        PayResp resp = new PayResp();
        // extData "false" marks a payment that is not for an episode; the test later sends "true"
        // and expects isEpiode true.
        resp.extData = "false";
        WXPayEntryActivity wx = Robolectric.setupActivity(WXPayEntryActivity.class);
        wx.onResp(resp);
        assertTrue(wx.isFinishing());
        // The pay page finishes after WeChat's result arrives and then starts the intent carrying
        // paySuccess.
        waitFor(pay::isFinishing);
        Intent paid = nextStarted();
        assertTrue(paid.getBooleanExtra("paySuccess", false));

        // the order list, already open, turns to 待发货 and shows the paid order
        ActivityController<OrderListActivity> orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup();
        // Delivering the paid intent to an order list that is already open makes it turn to page
        // 2.
        orders.newIntent(paid);
        ViewPager pager = orders.get().findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". That tag
        // finds the position-2 page's list inside the parent fragment.
        final RecyclerView toShip = ((OrderParentFragment) page(orders.get())).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(toShip) == 2);
        // Status "1" is what paymentPaid wrote to the order row.
        assertEquals("1", order.get("status").getAsString());

        // an episode's payment is reported as one
        resp.extData = "true";
        // A second WXPayEntryActivity reports an episode payment. The listener is disposed only
        // after both events are posted.
        Robolectric.setupActivity(WXPayEntryActivity.class).onResp(resp);
        listener.dispose();
        assertFalse(heard.get(0).isEpiode());
        assertTrue(heard.get(1).isEpiode());
    }

    @Test
    public void ordersByStatusAreCancelledReceivedAndShownInDetail() {
        ServerStub server = serverWithUser("13800000000");
        JsonObject unpaid = order(server);
        JsonObject shipped = order(server);
        // Paying through aliMobilePay first creates the payment row with status "0", which
        // paymentPaid needs to find; without it paymentPaid returns false.
        call(server, "pay/aliMobilePay", row("order_no", no(shipped)));
        paymentPaid(server, no(shipped));
        server.dispatch("order/orderShipByOrderId", row("order_id", shipped.get("id").getAsString(),
                "tracke_number", "75928592572935", "tracke_company", "百世汇通"));

        Router.toOrderList(RuntimeEnvironment.getApplication());
        // The router's intent goes straight to buildActivity because it already targets
        // OrderListActivity.
        final Activity orders = Robolectric.buildActivity(OrderListActivity.class, nextStarted()).setup().get();
        final RecyclerView all = list(orders);
        waitFor(() -> count(all) == 3);

        // 待收货: the shipping and confirming receipt, then a review
        View row = shown(all, 0);
        // A shipped order has no cancel button. Its logistics button opens a dialog naming the
        // courier company.
        assertEquals(View.GONE, row.findViewById(R.id.btn_cancel).getVisibility());
        row.findViewById(R.id.btn_wuliu).performClick();
        assertTrue(org.robolectric.Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getMessage().toString().contains("百世汇通"));
        row.performClick();
        // Tapping the row opens the order's detail, whose list of 4 rows loads asynchronously; row
        // 2 shows the company.
        final Activity detail = open(nextStarted());
        waitFor(() -> count(list(detail)) == 4);
        assertTrue(text(shown(list(detail), 2), R.id.tv_company).contains("百世汇通"));
        // Confirming receipt asks first. The positive button sends the request, after which the
        // row shows a comment button and the order's status is "4".
        row.findViewById(R.id.btn_sure).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(all, 0).findViewById(R.id.btn_comment).getVisibility() == View.VISIBLE);
        assertEquals("4", shipped.get("status").getAsString());
        shown(all, 0).findViewById(R.id.btn_comment).performClick();
        // The comment route carries the order's id as orderId.
        assertEquals(shipped.get("id").getAsString(), nextStarted().getStringExtra("orderId"));

        // 待付款: pay or cancel
        row = shown(all, 1);
        row.findViewById(R.id.btn_buy).performClick();
        // The buy route carries the order number, not the id, as orderId.
        assertEquals(no(unpaid), nextStarted().getStringExtra("orderId"));
        row.findViewById(R.id.btn_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After cancelling through the confirmation dialog, the buy button disappears and the
        // status becomes "3".
        waitFor(() -> shown(all, 1).findViewById(R.id.btn_buy).getVisibility() == View.GONE);
        assertEquals("3", unpaid.get("status").getAsString());

        // the logistics page
        Router.toOrderLogistics(RuntimeEnvironment.getApplication());
        final Activity logistics = open(nextStarted());
        waitFor(() -> count(list(logistics)) == 4);
        assertEquals("已入库，待打包1", text(shown(list(logistics), 1), R.id.tv_status));
        // path reads the route path from the intent, which shows the page came from the logistics
        // route.
        assertEquals("/fragment/orderlogistics", path(logistics.getIntent()));
    }
}
