/*
 * Covers two lists of baby-says on the user's pages, run against a ServerStub. The published list
 * is opened as user 2, who owns two items. The test likes and collects the first row and checks
 * both on the server, then deletes the second row in edit mode. For the collected list, two
 * collections are added through the data API before the page opens. Select-all and delete must
 * then empty both the server rows and the list, and the page must leave edit mode.
 */
package com.telrolin.telrolin.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.home.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerStub;

import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.row;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The baby-says I published (like, collect, delete in edit mode) and the ones I collected (edit
 * mode, select all, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class MyBabySayTest {

    @Test
    public void publishedListLikesCollectsAndDeletes() {
        final ServerStub server = Pages.serverWithUser("13800000001");  // user 2: baby-says 5 and 1
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.toPublishListBabySay(from);
        Activity act = Pages.open(nextStarted());
        ListHandlerFragment<?, ?, ?> page = Pages.page(act);
        final RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);  // 2 + footer

        CheckBox zan = row(rv, 0).findViewById(R.id.cb_zan);
        zan.performClick();
        // The like count reads 1 straight after the click, before any server check, so the row
        // updates itself without waiting for a reply.
        assertEquals("1", zan.getText().toString());
        row(rv, 0).findViewById(R.id.cb_sc).performClick();
        // Both rows are matched on dubbingId 5 and customerId 2, so a like or collect on another
        // item or by another user does not count.
        waitFor(() -> server.where("dubbingLikes", "dubbingId", "5", "customerId", "2").size() == 1
                && server.where("dubbingCollects", "dubbingId", "5", "customerId", "2").size() == 1);

        page.rightClick();  // 编辑
        // Edit mode shows the ll_parent bar that holds the delete button.
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_parent).getVisibility());
        row(rv, 1).findViewById(R.id.cb_check).performClick();
        act.findViewById(R.id.btn_delete).performClick();
        // Deleting row 1 drops the count from 3 to 2, that is one item plus the footer. The server
        // no longer has dubbing 1, the second of user 2's items.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertNull(server.find("dubbings", "id", "1"));
    }

    @Test
    public void collectedListDeletesTheSelectedInEditMode() {
        final ServerStub server = Pages.serverWithUser("13800000000");
        DataApi api = RetrofitClient.getDataApi();
        // blockingFirst makes each collection exist on the server before the page asks for the
        // list.
        api.addDubblingCollection("2").blockingFirst();
        api.addDubblingCollection("3").blockingFirst();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.toCollectBabySay(from);
        Activity act = Pages.open(nextStarted());
        ListHandlerFragment<?, ?, ?> page = Pages.page(act);
        final RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        page.rightClick();
        // In edit mode each row's check box becomes visible.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.cb_check).getVisibility());
        act.findViewById(R.id.btn_all).performClick();
        act.findViewById(R.id.btn_delete).performClick();
        // After select-all and delete, no dubbingCollects row for customer 1 may remain, and the
        // adapter must end with no rows at all.
        waitFor(() -> server.where("dubbingCollects", "customerId", "1").isEmpty() && rv.getAdapter().getItemCount() == 0);
        assertFalse(page.isEditState());  // the empty view clears 完成
    }
}
