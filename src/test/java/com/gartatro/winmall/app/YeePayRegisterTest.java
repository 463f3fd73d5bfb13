/*
 * Registers a new user as a YeePay merchant through the chooser and the person form, then reads
 * the result back from the real-name info and balance screens. A second test walks the
 * self-employed and company forms only as far as their field checks, a refused branch lookup and a
 * photo upload. The helper pick drives the NumberPicker sheets behind region and bank rows. photo
 * drives a picture slot from its source dialog through to the upload toast.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static com.gartatro.winmall.app.AppFlow.find;
import static com.gartatro.winmall.app.WalletTest.open;
import static com.gartatro.winmall.app.WalletTest.text;
import static com.gartatro.winmall.app.AppFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.yeepay.ChoseRegisterYeePayTypeActivity;
import com.gartatro.winmall.app.c.activity.yeepay.YeePayCompanyResigerActivity;
import com.gartatro.winmall.app.c.activity.yeepay.YeePayCompanyResigerActivityBeiFen;
import com.gartatro.winmall.app.c.activity.yeepay.YeePayPersonResigerActivity;
import com.gartatro.winmall.app.c.activity.yeepay.YeePaySelfEmployedResigerActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiCheckMyMoneyActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiNewPerformanceActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiTrueNameInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.Arrays;

/** Registering as a YeePay merchant, and the real-name (merchant) info. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YeePayRegisterTest extends AppTest {

    /** Opens a picker row and confirms the item with this name once the list is there. */
    static void pick(Activity a, int row, String item) {
        // Remembering the previous dialog lets the wait tell the new picker sheet from an older
        // one still showing.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a.findViewById(row));
        // The wait also needs the NumberPicker, since the sheet's list can arrive after the sheet
        // itself.
        waitUntil("the picker of " + item, () -> ShadowDialog.getLatestDialog() != before
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof NumberPicker) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = (NumberPicker) find(sheet, v -> v instanceof NumberPicker);
        // indexOf gives -1 for a name that is not listed; the assertion message then prints every
        // listed name.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " in " + Arrays.toString(wheel.getDisplayedValues()), index >= 0);
        wheel.setValue(index);
        click(withText(sheet, "确定"));
    }

    /** Taps a photo slot, picks the gallery and hands back a picture; waits for its upload. */
    static void photo(Activity a, int slot) throws Exception {
        // the gallery's picture: a content URI that the test's content resolver serves
        Uri picture = Uri.parse("content://media/external/images/media/" + slot);
        // Each slot gets its own content URI, built from its view id, and each URI serves the same
        // PNG from the source tree; the path is relative to the working directory.
        shadowOf(a.getContentResolver()).registerInputStream(picture,
                new FileInputStream("src/main/res/drawable-mdpi/ic_add_pic.png"));
        click(a.findViewById(slot));
        // The dialog's second item is the gallery, as the ACTION_PICK check on the next started
        // activity confirms.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pickIntent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pickIntent.intent.getAction());
        // Counting toasts before the result lets the wait skip any earlier upload toast. Any new
        // upload toast ends the wait, and the next line then requires the success one.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(a).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(picture));
        waitUntil("the upload", () -> ShadowToast.shownToastCount() > toasts && String.valueOf(AppFlow.latestToast()).startsWith("上传图片"));
        assertEquals("上传图片成功", AppFlow.latestToast());
    }

    @Test
    public void aPersonRegistersAsMerchantAndTheRealNameInfoShowsIt() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        YiHuiCheckMyMoneyActivity wallet = open(YiHuiCheckMyMoneyActivity.class, "");
        // A user with no merchant yet sees the set-up link, which leads to the type chooser.
        waitUntil("no merchant yet", () -> text(wallet, R.id.tvautonym).equals("去设置"));
        click(wallet.findViewById(R.id.tvautonym));
        ChoseRegisterYeePayTypeActivity chooser = follow(ChoseRegisterYeePayTypeActivity.class);
        click(chooser.findViewById(R.id.tv_person));
        YeePayPersonResigerActivity form = follow(YeePayPersonResigerActivity.class);

        // Submitting the empty form stops at the first field, the customer name.
        click(form.findViewById(R.id.tv_sumbit));
        assertTrue(toastShown("请输入客户姓名"));
        type(form, R.id.et_legalname, "赵六");
        type(form, R.id.et_legalidcard, "330106198805061234");
        type(form, R.id.et_merlegalphone, "13612345678");
        type(form, R.id.et_merlegalemail, "zhao@mail.example");
        // Region and bank rows are picked from the top down; on the self-employed form, a bank
        // city tapped before its province is refused.
        pick(form, R.id.ll_merprovince, "浙江省");
        pick(form, R.id.ll_mercity, "杭州市");
        pick(form, R.id.ll_merdistrict, "西湖区");
        type(form, R.id.et_meraddress, "文三路1号");
        type(form, R.id.et_cardno, "6222021234567890");
        pick(form, R.id.ll_headbankcode, "中国工商银行");
        pick(form, R.id.ll_bankprovince, "浙江省");
        pick(form, R.id.ll_bankcity, "杭州市");
        pick(form, R.id.ll_bankcode, "中国工商银行杭州西湖支行");
        click(form.findViewById(R.id.tv_sumbit));
        // With every field filled, the photos are the next check, starting with the front of the
        // ID card.
        assertTrue(toastShown("请上传身份证正面"));
        // The five slots are uploaded one after another, each waiting for its own success toast.
        for (int slot : new int[] {R.id.iv_idcard_front, R.id.iv_idcard_back, R.id.iv_settle_bankcard,
                R.id.iv_hand_idcard, R.id.iv_hand_bankcard}) {
            photo(form, slot);
        }
        click(form.findViewById(R.id.tv_sumbit));
        waitUntil("the registration", () -> toastShown("注册成功"));
        // A successful registration closes both the form and the chooser behind it.
        assertTrue(form.isFinishing() && chooser.isFinishing());

        YiHuiTrueNameInfoActivity info = open(YiHuiTrueNameInfoActivity.class, null);
        waitUntil("the merchant's real name", () -> text(info, R.id.realname).equals("赵六"));
        // Card and ID numbers keep their first three and last four digits: 6222021234567890 gives
        // 622****7890, and 330106198805061234 gives 330****1234.
        assertEquals("622****7890", text(info, R.id.bankcard));
        assertEquals("330****1234", text(info, R.id.idcard));
        YiHuiNewPerformanceActivity balance = open(YiHuiNewPerformanceActivity.class, null);
        // A new merchant's balance reads 0.00, and the bank row shows the head bank picked on the
        // form.
        waitUntil("the merchant balance", () -> text(balance, R.id.wait_withdraw).equals("0.00")
                && text(balance, R.id.bank_deposit).equals("中国工商银行"));
    }

    @Test
    public void theFormsCheckTheirFieldsAndTheServerItsBranches() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        // Opened before any registration, this screen is checked at the end and must still show an
        // empty real name.
        YiHuiTrueNameInfoActivity none = open(YiHuiTrueNameInfoActivity.class, null);
        ChoseRegisterYeePayTypeActivity chooser = open(ChoseRegisterYeePayTypeActivity.class, null);
        click(chooser.findViewById(R.id.tv_self_employed));
        YeePaySelfEmployedResigerActivity self = follow(YeePaySelfEmployedResigerActivity.class);
        click(self.findViewById(R.id.tv_sumbit));
        assertTrue(toastShown("请输入商户全称"));
        // Tapping the bank city before a province is refused by a toast, without opening a picker.
        click(self.findViewById(R.id.ll_bankcity));
        assertTrue(toastShown("请先选择开户省"));
        pick(self, R.id.ll_headbankcode, "中国建设银行");
        pick(self, R.id.ll_bankprovince, "上海市");
        pick(self, R.id.ll_bankcity, "上海市");
        // The branch list is asked of the server for the chosen bank and region; for this pair it
        // has no branch and answers with a toast.
        click(self.findViewById(R.id.ll_bankcode));
        waitUntil("the server's answer", () -> toastShown("该银行在该地区没有合作支行机构，请确认清楚后在选择"));
        photo(self, R.id.iv_corp_code);

        // The chooser stays open behind the self-employed form, so it can start the company form
        // too.
        click(chooser.findViewById(R.id.tv_company));
        YeePayCompanyResigerActivity company = follow(YeePayCompanyResigerActivity.class);
        type(company, R.id.et_merfullname, "杭州某某商贸有限公司");
        // With only the full name filled, the check stops at the brand name field.
        click(company.findViewById(R.id.tv_sumbit));
        assertTrue(toastShown("请输入商户品牌名称/简称"));
        photo(company, R.id.iv_tax_code);
        assertEquals("", text(none, R.id.realname));
        // the backup copy of the company form still opens; nothing in the app starts it
        open(YeePayCompanyResigerActivityBeiFen.class, null);
    }
}
