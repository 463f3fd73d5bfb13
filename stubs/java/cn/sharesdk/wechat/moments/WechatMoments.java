// Stand-in for the ShareSDK share and sign-in service, written for this project: the WeChat
// moments platform, which reports itself unavailable (see Platform).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
