/*
 * A response envelope that counts as successful only when code is 1. With no setters or
 * constructor, a fresh instance has code 0, so it reports failure.
 */
package com.telrolin.frame.rx.test;

import com.telrolin.frame.rx.IData;

/**
 * Plain envelope for Test and TestA.
 */
public class TestData<T> implements IData<T> {
    private int code;
    private String message;
    private T data;

    @Override
    public boolean isSuccess() {
        return code == 1;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getData() {
        return data;
    }
}
