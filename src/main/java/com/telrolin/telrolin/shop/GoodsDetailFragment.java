/*
 * Shows a product's detail screen from the Goods passed in the arguments without fetching the
 * product: initView feeds the banners, the info section and the content images to their view
 * models. The refresh base class needs a list request, so createRequest returns a single
 * placeholder object, after which the adapter built from those three view models displays. The
 * cart icon shows the cart count, requested when firstVisable is true. Buy and add-to-cart both
 * open the size chooser and differ only in the mode passed.
 */
package com.telrolin.telrolin.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.widget.title.ImageTextView;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.ObjectVm;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 */
@Route(path = "/fragment/goodsDetail")
public class GoodsDetailFragment extends CommonRefreshFragment<Object, ObjectVm> implements View.OnClickListener {
    /**
     * initView reads it without a null check, so the arguments must carry "goods".
     */
    private Goods mGoods;
    private GoodsContentVm goodsVm = new GoodsContentVm();
    private ImageVm imageVm = new ImageVm();
    private ContentImageVm contentImageVm = new ContentImageVm();
    private ImageTextView ivShopCart;
    /**
     * Last cart size received; it only feeds the icon's number.
     */
    private int cartNum;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        mGoods = bundle.getParcelable("goods");
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("商品详情").create();
    }

    private void requestCartNum() {
        mDataApi.selectProductShoppingCartListByUserId(1).compose(RxUtil.<Data<List<Goods>>>rxSchedulerHelper()).subscribeWith(new OnCallBack<List<Goods>>() {
            @Override
            public boolean onSuccess(List<Goods> goodsList) {
                // The badge counts entries in the returned cart list.
                cartNum = goodsList.size();
                ivShopCart.updateNum(cartNum);
                return super.onSuccess(goodsList);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ivShopCart = findViewById(R.id.iv_shop_cart);
        findViewById(R.id.btn_buy).setOnClickListener(this);
        findViewById(R.id.btn_cart).setOnClickListener(this);
        findViewById(R.id.iv_shop_cart).setOnClickListener(this);
        // Shows 0 until the cart request answers.
        ivShopCart.updateNum(0);

        // The product's banners, content images and the product itself go to their view models
        // before the placeholder request loads.
        imageVm.setData(mGoods.getProductBanners());
        contentImageVm.setDataList(mGoods.getContentImages());
        goodsVm.setData(mGoods);
    }

    @Override
    protected void onSafeVisableToUser(boolean firstVisable) {
        super.onSafeVisableToUser(firstVisable);
        if (firstVisable) {
            // The count is requested only when firstVisable is true.
            requestCartNum();
        }
    }

    @Override
    protected ObjectVm createMainViewModel() {
        return new ObjectVm();
    }

    @Override
    protected Flowable<Data<List<Object>>> createRequest() {
        // One placeholder item, so the list request succeeds with something to show.
        List<Object> list = new ArrayList<>();
        list.add(new Object());
        return Flowable.just(Data.successData(list));
    }

    @Override
    protected RecyclerViewAdapter createAdapter(ObjectVm mainVm) {
        // mainVm is not added; rows come out in this order: banners, product info, content images.
        return new RecyclerViewAdapter(imageVm, goodsVm, contentImageVm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_cart:
                Router.toCart(mActivity);
                break;
            case R.id.btn_buy:
                //直接购买
                Router.toChooseGoodsSize(mActivity, mGoods, GoodsSizeFragment.TYPE_BUY);
                break;
            case R.id.btn_cart:
                //直接加入购物车
                Router.toChooseGoodsSize(mActivity, mGoods, GoodsSizeFragment.TYPE_CART);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }
}
