/*
 * Runs the store "pay the bill" screen: the user enters an amount, may tick the points box and
 * enter points to deduct, and the screen recomputes the points cap, the deduction, the points
 * given and the final payment. initData reads the payId and storeId extras and fires up to three
 * requests: store name and address, product detail (whose first platformProp entry sets the ratio
 * xMoney) and the user's point balance (myIntegral). Both text watchers lead into setFourViewFen,
 * which reads the flags isMoenyZero, isFenZero and isUseIngFen kept by setViewState,
 * setFenViewState and setDataChecked. On OK, prepareSubmitOrder builds an order from the inputs
 * and the product detail, and toWxMiniPay passes it in the path of a WeChat mini-program opened
 * through ShareSDK.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.gartatro.winmall.app.yihui.bean.AllianceShopBean;
import com.gartatro.winmall.app.yihui.bean.OneShopInfoGson;
import com.gartatro.winmall.app.yihui.bean.WxMiniIsStartMsg;
import com.gartatro.winmall.app.yihui.bean.XMoneyBean;
import com.gartatro.winmall.app.yihui.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面名称：   买单页面
 */

public class ShopToPayActivity extends BaseActivity {

    @Bind(R.id.ed_money)
    EditText edMoney;
    @Bind(R.id.iv_moneyX)
    ImageView ivMoneyX;
    @Bind(R.id.cb_used)
    CheckBox cbUsed;
    @Bind(R.id.tv_used)
    TextView tvUsed;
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
    /**
     * Set to this in initData; used as the Context for request callbacks, dialogs and colour
     * lookups.
     */
    ShopToPayActivity context;
    @Bind(R.id.tv_give)
    TextView tvGive;

    @Bind(R.id.tv_max_use_fen)
    TextView maxFen;

    @Bind(R.id.tv_mine_fen)
    TextView tvMineFen;

    @Bind(R.id.tv_fen_money)
    TextView tvFenMoney;

    @Bind(R.id.tv_end_money)
    TextView tvEndMoney;
    //得到地址
    String storeName;
    /**
     * Both are filled only by requestInfo's success callback and stay null until then. They become
     * the order's receipt store name and receipt address.
     */
    String storeAddress;

    /**
     * Without extras, initData makes no request, so currentDetailBean stays null and OK only shows
     * the "not yet open" toast.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopToPayActivity.class);
        context.startActivity(starter);
    }

    /**
     * With payId only, product and user info load, but the store name, address and seller id stay
     * null.
     */
    public static void start(Context context, String payId) {
        Intent starter = new Intent(context, ShopToPayActivity.class);
        starter.putExtra("payId", payId);
        context.startActivity(starter);
    }

    public static void start(Context context, String payId, String storeId) {
        Intent starter = new Intent(context, ShopToPayActivity.class);
        starter.putExtra("payId", payId);
        starter.putExtra("storeId", storeId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_shop_to_pay;
    }

    /**
     * These defaults are overwritten in initData by getStringExtra, which returns null for a
     * missing extra.
     */
    String currentGoodsId = "1003";
    String shopId = "1";
    String tvTotalPrice = "10";

    @Override
    public void initData() {
        context = this;
        setDefBackBtn();
        setTitleText("买单");
        initListener();
        // The points checkbox stays unclickable until setViewState sees a positive amount.
        cbUsed.setClickable(false);
        currentGoodsId = getIntent().getStringExtra("payId");
        shopId = getIntent().getStringExtra("storeId");
        if (!TextUtils.isEmpty(shopId)) {
            requestInfo(shopId);
        }
        if (!TextUtils.isEmpty(currentGoodsId)) {
            getGoodInfo();
            getUserInfo();
        }
    }

    /**
     * Posts the store id; on success it keeps only the store's name and address.
     */
    private void requestInfo(String theId) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("storeId", theId);
        sendNewRequest("https://mall.example/mallservice/store/showBigBShoreInfo", jsonObj, new ResponseCallback<OneShopInfoGson>(context) {
            @Override
            public void onRequestFailed(int i, String s) {
                dismissLoading();
                // Failure code 250 is silent; any other failure shows the server message.
                if (i != 250) {
                    showToast(s);
                }
            }

            @Override
            public void onRequestSuccessful(OneShopInfoGson gsonData) {
                AllianceShopBean responseBean = gsonData.getStoreInfo();
                storeName = responseBean.getStoreName();
                storeAddress = responseBean.getStoreAddr();
            }

            @Override
            protected void onRequestFinally() {
                super.onRequestFinally();
            }
        });
    }

