/*
 * Lets a subclass supply binding through one bindData method instead of its own holder class,
 * because every holder created here forwards its binds there.
 */
package com.telrolin.frame.adapter;

import android.view.ViewGroup;

public abstract class  SingleViewModle<T> extends ViewModle<T>{
    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new BaseViewHolder<T>(getItemView(parent,viewType)) {
            @Override
            public void onBindData(T data, int index, int viewType) {
                bindData(this,data,index,viewType);
            }
        };
    }

    public abstract void bindData(BaseViewHolder<T> holder, T data, int index,int viewType);
}
