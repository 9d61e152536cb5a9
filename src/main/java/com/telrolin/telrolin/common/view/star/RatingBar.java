/*
 * Sizes itself to five 20 dp stars with gaps of a fifth of a star, draws each star as a ten-point
 * path, and fills the first countSelected of them. When the bar is clickable and enabled, a
 * touch's x position picks a star and sets the count through setCountSelected, which redraws.
 */
package com.telrolin.telrolin.common.view.star;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级: a row of five stars, the first countSelected of them filled. A clickable bar (the
 * publish form) sets the count from the star touched; a plain one only shows it.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private int countSelected;
    private float starSize;
    private float starGap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        // With 20 dp at density 2, stars are 40 px wide and gaps 8 px.
        starGap = starSize / 5;
    }

    public void setCountSelected(int countSelected) {
        // The value is not clamped here: above five, every star is filled, and at zero or below,
        // none is.
        this.countSelected = countSelected;
        invalidate();
    }

    public int getCountSelected() {
        return countSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable, or is disabled, passes touches to View's default handling
        // and keeps its rating.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            // Picks the star under the finger. With 40 px stars, 8 px gaps and no padding, x = 100
            // gives 100 / 48 = 2, plus one, so three stars. A gap counts toward the star on its
            // left.
            int count = (int) ((event.getX() - getPaddingLeft()) / (starSize + starGap)) + 1;
            // Clamped to 1 through 5, so a touch left of the first star gives one and a touch past
            // the last star gives five.
            setCountSelected(Math.max(1, Math.min(STAR_COUNT, count)));
        }
        // Returning true keeps the move and up events coming after down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starSize / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (starSize + starGap) + r;
            float cy = getPaddingTop() + r;
            // One Path is reused for every star, so it is cleared first.
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points 36 degrees apart, starting straight up at -90 degrees, alternating
                // the outer radius r with the inner radius 0.4 r.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < countSelected ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
        }
    }
}
