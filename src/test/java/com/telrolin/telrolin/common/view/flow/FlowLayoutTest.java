/*
 * Builds a FlowLayout over a BaseFlowAdapter of three sizes and checks the results. It checks one
 * TextView child per item and that a tap on child 1 calls onClick with position 1 and item "M". It
 * checks that set inside onClick rebinds that child to "M*", and that getItem(-1) gives null.
 */
package com.telrolin.telrolin.common.view.flow;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The size/colour chips: one child per item, a tap reaches the adapter with its item, set()
 * redraws that child, getItem answers null outside the list (FlowAdapter starts at -1).
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void clickReachesAdapterAndSetRebindsTheChild() {
        final List<String> clicked = new ArrayList<>();
        BaseFlowAdapter<String, TextView> adapter = new BaseFlowAdapter<String, TextView>(
                new ArrayList<>(Arrays.asList("S", "M", "L"))) {
            @Override
            public TextView onCreatView(int position, String item, ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            @Override
            public void initItem(TextView view, int position, String item) {
                view.setText(item);
            }

            @Override
            public void onClick(TextView view, int position, String item) {
                // Records position and item, e.g. "1M"; the set right after is expected to update
                // the tapped child's text to "M*" at once.
                clicked.add(position + item);
                set(position, item + "*");
            }
        };
        FlowLayout flowLayout = new FlowLayout(RuntimeEnvironment.getApplication());
        flowLayout.setAdapter(adapter);

        assertEquals(3, flowLayout.getChildCount());
        flowLayout.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1M"), clicked);
        assertEquals("M*", ((TextView) flowLayout.getChildAt(1)).getText().toString());
        // -1 lies outside the list, so getItem gives null.
        assertNull(adapter.getItem(-1));
    }
}
