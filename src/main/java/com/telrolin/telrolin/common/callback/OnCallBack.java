/*
 * Response callback for Data-wrapped results that, after the base end handling, sends the user to
 * the login screen when the code is STATE_LOGIN.
 */
package com.telrolin.telrolin.common.callback;

import com.telrolin.frame.rx.OnResponse;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.router.Router;

public class OnCallBack<T> extends OnResponse<T, Data<T>> {
    @Override
    public void onEnd(int code, String msg) {
        super.onEnd(code, msg);
        // -1 表示需要重新登录
        if (code == STATE_LOGIN) {
            Router.toLogin();
        }
    }
}
