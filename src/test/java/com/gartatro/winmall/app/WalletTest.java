/*
 * Drives the wallet screens under Robolectric after AppFlow.logIn, waiting until labels and list
 * rows show the expected server data. Helpers open a screen with an optional "type" extra, flatten
 * list rows to text, post real-name data to the server and answer a withdrawal's password dialog.
 * Each test logs in first, since realName and the screens use the token and user id held by
 * UserInfo. realName runs before the withdrawal screen opens, so the screen's first load already
 * sees the verified state.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.withText;
import static com.gartatro.winmall.app.AppFlow.find;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.more.AddInformationActivity;
import com.gartatro.winmall.app.c.activity.more.NewPerformanceActivity;
import com.gartatro.winmall.app.c.activity.more.PerformanceActivity;
import com.gartatro.winmall.app.c.activity.more.WithdrawDetailsActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.yihui.ui.activity.my.BfMoneyActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.LangFeiBalanceActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiCheckMyMoneyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The wallet, and the real-name form the wallet opens (AddInformationActivity). */
public class WalletTest extends AppTest {

    /**
     * setup takes the screen through create, start and resume, so its views exist before the test
     * reads them; a null type leaves the "type" extra out.
     */
    static <T extends Activity> T open(Class<T> screen, String type) {
        Intent intent = new Intent(AppFlow.app(), screen);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    /** Every row of the list under view, as its adapter draws it. */
    static String rows(View view) {
        ListView list = (ListView) find(view, v -> v instanceof ListView);
        StringBuilder sb = new StringBuilder();
        // Each row is drawn fresh by getView with no recycled view, so rows off screen count too;
        // rows end in newlines, so a contains check matches text within one row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return sb.toString();
    }

    /** Taps kiting and answers the password dialog. */
    static void withdraw(PerformanceActivity p, String password) {
        // Tapping before both labels are ready gives a toast instead of the password dialog, as
        // the last test shows, so getLatestDialog would find no new dialog.
        waitUntil("the real-name check", () -> text(p, R.id.tvautonym).equals("已认证") && text(p, R.id.tv_kiting).equals("去领取"));
        click(p.findViewById(R.id.kiting));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(dialog, v -> v instanceof EditText)).setText(password);
        click(withText(dialog, "确认"));
    }

    /** Sets up the real-name data of the signed-in user, as AddInformationActivity sends it. */
    static void realName() throws Exception {
        // The token and user id come from UserInfo, so AppFlow.logIn must have run first.
        JsonObject body = new JsonObject();
        body.addProperty("realname", "张三");
        body.addProperty("IDnumber", "330106199001011234");
        body.addProperty("bank_deposit", "中国工商银行");
        body.addProperty("bankcard_number", "6222021234567890123");
        StandIn.post("http://shop.example/shopservice/authenticateRealName", body,
                UserInfo.getInstance().getToken(), UserInfo.getInstance().getUserId());
    }

    @Test
    public void theWalletShowsBalancesPendingMoneyAndTheHistory() {
        AppFlow.logIn("13800138000", "abc123");
        YiHuiCheckMyMoneyActivity pending = open(YiHuiCheckMyMoneyActivity.class, "dai");
        waitUntil("the pending money", () -> text(pending, R.id.wait_withdraw).trim().equals("12.50")
                && rows(pending.findViewById(R.id.mylistView)).contains("P2024040200031"));
        BfMoneyActivity bf = open(BfMoneyActivity.class, null);
        waitUntil("the pending list", () -> rows(bf.findViewById(R.id.listView)).contains("王店长"));

        click(pending.findViewById(R.id.tv_right));
        PerformanceActivity p = follow(PerformanceActivity.class);
        // total_revenue is checked only after both parts load: 30.0 sales plus 18.5 team
        // commissions gives 48.5.
        waitUntil("the balances", () -> text(p, R.id.sales_commissions).equals("30.0")
                && text(p, R.id.team_commissions).equals("18.5") && text(p, R.id.sale).equals("300.0"));
        assertEquals("48.5", text(p, R.id.total_revenue));
        click(p.findViewById(R.id.withdraw));
        WithdrawDetailsActivity details = follow(WithdrawDetailsActivity.class);
        // History rows show the kind and the amount with two decimals, so 30.0 shows as 30.00.
        waitUntil("the history", () -> rows(details.findViewById(R.id.main_list)).contains("提成 | 30.00"));
        assertTrue(rows(details.findViewById(R.id.main_list)).contains("分红 | 18.50"));

        NewPerformanceActivity older = open(NewPerformanceActivity.class, null);
        waitUntil("no merchant balance", () -> text(older, R.id.wait_withdraw).equals("0"));
        click(older.findViewById(R.id.tv_right));
        LangFeiBalanceActivity langFei = follow(LangFeiBalanceActivity.class);
        waitUntil("the other balance screen", () -> text(langFei, R.id.sales_commissions).equals("30.0"));
    }

