/*
 * Shows shipment tracking for one order item. initData reads the orderGoodsId extra and posts it
 * to the order service, and the first entry of the reply's body supplies the carrier name,
 * tracking number and carrier code. A background thread passes the code and number to
 * KdniaoTrackQueryAPI and hands the returned JSON string to the handler in a Bundle under "value".
 * The handler parses the Traces array, reverses it and shows it in the list, or shows txtNoData
 * when no entry was parsed.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.JsonUtil;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.LogisticsAdapter;
import com.gartatro.winmall.app.c.bean.ExpressageInfo;
import com.gartatro.winmall.app.c.bean.MyLogisticsBean;
import com.gartatro.winmall.app.c.util.KdniaoTrackQueryAPI;
import com.gartatro.winmall.app.yihui.adapter.MessListAdapter;
import com.gartatro.winmall.app.yihui.bean.MessContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看物流
 *
 */

public class LogisticsActivity extends BaseActivity {
    @Bind(R.id.txt_no_data)
    TextView txtNoData;
    @Bind(R.id.list_view)
    ListView listView;
    private LogisticsAdapter logisticsAdapter;
    private List<ExpressageInfo.TracesBean> list = new ArrayList<>();
    @Bind(R.id.compname)
    TextView compname;
    @Bind(R.id.transportId)
    TextView transportId;
    /**
     * Read from the launching Intent in initData and sent as the only field of the logistics
     * request.
     */
    private String orderGoodsId;
    @Bind(R.id.empty)
    LinearLayout empty;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initData() {
        setTitleText("查看物流");
        setDefBackBtn();
        // Must be set before queryLogistics runs, because that method reads this field to build
        // the request body.
        orderGoodsId = getIntent().getStringExtra("orderGoodsId");
        queryLogistics();
    }

    private void queryLogistics() {
        showLoading();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderGoodsId", orderGoodsId);
        sendNewRequest("https://shop.example/winmallservice/customerOrder/orderLogisticsInfo",
                jsonObj, new ResponseCallback<String>() {
                    @Override
                    public void onRequestFailed(int errorCode, String msg) {
                        dismissLoading();
                        // A failure with error code 250 dismisses the loading view silently; any
                        // other code also shows the server's message as a toast.
                        if (errorCode!=250){
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onRequestSuccessful(String respone) {
                        Log.d("abc", respone);
                        dismissLoading();
                        MyLogisticsBean logisticsBean = JsonUtil.json2Entity(respone, MyLogisticsBean.class);
                        // An empty body means there is no shipment record: both header fields show
                        // the placeholder text, txtNoData is shown, and the tracking query is
                        // never started.
                        if (logisticsBean.getBody().size() == 0) {
                            compname.setText("暂无信息");
                            transportId.setText("暂无信息");
                            txtNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Only the first body entry is used; compname and transportId are
                        // displayed, while transportCom is needed only as the carrier code for the
                        // tracking query.
                        final String com = logisticsBean.getBody().get(0).getCompname();
                        final String no = logisticsBean.getBody().get(0).getTransportId();
                        final String code = logisticsBean.getBody().get(0).getTransportCom();
                        Log.d("abc", com + "...." + no);
                        // The tracking query starts when either the name or the number is
                        // non-empty; if both are empty, no view is changed after the loading view
                        // is dismissed.
                        if (!TextUtils.isEmpty(com) || !TextUtils.isEmpty(no)) {
                            empty.setVisibility(View.GONE);
                            compname.setText(com);
                            transportId.setText(no);
                            // getOrderTracesByJson returns its result synchronously, so it runs on
                            // a new thread, and views are touched only through the handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    KdniaoTrackQueryAPI api = new KdniaoTrackQueryAPI();
                                    try {
                                        String info = api.getOrderTracesByJson(code, no);
                                        // The result travels in a Bundle under the key "value",
                                        // which handleMessage reads back.
                                        Message msg = new Message();
                                        Bundle data = new Bundle();
                                        data.putString("value", info);
                                        msg.setData(data);
                                        handler.sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // post runs this block on the handler's thread, so the
                                        // visibility change happens on the UI thread even though
                                        // the exception was caught on the worker.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                txtNoData.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }

                                }
                            }).start();
                        }
                    }
                });
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed on the main
     * thread, so both sendMessage and post deliver to the UI thread. handleMessage expects a
     * string under "value".
     */
    Handler handler = new Handler() {
        // This list shadows the activity's own list field. It is cleared on each message, so a
        // second message replaces the trace entries rather than adding to them.
        private List<MessContent.TracesBean> list = new ArrayList<>();

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            list.clear();
            String val = msg.getData().getString("value");
            // Every space is removed before parsing, including spaces inside station text.
            val = val.replace(" ", "");
            JSONArray jsonArray = null;
            try {
                JSONObject object = new JSONObject(val);
                // Each Traces entry must have AcceptStation and AcceptTime values. A missing key
                // or malformed JSON throws JSONException, which stops the loop but keeps the
                // entries already added.
                jsonArray = (JSONArray) object.get("Traces");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MessContent.TracesBean bean = new MessContent.TracesBean();
                    JSONObject object1 = (JSONObject) jsonArray.get(i);
                    bean.setAcceptStation((String) object1.get("AcceptStation"));
                    bean.setAcceptTime((String) object1.get("AcceptTime"));
                    list.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (list.size()>0){
                // The trace order is flipped before display, so entries A, B, C in the reply show
                // as C, B, A. A new adapter is built for each message.
                Collections.reverse(list);
                MessListAdapter adapter = new MessListAdapter(LogisticsActivity.this, list);
                listView.setAdapter(adapter);
                txtNoData.setVisibility(View.GONE);
            }else {
                txtNoData.setVisibility(View.VISIBLE);
            }
        }
    };
}
