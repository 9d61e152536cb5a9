/*
 * Lets the user pick a color, a size and a quantity for one goods item, then either go to order
 * confirmation or add the item to the cart. initArgs reads the goods and a mode that decides which
 * of the buy and cart buttons show. initView then calls request, which loads colors and sizes
 * together and hands them to setData to build the two selection adapters. The click handler reads
 * those adapters and the shared goods object, and every quantity change is copied from currentNum
 * into goods.
 */
package com.telrolin.telrolin.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.data.shop.ProductColorSizeEntity;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.PriceUtil;
import com.telrolin.telrolin.databinding.FragmentGoodsSizeBinding;
import com.telrolin.telrolin.pop.FlowAdapter;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

import java.util.List;

@Route(path = "/dialog/chooseGoodsSize")
public class GoodsSizeFragment extends CommonDbFragment<FragmentGoodsSizeBinding> implements View.OnClickListener {
    private Goods goods;
    /**
     * Quantity shown in tvNum. The click handler keeps it at 1 or more and copies each change into
     * goods.
     */
    private int currentNum = 1;
    private FlowAdapter colorAdapter;
    private FlowAdapter sizeAdapter;
    /**
     * One of TYPE_ALL, TYPE_BUY or TYPE_CART; it is TYPE_ALL when the argument is absent.
     */
    private int type;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_BUY = 1;
    public static final int TYPE_CART = 2;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        goods = bundle.getParcelable("goods");
        type = bundle.getInt("type", TYPE_ALL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);
        // TYPE_ALL shows both buttons, TYPE_CART hides buy, and TYPE_BUY hides cart.
        mDataBinding.btnBuy.setVisibility(type == TYPE_CART ? View.GONE : View.VISIBLE);
        mDataBinding.btnCart.setVisibility(type == TYPE_BUY ? View.GONE : View.VISIBLE);
        // The quantity starts at its floor of 1, so decreasing stays disabled until the first
        // increase.
        mDataBinding.btnRemove.setEnabled(false);
        if (goods != null) {
            goods.setNum(currentNum);
        }
        request();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_size;
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cart://加入购物车
                addCart();
                break;
            case R.id.btn_buy:
                // A selection is required only for a list that setData made visible. A hidden list
                // is skipped and leaves that goods field unchanged.
                if (mDataBinding.flowColor.getVisibility() != View.GONE) {
                    ProductColorSizeEntity entity = colorAdapter.getCheckEntity();
                    if (entity == null) {
                        ToastUtils.show("请选择颜色");
                        return;
                    }
                    goods.setColor(entity.getId());
                    goods.setColorname(entity.getName());
                }
                if (mDataBinding.flowSize.getVisibility() != View.GONE) {
                    ProductColorSizeEntity entity = sizeAdapter.getCheckEntity();
                    if (entity == null) {
                        ToastUtils.show("请选择尺寸");
                        return;
                    }
                    goods.setSize(entity.getId());
                    goods.setSizename(entity.getName());
                }
                Router.toConfirmOrder(mActivity, goods);
                finish();
                break;

