/*
 * Drives the login, code-request, registration, password-reset and logout screens under
 * Robolectric against the server the StandIn helper answers for, and checks toasts, started
 * activities, the UserInfo singleton and the "user" shared preferences. Screens are built directly
 * or reached through AppFlow.follow, which takes the next started intent of the wanted class and
 * skips any others. Server answers arrive on other threads, so every check that depends on one
 * goes through AppFlow.waitUntil, which idles the main looper until the condition holds or 15
 * seconds pass. The askCode and codeSent helpers cover the refused and the accepted code request.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.withText;
import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.latestToast;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.activity.more.AddDeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.set.SetActivity;
import com.gartatro.winmall.app.c.activity.userinfo.CommonWebviewActivity;
import com.gartatro.winmall.app.c.activity.userinfo.ForgetPwdActivity;
import com.gartatro.winmall.app.c.activity.userinfo.RegisterActivity;
import com.gartatro.winmall.app.c.activity.userinfo.UpdatePhoneActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** SMS login, codes, WeChat login, agreement, register, forgotten password, log out, 299. */
public class AccountJobsTest extends AppTest {

    /**
     * The page both agreement links must open: the login screen's web view must have loaded it,
     * and the register link must pass it as the "url" extra.
     */
    private static final String AGREEMENT = "https://mall.example/mallservice/agreement.html";

    private static YiHuiLoginActivity loginScreen() {
        // Builds a new login activity through create, start and resume on each call, so tests
        // never share a login screen's state.
        return Robolectric.buildActivity(YiHuiLoginActivity.class).setup().get();
    }

    /** Types the phone, taps the code button and waits for the given toast. */
    private static void askCode(Activity a, int phoneId, int buttonId, String phone, String toast) {
        // Checks nothing itself; it only passes when the latest toast equals the expected text
        // exactly, and fails after 15 seconds if some other toast is the latest one.
        type(a, phoneId, phone);
        click(a.findViewById(buttonId));
        waitUntil(toast, () -> toast.equals(latestToast()));
    }

    /** Asks for a code that the server sends; the button counts down. Returns the code. */
    private static String codeSent(Activity a, int phoneId, int buttonId, String phone) throws Exception {
        // The button is read again after the request, so its label and enabled state show the
        // count-down the answer starts.
        TextView button = a.findViewById(buttonId);
        type(a, phoneId, phone);
        click(button);
        // The first count-down label, "60s", stays in place because waitUntil only idles the
        // looper and moves the clock no further after the click's one-second step.
        waitUntil("the count-down", () -> "60s".equals(button.getText().toString()));
        assertTrue(latestToast().startsWith("验证码已发送"));
        assertFalse(button.isEnabled());
        // The code comes from the test server, not from the app, so the caller can type what a
        // real text message would have held.
        return StandIn.smsCode(phone);
    }


