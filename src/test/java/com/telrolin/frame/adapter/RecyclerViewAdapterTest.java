/*
 * Checks how RecyclerViewAdapter joins several view models into one list. Each adapter position
 * maps to a model and that model's local index. Item types stay apart per model, grid span sizes
 * follow each model's span count, and clicks and change notices are translated between model
 * indexes and adapter positions. The scenario lays out three models in a two-column grid, so span
 * sizes, the empty model's placeholder row and clicks can be checked on real laid-out children.
 */
package com.telrolin.frame.adapter;

import android.app.Application;
import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewAdapterTest {

    /** Items of type 0 and 1 by parity; rows per grid line = span. */
    static class Vm extends SingleViewModle<String> {
        final int span;

        Vm(int span, String... items) {
            this.span = span;
            setDataList(Arrays.asList(items));
        }

        @Override
        public int getItemType(int index) {
            return index % 2;
        }

        @Override
        public int getSpanCount() {
            return span;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.rv_item_footer_nomoredata;
        }

        @Override
        public void bindData(BaseViewHolder<String> holder, String data, int index, int viewType) {
            holder.setText(R.id.text, data);
        }
    }

    @Test
    public void mapsPositionsTypesSpansAndClicks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Vm head = new Vm(1, "h0", "h1");
        Vm grid = new Vm(2, "g0", "g1", "g2");
        // Forcing getSize to 1 lets a model with no items still take one adapter row, at position
        // 5.
        Vm empty = new Vm(1) {
            @Override
            protected int getSize() {
                return 1;
            }
        };
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(head, grid, empty);

        // The three models give 2 + 3 + 1 = 6 rows: head at 0–1, grid at 2–4 and empty at 5.
        assertEquals(6, adapter.getItemCount());
        assertSame(grid, adapter.getModel(3));
        // Position 3 minus grid's first position 2 gives local index 1.
        assertEquals(1, adapter.getIndex(3));
        assertSame(empty, adapter.getModel(5));
        // No model owns a position past the last row, and a model index beyond its three items
        // yields null rather than an exception.
        assertNull(adapter.getModel(6));
        assertNull(grid.getItem(3));

        // same model and type share an adapter type; another model's type 0 gets its own
        assertEquals(adapter.getItemViewType(2), adapter.getItemViewType(4));
        // Positions 0 and 2 are both local type 0 (index 0, even), but in different models, so
        // their adapter types must differ. Positions 1 and 3 are both type 1 and must differ for
        // the same reason.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(1), adapter.getItemViewType(3));
        assertNotEquals(adapter.getItemViewType(2), adapter.getItemViewType(5));

        RecyclerView recyclerView = new RecyclerView(activity);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(-1, -1));
        shadowOf(activity.getMainLooper()).idle();
        // An exact 480×2000 measure and layout gives the list room to create a child for all six
        // rows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);

        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // The adapter's span size is the grid's 2 columns divided by the model's span. The head
        // (span 1) and the empty row give 2 / 1 = 2, a full line, and grid (span 2) gives 2 / 2 =
        // 1 column per item.
        assertEquals(2, lookup.getSpanSize(1));
        assertEquals(1, lookup.getSpanSize(2));
        assertEquals(2, lookup.getSpanSize(5));
        // the empty row is the model's empty holder, not one of its items
        assertEquals(6, recyclerView.getChildCount());

        final List<Object> clicks = new ArrayList<>();
        grid.setOnModleItemClickLisenter(new OnModleItemClickLisenter<String>() {
            @Override
            public void onModleItemClick(String data, int index, int viewType) {
                clicks.addAll(Arrays.asList(data, index, viewType));
            }
        });
        adapter.notifyDataSetChanged();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        // Position 4 is grid's local index 2, holding "g2" with type 2 % 2 = 0, which is what the
        // listener must receive.
        recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(Arrays.<Object>asList("g2", 2, 0), clicks);

        // a model's change is reported at its adapter position
        final List<Integer> changed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(positionStart);
            }
        });
        // Index 1 in grid is reported as adapter position 2 + 1 = 3.
        grid.set(1, "x");
        assertEquals(Arrays.asList(3), changed);
    }
}