    /**
     * Stores the detail in currentDetailBean, which OK and prepareSubmitOrder need, then parses
     * platformProp as a JSON array of XMoneyBean. Only the first element's val is used: "0.5"
     * gives xMoney 0.5, so an amount of 100 allows at most 50 points. An empty array leaves xMoney
     * unchanged.
     */
    private void getGoodInfo() {
        sendNewRequest("https://mall.example/mallservice/getProductInfoById", RequestConst.getGoodsDetail(currentGoodsId), new ResponseCallback<GoodsDetailBean>(context) {
            @Override
            public void onRequestSuccessful(GoodsDetailBean goodsDetailBean) {
                currentDetailBean = goodsDetailBean;
                String jsonStr = currentDetailBean.platformProp;
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonArray jsonElements = parser.parse(jsonStr).getAsJsonArray();
                List<XMoneyBean> platformBeans = new ArrayList<>();
                for (JsonElement element : jsonElements) {
                    XMoneyBean bean = gson.fromJson(element, XMoneyBean.class);
                    platformBeans.add(bean);
                }
                if (platformBeans.size() >= 1) {
                    String momStr = platformBeans.get(0).getVal();
                    if (!TextUtils.isEmpty(momStr)) {
                        xMoney = Double.parseDouble(momStr);
                    } else {
                        xMoney = 0;
                    }
                }
            }

            @Override
            public void onRequestFailed(int i, String s) {
                if (i != 250) {
                    showToast(s);
                }
            }


        });
    }


