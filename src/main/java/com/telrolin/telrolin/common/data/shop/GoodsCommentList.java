/*
 * Holds goods comments under the productCommentList property and returns that same list from
 * getList, so it can be used wherever a ListData of GoodsComment is expected.
 */
package com.telrolin.telrolin.common.data.shop;

import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

/**
 * 评论
 */

public class GoodsCommentList extends ListData<GoodsComment> {
    
    private List<GoodsComment> productCommentList;
    @Override
    public List<GoodsComment> getList() {
        return productCommentList;
    }

    public List<GoodsComment> getProductCommentList() {
        return productCommentList;
    }

    public void setProductCommentList(List<GoodsComment> productCommentList) {
        this.productCommentList = productCommentList;
    }
}
