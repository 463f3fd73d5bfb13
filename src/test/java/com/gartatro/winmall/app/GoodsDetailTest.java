/*
 * Exercises the goods detail and the screens it leads to against the StandIn server, signing users
 * in and out through AppFlow between steps. openDetail builds the detail with a goods list's
 * extras and blocks until the detail request has answered, and drawer opens the spec dialog from
 * one of its buttons. Server state is checked directly: cartOnServer reads the cart back from the
 * server, and a second openDetail for the same goods reloads it from scratch. Purchases end in an
 * intent for PickupOrderDetailActivity, and confirmPage and order pull the serialized order bean
 * out of that intent.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.activity.order.PickupOrderDetailActivity;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.GoodsDetailCommentBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.CounterView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodsReviewActivity;
import com.gartatro.winmall.app.yihui.ui.fragment.YiHuiGoodsCommentFragment;
import com.gartatro.winmall.app.yihui.ui.fragment.YiHuiGoodsReviewFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The goods detail, its reviews, favourites, sharing, group buys, the spec drawer and buying now. */
public class GoodsDetailTest extends AppTest {

    /** The detail as a goods list opens it (YiHuiTypeGoodListActivity's extras), loaded. */
    static YiHuiGoodDetailActivity openDetail(String goodsId, String isFastEnd) {
        Intent intent = new Intent(app(), YiHuiGoodDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("isFastEnd", isFastEnd);
        intent.putExtra("isAdvert", 0);
        YiHuiGoodDetailActivity detail = Robolectric.buildActivity(YiHuiGoodDetailActivity.class, intent).setup().get();
        // setup returns before the detail request answers, so views and fields are only filled
        // once currentDetailBean is set.
        waitUntil("the detail of " + goodsId, () -> detail.currentDetailBean != null);
        return detail;
    }

    /** Opens the spec drawer with the button (btn_addcar or btn_buynow) and returns it. */
    static Dialog drawer(YiHuiGoodDetailActivity detail, int button) {
        click(detail.findViewById(button));
        // The drawer is shown as soon as the button is clicked, so the latest dialog is taken
        // without waiting; each call opens a fresh one.
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer.isShowing());
        return drawer;
    }

