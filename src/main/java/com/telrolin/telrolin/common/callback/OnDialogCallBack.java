package com.telrolin.telrolin.common.callback;

import com.telrolin.frame.rx.OnDialogResponse;
import com.telrolin.frame.widget.stateview.IProgressDialog;
import com.telrolin.telrolin.common.data.Data;

/**
 * Binds the dialog response to the Data<T> wrapper. Each constructor passes the progress dialog,
 * plus optional message text or a tip type (one of the TYPE_TIP_ constants), to the base class.
 */
public class OnDialogCallBack<T> extends OnDialogResponse<T,Data<T>> {
    public OnDialogCallBack(IProgressDialog progressDialog) {
        super(progressDialog);
    }

    public OnDialogCallBack(IProgressDialog progressDialog, String msg) {
        super(progressDialog, msg);
    }

    public OnDialogCallBack(IProgressDialog progressDialog, int tipType) {
        super(progressDialog, tipType);
    }
}
