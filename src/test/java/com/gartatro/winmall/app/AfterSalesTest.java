/*
 * Drives the after-sales screens under Robolectric: it applies for returns, exchanges and refunds
 * on a fresh user's order, and works the seeded applications of customer 10001 through their
 * lists, details and forms. The afterSales and page helpers open the after-sales screen and switch
 * its tabs, and row finds a list row by any of its texts, waiting for the server's answer to fill
 * the list. addPhoto plays the whole photo pick by hand, form to picker to gallery and back,
 * because Robolectric runs no activity it isn't told to. orderDetail and sentGoods rebuild an
 * order's detail each time, so a new detail must show the state the server now holds.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.withText;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static com.gartatro.winmall.app.StandIn.ship;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.aftersales.AfterSalesActivity;
import com.gartatro.winmall.app.c.activity.aftersales.ApplyMediateActivity;
import com.gartatro.winmall.app.c.activity.aftersales.MediateDetailActivity;
import com.gartatro.winmall.app.c.activity.aftersales.RefundDetailActivity;
import com.gartatro.winmall.app.c.activity.aftersales.ReturnChangeDetailActivity;
import com.gartatro.winmall.app.c.activity.aftersales.TracingNoActivity;
import com.gartatro.winmall.app.c.activity.order.ApplyChangeActivity;
import com.gartatro.winmall.app.c.activity.order.ApplyReturnActivity;
import com.gartatro.winmall.app.c.activity.order.ComplaintActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderDetails;
import com.gartatro.winmall.app.c.activity.order.RefundActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.aftersales.ChangeManageFragment;
import com.gartatro.winmall.app.c.fragment.aftersales.MediateManageFragment;
import com.gartatro.winmall.app.c.fragment.aftersales.RefundManageFragment;
import com.gartatro.winmall.app.c.fragment.aftersales.ReturnManageFragment;
import com.gartatro.winmall.app.c.view.bgaphotopick.activity.BGAPhotoPickerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * After-sales on the seed applications of customer 10001 (the supplier's and the
 * platform's decisions have no screen): S90001 return under review, S90002 return agreed, S90003
 * return refused, S90004 exchange under review, S90005 refused return whose mediation was
 * rejected, 70001 refund paid back. Each seed that a test changes is used by that test alone.
 * Refunds, returns and exchanges are applied for on a fresh user's own order of the pay-at-store
 * goods 190001: it has nothing to pay, so the checkout marks it paid at once (payment itself is
 * billing and answers unpaid); for a return or an exchange the store's account ships it first, as
 * its owner does.
 */
public class AfterSalesTest extends AppTest {

    /** The mine tab of customer 10001 -> 售后; the screen the app opens. */
    static AfterSalesActivity afterSales() {
        // Signs in with the seeded account's phone and password through MineTabTest and taps the
        // after-sales entry of the view it returns.
        click(MineTabTest.mineTab("13800138000", "abc123").findViewById(R.id.tv_mine_after_sales));
        return follow(AfterSalesActivity.class);
    }

