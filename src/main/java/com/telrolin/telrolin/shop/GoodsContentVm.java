/*
 * Binds the product info section of the detail screen through data binding and wires its two
 * buttons: the size button opens the size chooser for this product in TYPE_ALL mode, and the
 * comment button opens the comment list for the product's id.
 */
package com.telrolin.telrolin.shop;

import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.databinding.VmGoodsContentBinding;

public class GoodsContentVm extends ViewModle<Goods> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseDbViewHolder<Goods, VmGoodsContentBinding>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(final Goods data, int listPosition, int viewType) {
                // data is captured when the row is bound, so both listeners act on that product;
                // binding again replaces them.
                mDatabing.setData(data);
                mDatabing.btnSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.toChooseGoodsSize(context, data, GoodsSizeFragment.TYPE_ALL);
                    }
                });
                mDatabing.btnComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.toGoodsComment(context, data.getId());
                    }
                });
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_goods_content;
    }
}
