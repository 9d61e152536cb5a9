/*
 * Reports whether the device has an active, connected network, using a Context stored earlier by
 * init.
 */
package com.telrolin.frame.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * init must run first, for example through Frame.init.
 */
public class NetUtils {
    /**
     * isNetwork uses this directly, so calling it before init throws a NullPointerException.
     */
    private static Context context;

    public static void init(Context context) {
        NetUtils.context = context;
    }

    /**
     * 是否有网络连接
     */
    public static boolean isNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields false instead of an exception.
        return info != null && info.isConnected();
    }
}