    /** Taps the tab of a page; returns the page's list. */
    static ListView page(AfterSalesActivity a, int tab, Class<? extends Fragment> type) {
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // A TabLayout's first child holds one view per tab, so index tab taps that tab: 0 returns,
        // 1 exchanges, 2 mediations, 3 refunds.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        // Returns the first attached fragment of the requested class; the list lies inside a
        // pull-to-refresh wrapper, and getRefreshableView gives the inner ListView.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.main_list)).getRefreshableView();
            }
        }
        // Reached when no fragment of that class is attached after the tap.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The row of the list whose texts hold text (waits for it), bound as the list binds it. */
    static View row(ListView list, String text) {
        // A one-element array, because the lambda can't assign a local variable of the method.
        View[] found = new View[1];
        waitUntil("a row with " + text, () -> {
            // The adapter is checked on each pass because the list may have none until the
            // server's answer arrives.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // Each row is bound fresh with no view to reuse, so it is read as the adapter
                // builds it, whether or not it is on screen.
                View v = list.getAdapter().getView(i, null, list);
                // texts joins every visible text, so this is a substring match and text may be
                // part of a longer label; the first matching row from the top wins.
                if (texts(v).contains(text)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String text(Activity a, int id) {
        // Throws if the view is missing or isn't a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the add tile of the form's photo grid, picks 从相册选择 in the picker and hands back a
     * picture as the gallery does; the picker's answer goes back to the form.
     */
    static void addPhoto(Activity form) throws Exception {
        ViewGroup grid = form.findViewById(R.id.npl_item_moment_photos);
        // The grid is filled after the form starts; its last child is taken as the add tile.
        waitUntil("the photo grid", () -> grid.getChildCount() > 0);
        click(grid.getChildAt(grid.getChildCount() - 1));
        // The form starts the picker for a result; Robolectric only records the start, so the
        // picker is built by hand from that intent.
        ShadowActivity.IntentForResult toPicker = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, toPicker.intent).setup().get();
        // Item 1 is the second entry of the picker's latest dialog, the 从相册选择 choice named above.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult toGallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        // nanoTime makes each call's picture URI distinct, so repeated calls in one run don't
        // reuse a registered stream.
        Uri picture = Uri.parse("content://gallery.example/pictures/" + System.nanoTime());
        // The URI answers with a PNG from the app's own resources, so the picker reads real image
        // bytes through its content resolver.
        shadowOf(picker.getContentResolver()).registerInputStream(picture,
                new FileInputStream("src/main/res/drawable-mdpi/default_goods.png"));
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed on to the form, completing the round trip
        // from form to picker to gallery and back.
        shadowOf(form).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** An order of the signed-in user: one 190001 picked up at 601, paid at once as it costs nothing. */
    static String paidOrder() throws Exception {
        // Submits one 190001 with these body fields and returns the orderId of the server's answer
        // as a string.
        return StandIn.submitOrder(StandIn.body("payType", "3", "orderMethod", "0", "receiptId", "601"), "190001").get("orderId").getAsString();
    }

    /** The order's detail, opened with the intent the order list sends. */
    static MyOrderDetails orderDetail(String orderId) {
        // Extras as the order list sends them: strings but for the int isAdvert, and a one-entry
        // list holding "0".
        Intent intent = new Intent(AppFlow.app(), MyOrderDetails.class).putExtra("orderId", orderId).putExtra("isQuickEnd", "1")
                .putExtra("customerType", "").putExtra("customerState", "").putExtra("isNewOrder", "1").putExtra("isAdvert", 0)
                .putStringArrayListExtra("myExchangeIntegralist", new ArrayList<>(List.of("0")));
        return Robolectric.buildActivity(MyOrderDetails.class, intent).setup().get();
    }

    /** The goods list of a sent order's detail once its goods show label. */
    static ListView sentGoods(String orderId, String label) {
        MyOrderDetails detail = orderDetail(orderId);
        ListView goods = detail.findViewById(R.id.my_order_details_goods);
        // Waiting for label to show ensures the detail has loaded the order in the state the test
        // expects before the list is handed back.
        row(goods, label);
        return goods;
    }

    @Test
    public void aSentGoodsIsReturnedWithAPhotoFromTheOrderDetail() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        String orderId = paidOrder();
        ship(orderId);
        // The row is found by substring and its button by exact text, so only the view labelled 退货
        // itself is tapped.
        click(withText(row(sentGoods(orderId, "退货"), "退货"), "退货"));
        ApplyReturnActivity form = follow(ApplyReturnActivity.class);
        click(form.findViewById(R.id.tv_apply));
        // An empty reason is refused with a toast before anything is sent; toastShown is used
        // because a later toast may be the latest.
        assertTrue(toastShown("请填写退货理由"));
        addPhoto(form);
        type(form, R.id.et_reason, "包装破损");
        click(form.findViewById(R.id.tv_apply));
        // The form closes once the server has taken the application.
        waitUntil("the return sent", form::isFinishing);
        assertTrue(toastShown("退货申请已提交"));
        // A new detail must show the goods as being returned, with an offer to cancel.
        String goods = texts(row(sentGoods(orderId, "退货中"), "退货中"));
        assertTrue(goods, goods.contains("取消退货"));
    }

    @Test
    public void aSentGoodsIsExchangedWithAPhotoFromTheOrderDetail() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        String orderId = paidOrder();
        ship(orderId);
        click(withText(row(sentGoods(orderId, "换货"), "换货"), "换货"));
        ApplyChangeActivity form = follow(ApplyChangeActivity.class);
        addPhoto(form);
        type(form, R.id.et_reason, "想换个规格");
        click(form.findViewById(R.id.tv_apply));
        waitUntil("the exchange sent", form::isFinishing);
        // Rebuilt, so the 换货中 label comes from the server's state, not from the old screen.
        ListView goods = sentGoods(orderId, "换货中");
        // withdrawn from the order detail (the detail closes); the goods may be exchanged again
        click(withText(row(goods, "换货中"), "取消换货"));
        // The list's context is the detail activity that owns it, which closes after the
        // withdrawal.
        waitUntil("the withdrawal", ((Activity) goods.getContext())::isFinishing);
        // In a new detail the goods show 换货 again and offer 退货 as well.
        assertTrue(texts(row(sentGoods(orderId, "换货"), "换货")).contains("退货"));
    }

    @Test
    public void aPaidOrderIsRefundedFromItsDetail() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        String orderId = paidOrder();
        MyOrderDetails detail = orderDetail(orderId);
        TextView refund = detail.findViewById(R.id.my_order_details_oneBut);
        // The button's label is set only after the order loads, so the test waits until it reads
        // 退款 before tapping.
        waitUntil("the refund button", () -> "退款".equals(refund.getText().toString()));
        click(refund);
        RefundActivity form = follow(RefundActivity.class);
        click(form.findViewById(R.id.bt_refund));
        assertTrue(toastShown("请填写退款理由"));
        type(form, R.id.et_reason, "不想要了");
        click(form.findViewById(R.id.bt_refund));
        waitUntil("the refund sent", form::isFinishing);
        assertTrue(toastShown("退款申请已提交"));
        // Sending the refund also closes the order detail it came from.
        waitUntil("the detail closed", detail::isFinishing);
        MyOrderDetails again = orderDetail(orderId);
        // A new detail must show the order as waiting for its refund somewhere among its visible
        // texts.
        waitUntil("the order to refund", () -> texts(again.getWindow().getDecorView()).contains("待退款"));
    }

    @Test
    public void theFourListsShowTheUsersApplications() {
        AfterSalesActivity a = afterSales();
        // Each page is checked against one seeded application: state, order number and the actions
        // its row offers.
        String returned = texts(row(page(a, 0, ReturnManageFragment.class), "S90005"));
        assertTrue(returned, returned.contains("退货明细") && returned.contains("状态：不同意") && returned.contains("D2024090800005"));
        String exchange = texts(row(page(a, 1, ChangeManageFragment.class), "S90004"));
        assertTrue(exchange, exchange.contains("换货明细") && exchange.contains("状态：审核中") && exchange.contains("取消换货"));
        String mediation = texts(row(page(a, 2, MediateManageFragment.class), "S90005"));
        assertTrue(mediation, mediation.contains("平台处理结果：驳回") && mediation.contains("投诉"));
        String refund = texts(row(page(a, 3, RefundManageFragment.class), "D2024090800006"));
        assertTrue(refund, refund.contains("¥74.90") && refund.contains("状态：退款成功") && refund.contains("x2"));
    }

    @Test
    public void eachApplicationOpensItsDetail() {
        AfterSalesActivity a = afterSales();
        // Each detail loads from the server, so every first check waits for the state text before
        // the other fields are read.
        click(row(page(a, 0, ReturnManageFragment.class), "S90005"));
        ReturnChangeDetailActivity returned = follow(ReturnChangeDetailActivity.class);
        waitUntil("the return", () -> text(returned, R.id.tv_state).equals("供应商不同意退货"));
        assertEquals("苹果腐烂", text(returned, R.id.tv_content));
        assertEquals("照片无法证明质量问题", text(returned, R.id.tv_remark));
        // The seeded return holds one photo.
        assertEquals(1, ((AdapterView<?>) returned.findViewById(R.id.gv_photo)).getAdapter().getCount());

        click(row(page(a, 2, MediateManageFragment.class), "S90005"));
        MediateDetailActivity mediation = follow(MediateDetailActivity.class);
        waitUntil("the mediation", () -> text(mediation, R.id.tv_reason).equals("苹果确有腐烂"));
        assertEquals("经核实商品无质量问题，驳回调解", text(mediation, R.id.tv_result));

        click(row(page(a, 3, RefundManageFragment.class), "D2024090800006"));
        RefundDetailActivity refund = follow(RefundDetailActivity.class);
        waitUntil("the refund", () -> text(refund, R.id.tv_state).equals("退款成功"));
        assertEquals("¥74.90", text(refund, R.id.tv_refundCharge));
        // The seeded refund holds two goods.
        assertEquals(2, ((AdapterView<?>) refund.findViewById(R.id.lv_goods)).getAdapter().getCount());
    }

    @Test
    public void aReturnUnderReviewIsWithdrawn() {
        ListView returns = page(afterSales(), 0, ReturnManageFragment.class);
        // After the withdrawal, the same list is searched by the new state, which must belong to
        // S90001.
        click(withText(row(returns, "S90001"), "取消退货"));
        String after = texts(row(returns, "状态：取消"));
        assertTrue(after, after.contains("S90001") && after.contains("退货"));
    }

    @Test
    public void theWaybillOfAnAgreedReturnIsSent() {
        AfterSalesActivity a = afterSales();
        ListView returns = page(a, 0, ReturnManageFragment.class);
        click(withText(row(returns, "S90002"), "填写运单"));
        TracingNoActivity waybill = follow(TracingNoActivity.class);
        // The return address of the agreed return is filled in from the server.
        assertEquals("杭州市西湖区文三路100号", text(waybill, R.id.tv_address));
        click(waybill.findViewById(R.id.tv_submit));
        // An empty waybill is refused with a toast before anything is sent.
        assertTrue(toastShown("请填写物流信息"));
        type(waybill, R.id.et_tracing, "顺丰 SF1234567");
        click(waybill.findViewById(R.id.tv_submit));
        waitUntil("the waybill sent", waybill::isFinishing);
        click(row(returns, "S90002"));
        ReturnChangeDetailActivity detail = follow(ReturnChangeDetailActivity.class);
        waitUntil("the detail", () -> text(detail, R.id.tv_tracing).equals("顺丰 SF1234567"));
        // The detail must show the waybill sent above and make its wrapper visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_wrapper).getVisibility());
    }

    @Test
    public void aRefusedReturnGoesToMediationWithAPhotoTheServerKeeps() throws Exception {
        AfterSalesActivity a = afterSales();
        ListView returns = page(a, 0, ReturnManageFragment.class);
        click(withText(row(returns, "S90003"), "申请调解"));
        ApplyMediateActivity form = follow(ApplyMediateActivity.class);
        click(form.findViewById(R.id.tv_apply));
        assertTrue(toastShown("请填写调解原由"));
        addPhoto(form);
        type(form, R.id.et_reason, "大米受潮结块");
        click(form.findViewById(R.id.tv_apply));
        waitUntil("the mediation sent", form::isFinishing);
        // The list must stop offering mediation for S90003 once the request is in.
        waitUntil("the return gone to mediation", () -> !texts(row(returns, "S90003")).contains("申请调解"));

        // The first mediation row in the waiting state is taken as the new one, and its detail is
        // opened.
        click(row(page(a, 2, MediateManageFragment.class), "待调解"));
        MediateDetailActivity detail = follow(MediateDetailActivity.class);
        waitUntil("the mediation", () -> text(detail, R.id.tv_reason).equals("大米受潮结块"));
        // The first photo item is a URL the server gives for the stored picture.
        String url = (String) ((AdapterView<?>) detail.findViewById(R.id.gv_photo)).getAdapter().getItem(0);
        // The form compresses the picture into the cache's luban folder before it uploads it; the
        // first file there is taken as the one sent.
        File[] compressed = new File(form.getCacheDir(), "luban").listFiles();
        try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Equal bytes show the server keeps the uploaded picture unchanged.
            assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), photo.body().bytes());
        }
    }

    @Test
    public void aRejectedMediationIsComplainedAboutAndTheComplaintIsKept() throws Exception {
        ListView mediations = page(afterSales(), 2, MediateManageFragment.class);
        click(withText(row(mediations, "S90005"), "投诉"));
        ComplaintActivity form = follow(ComplaintActivity.class);
        // The form is opened for the rejected mediation's service number.
        assertEquals("服务单号：S90005", text(form, R.id.tv_serviceId));
        click(form.findViewById(R.id.tv_do));
        assertTrue(toastShown("请填写投诉理由"));
        addPhoto(form);
        type(form, R.id.et_content, "调解结果不公");
        click(form.findViewById(R.id.tv_do));
        waitUntil("the complaint sent", form::isFinishing);
        assertTrue(toastShown("投诉已提交"));
        // Reads every complaint from the server as user 10001 and looks for the content typed
        // above in the raw JSON.
        JsonObject kept = StandIn.post("http://api.shop.example/service/getAllComplaints", new JsonObject(),
                UserInfo.getInstance().getToken(), "10001");
        assertTrue(kept.toString(), kept.toString().contains("调解结果不公"));
    }
}
