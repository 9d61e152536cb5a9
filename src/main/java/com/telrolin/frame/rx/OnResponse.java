package com.telrolin.frame.rx;

import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.exception.HttpException;
import com.telrolin.frame.exception.ServerException;
import com.telrolin.frame.utils.L;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber for single responses, like OnPageRespone but a success without data is still a
 * success. Each emission or error ends in one onEnd call, and on failure onFail runs before it.
 */
public class OnResponse<T, M extends IData<T>> extends ResourceSubscriber<M> implements IDataNetState {
    L logger = L.getL("OnResponse");

    @Override
    public void onNext(M value) {
        logger.print();
        if (!value.isSuccess()) {
            onFail(new ServerException(value.getMessage(), value.getCode()));
            onEnd(value.getCode(), value.getMessage());
            return;
        }
        boolean isFinish = false;
        try {
            isFinish = onSuccess(value.getData()) && onSuccess(value);
        } catch (Exception e) {
            // a failure while handling the data counts as not finished
            logger.print(String.valueOf(e));
        }
        if (isFinish) {
            onEnd(value.getCode(), value.getMessage());
        } else {
            onEnd(STATE_NOT_FINISH, value.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        HttpException httpException = HttpException.create(e);
        onFail(httpException);
        onEnd(httpException.getErrorCode(), httpException.getMessage());
    }

    /**
     * onBegin runs before super.onStart requests the items, so it also comes first when the
     * source emits at once.
     */
    @Override
    protected void onStart() {
        onBegin();
        super.onStart();
    }

    public void onBegin() {
        logger.print();
    }

    public void onEnd(int code, String msg) {
        logger.print("state:" + code + "message:" + msg);
    }

    public void onFail(HttpException httpException) {
    }

    /**
     * @return true 则立即结束，false则不结束
     */
    public boolean onSuccess(T data) {
        return true;
    }

    public boolean onSuccess(M value) {
        return true;
    }
}
