/*
 * Subscriber callback that drives a base view: it shows the view's progress when a request begins
 * and passes the end state and message to the view's state display. The state is forwarded
 * unchanged, so the view alone decides what to show for success, empty, failure or an unfinished
 * request.
 */
package com.telrolin.frame.rx;

import android.support.annotation.IntDef;

import com.telrolin.frame.base.IBaseView;
import com.telrolin.frame.constant.IDataNetState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *结合UI进行请求的处理
 */
public class OnResponseWithProgress<T, M extends IData<T>> extends OnResponse<T, M> implements IDataNetState {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_TIP_ERROR,TYPE_TIP_SUCCESS,TYPE_TIP_ALL,TYPE_TIP_NONE})
    public @interface TipTypeInt{}

    private final IBaseView view;
    private final int tipType;

    /**
     * 需要提示成功还是错误
     */
    public static final int TYPE_TIP_ERROR=1;
    public static final int TYPE_TIP_SUCCESS=2;
    public static final int TYPE_TIP_ALL=3;
    public static final int TYPE_TIP_NONE=4;

    public OnResponseWithProgress(IBaseView view, int tipType) {
        this.view = view;
        this.tipType = tipType;
    }



    public OnResponseWithProgress(IBaseView view) {
        // Defaults to tipping only on errors.
        this(view,TYPE_TIP_ERROR);
    }


    @Override
    public void onBegin() {
        super.onBegin();
        view.showProgress();
    }

    @Override
    public void onEnd(int state, String message) {
        super.onEnd(state, message);
        view.showStateView(state,message);
    }

}
