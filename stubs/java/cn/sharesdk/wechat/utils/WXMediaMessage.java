// Stand-in for the ShareSDK WeChat service, written for this project: the message WeChat hands
// back to the app. No WeChat can be had, so WechatHandlerActivity builds it from its intent.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public String title;
    public String description;
    public String openId;
    public IMediaObject mediaObject;

    /** What a message carries. */
    public interface IMediaObject {
    }
}
