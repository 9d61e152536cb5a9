/*
 * Builds a WeChat PayReq from a server-issued WxPayToken and sends it through the WeChat SDK,
 * copying each token field into the matching request field.
 */
package com.telrolin.telrolin.pay;

import com.telrolin.frame.base.IBaseView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付类
 */
public class WxPayUtil {

    public static void pay(IBaseView baseView, WxPayToken wxpayBean, boolean isEpisode) {

        // The API object is created with the token's app id, so the same id identifies the app and
        // the request.
        IWXAPI api = WXAPIFactory.createWXAPI(baseView.getBaseContext(), wxpayBean.getAppid());

        PayReq request = new PayReq();
        request.appId = wxpayBean.getAppid();
        request.partnerId = wxpayBean.getPartnerid();
        request.prepayId = wxpayBean.getPrepayid();
        request.nonceStr = wxpayBean.getNoncestr();
        request.timeStamp = wxpayBean.getTimestamp();
        request.packageValue = wxpayBean.getWxPackage();
        request.sign = wxpayBean.getSign();
        // Stored as the string "true" or "false"; WeChat returns extData with its pay response, so
        // the episode flag can be read back there.
        request.extData = isEpisode + "";

        // sendReq only hands the request to WeChat; the payment outcome is not returned by this
        // method.
        api.sendReq(request);
    }

}
