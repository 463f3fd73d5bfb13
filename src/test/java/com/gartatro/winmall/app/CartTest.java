/*
 * Drives the cart tab of a freshly signed-up user. cartTab posts the cart lines straight to the
 * server, opens the tab and waits for the reload. The other helpers read the ExpandableListView
 * adapter's single store group and bind fresh group and row views to click or read. Each test
 * checks the shown total, and checks GoodsDetailTest.cartOnServer against what the UI changed.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.bean.CartsBean;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.CounterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The cart tab: its lines grouped by store, quantities, deleting and checking out. */
public class CartTest extends AppTest {

    /** A fresh user, signed in, with these lines (priceId, number, ...) put in the cart, on the cart tab. */
    static View cartTab(String... lines) throws Exception {
        // Every call signs up a new user, so lines from earlier tests or calls never show up in
        // this cart.
        YiHuiMainHomeActivity home = AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        // The varargs come in pairs, so i steps by 2: ("100101", "2", "100301", "1") posts two
        // lines, one of 2 pieces and one of 1. An odd count throws ArrayIndexOutOfBoundsException
        // on the last pair.
        for (int i = 0; i < lines.length; i += 2) {
            JsonObject add = new JsonObject();
            add.addProperty("goodsId", lines[i]);
            add.addProperty("isFastEnd", "1");
            add.addProperty("goodsNum", Integer.parseInt(lines[i + 1]));
            // The lines go in through the server API with the signed-in user's token and id, not
            // through the goods pages, so the app only learns of them on its next load.
            StandIn.post("https://shop.example/service/cart/addShopCart", add, UserInfo.getInstance().getToken(), UserInfo.getInstance().getUserId());
        }
        HomeTabsTest.tapTab(home, 2);
        View cart = home.cf.getView();
        ((SmartRefreshLayout) cart.findViewById(R.id.refreshLayout)).autoRefresh();
        // With no lines the wait is for the empty view; otherwise it waits for exactly one group,
        // so every line passed in must belong to the same store.
        waitUntil("the cart", () -> lines.length == 0 ? cart.findViewById(R.id.rl_null).isShown() : adapter(cart).getGroupCount() == 1);
        return cart;
    }

    static ExpandableListAdapter adapter(View cart) {
        return ((ExpandableListView) cart.findViewById(R.id.main_list)).getExpandableListAdapter();
    }

    /**
     * The view is bound on each call into a detached FrameLayout, so it reflects the adapter's
     * current data and its listeners act on that data.
     */
    static View group(View cart) {
        return adapter(cart).getGroupView(0, true, null, new FrameLayout(app()));
    }

    static View row(View cart, int child) {
        return adapter(cart).getChildView(0, child, false, null, new FrameLayout(app()));
    }

    static String total(View cart) {
        return ((TextView) cart.findViewById(R.id.item_cart_allPrice)).getText().toString();
    }

    /** Taps the button of that text in the dialog shown last. */
    static void confirmDialog(String text) {
        click(AppFlow.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void theCartListsTheUsersLinesUnderTheirStoreAndTotalsTheCheckedOnes() throws Exception {
        // 100101 costs 29.90 and is taken twice (59.80), so the 104.80 total after checking the
        // whole store puts 100301 at 45.00.
        View cart = cartTab("100101", "2", "100301", "1");
        assertEquals(2, adapter(cart).getChildrenCount(0));
        assertTrue(texts(group(cart)).contains("惠民便利店"));
        String first = texts(row(cart, 0));
        assertTrue(first, first.contains("红富士苹果") && first.contains("5斤装") && first.contains("¥29.90"));
        // Nothing is checked when the cart opens, so the total starts at zero.
        assertEquals("¥ 0.00", total(cart));
        click(group(cart).findViewById(R.id.check_box));
        assertEquals("¥ 104.80", total(cart));
    }

    @Test
    public void aQuantityChangeReachesTheServerAndTheTotalFollows() throws Exception {
        View cart = cartTab("100401", "1");
        // The counter's plus button goes through the app's update call, and the next lines check
        // both the adapter's bound line and the server.
        click(((CounterView) row(cart, 0).findViewById(R.id.item_cart_counterView)).etPlus);
        waitUntil("the new quantity", () -> "2".equals(((CartsBean.GoodsList) adapter(cart).getChild(0, 0)).getBuyNum()));
        assertEquals("100401x2", GoodsDetailTest.cartOnServer());
        click(row(cart, 0).findViewById(R.id.item_cart_checkTag));
        // One piece of 100401 here is worth 109.00, so 2 pieces total 218.00 once the row is
        // checked.
        assertEquals("¥ 218.00", total(cart));
    }

    @Test
    public void aLineIsDeletedInEditModeAndClearingEmptiesTheCart() throws Exception {
        View cart = cartTab("100101", "1", "100201", "2");
        // The title-bar menu button switches the cart into edit mode, which shows the delete-all
        // button asserted next.
        click(cart.findViewById(R.id.titlebar_menu_mybtn));
        assertTrue(cart.findViewById(R.id.item_cart_AlldeleteBut).isShown());
        click(row(cart, 0).findViewById(R.id.item_cart_delete));
        confirmDialog("确认");
        waitUntil("one line left", () -> adapter(cart).getChildrenCount(0) == 1);
        assertEquals("100201x2", GoodsDetailTest.cartOnServer());
        click(cart.findViewById(R.id.item_cart_AlldeleteBut));
        confirmDialog("确认");
        waitUntil("the empty cart", () -> cart.findViewById(R.id.rl_null).isShown());
        // An empty string means the server keeps no line at all for this user.
        assertEquals("", GoodsDetailTest.cartOnServer());
    }

    @Test
    public void theCheckedLinesAreConfirmedAndNothingCheckedIsRefused() throws Exception {
        View cart = cartTab("100101", "1", "100401", "1");
        click(cart.findViewById(R.id.item_cart_close_accountBut));
        // Checking out with no line checked only shows a toast, and no confirm page opens.
        assertTrue(toastShown("请选择商品!"));
        // Only the second row (100401) is checked, so the confirm page must carry that one line
        // alone.
        click(row(cart, 1).findViewById(R.id.item_cart_checkTag));
        click(cart.findViewById(R.id.item_cart_close_accountBut));
        ComfirmOdersBean.AffirmCustomerOrderList order = GoodsDetailTest.order(GoodsDetailTest.confirmPage());
        assertEquals(1, order.getGoodsList().size());
        assertEquals("100401", order.getGoodsList().get(0).getPriceId());
        assertEquals("94.00", order.getTotalMoney());
    }
}