    @Test
    public void aWithdrawalTakesTheWholeBalanceAndShowsInTheHistory() throws Exception {
        AppFlow.logIn("13800138000", "abc123");
        realName();
        PerformanceActivity p = open(PerformanceActivity.class, null);
        withdraw(p, "abc123");
        waitUntil("the withdrawal", () -> text(p, R.id.tv_kiting).equals("领取中"));
        assertTrue(toastShown("领取请求发送成功，请等待平台回应"));
        // Once a request is pending, a second tap sends nothing and only shows a toast that one
        // was already submitted.
        click(p.findViewById(R.id.kiting));
        assertTrue(toastShown("已经提交取款申请"));

        click(p.findViewById(R.id.withdraw));
        WithdrawDetailsActivity details = follow(WithdrawDetailsActivity.class);
        // The withdrawal takes the whole 48.50 and leaves 0.00.
        waitUntil("the withdrawal in the history", () -> rows(details.findViewById(R.id.main_list)).contains("提现 | 48.50 | 0.00"));
        // A new screen loads the balance again instead of reading the screen that sent the
        // request.
        PerformanceActivity again = open(PerformanceActivity.class, null);
        waitUntil("the balance after it", () -> text(again, R.id.wait_withdraw).equals("0.0"));
    }

    @Test
    public void aWrongPasswordRefusesTheWithdrawal() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        // realName gives this new user the verified state, so the refusal can only come from the
        // wrong password.
        realName();
        PerformanceActivity p = open(PerformanceActivity.class, null);
        withdraw(p, "wrong-one");
        waitUntil("the refusal", () -> toastShown("密码错误，请确认"));
        assertEquals("去领取", text(p, R.id.tv_kiting));
    }

    @Test
    public void theRealNameFormFillsTheWalletAndNoMoreThanTheBalanceGoesOut() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        // The controller is kept so that pause and resume can rerun the screen's load after the
        // form closes.
        ActivityController<PerformanceActivity> screen = Robolectric.buildActivity(PerformanceActivity.class).setup();
        PerformanceActivity p = screen.get();
        waitUntil("no real name yet", () -> text(p, R.id.realname).equals("暂未设置"));
        // Without real-name data the tap is refused by a toast before any dialog opens.
        click(p.findViewById(R.id.kiting));
        assertTrue(toastShown("请先实名认证"));
        click(p.findViewById(R.id.additional_information));
        AddInformationActivity form = follow(AddInformationActivity.class);
        click(form.findViewById(R.id.tv_submit));
        assertTrue(toastShown("请输入真实姓名"));
        AppFlow.type(form, R.id.et_realname, "李四");
        // This 14-character ID number passes the form's own checks, but the server refuses it; the
        // 18-character one ending in X is accepted, and the form finishes.
        AppFlow.type(form, R.id.et_idnumber, "33010619900101");
        AppFlow.type(form, R.id.et_bank_deposit, "中国建设银行");
        AppFlow.type(form, R.id.et_bankcard_number, "6217001234567890");
        click(form.findViewById(R.id.tv_submit));
        waitUntil("the server's check", () -> toastShown("身份证号格式不正确"));
        AppFlow.type(form, R.id.et_idnumber, "33010619900101123X");
        click(form.findViewById(R.id.tv_submit));
        waitUntil("the form to close", form::isFinishing);

        screen.pause().resume();
        waitUntil("the real name", () -> text(p, R.id.realname).equals("李四"));
        // The card number keeps its first three and last four digits: 6217001234567890 becomes
        // 621****7890.
        assertEquals("621****7890", text(p, R.id.bankcard));
        // The new user has no balance, so once the real-name and password steps pass, the
        // withdrawal is refused as larger than the balance.
        withdraw(p, StandIn.PASSWORD);
        waitUntil("the refusal", () -> toastShown("可提现余额不足"));
    }
}
