// Stand-in for the old WeChat SDK, written for this project: no WeChat can be had, so the API made
// here talks to none; registerApp only records the app id, readable back through
// getRegisteredAppId, and answers true.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private static volatile String registeredAppId;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }
        };
    }

    /** The app id last registered, or null before any registration. */
    public static String getRegisteredAppId() {
        return registeredAppId;
    }
}
