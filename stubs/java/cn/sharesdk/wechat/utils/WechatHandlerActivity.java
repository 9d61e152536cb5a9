// Stand-in for ShareSDK's WechatHandlerActivity, the activity WeChat opens to hand messages to the
// app: WeChat and its share service can't be had here, so no message ever arrives and the
// activity closes at once.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /**
     * WeChat asks the app for a message (opens the app).
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /**
     * WeChat shows a message from the app.
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