    /**
     * Asks the server for user info with a given token and returns the header's code. Any failure
     * becomes an AssertionError so that a BooleanSupplier inside waitUntil, which can't throw
     * checked exceptions, can call it.
     */
    private static int serverCode(String token, String userId) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        try {
            return StandIn.post("http://mall.example/mallservice/userInfoForC", body, token, userId)
                    .getAsJsonObject("header").get("code").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anSmsCodeLogsInAndAWrongCodeGetsTheServersMessage() throws Exception {
        String phone = StandIn.newUser();
        YiHuiLoginActivity login = loginScreen();
        String code = codeSent(login, R.id.edit_account, R.id.phonecode_button, phone);
        // A code that surely differs from the real one: the first digit becomes "1" if it was "0"
        // and "0" otherwise, so "482913" becomes "082913" and "012345" becomes "112345".
        type(login, R.id.et_sms, code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        click(login.btnLoginSms);
        waitUntil("the refusal", () -> "验证码错误或已失效".equals(latestToast()));
        // The refused code must leave the same screen open, because the right code is retried on
        // it below.
        assertFalse(login.isFinishing());

        type(login, R.id.et_sms, code);
        click(login.btnLoginSms);
        follow(YiHuiMainHomeActivity.class);
        assertEquals(phone, UserInfo.getInstance().getTelephone());
        // The default of false means this passes only when the app actually wrote true on login.
        assertTrue(app().getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("isloginMMD", false));
    }

    @Test
    public void everyCodeButtonChecksThePhoneAndCountsDown() throws Exception {
        String phone = StandIn.newUser();
        YiHuiLoginActivity login = loginScreen();
        // A seven-digit number is refused locally with a toast, before any code is requested.
        askCode(login, R.id.edit_account, R.id.phonecode_button, "1380013", "请输入正确的11位手机号");
        codeSent(login, R.id.edit_account, R.id.phonecode_button, phone);
        // Moves the clock past the 60-second count-down, so the button must return to its first
        // label and be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", login.getSms.getText().toString());
        assertTrue(login.getSms.isEnabled());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        askCode(register, R.id.register_phone, R.id.register_get_verification_code, "", "请输入手机号");
        askCode(register, R.id.register_phone, R.id.register_get_verification_code, "1380013", "请输入正确的手机号");
        // freshPhone gives a number with no account, which the register screen needs; the forget
        // screen refuses such a number just below.
        codeSent(register, R.id.register_phone, R.id.register_get_verification_code, StandIn.freshPhone());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        askCode(forget, R.id.f_phone_edittext, R.id.phonecode_button, StandIn.freshPhone(), "该手机号未注册");
        codeSent(forget, R.id.f_phone_edittext, R.id.phonecode_button, phone);

        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        codeSent(update, R.id.phone_edittext, R.id.phonecode_button, phone);
        // The new-phone code button stays enabled while the old-phone button counts down, so the
        // two count-downs are kept apart.
        assertTrue(update.newphone_code_button.isEnabled());
    }

    @Test
    public void weChatLoginIsUnavailableAndTheScreenStaysUsable() throws Exception {
        String phone = StandIn.newUser();
        YiHuiLoginActivity login = loginScreen();
        click(login.findViewById(R.id.wx_login));
        // The tap must start no activity at all, and the login screen must stay open for the
        // password login that follows.
        assertNull(AppFlow.nextStarted());
        assertFalse(login.isFinishing());
        // The same tap AppFlow.logIn makes before it fills the password form.
        click(login.tvPwdSee);
        type(login, R.id.edit_account, phone);
        type(login, R.id.edit_psw, StandIn.PASSWORD);
        click(login.btnLogin);
        follow(YiHuiMainHomeActivity.class);
    }

    @Test
    public void theAgreementOpensFromLoginAndFromRegister() {
        YiHuiLoginActivity login = loginScreen();
        click(login.findViewById(R.id.protocol_view));
        CommonWebviewActivity page = follow(CommonWebviewActivity.class);
        // Reads the URL the web view was last asked to load, through its shadow.
        assertEquals(AGREEMENT, shadowOf(page.myWebView).getLastLoadedUrl());
        assertEquals("注册协议", ((TextView) page.findViewById(R.id.titlebar_title_textview)).getText().toString());

        click(login.btn_register);
        RegisterActivity register = follow(RegisterActivity.class);
        TextView link = register.findViewById(R.id.protocol_view);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals(AGREEMENT, follow(CommonWebviewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void aNewAccountRegistersAndLogsInAndATakenPhoneIsRefused() throws Exception {
        click(loginScreen().btn_register);
        RegisterActivity register = follow(RegisterActivity.class);
        // The seeded customer's phone, which already has an account, so the code request is
        // refused.
        askCode(register, R.id.register_phone, R.id.register_get_verification_code, "13800138000", "该手机号已注册");

        String phone = StandIn.freshPhone();
        type(register, R.id.nickname, "新用户");
        type(register, R.id.register_verification_code,
                codeSent(register, R.id.register_phone, R.id.register_get_verification_code, phone));
        type(register, R.id.register_password, "reg12345");
        type(register, R.id.register_confirm_password, "reg12345");
        click(register.findViewById(R.id.register_registerBut));
        // Checked at once, without waitUntil, because the unchecked agreement is refused before
        // anything is sent.
        assertEquals("请阅读注册协议，并同意", latestToast());
        register.findViewById(R.id.checkBox).performClick();
        click(register.findViewById(R.id.register_registerBut));
        waitUntil("the registration", () -> "注册成功".equals(latestToast()));
        // A successful registration closes the register screen.
        assertTrue(register.isFinishing());

        // Logging in with the new phone and password shows the account exists on the server.
        AppFlow.logIn(phone, "reg12345");
        assertEquals(phone, UserInfo.getInstance().getTelephone());
    }

    @Test
    public void aForgottenPasswordIsResetAndTheOldOneStopsWorking() throws Exception {
        String phone = StandIn.newUser();
        click(loginScreen().btn_forget);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        type(forget, R.id.code_edittext, codeSent(forget, R.id.f_phone_edittext, R.id.phonecode_button, phone));
        click(forget.next_button);
        // The next button keeps the same screen and shows the second step, the new-password form.
        assertTrue(forget.nextLayout.isShown());
        type(forget, R.id.f_pwd_newpwdEt, "newpass99");
        type(forget, R.id.f_pwd_surePwdEt, "newpass99");
        click(forget.sure_button);
        waitUntil("the reset", () -> "密码修改成功，请重新登录".equals(latestToast()));
        assertTrue(forget.isFinishing());

        YiHuiLoginActivity login = loginScreen();
        click(login.tvPwdSee);
        type(login, R.id.edit_account, phone);
        type(login, R.id.edit_psw, StandIn.PASSWORD);
        click(login.btnLogin);
        // The password the user had before the reset must now be refused.
        waitUntil("the refusal", () -> "密码错误".equals(latestToast()));
        AppFlow.logIn(phone, "newpass99");
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        String token = UserInfo.getInstance().getToken();
        String userId = UserInfo.getInstance().getUserId();
        // Built with an explicit intent naming the settings screen.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, new Intent(app(), SetActivity.class)).setup().get();
        click(set.findViewById(R.id.logout_button));
        // Confirms in the dialog the logout button opened, by tapping its view labelled 确定.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        YiHuiLoginActivity login = follow(YiHuiLoginActivity.class);
        // The login screen must start with FLAG_ACTIVITY_CLEAR_TASK, so the screens behind it are
        // gone.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserInfo.getInstance().getUserId());
        // The default of true makes this fail unless the flag was actually written as false.
        assertFalse(app().getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("isloginMMD", true));
        // Polls because the server may end the session after the app has already moved on; 299 is
        // the code the old token must end up getting.
        waitUntil("the old token's refusal", () -> serverCode(token, userId) == 299);
    }

    @Test
    public void aStaleSessionOpensLoginActivityWhereLoggingInWorksAgain() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        String token = UserInfo.getInstance().getToken();
        String userId = UserInfo.getInstance().getUserId();
        // the session ends elsewhere (the user logged out on another device)
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        // Ends the session with its own token through a second service's logout, outside the app,
        // so the app still holds the dead token.
        StandIn.post("http://shop.example/service/logout", body, token, userId);

        // Opening home with the dead token; its refused requests must lead the app to
        // LoginActivity, not to the login screen used elsewhere.
        Robolectric.buildActivity(YiHuiMainHomeActivity.class, new Intent(app(), YiHuiMainHomeActivity.class)).setup();
        LoginActivity login = follow(LoginActivity.class);
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // toastShown rather than latestToast, since later toasts may follow the refusal message.
        waitUntil("the server's message", () -> toastShown("登录已失效，请重新登录"));
        // the worker threads that met the refusal are free again
        waitUntil("the refused requests' threads", () -> Thread.getAllStackTraces().values().stream()
                .flatMap(Arrays::stream).noneMatch(f -> "dealSpecialResponse".equals(f.getMethodName())));
        assertEquals("", UserInfo.getInstance().getUserId());

        // the phone and password the app kept are filled in
        click(login.btn_login);
        // a new account has no default address yet (each of the home's stale requests may have
        // asked for the login screen too)
        assertEquals("4", follow(AddDeliveryAddressActivity.class).getIntent().getStringExtra("FROM"));
        // The same account is signed in again, but with a token other than the dead one.
        assertEquals(userId, UserInfo.getInstance().getUserId());
        assertNotEquals(token, UserInfo.getInstance().getToken());
    }
}
