/*
 * A compound view made of an image, a message and an action button, bound through data binding.
 * The setters return this so calls can be chained, and DsrErrView builds its error page on them.
 * Text set by resource id is always shown. Text set as a string is hidden when it is empty.
 */
package com.telrolin.frame.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telrolin.frame.R;
import com.telrolin.frame.databinding.AppActionViewBinding;

public class DsrActionView extends LinearLayout {
    protected AppActionViewBinding mBinding;

    public DsrActionView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.app_action_view, this, false);
        // -1 is MATCH_PARENT, so the inflated layout fills this view in both directions.
        addView(view, new RelativeLayout.LayoutParams(-1, -1));
        mBinding = DataBindingUtil.bind(view);
    }

    public DsrActionView setText(int resId) {
        mBinding.text.setText(resId);
        mBinding.text.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * A null or empty string hides the text view instead of leaving a blank line.
     */
    public DsrActionView setText(String res) {
        if (TextUtils.isEmpty(res)) {
            mBinding.text.setVisibility(View.GONE);
        } else {
            mBinding.text.setVisibility(View.VISIBLE);
        }
        mBinding.text.setText(res);
        return this;
    }

    public DsrActionView setImage(int resid) {
        mBinding.image.setImageResource(resid);
        return this;
    }

    /**
     * Sets both the button label and its click handler; DsrErrView passes itself so it can forward
     * clicks.
     */
    public DsrActionView setAction(int resId, OnClickListener listener) {
        mBinding.btnAction.setText(resId);
        mBinding.btnAction.setOnClickListener(listener);
        return this;
    }


    public DsrActionView setAction(String res, OnClickListener listener) {
        mBinding.btnAction.setText(res);
        mBinding.btnAction.setOnClickListener(listener);
        return this;
    }
}
