/*
 * Single-item row model with two clickable controls, "more" and "change". Each click goes to the
 * listener given at construction, together with the hot flag fixed at construction. One listener
 * can then serve several rows and tell them apart by that flag.
 */
package com.telrolin.telrolin.home;

import android.view.View;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.telrolin.R;

public class BabySayActionChangeVm extends SingleViewModle<Object>{
    private OnChangeListner mOnChangeListner;
    /**
     * Passed unchanged to both callbacks. This is how one listener tells the hot row from the
     * latest row.
     */
    private boolean hot;

    public BabySayActionChangeVm(boolean hot, OnChangeListner onChangeListner){
        this.hot=hot;
        mOnChangeListner = onChangeListner;
    }
    @Override
    public void bindData(BaseViewHolder<Object> holder, Object o, int position, int viewType) {
        holder.setOnClickListner(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeListner.onMore(hot);
            }
        }).setOnClickListner(R.id.tv_change, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeListner.onchange(hot);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_babysay_action;
    }

    public interface OnChangeListner{
        void onchange(boolean isHot);
        void onMore(boolean isHot);
    }
}
