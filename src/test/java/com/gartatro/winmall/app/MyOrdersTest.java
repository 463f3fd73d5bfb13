/*
 * Tests the my-orders screens for fresh users. Orders are set up on the server through StandIn: an
 * address, submitted orders, shipping and affirmed receipt. They are then found and acted on
 * through MyOrderActivity's six state tabs, its search screen, the order detail and the feedback
 * page. Helpers pick a tab's fragment list, scroll a list to the row showing an order's code, and
 * tap text in rows and dialogs. kept reads an order back from the server, so a test can check the
 * state an action left there, such as orderStatus or cancelReason.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.withText;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static com.gartatro.winmall.app.StandIn.body;
import static com.gartatro.winmall.app.StandIn.call;
import static com.gartatro.winmall.app.StandIn.ship;
import static com.gartatro.winmall.app.StandIn.submitOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.order.EvaluateActivity;
import com.gartatro.winmall.app.c.activity.order.LogisticsActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderDetails;
import com.gartatro.winmall.app.c.activity.order.OrderFeedBackActivity;
import com.gartatro.winmall.app.c.activity.order.OrderSearchActivity;
import com.gartatro.winmall.app.c.activity.order.PayResultActivity;
import com.gartatro.winmall.app.c.activity.order.PickupOrderDetailActivity;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.bean.SubmitOrderBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** My orders: the lists, search, detail, cancel, delete, receipt, buy again, logistics, evaluation, grab feedback. */
public class MyOrdersTest extends AppTest {

    /** Adds an address in this district of Hangzhou for the signed-in user, as the address form sends it. */
    private static void address(String district) throws Exception {
        // Only the district name changes between calls. The quick-order tests pick the district
        // that decides whether a rider takes the order.
        call("/addProductAdress", body("addressee", "王芳", "phone", "13611112222", "province", "330000", "provinceName", "浙江省",
                "city", "330100", "cityName", "杭州市", "area", "330106", "areaName", district, "userAddress", "文三路8号"));
    }

    /** Logs a fresh user in through the mine tab (with an address in the district) and returns the tab. */
    private static View freshUser(String district) throws Exception {
        // A new user for each test, so the order lists and tab counts hold only the orders the
        // test creates.
        String phone = StandIn.newUser();
        View mine = MineTabTest.mineTab(phone, StandIn.PASSWORD);
        address(district);
        return mine;
    }

    /** Submits an order of these specs (one each) as set-up; "190001" alone costs nothing and is paid at once. Its map. */
    private static JsonObject order(String isFastEnd, String... priceIds) throws Exception {
        // Sends payType 2 and orderMethod 1, with the id of the first of the user's addresses as
        // the receipt. isFastEnd "0" is used by the quick-order tests and "1" by the others. With
        // no address saved, get(0) throws.
        return submitOrder(body("payType", "2", "orderMethod", "1", "isFastEnd", isFastEnd,
                "receiptId", call("/getProductAdressById", new JsonObject()).getAsJsonArray("body").get(0).getAsJsonObject().get("id").getAsString()), priceIds);
    }

    /** The order as the server keeps it. */
    private static JsonObject kept(JsonObject order) throws Exception {
        // Looks the order up by orderId and returns the body of the answer.
        return call("/order/getOrderinfoByOrderId", body("orderId", order.get("orderId").getAsString())).getAsJsonObject("body");
    }

    /** The order list, opened from the mine tab as the app opens it. */
    static MyOrderActivity orders(View mine) {
        click(mine.findViewById(R.id.tv_mine_all_order));
        return follow(MyOrderActivity.class);
    }

