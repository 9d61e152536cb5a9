/*
 * ViewDragHelper moves the top view sideways between 0 and minus the bottom view's measured width,
 * and mTopLeft records that position so onLayout can put the view back after any relayout. The
 * drag callback tracks the position and stops the parent from intercepting once a drag starts. On
 * release it settles the view open or shut. updateState turns a resting position into an opened or
 * closed report, and the open and close methods and their animated forms reach it too. The two
 * child references are set only in onFinishInflate, so both children must be there when the layout
 * is inflated.
 */
package com.telrolin.telrolin.common.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除的列表行。第一个子 View 是藏在右边的操作区（如删除按钮），第二个子 View 是上面的内容；
 * 向左拖动内容露出操作区，松手时过半则打开，否则关上。打开、关闭和开始打开都会告诉 delegate。
 */
public class SwipeItemLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private View mBottomView;
    private View mTopView;
    /**
     * Left edge of the top view: 0 when closed, -width of the bottom view when open.
     */
    private int mTopLeft;
    private boolean mOpened;
    private boolean mSwiping;
    private SwipeItemLayoutDelegate mDelegate;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(SwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void open() {
        moveTo(-getDragRange());
    }

    public void close() {
        moveTo(0);
    }

    public void openWithAnim() {
        slideTo(-getDragRange());
    }

    public void closeWithAnim() {
        slideTo(0);
    }

    /**
     * Jumps without animation. Any running drag or settle is aborted first, so it cannot move the
     * view after this. The view is then shifted by the difference from its current left: going
     * from -120 to 0 shifts it by +120.
     */
    private void moveTo(int left) {
        mDragHelper.abort();
        mTopLeft = left;
        if (mTopView != null) {
            mTopView.offsetLeftAndRight(left - mTopView.getLeft());
        }
        updateState();
    }

    /**
     * smoothSlideViewTo returns false when no motion is needed, and then the state is checked at
     * once. Otherwise computeScroll drives the slide, and the idle callback reports where it ends.
     * With no top view, or one already at the target, moveTo still updates the state.
     */
    private void slideTo(int left) {
        if (mTopView == null || mTopView.getLeft() == left) {
            moveTo(left);
            return;
        }
        if (mDragHelper.smoothSlideViewTo(mTopView, left, mTopView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            updateState();
        }
    }

    /**
     * This is 0 before the bottom view is measured, and then open() leaves the row closed.
     */
    private int getDragRange() {
        return mBottomView == null ? 0 : mBottomView.getMeasuredWidth();
    }

    /**
     * Reports a change only when the top view rests fully open or fully closed.
     */
    private void updateState() {
        int range = getDragRange();
        // range > 0 stops an unmeasured row from counting as open at position 0. Each branch also
        // tests the current flag, so a change is reported once.
        if (!mOpened && range > 0 && mTopLeft == -range) {
            mOpened = true;
            if (mDelegate != null) {
                mDelegate.onSwipeItemLayoutOpened(this);
            }
        } else if (mOpened && mTopLeft == 0) {
            mOpened = false;
            if (mDelegate != null) {
                mDelegate.onSwipeItemLayoutClosed(this);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, and in a FrameLayout index 0 is drawn beneath index 1.
        mBottomView = getChildAt(0);
        mTopView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBottomView == null || mTopView == null) {
            return;
        }
        int width = right - left;
        int range = getDragRange();
        // Pins the bottom view to the right edge: with width 400 and range 120 it spans 280 to
        // 400.
        mBottomView.layout(width - range, mBottomView.getTop(), width, mBottomView.getBottom());
        // The stored left is clamped into [-range, 0] in case the range shrank. The top view is
        // then laid out there, replacing the position super.onLayout gave it.
        mTopLeft = Math.max(-range, Math.min(0, mTopLeft));
        mTopView.layout(mTopLeft, mTopView.getTop(), mTopLeft + mTopView.getMeasuredWidth(), mTopView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming after DOWN, so the helper can
        // capture and drag the top view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each animation frame moves the settling view one step. Posting again continues the slide
        // until the helper reports it has finished.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the top view can be captured; the bottom view never moves.
            return child == mTopView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The helper uses this sideways range when it decides whether a move over the child is
            // a drag.
            return getDragRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With range 120, a left of 50 becomes 0 and a left of -200 becomes -120.
            return Math.max(-getDragRange(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeping the current top rules out vertical movement.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Moves from both drags and settles pass through here, so onLayout and updateState
            // always see the live position.
            mTopLeft = left;
            if (!mSwiping && mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                // The first sideways move of a drag: the list must not take the gesture over now.
                mSwiping = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // Start-open is reported only from the closed state, and mSwiping limits it to
                // once per drag.
                if (!mOpened && mDelegate != null) {
                    mDelegate.onSwipeItemLayoutStartOpen(SwipeItemLayout.this);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = getDragRange();
            // A fling decides by direction; a slow release by whether more than half is shown.
            boolean open = xvel < 0 || (xvel == 0 && mTopLeft < -range / 2);
            // With range 120 and no velocity, a release at -70 opens, since it is past -60, and a
            // release at -50 closes. Any leftward velocity opens and any rightward one closes.
            mDragHelper.settleCapturedViewAt(open ? -range : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeItemLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // Clearing the flag at idle makes the next drag block the parent again. The
                // resting position is reported only now, after any settle has finished.
                mSwiping = false;
                updateState();
            }
        }
    }

    /**
     * Each callback receives the layout itself, so one delegate can serve many rows and tell them
     * apart.
     */
    public interface SwipeItemLayoutDelegate {
        void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout);
    }
}