    /**
     * Each edit of either field reruns the calculation. The setText calls inside setDataChecked
     * and setFourViewFen also fire these watchers and re-enter the calculation.
     */
    private void initListener() {
        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setViewState();

            }


        });
        edScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setFenViewState();
            }
        });
    }

    /**
     * 两个输入框都为空状态
     */
    private void setTwoNullState() {
        // Clears the four result figures to "0" and hides both clear icons; the balance in
        // tvMineFen is left alone.
        maxFen.setText("0");
        tvFenMoney.setText("0");
        tvEndMoney.setText("0");
        tvGive.setText("0");
        ivMoneyX.setVisibility(View.INVISIBLE);
        ivScoreX.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置四个布局的金额
     *
     * @param maxCanUse
     * @param zhekouMoney
     * @param geiFen
     * @param endPay
     */
    private void setFourMoneyState(int maxCanUse, int zhekouMoney, int geiFen, int endPay) {


        maxFen.setText("" + maxCanUse);
        tvFenMoney.setText("" + zhekouMoney);
        tvEndMoney.setText("" + endPay);
        tvGive.setText("" + geiFen);
    }


    /**
     * 设置现金输入框状态
     */
    private void setViewState() {
        // Empty or zero amounts disable and uncheck the points box and clear the points field; a
        // positive amount only enables the box and leaves it unchecked.
        String tvMoneyStr = edMoney.getText().toString();
        if (TextUtils.isEmpty(tvMoneyStr)) {
            // Both flags are set before edScore.setText(""), because that call re-enters
            // setFourViewFen through the watcher. With isMoenyZero already true, that pass takes
            // the reset path instead of parsing the empty amount.
            isFenZero = true;
            isMoenyZero = true;
            edScore.setText("");
            cbUsed.setClickable(false);
            setDataChecked(false);
            cbUsed.setChecked(false);
            isUseIngFen = false;

        } else if (Integer.parseInt(tvMoneyStr) == 0) {
            cbUsed.setClickable(false);
            setDataChecked(false);
            cbUsed.setChecked(false);
            isFenZero = true;
            isMoenyZero = true;
        } else {
            // isFenZero is left as it is, so points already typed still count in the recalculation
            // below.
            cbUsed.setClickable(true);
            isMoenyZero = false;
        }
        setFourViewFen();
    }

    /**
     * 设置积分输入框状态
     */
    private void setFenViewState() {
        // Only updates isFenZero; an empty field or "0" both count as no points entered.
        String tvFenStr = edScore.getText().toString();
        if (TextUtils.isEmpty(tvFenStr)) {
            isFenZero = true;

        } else if (Integer.parseInt(tvFenStr) == 0) {
            isFenZero = true;

        } else {
            isFenZero = false;

        }
        setFourViewFen();
    }

    /**
     * 如果金额输入框状态或者积分输入框状态变化，则应该考虑到改变下面四个TextView的状态
     */
    private void setFourViewFen() {
        String money = edMoney.getText().toString();
        String fenTv = edScore.getText().toString();
        if (isMoenyZero) {
            setTwoNullState();
        } else {
            //如果金额输入框有数据的状态

            int theEdMoney = Integer.parseInt(money);
            // The cap is the smaller of the balance and amount × xMoney. With amount 100 and
            // xMoney 0.5: a balance of 80 gives a cap of 50, and a balance of 30 gives 30. If
            // xMoney is still 0, the cap is 0.
            if (myIntegral > (theEdMoney * xMoney)) {//则说明该界面能用的最大积分为：上面金额乘以xMoney
                canUsefen = theEdMoney * xMoney;
            } else {
                canUsefen = myIntegral;
            }
            // The cast truncates: a cap of 33.7 is shown as 33.
            int maxCanUse = (int) canUsefen;//最大能用的积分
            int zhekouMoney = 0;//实际抵扣的金额
            // These defaults hold when no points are typed: nothing is deducted, the points given
            // equal the amount, and the full amount is paid.
            int geiFen = theEdMoney;//可赠送的积分
            int endPay = theEdMoney;//最终支付的金额


            if (!isFenZero) {
                //如果积分输入框数据不为空
                int theEdFen = Integer.parseInt(fenTv);
                if (isUseIngFen) {
                    //已经使用积分
                    if (theEdFen > canUsefen) {
                        //输入的使用积分，大于能用的最大积分
                        endPay = theEdMoney - ((int) canUsefen);
                        zhekouMoney = (int) canUsefen;
                        geiFen = 0;
                        // Closes any dialog already on screen before showing this one.
                        if (DialogUtils.getDialog() != null && DialogUtils.getDialog().isShowing()) {
                            DialogUtils.getDialog().dismiss();
                        }
                        DialogUtils.showOnlyOkDialog(context, "输入的积分不能大于可用积分！", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (DialogUtils.getDialog().isShowing()) {
                                    DialogUtils.getDialog().dismiss();
                                }
                            }
                        });
                        String edStr = "" + (int) canUsefen;
                        // A cap of 0 clears the field instead of writing "0".
                        if (canUsefen > 0) {
                            edScore.setText("" + ((int) canUsefen));
                            edScore.setSelection(edStr.length());
                        } else {
                            edScore.setText("");
                        }

                    } else {
                        //不大于能用的最大积分
                        endPay = theEdMoney - theEdFen;
                        zhekouMoney = theEdFen;
                        geiFen = 0;
                    }
                } else {

                    // Points typed while the box is unticked are ignored: the full amount is paid
                    // and points are given.
                    endPay = theEdMoney;
                    zhekouMoney = 0;
                    geiFen = theEdMoney;
                }
            }
            setFourMoneyState(maxCanUse, zhekouMoney, geiFen, endPay);


        }


        // The clear icons follow whether each field has text, whichever branch ran above.
        ivMoneyX.setVisibility(TextUtils.isEmpty(edMoney.getText().toString()) ? View.INVISIBLE : View.VISIBLE);

        ivScoreX.setVisibility(TextUtils.isEmpty(edScore.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }


    public GoodsDetailBean currentDetailBean;
    /**
     * Set only by getGoodInfo; while it is 0, the points cap computed in setFourViewFen is 0.
     */
    double xMoney = 0;//积分比率

    @Override
    @OnClick({R.id.iv_moneyX, R.id.cb_used, R.id.iv_scoreX, R.id.btn_ok, R.id.titlebar_back_mybtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_moneyX:
                // Clearing the amount already resets the state through the watcher; the explicit
                // uncheck after it also resets isUseIngFen.
                edMoney.setText("");
                edScore.setText("");
                edMoney.setFocusable(true);
                edMoney.setFocusableInTouchMode(true);
                edMoney.requestFocus();
                setDataChecked(false);
                cbUsed.setChecked(false);
                isUseIngFen = false;
                break;
            case R.id.cb_used:
                // Reads the state the checkbox has just toggled to.
                setDataChecked(cbUsed.isChecked());
                break;
            case R.id.iv_scoreX:
                edScore.setText("");
                break;
            case R.id.btn_ok:
                // The points currently typed in the score field are deducted here. If the amount
                // minus them is ≤ 0, the click is ignored without a message.
                if (!TextUtils.isEmpty(edMoney.getText().toString())
                        && (Double.parseDouble(edMoney.getText().toString())
                        - (TextUtils.isEmpty(edScore.getText().toString()) ? 0 : Double.parseDouble(edScore.getText().toString()))) <= 0) {
                    return;
                }
                // prepareSubmitOrder reads currentDetailBean, so payment is refused until the
                // product detail has loaded.
                if (currentDetailBean == null) {
                    showToast("暂未开通买单");
                    return;
                }
                if (!TextUtils.isEmpty(edMoney.getText().toString())) {
                    toWxMiniPay();
                } else {
                    showToast("暂未开通买单");
                }

                break;
            case R.id.titlebar_back_mybtn:
                finish();
                break;
        }
    }

    /**
     * isFenZero and isMoenyZero are true when their field is empty or "0"; isUseIngFen follows the
     * checkbox through setDataChecked.
     */
    boolean isFenZero = true;
    boolean isMoenyZero = true;
    boolean isUseIngFen = false;//是否使用积分

    /**
     * 如果显示框已经选中  1、显示积分可使用状态 2、编辑框可编辑 3、底部显示完整状态
     *                  4、点击方块，清空文字
     * 如果显示框未选中 1、隐藏积分可使用状态 2、编辑框不可编辑 3、底部隐藏状态
     *                4、使用完整金额
     */
    private void setDataChecked(boolean isChecked) {

        // Unchecking clears the points field, and the watcher then recomputes with no deduction.
        if (isChecked) {

            isUseIngFen = true;
            llScoreState.setBackgroundResource(R.drawable.bg_topay_white);
            tvUsed.setTextColor(ContextCompat.getColor(context, R.color.pay_text_state));
            edScore.setVisibility(View.VISIBLE);
            ivScoreX.setVisibility(edScore.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);

        } else {
            isUseIngFen = false;
            edScore.setText("");
            tvUsed.setTextColor(ContextCompat.getColor(context, R.color.pay_text_gray));
            llScoreState.setBackgroundResource(R.drawable.bg_topay_gray);
            edScore.setVisibility(View.INVISIBLE);
            ivScoreX.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 微信支付，这里加入了跳转小程序
     */

    private void toWxMiniPay() {
        //通过ShareSDK的微信平台跳转到小程序
        Platform.ShareParams sp = new Platform.ShareParams();
        // Posted as sticky, so an EventBus subscriber that registers later still receives the
        // latest WxMiniIsStartMsg.
        EventBus.getDefault().postSticky(new WxMiniIsStartMsg(true));
        sp.setTitle("标题");
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setUrl("http://sharesdk.cn");
        sp.setImageUrl("");
        sp.setWxMiniProgramType(0);
        RequestManager manager = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();

        // Wraps the order together with the user's token, id and type into one request string,
        // which is appended as the data parameter of the mini-program path.
        String theJson = manager.getFullRequest(RequestConst.setSubmitOrder(prepareSubmitOrder()), userInfo.getToken(), userInfo.getUserId(), userInfo.getUserType());
        //及将所有的参数都传过去
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_APPEND);
        // The phone comes from the "user" preferences; it is empty if none is stored.
        String thePhone = sharedPreferences.getString("phone", "");
        Log.e("wxmini", "买单页面得的手机号==" + thePhone);
        sp.setWxPath("pages/dingdan/app/dingdan?type=1&tobuy=1&phone=" + thePhone + "&data=" + theJson);
        // The target mini-program is identified by the wx_mini_appid string resource.
        sp.setWxUserName(context.getResources().getString(com.navy.yunhuilib.R.string.wx_mini_appid));
        sp.setWxWithShareTicket(true);
        sp.setShareType(12);//分享到微信小程序
        Log.d("ShareSDK", sp.toMap().toString());
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The callbacks only log; completion, error and cancel leave the screen unchanged.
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

    private List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList = null;
    /**
     * 提交订单所用的参数
     */
    private String payType = "0";

    /**
     * receiptName and telephone are overwritten from SPUtil in prepareSubmitOrder before they are
     * sent. The other fixed values here go into each order unchanged.
     */
    private String receiptName = "王先生";

    private String telephone = "13800000000";

    private String receiptId = "-1";

    private String pickId = "";

    private String actIdParams = "-1";

    private String actInfoIdParams = "-1";

    private String actTypeParams = "-1";

    private String actDisPri = "0";//活动减免的金额

    private String couponIdParams = "-1";

    private String couponInfoIdParams = "-1";

    private String couponDisPri = "0";//优惠券减免金额

    private String isNowBuy = "1";

    private String platCouponId = "-1";

    private String platCouponInfoId = "-1";

    private String platCouponDisPri = "0";//平台券可以减免的金额

    private String quickTransportTime = "-1";

    private double quickTransportPri = 0;

    private double serviceEexpenses = 0;

    /**
     * Nothing here reassigns myExchangeIntegral or userInfo, so getIntegral and getIntegralNum
     * take their default branches.
     */
    String myExchangeIntegral = "0";

    private ComfirmOdersBean.AffirmCustomerOrderList.UserInfo userInfo = null;

    private double myPv = 0;
    /**
     * Set by setFourViewFen; it caps the points that can be typed.
     */
    double canUsefen = 0;//能用的最大积分
    double usefenPay = 0;//积分抵扣的金额
    /**
     * Filled by getUserInfo; until that reply arrives it is 0, so the cap is 0.
     */
    double myIntegral = 0;//我的积分

    /**
     * 得到提交订单实体对象
     *
     * @return
     */
    private SubmitOrderRequestBean prepareSubmitOrder() {

        // Assumes currentDetailBean has at least one standard, spec and price, since the pv is
        // read through the first of each.
        goodsList = getGoodList();//订单里的商品

        SubmitOrderRequestBean beanTemp = new SubmitOrderRequestBean();
        beanTemp.setIsFastEnd("1");
        beanTemp.setPv("" + currentDetailBean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getPv());
        beanTemp.setTransportExpenses(Float.parseFloat("0"));//快递费恒为0
        beanTemp.setGoodsList(goodsList);
        beanTemp.setPresentGoodsList(null);
        beanTemp.setIsNowBuy("0");

        // The points are read from the field, which setFourViewFen has already reset if it
        // exceeded the cap.
        if (TextUtils.isEmpty(edScore.getText().toString())) {
            usefenPay = 0;
        } else {
            usefenPay = Double.parseDouble(edScore.getText().toString());
        }
        // Example: amount 100, points 30 sets the integral price, integral count and discount to
        // 30 and the total to 70. The int cast truncates fractions.
        beanTemp.setIntegralPri((int) usefenPay);//积分抵扣的金额
        beanTemp.setIntegralNum((int) usefenPay);//使用积分数
        beanTemp.setDiscountMoney((int)usefenPay);
        beanTemp.setActDisPri(Double.parseDouble(actDisPri));
        beanTemp.setActId(actIdParams);
        beanTemp.setActInfoId(actInfoIdParams);
        beanTemp.setCouponDisPri(Double.parseDouble(couponDisPri));
        beanTemp.setCouponId(couponIdParams);
        beanTemp.setCouponInfoId(couponInfoIdParams);

        beanTemp.setOrderType("1");//订单类型
        beanTemp.setPayType(payType);
        beanTemp.setPlatCouponDisPri(Double.parseDouble(platCouponDisPri));
        beanTemp.setPlatCouponId(platCouponId);
        beanTemp.setPlatCouponInfoId(platCouponInfoId);

        beanTemp.setQuickTransportPri(quickTransportPri);
        beanTemp.setQuickTransportTime(quickTransportTime);
        beanTemp.setServiceEexpenses(serviceEexpenses);
        beanTemp.setRemark("");
        beanTemp.setTotalMoney(Double.parseDouble(edMoney.getText().toString()) - usefenPay);//最终支付的金额
        beanTemp.setUserId(UserInfo.getInstance().getUserId());
        beanTemp.setPayMethod("0");
        beanTemp.setSellId(shopId);
        beanTemp.setOrderMethod("0");
        beanTemp.setReceiptId(receiptId);
        beanTemp.setPickId(pickId);
        beanTemp.setReceiptStoreName(storeName);
        // Name and phone come from SPUtil's KEY_USER_INFO store, defaulting to "1" when absent.
        receiptName = SPUtil.get("KEY_USER_INFO", "userName", "1", context);//收货人姓名
        Log.e("login", "userName在买单的的时候为" + receiptName);
        telephone = SPUtil.get("KEY_USER_INFO", "phone", "1", context);//联系电话
        beanTemp.setReceiptName(receiptName);
        beanTemp.setTelephone(telephone);
        beanTemp.setReceiptAddress(storeAddress);//送货地址
        beanTemp.setLogisticsId("-1");//物流方式

        return beanTemp;
    }

    /**
     * 获取提交订单时的商品列表
     *
     * @return
     */
    private List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> getGoodList() {
        List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList = new ArrayList<>();

        ComfirmOdersBean.AffirmCustomerOrderList.GoodsList good = new ComfirmOdersBean.AffirmCustomerOrderList.GoodsList();
        //只有一个商品
        good.setBuyNum(Integer.valueOf(edMoney.getText().toString()));
        good.setBuySelectPriceInterval(currentDetailBean.releaseDate); //价格区间
        good.setBuySelectProperties(currentDetailBean.specification + "");//购买选择的属性
        good.setGoodsId(currentDetailBean.priceId);
        good.setGoodsName(currentDetailBean.name);
        good.setGoodsPictureUrl(currentDetailBean.imageUrl);
        good.setSetId(currentDetailBean.setId);
        good.setIsSaleGift("");//是否有赠品
        good.setUnitPrice(currentDetailBean.money);//单价money
        good.setIsSalePrice("");
        goodsList.add(good);
        return goodsList;
    }

    /**
     * 获取用户积分%
     *
     * @return
     */
    private double getIntegral() {
        // Returns 1 unless userInfo is set and myExchangeIntegral is non-empty. In that case it
        // returns myExchangeIntegral times the user's integral percentage, multiplied as strings
        // by DecimalUtil.
        double Integral = 1;
        if (userInfo != null && !StringUtils.isEmpty(myExchangeIntegral)) {
            Integral = Double.parseDouble(DecimalUtil.multiply(myExchangeIntegral, userInfo.getIntegralPer()));
        }

        return Integral;
    }

    /**
     * Returns 0 under the same conditions under which getIntegral returns 1; otherwise it parses
     * myExchangeIntegral.
     */
    private int getIntegralNum() {
        int num = 0;
        if (userInfo != null && !StringUtils.isEmpty(myExchangeIntegral)) {
            num = Integer.parseInt(myExchangeIntegral);
        }

        return num;
    }

    private void getUserInfo() {
        JsonObject body2 = new JsonObject();
        body2.addProperty("userId", UserInfo.getInstance().getUserId());
        // Uses sendRequest with no context. On success it shows the balance and stores it in
        // myIntegral, which setFourViewFen uses for the cap.
        sendRequest("https://mall.example/mallservice/userInfoForC", body2, new ResponseCallback<UserInfo>() {
            @Override
            public void onRequestSuccessful(UserInfo respone) {
                tvMineFen.setText(respone.getIntegral()+"");
                myIntegral=Double.parseDouble(respone.getIntegral());
                Log.e("navy","查询到的我的积分为myIntegral=="+myIntegral);
            }

            @Override
            public void onRequestFailed(int code, String result) {
                if (code != 250) {
                    showToast(result);
                }
            }
        });
    }

}
