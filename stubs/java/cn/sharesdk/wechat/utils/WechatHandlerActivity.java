// Stand-in for the ShareSDK WeChat service, written for this project: no WeChat can be had to
// come back into the app, so whoever plays it starts this activity with the extras below. It
// builds the WXMediaMessage from them, hands it to onGetMessageFromWXReq (EXTRA_REQUEST
// REQUEST_GET) or onShowMessageFromWXReq (REQUEST_SHOW), and finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_REQUEST = "wx_request";
    public static final String REQUEST_GET = "get";
    public static final String REQUEST_SHOW = "show";
    public static final String EXTRA_TITLE = "wx_title";
    public static final String EXTRA_DESCRIPTION = "wx_description";
    public static final String EXTRA_OPEN_ID = "wx_open_id";
    /** When given, the message carries a WXAppExtendObject with this extInfo. */
    public static final String EXTRA_EXT_INFO = "wx_ext_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String request = intent.getStringExtra(EXTRA_REQUEST);
        if (REQUEST_GET.equals(request) || REQUEST_SHOW.equals(request)) {
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = intent.getStringExtra(EXTRA_TITLE);
            msg.description = intent.getStringExtra(EXTRA_DESCRIPTION);
            msg.openId = intent.getStringExtra(EXTRA_OPEN_ID);
            if (intent.hasExtra(EXTRA_EXT_INFO)) {
                WXAppExtendObject obj = new WXAppExtendObject();
                obj.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
                msg.mediaObject = obj;
            }
            if (REQUEST_GET.equals(request)) {
                onGetMessageFromWXReq(msg);
            } else {
                onShowMessageFromWXReq(msg);
            }
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
