/*
 * Binds a String item to the vm_shop layout without reading the string, and remembers the last
 * bound row view so callers can reach it through getItemView.
 */
package com.telrolin.telrolin.home;

import android.view.View;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.telrolin.R;

public class ShopViewModel extends SingleViewModle<String> {
    @Override
    public int getLayoutId(int itemType) {
        return R.layout.vm_shop;
    }

    /**
     * Null until bindData has run, and replaced on every bind, so it holds only the most recent
     * row.
     */
    private View itemView;

    public View getItemView() {
        return itemView;
    }

    @Override
    public void bindData(BaseViewHolder<String> holder, String item, int position, int viewType) {
        itemView = holder.itemView;
    }
}
