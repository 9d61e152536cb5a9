/*
 * Converts dp and sp values to pixels using the display metrics of the given context or resources.
 */
package com.telrolin.telrolin.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class UnitUtil {


    public static float dp2Px(Context context, float dpVal) {
        // A null context yields 0 instead of a conversion.
        if (context == null) {
            return 0.0f;
        } else {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
        }
    }

    public static float sp2Px(Context context, float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dpVal, context.getResources().getDisplayMetrics());
    }


    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        // The cast truncates toward zero: 1.5 dp at density 1.5 is 2.25 px and returns 2.
        return (int) px;
    }
}
