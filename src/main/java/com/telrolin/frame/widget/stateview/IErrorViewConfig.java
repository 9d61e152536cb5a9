package com.telrolin.frame.widget.stateview;

import android.view.View;

/**
 * Makes the views that StateView lays over its content.
 */
public interface IErrorViewConfig {
    View getEmptyView();

    View getErrorView(int errCode, String errMsg);

    <T extends View & ILoadAnimation> T getLoadingView();
}
