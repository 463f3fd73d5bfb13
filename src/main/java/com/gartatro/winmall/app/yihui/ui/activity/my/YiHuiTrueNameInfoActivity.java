/*
 * Screen that fetches the user's real-name record from the server and shows the name, a masked
 * bank card number and a masked ID number. The base class supplies hooks for the layout id, the
 * title and data loading. initData sends one request, and its success callback fills the text
 * views set by the generated binder. A loading indicator is shown before the request and dismissed
 * on either outcome.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.yeepay.YeeUserBean;

public class YiHuiTrueNameInfoActivity extends BaseActivity {
    @Bind(R.id.realname)
    TextView realname;
    @Bind(R.id.idcard)
    TextView idcard;
    @Bind(R.id.bankcard)
    TextView bankcard;
    @Bind(R.id.bank_deposit)
    TextView bankDeposit;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yihui_true_name;
    }

    @Override
    public void initTitle() {
        setDefBackBtn();
        setTitleText("我的实名信息");
    }

    @Override
    public void initData() {
        getYeeUser();
    }

    private void getYeeUser() {
        showLoading();
        JsonObject jso = new JsonObject();
        // The body is an empty JSON object, so the request carries no parameters of its own.
        sendNewRequest("https://mall.example/mallservice/yeepay/getYeeUser", jso, new ResponseCallback<YeeUserBean>() {
            @Override
            public void onRequestFailed(int errorType, String errorMsg) {
// On failure only the indicator is removed, and the text views keep whatever the layout gives
// them.
dismissLoading();
            }

            @Override
            public void onRequestSuccessful(YeeUserBean respone) {
                dismissLoading();
                realname.setText(respone.getYee().getLegalName());
                // Both numbers pass through hideCardNo before display, while the legal name is
                // shown in full.
                bankcard.setText(hideCardNo(respone.getYee().getCardNo()));
                idcard.setText(hideCardNo(respone.getYee().getLegalIdCard()));
            }
        });
    }

    /**
     * Shows the first three and the last four characters with "****" between them;
     * values of up to eight characters are returned unchanged.
     */
    public static String hideCardNo(String cardNo) {
        // This length test counts spaces, while the masking below works on the value with spaces
        // removed.
        if (cardNo.length() <= 8) {
            return cardNo;
        } else {
            String number = cardNo.replaceAll(" ", "");
            int length = number.length();
            int NO_MASK_LENGTH = 4;

            String startStr = number.substring(0, 3);
            StringBuffer endBuffer = new StringBuffer();

            // Only the last four characters are appended. For example, "6222021234567890" gives
            // start "622" and end "7890", so the result is "622****7890".
            for (int i = 0; i < length; ++i) {
                if (i >= length - NO_MASK_LENGTH) {
                    endBuffer.append(number.charAt(i));
                }
            }

            // The fixed "****" does not reflect how many characters were hidden.
            return startStr + "****" + endBuffer.toString();
        }
    }
}
