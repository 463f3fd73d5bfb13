// Stand-in for the ShareSDK WeChat service, written for this project: the app-defined payload of
// a message WeChat hands back (see WechatHandlerActivity).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
