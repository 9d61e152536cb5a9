/*
 * Contract for a server response wrapper: success flag, code, message and payload.
 */
package com.telrolin.frame.rx;

public interface IData<T> {
    boolean isSuccess();
    int getCode();
    String getMessage();
    T getData();
}
