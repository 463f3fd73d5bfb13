/*
 * Confirms a single-store order before payment and then starts payment. getMyIntent reads the
 * confirmed order and its original confirm request from the launching intent, and BindViewData
 * shows the goods, address, promotions, coupons, points and totals. A change of delivery method,
 * pickup point or address resends the confirm request through BuyGoodsNow, which redraws the
 * totals. Choosing an activity or shop coupon calls getCouponInfo, which refills the coupon lists
 * that depend on it. The selection fields (act*, coupon*, platCoupon*, receiptId, pickId,
 * orderLogisticType) and the running totals are shared by all these paths, and prepareSubmitOrder
 * reads them when the pay button submits the order or passes it to a WeChat mini program. initData
 * must run before any click or event, because it fills the lists and the request bean that every
 * other method reads and it registers the EventBus subscribers.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.LogUtils;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.more.AddDeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.more.YeePayActivity;
import com.gartatro.winmall.app.c.adapter.OderDetailGoodAdapter;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.ConfirmRequestBean;
import com.gartatro.winmall.app.c.bean.CouponInfoRequestBean;
import com.gartatro.winmall.app.c.bean.OrderActSelectBean;
import com.gartatro.winmall.app.c.bean.SubmitOrderBean;
import com.gartatro.winmall.app.c.bean.SubmitOrderRequestBean;
import com.gartatro.winmall.app.c.bean.UserBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.LimitEditTextUtil;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.util.pay.AliPayTool;
import com.gartatro.winmall.app.c.util.pay.WxPayTool;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.WrapHeightListView;
import com.gartatro.winmall.app.c.view.dialog.BaseListSelectDialog;
import com.gartatro.winmall.app.c.view.dialog.CouponSelectDialog;
import com.gartatro.winmall.app.c.view.dialog.PaySelectDialog;
import com.gartatro.winmall.app.yihui.bean.SelfPickBean;
import com.gartatro.winmall.app.yihui.bean.WxMiniIsBackMsg;
import com.gartatro.winmall.app.yihui.bean.WxMiniIsStartMsg;
import com.gartatro.winmall.app.yihui.ui.activity.my.SelfPickPointActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自提订单确认
 */
public class PickupOrderDetailActivity extends BaseActivity {

