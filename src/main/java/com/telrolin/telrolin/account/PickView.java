/*
 * A vertical wheel picker drawn by hand. setData fills the rows and resets the choice to the
 * first; touch moves change the selected index and a drag offset; onDraw paints up to five rows
 * around the selection, shifted by that offset. The listener hears the new text only when a
 * gesture ends on a different row than it started on.
 */
package com.telrolin.telrolin.account;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: the selected text sits in the middle, its neighbours above and below. Dragging moves
 * the selection one item per item height; on release the listener gets the selected text.
 */
public class PickView extends View {

    /**
     * Rows drawn on each side of the selection, so 2 shows five rows and onMeasure asks for five
     * item heights.
     */
    private static final int SHOW_ITEMS = 2;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private int mDownSelected;
    /**
     * Drag offset in pixels from the resting position, kept within half an item height either way.
     */
    private float mMoveLen;
    private float mLastY;
    private float mItemHeight;
    private Paint mPaint;
    private onSelectListener mSelectListener;

    public PickView(Context context) {
        this(context, null);
    }

    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics());
        // Each row is twice the text size tall, so 20sp text gives 40sp rows.
        mItemHeight = textSize * 2;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(textSize);
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public String getSelected() {
        return mDataList.isEmpty() ? null : mDataList.get(mCurrentSelected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mItemHeight * (SHOW_ITEMS * 2 + 1));
        // resolveSize lets an exact or smaller parent size override the five-row height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Remembers the row at touch down so ACTION_UP can tell whether the gesture
                // changed the choice.
                mDownSelected = mCurrentSelected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example with 100px rows: a 160px drag up gives an offset of -160, which passes
                // -50, so the index steps forward and the offset becomes -60; that is still past
                // -50, so it steps again and the offset becomes 40. The loops stop at either end
                // of the list.
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // Finger moving up shows the later items, down the earlier ones.
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                // At the first or last row the loops cannot step, so this clamp keeps the text
                // from being dragged more than half a row.
                mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mCurrentSelected != mDownSelected && mSelectListener != null) {
                    mSelectListener.onSelect(getSelected());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + mMoveLen;
        float x = getWidth() / 2f;
        // ascent is negative, so half the sum of ascent and descent moves the baseline down to
        // centre each row's text on its y position.
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = -SHOW_ITEMS; i <= SHOW_ITEMS; i++) {
            int index = mCurrentSelected + i;
            // Positions beyond the ends of the list are skipped, leaving empty space above the
            // first row or below the last.
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
            canvas.drawText(mDataList.get(index), x, centerY + i * mItemHeight + baseline, mPaint);
        }
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
