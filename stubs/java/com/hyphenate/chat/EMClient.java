// Stand-in for the Hyphenate (EaseMob) chat SDK's EMClient: the chat service can't be had here, so
// the client keeps its state (the logged-in user, the groups' messages) in this process.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * Holds the logged-in chat user and the chat manager. Callbacks run on the calling thread.
 */
public class EMClient {

    private static final int ERROR_INVALID_USER_NAME = 101;
    private static final int ERROR_INVALID_PASSWORD = 102;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);

    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The password is checked by the app's own server before this call; here it must only be
     * given. A login replaces the user logged in before.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.onError(ERROR_INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(ERROR_INVALID_PASSWORD, "password is empty");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    /**
     * There is no push token to unbind here, so unbindToken changes nothing.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The logged-in user, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
