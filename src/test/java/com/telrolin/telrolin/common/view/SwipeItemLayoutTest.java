/*
 * Inflates the vm_cart row, whose root is a SwipeItemLayout, attaches it to an activity window and
 * records its delegate callbacks in calls. Child 0 is the action view, and its width is the open
 * range; child 1 is the content that slides. Each test plays a swipe as a series of motion events
 * and then runs settle to finish the animation. It then checks the open state, the content offset
 * and the callbacks.
 */
package com.telrolin.telrolin.common.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.telrolin.telrolin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart row opens when its content is swiped left past half of the delete action, closes again
 * with closeWithAnim, and tells its delegate each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeItemLayoutTest {

    private SwipeItemLayout layout;
    /**
     * Delegate callbacks in order, compared as their string form.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Attached to a window, as in the list, so that posted state changes run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        layout = (SwipeItemLayout) LayoutInflater.from(activity).inflate(R.layout.vm_cart, parent, false);
        parent.addView(layout);
        activity.setContentView(parent);
        // Idling runs layout, so the widths read in the tests are set.
        shadowOf(Looper.getMainLooper()).idle();
        layout.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
            @Override
            public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                calls.add("opened");
            }

            @Override
            public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                calls.add("closed");
            }

            @Override
            public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                calls.add("startOpen");
            }
        });
    }

    @Test
    public void swipeOpensAndCloseWithAnimCloses() {
        View top = layout.getChildAt(1);
        // Opened means the content's left edge sits at -range.
        int range = layout.getChildAt(0).getWidth();
        float y = 5;

        // The swipe starts 20 px inside the content's right edge, at y 5.
        float x = top.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, t);
        // The first 20 px move starts the drag (startOpen); the second reaches three quarters of
        // the range, past half, so the release opens. For example, with a range of 200 the finger
        // ends 150 px left of its start.
        touch(MotionEvent.ACTION_MOVE, x - 20, y, t + 100);
        touch(MotionEvent.ACTION_MOVE, x - range * 3 / 4f, y, t + 400);
        touch(MotionEvent.ACTION_UP, x - range * 3 / 4f, y, t + 800);
        settle();

        assertTrue(layout.isOpened());
        assertEquals(-range, top.getLeft());
        assertEquals("[startOpen, opened]", calls.toString());

        // closeWithAnim brings the content back to 0 and reports closed just once.
        layout.closeWithAnim();
        settle();
        assertFalse(layout.isOpened());
        assertEquals(0, top.getLeft());
        assertEquals("[startOpen, opened, closed]", calls.toString());
    }

    @Test
    public void shortSwipeSpringsBackClosed() {
        View top = layout.getChildAt(1);
        float y = 5;
        float x = top.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, t);
        // The test expects a slow 30 px drag to fall short of half the range, so the row springs
        // back: startOpen is reported, but neither opened nor closed.
        touch(MotionEvent.ACTION_MOVE, x - 20, y, t + 400);
        touch(MotionEvent.ACTION_MOVE, x - 30, y, t + 800);
        touch(MotionEvent.ACTION_UP, x - 30, y, t + 1200);
        settle();

        assertFalse(layout.isOpened());
        assertEquals(0, top.getLeft());
        assertEquals("[startOpen]", calls.toString());
    }

    private void touch(int action, float x, float y, long time) {
        // Down time and event time are both time; the event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    private void settle() {
        // 60 steps of 16 ms, about 960 ms. Each step calls computeScroll, because nothing draws in
        // the test to advance the scroller, and the final idle runs the state changes that were
        // posted.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
