package com.telrolin.frame.widget.stateview;

/**
 * A loading view; StateView starts it when shown and stops it when removed.
 */
public interface ILoadAnimation {
    void startLoading();

    void stopLoading();
}
