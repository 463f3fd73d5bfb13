/*
 * Exercises the home's mine tab and the screens it opens, usually for a fresh user created through
 * StandIn. mineTab logs in, switches to the fourth tab and waits for the user's phone to appear.
 * open then waits for the next started intent of a given class and builds that activity from the
 * same intent, so a test moves from screen to screen as the app does. Direct requests through
 * StandIn, as in logsIn and codeSent, read the server's state, such as SMS codes or whether a
 * password still logs in, to confirm what the screens changed.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.withText;
import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.flyco.tablayout.CommonTabLayout;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.activity.aftersales.AfterSalesActivity;
import com.gartatro.winmall.app.c.activity.message.MessageDetailActivity;
import com.gartatro.winmall.app.c.activity.message.MessageManageActivity;
import com.gartatro.winmall.app.c.activity.order.DeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderActivity;
import com.gartatro.winmall.app.c.activity.set.AboutActivity;
import com.gartatro.winmall.app.c.activity.set.SetActivity;
import com.gartatro.winmall.app.c.activity.userinfo.UpdatePhoneActivity;
import com.gartatro.winmall.app.c.activity.userinfo.UpdatePwdActivity;
import com.gartatro.winmall.app.c.activity.userinfo.UpdateUserNameActivity;
import com.gartatro.winmall.app.yihui.ui.activity.AllianceShopsActivity;
import com.gartatro.winmall.app.yihui.ui.activity.BoBaoListActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiLoginActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.MyFrendsActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiCheckMyMoneyActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiShareActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiUserInfoActivity;
import com.gartatro.winmall.app.yihui.ui.activity.tuan.GoupGookListActivity;
import com.gartatro.winmall.app.yihui.ui.boss.BossOrderMainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** The mine tab and the screens it opens: profile, settings, poster, friends, messages. */
public class MineTabTest extends AppTest {

    /** Logs in, opens the mine tab and waits until it shows the user; returns the tab's view. */
    static View mineTab(String phone, String password) {
        YiHuiMainHomeActivity home = AppFlow.logIn(phone, password);
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        // Clicks the fourth tab's view in the tab strip, as HomeTabsTest.tapTab does.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        View mine = home.mf.getView();
        // The tab fills in from a server request, so the test waits until the phone appears
        // instead of reading it once.
        waitUntil("the user on the mine tab", () -> text(mine, R.id.tv_mine_phone).equals(phone));
        return mine;
    }

    /**
     * Reads the text of the TextView with this id under root. A missing id or a view of another
     * type fails with an exception.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the app to start an activity of the class and creates it with the app's intent. */
    static <T extends Activity> ActivityController<T> open(Class<T> expected) {
        // A one-element array, so the lambda can hand the matching intent out to the code after
        // the wait.
        Intent[] next = new Intent[1];
        // screens that earlier steps started are passed over, as AppFlow.follow does
        waitUntil("start of " + expected.getSimpleName(), () -> (next[0] = AppFlow.nextStarted()) != null
                && next[0].getComponent() != null && expected.getName().equals(next[0].getComponent().getClassName()));
        // Builds the activity from the intent the app sent, so it receives the extras the app set;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(expected, next[0]).setup();
    }


    /**
     * Tells whether StandIn has an SMS code for the phone. Any failure to fetch it, whether an
     * exception or an assertion, counts as "not yet", so the check can be polled.
     */
    static boolean codeSent(String phone) {
        try {
            return StandIn.smsCode(phone) != null;
        } catch (Exception | AssertionError e) {
            return false;
        }
    }

    /**
     * Logs in directly against the server, sending the MD5 of the password, and reports whether
     * the answer's header code is 200. Nothing in the app's own state is touched.
     */
    static boolean logsIn(String phone, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("pwd", MD5Utils.encode(password));
        JsonObject answer = StandIn.post("http://mall.example/mallservice/login", body, "", "");
        return answer.getAsJsonObject("header").get("code").getAsInt() == 200;
    }

