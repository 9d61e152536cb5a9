/*
 * Comment-entry page: it shows the keyboard for the text field and, on publish, returns the typed
 * text as an activity result under "comment". BasePlayFragment reads that result in
 * onActivityResult. Cancel closes the page without setting a result.
 */
package com.telrolin.telrolin.babysay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.InputUtils;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.databinding.PopEditCommentBinding;

/**
 * 评论布局
 */
@Route(path = "/dialog/commentBabysay")
public class CommentBabysayFragment extends CommonDbFragment<PopEditCommentBinding> implements View.OnClickListener {

    @Override
    protected boolean needPaddingTop() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_edit_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);
        // The keyboard is requested 100 ms after setup, through a delayed post on the field, not
        // straight away.
        mDataBinding.etComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtils.showKeyBoard(mDataBinding.etComment);
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_publish:
                publish();
                break;
        }
    }

    private boolean publish() {
        String comment = mDataBinding.etComment.getText().toString();
        // Empty text gets a toast and the page stays open. Whitespace-only text is accepted, since
        // isEmpty checks only the length.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.show(mActivity, "请填写评论!");
            return false;
        }
        // The text is returned as RESULT_OK under the "comment" key, which is the key and result
        // code onActivityResult checks before posting.
        Intent intent = new Intent();
        intent.putExtra("comment", comment);
        mActivity.setResult(Activity.RESULT_OK, intent);
        finish();
        return true;
    }
}
