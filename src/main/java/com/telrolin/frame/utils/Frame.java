/*
 * Gives the application context to the static utility holders. Call it once before using any of
 * them, since Itn throws if it is used uninitialized.
 */
package com.telrolin.frame.utils;

import android.app.Application;
import android.content.Context;

/**
 * 工具类，需要在最初使用的地方需要初始化
 */
public class Frame {
    public static void init(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        Itn.init(context);
        NetUtils.init(context);
        ScrrenUtil.init(context);
        SPUtils.init(context);
        ToastUtils.init(context);
    }
}
