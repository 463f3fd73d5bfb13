// Stand-in for the ShareSDK share and sign-in service, written for this project: the WeChat
// friends platform, which reports itself unavailable (see Platform).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
