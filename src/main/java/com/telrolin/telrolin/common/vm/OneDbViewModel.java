/*
 * Base item model that pairs data of type T with a data-binding class DB. Each created holder is a
 * BaseDbViewHolder over the view from getItemView. Every bind on that holder is forwarded to the
 * subclass's onBindData together with the holder's mDatabing binding. Item clicks do nothing
 * unless a subclass overrides onModleItemClick.
 */
package com.telrolin.telrolin.common.vm;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.adapter.ViewModle;

public abstract class OneDbViewModel<T, DB extends ViewDataBinding> extends ViewModle<T> implements
        OnModleItemClickLisenter<T>{
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseDbViewHolder<T, DB>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(T data, int position, int viewType) {
                // Qualified with OneDbViewModel.this because the holder's own onBindData hides the
                // outer method's name.
                OneDbViewModel.this.onBindData(mDatabing, data, position, viewType);
            }
        };
    }
    @Override
    public void onModleItemClick(T data, int position, int viewType) {

    }

    protected abstract void onBindData(DB db, final T data, final int position, int viewType);

}
