/*
 * Drives the app's JPush and WeChat handling under Robolectric. The first test logs in a newly
 * registered user and waits for JPush to hold the user's alias and tags. It then fires push
 * broadcasts through jpushSends and checks which of them become notification 99 and where tapping
 * that notification leads. The second test fires the WeChat refresh broadcast, logs in, and
 * launches WXEntryActivity as a GET request. It checks the WxMiniIsBackMsg event and the two
 * activities that were started. The test instance subscribes to EventBus only around that launch,
 * and onBack stores the posted flag in back.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.nextStarted;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.message.MessageManageActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.wxapi.WXEntryActivity;
import com.gartatro.winmall.app.yihui.bean.WxMiniIsBackMsg;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Push, and the return from a WeChat mini program; JPush and WeChat are played here. */
public class PushAndWeChatReturnTest extends AppTest {

    /**
     * Delivers a push the way JPush would, with the app's package name as the category so the
     * app's receiver filter matches, and with the message text and the JSON extra.
     */
    private static void jpushSends(String action, String message, String extra) {
        app().sendBroadcast(new Intent(action).addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", message).putExtra("cn.jpush.android.EXTRA", extra));
        // Broadcast delivery is queued on the main looper, so without idling the receiver would
        // not have run before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSetsTheAliasAndAPushBecomesANotificationThatOpensTheMessages() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        String userId = UserInfo.getInstance().getUserId();
        // Both conditions must hold at once: the alias must equal the logged-in user's id,
        // captured before the wait, and the tag set must contain "6".
        waitUntil("alias and tags", () -> userId.equals(JPushInterface.getAlias()) && JPushInterface.getTags().contains("6"));
        // Checks that the manifest declares a service in this package that answers the action, so
        // the system can resolve it.
        assertNotNull(app().getPackageManager().resolveService(
                new Intent("cn.jiguang.user.service.action").setPackage(app().getPackageName()), 0));

        // The registration broadcast carries an id built from the user id ("reg-" plus the id) and
        // no category, and nothing about it is asserted here.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-" + userId));
        jpushSends("cn.jpush.android.intent.MESSAGE_RECEIVED", "您有一条新的系统消息", "{\"type\":\"2\",\"title\":\"系统通知\"}");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 99; the two assertions below show that the title
        // comes from the extra's title field and the text from the message.
        Notification n = shadowOf(nm).getNotification(99);
        assertEquals("系统通知", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您有一条新的系统消息", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent works like a tap, and follow then asserts that the message
        // screen was started.
        n.contentIntent.send();
        follow(MessageManageActivity.class);

        // types 0 and 1 post nothing
        nm.cancelAll();
        // The cancelAll just above matters: otherwise notification 99 from the first push would
        // still be listed and this assertNull would fail for the wrong reason.
        jpushSends("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "订单已发货", "{\"type\":\"0\",\"title\":\"订单\"}");
        assertNull(shadowOf(nm).getNotification(99));
        // an extra that is not JSON is only logged
        jpushSends("cn.jpush.android.intent.MESSAGE_RECEIVED", "你好", "你好");
        assertNull(shadowOf(nm).getNotification(99));
    }

    /**
     * Stays false unless onBack runs, so the assertTrue below proves that the event was actually
     * posted during the launch.
     */
    private boolean back;

    /**
     * Receives events only while this instance is registered with the default EventBus, which
     * happens only around the WXEntryActivity launch.
     */
    @Subscribe
    public void onBack(WxMiniIsBackMsg msg) {
        back = msg.isBackWx();
    }

    @Test
    public void aReturnFromTheMiniProgramIsPostedAndOpensTheHomeThenMyOrders() {
        app().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        // Shows that the refresh broadcast made the app register its app id with the WeChat API.
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.getRegisteredAppId());

        AppFlow.logIn("13800138000", "abc123");
        // Registration must come before the activity is built, because the event is posted during
        // setup.
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildActivity(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class)
                    .putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_GET)
                    .putExtra(WechatHandlerActivity.EXTRA_TITLE, "返回APP")).setup();
        } finally {
            // Unregistering in finally keeps this test instance from staying subscribed if the
            // launch throws.
            EventBus.getDefault().unregister(this);
        }
        assertTrue(back);
        Intent orders = nextStarted(); // the latest start: on top of the home
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        Intent home = nextStarted();
        // the ComponentName's package is this manifest's, so the system finds the home
        assertNotNull(app().getPackageManager().resolveActivity(home, 0));
        assertEquals(YiHuiMainHomeActivity.class.getName(), home.getComponent().getClassName());
        // Launching the home from the very intent that was started checks that the intent can
        // actually bring up that screen.
        Robolectric.buildActivity(YiHuiMainHomeActivity.class, home).setup();
    }
}
