/*
 * Handles broadcasts from the JPush SDK by choosing a branch on the intent action. Registration,
 * custom message, notification arrival, rich-push callback and connection-change intents are only
 * logged, and any other action is logged as unhandled. Only a tap on a notification does more: it
 * calls Router.toMessage with the receiving context. Intents without extras are dropped before any
 * action is checked.
 */
package com.telrolin.telrolin.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telrolin.frame.utils.L;
import com.telrolin.telrolin.common.router.Router;

import java.util.HashMap;

public class JpushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // With no extras, no branch has anything to read, so the intent is ignored without
            // logging.
            if (bundle == null) {
                return;
            }

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                L.d(TAG, "获取Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                L.e(TAG, "[MyReceiver] 接收到推送下来的通知 ： " + bundle.getString("cn.jpush.android.EXTRA"));
                L.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // The alert text falls back to an empty string when it is absent, while extra may
                // stay null; both values are only logged.
                String message = bundle.getString("cn.jpush.android.ALERT", "");
                String extra = bundle.getString("cn.jpush.android.EXTRA");

                // Routing runs before the log call, so if routing throws, the message and extra
                // are never logged.
                Router.toMessage(context);

                Log.d(TAG,"message:"+message+"    extra:"+extra);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the flag is missing, so an absent value is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                L.d(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                L.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }

    }


    /**
     * A string map that also carries separate id and type fields; these fields are plain members
     * and are not stored among the map entries.
     */
    static class Extra extends HashMap<String, String> {
        String id;
        String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
