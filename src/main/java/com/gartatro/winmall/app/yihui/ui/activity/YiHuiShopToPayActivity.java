/*
 * Runs a pay-at-store screen where the user enters an amount and may offset part of it with
 * points. initData reads the payId and storeId extras and fetches the product detail and the
 * user's point balance. The first platformProp entry supplies xMoney, the points-per-amount
 * multiplier, and the balance supplies myIntegral. The text watchers keep canUsefen at the smaller
 * of myIntegral and amount × xMoney and clear any points entry above it. On confirm,
 * prepareSubmitOrder builds the order bean, which is serialized with the user's token and passed
 * in a WeChat mini program path launched through ShareSDK, after a sticky WxMiniIsStartMsg is
 * posted.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.GoodsDetailBean;
import com.gartatro.winmall.app.c.bean.SubmitOrderRequestBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.yihui.bean.WxMiniIsStartMsg;
import com.gartatro.winmall.app.yihui.bean.XMoneyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YiHuiShopToPayActivity extends BaseActivity {

    @Bind(R.id.ed_money)
    EditText edMoney;    //输入消费金额的
    @Bind(R.id.iv_moneyX)
    ImageView ivMoneyX;  //清空输入金额的
    @Bind(R.id.cb_used)
    CheckBox cbUsed;     //是否使用分数抵扣
    @Bind(R.id.tv_used)
    TextView tvUsed;     //是否使用禁用文字描述
    @Bind(R.id.ll_use_score)
    LinearLayout llUseScore;
    @Bind(R.id.ed_score)
    EditText edScore;
    @Bind(R.id.iv_scoreX)
    ImageView ivScoreX;
    @Bind(R.id.ll_score_state)
    LinearLayout llScoreState;
    @Bind(R.id.btn_ok)
    TextView btnOk;
    @Bind(R.id.tv_give)
    TextView tvGive;
    @Bind(R.id.tv_mine_fen)
    TextView tvMineFen;    //我的积分
    @Bind(R.id.tv_fen_money)
    TextView tvFenMoney;   //积分抵扣一共多少钱
    @Bind(R.id.tv_end_money)
    TextView tvEndMoney;
    @Bind(R.id.tv_max_use_fen)
    TextView maxFen;   //本次最多使用积分个数

    /**
     * Set to this in initData and used as the Context for the request callback and color lookups.
     */
    YiHuiShopToPayActivity context;

    /**
     * Stays null until getGoodInfo succeeds; the confirm click checks it because
     * prepareSubmitOrder and getGoodList dereference it.
     */
    public GoodsDetailBean currentDetailBean;


    /**
     * These defaults are overwritten in initData by the intent extras, which are null when start
     * was called without them.
     */
    String currentGoodsId = "1003";   //商品ID
    String shopId = "1";   //商家ID
    String tvTotalPrice = "10";//商品总价
    private String payType = "0";
    private String receiptName = "测试用户";
    private String telephone = "13800000000";
    /**
     * The "-1" and "0" values below are passed unchanged into the order bean; the discount strings
     * go through Double.parseDouble, so they must stay numeric text.
     */
    private String receiptId = "-1"; //收货地址ID
    private String pickId = "";      //自提ID
    private String actIdParams = "-1";   //营销活动Id
    private String actInfoIdParams = "-1";  //营销活动详情ID
    private String actTypeParams = "-1";  //营销活动类型
    private String actDisPri = "0";  //营销活动优惠金额
    private String couponIdParams = "-1"; //个人优惠券ID
    private String couponInfoIdParams = "-1"; //个人优惠券详情ID
    private String couponDisPri = "0"; //个人优惠券优惠金额
    private String isNowBuy = "1"; //是否用于立即购买
    private String platCouponId = "-1"; //平台优惠券ID
    private String platCouponInfoId = "-1"; //平台优惠券详情ID
    private String platCouponDisPri = "0"; //平台优惠券优惠金额
    private String quickTransportTime = "-1"; //即时配送时间
    private double quickTransportPri = 0; //即时配送费用
    private double serviceEexpenses = 0; //服务费
    /**
     * Points allowed per unit of amount, taken from the product's platformProp; 0 hides the points
     * row.
     */
    double xMoney = 0;
    /**
     * User's point balance; it stays 0 until getUserInfo succeeds, which caps canUsefen at 0 until
     * then.
     */
    double myIntegral = 0;
    private List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList = null;
    String myExchangeIntegral = "0";
    private ComfirmOdersBean.AffirmCustomerOrderList.UserInfo userInfo = null;
    private double myPv = 0;
    /**
     * Upper bound for the points entry, recomputed on every amount change.
     */
    double canUsefen = 0;
    /**
     * Points actually applied, computed only inside prepareSubmitOrder.
     */
    double usefenPay = 0;

    /**
     * No extras are set, so initData finds an empty goods id and sends neither request.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, YiHuiShopToPayActivity.class);
        context.startActivity(starter);
    }


    /**
     * storeId is absent here, so shopId and the order's sellId end up null.
     */
    public static void start(Context context, String payId) {
        Intent starter = new Intent(context, YiHuiShopToPayActivity.class);
        starter.putExtra("payId", payId);
        context.startActivity(starter);
    }

    public static void start(Context context, String payId, String storeId) {
        Intent starter = new Intent(context, YiHuiShopToPayActivity.class);
        starter.putExtra("payId", payId);
        starter.putExtra("storeId", storeId);
        context.startActivity(starter);

    }


    @Override
    public int getLayoutResId() {
        return R.layout.act_shop_to_pay;
    }

    /**
     * initListener runs before the requests so the watchers exist when the responses arrive; both
     * requests depend on a non-empty payId.
     */
    @Override
    public void initData() {
        context = this;
        setDefBackBtn();
        setTitleText("买单");
        initListener();
        //得到商品ID，商铺ID
        currentGoodsId = this.getIntent().getStringExtra("payId");
        shopId = this.getIntent().getStringExtra("storeId");
        if (!TextUtils.isEmpty(currentGoodsId)) {
            getGoodInfo();
            getUserInfo();
        }

    }

    /**
     * 获取商品详情
     */
    private void getGoodInfo() {
        // On success, parses the product's platformProp string as a JSON array of XMoneyBean; the
        // text must be an array, or getAsJsonArray throws. Only the first element is read: a value
        // of "2" gives xMoney 2.0 and shows the points row.
        sendNewRequest("https://mall.example/mallservice/getProductInfoById", RequestConst.getGoodsDetail(currentGoodsId),
                new ResponseCallback<GoodsDetailBean>(context) {
                    @Override
                    public void onRequestSuccessful(GoodsDetailBean response) {
                        currentDetailBean = response;

                        String jsonStr = currentDetailBean.platformProp;
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonArray jsonElements = parser.parse(jsonStr).getAsJsonArray();
                        ArrayList<XMoneyBean> platformBeans = new ArrayList<>();
                        for (JsonElement element : jsonElements) {
                            XMoneyBean bean = gson.fromJson(element, XMoneyBean.class);
                            platformBeans.add(bean);
                        }
                        // An empty array leaves xMoney at its previous value, which is 0 on first
                        // load.
                        if (platformBeans.size() >= 1) {
                            String momStr = platformBeans.get(0).getVal();
                            if (!TextUtils.isEmpty(momStr)) {
                                xMoney = Double.parseDouble(momStr);
                            } else {
                                xMoney = 0;
                            }

                        }
                        if (xMoney == 0) {
                            // INVISIBLE hides the row but keeps its layout space.
                            llUseScore.setVisibility(View.INVISIBLE);
                        } else {
                            llUseScore.setVisibility(View.VISIBLE);
                        }
                    }

                    // Failure is ignored, so currentDetailBean stays null and confirm shows the
                    // not-available toast.
                    @Override
                    public void onRequestFailed(int failedCode, String failedMsg) {
                    }
                });
    }

    private void initListener() {
        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String body = s.toString();
                if (body.length() > 0) {
                    ivMoneyX.setVisibility(View.VISIBLE);
                    // A lone "." counts as 0; text such as "1." parses normally as 1.0.
                    double theMoney = ".".equals(body) ? 0 : Double.parseDouble(body);
                    Log.e("myIntegral", "输入金额之后我的积分为" + myIntegral + "     此时   原先设计的  theMoney*xMoney ==" + theMoney * xMoney);
                    if (myIntegral > theMoney * xMoney) {
                        canUsefen = theMoney * xMoney;
                    } else {
                        canUsefen = myIntegral;
                    }
                    String scoreStr = edScore.getText().toString();
                    // A points entry above the new cap is cleared; that re-triggers the points
                    // watcher with empty text, which hides its clear icon.
                    if (scoreStr.length() > 0 && !".".equals(scoreStr) && Double.parseDouble(scoreStr) > canUsefen) {
                        edScore.setText("");
                    }
                    //不点击的时候就是显示支付多少分钱
                    if (!cbUsed.isChecked()) {
                        tvGive.setText(body + "分");
                        maxFen.setText(canUsefen + "分");
                    } else {
                        tvGive.setText(canUsefen + "分");
                    }
                } else {
                    ivMoneyX.setVisibility(View.INVISIBLE);
                    tvGive.setText("0分");
                }
            }
        });
        edScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String body = s.toString();
                if (body.length() > 0) {
                    ivScoreX.setVisibility(View.VISIBLE);
                    double edFen = ".".equals(body) ? 0 : Double.parseDouble(body);
                    if (edFen > canUsefen) {
                        edScore.setText("");
                        showToast("输入的积分不能大于本次最多使用积分");
                    } else {
                        tvFenMoney.setText(edFen + "元");
                    }
                } else {
                    ivScoreX.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_moneyX, R.id.cb_used, R.id.iv_scoreX, R.id.btn_ok, R.id.titlebar_back_mybtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_moneyX:
                edMoney.setText("");
                break;
            case R.id.cb_used:
                // A CheckBox has already toggled when its click listener runs, so isChecked gives
                // the new state.
                setDataChecked(cbUsed.isChecked());

                break;
            case R.id.iv_scoreX:
                edScore.setText("");
                break;
            case R.id.btn_ok:
                // Submitting needs a loaded product and a non-empty amount; otherwise only a toast
                // is shown.
                if (currentDetailBean != null && !TextUtils.isEmpty(edMoney.getText().toString())) {
                    toWxMiniPay();
                } else {
                    showToast("暂未开通买单");
                }

                break;
            case R.id.titlebar_back_mybtn:
                this.finish();
                break;
        }
    }

    //点击的时候
    private void setDataChecked(boolean isChecked) {
        if (isChecked) {
            tvGive.setText("0分");
            llScoreState.setBackgroundResource(R.drawable.bg_topay_white);
            tvUsed.setTextColor(ContextCompat.getColor(context, R.color.pay_text_state));
            edScore.setVisibility(View.VISIBLE);
            ivScoreX.setVisibility(edScore.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            String body = edMoney.getText().toString();
            if (!TextUtils.isEmpty(body)) {
                tvGive.setText(body + "分");
            } else {
                tvGive.setText("0分");
            }

            tvUsed.setTextColor(ContextCompat.getColor(context, R.color.pay_text_gray));
            llScoreState.setBackgroundResource(R.drawable.bg_topay_gray);
            edScore.setVisibility(View.INVISIBLE);
            ivScoreX.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 唤起小程序
     */
    private void toWxMiniPay() {
        Platform.ShareParams sp = new Platform.ShareParams();
        EventBus.getDefault().postSticky(new WxMiniIsStartMsg(true));
        sp.setTitle("标题");
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setUrl("http://sharesdk.cn");
        sp.setImageUrl("");
        sp.setWxMiniProgramType(0);
        //JSON 序列化
        String theJson = RequestManager.getDefault().getFullRequest(RequestConst.setSubmitOrder(prepareSubmitOrder()),
                UserInfo.getInstance().getToken(), UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserType());

        sp.setWxPath("pages/dingdan/app/dingdan?type=1&tobuy=1&data=" + theJson);
        sp.setWxUserName(getResources().getString(com.navy.yunhuilib.R.string.wx_mini_appid));
        sp.setWxWithShareTicket(true);

        sp.setShareType(12);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The callbacks only log the outcome; nothing in the screen changes on success, error or
        // cancel.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareSDK", "onComplete ---->  分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }
        });
        wechat.share(sp);
    }

    /**
     * Besides returning the bean, this overwrites the goodsList, usefenPay, receiptName and
     * telephone fields. The pv value comes from the first product standard, spec and price entry,
     * so each of those lists needs at least one element.
     */
    private SubmitOrderRequestBean prepareSubmitOrder() {

        goodsList = getGoodList();
        SubmitOrderRequestBean beanTemp = new SubmitOrderRequestBean();
        beanTemp.setIsFastEnd("1");
        beanTemp.setPv("" + currentDetailBean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getPv());
        beanTemp.setTransportExpenses(Float.parseFloat("0"));
        beanTemp.setGoodsList(goodsList);
        beanTemp.setPresentGoodsList(null);
        beanTemp.setIsNowBuy("0");
        // Example: with the box checked, points "30" and amount "50", usefenPay is 30, the three
        // integer fields get 30, and totalMoney is 20.0. Points "30.5" give 30 in the int fields
        // but 19.5 in totalMoney.
        if (!cbUsed.isChecked() || TextUtils.isEmpty(edScore.getText().toString())) {
            usefenPay = 0;
        } else {
            usefenPay = Double.parseDouble(edScore.getText().toString());
        }
        beanTemp.setIntegralPri((int) usefenPay);
        beanTemp.setIntegralNum((int) usefenPay);
        beanTemp.setDiscountMoney((int) usefenPay);
        beanTemp.setActDisPri(Double.parseDouble(actDisPri));
        beanTemp.setActId(actIdParams);
        beanTemp.setActInfoId(actInfoIdParams);
        beanTemp.setCouponDisPri(Double.parseDouble(couponDisPri));
        beanTemp.setCouponId(couponIdParams);
        beanTemp.setCouponInfoId(couponInfoIdParams);
        beanTemp.setOrderType("1");
        beanTemp.setPayType(payType);
        beanTemp.setPlatCouponDisPri(Double.parseDouble(platCouponDisPri));
        beanTemp.setPlatCouponId(platCouponId);
        beanTemp.setPlatCouponInfoId(platCouponInfoId);
        beanTemp.setQuickTransportPri(quickTransportPri);
        beanTemp.setQuickTransportTime(quickTransportTime);
        beanTemp.setServiceEexpenses(serviceEexpenses);
        beanTemp.setRemark("");

        beanTemp.setTotalMoney(Double.parseDouble(edMoney.getText().toString()) - usefenPay);
        beanTemp.setUserId(UserInfo.getInstance().getUserId());
        beanTemp.setPayMethod("0");
        beanTemp.setSellId(shopId);
        beanTemp.setOrderMethod("1");
        beanTemp.setReceiptId(receiptId);
        beanTemp.setPickId(pickId);
        beanTemp.setReceiptStoreName("示例门店");
        // SPUtil returns "1" when the stored user name or phone is missing.
        receiptName = SPUtil.get("KEY_USER_INFO", "userName", "1", context);
        Log.e("login", "userName在买单的的时候为" + receiptName);
        telephone = SPUtil.get("KEY_USER_INFO", "phone", "1", context);
        beanTemp.setReceiptName(receiptName);
        beanTemp.setTelephone(telephone);
        beanTemp.setReceiptAddress("示例省示例市示例区示例路1号");
        beanTemp.setLogisticsId("-1");
        return beanTemp;
    }

    /**
     * Builds a one-item list from the product detail. buyNum is read with Integer.valueOf, so the
     * amount text must be a whole number here: "50" gives 50, while "50.5" throws
     * NumberFormatException.
     */
    private List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> getGoodList() {
        List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList = new ArrayList<>();
        ComfirmOdersBean.AffirmCustomerOrderList.GoodsList good = new ComfirmOdersBean.AffirmCustomerOrderList.GoodsList();
        good.setBuyNum(Integer.valueOf(edMoney.getText().toString()));
        good.setBuySelectPriceInterval(currentDetailBean.releaseDate);
        good.setBuySelectProperties("" + currentDetailBean.specification);
        good.setGoodsId(currentDetailBean.priceId);
        good.setPriceId(currentDetailBean.priceId);
        good.setGoodsName(currentDetailBean.name);
        good.setGoodsPictureUrl(currentDetailBean.imageUrl);
        good.setSetId(currentDetailBean.setId);
        good.setIsSaleGift("");
        good.setUnitPrice(currentDetailBean.money);
        good.setIsSalePrice("");
        goodsList.add(good);
        return goodsList;
    }

    /**
     * Returns 1 unless userInfo is set and myExchangeIntegral is non-empty; then it returns the
     * parsed product of myExchangeIntegral and the user's integral ratio from
     * DecimalUtil.multiply.
     */
    private double getIntegral() {
        double Integral = 1;
        if (userInfo != null && !StringUtils.isEmpty(myExchangeIntegral)) {
            //积分抵扣换算比例
            Integral = Double.parseDouble(DecimalUtil.multiply(myExchangeIntegral,
                    userInfo.getIntegralPer()));
        }
        return Integral;
    }

    /**
     * Returns 0 unless userInfo is set, and otherwise the integer parse of myExchangeIntegral,
     * which defaults to "0".
     */
    private int getIntegralNum() {
        int num = 0;
        if (userInfo != null && !StringUtils.isEmpty(myExchangeIntegral)) {
            num = Integer.parseInt(myExchangeIntegral);
        }
        return num;
    }


    /**
     * Shows the user's point balance and stores it as myIntegral. The integral text must parse as
     * a double. Failure code 250 is kept silent, while other failures toast their message.
     */
    private void getUserInfo() {
        JsonObject Body = new JsonObject();
        Body.addProperty("userId", UserInfo.getInstance().getUserId());
        sendRequest("https://mall.example/mallservice/userInfoForC", Body, new ResponseCallback<UserInfo>() {
            @Override
            public void onRequestSuccessful(UserInfo respone) {
                tvMineFen.setText(respone.getIntegral());
                myIntegral = Double.parseDouble(respone.getIntegral());
            }

            @Override
            public void onRequestFailed(int failedCode, String failedMsg) {
                if (failedCode != 250) {
                    showToast(failedMsg);
                }
            }
        });
    }

}
