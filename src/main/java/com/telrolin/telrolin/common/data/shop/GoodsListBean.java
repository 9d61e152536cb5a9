/*
 * Gives ListData its Goods list; getList returns the stored field itself, null if never filled.
 */
package com.telrolin.telrolin.common.data.shop;

import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class GoodsListBean extends ListData<Goods> {
    private List<Goods> list;

    @Override
    public List<Goods> getList() {
        return list;
    }
}
