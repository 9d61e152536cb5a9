package com.telrolin.telrolin.common.view;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The application context and the screen size, for code that has no context of its own. Set once
 * at start-up by init.
 */
public class ContextProvider {
    private static Context sContext;
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics metrics = sContext.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static Context getContext() {
        return sContext;
    }
}
