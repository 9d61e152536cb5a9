/*
 * PopupWindow that is focusable and closes on outside touches, with onDissmiss as a hook that
 * subclasses override to react when it closes. Both show methods anchor it on the decor view of
 * the Activity found by unwrapping the context of the content view.
 */
package com.telrolin.frame.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width popup over the window of the activity its content was inflated in; a touch outside
 * closes it.
 */
public class CstPup extends PopupWindow {

    public CstPup(View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupWindow needs a background for outside touches to dismiss it on older Android
        // versions; a transparent one keeps the content's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDissmiss();
            }
        });
    }

    protected void onDissmiss() {
    }

    public void showCenter() {
        showAtLocation(getWindowView(), Gravity.CENTER, 0, 0);
    }

    public void showFromBottom() {
        showAtLocation(getWindowView(), Gravity.BOTTOM, 0, 0);
    }

    private View getWindowView() {
        Context context = getContentView().getContext();
        // Unwraps wrappers such as a ContextThemeWrapper around the Activity. If the chain ends
        // without an Activity, the cast below throws ClassCastException.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((Activity) context).getWindow().getDecorView();
    }
}