    /** The user's cart lines on the server: priceId -> buyNum. */
    static String cartOnServer() throws Exception {
        JsonObject ask = new JsonObject();
        ask.addProperty("isFastEnd", "1");
        ask.addProperty("pageIndex", 1);
        ask.addProperty("pageSize", 100);
        UserInfo u = UserInfo.getInstance();
        // Sends the token and id of whoever is signed in right now; page size 100 lets one page
        // hold every line these tests create.
        JsonArray lines = StandIn.post("http://shop.example/service/cart/showcartC", ask, u.getToken(), u.getUserId())
                .getAsJsonObject("body").getAsJsonArray("goodsList");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            // Each line becomes priceId, an x and buyNum, e.g. priceId 100102 with buyNum 1 gives
            // 100102x1, and lines are separated by spaces.
            sb.append(l.get("priceId").getAsString()).append('x').append(l.get("buyNum").getAsString()).append(' ');
        }
        // Trimming drops the trailing space, so an empty cart gives an empty string.
        return sb.toString().trim();
    }

    /** The confirm page the app starts after buying: its order bean (LIST). */
    static Intent confirmPage() {
        // A one-element array lets the lambda below keep the intent it pulled.
        Intent[] next = new Intent[1];
        // (a permission request the home screen makes may come first)
        waitUntil("the confirm page", () -> (next[0] = AppFlow.nextStarted()) != null && next[0].getComponent() != null);
        assertEquals(PickupOrderDetailActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static ComfirmOdersBean.AffirmCustomerOrderList order(Intent confirm) {
        // Only the first order list in the bean is used, since each test here buys from a single
        // shop.
        return ((ComfirmOdersBean) confirm.getSerializableExtra("LIST")).getAffirmCustomerOrderList().get(0);
    }

    @Test
    public void theDetailShowsTheGoodsPricesStockAndItsNewestReviews() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        YiHuiGoodDetailActivity detail = openDetail("1001", "1");
        // Reviews load in a separate request after the detail, so their count is awaited on its
        // own.
        waitUntil("the reviews", () -> detail.reviewListView.getAdapter().getCount() == 3);
        assertEquals("红富士苹果", detail.goods_name.getText().toString());
        assertEquals("¥29.90", detail.goods_price.getText().toString());
        String shown = texts(detail.getWindow().getDecorView());
        // The whole screen text is passed as the message, so a failure shows what was actually
        // displayed.
        assertTrue(shown, shown.contains("¥39.90") && shown.contains("70") && shown.contains("查看全部评价"));
        assertEquals("比图片上的小。", ((GoodsDetailCommentBean.CommentBean) detail.reviewListView.getAdapter().getItem(0)).commentContent);
    }

    @Test
    public void allReviewsOpenFromTheDetailAndTheTabsFilterThem() throws Exception {
        YiHuiGoodDetailActivity detail = openDetail("1001", "1");
        waitUntil("the reviews", () -> detail.findViewById(R.id.tv_list_more).isShown());
        click(detail.findViewById(R.id.tv_list_more));
        FragmentActivity reviews = AppFlow.follow(YiHuiGoodsReviewActivity.class);
        YiHuiGoodsReviewFragment tabs = (YiHuiGoodsReviewFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.fragment_review);
        // The first tab's list fills asynchronously, so its row count is awaited before the tab
        // labels are read.
        waitUntil("all reviews", () -> rows(tabs.gtcf).getCount() == 5);
        assertEquals("全部评价\n5", tabs.radio_btn01.getText().toString());
        assertEquals("好评\n3", tabs.radio_btn02.getText().toString());
        // Checking the radio button switches tabs, and the list for that tab is created and loaded
        // only then.
        tabs.rgSort.check(R.id.radio_btn04);
        // rows gives null until the tab's view exists, which is why null is tested before the
        // count.
        waitUntil("the bad reviews", () -> rows(tabs.glcf) != null && rows(tabs.glcf).getCount() == 1);
        assertEquals("比图片上的小。", ((GoodsDetailCommentBean.CommentBean) rows(tabs.glcf).getItem(0)).commentContent);
    }

    static ListAdapter rows(YiHuiGoodsCommentFragment tab) {
        // A tab that has not yet been shown has no view, and null lets callers keep polling.
        if (tab.getView() == null) {
            return null;
        }
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.main_list)).getRefreshableView();
        return list.getAdapter();
    }

    @Test
    public void aSignedInUserFavouritesAndUnfavouritesAGoods() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        YiHuiGoodDetailActivity detail = openDetail("1003", "1");
        assertFalse(detail.btn_favorite.isChecked());
        click(detail.btn_favorite);
        waitUntil("the favourite", () -> toastShown("加入收藏成功！"));
        // A second detail loads the goods again, so its checked state shows the favourite was
        // stored on the server.
        assertTrue(openDetail("1003", "1").btn_favorite.isChecked());
        // Clicks on the first detail, which is still open and still holds the favourited state.
        click(detail.btn_favorite);
        waitUntil("the unfavourite", () -> toastShown("取消收藏成功！"));
        assertFalse(detail.btn_favorite.isChecked());
        assertFalse(openDetail("1003", "1").btn_favorite.isChecked());
    }

    @Test
    public void theGoodsRefreshBroadcastReloadsAnOpenDetail() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        YiHuiGoodDetailActivity detail = openDetail("1003", "1");
        assertFalse(detail.btn_favorite.isChecked());
        // favourited on another screen; then the broadcast that goods changed (an order's submit sends it)
        StandIn.call("/productCollection", StandIn.body("userId", UserInfo.getInstance().getUserId(), "productId", "1003"));
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.huashang.yimi.app.c.refreshGoods"));
        waitUntil("the detail reloaded", () -> detail.btn_favorite.isChecked());
    }

    @Test
    public void aSignedOutUserIsSentToLogInToFavourite() {
        YiHuiGoodDetailActivity detail = openDetail("1003", "1");
        click(detail.btn_favorite);
        // Being sent to login happens on the click itself, with no request, so no waiting is
        // needed.
        assertEquals(LoginActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void sharingReportsWeChatUnavailableAndTheScreenStaysUsable() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        YiHuiGoodDetailActivity detail = openDetail("1001", "1");
        click(detail.findViewById(R.id.icon_share));
        // Sharing fails in this environment; the outcome is read from the log under the ShareSDK
        // tag, since no toast is checked.
        waitUntil("the share's answer", () -> ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.contains("分享失败")));
        assertFalse(detail.isFinishing());
        // Opening the drawer afterwards shows the screen still responds to input.
        assertTrue(drawer(detail, R.id.btn_addcar).isShowing());
    }

    @Test
    public void aUserOpensAGroupBuyAnotherJoinsItAndBothReachTheConfirmPage() throws Exception {
        String opener = StandIn.newUser();
        AppFlow.logIn(opener, StandIn.PASSWORD);
        YiHuiGoodDetailActivity detail = openDetail("1004", "1");
        // For goods 1004 the group-buy bar is shown in place of the normal bottom buttons.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_tuan_no).getVisibility());
        assertEquals(View.GONE, detail.llFatherButtom.getVisibility());
        assertEquals("3人团", detail.tuanNumOpen.getText().toString());
        click(detail.findViewById(R.id.tv_tuan_pay));
        Intent confirm = confirmPage();
        assertEquals("100401", order(confirm).getGoodsList().get(0).getPriceId());
        // The opener's member id is kept so the joiner's can be compared with it.
        String openerMember = confirm.getStringExtra("groupMemberId");

        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        // Opening the same goods as the second user joins the group that is already open.
        click(openDetail("1004", "1").findViewById(R.id.tv_tuan_pay));
        String joinerMember = confirmPage().getStringExtra("groupMemberId");
        assertFalse(joinerMember.equals(openerMember));

        AppFlow.logIn(opener, StandIn.PASSWORD);
        YiHuiGoodDetailActivity mine = openDetail("1004", "1");
        // The opener's detail reloads, and the joined-group bar appears only after the group state
        // has arrived.
        waitUntil("the opener's group", () -> mine.findViewById(R.id.ll_tuan_has).getVisibility() == View.VISIBLE);
        assertEquals("已团2人", mine.tuanNumAdd.getText().toString());
        // A three-person group with two joined: 3 - 2 = 1 left to fill.
        assertEquals("还剩1人成团", mine.endNumAdd.getText().toString());
    }

    @Test
    public void aChosenSpecGoesIntoTheCart() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        Dialog drawer = drawer(openDetail("1001", "1"), R.id.btn_addcar);
        ((RadioGroup) drawer.findViewById(R.id.rg_property)).check(1);
        assertTrue(texts(drawer.getWindow().getDecorView()).contains("（每人限购2件）"));
        click(drawer.findViewById(R.id.btn_drawer_cart));
        waitUntil("the cart's answer", () -> toastShown("加入购物车成功！"));
        assertEquals("100102x1", cartOnServer());
    }

    @Test
    public void theMinimumQuantityIsCheckedHereAndThePurchaseLimitByTheServer() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        click(drawer(openDetail("1002", "1"), R.id.btn_addcar).findViewById(R.id.btn_drawer_cart));
        // Checked without waiting: with the default quantity of 1 against a minimum of 2, the add
        // is refused on the device before any request is sent.
        assertTrue(toastShown("该商品必须购买2件才能发货"));
        YiHuiGoodDetailActivity detail = openDetail("1001", "1");
        Dialog drawer = drawer(detail, R.id.btn_addcar);
        ((CounterView) drawer.findViewById(R.id.counterView)).setNum(5);
        click(drawer.findViewById(R.id.btn_drawer_cart));
        waitUntil("the first add", () -> toastShown("加入购物车成功！"));
        // The reopened drawer adds the default quantity again; the server already holds 5, so the
        // add is refused and the cart is unchanged.
        click(drawer(detail, R.id.btn_addcar).findViewById(R.id.btn_drawer_cart));
        waitUntil("the refusal", () -> toastShown("每人限购5件"));
        assertEquals("100101x5", cartOnServer());
    }

    @Test
    public void buyingNowConfirmsTheChosenSpecPricedByTheServerWithTheBestCoupon() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        Dialog drawer = drawer(openDetail("1001", "1"), R.id.btn_buynow);
        ((RadioGroup) drawer.findViewById(R.id.rg_property)).check(1);
        // Choosing the spec reprices the drawer straight away, before anything is sent.
        assertEquals("¥59.90", ((TextView) drawer.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥69.90", ((TextView) drawer.findViewById(R.id.tv_priced)).getText().toString());
        ((CounterView) drawer.findViewById(R.id.counterView)).setNum(2);
        click(drawer.findViewById(R.id.btn_drawer_buy));
        ComfirmOdersBean.AffirmCustomerOrderList order = order(confirmPage());
        assertEquals("1", order.getOrderType());
        assertEquals("100102", order.getGoodsList().get(0).getPriceId());
        assertEquals(2, order.getGoodsList().get(0).getBuyNum());
        assertEquals("59.90", order.getGoodsList().get(0).getUnitPrice());
        assertEquals("15.00", order.getDiscountMoney());
        // Worked through: 2 × 59.90 = 119.80, minus the 15.00 coupon, gives 104.80.
        assertEquals("104.80", order.getTotalMoney());
        // A newly created user gets an empty receipt id here, while the fixed account below gets a
        // filled one.
        assertEquals("", order.getUserInfo().getReceiptId());
    }

    @Test
    public void aQuickOrderIsConfirmedOnTheSameConfirmPage() throws Exception {
        AppFlow.logIn("13800138000", "abc123");
        // With isFastEnd "0" the detail produces an order of type "0", confirmed on the same
        // confirm page.
        click(drawer(openDetail("1003", "0"), R.id.btn_buynow).findViewById(R.id.btn_drawer_buy));
        Intent confirm = confirmPage();
        ComfirmOdersBean.AffirmCustomerOrderList order = order(confirm);
        assertEquals("0", order.getOrderType());
        assertEquals("45.00", order.getTotalMoney());
        assertEquals("1", order.getUserInfo().getReceiptId());
        assertEquals("浙江省杭州市西湖区文三路88号", order.getUserInfo().getDeliveryAddress());
        // The quick order carries exchangeIntegral "0" as a string extra on the confirm intent.
        assertEquals("0", confirm.getStringExtra("exchangeIntegral"));
    }
}