    /** The list of the tab's fragment (0 all .. 5 closed). */
    static ListView list(MyOrderActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.my_order_tabs)).getTabAt(tab).select();
        // Idling lets the selected tab's fragment attach before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        // Matches fragments by simple class name, indexed by tab number. get throws if that tab's
        // fragment is not attached.
        Fragment f = a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x.getClass().getSimpleName().equals(new String[] {"MyOrderAllFragment", "MyOrderWEFragment",
                        "MyOrderWPFragment", "MyOrderWSFragment", "MyOrderWTFragment", "MyOrderWCLragment"}[tab]))
                .findFirst().get();
        // main_list is a wrapper; the ListView inside it has the platform's list id.
        return f.getView().findViewById(R.id.main_list).findViewById(android.R.id.list);
    }

    /** The row of a list that shows the order's code, scrolled into view. */
    static View row(ListView list, JsonObject order) {
        String code = order.get("orderCode").getAsString();
        View[] row = new View[1];
        // Searches the list's items rather than its views, because rows off screen have no view.
        // When the order is found, the list is scrolled to it and the child at its on-screen
        // offset is taken; for example, item 12 with first visible position 9 is child 3.
        waitUntil("the row of " + code, () -> {
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof MyOrderListBean.Body.MyOrderList && ((MyOrderListBean.Body.MyOrderList) item).getOrderCode().equals(code)) {
                    list.setSelection(i);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    row[0] = list.getChildAt(i - list.getFirstVisiblePosition());
                    // The child must also show the code; if the layout has not caught up yet, the
                    // wait goes on.
                    return row[0] != null && texts(row[0]).contains(code);
                }
            }
            return false;
        });
        return row[0];
    }

    private static void tap(View root, String text) {
        View v = withText(root, text);
        // The text must exist and be shown. The failure message lists all texts under root, to
        // help find what was there instead.
        assertTrue("no " + text + " in " + texts(root), v != null && v.isShown());
        click(v);
    }

    /** Taps text in the dialog shown last. */
    private static void inDialog(String text) {
        // Waits for a showing dialog that contains the text, so that an earlier dialog, or one
        // still opening, does not get the click.
        waitUntil("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Opens the order's detail from its row of the list. */
    private static MyOrderDetails detail(MyOrderActivity a, JsonObject order) {
        // Rows are looked up in the all tab, which lists orders of every state.
        click(row(list(a, 0), order));
        MyOrderDetails d = follow(MyOrderDetails.class);
        // The detail fills in after a request, so the test waits for the order's code to appear
        // there.
        waitUntil("the detail", () -> MineTabTest.text(d.getWindow().getDecorView(), R.id.my_order_details_number).equals(order.get("orderCode").getAsString()));
        return d;
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** A list dialog's row: the pay types of the confirm page. */
    private static void choose(String text) {
        waitUntil("a list dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.choose_list);
        // Clicks every row whose text contains the given text, as an item click with its position
        // as both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    @Test
    public void anOrderPaidOnTheConfirmPageIsListedInItsStateTabWithTheCounts() throws Exception {
        // The paid order is made through the cart and the confirm page; the unpaid one is
        // submitted directly below.
        View cart = CartTest.cartTab("190001", "1");
        address("西湖区");
        click(CartTest.group(cart).findViewById(R.id.check_box));
        click(cart.findViewById(R.id.item_cart_close_accountBut));
        // The confirm page is built from GoodsDetailTest.confirmPage's intent, not followed from
        // the cart.
        PickupOrderDetailActivity page = Robolectric.buildActivity(PickupOrderDetailActivity.class, GoodsDetailTest.confirmPage()).setup().get();
        click(page.findViewById(R.id.tv_pay_type_Rel));
        choose("微信");
        click(page.findViewById(R.id.tv_payBut));
        Intent[] result = new Intent[1];
        // Each try moves the main looper 700 ms ahead and then looks for a start of
        // PayResultActivity.
        waitUntil("the pay result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            return (result[0] = CatalogueTest.started(PayResultActivity.class)) != null;
        });
        // Wraps the paid order's code in an object with an orderCode field, which is all that row
        // needs to find it.
        JsonObject paid = body("orderCode", ((SubmitOrderBean) result[0].getSerializableExtra("submitBean")).getMap().getOrderCode());
        JsonObject unpaid = order("1", "100401");
        // The cart view's context is the home activity, and the mine tab is reached from there.
        YiHuiMainHomeActivity home = (YiHuiMainHomeActivity) cart.getContext();
        HomeTabsTest.tapTab(home, 3);
        MyOrderActivity a = orders(home.mf.getView());
        ListView all = list(a, 0);
        assertTrue(texts(row(all, unpaid)).contains("待付款"));
        assertTrue(texts(row(all, unpaid)).contains("压榨花生油"));
        assertTrue(texts(row(all, paid)).contains("待发货"));
        String tabs = texts(a.findViewById(R.id.my_order_tabs));
        // The tab texts are read in order: two orders in all, one waiting for payment, one waiting
        // to ship, and none in the other states.
        assertTrue(tabs, tabs.contains("全部 | (2) | 待付款 | (1) | 待发货 | (1) | 待收货 | (0) | 待评价 | (0) | 已关闭 | (0)"));
        ListView toPay = list(a, 1);
        row(toPay, unpaid);
        // The to-pay tab must show the unpaid order and not the paid one.
        assertFalse(texts(toPay).contains(paid.get("orderCode").getAsString()));
    }

    /** Drags the list up from its end, as a user loads the next page. */
    private static void pullUp(ListView list) {
        // Scrolls to the last row, so the drag starts at the end of the list.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Sends a down at y 400, moves to 380, 300, 200 and 100, then an up whose y of 0 is raised
        // to 100 by Math.max; this is a 300-pixel upward drag on the list's parent.
        for (int y : new int[] {400, 380, 300, 200, 100, 0}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 400 ? MotionEvent.ACTION_DOWN : y == 0 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 100, Math.max(y, 100), 0));
        }
        // Idling lets the page load triggered by the drag run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen is fixed at 360 by 640 dp for this test, so the list has a known size for the
     * drag in pullUp.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchFindsOrdersByGoodsNameAPageAtATime() throws Exception {
        View mine = freshUser("西湖区");
        JsonObject oil = order("1", "100401");
        // Sixteen matching orders, one more than a page of 15, so the second page adds a single
        // row; the oil order must never match the key.
        for (int i = 0; i < 16; i++) {
            order("1", "100301");
        }
        click(orders(mine).findViewById(R.id.more_mybtn));
        OrderSearchActivity search = follow(OrderSearchActivity.class);
        EditText key = search.findViewById(R.id.et_key);
        key.setText("大米");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.main_list).findViewById(android.R.id.list);
        // Header views are subtracted, so only order rows are counted.
        waitUntil("the first page", () -> found.getAdapter().getCount() - found.getHeaderViewsCount() == 15);
        pullUp(found);
        waitUntil("the second page", () -> found.getAdapter().getCount() - found.getHeaderViewsCount() == 16);
        assertFalse(texts(found).contains(oil.get("orderCode").getAsString()));
        key.setText("没有这种商品");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A key that matches nothing makes the status view show the empty-search hint.
        waitUntil("nothing found", () -> texts(search.findViewById(R.id.status_view)).contains(search.getString(R.string.empty_view_searchorder_hint)));
    }

    @Test
    public void theDetailShowsTheOrderAndCancelsItWithAReason() throws Exception {
        View mine = freshUser("西湖区");
        JsonObject o = order("1", "100401");
        // A pickup order, with orderMethod 0 and receiptId 602; its detail must show the pickup
        // address and contact that the server holds, not the user's address.
        JsonObject pickup = submitOrder(body("payType", "2", "orderMethod", "0", "isFastEnd", "1", "receiptId", "602"), "100401");
        MyOrderActivity a = orders(mine);
        String pickedUp = shown(detail(a, pickup));
        assertTrue(pickedUp, pickedUp.contains("自提地址：浙江省杭州市滨江区江南大道200号") && pickedUp.contains("联系人：钱伟"));
        MyOrderDetails d = detail(a, o);
        // the points of this order's one goods alone
        assertEquals(1, d.getIntent().getStringArrayListExtra("myExchangeIntegralist").size());
        String text = shown(d);
        assertTrue(text, text.contains("待付款") && text.contains("压榨花生油") && text.contains("王芳") && text.contains("快递服务"));
        tap(d.findViewById(R.id.layout_btns), "取消订单");
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_reason);
        // Picks the reason at position 2; the server then keeps cancelReason 3, one more than the
        // position.
        reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
        inDialog("确定");
        waitUntil("the detail to close", d::isFinishing);
        assertTrue(toastShown("订单已取消"));
        assertEquals("12", kept(o).get("orderStatus").getAsString());
        assertEquals("3", kept(o).get("cancelReason").getAsString());
    }

    @Test
    public void aCancelledOrderIsDeletedFromTheList() throws Exception {
        View mine = freshUser("西湖区");
        JsonObject o = order("1", "100401");
        JsonObject paid = order("1", "190001");
        // Cancelled directly on the server, so the list shows the order as cancelled from the
        // start.
        call("/order/cancelOrder", body("orderId", o.get("orderId").getAsString(), "cancelReason", "1"));
        MyOrderActivity a = orders(mine);
        ListView all = list(a, 0);
        // The paid order's row must not show a delete button; only the cancelled order is deleted.
        assertFalse(row(all, paid).findViewById(R.id.item_order_button_del).isShown());
        View row = row(all, o);
        assertTrue(texts(row).contains("订单已取消"));
        tap(row, "删除订单");
        inDialog("确认");
        waitUntil("the deletion", () -> toastShown("订单删除成功!"));
        // list is called again, so the check reads the all tab after its reload.
        waitUntil("the list without it", () -> !texts(list(a, 0)).contains(o.get("orderCode").getAsString()));
        // The order is gone on the server too: looking it up answers with the not-found message in
        // the header.
        assertEquals("订单不存在", call("/order/getOrderinfoByOrderId", body("orderId", o.get("orderId").getAsString()))
                .getAsJsonObject("header").get("message").getAsString());
    }

    @Test
    public void receiptOfAShippedOrderIsConfirmedFromItsDetail() throws Exception {
        View mine = freshUser("西湖区");
        JsonObject o = order("1", "190001");
        // Ships the order on the server, so the detail shows it as waiting for receipt.
        ship(o.get("orderId").getAsString());
        MyOrderDetails d = detail(orders(mine), o);
        assertTrue(shown(d).contains("待收货"));
        tap(d.findViewById(R.id.layout_btns), "确认收货");
        inDialog("确认");
        waitUntil("the receipt", () -> toastShown("确认收货成功"));
        assertEquals("6", kept(o).get("orderStatus").getAsString());
        waitUntil("the detail to close", d::isFinishing);
    }

    @Test
    public void buyingAgainPutsTheGoodsBackInTheCart() throws Exception {
        View mine = freshUser("西湖区");
        JsonObject o = order("1", "190001");
        ship(o.get("orderId").getAsString());
        // Receipt is affirmed on the server, so the row is waiting for evaluation and offers
        // buy-again.
        call("/customerOrder/affirmOrderReceiving", body("orderCode", o.get("orderCode").getAsString()));
        View row = row(list(orders(mine), 0), o);
        assertTrue(texts(row).contains("待评价"));
        tap(row, "再次购买");
        waitUntil("the cart", () -> toastShown("加入购物车成功！"));
        // The cart on the server must then hold exactly this goods, once, in the form cartOnServer
        // writes it.
        assertEquals("190001x1", GoodsDetailTest.cartOnServer().trim());
    }

    @Test
    public void logisticsShowTheCourierAndTheTracesOfTheShipment() throws Exception {
        View mine = freshUser("西湖区");
        JsonObject o = order("1", "190001");
        ship(o.get("orderId").getAsString());
        MyOrderDetails d = detail(orders(mine), o);
        tap(d.findViewById(R.id.my_order_details_goods), "查看物流");
        LogisticsActivity l = follow(LogisticsActivity.class);
        // The traces come from a request, so the test waits for the first trace text.
        waitUntil("the traces", () -> texts(l.findViewById(R.id.list_view)).contains("惠民便利店已发货，顺丰速运已揽件"));
        assertEquals("顺丰速运", MineTabTest.text(l.getWindow().getDecorView(), R.id.compname));
        // The tracking number is the order id with the prefix SF.
        assertEquals("SF" + o.get("orderId").getAsString(), MineTabTest.text(l.getWindow().getDecorView(), R.id.transportId));
    }

    @Test
    public void anEvaluationNeedsEveryGradeAndShowsInTheGoodsReviews() throws Exception {
        View mine = freshUser("西湖区");
        JsonObject o = order("1", "190001");
        ship(o.get("orderId").getAsString());
        call("/customerOrder/affirmOrderReceiving", body("orderCode", o.get("orderCode").getAsString()));
        tap(row(list(orders(mine), 0), o), "评价");
        EvaluateActivity e = follow(EvaluateActivity.class);
        ListView goods = e.findViewById(R.id.lv_evaluate);
        // The first row of the evaluate list, the only goods in this order.
        View item = goods.getChildAt(0);
        ((EditText) item.findViewById(R.id.et_evaluate)).setText("到店付款很方便");
        // Grades the goods through rl_mid. With the three other grades still unset, publishing
        // must be refused.
        click(item.findViewById(R.id.rl_mid));
        click(e.findViewById(R.id.tv_publish));
        assertTrue(toastShown("不能为空"));
        // Sets the three remaining grades, after which publishing succeeds.
        for (int id : new int[] {R.id.rl_ms_good, R.id.rl_wl_good, R.id.rl_td_bad}) {
            click(e.findViewById(id));
        }
        click(e.findViewById(R.id.tv_publish));
        waitUntil("the evaluation", () -> toastShown("评价成功"));
        assertTrue(e.isFinishing());
        // Asks the server for the goods' reviews of grade 2; the text typed above must be among
        // them.
        JsonObject reviews = call("/historyComplaints", body("productId", "1900", "grade", "2", "pageIndex", "1", "pageSize", "3"))
                .getAsJsonObject("body");
        assertTrue(reviews.toString(), reviews.toString().contains("到店付款很方便"));
        assertEquals("0", kept(o).get("isComment").getAsString());
    }

    @Test
    public void aRiderOfTheAreaTakesAPaidQuickOrder() throws Exception {
        View mine = freshUser("西湖区");
        // isFastEnd 0 with the free goods, so the quick order is paid at submit and its row opens
        // the feedback page.
        JsonObject o = order("0", "190001");
        click(row(list(orders(mine), 0), o));
        OrderFeedBackActivity f = follow(OrderFeedBackActivity.class);
        // The grab layout appears once a rider of the district has taken the order.
        waitUntil("the rider", () -> f.findViewById(R.id.order_fb_grabOrder_Rel).isShown());
        assertTrue(toastShown("甩单成功"));
        assertEquals("13700001111", MineTabTest.text(f.getWindow().getDecorView(), R.id.order_fb_grabOrder_phone));
        assertTrue(shown(f).contains(o.get("orderCode").getAsString()));
    }

    @Test
    public void aQuickOrderNoRiderTakesIsCancelledAndRefunded() throws Exception {
        // In this district no rider takes the order.
        View mine = freshUser("滨江区");
        JsonObject o = order("0", "190001");
        click(row(list(orders(mine), 0), o));
        OrderFeedBackActivity f = follow(OrderFeedBackActivity.class);
        // Each try moves the main looper 30 seconds ahead, until the timeout dialog shows.
        waitUntil("the wait to run out", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Two dialogs in turn: the cancel choice, then its confirmation.
        inDialog("取消订单");
        inDialog("确定");
        waitUntil("the page to close", f::isFinishing);
        // The order ends with status 11 on the server, not the 12 left by a cancel from the
        // detail.
        assertEquals("11", kept(o).get("orderStatus").getAsString());
    }
}
