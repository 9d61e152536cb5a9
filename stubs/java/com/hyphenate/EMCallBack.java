// Stand-in for the Hyphenate (EaseMob) chat SDK's EMCallBack: the chat service can't be had here.
package com.hyphenate;

/**
 * Result of an EMClient call.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
