/*
 * Shows a full-screen reward popup that closes itself after two seconds, and can also report a
 * score to the server. show(IScore) picks an image and text visibility by score type, opens the
 * popup, then sends the score. The auto-close timer is kept in a field, so dismissing early
 * cancels it.
 */
package com.telrolin.telrolin.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.widget.popup.CstBindPop;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.post.PostScore;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.PostBeanBody;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.PopXiaohonghuaBinding;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 小红花弹框
 */
public class AwardPop extends CstBindPop<PopXiaohonghuaBinding> {

    /**
     * Holds the pending auto-close so onDissmiss can cancel it; stays null until show() runs.
     */
    private Disposable disposable;
    private DataApi mDataApi = RetrofitClient.getDataApi();

    public AwardPop(Context context) {
        // Inflated with no parent, so the size is set explicitly on the next two lines.
        super(LayoutInflater.from(context).inflate(R.layout.pop_xiaohonghua, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 显示两秒后自动关闭
     */
    public void show() {
        showCenter();

        // Emits one success value after a two-second delay, and onEnd then dismisses the popup.
        disposable = Flowable.just(Data.successData(1)).delay(2, TimeUnit.SECONDS).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnCallBack<Integer>() {
            @Override
            public void onEnd(int code, String message) {
                super.onEnd(code, message);
                AwardPop.this.dismiss();
            }
        });
    }

    @Override
    protected void onDissmiss() {
        super.onDissmiss();
        // Cancels the timer, so a popup closed by hand is not dismissed again two seconds later.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 增加一次积分。
     *
     * @param iScore
     */
    public void show(IScore iScore) {
        // TYPE_PUBLISH hides the text and shows the logo; TYPE_MUSIC shows the flower and the
        // text; any other type, such as TYPE_VIDEO or TYPE_BABYSAY, hides the text and shows
        // pop_zan.
        switch (iScore.getScoreType()) {
            case IScore.TYPE_PUBLISH://发布动态积分
                mDataBinding.text.setVisibility(View.GONE);
                mDataBinding.image.setImageResource(R.drawable.login_icon_logo);
                break;
            case IScore.TYPE_MUSIC://发布音频积分
                mDataBinding.image.setImageResource(R.drawable.profile_integration_flower);
                mDataBinding.text.setVisibility(View.VISIBLE);
                break;
            default:
                mDataBinding.text.setVisibility(View.GONE);
                mDataBinding.image.setImageResource(R.drawable.pop_zan);
        }
        // The popup opens before the request, so it does not wait for the server; the empty
        // callback ignores the result, and this request is not cancelled by onDissmiss.
        show();

        //传输积分服务
        mDataApi.addScore(PostBeanBody.create(new PostScore(iScore)))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnCallBack<>());
    }
}
