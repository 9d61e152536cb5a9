// Stand-in for ShareSDK's WeChat WXMediaMessage: a message with its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
