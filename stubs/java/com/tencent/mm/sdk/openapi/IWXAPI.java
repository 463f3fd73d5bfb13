// Stand-in for the old WeChat SDK, written for this project: no WeChat can be had, so the API only
// records the app id it is registered with (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);
}
