/*
 * Binds one goods item into the item_goods layout through data binding; the confirm-order screen
 * uses it for its goods rows.
 */
package com.telrolin.telrolin.shop;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.ItemGoodsBinding;

public class GoodsItemVm extends OneDbViewModel<Goods, ItemGoodsBinding> {
    @Override
    protected void onBindData(ItemGoodsBinding binding, Goods goods, int listPosition, int viewType) {
        binding.setData(goods);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_goods;
    }
}
