/*
 * Collects shipping details for one order and posts them to the onekeySendGoods endpoint. start
 * puts the order id into the Intent extra "orderId", and initData reads it back before wiring the
 * screen. initData loads two string arrays into parallel lists and shows the names in an
 * OptionsPickerView. A pick stores the code and name found at the same index and puts the name
 * into tvName. Tapping tvOk runs checkNull, and only when that passes does it show loading and
 * call requestInfo, whose success closes the activity.
 */
package com.gartatro.winmall.app.yihui.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;

public class PostGoodActivity extends BaseActivity{
    @Bind(R.id.ll_post)
    LinearLayout llPost;
    @Bind(R.id.et_tracing)
    EditText etTracing;
    @Bind(R.id.ed_des)
    EditText edDes;
    @Bind(R.id.tv_ok)
    TextView tvOk;


    @Bind(R.id.tv_server_no)
    TextView tvName;

    /**
     * Code and name of the chosen carrier; both stay empty until the picker fires, and requestInfo
     * sends them as they are.
     */
    String theDHLNo = "";
    String theDHLName = "";


    /**
     * Parallel lists: the index picked in nameList is also used to read noList, so the two arrays
     * must keep the same order and noList must be at least as long.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> noList = new ArrayList<>();

    PostGoodActivity context;

    String orderId = "";



    public static void start(Context context,String orderId) {
        Intent intent = new Intent(context, PostGoodActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_post_good;
    }

    @Override
    public void initData() {
        context = this;

        orderId = getIntent().getStringExtra("orderId");

        setDefBackBtn();
        setTitleText("发货详情");
        nameList.addAll(Arrays.asList(getResources().getStringArray(R.array.post_name)));
        noList.addAll(Arrays.asList(getResources().getStringArray(R.array.post_no)));

        final OptionsPickerView<String> optionsPickerView = new OptionsPickerView<>(context);
        optionsPickerView.setTitle("请选择快递公司");
        optionsPickerView.setPicker(nameList);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Only the first picker column is used, because the picker was given a single
                // list.
                theDHLNo = noList.get(options1);
                theDHLName = nameList.get(options1);

                // After this the label no longer equals the prompt text, which is how checkNull
                // tells that a carrier was chosen.
                tvName.setText(""+nameList.get(options1));

            }
        });


        llPost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                optionsPickerView.show();

            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown only after validation passes, so a rejected tap leaves no
                // spinner to dismiss.
                if(checkNull()) {
                    showLoading();
                    requestInfo();
                }
            }
        });
    }


    /**
     * Returns false and shows one toast for the first problem it finds: first a carrier not yet
     * picked, found by comparing tvName with the prompt text, then an empty tracking number.
     * Whitespace is not trimmed, so a tracking number of " " passes.
     */
    private boolean checkNull() {
        String stNo = etTracing.getText().toString();
        String stName = tvName.getText().toString();

        if("请选择快递公司".equals(stName)){
            showToast("请选择快递公司");
            return false;
        }else if (TextUtils.isEmpty(stNo)) {
            showToast("快递单号不能为空");
            return false;
        }
        return true;
    }


    private void requestInfo() {
        String url = "http://api.example/winmallservice/tOrder/onekeySendGoods";

        JsonObject jsonObj = new JsonObject();

        jsonObj.addProperty("orderId", orderId);
        // The ""+ concatenation turns the field content into a String before it is added to the
        // JSON body.
        jsonObj.addProperty("transportNo", ""+etTracing.getText().toString());
        jsonObj.addProperty("transportCom", theDHLNo);
        jsonObj.addProperty("comName", theDHLName);
        jsonObj.addProperty("shopremark", ""+edDes.getText().toString());


        sendNewRequest(url, jsonObj, new ResponseCallback<Object>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(Object gson) {
                dismissLoading();
                // Closing the screen on success returns the user to whatever started it.
                finish();
            }

            @Override
            protected void onRequestFinally() {
                super.onRequestFinally();
                dismissLoading();
            }
        });
    }
}
