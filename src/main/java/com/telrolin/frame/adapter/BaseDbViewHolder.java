package com.telrolin.frame.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Holder whose item view is a data-bound layout; mDatabing is its binding.
 */
public abstract class BaseDbViewHolder<T, DB extends ViewDataBinding> extends BaseViewHolder<T> {
    protected DB mDatabing;

    public BaseDbViewHolder(View itemView) {
        super(itemView);
        mDatabing = DataBindingUtil.bind(itemView);
    }
}
