/*
 * Passes push alias set and delete requests to JPushInterface through one lazily created,
 * synchronized singleton. Each caller's sequence number is forwarded unchanged.
 */
package com.telrolin.telrolin.push;

import android.content.Context;

import com.telrolin.frame.utils.L;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置或删除极光推送的别名：action 2 设置，3 删除；每次操作带一个序号
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * Shared counter for callers; handleAction uses its own parameter of the same name, never this
     * field.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * The app sets no tags, so only alias actions reach the push service.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Calls with no context, no bean, or a bean not flagged as an alias action are dropped.
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        L.d("JPush", "alias action " + tagAliasBean.action + " sequence " + sequence + " alias " + tagAliasBean.alias);
        // Action values other than 2 and 3 match no case and are only logged.
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
        }
    }

    public static class TagAliasBean {
        int action;
        String alias;
        boolean isAliasAction;
    }
}
