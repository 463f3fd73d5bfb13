/*
 * Shows one after-sales return or exchange request. initData reads the type and service id from
 * the launching Intent, sets the title and detail heading, and starts queryDetail, which shows a
 * loading indicator and posts the service id. The base class then calls onRequestSuccessful or
 * onRequestFailed, and both dismiss the indicator. On success the first record of the reply fills
 * the bound views; the status text comes from its state, refined by type, orderStatus and
 * effective. The gift, tracking and photo sections are shown or filled only when the reply carries
 * matching data.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.DetailPhotoAdapter;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.view.AfterSaleOrderFreeView;
import com.gartatro.winmall.app.c.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class ReturnChangeDetailActivity extends BaseActivity {
    @Bind(R.id.titlebar_title_textview)
    TextView titlebarTitleTextview;//标题栏
    @Bind(R.id.tv_state)
    TextView tvState;//状态
    @Bind(R.id.tv_serviceId)
    TextView tvServiceId;//服务号
    @Bind(R.id.tv_orderId)
    TextView tvOrderId;//订单号
    @Bind(R.id.tv_applyTime)
    TextView tvApplyTime;//申请时间
    @Bind(R.id.tv_content)
    TextView tvContent;//申请原因
    @Bind(R.id.gv_photo)
    WrapHeightGridView gvPhoto;//照片墙
    @Bind(R.id.iv_good)
    ImageView ivGood;//商品图片
    @Bind(R.id.tv_goodName)
    TextView tvGoodName;//商品名称
    @Bind(R.id.tv_attribute)
    TextView tvAttribute;//规格
    @Bind(R.id.tv_goodPrice)
    TextView tvGoodPrice;//价格
    @Bind(R.id.tv_count)
    TextView tvCount;//购买数量
    @Bind(R.id.tv_time)
    TextView tvTime;//到期时间
    @Bind(R.id.tv_text)
    TextView tvText;//标题标明细
    @Bind(R.id.tv_tracing)
    TextView tvTracing;//物流信息
    @Bind(R.id.tv_name)
    TextView tvName;//姓名
    @Bind(R.id.tv_phone)
    TextView tvPhone;//电话
    @Bind(R.id.tv_address)
    TextView tvAddress;//地址
    @Bind(R.id.ll_tracing)
    LinearLayout llTracing;
    @Bind(R.id.ll_wrapper)
    LinearLayout llWrapper;//单号姓名
    @Bind(R.id.tv_detailed_goodName)
    TextView tvDetailedGoodName;//货物名
    @Bind(R.id.tv_remark)
    TextView tvRemark;//供应方备注
    @Bind(R.id.tv_detailed_goodNum)
    TextView tvDetailedGoodNum;//货物数量
    @Bind(R.id.free_layout)
    RelativeLayout freeLayout;//赠品
    @Bind(R.id.free_panel)
    AfterSaleOrderFreeView freePanel;//赠品列表
    /**
     * Collects picture URLs from the reply; each handled detail reply appends to it before a new
     * adapter is built over it.
     */
    private List<String> listPhoto = new ArrayList<>();
    /**
     * 类型：1-退货，其他-换货
     */
    private String type;
    /**
     * 售后服务单号
     */
    private String customerServiceId;
    private DetailPhotoAdapter detailPhotoAdapter;
    /**
     * Read only when the reply's state is "7", where it picks the status text; values outside the
     * listed ones fall back to the exchange-agreed text.
     */
    private String orderStatus;
    /**
     * Read only when state is "7" and orderStatus is "1" or "4"; "0" gives the shipped text, and
     * any other value, including a missing extra, gives the under-review text.
     */
    private String effective;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_return_change_detail;
    }

    @Override
    public void initData() {
        // Any type other than "1", including a missing extra, is treated as an exchange here and
        // in onRequestSuccessful.
        type = getIntent().getStringExtra("type");
        customerServiceId = getIntent().getStringExtra("customerServiceId");
        orderStatus = getIntent().getStringExtra("orderStatus");
        effective = getIntent().getStringExtra("effective");
        setDefBackBtn();
        if ("1".equals(type)) {
            setTitleText("退货详情");
            tvText.setText("退货明细");
        } else {
            setTitleText("换货详情");
            tvText.setText("换货明细");
        }
        // The service id is shown straight from the Intent, before the reply arrives.
        tvServiceId.setText(customerServiceId);
        queryDetail();
    }

    private void queryDetail() {
        showLoading("正在加载");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("customerServiceId", customerServiceId);
        // Replies are routed by URL, so the success callback must compare against this same string
        // for the result to be handled.
        sendRequest("https://mall.example/mallservice/getMediateResultListById", jsonObj);
    }

    @Override
    protected void onRequestSuccessful(Result result) {
        dismissLoading();
        if ("https://mall.example/mallservice/getMediateResultListById".equals(result.getUrl())) {
            JsonArray jsonArray = result.getResult().getAsJsonArray();
            // Only the first record of the array is used; any further records are ignored.
            JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
            LoadImageFactory.getInstance().displayImage(jsonObject.get("goodsPictureUrl").getAsString(), ivGood, 0, 0, R.drawable.default_goods);
            //判断赠品列表是否有值
            JsonArray presentJsonArray = jsonObject.has("giftList") && jsonObject.get("giftList").isJsonArray() ? jsonObject.get("giftList").getAsJsonArray() : null;
            if (presentJsonArray != null && presentJsonArray.size() != 0) {
                freeLayout.setVisibility(View.VISIBLE);
                List<MyOrderListBean.Body.MyOrderList.PresentGoodBean> childGoods = new ArrayList<MyOrderListBean.Body.MyOrderList.PresentGoodBean>();
                for (int j = 0; j < presentJsonArray.size(); j++) {
                    MyOrderListBean.Body.MyOrderList.PresentGoodBean presentGoodBean = new MyOrderListBean.Body.MyOrderList.PresentGoodBean();
                    JsonObject presentJsonObject = presentJsonArray.get(j).getAsJsonObject();
                    presentGoodBean.setSpecification(presentJsonObject.get("specification").getAsString());
                    presentGoodBean.setGoodsName(presentJsonObject.get("goodsName").getAsString());
                    presentGoodBean.setPresentNum(presentJsonObject.get("presentNum").getAsString());
                    childGoods.add(presentGoodBean);
                }
                freePanel.setChildViews(childGoods);
            } else {
                freeLayout.setVisibility(View.GONE);
            }
            //设置状态
            String state = jsonObject.get("state").getAsString();
            if ("1".equals(state)) {
                tvState.setText("审核中，请等待供应商处理");
            } else if ("2".equals(state)) {
                if ("1".equals(type)) {
                    tvState.setText("供应商同意退货，请等待处理");
                } else {
                    tvState.setText("供应商同意换货，请等待处理");
                }
            } else if ("3".equals(state)) {
                if ("1".equals(type)) {
                    tvState.setText("供应商不同意退货");
                } else {
                    tvState.setText("供应商不同意换货");
                }
            } else if ("4".equals(state)) {
                if ("1".equals(type)) {
                    tvState.setText("您已经取消退货");
                } else {
                    tvState.setText("您已经取消换货");
                }
            } else if ("5".equals(jsonObject.get("state").getAsString())) {
                tvState.setText("确认退货");
            } else if ("6".equals(jsonObject.get("state").getAsString())) {
                tvState.setText("退款成功，请查收");
            } else if ("7".equals(jsonObject.get("state").getAsString())) {
                // Example: orderStatus "4" with effective "0" ends on the shipped text with the
                // status prefix, and with effective "1" on the under-review text, because one of
                // the two nested setText calls always replaces the text set first.
                if ("1".equals(orderStatus) || "4".equals(orderStatus)) {
                    tvState.setText("供应商已发货，请等待收货");
                    if ("0".equals(effective)) {
                        tvState.setText("状态：供应商已发货，请等待收货");
                    }else{
                        tvState.setText("状态：审核中");
                    }
                } else if ("0".equals(orderStatus) || "3".equals(orderStatus)) {
                    tvState.setText("供应商同意换货，请等待处理");
                } else if ("21".equals(orderStatus) || "51".equals(orderStatus)) {
                    tvState.setText("已收货");
                } else if ("2".equals(orderStatus) || "5".equals(orderStatus)) {
                    tvState.setText("已签收");
                } else if ("13".equals(orderStatus)) {
                    tvState.setText("关闭");
                } else {
                    tvState.setText("供应商同意换货，请等待处理");
                }
            } else {
                tvState.setText("");
            }
            //设置订单号
            tvOrderId.setText(jsonObject.get("orderCode").getAsString());
            //设置时间
            String applyTime = jsonObject.get("applyTime").getAsString();
            tvApplyTime.setText(applyTime);
            //设置申请原因
            tvContent.setText(jsonObject.get("reason").getAsString());
            //设置供应商备注
            String auditRemark = jsonObject.has("auditRemark") && !jsonObject.get("auditRemark").isJsonNull() ? jsonObject.get("auditRemark").getAsString() : null;
            tvRemark.setText(TextUtils.isEmpty(auditRemark) ? "" : auditRemark);
            //商品名称内容部分
            tvGoodName.setText(jsonObject.get("goodsName").getAsString());
            tvAttribute.setText("规格：" + jsonObject.get("specification").getAsString());
            tvGoodPrice.setText("￥" + StringUtils.formatMoney(jsonObject.get("money").getAsString()));
            tvCount.setText("x" + jsonObject.get("buyNum").getAsString());
            // Example: minDate "7" and maxDate "15" produce "到期时间：7-15天内".
            tvTime.setText("到期时间：" + jsonObject.get("minDate").getAsString() + "-" + jsonObject.get("maxDate").getAsString() + "天内");
            //明细部分
            tvDetailedGoodName.setText(jsonObject.get("goodsName").getAsString());
            tvDetailedGoodNum.setText("x" + jsonObject.get("buyNum").getAsString());
            //单号姓名部分
            String trackingInfo = jsonObject.has("trackingInfo") && !jsonObject.get("trackingInfo").isJsonNull() ? jsonObject.get("trackingInfo").getAsString() : null;
            // The receiver and tracking block appears only for states "2", "5" or "6" with a
            // non-empty trackingInfo; in every other case it is hidden, even if the receiver
            // fields exist.
            if (("2".equals(state) || "5".equals(state) || "6".equals(state)) && !TextUtils.isEmpty(trackingInfo)) {
                llWrapper.setVisibility(View.VISIBLE);
                tvName.setText(jsonObject.get("receiptName").getAsString());
                tvPhone.setText(jsonObject.get("receiptTelephone").getAsString());
                tvAddress.setText(jsonObject.get("receiptAddress").getAsString());
                tvTracing.setText(trackingInfo);
            } else {
                llWrapper.setVisibility(View.GONE);
            }
            // Each entry of pictureList must be an object with a pictureUrl string; the URLs are
            // appended to listPhoto in reply order.
            JsonArray pictureList = jsonObject.get("pictureList").getAsJsonArray();
            for (int i = 0; i < pictureList.size(); i++) {
                String photoUrl = pictureList.get(i).getAsJsonObject().get("pictureUrl").getAsString();
                listPhoto.add(photoUrl);

            }
            detailPhotoAdapter = new DetailPhotoAdapter(this, listPhoto);
            gvPhoto.setAdapter(detailPhotoAdapter);

        }
    }

    @Override
    protected void onRequestFailed(Result result) {
        // Hides the loading indicator before the base class handles the failure.
        dismissLoading();
        super.onRequestFailed(result);
        if ("https://mall.example/mallservice/getMediateResultListById".equals(result.getUrl())) {

        }
    }
}