    @Test
    public void theMineTabShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        // A new user, so the tab starts from a known state: zero points and no store orders.
        String phone = StandIn.newUser();
        View mine = mineTab(phone, StandIn.PASSWORD);
        // The default nickname is a fixed prefix followed by the phone's last four digits; for
        // 13800138000, substring(7) gives 8000.
        assertEquals("用户" + phone.substring(7), text(mine, R.id.tv_mine_name));
        assertEquals("积分：0", text(mine, R.id.tv_mine_integral));
        // The store-orders entry is hidden for a plain user; aStoreAccountAlsoOpensTheStoresOrders
        // checks the visible case.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_boss_order).getVisibility());
        // Pairs of an entry's view id and the activity class that its click must start.
        Object[][] entries = {{R.id.ll_mine_user, YiHuiUserInfoActivity.class}, {R.id.tv_mine_set, SetActivity.class},
                {R.id.tv_mine_message, MessageManageActivity.class}, {R.id.tv_mine_wait_pay, MyOrderActivity.class},
                {R.id.tv_mine_after_sales, AfterSalesActivity.class}, {R.id.tv_mine_address, DeliveryAddressActivity.class},
                {R.id.tv_mine_share, YiHuiShareActivity.class}, {R.id.tv_mine_friends, MyFrendsActivity.class},
                {R.id.tv_mine_alliance, AllianceShopsActivity.class}, {R.id.tv_mine_bobao, BoBaoListActivity.class},
                {R.id.tv_mine_group, GoupGookListActivity.class}, {R.id.tv_mine_bf_money, YiHuiCheckMyMoneyActivity.class}};
        for (Object[] entry : entries) {
            click(mine.findViewById((Integer) entry[0]));
            // The started intent is read right after each click, so each entry is checked against
            // its own start and not a later one.
            Intent started = AppFlow.nextStarted();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // Only the money entry is checked for an extra, its type.
            if (entry[1] == YiHuiCheckMyMoneyActivity.class) {
                assertEquals("dai", started.getStringExtra("type"));
            }
        }
    }

    @Test
    public void aStoreAccountAlsoOpensTheStoresOrders() {
        // A fixed store account known to the server, whose user info marks it as a store.
        View mine = mineTab("13900139000", "shop8888");
        View bossOrders = mine.findViewById(R.id.tv_mine_boss_order);
        assertEquals(View.VISIBLE, bossOrders.getVisibility());
        click(bossOrders);
        assertEquals(BossOrderMainActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewNameShowsOnTheProfileAfterItReloads() throws Exception {
        String phone = StandIn.newUser();
        click(mineTab(phone, StandIn.PASSWORD).findViewById(R.id.ll_mine_user));
        // Kept as a controller, so the test can pause and resume the profile later.
        ActivityController<YiHuiUserInfoActivity> profile = open(YiHuiUserInfoActivity.class);
        waitUntil("the profile", () -> text(profile.get().getWindow().getDecorView(), R.id.uinfo_phoneTv).equals(phone));
        click(profile.get().findViewById(R.id.userNameLayout));
        UpdateUserNameActivity edit = open(UpdateUserNameActivity.class).get();
        assertEquals("用户" + phone.substring(7), text(edit.getWindow().getDecorView(), R.id.username_edittext));
        // A name made only of spaces must be refused like an empty one, and the edit screen must
        // stay open.
        type(edit, R.id.username_edittext, "   ");
        click(edit.findViewById(R.id.confirm_button));
        waitUntil("the refusal", () -> AppFlow.toastShown("昵称不能为空"));
        assertFalse(edit.isFinishing());
        type(edit, R.id.username_edittext, "新名字");
        click(edit.findViewById(R.id.confirm_button));
        waitUntil("the edit to finish", edit::isFinishing);
        // Pausing and resuming makes the profile reload, and the new name must appear in that
        // reload.
        profile.pause().resume();
        waitUntil("the new name", () -> text(profile.get().getWindow().getDecorView(), R.id.uinfo_nameTv).equals("新名字"));
    }

    @Test
    public void aNewHeadPictureIsCompressedUploadedAndKept() throws Exception {
        String phone = StandIn.newUser();
        click(mineTab(phone, StandIn.PASSWORD).findViewById(R.id.ll_mine_user));
        YiHuiUserInfoActivity profile = open(YiHuiUserInfoActivity.class).get();
        click(profile.findViewById(R.id.shopsignsLayout));
        Intent picker = AppFlow.nextStarted();
        // The head layout starts the image selector, and the test then supplies the selector's
        // result itself.
        assertEquals(com.yuyh.library.imgsel.ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // the picker hands back a photo as the gallery would
        File photo = new File(app().getCacheDir(), "head.jpg");
        // The chosen photo is a solid 400 by 400 bitmap, written into the cache directory as a
        // JPEG at quality 100.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        }
        java.util.ArrayList<String> result = new java.util.ArrayList<>();
        result.add(photo.getPath());
        // Delivers the photo's path to the profile in the "result" string list extra of an OK
        // result.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        waitUntil("the new head", () -> AppFlow.toastShown("头像修改成功"));
        JsonObject ask = new JsonObject();
        ask.addProperty("userId", com.gartatro.winmall.app.c.bean.UserInfo.getInstance().getUserId());
        // Reads the user's logoUrl back from the server with the user's token and id, to check
        // that the upload was stored under the upload path.
        String logo = StandIn.post("http://mall.example/mallservice/userInfoForC", ask, com.gartatro.winmall.app.c.bean.UserInfo.getInstance().getToken(),
                com.gartatro.winmall.app.c.bean.UserInfo.getInstance().getUserId()).getAsJsonObject("body").get("logoUrl").getAsString();
        assertTrue(logo, logo.startsWith("/upload/updateUserInfo/"));
    }

    @Test
    public void aNewPhoneTakesOverTheLogin() throws Exception {
        String phone = StandIn.newUser();
        // A phone number that no user has yet; it becomes the new login.
        String newPhone = StandIn.freshPhone();
        click(mineTab(phone, StandIn.PASSWORD).findViewById(R.id.ll_mine_user));
        YiHuiUserInfoActivity profile = open(YiHuiUserInfoActivity.class).get();
        click(profile.findViewById(R.id.phoneNumLayout));
        UpdatePhoneActivity change = open(UpdatePhoneActivity.class).get();
        type(change, R.id.phone_edittext, phone);
        click(change.findViewById(R.id.phonecode_button));
        waitUntil("the code", () -> AppFlow.toastShown(change.getString(R.string.update_phone_get_validcode_sucess)));
        String code = StandIn.smsCode(phone);
        // Types the code with its sixth character changed, 9 to 0 and anything else to 9, so it
        // keeps its length but is wrong; for example, 123456 becomes 123459.
        type(change, R.id.code_edittext, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
        click(change.findViewById(R.id.unbind_button));
        waitUntil("the refusal", () -> AppFlow.toastShown(change.getString(R.string.update_phone_unbind_fail)));
        type(change, R.id.code_edittext, code);
        click(change.findViewById(R.id.unbind_button));
        // Once the old phone's correct code is accepted, the bind layout, the second half of the
        // form, becomes visible.
        waitUntil("the unbinding", () -> change.findViewById(R.id.bindLayout).getVisibility() == View.VISIBLE);
        type(change, R.id.new_phone_edittext, newPhone);
        click(change.findViewById(R.id.newphone_code_button));
        // The wait is on the server holding a code for the new phone.
        waitUntil("the new phone's code", () -> codeSent(newPhone));
        type(change, R.id.newphone_code_edittext, StandIn.smsCode(newPhone));
        click(change.findViewById(R.id.bind_button));
        waitUntil("the binding", () -> AppFlow.toastShown(change.getString(R.string.update_phone_bind_sucess)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the screen logs out after 500 ms
        // The logout must lead to LoginActivity.
        open(LoginActivity.class);
        // The same password now logs in only with the new phone.
        assertTrue(logsIn(newPhone, StandIn.PASSWORD));
        assertFalse(logsIn(phone, StandIn.PASSWORD));
    }

    @Test
    public void settingsChangeThePasswordClearTheCacheAndKeepThePushSwitch() throws Exception {
        String phone = StandIn.newUser();
        click(mineTab(phone, StandIn.PASSWORD).findViewById(R.id.tv_mine_set));
        SetActivity set = open(SetActivity.class).get();
        // The settings screen must show the installed versionName, and the About screen the same
        // name with a V before it.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals(version, text(set.getWindow().getDecorView(), R.id.versionCodeTv));
        set.findViewById(R.id.jPushTogBtn).performClick(); // a toggle has no click listener to report
        // The toggle's state is kept in preferences under JPUSH_SWITCH, read here with false as
        // the default.
        assertTrue(SPUtil.get("JPUSH_SWITCH", false, set));
        // A one-byte file in the cache directory, which clearing the cache must remove.
        File cached = new File(set.getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), new byte[] {1});
        click(set.findViewById(R.id.cleancacheLayout));
        // Confirms the dialog that clearing the cache opens.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitUntil("the cache cleared", () -> AppFlow.toastShown("清除成功"));
        assertFalse(cached.exists());
        click(set.findViewById(R.id.aboutOurLayout));
        assertEquals("V" + version, text(open(AboutActivity.class).get().getWindow().getDecorView(), R.id.versionTv));
        click(set.findViewById(R.id.updatePwdLayout));
        UpdatePwdActivity pwd = open(UpdatePwdActivity.class).get();
        // A wrong old password with matching new ones, so the only thing left to refuse is the old
        // password.
        type(pwd, R.id.upwdOldpwdEt, "wrong123");
        type(pwd, R.id.upwdNewpwdEt, "newpass99");
        type(pwd, R.id.upwdSurepwdEt, "newpass99");
        click(pwd.findViewById(R.id.submitBtn));
        waitUntil("the refusal", () -> AppFlow.toastShown("原密码错误"));
        type(pwd, R.id.upwdOldpwdEt, StandIn.PASSWORD);
        click(pwd.findViewById(R.id.submitBtn));
        // After the change the app sends the user to YiHuiLoginActivity.
        open(YiHuiLoginActivity.class);
        assertTrue(logsIn(phone, "newpass99"));
        assertFalse(logsIn(phone, StandIn.PASSWORD));
    }

    @Test
    public void thePosterIsSavedToAFileAndSharingIsUnavailable() throws Exception {
        String phone = StandIn.newUser();
        click(mineTab(phone, StandIn.PASSWORD).findViewById(R.id.tv_mine_share));
        YiHuiShareActivity share = open(YiHuiShareActivity.class).get();
        waitUntil("the user on the poster", () -> text(share.getWindow().getDecorView(), R.id.tv_phone).equals(phone));
        // The poster can be saved only after the screen has received its image address from the
        // server.
        waitUntil("the poster", () -> posterReady(share));
        click(share.findViewById(R.id.more_mybtn));
        // The more button opens a popup; view_checkin in that popup saves the poster.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.view_checkin));
        waitUntil("the saved poster", () -> AppFlow.toastShown("图片保存成功"));
        // The saved file must have content; File.length returns 0 for a missing file as well.
        assertTrue(YiHuiShareActivity.getPhotoFile().length() > 0);
        click(share.findViewById(R.id.more_mybtn));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.view_qrcode));
        // Sharing is refused at once, so the toast is checked without a wait.
        assertTrue(AppFlow.toastShown("分享不可用"));
    }

    /** Whether the poster's address has come (the screen keeps it in a private field). */
    private static boolean posterReady(YiHuiShareActivity share) {
        // Reads the private field mySharImg by reflection. A missing field is rethrown as an
        // AssertionError, so the test reports a plain failure.
        try {
            Field f = YiHuiShareActivity.class.getDeclaredField("mySharImg");
            f.setAccessible(true);
            return !((String) f.get(share)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myFriendsAreTheUsersIRecommended() throws Exception {
        String phone = StandIn.newUser();
        String friend = StandIn.freshPhone();
        // Registers the friend directly on the server: first a code request of type 1, then a
        // registration that names the user's phone as recommender, so the user's friend list gets
        // this one entry.
        JsonObject ask = new JsonObject();
        ask.addProperty("telephone", friend);
        ask.addProperty("type", "1");
        StandIn.post("http://mall.example/mallservice/getValidateCode", ask, "", "");
        JsonObject reg = new JsonObject();
        reg.addProperty("nickname", "小友");
        reg.addProperty("telephone", friend);
        reg.addProperty("recommendTel", phone);
        reg.addProperty("verificationCode", StandIn.smsCode(friend));
        reg.addProperty("password", MD5Utils.encode(StandIn.PASSWORD));
        StandIn.post("http://mall.example/mallservice/registerUser", reg, "", "");
        click(mineTab(phone, StandIn.PASSWORD).findViewById(R.id.tv_mine_friends));
        MyFrendsActivity friends = open(MyFrendsActivity.class).get();
        ListView list = friends.findViewById(R.id.listView);
        // Exactly one friend, the one registered above.
        waitUntil("my friend", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小友", text(row, R.id.tv_name));
        // The row masks the middle four digits of the phone; for 13912345678 it shows 139****5678.
        assertEquals(friend.substring(0, 3) + "****" + friend.substring(7), text(row, R.id.tv_phone));
    }

    @Test
    public void systemMessagesListAndOpenOnlyTheUsersOwn() throws Exception {
        String phone = StandIn.newUser();
        click(mineTab(phone, StandIn.PASSWORD).findViewById(R.id.tv_mine_message));
        MessageManageActivity messages = open(MessageManageActivity.class).get();
        // The pull-to-refresh wrapper's inner ListView is the one that holds the adapter.
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.main_list)).getRefreshableView();
        // The adapter can be null until the first answer arrives, so the wait checks both the
        // adapter and its count.
        waitUntil("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount()); // not the message to another user
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("欢迎加入", text(row, R.id.tv_message_title));
        // Clicking a row opens that message's detail.
        click(row);
        MessageDetailActivity detail = open(MessageDetailActivity.class).get();
        waitUntil("the message", () -> text(detail.getWindow().getDecorView(), R.id.tv_title).equals("欢迎加入"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_content).contains("感谢您注册成为会员"));
        // Builds a detail screen straight from an intent with message id 9003 instead of from the
        // list; it must end in the refusal toast.
        Intent someoneElses = new Intent(app(), MessageDetailActivity.class).putExtra("messageId", "9003");
        Robolectric.buildActivity(MessageDetailActivity.class, someoneElses).setup();
        waitUntil("the refusal", () -> AppFlow.toastShown("消息不存在"));
    }
}
