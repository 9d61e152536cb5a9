/*
 * Subscriber callback that shows a progress dialog while a request runs and, when the request
 * ends, closes it either with a tip text or silently. The tip type chosen at construction decides
 * which end states get a tip: errors only, success only, all or none. onBegin and onEnd each call
 * the parent first and then drive the dialog.
 */
package com.telrolin.frame.rx;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.telrolin.frame.R;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.Itn;
import com.telrolin.frame.widget.stateview.IProgressDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OnDialogResponse<T, M extends IData<T>> extends OnResponse<T, M> implements IDataNetState {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_TIP_ERROR,TYPE_TIP_SUCCESS,TYPE_TIP_ALL,TYPE_TIP_NONE})
    public @interface TipTypeInt{}

    private final IProgressDialog view;
    private final int tipType;
    /**
     * Text shown with the progress indicator; it stays null unless the message constructor is
     * used.
     */
    private String message;

    /**
     * 需要提示成功还是错误
     */
    public static final int TYPE_TIP_ERROR=1;
    public static final int TYPE_TIP_SUCCESS=2;
    public static final int TYPE_TIP_ALL=3;
    public static final int TYPE_TIP_NONE=4;

    public OnDialogResponse(IProgressDialog view, int tipType) {
        this.view = view;
        this.tipType = tipType;
    }



    public OnDialogResponse(IProgressDialog view) {
        this(view,TYPE_TIP_ERROR);
    }

    public OnDialogResponse(IProgressDialog view,String message){
        this(view, TYPE_TIP_ERROR);
        this.message=message;
    }

    @Override
    public void onBegin() {
        super.onBegin();
        view.showProgressWithMessage(message);
    }

    @Override
    public void onEnd(int state, String message) {
        super.onEnd(state, message);

        boolean showDialogTip;
        switch (tipType){
            case TYPE_TIP_ERROR:showDialogTip=state!=STATE_SUCCESS;break;
            case TYPE_TIP_SUCCESS:showDialogTip=state==STATE_SUCCESS;break;
            case TYPE_TIP_ALL:showDialogTip=true;break;
            case TYPE_TIP_NONE:
            default:showDialogTip=false;break;
        }

        if(showDialogTip){
            // Here message is the onEnd parameter, which shadows the field, so the progress text
            // never becomes the tip.
            if (TextUtils.isEmpty(message)) {
                // Only a real failure or a success gets a default text; an unfinished state keeps
                // its empty message. Example: with TYPE_TIP_ERROR, a failure with an empty message
                // is shown with the server-error string.
                if(state!=STATE_SUCCESS&&state!=STATE_NOT_FINISH){
                    message = Itn.getStringById(R.string.tip_server_error);
                }
                if(state==STATE_SUCCESS){
                    message= Itn.getStringById(R.string.tip_success);
                }

            }
            view.dissmissWithTip(message);
        }else{
            view.dissmissProgress();
        }
    }

}
