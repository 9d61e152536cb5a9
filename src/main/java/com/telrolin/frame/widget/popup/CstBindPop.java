package com.telrolin.frame.widget.popup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * CstPup over a data-bound layout; subclasses set up the binding in init, which the constructor
 * calls.
 */
public class CstBindPop<DB extends ViewDataBinding> extends CstPup {
    protected DB mDataBinding;
    protected Context mContext;

    public CstBindPop(View content) {
        super(content);
        mContext = content.getContext();
        mDataBinding = DataBindingUtil.bind(content);
        init(mDataBinding);
    }

    protected void init(DB dataBinding) {
    }
}
