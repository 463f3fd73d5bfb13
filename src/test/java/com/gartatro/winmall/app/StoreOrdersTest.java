/*
 * Sets up orders as a fresh user through direct server posts, then switches to the store account
 * and drives BossOrderMainActivity. userOrders saves an address and places a paid order (payType
 * "3") and an unpaid one (payType "0"). rows polls the fragment manager until a tab's list has
 * loaded, row finds an order's row by its id, and pickCourier works the post screen's picker
 * dialog. The tests check the status labels on each tab, the path from the detail screen to
 * PostGoodActivity, and shipping: form validation, the order as the server then reports it, and
 * the refusal of a second shipment. userOrders must run before storeOrders, because the latter
 * logs in as the store and replaces the session whose token userOrders returns.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.withText;
import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.yihui.ui.boss.BossOrderDetails;
import com.gartatro.winmall.app.yihui.ui.boss.BossOrderMainActivity;
import com.gartatro.winmall.app.yihui.ui.boss.PostGoodActivity;
import com.gartatro.winmall.app.yihui.ui.boss.fragment.BossOrderAllFragment;
import com.gartatro.winmall.app.yihui.ui.boss.fragment.BossOrderToPostFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A store's orders by status, opening one, shipping it. */
public class StoreOrdersTest extends AppTest {

    static final String MALL = "http://mall.example/mallservice";

    /** A fresh user's paid order (到店付款, nothing to pay) and unpaid order at store 501: {token, userId, paid, unpaid}. */
    static String[] userOrders() throws Exception {
        // After login, the UserInfo singleton holds the new user's token and id, and the posts
        // below use them.
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        UserInfo u = UserInfo.getInstance();
        JsonObject address = new JsonObject();
        for (String[] f : new String[][] {{"addressee", "赵雷"}, {"phone", "13611113333"}, {"province", "330000"}, {"provinceName", "浙江省"},
                {"city", "330100"}, {"cityName", "杭州市"}, {"area", "330106"}, {"areaName", "西湖区"}, {"userAddress", "天目山路5号"}}) {
            address.addProperty(f[0], f[1]);
        }
        // The new address's id, taken from the answer body, becomes the receiptId of both orders.
        String receiptId = StandIn.post(MALL + "/addProductAdress", address, u.getToken(), u.getUserId())
                .getAsJsonObject("body").get("id").getAsString();
        // Index 2 holds the paid order (price 190001, payType "3") and index 3 the unpaid one
        // (price 100401, payType "0").
        return new String[] {u.getToken(), u.getUserId(), order("190001", "3", receiptId), order("100401", "0", receiptId)};
    }

    static String order(String priceId, String payType, String receiptId) throws Exception {
        // Each order has a single line of quantity 1 for the given price id, and its orderId is
        // read from the answer's map.
        return StandIn.submitOrder(StandIn.body("payType", payType, "orderMethod", "1", "receiptId", receiptId), priceId).get("orderId").getAsString();
    }

    /** The store owner's order screen, the list of the tab's fragment loaded. */
    static BossOrderMainActivity storeOrders() {
        // Empties the started-activity queue so that later follow calls see only what the store's
        // screens start.
        while (AppFlow.nextStarted() != null) {
            // what the user's home started before
        }
        AppFlow.logIn("13900139000", "shop8888");
        // Builds the order screen directly rather than navigating to it after the store login.
        return Robolectric.buildActivity(BossOrderMainActivity.class, new Intent(app(), BossOrderMainActivity.class)).setup().get();
    }

