/*
 * Static resource lookup by id, usable anywhere after init has stored the application context.
 * Every getter first runs check, which throws when init was never called and otherwise caches the
 * context's Resources on first use.
 */
package com.telrolin.frame.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;

public class Itn {
    private static Context context;
    private static Resources resources;

    public static void init(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        Itn.context = context.getApplicationContext();
    }

    public static String getStringById(@StringRes int id) {
        check();
        return resources.getString(id);
    }

    public static int getColor(int id) {
        check();

        return resources.getColor(id);

    }

    public static Drawable getDrawable(int id) {

        check();

        return resources.getDrawable(id);

    }

    public static int getDimensionPixelOffset(@DimenRes int id) {
        check();
        // Rounds the fractional dimension up, so 10.2 pixels becomes 11.
        return (int) Math.ceil(resources.getDimension(id));
    }

    public static ColorStateList getColorStateList(int id) {
        check();
        return resources.getColorStateList(id);
    }

    private static void check() {
        if (context == null) {
            throw new RuntimeException("Context is null in Itn !");
        } else {
            if (resources == null) {
                resources = context.getResources();
            }
        }
    }

}
