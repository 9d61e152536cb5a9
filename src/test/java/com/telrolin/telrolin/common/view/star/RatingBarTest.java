/*
 * Drives RatingBar with touches placed at fractions of its measured width and checks the selected
 * star count. A bar that is not clickable keeps the count it was set to, while a clickable one
 * takes it from the star under the touch and clamps touches beyond either end to 5 or 1.
 */
package com.telrolin.telrolin.common.view.star;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The comment stars: a clickable bar takes the count from the star touched (1 to 5), a plain one
 * only shows the count it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingBarTest {

    @Test
    public void touchSetsCountOnlyWhenClickable() {
        RatingBar ratingBar = new RatingBar(RuntimeEnvironment.getApplication());
        // UNSPECIFIED specs let the bar take its natural width, so one star is a fifth of it.
        ratingBar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float star = ratingBar.getMeasuredWidth() / 5f;
        ratingBar.setCountSelected(2);

        // At 3.5 star widths this would select 4, so the count staying at 2 shows a bar that is
        // not clickable ignores touches.
        touch(ratingBar, star * 3.5f);
        assertEquals(2, ratingBar.getCountSelected());

        ratingBar.setClickable(true);
        // x = 2.5 star widths lies inside the third star, so the count becomes 3.
        touch(ratingBar, star * 2.5f);
        assertEquals(3, ratingBar.getCountSelected());
        // A touch past the right edge gives 5, and one at -10 gives 1.
        touch(ratingBar, ratingBar.getMeasuredWidth() + 50);
        assertEquals(5, ratingBar.getCountSelected());
        touch(ratingBar, -10);
        assertEquals(1, ratingBar.getCountSelected());
    }

    /**
     * Sends a down and an up at x, with y fixed at 5, straight to onTouchEvent, as one tap.
     */
    private static void touch(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
