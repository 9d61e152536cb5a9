package com.telrolin.telrolin.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrolin.frame.utils.SPUtils;
import com.telrolin.telrolin.common.data.account.User;

/**
 * Holds the logged-in user (null when logged out) and keeps it in SPUtils as JSON, so a login
 * survives a restart. Also holds the WeChat data of a third-party login until the account is bound.
 */
public class UserManager {
    private static final String KEY_USER = "user";
    private static final UserManager sInstance = new UserManager();

    private User user;
    private boolean loaded;
    private String wxAvatar;
    private String wxNickname;
    private String wxOpenId;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return sInstance;
    }

    public synchronized User getUser() {
        if (!loaded) {
            loaded = true;
            String json = SPUtils.getString(KEY_USER);
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    /**
     * null logs out.
     */
    public synchronized void setUser(User user) {
        this.user = user;
        loaded = true;
        if (user == null) {
            SPUtils.clearKey(KEY_USER);
        } else {
            SPUtils.putString(KEY_USER, new Gson().toJson(user));
        }
    }

    public String getUserId() {
        User user = getUser();
        return user == null ? null : user.getId();
    }

    public void setWxAvatar(String wxAvatar) {
        this.wxAvatar = wxAvatar;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }
}
