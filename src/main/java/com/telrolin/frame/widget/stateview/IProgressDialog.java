package com.telrolin.frame.widget.stateview;

/**
 * A view that can show a blocking progress dialog.
 */
public interface IProgressDialog {
    void showProgress();

    void showProgressWithMessage(String message);

    /**
     * @param pro percent done
     */
    void showProgressWithProMessage(String message, int pro);

    void dissmissProgress();

    /**
     * Closes the dialog and shows the tip, if any.
     */
    void dissmissWithTip(String tip);
}
