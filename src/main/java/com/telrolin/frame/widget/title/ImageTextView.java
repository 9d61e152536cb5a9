/*
 * ImageView that draws its image first, then a filled circle in the badge color with the count in
 * white on top.
 */
package com.telrolin.frame.widget.title;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telrolin.frame.R;

/**
 * Icon with a number badge at its top right; 0 hides the badge, numbers over 99 show as 99+.
 */
public class ImageTextView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int num;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // A 10sp text size in pixels, which also scales the badge circle.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void updateNum(int num) {
        this.num = num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num <= 0) {
            return;
        }
        String text = num > 99 ? "99+" : String.valueOf(num);
        // The circle is wider for longer texts: at a 30 px text size, "5" gives a radius of 22.5
        // and "12" or "99+" gives 27.
        float radius = paint.getTextSize() * (text.length() > 1 ? 0.9f : 0.75f);
        // Placing the center one radius in from the right and top makes the circle touch both
        // edges.
        float cx = getWidth() - radius;
        float cy = radius;
        paint.setColor(getResources().getColor(R.color.frame_badge));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to center the digits on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
