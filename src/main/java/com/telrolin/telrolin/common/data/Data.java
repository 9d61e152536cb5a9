/*
 * Response envelope that Gson fills from JSON: status, msg, and the "data" key mapped to result.
 * It implements IData so the rx layer can read the success flag, code, message and payload. The
 * static factories build envelopes locally without a network call.
 */
package com.telrolin.telrolin.common.data;

import com.google.gson.annotations.SerializedName;
import com.telrolin.frame.rx.IData;

public class Data<T> implements IData<T> {
    private int status;
    private String msg;
    @SerializedName("data")
    private T result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public T getData() {
        return getResult();
    }

    @Override
    public boolean isSuccess() {
        // Only status 1 counts as success; a JSON without status leaves the int at 0, which is a
        // failure.
        return getStatus() == 1;
    }

    @Override
    public int getCode() {
        return getStatus();
    }

    @Override
    public String getMessage() {
        return getMsg();
    }

    public static <T> Data<T> successData(T data) {
        Data<T> result = new Data<>();
        result.setStatus(1);
        result.setResult(data);
        return result;
    }

    /**
     * Status 10003 with a failure message and no result; isSuccess returns false.
     */
    public static <T> Data<T> errorData() {
        Data<T> result = new Data<>();
        result.setStatus(10003);
        result.setMsg("获取数据失败");
        return result;
    }

    /**
     * Status 10002 with both msg and result left null, so it is also not a success.
     */
    public static <T> Data<T> emptyData() {
        Data<T> result = new Data<>();
        result.setStatus(10002);
        return result;
    }
}
