/*
 * Hides or shows the soft keyboard through the system input method service, either for whichever
 * view has focus in an activity or for a given EditText.
 */
package com.telrolin.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {
    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each check returns quietly: an inactive input method, no focused view or a view not yet
        // attached to a window means nothing is hidden.
        if (manager.isActive()) {
            if (context.getCurrentFocus() != null) {
                if (context.getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(
                            context.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * 隐藏键盘
     *
     * @param et 当前几点拥有焦点的EditText
     */
    public static void hideKeyboard(EditText et) {


        // An EditText without focus falls back to hiding for the activity's focused view, so its
        // context must then be an Activity for the cast to succeed.
        if (!et.hasFocus()) {
            hideKeyboard((Activity) et.getContext());
            return;
        }

        InputMethodManager manager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {

            if (et.getWindowToken() != null) {
                manager.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    public static void showKeyBoard(EditText et) {
        // A null field is ignored; focus is requested first because the input method attaches to
        // the focused view.
        if (null == et) return;
        // 请求获得焦点
        et.requestFocus();
        Context context = et.getContext();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 第二个参数指示在显示软键盘的时候显示的方式,这里需要使用显示而不是隐藏
        manager.showSoftInput(et, 0);
    }
}
