/*
 * Draws timed text entries as centred lines and scrolls so the current entry sits at the view's
 * vertical centre. setLrc lays out each entry's rows and top position once; drawing and hit
 * testing reuse that layout with a single scroll offset. updateTime picks the current entry from
 * the play time. A tap is mapped from screen y to an entry and offered to the listener, and the
 * highlight moves only when the listener accepts. One ValueAnimator drives scrolling and is
 * cancelled before a new one starts, on new lyrics and on detach.
 */
package com.telrolin.telrolin.common.media.icr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词控件：当前时间所在的一行高亮并滚到中间，点一行歌词时通过 OnPlayClickListener 回传这一行的时间
 */
public class LrcView extends View {

    private final List<LrcEntry> mEntries = new ArrayList<>();
    /**
     * Text lines of each entry (an SRT cue can hold two) and the top of each entry in content
     * coordinates.
     */
    private final List<String[]> mLines = new ArrayList<>();
    /**
     * Index-aligned with mEntries and mLines; all three lists are cleared and refilled together in
     * setLrc.
     */
    private final List<Float> mTops = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Full row height of the 16sp text, which is also the distance between rows within one entry.
     */
    private final float mLineHeight;
    /**
     * Vertical gap of 16dp between entries.
     */
    private final float mDividerHeight;
    private final int mNormalColor = Color.parseColor("#999999");
    private final int mCurrentColor = Color.parseColor("#FF4F20");
    private final GestureDetector mGestureDetector;
    /**
     * -1 means no entry is highlighted.
     */
    private int mCurrentLine = -1;
    /**
     * Content y shown at the vertical centre of the view.
     */
    private float mOffset;
    private ValueAnimator mAnimator;
    private OnPlayClickListener mOnPlayClickListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so this difference is the full height from the top of the glyphs to
        // the bottom.
        mLineHeight = fm.descent - fm.ascent;
        mDividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // With no entries it returns false, and the detector then ignores the rest of the
                // gesture; true is needed for the later tap to be reported.
                return !mEntries.isEmpty();
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts view y to content y. Example: height 800, mOffset 500 and a tap at y
                // 400 give content y 500, the entry at the centre.
                int line = lineAt(e.getY() - getHeight() / 2f + mOffset);
                if (line >= 0 && mOnPlayClickListener != null
                        && mOnPlayClickListener.onPlayClick(mEntries.get(line).getTime())) {
                    scrollToLine(line);
                }
                return true;
            }
        });
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        mOnPlayClickListener = onPlayClickListener;
    }

    /**
     * Shows the given lines from the first one; null clears the view.
     */
    public void setLrc(List<LrcEntry> entries) {
        mEntries.clear();
        mLines.clear();
        mTops.clear();
        float top = 0;
        if (entries != null) {
            for (LrcEntry entry : entries) {
                // A two-line cue becomes two rows.
                String[] lines = String.valueOf(entry.getText()).split("\n");
                mEntries.add(entry);
                mLines.add(lines);
                mTops.add(top);
                // Example: line height 20 and divider 16 give tops 0, 36 and 92 for entries of
                // one, two and one rows.
                top += lines.length * mLineHeight + mDividerHeight;
            }
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mCurrentLine = -1;
        // The view starts centred on the first entry with nothing highlighted, and without
        // animation.
        mOffset = mEntries.isEmpty() ? 0 : centerOf(0);
        invalidate();
    }

    /**
     * Highlights the last line that starts at or before the given play time (ms) and scrolls it to
     * the centre.
     */
    public void updateTime(long time) {
        int line = -1;
        // Stops at the first entry that starts later, so entries must be in ascending time order.
        // Example: times 0, 5000, 9000 and time 6000 give entry 1.
        for (int i = 0; i < mEntries.size() && mEntries.get(i).getTime() <= time; i++) {
            line = i;
        }
        // A time before the first entry, or the already current entry, changes nothing, so
        // repeated updates don't restart the animation.
        if (line >= 0 && line != mCurrentLine) {
            scrollToLine(line);
        }
    }

    private void scrollToLine(int line) {
        mCurrentLine = line;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the present offset, so an interrupted scroll carries on from where it
        // stopped. The scroll takes 300ms.
        mAnimator = ValueAnimator.ofFloat(mOffset, centerOf(line));
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private float centerOf(int line) {
        // The middle of the entry's rows. Example: a two-row entry at top 36 with row height 20
        // centres at 56.
        return mTops.get(line) + mLines.get(line).length * mLineHeight / 2;
    }

    /**
     * Index of the entry drawn at content y, or -1 when y is outside every entry.
     */
    private int lineAt(float y) {
        for (int i = 0; i < mEntries.size(); i++) {
            float top = mTops.get(i);
            // Each entry's hit band reaches half a divider above and below it, so a tap in a gap
            // goes to the nearer entry.
            if (y >= top - mDividerHeight / 2 && y < top + mLines.get(i).length * mLineHeight + mDividerHeight / 2) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the scroll so the animator stops updating and redrawing a view that is no longer
        // shown.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        // Maps content y to view y by putting mOffset at the centre. Subtracting the negative
        // ascent moves each row's top down to the text baseline.
        float shift = getHeight() / 2f - mOffset - mPaint.getFontMetrics().ascent;
        for (int i = 0; i < mEntries.size(); i++) {
            mPaint.setColor(i == mCurrentLine ? mCurrentColor : mNormalColor);
            String[] lines = mLines.get(i);
            for (int j = 0; j < lines.length; j++) {
                // Each row sits one row height below the previous row of the same entry.
                canvas.drawText(lines[j], x, mTops.get(i) + j * mLineHeight + shift, mPaint);
            }
        }
    }

    public interface OnPlayClickListener {
        /**
         * @return true when playing went to that time, so the line becomes the current one
         */
        boolean onPlayClick(long time);
    }
}
