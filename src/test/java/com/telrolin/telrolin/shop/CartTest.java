/*
 * Runs the cart and order-confirmation screens against ServerStub rows under Robolectric. It uses
 * the list, row and text helpers from ShopJobsTest and page, open and nextStarted from Pages. The
 * first test seeds two cart lines and follows the total through selection changes, a quantity
 * change and a delete in edit mode. It then checks out to the confirm page, hands it an address
 * through onActivityResult, and checks the order and the emptied cart. The second test buys one
 * product directly and relies on the seeded default address.
 */
package com.telrolin.telrolin.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.open;
import static com.telrolin.telrolin.home.Pages.page;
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
 * The cart (totals under select, unselect, select all, a changed number and a delete in edit
 * mode; check out) and confirming the order (chosen or default address, total, order/addOrder).
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Reads the cart total shown under the list, ¥ sign included.
     */
    private static String price(Activity cart) {
        return text(cart.getWindow().getDecorView(), R.id.tv_price);
    }

    @Test
    public void totalsFollowTheSelectionAndCheckoutOrdersTheRest() {
        final ServerStub server = serverWithUser("13800000000");
        // Product 1 is at number 2 and product 2 at number 1; the totals below fix their prices at
        // 59.90 and 199.00.
        server.insert("carts", row("customerId", "1", "productId", "1", "color", "0", "size", "0", "number", "2"));
        server.insert("carts", row("customerId", "1", "productId", "2", "color", "0", "size", "0", "number", "1"));
        Router.toCart(RuntimeEnvironment.getApplication());
        final Activity cart = open(nextStarted());
        final RecyclerView list = list(cart);
        waitFor(() -> count(list) == 2);
        CheckBox all = cart.findViewById(R.id.cb_all);
        // Both lines start selected, so the total is 2 × 59.90 + 199.00 = 318.80 and select-all is
        // checked.
        assertEquals("¥318.80", price(cart));
        assertTrue(all.isChecked());

        // unselect the pen, select all, select none
        shown(list, 1).findViewById(R.id.cb_choose).performClick();
        // Without the pen only the books count: 2 × 59.90 = 119.80.
        assertEquals("¥119.80", price(cart));
        assertFalse(all.isChecked());
        all.performClick();
        assertEquals("¥318.80", price(cart));
        assertTrue(all.isChecked());
        all.performClick();
        // With nothing selected the total is printed without decimals, as ¥0.
        assertEquals("¥0", price(cart));
        // Selects everything again before the quantity step.
        all.performClick();

        // one more book: the server's line and the total follow
        shown(list, 0).findViewById(R.id.btn_add).performClick();
        // The add button raises the server line to 3 before the total updates: 3 × 59.90 + 199.00
        // = 378.70.
        waitFor(() -> "¥378.70".equals(price(cart)));
        assertEquals(3, server.table("carts").get(0).get("number").getAsInt());

        // edit mode deletes the chosen pen; back in normal mode it is out of the total
        ((CartFragment) page(cart)).rightClick();
        // Edit mode starts with nothing chosen, so the first delete only shows a toast.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_delete).getVisibility());
        cart.findViewById(R.id.btn_delete).performClick();
        assertEquals("请选择编辑的商品", ShadowToast.getTextOfLatestToast());
        shown(list, 1).findViewById(R.id.cb_choose).performClick();
        cart.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> count(list) == 1);
        assertEquals(1, server.table("carts").size());
        ((CartFragment) page(cart)).rightClick();
        // Leaving edit mode reselects what is left: 3 × 59.90 = 179.70, with select-all checked.
        assertEquals("¥179.70", price(cart));
        assertTrue(all.isChecked());

        // check out: the order needs an address, chosen from the address list
        cart.findViewById(R.id.btn_commit).performClick();
        Intent confirmIntent = nextStarted();
        // The cart flag tells the confirm page that its goods came from the cart.
        assertTrue(confirmIntent.getBooleanExtra("cart", false));
        final Activity confirm = open(confirmIntent);
        // The confirm list has two rows, and row 0 holds the address chooser.
        waitFor(() -> count(list(confirm)) == 2);
        assertEquals("¥179.70", text(confirm.getWindow().getDecorView(), R.id.tv_money));
        confirm.findViewById(R.id.btn_commit).performClick();
        // Without an address the order is refused with a toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        shown(list(confirm), 0).findViewById(R.id.btn_choose_address).performClick();
        Intent choose = nextStarted();
        assertEquals("/fragment/addressList", path(choose));
        assertTrue(choose.getBooleanExtra("choose", false));
        JsonObject address = server.insert("addresses", row("customerId", "1", "receiver", "张三",
                "mobilePhone", "13800000000", "address", "人民路1号", "isDefault", "0"));
        // The address list is never driven; its result, request code 102 with the new address
        // parcelled, is passed straight to the confirm fragment.
        page(confirm).onActivityResult(102, Activity.RESULT_OK,
                new Intent().putExtra("address", new Gson().fromJson(address, Address.class)));

        // the order is created unpaid with the server's total, the cart is emptied, pay opens
        confirm.findViewById(R.id.btn_commit).performClick();
        Intent pay = nextStarted();
        assertEquals("/fragment/pay", path(pay));
        assertEquals("179.70", pay.getStringExtra("price"));
        // The order row is found by the orderId extra, and its status 0 and receive address id
        // confirm what was sent.
        JsonObject order = server.first("orders", "order_no", pay.getStringExtra("orderId"));
        assertEquals("0", order.get("status").getAsString());
        assertEquals(address.get("id"), order.getAsJsonObject("receiveAddressEntity").get("id"));
        // The cart lines are removed after the order, asynchronously.
        waitFor(() -> server.table("carts").isEmpty());

        // the emptied cart loses its edit toggle, and gets it back once it holds goods again
        ((CartFragment) page(cart)).onRefresh();
        waitFor(() -> count(list) == 0);
        // An empty cart clears the top-bar edit text, and one new line brings TEXT_EDIT back after
        // a refresh.
        assertEquals("", text(cart.getWindow().getDecorView(), R.id.topbar_right_text));
        server.insert("carts", row("customerId", "1", "productId", "2", "color", "0", "size", "0", "number", "1"));
        ((CartFragment) page(cart)).onRefresh();
        waitFor(() -> count(list) == 1);
        assertEquals(CartFragment.TEXT_EDIT, text(cart.getWindow().getDecorView(), R.id.topbar_right_text));
    }

    @Test
    public void theDefaultAddressIsOffered() {
        ServerStub server = serverWithUser("13800000000");
        server.insert("addresses", row("customerId", "1", "receiver", "李四", "mobilePhone", "13900000000",
                "address", "和平路2号", "isDefault", "1"));
        // Two of product 2 from its server row, so the expected total is 2 × 199.00 = 398.00.
        Goods goods = new Gson().fromJson(server.find("products", "id", "2"), Goods.class);
        goods.setNum(2);
        Router.toConfirmOrder(RuntimeEnvironment.getApplication(), goods);
        final Activity confirm = open(nextStarted());
        waitFor(() -> count(list(confirm)) == 2);
        // Nothing has to be chosen: the address with isDefault 1 fills row 0.
        assertEquals("李四", text(shown(list(confirm), 0), R.id.tv_name));
        assertEquals("¥398.00", text(confirm.getWindow().getDecorView(), R.id.tv_money));
        confirm.findViewById(R.id.btn_commit).performClick();
        // The pay page receives the total without the ¥ sign.
        assertEquals("398.00", nextStarted().getStringExtra("price"));
    }
}
