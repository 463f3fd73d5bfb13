/*
 * Covers checkout end to end: delivery addresses, the confirm page, submitting and paying, and
 * paying an unpaid order from its detail. confirmPage builds a cart through CartTest, optionally
 * adds a server-side address, checks everything out and builds PickupOrderDetailActivity from
 * GoodsDetailTest.confirmPage. Dialog helpers wait for the latest ShadowDialog to show the wanted
 * text before clicking, because dialogs open after asynchronous answers. Screens opened for a
 * result are built from the started intent with follow, and their result is passed back by hand
 * with receiveResult. Each test then compares what the page shows with what the server keeps, read
 * back through StandIn.call.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.withText;
import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.logIn;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static com.gartatro.winmall.app.StandIn.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.more.AddDeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.more.YeePayActivity;
import com.gartatro.winmall.app.c.activity.order.DeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderDetails;
import com.gartatro.winmall.app.c.activity.order.PayResultActivity;
import com.gartatro.winmall.app.c.activity.order.PickupOrderDetailActivity;
import com.gartatro.winmall.app.c.activity.order.PickupSelfAddressActivity;
import com.gartatro.winmall.app.c.bean.PickupAddressBean;
import com.gartatro.winmall.app.c.view.CounterView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiAddDeliveryAddressActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.SelfPickPointActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Addresses, the confirm page, submitting and paying, and paying an unpaid order. */
public class CheckoutJobsTest extends AppTest {

