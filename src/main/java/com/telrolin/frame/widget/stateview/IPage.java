package com.telrolin.frame.widget.stateview;

/**
 * A page that shows loading, error, empty or its content.
 */
public interface IPage {
    void showLoadingView();

    void showErrorView(int errCode, String errMsg);

    void showEmptyView();

    void showSuccessView();
}
