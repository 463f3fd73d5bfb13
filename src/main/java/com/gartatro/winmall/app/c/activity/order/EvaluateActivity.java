/*
 * Lets the user rate an order and sends the rating to the server. initData reads the order from
 * the intent, drops goods whose refund or return is in progress, and hands the rest to
 * EvaluateAdapter, which keeps each item's text and score in its static maps. Clicks on the nine
 * rating rows set three order-wide grades (ms, wl, td) to "1", "2" or "3" and restyle that group.
 * A click on publish runs doPublish, which checks everything, builds a JSON body and sends it.
 * After a successful reply the activity sends refresh broadcasts chosen by FROM and closes.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.EvaluateAdapter;
import com.gartatro.winmall.app.c.bean.NewOrderBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.view.WrapHeightListView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity {

    /**
     * Each rating group has a label (tv_*), an icon (tv_*Image) and a clickable row (rl_*). These
     * fields are public because the binder assigns them directly.
     */
    @Bind(R.id.lv_evaluate)
    public WrapHeightListView lv_evaluate;

    @Bind(R.id.tv_ms_good)
    public TextView tv_ms_good;
    @Bind(R.id.tv_ms_goodImage)
    public ImageView tv_ms_goodImage;
    @Bind(R.id.rl_ms_good)
    public RelativeLayout rl_ms_good;

    @Bind(R.id.tv_ms_mid)
    public TextView tv_ms_mid;
    @Bind(R.id.tv_ms_midImage)
    public ImageView tv_ms_midImage;
    @Bind(R.id.rl_ms_mid)
    public RelativeLayout rl_ms_mid;

    @Bind(R.id.tv_ms_bad)
    public TextView tv_ms_bad;
    @Bind(R.id.tv_ms_badImage)
    public ImageView tv_ms_badImage;
    @Bind(R.id.rl_ms_bad)
    public RelativeLayout rl_ms_bad;


    @Bind(R.id.tv_wl_good)
    public TextView tv_wl_good;
    @Bind(R.id.tv_wl_goodImage)
    public ImageView tv_wl_goodImage;
    @Bind(R.id.rl_wl_good)
    public RelativeLayout rl_wl_good;

    @Bind(R.id.tv_wl_mid)
    public TextView tv_wl_mid;
    @Bind(R.id.tv_wl_midImage)
    public ImageView tv_wl_midImage;
    @Bind(R.id.rl_wl_mid)
    public RelativeLayout rl_wl_mid;

    @Bind(R.id.tv_wl_bad)
    public TextView tv_wl_bad;
    @Bind(R.id.tv_wl_badImage)
    public ImageView tv_wl_badImage;
    @Bind(R.id.rl_wl_bad)
    public RelativeLayout rl_wl_bad;

    @Bind(R.id.tv_td_good)
    public TextView tv_td_good;
    @Bind(R.id.tv_td_goodImage)
    public ImageView tv_td_goodImage;
    @Bind(R.id.rl_td_good)
    public RelativeLayout rl_td_good;

    @Bind(R.id.tv_td_mid)
    public TextView tv_td_mid;
    @Bind(R.id.tv_td_midImage)
    public ImageView tv_td_midImage;
    @Bind(R.id.rl_td_mid)
    public RelativeLayout rl_td_mid;

    @Bind(R.id.tv_td_bad)
    public TextView tv_td_bad;
    @Bind(R.id.tv_td_badImage)
    public ImageView tv_td_badImage;
    @Bind(R.id.rl_td_bad)
    public RelativeLayout rl_td_bad;

    @Bind(R.id.tv_publish)
    public TextView tv_publish;

    private EvaluateAdapter adapter;
    /**
     * initData replaces mob with the order from the intent; the empty bean here exists only until
     * then.
     */
    private NewOrderBean mob = new NewOrderBean();
    /**
     * list_gb holds every item of the order, and real_list_gb holds only the rateable ones. In
     * doPublish, position i in real_list_gb is the key into EvaluateAdapter's maps, so the adapter
     * rows and this list must keep the same order.
     */
    private List<NewOrderBean.GoodBean> list_gb = new ArrayList<>();
    private List<NewOrderBean.GoodBean> real_list_gb = new ArrayList<>();

    /**
     * An empty string means nothing has been chosen yet, and doPublish refuses to send while any
     * of the three is empty. The clicks set "1", "2" or "3" for the good, mid and bad rows.
     */
    private String ms = "";
    private String wl = "";
    private String td = "";

    private LocalBroadcastManager localBroadcastManager;


    /*判断组合评价中的评价项不为空,如果有空值的弹出提示不能为空*/
    private boolean isContainsNull = true;

    /*判断部分评价项超过500字上限,如果有超过上限的弹出提示评价过长*/
    private boolean isContainsLong = false;


    /*判断跳转商品评价界面的标识，如果是ORDER_LIST代表点击列表栏目下的商品评价，重新请求数据列表
    * 如果是ORDER_DETAILS代表点击详情栏目下的商品评价，重新请求数据列表和详情*/
    private String FROM = "ORDER_DETAILS";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_evaluate;
    }

    /**
     * Sets the adapter on lv_evaluate, so it needs the views already bound.
     */
    @Override
    public void initData() {
        setTitleText("评价");
        setDefBackBtn();

        // FROM keeps its default "ORDER_DETAILS" unless the intent carries a FROM extra.
        if ((getIntent() != null) && (getIntent().getExtras().containsKey("FROM"))) {
            FROM = getIntent().getExtras().getString("FROM");
        }

        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The intent must carry a serializable NewOrderBean under "order", because getGoodsList is
        // called on it directly.
        mob = (NewOrderBean) getIntent().getSerializableExtra("order");
        list_gb = mob.getGoodsList();

        /*排除正在退款或退货的商品*/
        if ((list_gb != null) && (list_gb.size() > 0)) {
            // Worked cases: mediateType "1" with mediateStatus "5" is skipped, and type "2" with
            // status "7" is skipped. Type "2" with status "5" is kept, because for type "2" only
            // statuses "2" and "7" exclude an item. Type "1" with status "3" is also kept.
            for (int i = 0; i < list_gb.size(); i++) {
                NewOrderBean.GoodBean bean = list_gb.get(i);
                if (("1".equals(bean.getMediateType()) && ("2".equals(bean.getMediateStatus()) || "5".equals(bean.getMediateStatus())))
                        || (bean.getMediateType() != null) && ("2".equals(bean.getMediateType()) && ("2".equals(bean.getMediateStatus()) || "7".equals(bean.getMediateStatus())))) {
                    //即退款和退货的正在申请,
                } else {
                    // Kept items are added in their original order, so adapter row i and
                    // real_list_gb index i refer to the same item.
                    real_list_gb.add(bean);
                }
            }
        }
        // The adapter gets real_list_gb rather than list_gb, so the list shows only the rateable
        // goods.
        adapter = new EvaluateAdapter(this, real_list_gb);
        lv_evaluate.setAdapter(adapter);
    }

    @OnClick({R.id.rl_ms_good, R.id.rl_ms_mid, R.id.rl_ms_bad,
            R.id.rl_wl_good, R.id.rl_wl_mid, R.id.rl_wl_bad,
            R.id.rl_td_good, R.id.rl_td_mid, R.id.rl_td_bad, R.id.tv_publish})
    void viewsClicked(View view) {
        // A click that ClickUtil judges a fast repeat returns here, so it changes no grade and
        // cannot reach doPublish.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Each group of three cases acts as a single choice. The clicked row's label takes the
        // btn_normal color and its icon switches to the *_1 drawable, the other two labels turn
        // gray, and the group's grade is overwritten, so only the last click in a group counts.
        switch (view.getId()) {
            case R.id.rl_ms_good:
                tv_ms_good.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_ms_mid.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_ms_bad.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_ms_goodImage.setImageResource(R.drawable.good_1);
                tv_ms_midImage.setImageResource(R.drawable.good_0);
                tv_ms_badImage.setImageResource(R.drawable.bad_0);
                // Example: tapping rl_ms_good and then rl_ms_bad leaves ms as "3".
                ms = "1";
                break;
            case R.id.rl_ms_mid:
                tv_ms_good.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_ms_mid.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_ms_bad.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_ms_goodImage.setImageResource(R.drawable.good_0);
                tv_ms_midImage.setImageResource(R.drawable.mid_1);
                tv_ms_badImage.setImageResource(R.drawable.bad_0);
                ms = "2";
                break;
            case R.id.rl_ms_bad:
                tv_ms_good.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_ms_mid.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_ms_bad.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_ms_goodImage.setImageResource(R.drawable.good_0);
                tv_ms_midImage.setImageResource(R.drawable.good_0);
                tv_ms_badImage.setImageResource(R.drawable.bad_1);
                ms = "3";
                break;

            case R.id.rl_wl_good:
                tv_wl_good.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_wl_mid.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_wl_bad.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_wl_goodImage.setImageResource(R.drawable.good_1);
                tv_wl_midImage.setImageResource(R.drawable.good_0);
                tv_wl_badImage.setImageResource(R.drawable.bad_0);
                wl = "1";
                break;
            case R.id.rl_wl_mid:
                tv_wl_good.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_wl_mid.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_wl_bad.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_wl_goodImage.setImageResource(R.drawable.good_0);
                tv_wl_midImage.setImageResource(R.drawable.mid_1);
                tv_wl_badImage.setImageResource(R.drawable.bad_0);
                wl = "2";
                break;
            case R.id.rl_wl_bad:
                tv_wl_good.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_wl_mid.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_wl_bad.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_wl_goodImage.setImageResource(R.drawable.good_0);
                tv_wl_midImage.setImageResource(R.drawable.good_0);
                tv_wl_badImage.setImageResource(R.drawable.bad_1);
                wl = "3";
                break;

            case R.id.rl_td_good:
                tv_td_good.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_td_mid.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_td_bad.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_td_goodImage.setImageResource(R.drawable.good_1);
                tv_td_midImage.setImageResource(R.drawable.good_0);
                tv_td_badImage.setImageResource(R.drawable.bad_0);
                td = "1";
                break;
            case R.id.rl_td_mid:
                tv_td_good.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_td_mid.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_td_bad.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_td_goodImage.setImageResource(R.drawable.good_0);
                tv_td_midImage.setImageResource(R.drawable.mid_1);
                tv_td_badImage.setImageResource(R.drawable.bad_0);
                td = "2";
                break;
            case R.id.rl_td_bad:
                tv_td_good.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_td_mid.setTextColor(getResources().getColor(R.color.common_text_gray_color));
                tv_td_bad.setTextColor(getResources().getColor(R.color.btn_normal));
                tv_td_goodImage.setImageResource(R.drawable.good_0);
                tv_td_midImage.setImageResource(R.drawable.good_0);
                tv_td_badImage.setImageResource(R.drawable.bad_1);
                td = "3";
                break;
            case R.id.tv_publish:
                doPublish();
                break;
        }
    }

    //ms,wl,td 商品,物流,态度


    private void doPublish() {
        /*判断组合评价中的评价项*/
        for (int i = 0; i < real_list_gb.size(); i++) {
            // For each rateable item i, this checks the three order grades and item i's text and
            // score in the adapter's static maps; the first empty value sets the flag and stops
            // the loop. With ms="1", wl="2" and td="", it fails at i=0 whatever the item text is.
            // If there are no rateable items, the loop never runs and the flag keeps its last
            // value, which is true on the first call.
            if (TextUtils.isEmpty(ms.trim()) || TextUtils.isEmpty(wl.trim()) || TextUtils.isEmpty(td.trim()) || TextUtils.isEmpty(EvaluateAdapter.hashMapEvaluate.get(i).trim()) || TextUtils.isEmpty(EvaluateAdapter.hashMapScore.get(i).trim())) {
                isContainsNull = true;
                break;
            } else {
                isContainsNull = false;
            }
        }

        /*判断部分评价项超过500字上限*/
        for (int i = 0; i < real_list_gb.size(); i++) {
            // Length is counted in Java chars, so 500 passes and 501 trips the flag. This loop
            // runs even after the empty check has failed, but its flag is only read when
            // isContainsNull is false.
            if (500 < EvaluateAdapter.hashMapEvaluate.get(i).length()) {
                isContainsLong = true;
                break;
            } else {
                isContainsLong = false;
            }
        }

        // The empty check wins over the length check: an order with an empty score and a 501-char
        // text shows only the "cannot be empty" toast.
        if (isContainsNull) {
            Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (isContainsLong) {

                Toast.makeText(this, "评价过长", Toast.LENGTH_SHORT).show();
            } else {
                JsonObject jsonObj = new JsonObject();
                JsonArray jsonAry = new JsonArray();
                // Each entry pairs the item's goods id and price id with the text and score stored
                // under the same index in the adapter's maps.
                for (int index = 0; index < real_list_gb.size(); index++) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("productId", real_list_gb.get(index).getGoodsId());
                    jo.addProperty("productLatitudeId", real_list_gb.get(index).getProduct_price_id());
                    jo.addProperty("content", EvaluateAdapter.hashMapEvaluate.get(index));
                    jo.addProperty("productGrade", EvaluateAdapter.hashMapScore.get(index));
                    jsonAry.add(jo);
                }
                jsonObj.add("productList", jsonAry);
                // The top level carries the user id from the UserInfo singleton, the order id from
                // mob, and the three grades ms, wl and td under descGrade, logisticsGrade and
                // serviceGrade.
                jsonObj.addProperty("userid", UserInfo.getInstance().getUserId());
                jsonObj.addProperty("orderId", mob.getOrderId());
                jsonObj.addProperty("descGrade", ms);
                jsonObj.addProperty("logisticsGrade", wl);
                jsonObj.addProperty("serviceGrade", td);
                // onRequestSuccessful and onRequestFailed recognise the reply by this same URL
                // string, so all three literals must stay identical.
                sendRequest("https://mall.shop.example/winmallservice/productComment", jsonObj);
            }

        }
    }

    @Override
    protected void onRequestSuccessful(Result r) {
        // Only replies whose URL equals the comment endpoint are handled here.
        if ("https://mall.shop.example/winmallservice/productComment".equals(r.getUrl())) {
            JsonObject jsonObject = r.getResult().getAsJsonObject();
            // On any code other than SUCCESS this method does nothing, so the screen stays open
            // with the user's choices intact.
            if (RequestStates.ResultCode.SUCCESS == r.getrCode()) {
                // The message shown is the server's "flag" field, read as a string.
                showToast(jsonObject.get("flag").getAsString());
                /*点击列表栏目下的商品评价，自动刷新列表*/
                if (FROM.equals("ORDER_LIST")) {
                    updateOrderList();
                }
                /*点击详情栏目下的商品评价，自动刷新列表和详情*/
                else if (FROM.equals("ORDER_DETAILS")) {
                    updateOrderList();
                    updateDetails();
                }
                // finish runs for every FROM value once the request succeeded; the refresh
                // broadcasts, if any, are sent before it.
                finish();
            }
        }
    }

    @Override
    protected void onRequestFailed(Result r) {
        // The base class's failure handling runs first; nothing extra is done for the comment URL.
        super.onRequestFailed(r);
        if ("https://mall.shop.example/winmallservice/productComment".equals(r.getUrl())) {
            ;
        }
    }

    /**
     * Sends the list-refresh action through the app-local broadcast manager, so only receivers
     * registered with that manager in this process get it.
     */
    private void updateOrderList() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshList");
        this.localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Sends the detail-refresh action the same way. It is used only when FROM is "ORDER_DETAILS",
     * always after updateOrderList.
     */
    private void updateDetails() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshDetail");
        this.localBroadcastManager.sendBroadcast(intent);
    }

}
