/*
 * Receives WeChat payment results in an activity and ends it once a result is handled. The intent
 * from onCreate or onNewIntent goes to the WeChat API, which calls onResp. onResp shows a toast
 * for the result code, and only on success posts a PayResultBus carrying the extData flag.
 */
package com.telrolin.telrolin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.rx.RxBus;
import com.telrolin.telrolin.pay.PayResultBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
	public static String WX_APPID="YOUR_WX_APP_ID";
	/**
	 * Set only by PayResp responses; any other response type keeps the value from an earlier one.
	 */
	private boolean episode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, WX_APPID);
		api.handleIntent(getIntent(), this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent comes first, so a later getIntent returns this newer intent.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("WXPayEntryActivity", "-------------------------weixin微信回调");
		if(resp instanceof PayResp){
			// This is true only when extData is exactly "true"; null or any other text gives
			// false.
			episode = TextUtils.equals("true",((PayResp)resp).extData);
		}
		switch(resp.errCode){
		case 0:
			ToastUtils.show("支付成功");
			// Only a result code of 0 reaches subscribers; cancel (-2) and any other code only
			// show a toast.
			RxBus.getDefault().post(new PayResultBus(true,episode));
			break;
		case -2:
			ToastUtils.show("支付取消");
			break;
		default:
			ToastUtils.show("支付失败");
			break;
		}
		// The activity closes after any result, whichever branch ran.
		finish();
	}
	
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
}
