/*
 * Binds each Area to an item_region row by setting it as the binding's data, leaving how it is
 * shown to the layout.
 */
package com.telrolin.telrolin.account.address;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.address.Area;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.ItemRegionBinding;

public class RegionVm extends OneDbViewModel<Area, ItemRegionBinding> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_region;
    }

    @Override
    protected void onBindData(ItemRegionBinding dataBinding, Area area, int position, int viewType) {
        dataBinding.setData(area);
    }
}
