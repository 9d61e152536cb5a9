/*
 * Runs Alipay and WeChat payments for a server-created order. A public entry point picks the order
 * endpoint by whether an episode is being bought, then hands the resulting request to a private
 * pipeline. The Alipay pipeline turns the server's order string into an SDK payment call and maps
 * the SDK's status code to one of three result constants. The WeChat pipeline parses the server's
 * JSON into a token and passes it to WxPayUtil. Only a successful Alipay payment posts a
 * PayResultBus event.
 */
package com.telrolin.telrolin.pay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telrolin.frame.base.IBaseView;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.rx.RxBus;
import com.telrolin.telrolin.common.rx.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * 支付配置工具
 */
public class PayUtils {

    /**
     * These three codes are produced by the second map in the Alipay pipeline and read back by its
     * onSuccess switch.
     */
    public static final int PAY_SUCCESS = 1;//支付成功
    public static final int PAY_FAIL = 2;//支付失败
    public static final int PAY_CANCEL = 3;//支付取消

    /**
     * 支付宝支付
     *
     * @param flowable  获取订单信息的请求
     * @param isEpisode 是否是剧集
     * @param baseView  页面view
     */
    private static void payAli(Flowable<Data<String>> flowable, final boolean isEpisode, final IBaseView baseView) {

        // The server's data string is passed unchanged to the Alipay SDK, and payV2 returns only
        // after the user leaves the Alipay flow.
        flowable.map(new Function<Data<String>, Map<String, String>>() {
            @Override
            public Map<String, String> apply(Data<String> data) throws Exception {
                PayTask alipay = new PayTask(baseView.getBaseContext());
                return alipay.payV2(data.getData(), true);
            }
        }).map(new Function<Map<String, String>, Data<Integer>>() {
            @Override
            public Data<Integer> apply(Map<String, String> payResult) throws Exception {
                // PayResult keeps only the resultStatus, result and memo entries of the SDK's map.
                PayResult result = new PayResult(payResult);
                String info = result.getResult();
                String resultStatus = result.getResultStatus();
                Data<Integer> data = new Data<>();
                data.setMsg(info);
                // Status is 1 for every outcome and the real outcome travels in result, so fail
                // and cancel also reach onSuccess below and are told apart by its switch.
                data.setStatus(1);
                // 9000 订单支付成功，6001 用户中途取消，其余均按失败处理
                switch (resultStatus) {
                    case "9000":
                        data.setResult(PayUtils.PAY_SUCCESS);
                        break;
                    case "6001":
                        data.setResult(PayUtils.PAY_CANCEL);
                        break;
                    // Any code other than the two above, for example "4000", is reported as
                    // PAY_FAIL.
                    default:
                        data.setResult(PayUtils.PAY_FAIL);
                }
                return data;
            }
        }).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<Integer>(baseView) {
                    @Override
                    public boolean onSuccess(Integer status) {
                        switch (status) {
                            case PayUtils.PAY_SUCCESS:
                                // Only success posts an event, and it carries isEpisode so
                                // listeners can tell an episode purchase from other orders; fail
                                // and cancel only show a toast.
                                RxBus.getDefault().post(new PayResultBus(true,isEpisode));
                                ToastUtils.show("支付成功");
                                break;
                            case PayUtils.PAY_FAIL:
                                ToastUtils.show("支付失败");
                                break;
                            case PayUtils.PAY_CANCEL:
                                ToastUtils.show("支付取消");
                                break;
                        }
                        // Defers to the base callback so its own handling of a success still runs.
                        return super.onSuccess(status);
                    }
                });
    }

    /**
     * 支付宝
     * @param orderInfo
     * @param isEpisode
     * @param baseView
     */
    public static void payAli(String orderInfo,final boolean isEpisode, final IBaseView baseView){
        // The two endpoints differ only in the order they create; both feed the same Alipay
        // pipeline.
        Flowable<Data<String>> flowable;
        if (isEpisode) {
            flowable = RetrofitClient.getDataApi().aliMobilePayBuyEpisode(orderInfo);
        }else{
            flowable = RetrofitClient.getDataApi().aliMobilePay(orderInfo);
        }
        payAli(flowable,isEpisode,baseView);
    }

    public static void pay(String orderInfo, final IBaseView baseView) {
    }

    /**
     * 微信支付
     * @param orderInfo
     * @param isEpisode  是否是剧集
     * @param baseView
     */
    public static void payWx(String orderInfo,boolean isEpisode, final IBaseView baseView){
        // Same endpoint choice as payAli, feeding the WeChat pipeline instead.
        Flowable<Data<String>> flowable;
        if (isEpisode) {
            flowable = RetrofitClient.getDataApi().wechatPayOrderForBuyEpisode(orderInfo);
        } else {
            flowable = RetrofitClient.getDataApi().wechatPayOrder(orderInfo);
        }
        payWx(flowable, isEpisode,baseView);
    }

    /**
     * 微信支付
     *
     * @param flowable
     * @param baseView
     */
    private static void payWx(Flowable<Data<String>> flowable,final boolean isEpisode, final IBaseView baseView) {
        // The server's data is a JSON string that Gson maps onto WxPayToken's fields, then it is
        // rewrapped as a success Data for the callback.
        flowable.map(new Function<Data<String>, Data<WxPayToken>>() {
            @Override
            public Data<WxPayToken> apply(Data<String> data) throws Exception {
                //将json串转成封装类
                Gson gson = new Gson();
                return Data.successData(gson.fromJson(data.getData(), WxPayToken.class));
            }
        }).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<WxPayToken>(baseView) {
                    @Override
                    public boolean onSuccess(Data<WxPayToken> data) {
                        // isEpisode is forwarded so WxPayUtil can attach it to the WeChat request.
                        WxPayUtil.pay(baseView,data.getData(),isEpisode);
                        return super.onSuccess(data);
                    }
                });
    }

    /**
     * Reads the Alipay SDK's raw result map into three named fields.
     */
    static class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {
            // A null map leaves all three fields null.
            if (rawResult == null) {
                return;
            }

            // Keys are matched with the null-safe TextUtils.equals, and any key other than the
            // three known ones is ignored.
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            // Gives a string such as resultStatus={9000};memo={};result={...}, printing null for
            // missing fields.
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }
    }
}