            case R.id.btn_close:
                mActivity.finish();
                break;
            case R.id.btn_remove:
                //减法
                currentNum--;
                // Clamps at 1: from 2, a tap gives 1 and disables the button, so the count cannot
                // reach 0.
                if (currentNum <= 1) {
                    currentNum = 1;
                    mDataBinding.btnRemove.setEnabled(false);
                }
                mDataBinding.tvNum.setText(String.valueOf(currentNum));
                goods.setNum(currentNum);
                break;
            case R.id.btn_add:
                //加法
                currentNum++;
                mDataBinding.tvNum.setText(String.valueOf(currentNum));
                // Any increase leaves the count at 2 or more, so decreasing becomes possible
                // again.
                mDataBinding.btnRemove.setEnabled(true);
                goods.setNum(currentNum);
                break;
        }
    }

    /**
     * Each list's views are shown only when that list is non-empty. Both adapters are replaced on
     * every non-null result, so the click handlers see adapters built from the latest lists, even
     * empty or null ones.
     */
    private void setData(SizeAndColor sizeAndColor) {
        if (sizeAndColor == null) {
            return;
        }
        if (sizeAndColor.getColors() != null && sizeAndColor.getColors().size() > 0) {
            mDataBinding.flowColor.setVisibility(View.VISIBLE);
            mDataBinding.llSize.setVisibility(View.VISIBLE);
        }
        if (sizeAndColor.getSizes() != null && sizeAndColor.getSizes().size() > 0) {
            mDataBinding.flowSize.setVisibility(View.VISIBLE);
            mDataBinding.llSize.setVisibility(View.VISIBLE);
        }
        mDataBinding.flowColor.setAdapter(colorAdapter = new FlowAdapter(sizeAndColor.getColors()));
        mDataBinding.flowSize.setAdapter(sizeAdapter = new FlowAdapter(sizeAndColor.getSizes()));
    }

    @Override
    public void onReload() {
        super.onReload();
        // Retries the whole paired request after an error view.
        request();
    }

    private void request() {
        if (goods == null) {
            // Shows the error state instead of calling the API when no goods argument was given.
            this.showErrorView(10000, "无效的商品Id");
            return;
        }
        String proId = goods.getId();
        //获取颜色
        Flowable<Data<List<ProductColorSizeEntity>>> colorFlow = mDataApi.selectProductColorSizeListByProuductId(proId, "0");
        //获取尺寸
        Flowable<Data<List<ProductColorSizeEntity>>> sizeFlow = mDataApi.selectProductColorSizeListByProuductId(proId, "1");
        // zip pairs one emission from each request, so setData runs once with both lists. The
        // combined value is built with successData whatever codes colorData and sizeData carried.
        Flowable.zip(colorFlow, sizeFlow, new BiFunction<Data<List<ProductColorSizeEntity>>, Data<List<ProductColorSizeEntity>>, Data<SizeAndColor>>() {
            @Override
            public Data<SizeAndColor> apply(Data<List<ProductColorSizeEntity>> colorData, Data<List<ProductColorSizeEntity>> sizeData) throws Exception {
                SizeAndColor sizeAndColor = new SizeAndColor();
                sizeAndColor.setColors(colorData.getData());
                sizeAndColor.setSizes(sizeData.getData());
                return Data.successData(sizeAndColor);
            }
        }).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnCallBack<SizeAndColor>() {
            @Override
            public boolean onSuccess(SizeAndColor sizeAndColor) {
                setData(sizeAndColor);
                return super.onSuccess(sizeAndColor);
            }


            @Override
            public void onBegin() {
                super.onBegin();
                // The loading view covers the page until onEnd replaces it with the state view for
                // the final code.
                showLoadingView();
            }

            @Override
            public void onEnd(int code, String msg) {
                super.onEnd(code, msg);
                showStateView(code, msg);
            }
        });

    }

    private void addCart() {
        //加入购物车
        String colorId="0";
        String sizeId="0";
        if(colorAdapter!=null){
            ProductColorSizeEntity entity = colorAdapter.getCheckEntity();
            if(entity!=null){
                colorId=entity.getId();
            }
        }
        if(sizeAdapter!=null){
            ProductColorSizeEntity entity = sizeAdapter.getCheckEntity();
            if(entity!=null){
                sizeId=entity.getId();
            }
        }
        // Sends the quantity kept in goods by the click handler, along with the total that
        // PriceUtil computes from the same goods.
        mDataApi.addProductShoppingCart(goods.getId(), goods.getNum(), PriceUtil.getTotalPrice(goods), colorId, sizeId).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnDialogCallBack<Object>(this, OnDialogCallBack.TYPE_TIP_ALL) {

            @Override
            public void onEnd(int code, String msg) {
                super.onEnd(code, msg);
                // Closes only on success; any other code keeps the page open.
                if (code == IDataNetState.STATE_SUCCESS) {
                    finish();
                }
            }
        });
    }

    /**
     * Holds the two lists zipped together in request. setData checks each one for null before
     * showing it.
     */
    static class SizeAndColor {
        private List<ProductColorSizeEntity> colors;
        private List<ProductColorSizeEntity> sizes;

        public List<ProductColorSizeEntity> getColors() {
            return colors;
        }

        public void setColors(List<ProductColorSizeEntity> colors) {
            this.colors = colors;
        }

        public List<ProductColorSizeEntity> getSizes() {
            return sizes;
        }

        public void setSizes(List<ProductColorSizeEntity> sizes) {
            this.sizes = sizes;
        }
    }
}
