/*
 * Shows short toasts and skips null or empty text; the one-argument form uses the context stored
 * by init, which must run first.
 */
package com.telrolin.frame.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Context app;

    public static void init(Context context) {
        // Stored as given; Frame.init passes the application context here.
        app = context;
    }

    /**
     * 显示一个Toast
     */
    public static void show(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        }
    }

    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();

        }
    }
}
