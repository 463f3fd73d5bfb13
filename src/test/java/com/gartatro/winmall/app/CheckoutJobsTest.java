package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.logIn;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.more.AddDeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.order.DeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.order.PickupSelfAddressActivity;
import com.gartatro.winmall.app.c.bean.PickupAddressBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiAddDeliveryAddressActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 49 (addresses), 27 (confirm page), 28 (submit and pay), 29 (pay an unpaid order). */
public class CheckoutJobsTest extends AppTest {

    private static final String MALL = "http://mall.example/mallservice";

    /** The view under root whose text is text, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button of the dialog shown last that says text. */
    private static void tapInDialog(String text) {
        waitUntil("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Waits for a new region picker titled title, turns its wheel to index and confirms. */
    private static void pick(String title, int index) {
        waitUntil("the picker " + title, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class)).setValue(index);
        click(withText(root, "确定"));
    }

    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown row of a pull-to-refresh list for data index i (the list has one header row). */
    private static View row(Activity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.main_list).findViewById(android.R.id.list);
        waitUntil("row " + i, () -> list.getChildCount() > i + list.getHeaderViewsCount());
        return list.getChildAt(i + list.getHeaderViewsCount());
    }

    private static JsonObject call(String path, JsonObject body) throws Exception {
        UserInfo u = UserInfo.getInstance();
        return StandIn.post(MALL + path, body, u.getToken(), u.getUserId());
    }

    /** The caller's addresses as the server keeps them. */
    private static JsonArray addresses() throws Exception {
        return call("/getProductAdressById", new JsonObject()).getAsJsonArray("body");
    }

    /** Fills the address form (region: Zhejiang, Hangzhou, the district at index district) and saves. */
    private static void fillAndSave(Activity form, String name, String phone, int district, String street) {
        type(form, R.id.nameEv, name);
        type(form, R.id.phoneEv, phone);
        click(form.findViewById(R.id.region_layout));
        pick("请选择所在省", 0);
        pick("请选择所在市", 0);
        pick("请选择所在地区", district);
        type(form, R.id.detailAddressEv, street);
        click(form.findViewById(R.id.save_button));
    }

    /** Adds an address through the list's add button and hands the result back to the list. */
    private static void addFromList(DeliveryAddressActivity list, String name, int district, String street) {
        click(list.findViewById(R.id.more_mybtn));
        AddDeliveryAddressActivity form = follow(AddDeliveryAddressActivity.class);
        fillAndSave(form, name, "13611112222", district, street);
        waitUntil("the form to close", form::isFinishing);
        assertTrue(toastShown("添加收货地址成功"));
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void deliveryAddressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        logIn(StandIn.newUser(), StandIn.PASSWORD);
        DeliveryAddressActivity list = Robolectric.buildActivity(DeliveryAddressActivity.class,
                new Intent(app(), DeliveryAddressActivity.class)).setup().get();
        waitUntil("the empty list", () -> texts(list.findViewById(R.id.status_view)).contains("暂无数据"));

        addFromList(list, "王芳", 1, "江南大道 1号");
        waitUntil("the first address", () -> texts(list.findViewById(R.id.status_view)).contains("浙江省杭州市滨江区江南大道1号"));
        addFromList(list, "赵强", 0, "文三路 5号");
        waitUntil("the second address", () -> texts(list.findViewById(R.id.status_view)).contains("浙江省杭州市西湖区文三路5号"));
        JsonArray kept = addresses();
        assertEquals(2, kept.size());
        assertEquals("王芳", kept.get(0).getAsJsonObject().get("addressee").getAsString());
        assertEquals(0, kept.get(0).getAsJsonObject().get("isDefault").getAsInt());

        click(row(list, 0).findViewById(R.id.delete_address_lay));
        assertTrue(toastShown("默认地址不能删除!"));

        click(row(list, 1).findViewById(R.id.set_default_layout));
        waitUntil("the new default", () -> {
            try {
                return addresses().get(0).getAsJsonObject().get("addressee").getAsString().equals("赵强");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        click(row(list, 0).findViewById(R.id.edit_address_lay));
        AddDeliveryAddressActivity edit = follow(AddDeliveryAddressActivity.class);
        assertEquals("修改收货地址", ((TextView) edit.findViewById(R.id.titlebar_title_textview)).getText().toString());
        type(edit, R.id.nameEv, "王芳芳");
        click(edit.findViewById(R.id.save_button));
        waitUntil("the edit to close", edit::isFinishing);
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil("the edited row", () -> texts(list.findViewById(R.id.status_view)).contains("王芳芳"));

        click(row(list, 0).findViewById(R.id.delete_address_lay));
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
        click(form.findViewById(R.id.save_button));
        assertTrue(toastShown("收货人不能为空"));
        type(form, R.id.nameEv, "王芳");
        click(form.findViewById(R.id.save_button));
        assertTrue(toastShown("手机号码不能为空"));
        type(form, R.id.phoneEv, "1361111");
        click(form.findViewById(R.id.save_button));
        assertTrue(toastShown("区域不能为空"));
        fillAndSave(form, "王芳", "1361111", 0, "");
        assertTrue(toastShown("详细地址不能为空"));
        type(form, R.id.detailAddressEv, "文三路5号");
        click(form.findViewById(R.id.save_button));
        assertTrue(toastShown("请输入正确的手机号码"));
        assertEquals(0, addresses().size());

        type(form, R.id.phoneEv, "13611112222");
        while (AppFlow.nextStarted() != null) {
            // what the home started before
        }
        click(form.findViewById(R.id.save_button));
        follow(YiHuiMainHomeActivity.class);
        assertEquals("文三路5号", addresses().get(0).getAsJsonObject().get("userAddress").getAsString());
    }

    @Test
    public void pickupPointIsChosenFromTheList() {
        logIn("13800138000", "abc123");
        PickupSelfAddressActivity points = Robolectric.buildActivity(PickupSelfAddressActivity.class,
                new Intent(app(), PickupSelfAddressActivity.class)).setup().get();
        View second = row(points, 1);
        assertTrue(texts(second).contains("江南大道自提点"));
        assertTrue(texts(second).contains("地址：浙江省杭州市滨江区江南大道200号"));
        ListView list = (ListView) second.getParent();
        list.performItemClick(second, list.indexOfChild(second) + list.getFirstVisiblePosition(), 0);
        assertTrue(points.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(points).getResultCode());
        PickupAddressBean chosen = (PickupAddressBean) shadowOf(points).getResultIntent().getSerializableExtra("pickAddress");
        assertEquals("602", chosen.getId());
        assertFalse(texts(points.findViewById(R.id.status_view)).contains("暂无数据"));
    }
}
