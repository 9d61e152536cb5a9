/*
 * Supplies ListData with Order items; getList hands back the stored list as is, or null when
 * unset.
 */
package com.telrolin.telrolin.common.data.shop;

import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class OrderListData extends ListData<Order> {
    private List<Order> list;

    @Override
    public List<Order> getList() {
        return list;
    }
}
