/*
 * Pays for one order with a chosen method and leaves the screen once a payment result reports
 * success. initArgs reads the order id, price and episode flag. initView shows the price, records
 * the chosen method in payType and, for episode orders, loads VideoBean items into a list. The pay
 * button calls PayUtils for the chosen method. The outcome arrives through an RxBus subscription
 * that is opened in onCreateView and disposed in onDestroyView; it routes to the episode screen or
 * the order list.
 */
package com.telrolin.telrolin.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.data.res.VideoListData;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxBus;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.FragmentPayBinding;
import com.telrolin.telrolin.episode.JujiVm;
import com.telrolin.telrolin.pay.PayResultBus;
import com.telrolin.telrolin.pay.PayUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

@Route(path = "/fragment/pay")
public class PayFragment extends CommonDbFragment<FragmentPayBinding> implements View.OnClickListener {
    private String orderId;
    private String price;
    /**
     * Stays 0 until a radio button is picked, which the click handler treats as no choice; after
     * that it is PAY_ALI or PAY_WX.
     */
    private int payType;
    public static final int PAY_ALI = 1;
    public static final int PAY_WX = 2;
    private boolean episode;
    private String episodeId;
    private Disposable disposable;

    @Override
    protected void initArgs(@NonNull Bundle args) {
        super.initArgs(args);
        orderId = args.getString("orderId");
        price = args.getString("price");
        episode = args.getBoolean("episode");
        episodeId = args.getString("episodeId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without an order id nothing else is set up, including the click listener, so the pay
        // button does nothing.
        if (TextUtils.isEmpty(orderId)) {
            showErrorView(-10, "无效的订单");
            return;
        }
        mDataBinding.tvMoney.setText(price + "元");
        mDataBinding.btnPay.setText("支付" + price + "元");
        mDataBinding.setClick(this);
        mDataBinding.rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice also rewrites the button label to name the method, using the same
                // price text.
                switch (checkedId) {
                    case R.id.rb_ali:
                        payType = PAY_ALI;
                        mDataBinding.btnPay.setText("支付宝支付" + price + "元");
                        break;
                    case R.id.rb_wx:
                        payType = PAY_WX;
                        mDataBinding.btnPay.setText("微信支付" + price + "元");

                        break;
                    default:
                        break;
                }
            }
        });

        // The episode flag chooses between showing the list and showing the divider.
        if (episode) {
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.viewDivder.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.viewDivder.setVisibility(View.VISIBLE);

        }
        if (episode) {
            // Passes "1", "100" and the episode id, then maps the PageData to a successful Data
            // holding only its item list, so the callback receives a plain list.
            mDataApi.selectBabySaidListByEpisodeId("1", "100", episodeId).map(new Function<PageData<VideoBean, VideoListData>, Data<List<VideoBean>>>() {
                @Override
                public Data<List<VideoBean>> apply(PageData<VideoBean, VideoListData> videoBeanVideoListDataPageData) throws Exception {
                    return Data.successData(videoBeanVideoListDataPageData.getData());
                }
            }).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnCallBack<List<VideoBean>>() {
                @Override
                public boolean onSuccess(List<VideoBean> videoBeans) {
                    // The layout manager and adapter are built only when data arrives, so the list
                    // stays empty if the request fails.
                    JujiVm jujiVm = new JujiVm();
                    mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    mDataBinding.recyclerView.setAdapter(new RecyclerViewAdapter(jujiVm));
                    jujiVm.setDataList(videoBeans);
                    return super.onSuccess(videoBeans);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("支付").create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Any value other than PAY_ALI and 0 goes to payWx. Besides those two, PAY_WX is
                // the only value ever assigned.
                switch (payType) {
                    case PAY_ALI:
                        PayUtils.payAli(orderId, episode, this);
                        break;
                    case 0:
                        ToastUtils.show("请选择支付方式");
                        break;
                    default:
                        PayUtils.payWx(orderId, episode, this);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Listens for payment results for as long as the view exists. A result that is not a
        // success is ignored, which leaves the user on this page to retry.
        disposable=RxBus.getDefault().toFlowable(PayResultBus.class).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<PayResultBus>() {
            @Override
            public void accept(PayResultBus payResultBus) throws Exception {
                if (payResultBus.isSuccess()) {
                    // Closes this page before routing: episode purchases go to Router.toMyEpisode,
                    // and all others go to the order list with the flag true.
                    finish();
                    if (episode) {
                        Router.toMyEpisode(mActivity);
                    } else {
                        Router.toOrderList(mActivity, true);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops results from reaching a fragment whose view is gone.
        if(disposable!=null){
            disposable.dispose();
        }
    }
}
