/*
 * Pages through the comments of one product: the product id comes from the arguments, each page
 * request pairs it with the base class's last marker, and every comment is bound by
 * GoodsCommentVm.
 */
package com.telrolin.telrolin.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.shop.GoodsComment;
import com.telrolin.telrolin.common.data.shop.GoodsCommentList;

import io.reactivex.Flowable;

/**
 * 商品评价界面
 */
@Route(path = "/fragment/goodsComment")
public class GoodsCommentFragment extends CommonPageFragment<GoodsComment, GoodsCommentList, GoodsCommentVm> {
    private String productId;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        // Read once and passed unchanged to every page request.
        productId = bundle.getString("productId");
    }

    @Override
    protected GoodsCommentVm getLoadMoreViewModel() {
        return new GoodsCommentVm();
    }

    @Override
    protected Flowable<? extends PageData<GoodsComment, GoodsCommentList>> getFlowable(String last) {
        // last is the page marker supplied by CommonPageFragment for the next page.
        return mDataApi.selectProductCommentListByPages(last, productId);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("评价").create();
    }
}
