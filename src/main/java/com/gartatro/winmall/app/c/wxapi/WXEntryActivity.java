/*
 * Receives WeChat callbacks routed through ShareSDK's WechatHandlerActivity and turns them into
 * in-app navigation. When WeChat hands back a message, onGetMessageFromWXReq announces the return
 * over EventBus, then opens the home activity with the order list on top of it.
 * onShowMessageFromWXReq toasts the extension info of an app-extend message and relaunches the app
 * through its launcher intent.
 */
package com.gartatro.winmall.app.c.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.google.gson.Gson;
import com.gartatro.winmall.app.c.activity.order.MyOrderActivity;
import com.gartatro.winmall.app.yihui.bean.WxMiniIsBackMsg;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Log.d("ShareSDk", "测试小程序呢，WXMediaMessage！------------- onGetMessageFromWXReq" + msg.toString());

        Gson gson = new Gson();
        Log.d("ShareSDk", "打开小程序，WXMediaMessage！获得的消息转换JSON ==" + gson.toJson(msg));
        Log.d("ShareSDk", "从小程序中点击返回应用户的按钮，WXMediaMessage！ msg.title ==" + msg.title);
        Log.d("ShareSDk", "测试小程序呢，WXMediaMessage！  msg.description ==" + msg.description);
        Log.d("ShareSDk", "测试小程序呢，WXMediaMessage！" + msg.openId);

        if (msg != null) {
            // Subscribers on the default EventBus learn that the user came back from the mini
            // program before any screen is started.
            EventBus.getDefault().post(new WxMiniIsBackMsg(true));
            String package_name = "com.gartatro.winmall.app.c";
            // The component is named by string, so renaming or moving the home activity class
            // breaks this launch at runtime rather than at build time.
            String activity_path = "com.gartatro.winmall.app.c.YiHuiMainHomeActivity";
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(package_name, activity_path);
            intent.setComponent(comp);
            startActivity(intent);

            // Started after the home screen, so the order list sits above it on the back stack.
            MyOrderActivity.start(WXEntryActivity.this);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        System.out.println("-----------------------------------------onShowMessageFrom");
        Log.d("ShareSDk", "测试小程序呢，别闹！" + msg.toString());
        Log.d("ShareSDk", "测试小程序呢，别闹！" + msg.title);
        Log.d("ShareSDk", "测试小程序呢，别闹！" + msg.description);
        Log.d("ShareSDk", "测试小程序呢，别闹！" + msg.openId);
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

}
