/*
 * FrameLayout page container that asks an IErrorViewConfig for loading, error or empty views. show
 * stacks the chosen one above the children, always removing the previous state view first.
 * setSetErrorView must be called before showLoadingView, showErrorView or showEmptyView, since
 * they use the config directly; showSuccessView does not touch it.
 */
package com.telrolin.frame.widget.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the page content and lays at most one state view (loading, error or empty) over it;
 * showSuccessView removes it.
 */
public class StateView extends FrameLayout implements IPage {
    private IErrorViewConfig errorViewConfig;
    private View stateView;

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSetErrorView(IErrorViewConfig errorViewConfig) {
        this.errorViewConfig = errorViewConfig;
    }

    @Override
    public void showLoadingView() {
        // The config's generic bound makes this view an ILoadAnimation, and it is started only
        // after it has been attached.
        View view = errorViewConfig.getLoadingView();
        show(view);
        ((ILoadAnimation) view).startLoading();
    }

    @Override
    public void showErrorView(int errCode, String errMsg) {
        show(errorViewConfig.getErrorView(errCode, errMsg));
    }

    @Override
    public void showEmptyView() {
        show(errorViewConfig.getEmptyView());
    }

    @Override
    public void showSuccessView() {
        show(null);
    }

    private void show(View view) {
        if (stateView != null) {
            // Stops the animation before the view is detached so a removed loading view does not
            // keep animating.
            if (stateView instanceof ILoadAnimation) {
                ((ILoadAnimation) stateView).stopLoading();
            }
            removeView(stateView);
        }
        stateView = view;
        if (view != null) {
            // The content stays underneath, so a state view without a background gets one.
            if (view.getBackground() == null) {
                view.setBackgroundColor(Color.WHITE);
            }
            // Added last, it draws above the content and, at full size, covers it completely.
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