    @Bind(R.id.tv_placeBut)
    RelativeLayout tvPlaceBut;
    /**
     * Prompt shown when there is no delivery address. onClick uses its isShown() as the flag that
     * refuses payment until an address exists, so every path that changes the address also sets
     * its visibility.
     */
    @Bind(R.id.tv_selectView)
    LinearLayout tvSelectView;
    @Bind(R.id.tv_selectBut)
    TextView tvSelectBut;
    @Bind(R.id.tv_palce)
    TextView tvPalce;
    @Bind(R.id.tv_consignee)
    TextView tvConsignee;
    /**
     * Shows the delivery address, or the pickup address when onActivityResult gets a pickup point
     * back.
     */
    @Bind(R.id.tv_address)
    AutoSplitTextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lv_line)
    TextView lvLine;
    @Bind(R.id.tv_rightarrow)
    ImageView tvRightarrow;
    @Bind(R.id.lv_goods)
    WrapHeightListView lvGoods;
    @Bind(R.id.lv_presentergoods)
    LinearLayout lvPresentergoods;
    @Bind(R.id.tv_shopActivityName)
    TextView tvShopActivityName;
    @Bind(R.id.tv_shopActivity_price_details)
    TextView tvShopActivityPriceDetails;
    @Bind(R.id.tv_shopActivity_arrow)
    ImageView tvShopActivityArrow;
    @Bind(R.id.rl_activityCoupon)
    LinearLayout rlActivityCoupon;
    @Bind(R.id.tv_shopActivity_price)
    TextView tvShopActivityPrice;
    @Bind(R.id.tv_shopCoupon)
    TextView tvShopCoupon;
    @Bind(R.id.tv_shopCoupon_arrow)
    ImageView tvShopCouponArrow;
    @Bind(R.id.rl_shopCoupon)
    LinearLayout rlShopCoupon;
    @Bind(R.id.tv_platformCoupon)
    TextView tvPlatformCoupon;
    @Bind(R.id.tv_platformCoupon_arrow)
    ImageView tvPlatformCouponArrow;
    @Bind(R.id.rl_platformCoupon)
    LinearLayout rlPlatformCoupon;
    @Bind(R.id.tv_all_priceTxt)
    TextView tvAllPriceTxt;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    @Bind(R.id.tv_service_price)
    TextView tvServicePrice;
    @Bind(R.id.tv_pay_type_txt)
    TextView tvPayTypeTxt;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_pay_type_arrow)
    ImageView tvPayTypeArrow;
    /**
     * Row that opens the pay-method dialog. The label it shows (tvPayType) must be non-empty
     * before the pay button goes on.
     */
    @Bind(R.id.tv_pay_type_Rel)
    RelativeLayout tvPayTypeRel;
    @Bind(R.id.tv_pay_type_deliveryRadioBut)
    RadioButton tvPayTypeDeliveryRadioBut;
    @Bind(R.id.tv_pay_type_onlineRadioBut)
    RadioButton tvPayTypeOnlineRadioBut;
    @Bind(R.id.tv_orderMethod_type)
    TextView tvOrderMethodType;
    @Bind(R.id.tv_orderMethod_arrow)
    ImageView tvOrderMethodArrow;
    /**
     * Order-method row. Its clickability is set by BindViewData and again by the getAddressList
     * response, and whichever runs last wins.
     */
    @Bind(R.id.tv_orderMethod)
    RelativeLayout tvOrderMethod;
    @Bind(R.id.rl_self)
    RelativeLayout rlSelf;
    @Bind(R.id.tv_self_ower_name)
    TextView selfPName;
    @Bind(R.id.tv_self_ower_phone)
    TextView selfPPhone;
    @Bind(R.id.tv_self_point)
    TextView selfPoint;
    @Bind(R.id.tv_point_card)
    TextView tvPointCard;
    /**
     * Points input. Its text is cleared whenever the totals are rebuilt from the server baselines,
     * so a stale entry never outlives a price change.
     */
    @Bind(R.id.tv_point_integral)
    EditText tvPointIntegral;
    @Bind(R.id.tv_point_integralRea)
    RelativeLayout tvPointIntegralRea;
    @Bind(R.id.tv_point_integralTxt)
    TextView tvPointIntegralTxt;
    @Bind(R.id.tv_remark_txt)
    TextView tvRemarkTxt;
    @Bind(R.id.tv_remark_arrow)
    ImageView tvRemarkArrow;
    @Bind(R.id.tv_remark_input)
    EditText tvRemarkInput;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.tv_payBut)
    TextView tvPayBut;
    @Bind(R.id.rl_point)
    RelativeLayout rlPoint;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.exchangeIntegral)
    TextView exchangetIntegral;
    /**
     * Sent as receiptAddress in prepareSubmitOrder. onCheckEvent(SelfPickBean) replaces this
     * starting text with the full address of the chosen pickup point.
     */
    String pickAddress = "示例省示例市示例区示例路1号";
    /**
     * Request code for DeliveryAddressActivity. Its result may be either a courier address or a
     * pickup point.
     */
    private static final int PICKUP_ORDER_SELECT_ADDRESS = 1;
    /**
     * Request code for AddDeliveryAddressActivity, which is opened from the add-address prompt
     * when the user has no saved address.
     */
    private static final int ADD_ADDRESS_FOR_RESULT = 2;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.textView4)
    TextView textView4;
    /**
     * Confirmed-order response passed in under "LIST". Only the first AffirmCustomerOrderList
     * entry is ever read, so this page handles one store's order.
     */
    private ComfirmOdersBean bean = null;
    private ComfirmOdersBean.AffirmCustomerOrderList affirmCustomerOrderList;
    private List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList = null;
    /**
     * Activity and coupon choice lists. changeActivityView, changeCouponView and
     * changePlactCouponView each put a placeholder entry at index 0, so index 0 is never a real
     * server entry while the list is non-empty.
     */
    private List<ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity> activityList = null;
    private List<ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity> couponBList = null;
    private List<ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity> couponPlatformList = null;
    private List<ComfirmOdersBean.AffirmCustomerOrderList.QuickEndList> quickEndList = null;
    /**
     * Gift goods for all activities. showPrsentByType shows only those matching the selected
     * activity.
     */
    private List<ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods> presentGoods = null;
    private ComfirmOdersBean.AffirmCustomerOrderList.UserInfo userInfo = null;
    /**
     * The selection parameters use "-1" for "nothing chosen" and "0" for no discount. The discount
     * strings are parsed with Double.parseDouble in prepareSubmitOrder and must stay numeric text.
     */
    private String actIdParams = "-1";
    private String actInfoIdParams = "-1";
    private String actTypeParams = "-1";
    private String actDisPri = "0";
    private String couponIdParams = "-1";
    private String couponInfoIdParams = "-1";
    private String couponDisPri = "0";
    /**
     * "0" means self-pickup and "1" means courier, as set here. BuyGoodsNow also copies the
     * server's value in, and prepareSubmitOrder sends a value of "2" as order method "1".
     */
    private String orderLogisticType;
    private String isNowBuy = "1";
    private String platCouponId = "-1";
    private String platCouponInfoId = "-1";
    private String platCouponDisPri = "0";
    /**
     * Fast-transport values are never changed in this class and are sent with their starting
     * values.
     */
    private String quickTransportTime = "-1";
    private double quickTransportPri = 0;
    private double serviceEexpenses = 0;
    /**
     * receiptId is the address id sent with the order and is "-1" for a pickup point picked in
     * DeliveryAddressActivity. lastId keeps the last courier address so that switching back to
     * courier can restore it, and pickId stays empty for courier orders.
     */
    private String receiptId = "-1";
    private String lastId = "-1";
    private String pickId = "";
    /**
     * "0" is WeChat, "1" is Alipay through AliPayTool, "2" is quick pay (password check, then
     * YeePayActivity) and "3" is a zero total. submitOrder branches on this value after the order
     * is created.
     */
    private String payType = "0";
    private PaySelectDialog paySelectDialog = null;
    private PaySelectDialog ordMothedSelectDialog =null;
    private int[] payImgs;
    /**
     * Current totals after any platform-coupon change. The amount shown is totalMoney plus
     * serviceEexpenses minus the points value from getIntegral().
     */
    private double totalMoney;
    private double totalDiscountMoney;
    private String transportExpenses;
    private String receiptName;
    private String telephone;
    private String receiptAddress;
    private String receiptStoreName;
    /**
     * Points at this activity itself. It is set in initData and used where an Activity context is
     * needed, such as MyOrderActivity.start.
     */
    PickupOrderDetailActivity context;
    private ConfirmRequestBean confirmRequestBean;
    private String successOrderId;
    /**
     * Store id of the first goods in the confirm request. It is used to list pickup points, as
     * sellId and as receiptStoreName.
     */
    String theStoreId="";
    /**
     * Exchange-points list from the intent extra "exchangeIntegralkind". It is handed to the goods
     * adapter and forwarded to PayResultActivity.
     */
    private ArrayList<String> myExchangeIntegralist = new ArrayList<>();
    /**
     * Points the order needs. It comes from the "exchangeIntegral" extra when isAdvert is 0 and is
     * "0" otherwise, and getIntegralNum and getIntegral both derive from it.
     */
    private String myExchangeIntegral;
    /**
     * When 1, the points area and count are hidden and myExchangeIntegral is forced to "0". When
     * 0, the points UI and pay-button gating apply.
     */
    public int isAdvert;
    private OderDetailGoodAdapter goodAdapter;
    /**
     * Server baselines from the last confirm or activity/coupon request. bestplatfullMinus is the
     * discount of the platform coupon the server picked by default, so a later platform-coupon
     * choice can add it back and subtract the new one without a new request.
     */
    private double besttotalMoney;
    private double besttotalDiscountMoney;
    private double bestplatfullMinus;
    private String groupMemberId;
    private String storeId;
    /**
     * When 1 and isAdvert is not 0, BindViewData locks the order-method row.
     */
    private int recharge =0;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_nl_order_detail;
    }

    @Override
    public void initTitle() {
        setDefBackBtn();
        setTitleText("订单确认");
    }


    /**
     * getMyIntent binds all data first; registration follows so the subscribers can rely on
     * confirmRequestBean and the views being filled.
     */
    @Override
    public void initData() {
        context=this;
        getMyIntent();
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering here balances the register call in initData, so events stop reaching a
     * destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }
    /**
     * Called after the WeChat mini program reports a return. When the flag is set, the page opens
     * the order list and closes, since the order was handled outside this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(WxMiniIsBackMsg bean) {
        if (bean.isBackWx()){
            MyOrderActivity.start(context);
            finish();
        }
    }
    /**
     * Receives the pickup point chosen in SelfPickPointActivity. It switches the order to
     * self-pickup ("0"), uses the point id as both receiptId and pickId, and resends the confirm
     * request so the server reprices for pickup. It needs confirmRequestBean from getMyIntent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(SelfPickBean bean) {
        tvPlaceBut.setVisibility(View.GONE);
        rlSelf.setVisibility(View.VISIBLE);
        tvOrderMethodType.setText("自提");
        orderLogisticType="0";
        // Without a saved address, the add-address prompt is hidden here, because onClick would
        // otherwise treat the visible prompt as a missing address and block a pickup order.
        if (userInfo==null|| TextUtils.isEmpty(userInfo.getReceiptId())){
            tvSelectView.setVisibility(View.GONE);
        }
        // Missing parts become empty strings. For example, a province, no city, an area and a
        // street give the province, area and street joined with no separators.
        StringBuffer sb=new StringBuffer(TextUtils.isEmpty(bean.getProvinceName())?"":bean.getProvinceName());
        sb.append(TextUtils.isEmpty(bean.getCityName())?"":bean.getCityName());
        sb.append(TextUtils.isEmpty(bean.getAreaName())?"":bean.getAreaName());
        sb.append(TextUtils.isEmpty(bean.getUserAddress())?"":bean.getUserAddress());
        selfPoint.setText(sb.toString());
        pickAddress=sb.toString();
         receiptName=bean.getAddressee();
        telephone=bean.getPhone();
        selfPName.setText("联系人："+bean.getAddressee());
        selfPPhone.setText(""+bean.getPhone());
        pickId=bean.getId();
        receiptId=bean.getId();
        Log.e("navy","选择自提点的时候自提点赋值为"+pickAddress);
        // Only the first order entry of the request carries the logistic type, which matches the
        // single-store handling elsewhere.
        ConfirmRequestBean.CustomerAffirmOrderList customerAffirmOrderList = confirmRequestBean.getCustomerAffirmOrderList().get(0);
        customerAffirmOrderList.setOrderLogisticType(orderLogisticType);
        BuyGoodsNow(confirmRequestBean);
    }

    /**
     * Reads the launching extras. If the extras are missing or of another type, the exception is
     * only logged and bean stays null, so the method returns before binding any view.
     */
    private void getMyIntent() {
        Intent intent = getIntent();
            isAdvert = intent.getIntExtra("isAdvert", 0);
            recharge = getIntent().getIntExtra("recharge", 0);
            storeId = getIntent().getStringExtra("StoreId");
            groupMemberId = getIntent().getStringExtra("groupMemberId");
            myExchangeIntegralist =  getIntent().getStringArrayListExtra("exchangeIntegralkind");
            try {
                bean = (ComfirmOdersBean) getIntent().getExtras().getSerializable("LIST");
                confirmRequestBean = (ConfirmRequestBean) getIntent().getExtras().getSerializable("myask");
                // The store id comes from the first goods of the first request entry. A non-empty
                // id triggers getAddressList, whose answer decides whether the pickup option can
                // be opened.
                theStoreId = confirmRequestBean.getCustomerAffirmOrderList().get(0).getGoodsList().get(0).getStoreId();
                Log.e("navy","从前面下单的时候传过来的theStoreId"+theStoreId);
                if (!TextUtils.isEmpty(theStoreId)){
                    getAddressList(theStoreId);
                }
                Gson gson=new Gson();
                Log.e("navy","从前面下单的时候传过来的商品信息是"+gson.toJson(confirmRequestBean));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, e);
            }

            // An empty or missing order list leaves the page unbound. Later clicks then meet a
            // null affirmCustomerOrderList, which the pay button checks.
            if (bean == null || bean.getAffirmCustomerOrderList() == null || bean.getAffirmCustomerOrderList().size() <= 0) {
                return;
            }
            affirmCustomerOrderList = bean.getAffirmCustomerOrderList().get(0);
            if (affirmCustomerOrderList == null) {
                return;
            }
            orderLogisticType = (affirmCustomerOrderList.getOrderLogisticType());
            goodsList = affirmCustomerOrderList.getGoodsList();
            activityList = affirmCustomerOrderList.getActivityList();
            couponBList = affirmCustomerOrderList.getCouponBList();
            couponPlatformList = affirmCustomerOrderList.getCouponPlatformList();
            quickEndList = affirmCustomerOrderList.getQuickEndList();
            presentGoods = affirmCustomerOrderList.getPresentGoods();
            userInfo = affirmCustomerOrderList.getUserInfo();
            isNowBuy = bean.getIsNowBuy();
            serviceEexpenses = affirmCustomerOrderList.getServiceEexpenses();
            // Sums pv times quantity over all goods. For example, pv "2.5" with 4 units plus pv
            // "1" with 2 units gives 12.0, which prepareSubmitOrder sends as pv. getMyIntent runs
            // once, so the sum is not doubled.
            for (int i = 0; i < goodsList.size(); i++) {
              myPv += Double.parseDouble(goodsList.get(i).getPv())*goodsList.get(i).getBuyNum();
            }
            BindViewData();
    }


    /**
     * Fills the page from the first order entry. The address block, coupon rows, totals and points
     * area are set here, and BuyGoodsNow later repeats the total and points part with fresh server
     * data.
     */
    private void BindViewData() {
        receiptName = userInfo != null ? userInfo.getUserName() : null;
        telephone = userInfo != null ? userInfo.getTelephone() : null;
        // A saved address shows the address row and hides the add-address prompt. Otherwise the
        // prompt opens AddDeliveryAddressActivity, whose result comes back under
        // ADD_ADDRESS_FOR_RESULT.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getReceiptId())) {
            tvPlaceBut.setVisibility(View.VISIBLE);
            lvLine.setVisibility(View.VISIBLE);
            tvSelectView.setVisibility(View.GONE);
            tvAddress.setText("收货地址：" + userInfo.getDeliveryAddress());
            tvConsignee.setText("收货人：" + userInfo.getUserName());
            tvPhone.setText(userInfo.getTelephone());
            tvServicePrice.setText(StringUtils.formatUnitMoney(affirmCustomerOrderList.getTransportExpenses()));
            receiptId = userInfo.getReceiptId();
            lastId = userInfo.getReceiptId();
        } else {
            rlPoint.setVisibility(View.GONE);
            tvPlaceBut.setVisibility(View.GONE);
            lvLine.setVisibility(View.GONE);
            tvSelectView.setVisibility(View.VISIBLE);
            tvSelectBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PickupOrderDetailActivity.this, AddDeliveryAddressActivity.class);
                    intent.putExtra("FROM", "1");
                    startActivityForResult(intent, ADD_ADDRESS_FOR_RESULT);
                }
            });
        }

        goodAdapter = new OderDetailGoodAdapter(this, goodsList, myExchangeIntegralist, R.layout.item_comfirm_order_good, isAdvert);
        lvGoods.setAdapter(goodAdapter);
        // Each of these three calls puts a placeholder at index 0 and adopts the entry with
        // maxFlag "1", so each must run once per freshly loaded list.
        changeActivityView();
        changeCouponView();
        changePlactCouponView();
        // With isAdvert 0 the points needed come from the intent. Otherwise the points are zero,
        // and recharge decides whether the order method can be changed.
        if (isAdvert == 0) {
            tvOrderMethodType.setText("快递");
            myExchangeIntegral = getIntent().getStringExtra("exchangeIntegral");
        } else {
            myExchangeIntegral="0";
            if (recharge == 1){
                tvOrderMethodArrow.setVisibility(View.INVISIBLE);
                tvOrderMethod.setClickable(false);
            }else{
                tvOrderMethodArrow.setVisibility(View.VISIBLE);
                tvOrderMethod.setClickable(true);
            }
            tvOrderMethodType.setText("快递");
        }
        // The server totals become the baseline. For example, totalMoney 120, serviceEexpenses 5
        // and 300 points at integralPer 0.01 show 125 − 3 = 122.
        besttotalMoney = Double.parseDouble(affirmCustomerOrderList.getTotalMoney());
        totalMoney = besttotalMoney;
        // prepareSubmitOrder later reads this text back as the order total by dropping its first
        // character.
        tvTotalPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble((DecimalUtil.subtract("" + (totalMoney + serviceEexpenses), "" + getIntegral())))));
        besttotalDiscountMoney = Double.parseDouble(affirmCustomerOrderList.getDiscountMoney());
        totalDiscountMoney = besttotalDiscountMoney;
        // The shown discount is the server discount plus the points value. For example, 8 plus 3
        // shows 11. prepareSubmitOrder parses this text as the discount sent.
        tvDiscount.setText(StringUtils.formatMoney(DecimalUtil.add("" + totalDiscountMoney, "" + getIntegral())));
        transportExpenses = affirmCustomerOrderList.getTransportExpenses();
        tvPayBut.setText(goodsList.size() > 0 ? "去支付" : "去支付（" + goodsList.size() + "）");
        if (isAdvert == 1) {
            tvCount.setVisibility(View.GONE);
            tvPointIntegralRea.setVisibility(View.GONE);
        } else {
            tvPointIntegralRea.setVisibility(View.VISIBLE);
            exchangetIntegral.setText("需要积分:" + myExchangeIntegral);
            tvPointCard.setText(StringUtils.isEmpty(affirmCustomerOrderList.getCanUseIntegral()) ? "" : "可用积分" + affirmCustomerOrderList.getCanUseIntegral());
            // Sets the input's starting bound to the usable points, or 0 when the server sends
            // none. setRegion then ties the listener below to the points input.
            LimitEditTextUtil instance = LimitEditTextUtil.getInstance(this, StringUtils.isEmpty(affirmCustomerOrderList.getCanUseIntegral()) ? 0 : Integer.parseInt(affirmCustomerOrderList.getCanUseIntegral()));
            instance.setRegion(tvPointIntegral, new LimitEditTextUtil.OnEditTextChangeListener() {
                @Override
                public void editTextChange(int current) {
                    // On each edit the cap becomes floor((totalMoney + serviceEexpenses) /
                    // integralPer). For example, 122.5 / 0.01 gives 12250. The cap is clamped to
                    // Integer.MAX_VALUE, then to the user's balance, and is 0 when the balance is
                    // null.
                    long points = Long.parseLong(DecimalUtil.divideWithRoundingDown(DecimalUtil.add("" + totalMoney, "" + serviceEexpenses), "" + userInfo.getIntegralPer()));
                    int maxPoints;
                    if (points > Integer.MAX_VALUE) {
                        maxPoints = Integer.MAX_VALUE;
                    } else {
                        maxPoints = (int) points;
                    }
                    if (userInfo.getIntegral() != null) {
                        maxPoints = Math.min(maxPoints, Integer.parseInt(userInfo.getIntegral()));
                    } else {
                        maxPoints = 0;
                    }
                    LimitEditTextUtil.getInstance(PickupOrderDetailActivity.this).setMax(maxPoints);
                    // Totals are redrawn from getIntegral(), which reads myExchangeIntegral, and
                    // the "抵用" line shows that money value.
                    tvTotalPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble((DecimalUtil.subtract("" + (totalMoney + serviceEexpenses), "" + getIntegral())))));
                    tvDiscount.setText(StringUtils.formatMoney(DecimalUtil.add("" + totalDiscountMoney, "" + getIntegral())));
                    tvPointIntegralTxt.setText("抵用￥" + StringUtils.formatMoney(getIntegral()));
                }
            });
            tvCount.setVisibility(View.GONE);
            // Payment is allowed only when the usable points cover the required points. For
            // example, 500 usable and 300 needed gives a normal button, while 600 needed greys it
            // out and makes it unclickable.
            if ((StringUtils.isEmpty(affirmCustomerOrderList.getCanUseIntegral()) ? 0 : Integer.valueOf(affirmCustomerOrderList.getCanUseIntegral())) >= getIntegralNum()) {
                tvPayBut.setClickable(true);
                tvPayBut.setBackgroundColor(getResources().getColor(R.color.btn_normal));
            } else {
                tvPayBut.setClickable(false);
                tvPayBut.setBackgroundColor(getResources().getColor(R.color.gray_normal));
            }
        }
    }

    /**
     * Rebuilds the gift rows for the selected activity. An entry appears only when both its
     * actType and its actId match, and an empty gift list hides the container.
     */
    private void showPrsentByType(int actType, String actId) {
        if (presentGoods == null || presentGoods.size() <= 0) {
            lvPresentergoods.setVisibility(View.GONE);
            return;
        } else {
            lvPresentergoods.setVisibility(View.VISIBLE);
            lvPresentergoods.removeAllViews();
        }

        for (ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods beanGoods : presentGoods) {
            // An empty actType or actId never matches. A non-numeric actType would throw from
            // Integer.parseInt.
            boolean actTypeMatch = !TextUtils.isEmpty(beanGoods.getActType())
                    && (actType == Integer.parseInt(beanGoods.getActType()));
            boolean actIdMatch = !TextUtils.isEmpty(beanGoods.getActId())
                    && beanGoods.getActId().equals(actId);
            if (actTypeMatch && actIdMatch) {
                LinearLayout item = (LinearLayout) getLayoutInflater().inflate(R.layout.item_comfirm_order_presentergood, null);
                TextView name = (TextView) item.findViewById(R.id.item_comfirm_order_presentergood_name);
                TextView num = (TextView) item.findViewById(R.id.item_comfirm_order_presentergood_num);
                name.setText(beanGoods.getGoodsName());
                num.setText("×" + beanGoods.getPresentNum());
                lvPresentergoods.addView(item);
            }
        }
    }

    /**
     * With no activities the row is locked and shows "无". Otherwise a "不参加" placeholder built from
     * "-1" and "0" values goes first, and the first entry flagged maxFlag "1" becomes the
     * selection, its gifts shown. If no entry is flagged, the previous parameters stay.
     */
    private void changeActivityView() {
        if (activityList == null || activityList.size() <= 0) {
            rlActivityCoupon.setClickable(false);
            tvShopActivityPrice.setText("无");
            return;
        }
        rlActivityCoupon.setClickable(true);
        activityList.add(0, new ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity("-1", "-1", "-1", "0", "0", "不参加"));
        for (ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity beanActivity : activityList) {
            if ("1".equals(beanActivity.getMaxFlag())) {
                tvShopActivityPrice.setText(StringUtils.isEmpty(beanActivity.getActName()) ? "" : beanActivity.getActName());
                actIdParams = beanActivity.getActId();
                actInfoIdParams = TextUtils.isEmpty(beanActivity.getActInfoId()) ? "-1" : beanActivity.getActInfoId();
                actTypeParams = beanActivity.getActType();
                actDisPri = TextUtils.isEmpty(beanActivity.getFullMinus()) ? "0" : beanActivity.getFullMinus();
                if (!TextUtils.isEmpty(actTypeParams)) {
                    showPrsentByType(Integer.parseInt(actTypeParams), actIdParams);
                }
                return;
            }
        }
    }

    /**
     * Works like changeActivityView for shop coupons, with a "不使用" placeholder and no gift
     * handling.
     */
    private void changeCouponView() {
        if (couponBList == null || couponBList.size() <= 0) {
            rlShopCoupon.setClickable(false);
            tvShopCoupon.setText("无");
            return;
        }
        rlShopCoupon.setClickable(true);
        couponBList.add(0, new ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity("-1", "-1", "-1", "0", "0", "不使用"));
        for (ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity beanCoupon : couponBList) {
            if ("1".equals(beanCoupon.getMaxFlag())) {
                tvShopCoupon.setText(StringUtils.isEmpty(beanCoupon.getActName()) ? "" : beanCoupon.getActName());
                couponIdParams = beanCoupon.getActId();
                couponInfoIdParams = TextUtils.isEmpty(beanCoupon.getActInfoId()) ? "-1" : beanCoupon.getActInfoId();
                couponDisPri = TextUtils.isEmpty(beanCoupon.getFullMinus()) ? "0" : beanCoupon.getFullMinus();
                return;
            }
        }

    }

    /**
     * Works like changeCouponView for platform coupons, and also records the flagged coupon's
     * discount in bestplatfullMinus as the baseline for later local recalculation.
     */
    private void changePlactCouponView() {
        if (couponPlatformList == null || couponPlatformList.size() <= 0) {
            rlPlatformCoupon.setClickable(false);
            tvPlatformCoupon.setText("无");
            return;
        }
        rlPlatformCoupon.setClickable(true);
        couponPlatformList.add(0, new ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity("-1", "-1", "-1", "0", "0", "不使用"));
        for (ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity beancouponPlatform : couponPlatformList) {
            if ("1".equals(beancouponPlatform.getMaxFlag())) {
                tvPlatformCoupon.setText(StringUtils.isEmpty(beancouponPlatform.getActName()) ? "" : beancouponPlatform.getActName());
                platCouponId = beancouponPlatform.getActId();
                platCouponInfoId = TextUtils.isEmpty(beancouponPlatform.getActInfoId()) ? "-1" : beancouponPlatform.getActInfoId();
                platCouponDisPri = beancouponPlatform.getFullMinus();
                bestplatfullMinus = Double.parseDouble(platCouponDisPri);
                return;
            }
        }

    }

    /**
     * Applies the server totals returned after an activity or shop-coupon choice. Both the
     * baseline and the current values are reset, so any earlier local platform-coupon adjustment
     * is dropped.
     */
    private void changebesttotalMoneyView(OrderActSelectBean.CustomerOrderActSelect bean) {
        if (bean == null) {
            return;
        }
        besttotalMoney = Double.parseDouble(bean.getTotalMoney());
        besttotalDiscountMoney = Double.parseDouble(bean.getDiscountMoney());
        totalMoney = besttotalMoney;
        totalDiscountMoney = besttotalDiscountMoney;
        tvTotalPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble((DecimalUtil.subtract("" + (totalMoney + serviceEexpenses), "" + getIntegral())))));
        tvDiscount.setText(StringUtils.formatMoney(DecimalUtil.add("" + totalDiscountMoney, "" + getIntegral())));
    }

    /**
     * Required points truncated to an int, so "300.7" gives 300. It returns 0 when userInfo or
     * myExchangeIntegral is missing.
     */
    private int getIntegralNum() {
        return userInfo != null && !StringUtils.isEmpty(myExchangeIntegral) ? (int) Double.parseDouble(myExchangeIntegral) : 0;
    }

    /**
     * Money value of the required points, as myExchangeIntegral times integralPer through
     * DecimalUtil. For example, "300" × "0.01" = 3.0. It returns 0 under the same conditions as
     * getIntegralNum.
     */
    private double getIntegral() {
        return userInfo != null && !StringUtils.isEmpty(myExchangeIntegral) ?
                Double.parseDouble(DecimalUtil.multiply(myExchangeIntegral, userInfo.getIntegralPer())) : 0;
    }

    /**
     * One handler serves all bound rows. The Intent is used only by the address branch, and
     * super.onClick still runs after every case.
     */
    @Override
    @OnClick({R.id.tv_placeBut, R.id.tv_orderMethod, R.id.rl_shopCoupon,
            R.id.rl_activityCoupon, R.id.rl_platformCoupon, R.id.tv_pay_type_Rel,
            R.id.tv_payBut,})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_orderMethod://OrderMethod
                showordMothedSelectDialog();
                break;
            case R.id.tv_placeBut://地址
                intent.setClass(this, DeliveryAddressActivity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, PICKUP_ORDER_SELECT_ADDRESS);
                break;
            case R.id.rl_activityCoupon://优惠活动
                showActivityDialog(activityList, "优惠活动");
                break;
            case R.id.rl_shopCoupon://店铺
                showActivityDialog(couponBList, "店铺优惠劵");
                break;
            case R.id.rl_platformCoupon://平台优惠劵
                showActivityDialog(couponPlatformList, "平台优惠劵");
                break;
            case R.id.tv_pay_type_Rel: // 支付方式
                showPaySelectDialog();
                break;
            case R.id.tv_payBut: // 确认付款
            {
                // Nothing loaded means nothing to pay for.
                if (affirmCustomerOrderList == null) {
                    return;
                }
                // The visible add-address prompt means no delivery address is set yet.
                if (tvSelectView.isShown()) {
                    showToast("请添加收货地址");
                    return;
                }
                // Amount left after the points. A negative result means the points exceed the
                // order and payment stops; exactly 0 forces payType "3" so submitOrder goes
                // straight to the result page.
                double d = Double.parseDouble(DecimalUtil.subtract("" + (totalMoney + serviceEexpenses), "" + getIntegral()));

                if (d < 0) {
                    showToast("积分抵用金额，大于总金额了！");
                    break;
                } else {
                    if (d == 0) {
                        payType = "3";
                    }
                    // A pay-method label is still required, even for a zero total.
                    if (TextUtils.isEmpty(tvPayType.getText().toString())) {
                        showToast("请选择支付方式");
                        break;
                    } else if ("2".equals(payType)) {
                        CustomDialog.showAlertEditView(this, 0, "取款验证",
                                "请输入登录密码", "取消",
                                new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {

                                    @Override
                                    public void confirm(String str) {

                                    }

                                    @Override
                                    public void confirm(String res, String str) {

                                        if ("确认".equals(res)) {
                                            if (TextUtils.isEmpty(str)) {
                                                showToast("请输入登录密码");
                                                return;
                                            }
                                            JsonObject jsonObj = new JsonObject();
                                            jsonObj.addProperty("phone", (String) SPUtil.get("KEY_USER_INFO", "phone", "", PickupOrderDetailActivity.this));
                                            jsonObj.addProperty("pwd", MD5Utils.encode(str));
                                            sendRequest("https://mall.example/mallservice/login", jsonObj, new ResponseCallback<UserBean>(PickupOrderDetailActivity.this) {

                                                @Override
                                                public void onRequestFailed(int code, String message) {
                                                    showToast("密码错误，请确认");
                                                }

                                                @Override
                                                public void onRequestSuccessful(UserBean respone) {
                                                    submitOrder();
                                                }

                                                @Override
                                                protected void onRequestFinally() {
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void cancel() {

                                    }

                                });
                    } else {
                        // A shown total equal to a formatted zero is submitted here. Any other
                        // total is not submitted here and goes whole to the WeChat mini program
                        // instead.
                        if (StringUtils.formatUnitMoney(0).equals(tvTotalPrice.getText().toString())){
                            submitOrder();
                        }else{
                            //调用小程序支付
                            toWxMiniPay();
                        }
                    }

                }
            }
            break;

        }
        super.onClick(view);
    }

    /**
     * Hands payment to a WeChat mini program. A sticky WxMiniIsStartMsg is posted first so a later
     * subscriber can see that the mini program was started. The full submit-order request, with
     * token, user id and user type, is put in the mini program path together with the stored phone
     * and shared through ShareSDK's Wechat platform. The return arrives as WxMiniIsBackMsg.
     */
    private void toWxMiniPay(){
        Platform.ShareParams sp = new Platform.ShareParams();
        EventBus.getDefault().postSticky(new WxMiniIsStartMsg(true));//发消息  进入微信小程序

        sp.setTitle("标题");
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setUrl("http://sharesdk.cn");
        sp.setImageUrl("");

        sp.setWxMiniProgramType(0);

        RequestManager requestManager = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();


        //支付用的
        String theJson = requestManager.getFullRequest(RequestConst.setSubmitOrder(prepareSubmitOrder()), info.getToken(), info.getUserId(), info.getUserType());


        String thePhone = getSharedPreferences("user", Context.MODE_APPEND).getString("phone", "");
        sp.setWxPath("pages/dingdan/app/dingdan?type=1&phone=" + thePhone + "&from=mmdApp&data=" + theJson);
        sp.setWxUserName(getResources().getString(R.string.wx_mini_appid));
        sp.setWxWithShareTicket(true);

        //分享方式
        sp.setShareType(12);

        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);


        // The listener only logs the share outcome, and page navigation depends on the back event
        // instead.
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getName();
                Log.d("ShareSDK", "onComplete ----> " + " 分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ----> " + " 分享取消");
            }
        });

        weChat.share(sp);

    }

    /**
     * The dialog is built once and reused. "自提" opens the pickup-point list for theStoreId, whose
     * pick comes back as a SelfPickBean event. "快递" restores lastId as receiptId, clears pickId,
     * sets type "1", shows the address row or the add-address prompt, and resends the confirm
     * request.
     */
    private void showordMothedSelectDialog() {
        if (ordMothedSelectDialog == null) {
            ordMothedSelectDialog = new PaySelectDialog(this,null);
            ordMothedSelectDialog.setDialogData(new String[]{"自提","快递"}, "选择配送方式", new BaseListSelectDialog.OnMyDialogItemClick<String>() {

                @Override
                public void onItemClick(String str, View view, int position) {

                    if ("自提".equals(str)){
                        SelfPickPointActivity.start(context,theStoreId);
                    }else if ("快递".equals(str)){
                        rlSelf.setVisibility(View.GONE);
                        orderLogisticType="1";
                        receiptId = lastId;
                        pickId = "";
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getReceiptId())) {
                            tvPlaceBut.setVisibility(View.VISIBLE);
                            lvLine.setVisibility(View.VISIBLE);
                            tvSelectView.setVisibility(View.GONE);
                        } else {
                            tvPlaceBut.setVisibility(View.GONE);
                            lvLine.setVisibility(View.GONE);
                            tvSelectView.setVisibility(View.VISIBLE);
                        }

                        tvOrderMethodType.setText("快递");
                        ConfirmRequestBean.CustomerAffirmOrderList customerAffirmOrderList = confirmRequestBean.getCustomerAffirmOrderList().get(0);
                        customerAffirmOrderList.setOrderLogisticType(orderLogisticType);
                        BuyGoodsNow(confirmRequestBean);
                    }
                }
            });
        }
        ordMothedSelectDialog.show();
    }

    /**
     * The dialog is built once. The chosen label sets both tvPayType and payType, which
     * submitOrder and onClick read.
     */
    private void showPaySelectDialog() {
        if (paySelectDialog == null) {
            payImgs = new int[]{R.drawable.ic_wxpay, R.drawable.ic_quickpay};
            paySelectDialog = new PaySelectDialog(this, payImgs);
            paySelectDialog.setDialogData(new String[]{"微信", "快捷支付"}, "选择支付方式",
                    new BaseListSelectDialog.OnMyDialogItemClick<String>() {

                        @Override
                        public void onItemClick(String str, View view, int position) {
                            if ("微信".equals(str)) {
                                tvPayType.setText("微信");
                                payType = "0";
                            } else if ("支付宝".equals(str)) {
                                tvPayType.setText("支付宝");
                                payType = "1";
                            } else if ("快捷支付".equals(str)) {
                                tvPayType.setText("快捷支付");
                                payType = "2";
                            }
                        }
                    });
        }
        paySelectDialog.show();
    }

    /**
     * A new dialog is made on each call, and the exact title string decides which selection
     * changes, so titles passed from onClick must match these literals. Shop coupons and
     * activities ask the server again. A platform coupon is recalculated here without a request.
     */
    private void showActivityDialog(List<ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity> mlist, final String title) {
        CouponSelectDialog commonSelectDialog = new CouponSelectDialog(this);
        commonSelectDialog.setDialogData(mlist, title, new BaseListSelectDialog.OnMyDialogItemClick<ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity>() {

            @Override
            public void onItemClick(ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity activity, View view, int position) {
                // The new shop coupon is stored before getCouponInfo so that prepareCouponIfo
                // sends it. operType "1" refreshes only the platform coupons.
                if ("店铺优惠劵".equals(title)) {
                    tvShopCoupon.setText(activity.getActName());
                    couponIdParams = activity.getActId();
                    couponInfoIdParams = TextUtils.isEmpty(activity.getActInfoId()) ? "-1" : activity.getActInfoId();
                    couponDisPri = TextUtils.isEmpty(activity.getFullMinus()) ? "0" : activity.getFullMinus();
                    getCouponInfo(activity, "1");
                } else if ("优惠活动".equals(title)) {
                    tvShopActivityPrice.setText(activity.getActName());
                    actDisPri = TextUtils.isEmpty(activity.getFullMinus()) ? "0" : activity.getFullMinus();
                    actIdParams = activity.getActId();
                    actInfoIdParams = TextUtils.isEmpty(activity.getActInfoId()) ? "-1" : activity.getActInfoId();
                    actTypeParams = activity.getActType();
                    if (!TextUtils.isEmpty(actTypeParams)) {
                        showPrsentByType(Integer.parseInt(actTypeParams), actIdParams);
                    }

                    getCouponInfo(activity, "0");
                } else if ("平台优惠劵".equals(title)) {
                    tvPlatformCoupon.setText(activity.getActName());
                    platCouponId = activity.getActId();
                    platCouponInfoId = TextUtils.isEmpty(activity.getActInfoId()) ? "-1" : activity.getActInfoId();
                    platCouponDisPri = activity.getFullMinus();
                    tvPointIntegral.setText("");
                    // The server's default platform discount is added back and the new one
                    // subtracted. For example, a baseline of 100 with default 10 and chosen 5
                    // gives 105. The discount moves the other way: baseline 20 gives 20 + 5 − 10 =
                    // 15.
                    totalMoney = Double.parseDouble(DecimalUtil.subtract("" + (besttotalMoney + bestplatfullMinus), platCouponDisPri));
                    totalDiscountMoney = Double.parseDouble(DecimalUtil.subtract("" + (besttotalDiscountMoney + Double.parseDouble(platCouponDisPri)), "" + bestplatfullMinus));
                    tvTotalPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble((DecimalUtil.subtract("" + (totalMoney + serviceEexpenses), "" + getIntegral())))));
                    tvDiscount.setText(StringUtils.formatMoney(DecimalUtil.add("" + totalDiscountMoney, "" + getIntegral())));
                }
            }

        });
        commonSelectDialog.show();
    }

    /**
     * 获取优惠信息，同时更新价格
     */
    private void getCouponInfo(final ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity sel, final String operType) {
        showLoading();
        sendNewRequest("https://mall.example/mallservice/customerOrder/customerSelectAct", RequestConst.setCouponInfo(prepareCouponIfo(operType)), new ResponseCallback<OrderActSelectBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
                dismissLoading();
                //恢复为上次选中值
                if ("1".equals(operType)) {
                    if (couponBList != null && couponBList.size() > 0) {
                        couponBList.remove(0);
                    }
                    changeCouponView();
                } else if ("0".equals(operType)) {
                    if (activityList != null && activityList.size() > 0) {
                        activityList.remove(0);
                    }
                    changeActivityView();
                }
            }

            @Override
            public void onRequestSuccessful(OrderActSelectBean respone) {
                dismissLoading();
                if (respone == null) {
                    return;
                }
                OrderActSelectBean.CustomerOrderActSelect customerOrderActSelect = respone.getCustomerOrderActSelect();
                if (customerOrderActSelect == null) {
                    return;
                }
                // On success the chosen entry is flagged by actId, so the change methods and any
                // later failure rollback treat it as current.
                if ("1".equals(operType)) {
                    if (couponBList != null && couponBList.size() > 0) {
                        for (ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity beanCouponB : couponBList) {
                            if (sel.getActId().equals(beanCouponB.getActId())) {
                                beanCouponB.setMaxFlag("1");
                            } else {
                                beanCouponB.setMaxFlag("0");
                            }
                        }
                    }

                    // Dependent lists are replaced in place with the server's new lists, then
                    // re-scanned so the server's default becomes selected. These lists must be
                    // non-null by now.
                    couponPlatformList.clear();
                    if (customerOrderActSelect.getPlatCouponList() != null && customerOrderActSelect.getPlatCouponList().size() > 0) {
                        couponPlatformList.addAll(customerOrderActSelect.getPlatCouponList());
                    }
                    tvPointIntegral.setText("");
                    changePlactCouponView();
                } else if ("0".equals(operType)) {
                    if (activityList != null && activityList.size() > 0) {
                        for (ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity beanActivity : activityList) {
                            if (sel.getActId().equals(beanActivity.getActId())) {
                                beanActivity.setMaxFlag("1");
                            } else {
                                beanActivity.setMaxFlag("0");
                            }
                        }
                    }

                    couponBList.clear();
                    if (customerOrderActSelect.getCouponBList() != null && customerOrderActSelect.getCouponBList().size() > 0) {
                        couponBList.addAll(customerOrderActSelect.getCouponBList());
                    }
                    tvPointIntegral.setText("");
                    changeCouponView();

                    couponPlatformList.clear();
                    if (customerOrderActSelect.getPlatCouponList() != null && customerOrderActSelect.getPlatCouponList().size() > 0) {
                        couponPlatformList.addAll(customerOrderActSelect.getPlatCouponList());
                    }
                    changePlactCouponView();
                }
                // Totals are applied last so they match the coupon state set above.
                changebesttotalMoneyView(customerOrderActSelect);
            }
        });
    }

    /**
     * Total pv of the goods, summed once in getMyIntent and sent with each order.
     */
    private double myPv =0d;
    /**
     * 提交订单
     */
    private void submitOrder() {
        showLoading();
        tvPayBut.setEnabled(false);
        sendNewRequest("https://mall.example/mallservice/customerOrder/submitCustomerOrder", RequestConst.setSubmitOrder(prepareSubmitOrder()), new ResponseCallback<SubmitOrderBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(final SubmitOrderBean respone) {
                Intent Broadcastintent = new Intent();
                Broadcastintent.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                // A copy is sent for the first action, so setting the second action on the
                // original afterwards does not change the first broadcast.
                LocalBroadcastManager.getInstance(PickupOrderDetailActivity.this).sendBroadcast(new Intent(Broadcastintent));
                Broadcastintent.setAction("com.huashang.yimi.app.c.refreshGoods");
                // The batch number is kept in a field, because goToPayResultActivity reads the
                // field rather than its arguments.
                successOrderId=respone.getOrderBatchNo();
                LocalBroadcastManager.getInstance(PickupOrderDetailActivity.this).sendBroadcast(Broadcastintent);

                //调用支付
                if ("0".equals(payType)) {
                    startWXPay(successOrderId, respone);
                } else if ("1".equals(payType)) {
                    // Alipay uses the response's total as the amount and LangFeiTotalNum as
                    // passback. Success shows the success page and reports the paid status to the
                    // server, and cancel shows the failure page.
                    AliPayTool.getInstance(PickupOrderDetailActivity.this).setProductName("示例商品").setProductInfo("示例商品").setProductOrderId(successOrderId).setPassbackParams(respone.getMap().getLangFeiTotalNum()).setTotalamount(String.valueOf(respone.getMap().getTotalMoney())).setAlipayNotifyUrl("https://mall.example/mallservice/alipay/callback.do").setOnAlipayListener(new AliPayTool.OnAlipayListener() {
                        @Override
                        public void onSuccess() {
                            goToPayResultActivity(payType, true, respone);
                            sendRequest("https://mall.example/mallservice/alipay/setPayStatus.do", RequestConst.weixinPayConfirm(successOrderId));
                        }

                        @Override
                        public void onCancel() {
                            goToPayResultActivity(payType, false, respone);
                        }
                    }).pay();
                } else if ("2".equals(payType)) {
                    // Quick pay opens YeePayActivity on the returned URL. No result page is
                    // started from here.
                    Log.d("yee", respone.getMap().getYeePayUrl());
                    Intent intent = new Intent(PickupOrderDetailActivity.this, YeePayActivity.class);
                    intent.putExtra("url", respone.getMap().getYeePayUrl());
                    startActivity(intent);
                } else if ("3".equals(payType)) {
                    // A zero total needs no payment, so it is reported as success at once.
                    goToPayResultActivity(payType, true, respone);
                }
            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
                if (tvPayBut != null){
                    tvPayBut.setEnabled(true);
                }
            }
        });
    }

    /**
     * 开始微信支付
     */
    private void startWXPay(final String orderId, final SubmitOrderBean submitOrderBean) {
        JsonObject object = new JsonObject();
        object.addProperty("orderBatchNo", orderId);
        sendNewRequest("https://mall.example/mallservice/weixin/getweixinparmC.do", object, new ResponseCallback<Result>() {
            @Override
            public void onRequestFailed(int code, String message) {
                goToPayResultActivity(payType, false, submitOrderBean);
            }

            @Override
            public void onRequestSuccessful(Result respone) {
                JsonObject jsonObject = respone.getResult().getAsJsonObject();
                WxPayTool.getInstance(PickupOrderDetailActivity.this).setOnWxpayListener(new WxPayTool.OnWxpayListener() {
                    @Override
                    public void onSuccess() {
                        //调用回调接口
                        sendNewRequest("https://mall.example/mallservice/weixin/checkWeixinPay.do", RequestConst.weixinPayConfirm(orderId), new ResponseCallback<Result>() {
                            @Override
                            public void onRequestFailed(int code, String message) {
                                goToPayResultActivity(payType, false, submitOrderBean);
                            }

                            @Override
                            public void onRequestSuccessful(Result respone) {
                                goToPayResultActivity(payType, true, submitOrderBean);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        goToPayResultActivity(payType, false, submitOrderBean);
                    }
                }).pay(jsonObject);
            }

            @Override
            protected void onRequestFinally(){
                dismissLoading();
            }
        });
    }

    /**
     * 前往支付结果页面
     *
     * @param payType   支付方式
     * @param isSuccess 是否支付成功
     */
    private void goToPayResultActivity(final String payType, final boolean isSuccess, final SubmitOrderBean submitOrderBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(PickupOrderDetailActivity.this, PayResultActivity.class);
                intent.putExtra("orderId", successOrderId);
                intent.putExtra("payType", payType);
                intent.putExtra("isSuccess", isSuccess);
                intent.putExtra("isAdvert",isAdvert);
                intent.putExtra("exchangeIntegral",myExchangeIntegral);
                intent.putStringArrayListExtra("myExchangeIntegralist",myExchangeIntegralist);
                Bundle bundle = new Bundle();
                bundle.putSerializable("submitBean",submitOrderBean);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }, 600);
    }

    private void jumpFeedBack(SubmitOrderBean respone) {
        showToast("您的订单已成功提交，请耐心等待商家发货！");
        finish();
    }

    private void failPayJump(SubmitOrderBean respone) {
        Intent intent = new Intent(this, MyOrderDetails.class);
        intent.putExtra("orderId", respone.getMap().getOrderId());
        startActivity(intent);
        finish();
    }

    /**
     * 准备去优惠信息
     *
     * @param operType 操作类型[判断是针对哪种优惠信息获取]  0：活动 1：店铺优惠劵
     */
    private CouponInfoRequestBean prepareCouponIfo(String operType) {
        CouponInfoRequestBean beanTemp = new CouponInfoRequestBean();
        List<CouponInfoRequestBean.CustomerAffirmOrderBean> customerAffirmOrderlist = new ArrayList<CouponInfoRequestBean.CustomerAffirmOrderBean>();
        CouponInfoRequestBean.CustomerAffirmOrderBean customerAffirmOrderBean = new CouponInfoRequestBean.CustomerAffirmOrderBean();
        List<CouponInfoRequestBean.CustomerAffirmOrderBean.GoodsBean> requestGoodslist = new ArrayList<CouponInfoRequestBean.CustomerAffirmOrderBean.GoodsBean>();
        if (goodsList == null || goodsList.size() <= 0) {
            return beanTemp;
        }
        for (ComfirmOdersBean.AffirmCustomerOrderList.GoodsList orderGoods : goodsList) {
            CouponInfoRequestBean.CustomerAffirmOrderBean.GoodsBean goodsBean = new CouponInfoRequestBean.CustomerAffirmOrderBean.GoodsBean();
            goodsBean.setGoodsId(orderGoods.getGoodsId());
            goodsBean.setBuyNum("" + orderGoods.getBuyNum());
            requestGoodslist.add(goodsBean);
        }
        customerAffirmOrderBean.setGoodsList(requestGoodslist);
        customerAffirmOrderBean.setOperType(operType);
        customerAffirmOrderBean.setActIdParams(actIdParams);
        customerAffirmOrderBean.setActInfoIdParams(actInfoIdParams);
        customerAffirmOrderBean.setActTypeParams(actTypeParams);
        customerAffirmOrderBean.setCouponIdParams(couponIdParams);
        customerAffirmOrderBean.setCouponInfoIdParams(couponInfoIdParams);
        customerAffirmOrderBean.setUserId(UserInfo.getInstance().getUserId());
        customerAffirmOrderBean.setIsFastEnd("1");
        customerAffirmOrderlist.add(customerAffirmOrderBean);
        beanTemp.setCustomerAffirmOrderList(customerAffirmOrderlist);

        beanTemp.setIsNowBuy(isNowBuy);
        return beanTemp;
    }

    /**
     * 准备数据，提交订单
     */
    private SubmitOrderRequestBean prepareSubmitOrder() {
        SubmitOrderRequestBean beanTemp = new SubmitOrderRequestBean();
        beanTemp.setGroupMemberId(groupMemberId);
        beanTemp.setIsFastEnd("1");
        beanTemp.setPv(String.valueOf(myPv));
        beanTemp.setTransportExpenses(Float.parseFloat(transportExpenses));
        beanTemp.setGoodsList(goodsList);
        beanTemp.setPresentGoodsList(presentGoods);
        beanTemp.setIntegralPri(getIntegral());
        //设置商品立即购买属性
        beanTemp.setIsNowBuy(isNowBuy);

        beanTemp.setIntegralNum(getIntegralNum());
        // tvDiscount is parsed as is, and an empty text counts as 0.0.
        beanTemp.setDiscountMoney((StringUtils.isEmpty(tvDiscount.getText().toString())) ? 0.0 :
                Double.parseDouble(tvDiscount.getText().toString()));
        beanTemp.setActDisPri(Double.parseDouble(actDisPri));
        beanTemp.setActId(actIdParams);
        beanTemp.setActInfoId(actInfoIdParams);

        beanTemp.setCouponDisPri(Double.parseDouble(couponDisPri));
        beanTemp.setCouponId(couponIdParams);
        beanTemp.setCouponInfoId(couponInfoIdParams);
        beanTemp.setOrderType("1");
        //设置支付方式
        beanTemp.setPayType(payType);
        beanTemp.setPlatCouponDisPri(Double.parseDouble(platCouponDisPri));
        beanTemp.setPlatCouponId(platCouponId);
        beanTemp.setPlatCouponInfoId(platCouponInfoId);
        beanTemp.setQuickTransportPri(quickTransportPri);
        beanTemp.setQuickTransportTime(quickTransportTime);
        beanTemp.setServiceEexpenses(serviceEexpenses);
        beanTemp.setRemark(tvRemarkInput.getText().toString());
        // The first character of the shown total is dropped, so the text must carry exactly one
        // leading mark before the number.
        beanTemp.setTotalMoney(!StringUtils.isEmpty(tvTotalPrice.getText().toString()) ?
                Double.parseDouble(tvTotalPrice.getText().toString().substring(1)) : 0.0);
        beanTemp.setUserId(UserInfo.getInstance().getUserId());
        beanTemp.setPayMethod("0");
        beanTemp.setSellId(theStoreId);

        // Logistic type "2" goes out as order method "1". "0" for pickup and "1" for courier pass
        // through unchanged.
        if (orderLogisticType.equals("2")) {
            beanTemp.setOrderMethod("1");
        } else {
            beanTemp.setOrderMethod(orderLogisticType);
        }
        beanTemp.setReceiptId(receiptId);
        beanTemp.setPickId(pickId);
        beanTemp.setReceiptStoreName(theStoreId);
        beanTemp.setReceiptName(receiptName);
        beanTemp.setTelephone(telephone);
        beanTemp.setReceiptAddress(pickAddress);
        beanTemp.setLogisticsId("-1");
        return beanTemp;
    }
    /**
     * Only RESULT_OK results are handled. After either address result, the points input is cleared
     * and the totals rebuilt with the same platform-coupon formula used in showActivityDialog. The
     * BuyGoodsNow reply started above overwrites them again when it arrives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == PICKUP_ORDER_SELECT_ADDRESS) {
                String pickupAddress = data.getExtras().getString("pick_up_address");
                String address = data.getExtras().getString("address");
                String phone = data.getExtras().getString("phone");
                String name = data.getExtras().getString("name");
                receiptName = name;
                String id = data.getExtras().getString("id");
                // An empty "pick_up_address" means a courier address: its id becomes receiptId and
                // lastId, pickId and the contact fields are cleared, and the fees come from the
                // order.
                if (StringUtils.isEmpty(pickupAddress)) {
                    tvPalce.setVisibility(View.GONE);
                    rlPoint.setVisibility(View.VISIBLE);
                    tvAddress.setText("收货地址：" + address);
                    tvConsignee.setText("收货人：" + name);
                    tvPhone.setText(phone);
                    serviceEexpenses = affirmCustomerOrderList.getServiceEexpenses();
                    transportExpenses = affirmCustomerOrderList.getTransportExpenses();
                    receiptId = id;
                    lastId = id;
                    pickId = "";
                    receiptStoreName = "";
                    telephone = "";
                    receiptAddress = "";
                    confirmRequestBean.setReceiptId(receiptId);
                    BuyGoodsNow(confirmRequestBean);
                } else {
                    rlPoint.setVisibility(View.VISIBLE);
                    tvPalce.setVisibility(View.VISIBLE);
                    tvPalce.setText(pickupAddress);
                    tvAddress.setText("地址：" + address);
                    tvConsignee.setText("联系人：" + name);
                    tvPhone.setText(phone);
                    serviceEexpenses = 0;
                    receiptId = "-1";
                    pickId = id;
                    lastId = id;
                    receiptStoreName = pickupAddress;
                    telephone = phone;
                    receiptAddress = address;
                    confirmRequestBean.setReceiptId(receiptId);
                    BuyGoodsNow(confirmRequestBean);
                }

            } else if (requestCode == ADD_ADDRESS_FOR_RESULT) {
                String address = data.getExtras().getString("address");
                String phone = data.getExtras().getString("phone");
                String name = data.getExtras().getString("name");
                String id = data.getExtras().getString("id");
                receiptName = name;
                // A new address without an id changes nothing, so the add-address prompt stays and
                // payment remains blocked.
                if (!StringUtils.isEmpty(id)) {
                    rlPoint.setVisibility(View.GONE);
                    tvPlaceBut.setVisibility(View.VISIBLE);
                    lvLine.setVisibility(View.VISIBLE);
                    tvSelectView.setVisibility(View.GONE);
                    tvPalce.setVisibility(View.GONE);
                    tvAddress.setText("收货地址：" + address);
                    tvConsignee.setText("收货人：" + name);
                    serviceEexpenses = affirmCustomerOrderList.getServiceEexpenses();
                    transportExpenses = affirmCustomerOrderList.getTransportExpenses();
                    tvPhone.setText(phone);
                    receiptId = id;
                    lastId = id;
                    receiptStoreName = "";
                    receiptName = "";
                    telephone = "";
                    receiptAddress = "";
                    confirmRequestBean.setReceiptId(receiptId);
                    BuyGoodsNow(confirmRequestBean);
                }
            }
            tvPointIntegral.setText("");
            totalMoney = Double.parseDouble(DecimalUtil.subtract("" + (besttotalMoney + bestplatfullMinus), platCouponDisPri));
            totalDiscountMoney = Double.parseDouble(DecimalUtil.subtract("" + (besttotalDiscountMoney + Double.parseDouble(platCouponDisPri)), "" + bestplatfullMinus));
            tvTotalPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble((DecimalUtil.subtract("" + (totalMoney + serviceEexpenses), "" + getIntegral())))));
            tvDiscount.setText(StringUtils.formatMoney(DecimalUtil.add("" + totalDiscountMoney, "" + getIntegral())));
        }
    }
    /**
     * Resends the confirm request after a delivery change. It updates the transport fee, baseline
     * totals, logistic type, points bounds and pay-button gating from the first entry of the
     * reply. It does not refresh coupon lists or serviceEexpenses.
     */
    private void BuyGoodsNow(ConfirmRequestBean confirmRequestBean) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在修改订单信息");
        progressDialog.show();
        sendNewRequest("https://mall.example/mallservice/customerOrder/affirmCustomerOrder", RequestConst.confrimOrder(confirmRequestBean), new ResponseCallback<ComfirmOdersBean>(this) {
            @Override
            public void onRequestFailed(int code, String message) {
                ToastUtil.setToast("购买失败！");
                progressDialog.dismiss();

            }

            @Override
            public void onRequestSuccessful(ComfirmOdersBean respone) {
                progressDialog.dismiss();
                // An empty reply keeps the previous prices.
                if (respone == null || respone.getAffirmCustomerOrderList() == null || respone.getAffirmCustomerOrderList().size() <= 0) {
                    return;
                }
                ComfirmOdersBean.AffirmCustomerOrderList myaffirmCustomerOrderList = respone.getAffirmCustomerOrderList().get(0);


                transportExpenses = myaffirmCustomerOrderList.getTransportExpenses();
                tvServicePrice.setText(StringUtils.formatUnitMoney(myaffirmCustomerOrderList.getTransportExpenses()));
                besttotalMoney = Double.parseDouble(myaffirmCustomerOrderList.getTotalMoney());
                totalMoney = besttotalMoney;
                tvTotalPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble((DecimalUtil.subtract("" + (totalMoney + serviceEexpenses), "" + getIntegral())))));
                orderLogisticType = (myaffirmCustomerOrderList.getOrderLogisticType());
                besttotalDiscountMoney = Double.parseDouble(myaffirmCustomerOrderList.getDiscountMoney());
                totalDiscountMoney = besttotalDiscountMoney;
                tvDiscount.setText(StringUtils.formatMoney(DecimalUtil.add("" + totalDiscountMoney, "" + getIntegral())));

                rlPoint.setVisibility(View.VISIBLE);
                tvPayBut.setText(goodsList.size() > 0 ? "去支付" : "去支付（" + goodsList.size() + "）");
                if (isAdvert == 1) {
                    tvCount.setVisibility(View.GONE);
                    tvPointIntegralRea.setVisibility(View.GONE);
                } else {
                    tvPointIntegralRea.setVisibility(View.VISIBLE);
                    exchangetIntegral.setText("需要积分:" + myExchangeIntegral);
                    tvPointCard.setText(StringUtils.isEmpty(myaffirmCustomerOrderList.getCanUseIntegral()) ? "" : "可用积分" + myaffirmCustomerOrderList.getCanUseIntegral());
                    LimitEditTextUtil instance = LimitEditTextUtil.getInstance(PickupOrderDetailActivity.this, Integer.parseInt(myaffirmCustomerOrderList.getCanUseIntegral()));
                    instance.setRegion(tvPointIntegral, new LimitEditTextUtil.OnEditTextChangeListener() {
                        @Override
                        public void editTextChange(int current) {
                            long points = Long.parseLong(DecimalUtil.divideWithRoundingDown(DecimalUtil.add("" + totalMoney, "" + serviceEexpenses), "" + userInfo.getIntegralPer()));
                            int maxPoints;
                            if (points > Integer.MAX_VALUE) {
                                maxPoints = Integer.MAX_VALUE;
                            } else {
                                maxPoints = (int) points;
                            }
                            if (userInfo.getIntegral() != null) {
                                maxPoints = Math.min(maxPoints, Integer.parseInt(userInfo.getIntegral()));
                            } else {
                                maxPoints = 0;
                            }
                            LimitEditTextUtil.getInstance(PickupOrderDetailActivity.this).setMax(maxPoints);

                            tvTotalPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble((DecimalUtil.subtract("" + (totalMoney + serviceEexpenses), "" + getIntegral())))));
                            tvDiscount.setText(StringUtils.formatMoney(DecimalUtil.add("" + totalDiscountMoney, "" + getIntegral())));
                            tvPointIntegralTxt.setText("抵用￥" + StringUtils.formatMoney(getIntegral()));

                        }
                    });
                    tvCount.setVisibility(View.GONE);
                    // Same gating as BindViewData: the usable points must cover the required
                    // points for the button to work.
                    if (Integer.valueOf(myaffirmCustomerOrderList.getCanUseIntegral()) >= getIntegralNum()) {
                        tvPayBut.setClickable(true);
                        tvPayBut.setBackgroundColor(getResources().getColor(R.color.btn_normal));
                    } else {
                        tvPayBut.setClickable(false);
                        tvPayBut.setBackgroundColor(getResources().getColor(R.color.gray_normal));
                    }
                }
            }

            @Override
            protected void onRequestFinally() {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Asks for the first page, up to 50 entries, of the store's pickup points. Any point makes the
     * order-method row open the dialog, and none locks it with a hidden arrow. A failure only logs
     * and leaves the row as it was.
     */
    private void getAddressList(String storeId) {
        JsonObject body = new JsonObject();
        body.addProperty("storeId", storeId);
        body.addProperty("pageIndex", "1");
        body.addProperty("pageSize", "50");
        sendRequest( "https://mall.example/mallservice/getProductAdressByStoreId", body, new ResponseCallback<List<SelfPickBean>>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                Log.e("navy", "自提点的列表 onRequestFailed code =" + code + "String message =" + message);
            }
            @Override
            public void onRequestSuccessful(List<SelfPickBean> response) {
                if (response.size()>0) {
                    tvOrderMethodArrow.setVisibility(View.VISIBLE);
                    tvOrderMethod.setClickable(true);
                }else{
                    tvOrderMethodArrow.setVisibility(View.INVISIBLE);
                    tvOrderMethod.setClickable(false);
                }
            }

        });
    }
}
