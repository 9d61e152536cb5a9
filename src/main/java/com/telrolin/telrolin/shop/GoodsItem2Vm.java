/*
 * Shows a product as an image and name in a two-column grid cell; tapping a cell opens the detail
 * screen for the tapped Goods.
 */
package com.telrolin.telrolin.shop;

import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.router.Router;

public class GoodsItem2Vm extends ViewModle<Goods> {
    public GoodsItem2Vm() {
        // Set in the constructor, so every instance opens the detail screen on tap without further
        // setup.
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<Goods>() {
            @Override
            public void onModleItemClick(Goods data, int listPosition, int viewType) {
                Router.toGoodsDetail(context, data);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Goods>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(Goods data, int listPosition, int viewType) {
                // The image view is loaded from the product's image, with login_icon_logo passed
                // as the drawable argument.
                LoadImageUtil.loadImage(getView(R.id.image), data.getImage(), R.drawable.login_icon_logo);
                setText(R.id.text, data.getProductName());
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_goods_item;
    }

    @Override
    public int getSpanCount() {
        // Two spans per row, matching the two-column GridLayoutManager in GoodsListFragment.
        return 2;
    }
}
