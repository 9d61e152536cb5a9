package com.telrolin.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * init must run first, for example through Frame.init.
 */
public class ScrrenUtil {
    /**
     * 状态栏高度（px）
     */
    public static int statusBarHeight;

    public static void init(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        }
    }

    /**
     * Lets the content draw under a see-through status bar (pages pad by statusBarHeight).
     *
     * @param darkText    dark status bar icons, for light pages (Android 6+)
     * @param translucent a half-dark status bar instead of a clear one, for dark pages such as video
     */
    public static void setStatusBar(Activity activity, boolean darkText, boolean translucent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(translucent ? Color.argb(0x66, 0, 0, 0) : Color.TRANSPARENT);
    }
}
