/*
 * Signs a user in through a ShareSDK platform and hands the returned user info to a listener on
 * the main thread. setPlatform must be called before login; otherwise login stores the context and
 * listener and returns without doing anything. login initialises MobSDK unless given a
 * MobApplication, attaches a PlatformActionListener and calls showUser. Only callbacks for the
 * user-info action are wrapped in Messages and posted to a main-looper Handler, with this object
 * as its callback. handleMessage then shows a toast on cancel or error, or passes the user map to
 * the listener and logs each entry.
 */
package com.telrolin.telrolin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobApplication;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Set;

public class LoginApi implements Handler.Callback {
    /**
     * Codes carried in Message.what from the platform callbacks to handleMessage, which picks its
     * branch from them.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    /**
     * Bound to the main looper, so the toasts and the listener call in handleMessage run on the UI
     * thread whatever thread the SDK calls back on.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    private Context context;
    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    private LoginListner loginListner;

    public void login(Context context, LoginListner loginListner) {
        // The application context is kept rather than the caller's, since the handler uses it
        // later for toasts, after this method has returned.
        this.context = context.getApplicationContext();
        this.loginListner = loginListner;
        if (null == platform) {
            return;
        }
        // MobSDK.init is skipped only when the passed context itself is a MobApplication.
        boolean isApplication = context instanceof MobApplication;
        if (!isApplication) {
            MobSDK.init(context.getApplicationContext());
        }
        Platform plat = ShareSDK.getPlatform(platform);
        if (null == plat) {
            return;
        }
        plat.isAuthValid();
        plat.SSOSetting(false);

        // set listener
        plat.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {

                // Any other action is dropped here, so the listener hears only about the user-info
                // request.
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.arg2 = action;
                    // Name and result map travel together in one Object array that handleMessage
                    // unpacks by index 0 and 1.
                    msg.obj = new Object[]{plat.getName(), res};
                    handler.sendMessage(msg);
                }
            }

            public void onError(Platform plat, int action, Throwable t) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_ERROR;
                    msg.arg2 = action;
                    msg.obj = t;
                    handler.sendMessage(msg);
                }
                // The stack trace is printed for errors of every action, not only user-info ones.
                t.printStackTrace();
            }

            public void onCancel(Platform plat, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_CANCEL;
                    msg.arg2 = action;
                    msg.obj = plat;
                    handler.sendMessage(msg);
                }
            }
        });
        // Starts the user-info request whose outcome reaches one of the three callbacks above.
        plat.showUser(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every branch, handled or not, returns false.
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                Toast.makeText(context, "canceled", Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {
                Throwable t = (Throwable) msg.obj;
                String text = "caught error: " + t.getMessage();
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Object[] objs = (Object[]) msg.obj;
                String pltName = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                if (loginListner != null) {
                    loginListner.onSuccess(res);
                }
                Set<String> set = res.keySet();
                for (String s : set) {
                    Log.d("qianjujun", "key:" + s + "     value:" + res.get(s).toString());
                }
            }
            break;
            default: {
            }
            return false;
        }
        return false;
    }

    public interface LoginListner {
        void onSuccess(HashMap<String, Object> userinfo);
    }
}
