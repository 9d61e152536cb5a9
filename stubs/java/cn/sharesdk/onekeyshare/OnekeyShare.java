// Stand-in for ShareSDK's OnekeyShare: there is no share service here, so show() hands the title,
// text and link to the system's share chooser and reports the hand-over through the callback
// (onComplete once the chooser is started, onError when nothing can share).
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private static final int ACTION_SHARE = 9;

    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;

    /**
     * No platform is authorised here, so there is no single sign-on to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The chooser gets text only, so the image is not passed on.
     */
    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(null, ACTION_SHARE, e);
            }
            return;
        }
        if (callback != null) {
            callback.onComplete(null, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
