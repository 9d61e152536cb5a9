// Stand-in for ShareSDK's WeChat WXAppExtendObject: an app message's custom info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
