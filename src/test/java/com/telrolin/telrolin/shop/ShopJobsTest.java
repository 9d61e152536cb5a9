/*
 * Walks the shop screens under Robolectric against ServerStub. It covers the tabbed goods grid and
 * a product's detail, the sheet for choosing colour, size and number in its cart and buy modes,
 * the paged reviews with likes and deletion, and posting a review for a received order. Its public
 * static helpers are shared with CartTest: row and shown return a RecyclerView's item view, list,
 * count and text read screens, row(String...) builds the string-valued rows seeded into
 * ServerStub, and path reads a fragment route. Each test seeds its own server with
 * Pages.serverWithUser before opening screens through Router.
 */
package com.telrolin.telrolin.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrolin.frame.base.BaseActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.open;
import static com.telrolin.telrolin.home.Pages.page;
import static com.telrolin.telrolin.home.Pages.serverWithUser;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop from the home feed's entry: the goods grid by tab, a product's detail, choosing colour,
 * size and number to add to the cart or buy now, the reviews (paged, like, delete my own) and
 * writing a review of a received order.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /** The bound row at the adapter position. */
    public static View row(RecyclerView list, int position) {
        // Creates and binds a holder outside layout, so any position can be read, even off screen,
        // without scrolling or setting off what scrolling would; the view is never attached to the
        // list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row shown at the position, scrolled to (binding it, e.g. a footer that loads more). */
    public static View shown(RecyclerView list, int position) {
        // Scrolling and idling the main looper lets layout bind the row, which is what runs a
        // footer's load. If the row is still not laid out, findViewHolderForAdapterPosition
        // returns null and reading itemView throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        // The arguments are key, value, key, value, and every value is stored as a string; an odd
        // count throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    static int badge(Activity detail) throws Exception {
        // The cart icon keeps its count in a private field num, read by reflection;
        // getDeclaredField throws NoSuchFieldException if the icon's class declares no num.
        Field num = detail.findViewById(R.id.iv_shop_cart).getClass().getDeclaredField("num");
        num.setAccessible(true);
        return num.getInt(detail.findViewById(R.id.iv_shop_cart));
    }

    public static String path(Intent intent) {
        return intent.getStringExtra(BaseActivity.KEY_FRAGMENT_NAME);
    }

    @Test
    public void browseTabsDetailChooseSizeAddToCartAndBuy() throws Exception {
        final ServerStub server = serverWithUser("13800000000");
        Router.toGoodsList(RuntimeEnvironment.getApplication());
        Activity shop = open(nextStarted());
        TabLayout tab = shop.findViewById(R.id.tab);
        assertEquals("英语", tab.getTabAt(1).getText());
        // The tab pages are child fragments of the list's parent page, in tab order.
        List<Fragment> tabs = ((GoodsListParentFragment) page(shop)).getChildFragmentManager().getFragments();
        final RecyclerView all = tabs.get(0).getView().findViewById(R.id.recyclerView);
        final RecyclerView english = tabs.get(1).getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(all) == 4); // the goods and the footer
        ((android.support.v4.view.ViewPager) shop.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Selecting the second tab makes its page load; its 3 rows are two goods and the footer.
        waitFor(() -> count(english) == 3);
        // row binds any position, so both grids are read without scrolling.
        assertEquals("英语点读笔", text(row(english, 1), R.id.text));
        assertEquals("儿童T恤", text(row(all, 2), R.id.text));

        // the T-shirt's detail: banner, summary, content images; nothing in the cart yet
        shown(all, 2).performClick();
        Intent detailIntent = nextStarted();
        final Activity detail = open(detailIntent);
        // Banner, summary and content rows; row 1, the summary, holds the price.
        waitFor(() -> count(list(detail)) == 3);
        assertEquals("¥39.50", text(shown(list(detail), 1), R.id.tv_price));
        // The badge starts at 0 because the server has no cart lines yet.
        assertEquals(0, badge(detail));
        shown(list(detail), 1).findViewById(R.id.btn_comment).performClick();
        // The review button passes the product's id, which is 3 for the T-shirt.
        assertEquals("3", nextStarted().getStringExtra("productId"));

        // add to the cart: colour and size may stay unchosen; two of them
        detail.findViewById(R.id.btn_cart).performClick();
        // The detail's cart button opens the choose sheet in cart mode, with the buy button
        // hidden.
        final Activity toCart = open(nextStarted());
        waitFor(() -> toCart.findViewById(R.id.flow_size).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, toCart.findViewById(R.id.btn_buy).getVisibility());
        ((ViewGroup) toCart.findViewById(R.id.flow_color)).getChildAt(1).performClick();
        // The second colour chip was picked and size left alone, which is accepted. The number
        // starts at 1 and one tap of add makes it 2. The line later stores color 2 and size 0.
        toCart.findViewById(R.id.btn_add).performClick();
        assertEquals("2", text(toCart.getWindow().getDecorView(), R.id.tv_num));
        toCart.findViewById(R.id.btn_cart).performClick();
        // The sheet finishes only after the cart line is written, so the line is read after that.
        waitFor(toCart::isFinishing);
        JsonObject line = server.table("carts").get(0);
        assertEquals(2, line.get("number").getAsInt());
        assertEquals("2", line.get("color").getAsString());
        assertEquals("0", line.get("size").getAsString());

        // buy now: colour and size must be chosen, then the order is confirmed with them
        detail.findViewById(R.id.btn_buy).performClick();
        final Activity toBuy = open(nextStarted());
        waitFor(() -> toBuy.findViewById(R.id.flow_size).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, toBuy.findViewById(R.id.btn_cart).getVisibility());
        // In buy mode an unchosen colour is refused with a toast.
        toBuy.findViewById(R.id.btn_buy).performClick();
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) toBuy.findViewById(R.id.flow_color)).getChildAt(0).performClick();
        ((ViewGroup) toBuy.findViewById(R.id.flow_size)).getChildAt(2).performClick();
        // With the first colour and the third size chosen, the confirm page gets one Goods whose
        // number stays at 1 and whose description names the colour and size.
        toBuy.findViewById(R.id.btn_buy).performClick();
        Intent confirm = nextStarted();
        assertEquals("/fragment/confirmOrder", path(confirm));
        Goods goods = confirm.<Goods>getParcelableArrayListExtra("goodsList").get(0);
        assertEquals("红色 130", goods.getShowSizeColor());
        assertEquals(1, goods.getNum());

        // the cart badge counts the cart's lines; the icon opens the cart
        final Activity again = open(detailIntent);
        // A fresh detail shows badge 1 even though the one line holds 2, so the badge counts
        // lines, not pieces.
        waitFor(() -> badge(again) == 1);
        again.findViewById(R.id.iv_shop_cart).performClick();
        assertEquals("/fragment/cart", path(nextStarted()));
    }

    @Test
    public void reviewsArePagedLikedAndOnlyMineDeleted() {
        ServerStub server = serverWithUser("13800000000");
        // Eleven reviews of product 1, and only the last (i == 10) belongs to user 1, the
        // logged-in user.
        for (int i = 0; i < 11; i++) {
            server.insert("productComments", row("productId", "1", "userId", i == 10 ? "1" : "3",
                    "content", "评价" + i, "image", "", "star", "4", "createDate", "1718018000000"));
        }
        Router.toGoodsComment(RuntimeEnvironment.getApplication(), "1");
        final Activity activity = open(nextStarted());
        waitFor(() -> count(list(activity)) == 11); // a page and the footer, which loads the next
        // Binding the footer at position 10 loads the second page, which raises the count to 13.
        shown(list(activity), 10);
        waitFor(() -> count(list(activity)) == 13);
        // Row 0 is the i == 10 review by user 1, which the delete below removes. Row 11 is by
        // another user, so its delete button is hidden.
        View mine = row(list(activity), 0);
        View seeded = row(list(activity), 11);
        assertEquals(View.GONE, seeded.findViewById(R.id.delete).getVisibility());

        // like, then take it back
        CheckBox zan = seeded.findViewById(R.id.cb_zan);
        // A like shows 1 on the check box at once and adds one productCommentLikes row; a second
        // tap removes that row and shows 0.
        zan.performClick();
        assertEquals("1", zan.getText().toString());
        waitFor(() -> server.table("productCommentLikes").size() == 1);
        zan.performClick();
        waitFor(() -> server.table("productCommentLikes").isEmpty());
        assertEquals("0", zan.getText().toString());

        // delete my own after confirming
        mine.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Delete asks for confirmation, the neutral button confirms, and the list then loses one
        // row.
        waitFor(() -> count(list(activity)) == 12);
        assertNull(server.first("productComments", "content", "评价10"));
    }

    @Test
    public void aReviewMarksTheOrderReviewedOnlyWhenPosted() {
        final ServerStub server = serverWithUser("13800000000");
        // The later checks read status from this same returned object and see the server change
        // it, so insert hands back the stored row.
        JsonObject order = server.insert("orders", row("user_id", "1", "status", "4", "order_no", "S1"));
        // The product list is added after insertion, and the review is expected under product 2.
        order.add("orderProductList", new com.google.gson.JsonArray());
        order.getAsJsonArray("orderProductList").add(row("productId", "2"));
        // An activity built by Robolectric serves as the context that starts the publish page.
        Router.toPublishGoodsComment(Robolectric.setupActivity(Activity.class), order.get("id").getAsString());
        final Activity activity = open(nextStarted());
        // a tap on the fourth star (stars are as wide as the bar is high, a fifth of that apart)
        View stars = activity.findViewById(R.id.ratingBar);
        // Each star begins 1.2 × height after the previous one, so 3.5 steps land at 4.2 × height,
        // inside the fourth star, which spans 3.6 to 4.6 × height.
        float x = stars.getHeight() * 1.2f * 3.5f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make the tap.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));

        // no text: the server refuses the review and the order stays to be reviewed
        activity.findViewById(R.id.btn_publish).performClick();
        // The refusal arrives as a toast after the server answers, so the test waits for it.
        waitFor(() -> "请输入评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", order.get("status").getAsString());

        ((EditText) activity.findViewById(R.id.et_content)).setText("很好用");
        activity.findViewById(R.id.btn_publish).performClick();
        // Posting with text moves the order to status 5 and finishes the page, and the review row
        // keeps the tapped star count, 4.
        waitFor(() -> "5".equals(order.get("status").getAsString()) && activity.isFinishing());
        JsonObject review = server.first("productComments", "productId", "2");
        assertEquals("很好用", review.get("content").getAsString());
        assertEquals(4, review.get("star").getAsInt());
    }
}
