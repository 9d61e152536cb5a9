/*
 * Collects feedback text and a phone number and submits them through mDataApi.addComplaint,
 * closing the screen when the call succeeds. A text watcher on the content field keeps the commit
 * button's enabled state and the character counter in step with what is typed. commit() checks the
 * input once more and then sends the request on the schedulers from RxUtil.rxSchedulerHelper().
 */
package com.telrolin.telrolin.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.FragmentFeedbackBinding;

@Route(path = "/fragment/feedback")
public class FeedbackFragment extends CommonDbFragment<FragmentFeedbackBinding> implements View.OnClickListener {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);

        // The watcher only runs when the text changes, so the button has to start disabled here or
        // it would be enabled before anything is typed.
        mDataBinding.btnCommit.setEnabled(false);

        mDataBinding.dataContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables commit once the content has at least 10 characters: 9 characters leaves
                // it disabled and 10 enables it. Deleting back below 10 disables it again.
                if (editable.length() >= 10){
                    mDataBinding.btnCommit.setEnabled(true);
                }else {
                    mDataBinding.btnCommit.setEnabled(false);
                }
                // The counter shows the current length over a fixed 512, for example "25/512".
                // Nothing in this method limits the input to that length.
                mDataBinding.tvNum.setText(editable.length() + "/512");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_commit){
            commit();
        }
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("反馈")
                .create();
    }

    private void commit(){
        String content = mDataBinding.dataContent.getText().toString();
        // Empty content shows a toast and stops before the phone number is read.
        if (TextUtils.isEmpty(content)){
            ToastUtils.show("请输入内容");
            return;
        }
        String phone = mDataBinding.dataPhone.getText().toString();
        // Only the length is checked. Any 11-character string passes, and anything else stops with
        // a toast.
        if (phone.length() != 11) {
            ToastUtils.show(mActivity, "电话号码错误");
            return;
        }
        mDataApi.addComplaint(content,phone)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack(this, OnDialogCallBack.TYPE_TIP_ALL) {
                    @Override
                    public boolean onSuccess(Object data) {
                        // The fragment finishes first, and the base callback then handles the
                        // result as set up by TYPE_TIP_ALL.
                        FeedbackFragment.this.finish();
                        return super.onSuccess(data);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }
}
