/*
 * Drives the store- and shop-facing screens under Robolectric, using small helpers. open builds an
 * activity with at most one string extra, list waits until a ListView holds an exact number of
 * rows, row makes a fresh row view, and shareLogged searches the ShareSDK log. The tests cover the
 * following: a store login with an enabled IM account starts GrayService and speaks only messages
 * from "admin"; a store login without one shows a toast instead; the alliance list opens a shop; a
 * shop is paid with points; the store's broadcasts are listed; and a group-buy member shares its
 * goods.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.winmall.app.boss.GrayService;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.yihui.ui.activity.AllianceShopsActivity;
import com.gartatro.winmall.app.yihui.ui.activity.BoBaoInfoActivity;
import com.gartatro.winmall.app.yihui.ui.activity.BoBaoListActivity;
import com.gartatro.winmall.app.yihui.ui.activity.OneShopActivity;
import com.gartatro.winmall.app.yihui.ui.activity.ShopToPayActivity;
import com.gartatro.winmall.app.yihui.ui.activity.tuan.GoupGookListActivity;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Message;

/** Spoken alerts, alliance shops and one shop, paying a shop, broadcasts, group-buy goods. */
public class StoreAndShopsTest extends AppTest {

    /**
     * A null key adds no extra. setup() takes the activity through create, start and resume, so
     * its views exist when it is returned.
     */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(app(), screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ListView list(Activity a, int rows) {
        ListView list = a.findViewById(R.id.listView);
        // The count must equal rows exactly, so a list holding more rows than expected never
        // satisfies the wait either.
        waitUntil(rows + " rows", () -> list.getAdapter().getCount() == rows);
        return list;
    }

    static View row(ListView list, int i) {
        // A null convertView makes the adapter build a new view every time, and the FrameLayout
        // gives it a parent for its layout params.
        return list.getAdapter().getView(i, null, new FrameLayout(app()));
    }

    static boolean shareLogged(String text) {
        // Matches a substring of any message logged under the tag, so text logged earlier in the
        // same test counts as well.
        return ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void anEnabledStoreAccountStartsGrayServiceAndSpeaksOnlyTheAdminsMessages() {
        // The account is enabled before login so that the IM login succeeds. The finally block
        // disables it again, and the next test relies on that when it expects the not-enabled
        // toast.
        JMessageClient.enableAccount("IMStore_501", "IM_PASSWORD_PLACEHOLDER");
        try {
            YiHuiMainHomeActivity home = AppFlow.logIn("13900139000", "shop8888");
            // A one-element array lets the lambda store the started service it finds while
            // polling.
            Intent[] service = new Intent[1];
            waitUntil("GrayService", () -> (service[0] = shadowOf(app()).getNextStartedService()) != null);
            assertEquals(GrayService.class.getName(), service[0].getComponent().getClassName());
            // A text message from "admin"; the wait below ends when the playback-finished toast
            // appears, and the text box then holds the spoken text.
            JMessageClient.postEvent(new MessageEvent(new Message("admin", new TextContent("您有新的订单，请及时处理"))));
            waitUntil("the speech", () -> toastShown("播放完成"));
            assertEquals("您有新的订单，请及时处理", ((EditText) home.findViewById(R.id.tts_text)).getText().toString());
            JMessageClient.postEvent(new MessageEvent(new Message("10001", new TextContent("顾客的消息"))));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // After a message from another sender is posted and the looper idled, the last spoken
            // text is still the admin's, which shows that the second message was not spoken.
            assertEquals("您有新的订单，请及时处理", SpeechSynthesizer.getSynthesizer().getLastSpokenText());
        } finally {
            JMessageClient.disableAccount("IMStore_501");
        }
    }

    @Test
    public void aStoreAccountWithoutSpokenAlertsIsToldToAskForThem() {
        AppFlow.logIn("13900139000", "shop8888");
        waitUntil("the IM login's answer", () -> toastShown("未开通语音播报功能，请联系客服开通！"));
        // No service was started, which separates this case from the enabled account that starts
        // GrayService.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void theAllianceListOpensAShopWithItsTagsAndGoods() {
        // No extra is passed, and exactly two shops are expected.
        ListView shops = list(open(AllianceShopsActivity.class, null, null), 2);
        String second = texts(row(shops, 1));
        assertTrue(second, second.contains("鲜果坊") && second.contains("新鲜直达") && second.contains("满30配送"));
        // The first shop's tag view is GONE, while the second row's text includes its tags.
        assertEquals(View.GONE, row(shops, 0).findViewById(R.id.tv_tag1).getVisibility());
        click(row(shops, 1));
        OneShopActivity shop = AppFlow.follow(OneShopActivity.class);
        // The filled-in name marks the moment the shop's details have loaded.
        waitUntil("the shop", () -> ((TextView) shop.findViewById(R.id.tv_name)).getText().length() > 0);
        String shown = texts(shop.getWindow().getDecorView());
        assertTrue(shown, shown.contains("杭州市西湖区学院路20号") && shown.contains("新鲜直达 满30配送"));
        // Nobody logs in within this test, and the pay button is not shown.
        assertFalse(shop.findViewById(R.id.tv_pay).isShown());
    }

    @Test
    public void aShopIsPaidWithPointsThroughTheMiniProgramWhichIsUnavailable() {
        AppFlow.logIn("13800138000", "abc123");
        OneShopActivity shop = open(OneShopActivity.class, "storeId", "501");
        waitUntil("the shop", () -> shop.findViewById(R.id.tv_pay).isShown());
        click(shop.findViewById(R.id.tv_pay));
        ShopToPayActivity pay = AppFlow.follow(ShopToPayActivity.class);
        // Waits for both the loaded detail bean, read directly as a field, and 120 available
        // points shown on screen.
        waitUntil("the goods and the points", () -> pay.currentDetailBean != null
                && "120".equals(((TextView) pay.findViewById(R.id.tv_mine_fen)).getText().toString()));
        // Clicking OK before any amount is typed only shows a toast.
        click(pay.findViewById(R.id.btn_ok));
        assertTrue(toastShown("暂未开通买单"));
        type(pay, R.id.ed_money, "100");
        click(pay.findViewById(R.id.cb_used));
        type(pay, R.id.ed_score, "80");
        // Entering 80 points against an amount of 100 raises this dialog, and the next assertion
        // shows the field reset to 50.
        assertEquals("输入的积分不能大于可用积分！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("50", ((EditText) pay.findViewById(R.id.ed_score)).getText().toString());
        type(pay, R.id.ed_score, "30");
        // With 100 entered and 30 points used, the amount due shown is 100 - 30 = 70.
        assertEquals("70", ((TextView) pay.findViewById(R.id.tv_end_money)).getText().toString());
        click(pay.findViewById(R.id.btn_ok));
        // The mini program launch fails in the test environment; the ShareSDK log still records
        // the payload, which is checked for totalMoney 70.0, sellId 501 and the shop name.
        waitUntil("the mini program's answer", () -> shareLogged("分享失败"));
        assertTrue(shareLogged("\"totalMoney\":70.0") && shareLogged("\"sellId\":\"501\"") && shareLogged("惠民便利店"));
    }

    @Test
    public void theStoresBroadcastsListNewestFirstAndOpen() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        // The store id of the newly registered user is passed as theId, and exactly two broadcasts
        // are expected.
        ListView broadcasts = list(open(BoBaoListActivity.class, "theId", UserInfo.getInstance().getStoreId()), 2);
        // The row at index 0 is the newest broadcast.
        assertTrue(texts(row(broadcasts, 0)).startsWith("新米到店 | 2024-11-02"));
        click(row(broadcasts, 1));
        BoBaoInfoActivity info = AppFlow.follow(BoBaoInfoActivity.class);
        waitUntil("the broadcast", () -> ((TextView) info.findViewById(R.id.tv_content)).getText().length() > 0);
        String shown = texts(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("国庆营业时间调整") && shown.contains("国庆期间本店营业时间调整为9:00-21:00"));
    }

    @Test
    public void aGroupMemberSharesItsGroupBuyGoods() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        ListView goods = list(open(GoupGookListActivity.class, null, null), 1);
        String shown = texts(row(goods, 0));
        assertTrue(shown, shown.contains("压榨花生油") && shown.contains("3人团") && shown.contains("¥99.00"));
        // Before the user joins a group, the row's share view is INVISIBLE.
        assertEquals(View.INVISIBLE, row(goods, 0).findViewById(R.id.tv_h5).getVisibility());
        JsonObject join = new JsonObject();
        join.addProperty("acitiveId", "901");
        join.addProperty("goodsId", "1004");
        join.addProperty("priceId", "100401");
        // Joins the group directly on the server as the logged-in user, then reopens the list so
        // that it reloads with the new membership.
        StandIn.post("https://mall.shop.example/mallservice/groupBuy/createGroupBuy", join, UserInfo.getInstance().getToken(), UserInfo.getInstance().getUserId());
        View mine = row(list(open(GoupGookListActivity.class, null, null), 1), 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_h5).getVisibility());
        click(mine.findViewById(R.id.tv_h5));
        waitUntil("the share's answer", () -> shareLogged("分享失败"));
        // The shared link carries the goods id and isGroup=1.
        assertTrue(shareLogged("goodsid=1004&isGroup=1"));
    }
}
