/*
 * Shows a bottom popup for typing a comment and opens the soft keyboard on its text field. Cancel
 * closes it; publish passes non-empty text to the listener, clears the field and closes it. Empty
 * text keeps the popup open with a toast.
 */
package com.telrolin.telrolin.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.telrolin.frame.utils.InputUtils;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.popup.CstBindPop;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.databinding.PopEditCommentBinding;

/**
 * 评论消息框
 */

public class CommitCommentPop extends CstBindPop<PopEditCommentBinding> implements
        View.OnClickListener {

    /**
     * May be null; publishing still succeeds without one.
     */
    private OnPublishLisentner onPublishLisentner;

    public CommitCommentPop(Context context, OnPublishLisentner onPublishLisentner) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_edit_comment, null));
        this.onPublishLisentner=onPublishLisentner;
    }

    @Override
    protected void init(PopEditCommentBinding popEditCommentBinding) {
        super.init(popEditCommentBinding);
        // Binds this as the layout's click handler, which routes the cancel and publish views to
        // onClick.
        popEditCommentBinding.setClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_publish:
                // On empty input publish returns false, so the popup stays open for the user to
                // type.
                if (publish()) { //如果发布成功
                    dismiss();
                }
                break;
        }
    }

    /**
     * Only a zero-length string is rejected; text of spaces alone is passed on as a comment.
     */
    private boolean publish() {
        String content = mDataBinding.etComment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请填写评论!");
            return false;
        }

        // Cleared before the callback, so the popup shows an empty field when opened again.
        mDataBinding.etComment.setText("");
        if(onPublishLisentner!=null){
            onPublishLisentner.onPublish(content);
        }
        return true;
    }


    public interface OnPublishLisentner {
        void onPublish(String comment);
    }

    @Override
    public void showFromBottom() {
        super.showFromBottom();
        // Posted to the field's queue so the keyboard is requested after the popup's view is
        // attached.
        mDataBinding.etComment.post(new Runnable() {
            @Override
            public void run() {
                InputUtils.showKeyBoard(mDataBinding.etComment);
            }
        });
    }
}
