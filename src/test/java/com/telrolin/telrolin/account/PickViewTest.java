package com.telrolin.telrolin.account;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The alarm picker: the first item is selected after setData, a drag moves the selection one item
 * per item height and stops at the ends, the listener hears the new text on release.
 */
@RunWith(RobolectricTestRunner.class)
public class PickViewTest {

    private final List<String> selected = new ArrayList<>();

    @Test
    public void dragMovesSelectionAndStopsAtTheEnds() {
        PickView pickView = new PickView(RuntimeEnvironment.getApplication());
        pickView.setData(Arrays.asList("00", "01", "02", "03"));
        pickView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Five items are shown, so the measured height is five item heights.
        float item = pickView.getMeasuredHeight() / 5f;
        pickView.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selected.add(text);
            }
        });
        assertEquals("00", pickView.getSelected());

        drag(pickView, -item * 2.2f);
        assertEquals("02", pickView.getSelected());
        drag(pickView, -item * 5);
        assertEquals("03", pickView.getSelected());
        drag(pickView, item * 0.3f);
        assertEquals("03", pickView.getSelected());
        drag(pickView, item * 9);
        assertEquals("00", pickView.getSelected());
        assertEquals(Arrays.asList("02", "03", "00"), selected);
    }

    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = 500;
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }
}
