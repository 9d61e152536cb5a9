/*
 * Shows the order confirmation screen: an address row above the goods passed in the arguments, a
 * total price, and a button that submits the order. createRequest first loads the user's
 * addresses, picks the default one and posts it to the address row through the handler, then emits
 * the argument goods as the list data instead of fetching goods. The chosen address is kept in the
 * address field, which createOrder requires; a result from the address chooser replaces it. After
 * a successful order the payment screen opens, and for cart orders every ordered item is then
 * deleted from the cart.
 */
package com.telrolin.telrolin.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.post.PostOrder;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.retrofit.PostBeanBody;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.PriceUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * 确认订单界面
 */
@Route(path = "/fragment/confirmOrder")
public class ConfirmOrderFragment extends CommonRefreshFragment<Goods, GoodsItemVm> {
    /**
     * Given to the adapter ahead of the goods view model, so the address row renders above the
     * goods rows.
     */
    private GoodsAddressVm addressVm = new GoodsAddressVm();
    private List<Goods> goodsList;//要下单的商品
    private Handler handler = new Handler();
    private TextView tvMoney;
    private boolean cart;
    /**
     * Set only by updateAddress with a non-null address; while it stays null, createOrder refuses
     * to submit.
     */
    private Address address;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        // This one list is shown on screen, sent in the order and, for cart orders, deleted from
        // the cart.
        goodsList = bundle.getParcelableArrayList("goodsList");
        // Defaults to false, so the cart cleanup after ordering runs only when the caller passes
        // true.
        cart = bundle.getBoolean("cart", false);
    }

    private void updateAddress(Address addr) {
        // A null address still refreshes the row with an empty Address, which GoodsAddressVm shows
        // as the choose-address prompt because its id is empty; the address field keeps its
        // previous value in that case.
        if (addr == null) {
            addr = new Address();
        } else {
            address = addr;
        }
        addressVm.setData(addr);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvMoney = findViewById(R.id.tv_money);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrder();
            }
        });
    }

    @Override
    protected GoodsItemVm createMainViewModel() {
        return new GoodsItemVm();
    }

    @Override
    protected Flowable<Data<List<Goods>>> createRequest() {
        // Errors become empty data, so a failed address lookup doesn't fail the request; the goods
        // still show with no address selected.
        return mDataApi.selectReceiveAddressListByUserId(1).onErrorReturnItem(Data.<List<Address>>emptyData())
                .map(new Function<Data<List<Address>>, Boolean>() {
                    @Override
                    public Boolean apply(Data<List<Address>> listData) throws Exception {
                        Address address = null;
                        if (listData.getData() != null) {
                            for (Address addr : listData.getData()) {
                                // The first address flagged as default wins; if none is flagged,
                                // null goes on to updateAddress.
                                if (addr.isDefalthAddress()) {
                                    address = addr;
                                    break;
                                }
                            }
                        }
                        final Address finalAddr = address;
                        // The row update is handed to the handler instead of being done inside the
                        // stream's map step.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateAddress(finalAddr);
                            }
                        });
                        return true;
                    }
                }).flatMap(new Function<Boolean, Publisher<Data<List<Goods>>>>() {
                    @Override
                    public Publisher<Data<List<Goods>>> apply(Boolean aBoolean) throws Exception {
                        // The Boolean is ignored; the list data is always the goods from the
                        // arguments.
                        return Flowable.just(Data.successData(goodsList));
                    }
                });

    }

    @Override
    protected void onRequestSuccess(List<Goods> list) {
        super.onRequestSuccess(list);
        // The total comes from PriceUtil over the loaded list, which is the argument goods list.
        tvMoney.setText("¥" + PriceUtil.getTotalPrice(list));
    }

    @Override
    protected RecyclerViewAdapter createAdapter(GoodsItemVm mainVm) {
        return new RecyclerViewAdapter(addressVm, mainVm);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("确认订单").create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 102 is handled; a result that is OK and carries data replaces the
            // address through updateAddress.
            case 102:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    updateAddress(data.<Address>getParcelableExtra("address"));
                }
                break;
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        if (address == null) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        // The order carries every goods item from the arguments plus the selected address id.
        PostOrder postOrder = new PostOrder(goodsList);
        postOrder.setAddress_id(address.getId());

        mDataApi.addOrder(PostBeanBody.create(postOrder)).compose(RxUtil.<Data<Order>>rxSchedulerHelper()).subscribeWith(new OnDialogCallBack<Order>(this, "正在保存订单...") {
            @Override
            public boolean onSuccess(Order order) {
                // Payment is opened with the order number and price string from the server's
                // order.
                Router.toPay(mActivity, order.getOrderNo(), order.getPriceStr());

                if (cart) {
                    //从购物车进来的，把购物车里商品删掉
                    delete(goodsList);
                }
                return super.onSuccess(order);
            }
        });
    }

    private void delete(List<Goods> shopCartUpdateList) {
        // An empty list sends no delete requests.
        if (shopCartUpdateList.size() == 0) {
            return;
        }
        // One delete request per item, keyed by getRealId rather than getId.
        List<Flowable<Data<Object>>> flowableList = new ArrayList<>();
        for (Goods item : shopCartUpdateList) {
            flowableList.add(mDataApi.deleteProductShoppingCartById(item.getRealId()));
        }

        // zip subscribes to all the delete requests and emits a single success after each has
        // emitted; the individual results are discarded.
        Flowable.zip(flowableList, new Function<Object[], Data<String>>() {
            @Override
            public Data<String> apply(Object[] objects) throws Exception {
                return Data.successData(null);
            }
        }).compose(RxUtil.<Data<String>>rxSchedulerHelper()).subscribeWith(new OnCallBack<String>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    protected boolean isRefreshEnable() {
        return false;
    }
}
