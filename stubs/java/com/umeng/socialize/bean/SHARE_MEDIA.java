// Stand-in for the Umeng share service, written for this project: the share targets the app
// names. No share service can be had (see ShareAction).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
