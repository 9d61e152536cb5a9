/*
 * Runtime exception that carries a network state code and falls back to a localized text when it
 * has no message of its own. getMessage picks that fallback from the code. create turns any
 * throwable into one of these, so subscribers can read a code and a message the same way whatever
 * failed.
 */
package com.telrolin.frame.exception;

import android.text.TextUtils;

import com.telrolin.frame.R;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.Itn;

public class HttpException extends RuntimeException implements IDataNetState {
    private int errorCode;

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public HttpException(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public HttpException(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // A null or empty message from the parent triggers the fallback, chosen only by errorCode.
        if (TextUtils.isEmpty(message)) {
            switch (errorCode) {
                case STATE_NO_NET:
                    message = Itn.getStringById(R.string.no_net);
                    break;
                case STATE_EMPTY:
                    message = "没有数据";
                    break;
                default:
                    message = Itn.getStringById(R.string.tip_server_error);
            }
        }
        return message;
    }

    public static HttpException create(Throwable e) {
        // An HttpException or any subclass passes through unchanged; anything else becomes a
        // generic server-error exception without the original cause.
        if (e instanceof HttpException) {
            return (HttpException) e;
        } else {
            HttpException httpException = new HttpException(Itn.getStringById(R.string.tip_server_error), STATE_ERROR);
            httpException.errorCode = STATE_ERROR;
            return httpException;
        }

    }
    public int getErrorCode() {
        return errorCode;
    }
}
