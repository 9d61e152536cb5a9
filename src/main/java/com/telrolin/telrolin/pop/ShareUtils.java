/*
 * Opens the share panel for three kinds of web page: a user video, a video, or the current user's
 * invitation. Each public method builds its page address from an id or the invitation code and
 * passes it to one private helper. That helper fixes the title, text and image, and shows a toast
 * for each share outcome.
 */
package com.telrolin.telrolin.pop;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;

import java.util.HashMap;

/**
 * 分享特定地址
 */

public class ShareUtils {

    /**
     * Only the link varies between calls; the title, text and image are the same for every share.
     */
    private static void share(Context context, String url) {
        OnekeyShare onekeyShare = new OnekeyShare();
        // Single sign-on is turned off before the user authorizes a platform.
        onekeyShare.disableSSOWhenAuthorize();  // 关闭sso授权
        onekeyShare.setTitle("宝宝自己爱看、爱听，爱学，轻松输入150个日常生活场景英语表达");  // 标题
        onekeyShare.setText("150个生活场景，全面涵盖中国幼儿日常生活场景，包括良好习惯养成的起床，洗脸，刷牙，吃早餐，穿衣，洗澡，挠痒痒等；包括日常礼仪如分享，家人，亲情，友情等；包括日常生活中的安全；包括认知日常事物，方位，颜色，大小，数字等。让宝宝在生活中学，在生活中用");   // 分享文本
        onekeyShare.setImageUrl("http://assets.example/ic_launcher.png");
        onekeyShare.setUrl(url);   // 分享链接
        //监听分享结果
        onekeyShare.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show("分享取消");
            }
        });
        //显示分享界面
        onekeyShare.show(context);
    }

    /**
     * 分享宝宝说
     *
     * @param dubbingId 宝宝说id
     */
    public static void shareBabySay(Context context, String dubbingId) {
        // The id is appended as given, without URL encoding.
        share(context, "www.share.example/app-h5/share/userVideoDetail.html?dubbingId=" + dubbingId);
    }

    /**
     * 分享视频
     *
     * @param videoId 视频id
     */
    public static void shareVideo(Context context, String videoId) {
        share(context, "www.share.example/app-h5/share/videoDetail.html?videoId=" + videoId);
    }

    /**
     * 分享邀请码
     */
    public static void shareInvite(Context context) {
        // With no logged-in user the code stays empty, so both a missing user and an empty code
        // end in the invalid-code toast without sharing.
        User user = UserManager.getInstance().getUser();
        String invitationCode = "";
        if (user != null) {
            invitationCode = user.getInvitationCode();
        }
        if (TextUtils.isEmpty(invitationCode)) {
            ToastUtils.show("无效的邀请码");
            return;
        }
        share(context, "www.share.example/app-h5/share/invitationCode.html?invitationCode=" + invitationCode);
    }
}
