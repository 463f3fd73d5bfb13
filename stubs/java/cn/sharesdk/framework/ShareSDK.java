// Stand-in for the ShareSDK share and sign-in service, written for this project: hands out the
// two WeChat platforms the app names, which report themselves unavailable (see Platform).
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private ShareSDK() {
    }

    /** A new platform of that name, or null for a name this stand-in has not got. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }
}