    /** Taps the button of the dialog shown last that says text. */
    private static void tapInDialog(String text) {
        // The predicate checks that a dialog exists, that it is showing and that it holds the
        // text, so an old or hidden dialog whose text matches is not clicked.
        waitUntil("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Waits for a new region picker titled title, turns its wheel to index and confirms. */
    private static void pick(String title, int index) {
        // The title is the way to tell a new picker apart, since province, city and district
        // pickers follow one another as separate dialogs.
        waitUntil("the picker " + title, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        // Only the first NumberPicker in the dialog is set, and index is a wheel position, not a
        // region code.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) AppFlow.find(root, NumberPicker.class::isInstance)).setValue(index);
        click(withText(root, "确定"));
    }

    /** The shown row of a pull-to-refresh list for data index i. */
    private static View row(Activity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.main_list).findViewById(android.R.id.list);
        // getChildAt counts only laid-out children, so the wait needs the header views plus i + 1
        // rows on screen, and i indexes visible data rows.
        waitUntil("row " + i, () -> list.getChildCount() > i + list.getHeaderViewsCount());
        return list.getChildAt(i + list.getHeaderViewsCount());
    }

    /** The caller's addresses as the server keeps them. */
    private static JsonArray addresses() throws Exception {
        // The request body is empty, so the server answers with the addresses of the user signed
        // in through StandIn.
        return call("/getProductAdressById", new JsonObject()).getAsJsonArray("body");
    }

    /** Fills the address form (region: Zhejiang, Hangzhou, the district at index district) and saves. */
    private static void fillAndSave(Activity form, String name, String phone, int district, String street) {
        type(form, R.id.nameEv, name);
        type(form, R.id.phoneEv, phone);
        click(form.findViewById(R.id.region_layout));
        // Index 0 on the province and city wheels gives 浙江省 and 杭州市; on the district wheel, 0
        // gives 西湖区 and 1 gives 滨江区, as the address tests show.
        pick("请选择所在省", 0);
        pick("请选择所在市", 0);
        pick("请选择所在地区", district);
        type(form, R.id.detailAddressEv, street);
        // Saving only when all fields pass: a form with an empty street stays open and shows a
        // toast, which the address-form test relies on.
        click(form.findViewById(R.id.save_button));
    }

    /** Adds an address through the list's add button and hands the result back to the list. */
    private static void addFromList(DeliveryAddressActivity list, String name, int district, String street) {
        click(list.findViewById(R.id.more_mybtn));
        AddDeliveryAddressActivity form = follow(AddDeliveryAddressActivity.class);
        fillAndSave(form, name, "13611112222", district, street);
        // The form's result only exists once it finishes, so the hand-over below must wait for
        // that.
        waitUntil("the form to close", form::isFinishing);
        assertTrue(toastShown("添加收货地址成功"));
        // Robolectric does not deliver the result between activities built apart, so the form's
        // result code and intent are passed to the list by hand.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Chooses the row that shows text in the list dialog shown last (pay, delivery, coupon dialogs). */
    private static void choose(String text) {
        waitUntil("a list dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.choose_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            // A row is chosen when its text contains the wanted text, so the first such row in
            // list order wins.
            if (texts(v).contains(text)) {
                // Both the position and the id are i, and the idle lets the selection's posted
                // work run before the caller asserts.
                list.performItemClick(v, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No matching row fails the test at once instead of leaving a dialog open.
        throw new AssertionError("no row " + text);
    }

    /** Adds an address in Hangzhou's Xihu district for the signed-in user (as the address form sends it). */
    private static void addAddress(String street) throws Exception {
        JsonObject a = new JsonObject();
        // The codes and names are those of Zhejiang, Hangzhou and Xihu district, so the page shows
        // 浙江省杭州市西湖区 before the street.
        for (String[] f : new String[][] {{"addressee", "王芳"}, {"phone", "13611112222"}, {"province", "330000"},
                {"provinceName", "浙江省"}, {"city", "330100"}, {"cityName", "杭州市"}, {"area", "330106"},
                {"areaName", "西湖区"}, {"userAddress", street}}) {
            a.addProperty(f[0], f[1]);
        }
        call("/addProductAdress", a);
    }

    /** A fresh user (with one address when street is not null) checks these cart lines out: the confirm page. */
    private static PickupOrderDetailActivity confirmPage(String street, String... lines) throws Exception {
        View cart = CartTest.cartTab(lines);
        if (street != null) {
            // The address is added after the cart, while the same user is signed in, and before
            // the confirm page loads, so the page can show it as the delivery address.
            addAddress(street);
        }
        // Checking the store's box checks every line of the cart, so all lines passed in go to the
        // confirm page.
        click(CartTest.group(cart).findViewById(R.id.check_box));
        click(cart.findViewById(R.id.item_cart_close_accountBut));
        return Robolectric.buildActivity(PickupOrderDetailActivity.class, GoodsDetailTest.confirmPage()).setup().get();
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static String total(PickupOrderDetailActivity page) {
        return ((TextView) page.findViewById(R.id.tv_total_price)).getText().toString();
    }

    @Test
    public void theConfirmPageTakesACouponAPickupPointAndAnAddress() throws Exception {
        PickupOrderDetailActivity page = confirmPage("文三路8号", "100101", "2");
        String text = shown(page);
        // Two pieces of 100101 come to 59.80; the shop coupon 满50减5 takes 5.00 off, giving the
        // 54.80 total.
        assertTrue(text, text.contains("红富士苹果") && text.contains("收货地址：浙江省杭州市西湖区文三路8号") && text.contains("满50减5"));
        assertEquals("¥54.80", total(page));
        assertEquals("5.00", ((TextView) page.findViewById(R.id.tv_discount)).getText().toString());

        click(page.findViewById(R.id.rl_shopCoupon));
        choose("不使用");
        // Dropping the coupon brings back the undiscounted 59.80 and a 0.00 discount.
        waitUntil("the total without the coupon", () -> "¥59.80".equals(total(page)));
        assertEquals("0.00", ((TextView) page.findViewById(R.id.tv_discount)).getText().toString());

        // The delivery-method row becomes clickable only once the pickup points have loaded.
        waitUntil("the pickup points", () -> page.findViewById(R.id.tv_orderMethod).isClickable());
        click(page.findViewById(R.id.tv_orderMethod));
        choose("自提");
        SelfPickPointActivity points = follow(SelfPickPointActivity.class);
        ListView list = points.findViewById(R.id.listView);
        waitUntil("the points", () -> list.getAdapter().getCount() == 2);
        // Item 1 is the second pickup point, the one in 滨江区, whose address and contact the page
        // must then show.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitUntil("the pickup point", () -> shown(page).contains("浙江省杭州市滨江区江南大道200号"));
        assertTrue(shown(page).contains("联系人：钱伟"));
        // While pickup is chosen the choose-address button is hidden.
        assertFalse(page.findViewById(R.id.tv_placeBut).isShown());

        click(page.findViewById(R.id.tv_orderMethod));
        choose("快递");
        click(page.findViewById(R.id.tv_placeBut));
        DeliveryAddressActivity addresses = follow(DeliveryAddressActivity.class);
        View first = row(addresses, 0);
        ListView rows = (ListView) first.getParent();
        // The position passed is the row's index among the children plus the first visible
        // position, which gives the adapter position, headers included.
        rows.performItemClick(first, rows.indexOfChild(first) + rows.getFirstVisiblePosition(), 0);
        shadowOf(page).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitUntil("the address", () -> shown(page).contains("收货人：王芳"));
        assertFalse(page.findViewById(R.id.rl_self).isShown());
    }

    /** Taps pay, types the password into the re-check dialog and confirms. */
    private static void payWithPassword(PickupOrderDetailActivity page, String password) {
        click(page.findViewById(R.id.tv_payBut));
        waitUntil("the password dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) AppFlow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class::isInstance)).setText(password);
        // The confirm button is tapped only after the dialog is showing with it, so a slow dialog
        // does not make the tap miss.
        tapInDialog("确认");
    }

    private static String batchOf(String yeePayUrl) {
        // The whole URL is replaced by the value after orderBatchNo= up to the next & or the end.
        // A URL without that parameter comes back unchanged.
        return yeePayUrl.replaceAll(".*orderBatchNo=([^&]+).*", "$1");
    }

    /** The order that the YeePay page's URL is for, as the server keeps it. */
    private static JsonObject keptOrder(String yeePayUrl) throws Exception {
        JsonObject ask = new JsonObject();
        // The order id is the batch number with its first 15 characters dropped; a shorter batch
        // number throws StringIndexOutOfBoundsException.
        ask.addProperty("orderId", batchOf(yeePayUrl).substring(15));
        return call("/order/getOrderinfoByOrderId", ask).getAsJsonObject("body");
    }

    @Test
    public void quickPayRechecksThePasswordSubmitsAnUnpaidOrderAndOpensThePayPage() throws Exception {
        PickupOrderDetailActivity page = confirmPage("文三路8号", "100101", "1");
        type(page, R.id.tv_remark_input, "放门口");
        click(page.findViewById(R.id.tv_pay_type_Rel));
        choose("快捷支付");
        payWithPassword(page, "wrong-password");
        // A wrong password only shows a toast and submits nothing, so the same page can be paid
        // again below.
        waitUntil("the refusal", () -> toastShown("密码错误，请确认"));

        payWithPassword(page, StandIn.PASSWORD);
        YeePayActivity pay = follow(YeePayActivity.class);
        String url = pay.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("https://mall.example/mallservice/yeepay/cashier.html?") && url.contains("amount=29.90"));
        // Submitting the order empties the user's cart on the server.
        assertEquals("", GoodsDetailTest.cartOnServer());
        JsonObject batch = new JsonObject();
        batch.addProperty("orderBatchNo", batchOf(url));
        // The server hands back the same pay URL for this batch, and the next line shows the batch
        // is still unpaid.
        assertEquals(url, call("/yeepay/getYeePayParm.do", batch).getAsJsonObject("body").get("yeePayUrl").getAsString());
        assertEquals("未查询到微信支付结果，订单未支付", call("/weixin/checkWeixinPay.do", batch).getAsJsonObject("header").get("message").getAsString());
        JsonObject kept = keptOrder(url);
        // One string carries five fields in one assertion: the remark and consignee typed or
        // chosen, payStatus 1, payType 2 for the quick pay chosen above, and the 29.90 paid.
        assertEquals("放门口 王芳 1 2 29.90", kept.get("remark").getAsString() + " " + kept.get("consigneeName").getAsString() + " "
                + kept.get("payStatus").getAsString() + " " + kept.get("payType").getAsString() + " " + kept.get("payMoney").getAsString());
    }

    @Test
    public void aGroupBuyIsChargedTheGroupPriceAndListedAsAGroupOrder() throws Exception {
        View mine = MineTabTest.mineTab(StandIn.newUser(), StandIn.PASSWORD);
        addAddress("文三路8号");
        YiHuiGoodDetailActivity detail = GoodsDetailTest.openDetail("1004", "1");
        // The buy-now drawer's counter is set to 2 and the drawer is then closed; the group-buy
        // button below makes the order.
        Dialog drawer = GoodsDetailTest.drawer(detail, R.id.btn_buynow);
        ((CounterView) drawer.findViewById(R.id.counterView)).setNum(2);
        drawer.dismiss();
        click(detail.findViewById(R.id.tv_tuan_pay));
        PickupOrderDetailActivity page = Robolectric.buildActivity(PickupOrderDetailActivity.class, GoodsDetailTest.confirmPage()).setup().get();
        click(page.findViewById(R.id.tv_pay_type_Rel));
        choose("快捷支付");
        payWithPassword(page, StandIn.PASSWORD);
        String url = follow(YeePayActivity.class).getIntent().getStringExtra("url");
        JsonObject kept = keptOrder(url);
        // Two pieces at the group price of 99.00 give the 198.00 goods total, and isGroup is 1.
        assertEquals("198.00 99.00 1", kept.get("goodsTotal").getAsString() + " "
                + kept.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("goodsPrice").getAsString() + " " + kept.get("isGroup").getAsString());
        // The group order must show up in the mine tab's order list with its group info and the
        // 3-person label.
        View row = MyOrdersTest.row(MyOrdersTest.list(MyOrdersTest.orders(mine), 0), kept);
        assertTrue(row.findViewById(R.id.ll_tuan_info).isShown());
        assertTrue(texts(row), texts(row).contains("3人团,"));

        // another account joins with one piece: its confirm page prices the group, as it is charged
        logIn(StandIn.newUser(), StandIn.PASSWORD);
        addAddress("文三路9号");
        click(GoodsDetailTest.openDetail("1004", "1").findViewById(R.id.tv_tuan_pay));
        PickupOrderDetailActivity joined = Robolectric.buildActivity(PickupOrderDetailActivity.class, GoodsDetailTest.confirmPage()).setup().get();
        assertTrue(shown(joined), shown(joined).contains("¥99.00") && shown(joined).contains("满50减5"));
        // One piece at the 99.00 group price, less 5.00 from 满50减5, gives 94.00, which is also the
        // amount in the pay URL.
        assertEquals("¥94.00", total(joined));
        click(joined.findViewById(R.id.tv_pay_type_Rel));
        choose("快捷支付");
        payWithPassword(joined, StandIn.PASSWORD);
        assertTrue(follow(YeePayActivity.class).getIntent().getStringExtra("url").endsWith("&amount=94.00"));
    }

    @Test
    public void payingAsksForAnAddressAndAPayTypeAndWeChatPayGoesToTheUnavailableMiniProgram() throws Exception {
        PickupOrderDetailActivity page = confirmPage(null, "100101", "1");
        click(page.findViewById(R.id.tv_payBut));
        // Without an address, paying stops at a toast, before the pay type is checked.
        assertTrue(toastShown("请添加收货地址"));
        click(page.findViewById(R.id.tv_selectBut));
        AddDeliveryAddressActivity form = follow(AddDeliveryAddressActivity.class);
        fillAndSave(form, "赵强", "13611112222", 0, "文三路5号");
        waitUntil("the form to close", form::isFinishing);
        // The new address is handed back as the form's result, as AddDeliveryAddressActivity would
        // return it to the page.
        shadowOf(page).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the new address", () -> shown(page).contains("收货地址：浙江省杭州市西湖区文三路5号"));

        click(page.findViewById(R.id.tv_payBut));
        assertTrue(toastShown("请选择支付方式"));
        click(page.findViewById(R.id.tv_pay_type_Rel));
        choose("微信");
        click(page.findViewById(R.id.tv_payBut));
        // With WeChat chosen, tapping pay starts no activity and the page stays open.
        assertEquals(null, AppFlow.nextStarted());
        assertFalse(page.isFinishing());
    }

    @Test
    public void pointsWorthMoreThanTheTotalAreRefusedByThePage() throws Exception {
        PickupOrderDetailActivity page = confirmPage("文三路8号", "100201", "2");
        // Two pieces of 100201 need 400 points; paying is refused because those points are worth
        // more than the order total.
        assertTrue(shown(page).contains("需要积分:400.0"));
        click(page.findViewById(R.id.tv_payBut));
        assertTrue(toastShown("积分抵用金额，大于总金额了！"));
    }

    @Test
    public void anOrderWithNothingToPayIsPaidAtOnce() throws Exception {
        PickupOrderDetailActivity page = confirmPage("文三路8号", "190001", "1");
        assertEquals("¥0.00", total(page));
        click(page.findViewById(R.id.tv_pay_type_Rel));
        choose("微信");
        click(page.findViewById(R.id.tv_payBut));
        waitUntil("the pay result", () -> {
            // Each poll idles 700 ms of main-looper time, and peek leaves the intent queued so
            // that follow can build the pay result page from it next.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            Intent next = shadowOf(page).peekNextStartedActivity();
            return next != null && PayResultActivity.class.getName().equals(next.getComponent().getClassName());
        });
        PayResultActivity result = follow(PayResultActivity.class);
        assertTrue(shown(result), shown(result).contains(result.getString(R.string.order_pay_s)));
        JsonObject batch = new JsonObject();
        batch.addProperty("orderBatchNo", result.getIntent().getStringExtra("orderId"));
        // The server now reports this batch as already paid.
        assertEquals("订单已支付", call("/yeepay/getYeePayParm.do", batch).getAsJsonObject("header").get("message").getAsString());
    }

    /** Submits an order of one 100401 for the signed-in user (who has an address) with this pay type; its orderId. */
    private static String order(String payType) throws Exception {
        // The order is submitted directly through StandIn for one 100401, with orderMethod 1, the
        // user's first address and coupon 801, and only the orderId is returned.
        return StandIn.submitOrder(StandIn.body("payType", payType, "orderMethod", "1", "receiptId",
                addresses().get(0).getAsJsonObject().get("id").getAsString(), "couponId", "801"), "100401").get("orderId").getAsString();
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetailAndStaysUnpaid() throws Exception {
        logIn(StandIn.newUser(), StandIn.PASSWORD);
        addAddress("文三路8号");
        // Each pay type gets its own order. Only type 2 opens the pay page; the others end in a
        // failure toast.
        for (String payType : new String[] {"0", "1", "2"}) {
            String orderId = order(payType);
            MyOrderDetails detail = Robolectric.buildActivity(MyOrderDetails.class,
                    new Intent(app(), MyOrderDetails.class).putExtra("orderId", orderId).putExtra("isQuickEnd", "1")
                            .putStringArrayListExtra("myExchangeIntegralist", new ArrayList<>(List.of("0")))).setup().get();
            TextView pay = detail.findViewById(R.id.my_order_details_oneBut);
            // The detail page loads asynchronously, and its first button reads 确认支付 only for an
            // unpaid order.
            waitUntil("the detail", () -> "确认支付".equals(pay.getText().toString()));
            click(pay);
            if (payType.equals("2")) {
                String url = follow(YeePayActivity.class).getIntent().getStringExtra("url");
                // The detail opens the pay page for 104.00.
                assertTrue(url, url.contains("/yeepay/cashier.html?") && url.contains("amount=104.00"));
            } else {
                waitUntil("the failed payment", () -> "支付失败".equals(AppFlow.latestToast()));
                // Clearing the toasts keeps the next round's wait from seeing this round's failure
                // toast.
                ShadowToast.reset();
            }
            JsonObject ask = new JsonObject();
            ask.addProperty("orderId", orderId);
            JsonObject kept = call("/order/getOrderinfoByOrderId", ask).getAsJsonObject("body");
            assertEquals("1", kept.get("payStatus").getAsString());
            // Starting a payment changes nothing on the server: the order stays at payStatus 1 and
            // orderStatus 1.
            assertEquals("1", kept.get("orderStatus").getAsString());
        }
    }

    @Test
    public void deliveryAddressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        logIn(StandIn.newUser(), StandIn.PASSWORD);
        DeliveryAddressActivity list = Robolectric.buildActivity(DeliveryAddressActivity.class,
                new Intent(app(), DeliveryAddressActivity.class)).setup().get();
        // A new user has no addresses, so the list shows its empty state before anything is added.
        waitUntil("the empty list", () -> texts(list.findViewById(R.id.status_view)).contains("暂无数据"));

        addFromList(list, "王芳", 1, "江南大道 1号");
        // The typed street has a space, and the asserted text lacks it.
        waitUntil("the first address", () -> texts(list.findViewById(R.id.status_view)).contains("浙江省杭州市滨江区江南大道1号"));
        addFromList(list, "赵强", 0, "文三路 5号");
        waitUntil("the second address", () -> texts(list.findViewById(R.id.status_view)).contains("浙江省杭州市西湖区文三路5号"));
        JsonArray kept = addresses();
        assertEquals(2, kept.size());
        assertEquals("王芳", kept.get(0).getAsJsonObject().get("addressee").getAsString());
        // The first address comes back from the server with isDefault 0, and it is the row the
        // next step may not delete as the default.
        assertEquals(0, kept.get(0).getAsJsonObject().get("isDefault").getAsInt());

        click(row(list, 0).findViewById(R.id.delete_address_lay));
        // Deleting row 0 is refused with a toast while it is the default.
        assertTrue(toastShown("默认地址不能删除!"));

        click(row(list, 1).findViewById(R.id.set_default_layout));
        waitUntil("the new default", () -> {
            try {
                return addresses().get(0).getAsJsonObject().get("addressee").getAsString().equals("赵强");
            } catch (Exception e) {
                // The predicate cannot throw the checked exception from addresses, so a failed
                // call becomes an AssertionError that fails the test at once.
                throw new AssertionError(e);
            }
        });

        click(row(list, 0).findViewById(R.id.edit_address_lay));
        AddDeliveryAddressActivity edit = follow(AddDeliveryAddressActivity.class);
        // Editing opens the same form class as adding, told apart by its title.
        assertEquals("修改收货地址", ((TextView) edit.findViewById(R.id.titlebar_title_textview)).getText().toString());
        type(edit, R.id.nameEv, "王芳芳");
        click(edit.findViewById(R.id.save_button));
        waitUntil("the edit to close", edit::isFinishing);
        // The edited result is passed back as with adding, so the list reloads and shows the new
        // name.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil("the edited row", () -> texts(list.findViewById(R.id.status_view)).contains("王芳芳"));

        click(row(list, 0).findViewById(R.id.delete_address_lay));
        // Deleting a non-default address asks for confirmation, and only the other address remains
        // on the server.
        tapInDialog("确认");
        waitUntil("the deletion", () -> !texts(list.findViewById(R.id.status_view)).contains("王芳芳"));
        kept = addresses();
        assertEquals(1, kept.size());
        assertEquals("赵强", kept.get(0).getAsJsonObject().get("addressee").getAsString());
    }

    @Test
    public void addressFormChecksItsFieldsAndThenOpensTheHome() throws Exception {
        logIn(StandIn.newUser(), StandIn.PASSWORD);
        YiHuiAddDeliveryAddressActivity form = Robolectric.buildActivity(YiHuiAddDeliveryAddressActivity.class,
                new Intent(app(), YiHuiAddDeliveryAddressActivity.class).putExtra("FROM", "4")).setup().get();
        // Each save below fails on the first empty or bad field, in this order: name, phone,
        // region, street, phone format.
        click(form.findViewById(R.id.save_button));
        assertTrue(toastShown("收货人不能为空"));
        type(form, R.id.nameEv, "王芳");
        click(form.findViewById(R.id.save_button));
        assertTrue(toastShown("手机号码不能为空"));
        // Seven digits pass the empty check, so the form reaches the phone-format toast only after
        // the other fields are filled.
        type(form, R.id.phoneEv, "1361111");
        click(form.findViewById(R.id.save_button));
        assertTrue(toastShown("区域不能为空"));
        fillAndSave(form, "王芳", "1361111", 0, "");
        assertTrue(toastShown("详细地址不能为空"));
        type(form, R.id.detailAddressEv, "文三路5号");
        click(form.findViewById(R.id.save_button));
        assertTrue(toastShown("请输入正确的手机号码"));
        // None of the refused saves reached the server.
        assertEquals(0, addresses().size());

        type(form, R.id.phoneEv, "13611112222");
        // Draining the queue leaves only the intent the successful save starts, so follow can find
        // the home screen.
        while (AppFlow.nextStarted() != null) {
            // what the home started before
        }
        click(form.findViewById(R.id.save_button));
        // With FROM set to 4, a successful save opens the home screen.
        follow(YiHuiMainHomeActivity.class);
        assertEquals("文三路5号", addresses().get(0).getAsJsonObject().get("userAddress").getAsString());
    }

    @Test
    public void pickupPointIsChosenFromTheList() {
        // This test uses a fixed account instead of a new user, so the pickup-point list comes
        // from that account.
        logIn("13800138000", "abc123");
        PickupSelfAddressActivity points = Robolectric.buildActivity(PickupSelfAddressActivity.class,
                new Intent(app(), PickupSelfAddressActivity.class)).setup().get();
        View second = row(points, 1);
        assertTrue(texts(second).contains("江南大道自提点"));
        assertTrue(texts(second).contains("地址：浙江省杭州市滨江区江南大道200号"));
        ListView list = (ListView) second.getParent();
        list.performItemClick(second, list.indexOfChild(second) + list.getFirstVisiblePosition(), 0);
        // Choosing a point closes the screen with RESULT_OK and puts the chosen PickupAddressBean,
        // id 602, in the result's pickAddress extra.
        assertTrue(points.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(points).getResultCode());
        PickupAddressBean chosen = (PickupAddressBean) shadowOf(points).getResultIntent().getSerializableExtra("pickAddress");
        assertEquals("602", chosen.getId());
        assertFalse(texts(points.findViewById(R.id.status_view)).contains("暂无数据"));
    }
}