    static ListAdapter rows(BossOrderMainActivity main, Class<? extends Fragment> tab) {
        // A one-element array lets the polling lambda hand the adapter it finds back to this
        // method.
        ListAdapter[] adapter = new ListAdapter[1];
        waitUntil(tab.getSimpleName(), () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A fragment's view is null until it has been created, so such fragments are
                // skipped on this poll and checked again on the next one.
                if (tab.isInstance(f) && f.getView() != null) {
                    adapter[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.main_list)).getRefreshableView().getAdapter();
                }
            }
            // An empty adapter keeps the wait going, so this returns only once the tab has loaded
            // at least one order.
            return adapter[0] != null && adapter[0].getCount() > 0;
        });
        return adapter[0];
    }

    /** The row of an order in the list (its view as the adapter makes it). */
    static View row(ListAdapter rows, String orderId) {
        for (int i = 0; i < rows.getCount(); i++) {
            // Compares each item's order id. Returning null when nothing matches is what lets a
            // test assert that an order is missing from a tab.
            if (((MyOrderListBean.Body.MyOrderList) rows.getItem(i)).getOrderId().equals(orderId)) {
                return rows.getView(i, null, new FrameLayout(app()));
            }
        }
        return null;
    }

    /** Picks the courier at index in the post screen's picker. */
    static void pickCourier(PostGoodActivity post, int index) {
        // Clicking this view opens the picker dialog, which is then taken as the latest dialog
        // shown.
        click(post.findViewById(R.id.ll_post));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) AppFlow.find(picker.getWindow().getDecorView(), NumberPicker.class::isInstance)).setValue(index);
        // The value set on the NumberPicker takes effect only when the confirm button is clicked.
        click(withText(picker.getWindow().getDecorView(), "确定"));
    }


    @Test
    public void theStoreSeesItsUsersOrdersByStatus() throws Exception {
        String[] user = userOrders();
        BossOrderMainActivity main = storeOrders();
        ListAdapter all = rows(main, BossOrderAllFragment.class);
        // The unpaid order (index 3) shows the awaiting-payment label in the all-orders tab.
        assertTrue(texts(row(all, user[3])).contains("待付款"));
        View paid = row(all, user[2]);
        assertTrue(texts(paid), texts(paid).contains("待发货") && texts(paid).contains("快递"));
        ListAdapter goods = ((ListView) paid.findViewById(R.id.item_order_goods)).getAdapter();
        assertTrue(texts(goods.getView(0, null, new FrameLayout(app()))).contains("到店付款"));
        // The paid order's row shows its shipping section.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.layout_post).getVisibility());
        ((ViewPager) main.findViewById(R.id.my_order_viewPager)).setCurrentItem(2);
        // After the pager moves to page 2, rows polls again, now for the to-ship fragment's list.
        ListAdapter toShip = rows(main, BossOrderToPostFragment.class);
        assertTrue(row(toShip, user[2]) != null);
        // Only the paid order is listed under to-ship; the unpaid one is not.
        assertTrue(row(toShip, user[3]) == null);
        // The tab title must show a count of at least one after the label: "(3)", "(12)" or
        // "(99+)" match, and "(0)" does not.
        assertTrue(texts(main.findViewById(R.id.my_order_tabs)).matches(".*待发货 \\| \\([1-9][0-9+]*\\).*"));
    }

    @Test
    public void aStoreOrdersDetailShowsTheUsersOrderAndLeadsToShipping() throws Exception {
        String[] user = userOrders();
        BossOrderMainActivity main = storeOrders();
        click(row(rows(main, BossOrderAllFragment.class), user[2]));
        BossOrderDetails detail = follow(BossOrderDetails.class);
        // The detail screen receives the clicked order's id as the orderId extra.
        assertEquals(user[2], detail.getIntent().getStringExtra("orderId"));
        // Waits for the addressee saved by userOrders, which marks the detail as loaded from the
        // server.
        waitUntil("the order", () -> texts(detail.getWindow().getDecorView()).contains("赵雷"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("待发货"));
        click(detail.findViewById(R.id.btn_post));
        follow(PostGoodActivity.class);
    }

    @Test
    public void shippingAnOrderGivesTheUserItsLogisticsAndCannotBeDoneTwice() throws Exception {
        String[] user = userOrders();
        BossOrderMainActivity main = storeOrders();
        View paid = row(rows(main, BossOrderAllFragment.class), user[2]);
        // The shipping button is found inside the row view made from the all-orders list.
        click(paid.findViewById(R.id.item_to_post));
        PostGoodActivity post = follow(PostGoodActivity.class);
        click(post.findViewById(R.id.tv_ok));
        // Submitting with no courier chosen is refused with a toast.
        assertTrue(toastShown("请选择快递公司"));
        // the refused form leaves no loading dialog over the screen
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        pickCourier(post, 1);
        // Picker index 1 fills the courier name into tv_server_no.
        assertEquals("圆通速递", ((TextView) post.findViewById(R.id.tv_server_no)).getText().toString());
        click(post.findViewById(R.id.tv_ok));
        // A courier alone is not enough; an empty tracking number is refused next.
        assertTrue(toastShown("快递单号不能为空"));
        type(post, R.id.et_tracing, "YT1234567890");
        click(post.findViewById(R.id.tv_ok));
        // The screen finishing marks a successful shipment.
        waitUntil("the shipment", post::isFinishing);

        JsonObject ask = new JsonObject();
        ask.addProperty("orderId", user[2]);
        // Reads the order back from the server with the user's token and id, as saved in the user
        // array.
        JsonObject order = StandIn.post(MALL + "/order/getOrderinfoByOrderId", ask, user[0], user[1]).getAsJsonObject("body");
        // After shipping, the server reports order status "4", with the courier code, tracking
        // number and courier name as checked below.
        assertEquals("4", order.get("orderStatus").getAsString());
        assertEquals("YTO YT1234567890 圆通速递", order.get("transportCom").getAsString() + " "
                + order.get("transportId").getAsString() + " " + order.get("compname").getAsString());

        // Reuses the row view made before shipping, so its button still opens the post screen for
        // the order that has already shipped.
        click(paid.findViewById(R.id.item_to_post));
        PostGoodActivity again = follow(PostGoodActivity.class);
        pickCourier(again, 0);
        type(again, R.id.et_tracing, "SF0001");
        click(again.findViewById(R.id.tv_ok));
        // This time the server refuses the order because it is no longer awaiting shipment.
        waitUntil("the refusal", () -> toastShown("该订单不是待发货订单"));
        // On refusal the screen stays open rather than finishing.
        assertFalse(again.isFinishing());
    }
}
