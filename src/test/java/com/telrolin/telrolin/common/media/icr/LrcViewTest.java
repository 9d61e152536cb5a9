/*
 * Lays out an LrcView at 400×300, loads four lines, and taps the centre (200, 150) after each
 * updateTime call. The play listener records the time it is given. The expected results: time 3000
 * gives the line at 2000 (the last line already begun), 5000 gives 5000, and 1000 gives 0. After
 * the lines are cleared, a tap records nothing.
 */
package com.telrolin.telrolin.common.media.icr;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The line for the play time is the one scrolled to the centre: a tap there hands back that line's
 * time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LrcViewTest {

    @Test
    public void lineOfThePlayTimeIsCentred() {
        final LrcView view = new LrcView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        final List<Long> taps = new ArrayList<>();
        view.setOnPlayClickListener(new LrcView.OnPlayClickListener() {
            @Override
            public boolean onPlayClick(long time) {
                taps.add(time);
                return true;
            }
        });
        // The second entry has two text lines, so the rows are not all the same height.
        view.setLrc(Arrays.asList(new LrcEntry(0, "one"), new LrcEntry(2000, "two\nzwei"),
                new LrcEntry(5000, "three"), new LrcEntry(9000, "four")));

        view.updateTime(3000);
        tapCentre(view);
        view.updateTime(5000);
        tapCentre(view);
        view.updateTime(1000);
        tapCentre(view);
        view.setLrc(null);
        tapCentre(view);

        // Only three taps are recorded: the tap after setLrc(null) adds no time.
        assertEquals(Arrays.asList(2000L, 5000L, 0L), taps);
    }

    private void tapCentre(View view) {
        // Advances the main looper by 500 ms so that delayed main-thread work from the previous
        // call runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 150, 0);
        // The up event comes 50 ms after the down event at the same point, making a short tap
        // rather than a drag.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 150, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
