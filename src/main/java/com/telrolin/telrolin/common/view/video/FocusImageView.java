package com.telrolin.telrolin.common.view.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The focus ring over the camera preview: white while focusing at the tapped point, then green on
 * success or red on failure, hidden a moment later.
 */
public class FocusImageView extends ImageView {

    private static final long HIDE_DELAY = 800;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void startFocus(Point point) {
        removeCallbacks(hide);
        setX(point.x - getWidth() / 2f);
        setY(point.y - getHeight() / 2f);
        setRing(Color.WHITE);
        setVisibility(View.VISIBLE);
        ScaleAnimation animation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        startAnimation(animation);
        // Without an answer from the camera the ring goes away on its own.
        postDelayed(hide, 3000);
    }

    public void onFocusSuccess() {
        finish(Color.GREEN);
    }

    public void onFocusFailed() {
        finish(Color.RED);
    }

    private void finish(int color) {
        setRing(color);
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY);
    }

    private void setRing(int color) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(4, color);
        setImageDrawable(ring);
    }
}
