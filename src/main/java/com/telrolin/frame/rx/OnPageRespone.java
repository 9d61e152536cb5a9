/*
 * Flowable subscriber for paged responses that sorts each delivered page into failure, empty or
 * success and reports the outcome through onEnd. onStart triggers onBegin. onNext checks the
 * success flag, then the list, then lets subclasses handle the data. onError wraps the throwable
 * with HttpException.create. onComplete does nothing, so the end of a request is signalled by
 * onEnd alone.
 */
package com.telrolin.frame.rx;

import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.exception.EmptyException;
import com.telrolin.frame.exception.HttpException;
import com.telrolin.frame.exception.ServerException;
import com.telrolin.frame.utils.L;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public abstract class OnPageRespone<T,M extends IPageData<T>> extends ResourceSubscriber<M> implements IDataNetState {
    L logger=L.getL("OnResponse");

    @Override
    public void onNext(M value) {
        logger.print();
        if(!value.isSuccess()){
            onFail(new ServerException(value.getMessage(),value.getCode()));
            onEnd(value.getCode(), value.getMessage());
            return;
        }
        List<T> datas = value.getData();
        // A null or empty list counts as the empty state even though the server reported success.
        if(datas==null||datas.isEmpty()){
            onFail(new EmptyException());
            onEnd(STATE_EMPTY, value.getMessage());
            return;
        }

        boolean isFinish=false;
        try {
            // The list handler runs first, and the whole-response handler runs only if it returned
            // true; an exception from either leaves the request unfinished.
            isFinish = onSuccess(datas)&&onSuccess(value);
        }catch (Exception e){
            // a failure while handling the data counts as not finished
        }

        if(isFinish) {
            onEnd(value.getCode(), value.getMessage());
        }else{
//            请求未完成不结束view的显示，单需更改成功状态为其他数据，确保界面状态为请求成功状态，，而显示contextView
            onEnd(STATE_NOT_FINISH, value.getMessage());
        }
    }

    @Override
    public final void onComplete() {


    }

    @Override
    public final void onError(Throwable e) {
        HttpException httpException=HttpException.create(e);
        onFail(httpException);

        onEnd(httpException.getErrorCode(), httpException.getMessage());
    }

    /**
     * Final so that subclasses hook in through onBegin; super.onStart keeps the subscriber's
     * default unbounded request of items.
     */
    @Override
    protected final void onStart() {
        super.onStart();
        onBegin();
    }


    public void onBegin() {
        logger.print();
    }

    public void onEnd(int state,String message){
        logger.print("state:"+state+"message:"+message);
    }

    public void onFail(HttpException httpException){

    }

    /**
     * 此方法的目的是当请求数据成功但是由于逻辑原因处理数据失败时，不结束loading界面的显示，直到显示内容界面
     * @return true 则立即结束，false则不结束
     */
    public boolean onSuccess(List<T> datas){
        return true;
    }
    public boolean onSuccess(M value){
        return true;
    }


}
