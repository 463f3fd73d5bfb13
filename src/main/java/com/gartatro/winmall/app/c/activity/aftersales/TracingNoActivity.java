/*
 * Screen where the user enters logistics tracking information for an after-sales return or
 * exchange and submits it. initData reads the type and a ReturnChangeBean from the launching
 * intent, fills the summary views and prepares a LocalBroadcastManager. registEvent wires the
 * submit button, which validates the input before doSubmit posts the order code and the text. On
 * success two local refresh broadcasts go out and the screen closes; on failure the server message
 * is toasted and the user can retry.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.ReturnChangeBean;
import com.gartatro.winmall.app.c.util.DisableEmojiInputFilter;

/**
 * 填写物流单号界面
 *
 */
public class TracingNoActivity extends BaseActivity {


    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.tv_server_no)
    TextView tvSererNo;
    @Bind(R.id.tv_goods)
    TextView tvGoods;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_tracing)
    EditText etTracing;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    /**
     * Created in initData and used in the success callback to notify other screens in this
     * process.
     */
    private LocalBroadcastManager localBroadcastManager;

    private ReturnChangeBean bean;
    private String type;//退货/换货

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tracing_no;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        bean = (ReturnChangeBean) getIntent().getSerializableExtra("returnChange");

        // setFilters replaces any filters already on the field, leaving the emoji filter as the
        // only one.
        etTracing.setFilters(new InputFilter[] {new DisableEmojiInputFilter()});
        setDefBackBtn();
        setTitleText("填写运单");

        // Only the exact string "1" selects the return header; any other value, including a
        // missing extra (null), shows the exchange header.
        if ("1".equals(type)) {
            tvText.setText("退货明细");
        } else {
            tvText.setText("换货明细");
        }

        // Without a bean the summary views keep their layout text.
        if (bean != null) {
            tvSererNo.setText(bean.getCustomerServiceId());
            tvGoods.setText(bean.getGoodsName());
            tvNum.setText("x" + bean.getBuyNum());
            tvName.setText(bean.getReceiptName());
            tvPhone.setText(bean.getReceiptTelephone());
            tvAddress.setText(bean.getReceiptAddress());
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

    }

    @Override
    protected void registEvent() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: blank or whitespace-only input is rejected first, then
                // length is measured on the untrimmed text, so 500 characters pass and 501 are
                // rejected, with leading and trailing spaces counted.
                if (TextUtils.isEmpty(etTracing.getText().toString().trim())) {
                    showToast("请填写物流信息");
                }else if(500 < etTracing.getText().toString().length()){
                    showToast("物流信息过长");
                }else {
                    doSubmit();
                }
            }
        });
    }

    /**
     * 填写物流单号
     */

    private void doSubmit() {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderCode", bean.getOrderCode());
        // Sends the text as typed, without trimming.
        jsonObj.addProperty("trackingInfo", etTracing.getText().toString());

        sendNewRequest("https://mall.example/mallservice/updateConsigneeCode", jsonObj, new ResponseCallback() {

            @Override
            public void onRequestFailed( int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(Object respone) {
                // One Intent is reused: its action is changed before the second send, so two
                // separate broadcasts go out before finish closes the screen.
                Intent intent = new Intent();
                intent.setAction("com.huashang.yimi.app.c.refreshMediate");
                localBroadcastManager.sendBroadcast(intent);

                intent.setAction("com.huashang.yimi.app.c.refreshChange");
                localBroadcastManager.sendBroadcast(intent);
                finish();
            }
        });
    }
}
