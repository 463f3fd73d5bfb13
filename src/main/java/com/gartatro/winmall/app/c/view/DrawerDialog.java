/*
 * Shows a drawer where a shopper picks a set, a specification and a dated price of one goods item,
 * plus a quantity, then adds it to the cart, buys it now or, in update mode, edits an existing
 * cart entry. setGoodsBean loads a GoodsBean. Normal mode then builds three cascading radio groups
 * through setViewAttrs. Update mode first fetches the set from the server. Each group's check
 * listener fills setBean, specBean and priceBean in that order, and the price listener sets the
 * shown price, stock, counter limit and button state. The buttons then post requests through
 * sendNewRequest built from choosePriceId and the counter's number, and hand results to listeners,
 * local broadcasts or PickupOrderDetailActivity.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.JsonUtil;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.util.SysUtil;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.activity.order.PickupOrderDetailActivity;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.ConfirmRequestBean;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.view.dialog.BaseDrawerDialog;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The selection is held as setBean, then specBean, then priceBean. Each must be set before the
 * next group is built, because the spec and price builders read the bean above them.
 */
public class DrawerDialog extends BaseDrawerDialog {

    public final static int DELETE = 0x01;
    public final static int SELECT = 0x02;
    public final static int ADD = 0x03;
    public final static int MINUS = 0x04;
    /**
     * EDIT_COUNT is set as the tag of the counter's number field, and setOnclickView switches on
     * that tag to open the edit dialog.
     */
    public final static int EDIT_COUNT = 0x6;

    private Context context;
    private View rootView;
    /**
     * True when the dialog edits an existing cart line. It is fixed in the constructor before
     * initView runs, and initView reads it to hide the parts that only apply to a new purchase.
     */
    private boolean updateFlag;

    private ImageButton ivClose;
    private ScrollView svContent;
    private TextView tvBuyLimit;
    private CounterView counterView;
    private FlowRadioGroup rgPrice;
    private FlowRadioGroup rgProperty;
    private FlowRadioGroup rgSet;
    private Button btnDrawerCart;
    private Button btnDrawerBuy;

    private ImageView ivGoods;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvPriced;
    private TextView tvSet;
    private TextView tvStock;


    /**
     * Mirrors the counter's value through its OnNumChangedListener. setGoodsBean compares it with
     * the incoming bean's buyNum to decide whether the same price must be applied again.
     */
    private int buyNum;

    private GoodsBean goodsBean;
    private GoodsBean.ProductSetListBean setBean;
    private GoodsBean.ProductSetListBean.ProductSpecListBean specBean;
    private GoodsBean.ProductSetListBean.ProductSpecListBean.ProductPriceListBean priceBean;

    /**
     * Each flag records whether the item matching goodsBean was found while its radio group was
     * built. When a flag is false, the builder checks the first item instead.
     */
    private boolean flagSet;
    private boolean flagSpec;
    private boolean flagPrice;
    private String specInfo;    // 规格
    private String setInfo;     // 套装
    private String priceInfo;   // 日期
    /**
     * spec and priceId hold the bean's values as they were at setGoodsBean time. updateGoodsInfo
     * compares them with specInfo and choosePriceId and sends no request when nothing changed.
     */
    private String spec;        // 老规格
    private String priceId;     // 老商品ID
    /**
     * Set from the chosen price's money string in the price listener. It is reported as is to
     * OnUpdateCallback, and prepareConfirmOrder may replace its local copy with the bargain price.
     */
    private double money;       // 价格


    //接口
    private OnUpdateCallback onUpdateCallback;
    /**
     * When set, the buy button hands the choice to this listener instead of sending an order
     * request.
     */
    private OnBuyNowCallBackListener buyNowListener;
    private OnAddCartCallBackListener addCartListener;


    //是否有广告主权益，广告主不用进行兑换购买
    private int isAdvert;
    /**
     * Created only in update mode, where loadGoodsSpec uses it to switch between loading, loaded
     * and error views.
     */
    private StatusLayout statusLayout;
    /**
     * Starts empty, so the first bean with a non-empty priceId always counts as new in
     * setGoodsBean.
     */
    private String lastPriceId = "";

    /**
     * Fired only after a successful cart update. It receives the count, the new price id, the spec
     * and date labels, the money, the bargain price or 0, the presell flag, the buy limit or 0,
     * and the stock.
     */
    public interface OnUpdateCallback {
        void onUpdateCallback(int num, String goodsId, String specInfo, String priceInfo, double money, double shopMoney,String isProdPresell,int limitBuyNum,int stock);
    }

    /**
     * Upper bound for the counter when stock is larger. setGoodsBean lowers maxNum below it when
     * stock is smaller.
     */
    private static final int DEFAULT_MAX_NUM = 999;
    /**
     * Read through getMaxNum by every place that sets a counter limit, so a change here caps all
     * of them.
     */
    int maxNum = DEFAULT_MAX_NUM;


    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Opens the dialog in purchase mode, with updateFlag false.
     */
    public DrawerDialog(Context context, int isAdvert) {
        this(context, false, isAdvert);
    }

    public void setOnUpdateCallback(OnUpdateCallback onUpdateCallback) {
        this.onUpdateCallback = onUpdateCallback;
    }

    public void setBuyNowListener(OnBuyNowCallBackListener listener) {
        this.buyNowListener = listener;
    }

    public void setAddCartListener(OnAddCartCallBackListener listener) {
        this.addCartListener = listener;
    }

    /**
     * The field assignments must come before initView because initView reads updateFlag and
     * context. setListener must follow initView because it attaches to the views that initView
     * looked up.
     */
    public DrawerDialog(Context context, boolean updateFlag, int isAdvert) {
        super(context);
        this.updateFlag = updateFlag; //提交订单更改商品信息判断的boolean值

        this.context = context;
        this.isAdvert = isAdvert;
        // Inflated with no parent. The layout is then installed as the dialog's whole content.
        rootView = View.inflate(context, R.layout.layout_drawer, null);
        setContentView(rootView);
        initView();
        setListener();
        // Obtained last. Only the add-to-cart success path uses it.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Called with the store id, the chosen price id and the count. Using this path skips the
     * minimum-quantity check and the order request.
     */
    public interface OnBuyNowCallBackListener {
        void backBean(String storeId, String goodsId, int num);
    }

    /**
     * Receives the set, spec and date labels and the count whenever the cart button is pressed,
     * before any login or quantity check.
     */
    public interface OnAddCartCallBackListener {
        void backChooseInfo(String set, String spec, String date, int buyNum);
    }


    /**
     * Looks up every child view once. The listeners and builders below rely on these fields being
     * non-null.
     */
    private void initView() {
        ivClose = (ImageButton) rootView.findViewById(R.id.iv_close);

        tvBuyLimit = (TextView) rootView.findViewById(R.id.tv_buy_limit);

        counterView = (CounterView) rootView.findViewById(R.id.counterView);
        rgPrice = (FlowRadioGroup) rootView.findViewById(R.id.rg_price);
        rgProperty = (FlowRadioGroup) rootView.findViewById(R.id.rg_property);
        rgSet = (FlowRadioGroup) rootView.findViewById(R.id.rg_set);
        btnDrawerCart = (Button) rootView.findViewById(R.id.btn_drawer_cart);
        btnDrawerBuy = (Button) rootView.findViewById(R.id.btn_drawer_buy);

        ivGoods = (ImageView) rootView.findViewById(R.id.iv_goods);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        tvPriced = (TextView) rootView.findViewById(R.id.tv_priced);
        tvSet = (TextView) rootView.findViewById(R.id.tv_set);
        tvStock = (TextView) rootView.findViewById(R.id.tv_stock);

        svContent = (ScrollView) rootView.findViewById(R.id.sv_content);

        // Update mode changes the buy button into a confirm button and hides the cart button, the
        // set group and the limit label, so only spec, date and count can change. statusLayout
        // wraps the scroll content so that loading and error views can replace it.
        if (updateFlag) {
            statusLayout = new StatusLayout(context, svContent);
            btnDrawerBuy.setText("确定");
            btnDrawerCart.setVisibility(View.GONE);
            rgSet.setVisibility(View.GONE);
            tvBuyLimit.setVisibility(View.GONE);
            tvSet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 事件
     */
    private void setListener() {
        // Hides the dialog instead of dismissing it, so the views and the selection stay as they
        // are for the next show.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        btnDrawerCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it closes on every path that follows,
                // including the login redirect.
                dismiss();

                if (addCartListener != null)
                    addCartListener.backChooseInfo(setInfo, specInfo, priceInfo, counterView.getNum());

                // An empty user id means nobody is signed in. The login screen is started with
                // FLAG_ACTIVITY_NEW_TASK because context may not be an Activity.
                if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                // The login redirect above returns, so this check and addCartGoods run only for a
                // signed-in user. The add-cart listener has already been told the
                // choice before any check.
                if (counterView.getNum() < goodsBean.getStNum()) {
                    // stNum is the least count the item ships in. For example, with stNum 3 and a
                    // count of 2 only this toast is shown and no cart request is sent.
                    Toast.makeText(context, "该商品必须购买" + goodsBean.getStNum() + "件才能发货", Toast.LENGTH_LONG).show();
                } else {
                    addCartGoods();
                }
            }
        });

        btnDrawerBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses first, as the cart button does, so every branch below runs with the
                // drawer closed.
                dismiss();
                // Update mode needs no login check here and goes straight to the cart-update
                // request.
                if (updateFlag) {  //修改商品信息逻辑
                    updateGoodsInfo();
                } else {
                    if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // A registered buy-now listener takes over entirely. The minimum check and
                        // BuyGoodsNow are skipped on that path.
                        if (buyNowListener != null) {
                            buyNowListener.backBean(goodsBean.getStoreId(), choosePriceId, counterView.getNum());
                            return;
                        }
                        // Same minimum-quantity rule as the cart button. BuyGoodsNow runs only
                        // when the count reaches stNum.
                        if (counterView.getNum() < goodsBean.getStNum()) {
                            Toast.makeText(context, "该商品必须购买" + goodsBean.getStNum() + "件才能发货", Toast.LENGTH_LONG).show();
                        } else {
                            BuyGoodsNow();
                        }
                    }
                }
            }
        });

        // 选择套装
        rgSet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ((RadioButton) group.getChildAt(checkedId)).setChecked(true);

                // checkedId works as a list index because setViewAttrs gives each radio its
                // position as its id. A radio added without that id would index the wrong set.
                setBean = goodsBean.getProductSetList().get(checkedId);

                setInfo = setBean.getName();
                // Rebuilds the spec radios for the new set. This selects the spec matching
                // goodsBean's specification, or else the first one.
                setPropertyViewAttrs();

                LoadImageFactory.getInstance().displayImage(setBean.getImageUrl(), ivGoods, 0, 0, R.drawable.default_goods);
                tvName.setText(setBean.getGoodsName());

                // When no spec matched, the first spec is made current before the price radios are
                // rebuilt from specBean.
                if (!flagSpec && setBean.getProductSpecList().size() > 0) {
                    specBean = setBean.getProductSpecList().get(0);
                    ((RadioButton) rgProperty.getChildAt(0)).setChecked(true);
                }
                // Rebuilding the prices checks one radio, which fires the price listener below, so
                // the shown price, stock and counter follow the new set.
                setPriceViewAttrs();
            }
        });
        //选择规格
        rgProperty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ((RadioButton) group.getChildAt(checkedId)).setChecked(true);
                // The id is again the spec's position in the current set's list. The price radios
                // are rebuilt for that spec.
                specBean = setBean.getProductSpecList().get(checkedId);
                specInfo = specBean.getSpecification();
                setPriceViewAttrs();
            }
        });

        //选择日期价格
        rgPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ((RadioButton) group.getChildAt(checkedId)).setChecked(true);
                // This listener alone assigns priceBean and choosePriceId. Every request and the
                // order bean read the choice from here.
                priceBean = specBean.getProductPriceList().get(checkedId);
                choosePriceId = priceBean.getId();
                // Throws NumberFormatException if the money string is not a number. priceInfo then
                // takes the price's release date as its label.
                money = Double.parseDouble(priceBean.getMoney());
                priceInfo = priceBean.getReleaseDate();


                // integralMoney is the money value of this price's exchange points. The amount shown is
                // money minus integralMoney. For example, 10.00 minus 3 shows the points plus 7.00. At
                // zero or below only the points are shown, and with integralMoney 0 only the money is
                // shown.
                double integralMoney = NavyUtils.getIntegral(context, priceBean.getExchangeIntegral());


                // There are three display cases. With no bargain price, the base money is shown.
                // With a bargain price but limitBuy "0", the base money is still shown. Otherwise
                // the bargain price is shown with the base money struck through. In every case a
                // nonzero isAdvert shows MemberUtils' price and no points.
                if (TextUtils.isEmpty(priceBean.getBargainPrice())) {
                    if (isAdvert != 0) {
                        tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(priceBean.getMoney()), context)));
                    } else {
                        if (Double.parseDouble(DecimalUtil.subtract("" + priceBean.getMoney(), "" + integralMoney)) <= 0) {
                            tvPrice.setText(priceBean.getExchangeIntegral() + "积分");
                        } else {
                            if (integralMoney == 0) {
                                tvPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + priceBean.getMoney(), "" + integralMoney))));
                            } else {
                                tvPrice.setText(priceBean.getExchangeIntegral() + "积分" + " 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + priceBean.getMoney(), "" + integralMoney))));
                            }
                        }

                    }
                    tvPriced.setText("");
                } else {
                    // A limitBuy of "0" ignores the bargain price, so the base money is shown and
                    // the struck-through label is cleared.
                    if (!TextUtils.isEmpty(priceBean.getLimitBuy()) && Integer.parseInt(priceBean.getLimitBuy()) == 0) {
                        if (isAdvert != 0) {
                            tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(priceBean.getMoney()), context)));
                        } else {
                            if (Double.parseDouble(DecimalUtil.subtract("" + priceBean.getMoney(), "" + integralMoney)) <= 0) {
                                tvPrice.setText(priceBean.getExchangeIntegral() + "积分");
                            } else {
                                if (integralMoney == 0) {
                                    tvPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + priceBean.getMoney(), "" + integralMoney))));
                                } else {
                                    tvPrice.setText(priceBean.getExchangeIntegral() + "积分" + " 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + priceBean.getMoney(), "" + integralMoney))));
                                }
                            }
                        }
                        tvPriced.setText("");
                    } else {
                        // Bargain case. For example, with bargain 8.00, money 10.00 and
                        // integralMoney 0, tvPrice shows 8.00 and tvPriced shows 10.00 struck
                        // through.
                        if (isAdvert != 0) {
                            tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(priceBean.getBargainPrice()), context)));
                        } else {
                            if (Double.parseDouble(DecimalUtil.subtract("" + priceBean.getBargainPrice(), "" + integralMoney)) <= 0) {
                                tvPrice.setText(priceBean.getExchangeIntegral() + "积分");
                            } else {
                                if (integralMoney == 0) {
                                    tvPrice.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + priceBean.getBargainPrice(), "" + integralMoney))));
                                } else {
                                    tvPrice.setText(priceBean.getExchangeIntegral() + "积分" + " 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + priceBean.getBargainPrice(), "" + integralMoney))));
                                }
                            }

                        }

                        // The strike flag is OR-ed into the existing paint flags so that the other
                        // flags are kept.
                        tvPriced.getPaint().setAntiAlias(true);
                        tvPriced.getPaint().setFlags(tvPriced.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPriced.setText(StringUtils.formatUnitMoney(priceBean.getMoney()));
                    }
                }
                tvStock.setText("库存：" + priceBean.getStock());

                // With presell "0" (double points) the counter limit ignores this price's stock.
                // For example, limitBuy 5 gives min(5, maxNum). Without it, limitBuy 5 and stock 3
                // give min(5, min(3, maxNum)) = 3.
                boolean isDbl = priceBean.getIsProdPresell() != null && "0".equals(priceBean.getIsProdPresell());//是否双倍积分
                boolean isLimitBuy = !TextUtils.isEmpty(priceBean.getLimitBuy()) && Integer.parseInt(priceBean.getLimitBuy()) != 0;// 是否限购
                if (isDbl) {// 双倍积分 +  限购 ：取限购和库存数的最小值  只双倍积分： 取其库存
                    if (isLimitBuy) {
                        tvBuyLimit.setText("（每人限购" + priceBean.getLimitBuy() + "件）");
                        counterView.setMax(Math.min(Integer.parseInt(priceBean.getLimitBuy()), getMaxNum()));
                    } else {
                        tvBuyLimit.setText("");
                        counterView.setMax(getMaxNum());
                    }
                } else {//非双倍积分 限购：取限购 不限购：取 库存
                    if (isLimitBuy) {
                        tvBuyLimit.setText("（每人限购" + priceBean.getLimitBuy() + "件）");
                        counterView.setMax(Math.min(Integer.parseInt(priceBean.getLimitBuy()), Math.min(priceBean.getStock(), getMaxNum())));//设置最大库存
                    } else {
                        tvBuyLimit.setText("");
                        // Stock 0 still yields a limit of 1, so the counter can hold its default
                        // value. The buttons are disabled below in that case.
                        counterView.setMax(Math.min(priceBean.getStock() == 0 ? 1 : priceBean.getStock(), getMaxNum()));//设置最大库存
                    }
                }

                // In update mode, reselecting the original price restores the cart's count. Any
                // other price starts at 1. priceId is only read when updateFlag is true, because
                // && short-circuits.
                if (updateFlag && priceId.equals(choosePriceId)) {
                    counterView.setNum(goodsBean.getBuyNum());
                } else {
                    counterView.setNum(1);
                }

                // Buying is possible when there is stock or the price is double-points, and only
                // while isUp is 1. For example, stock 0 with presell "1" disables the button.
                isBtnEnabled = priceBean.getStock() > 0 || isDbl;//是否可以购买
                isBtnEnabled = isBtnEnabled && goodsBean.getIsUp() == 1; //上下架状态
                setBtnStatus(isBtnEnabled);
            }
        });

        // Tags the number field so that its click handler can read an Integer tag and open the
        // edit dialog.
        counterView.etNum.setTag(EDIT_COUNT);
        // Keeps buyNum in step with the counter. setGoodsBean uses it to detect a changed count
        // for the same price.
        counterView.setOnNumChangedListener(new CounterView.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                buyNum = num;
            }
        });
        // Attaches the edit-dialog click to the counter's number field.
        setOnclickView(counterView, counterView.etNum);
    }

    /**
     * The handler casts the tag to Integer, so any view passed in must carry an Integer tag, as
     * etNum does.
     */
    private void setOnclickView(final CounterView mCounterView, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (Integer) v.getTag();
                switch (tag) {
                    case EDIT_COUNT:
                        showEditCountDiaolg(mCounterView, goodsBean);
                        break;
                }
            }
        });
    }

    /**
     * Opens an alert that holds a second, editable counter. It is seeded from the main counter's
     * number and limit, and its value is written back only on confirm.
     */
    private void showEditCountDiaolg(final CounterView counterView, final GoodsBean shopCartBean) {
        final CounterView dialogCounterView = new CounterView(context);
        dialogCounterView.setCustomLayout(context, R.layout.layout_counter_dialog);
        // Recomputes the main counter's limit from the goods-level limitBuy and maxNum. This
        // replaces the price-level limit before it is copied into the dialog counter.
        initCounterView(shopCartBean, counterView);
        dialogCounterView.setEditable(true);
        dialogCounterView.setNum(counterView.getNum());
        dialogCounterView.setMax(counterView.getMax());
        // Clamps typed values into the range from 0 to the main counter's limit. For example, with
        // a limit of 20, typing 35 becomes 20 and typing -2 becomes 0.
        dialogCounterView.setOnNumChangedListener(new CounterView.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                if (num < 0) {
                    dialogCounterView.setNum(0);
                } else if (num > counterView.getMax()) {
                    dialogCounterView.setNum(counterView.getMax());
                }
            }
        });
        // Only the confirm label changes the main counter. Cancel leaves the main counter as it
        // was.
        CustomDialog.showAlertView(context, 0, null, null, "取消", new String[]{"确认"}, new CustomDialog.OnCustomViewClickListener() {
            @Override
            public void confirm(String selectedText, View view) {
                if ("确认".equals(selectedText)) {
                    // Confirming 0 sets the quantity to 1. Any other value is applied to the
                    // counter.
                    if (dialogCounterView.getNum() == 0) {
                        counterView.setNum(1);
                    } else if (dialogCounterView.getNum() >= shopCartBean.getBuyNum()) {
                        counterView.setNum(dialogCounterView.getNum());
                    } else if (dialogCounterView.getNum() < shopCartBean.getBuyNum()) {
                        counterView.setNum(dialogCounterView.getNum());
                    }
                }
            }

            @Override
            public void cancel() {
            }
        }, dialogCounterView);
    }

    /**
     * A nonzero limitBuy caps the counter at min(limit, maxNum). For example, limit 10 with maxNum
     * 40 gives 10. An empty or zero limit gives maxNum.
     */
    private void initCounterView(GoodsBean shopCartBean, CounterView counterView) {
        boolean isLimitBuy = !TextUtils.isEmpty(String.valueOf(shopCartBean.getLimitBuy())) && Integer.valueOf(shopCartBean.getLimitBuy()) != 0;// 是否限购
        if (isLimitBuy) {//限购
            counterView.setMax(Math.min(Integer.valueOf(shopCartBean.getLimitBuy()), getMaxNum()));
        } else {//不限购
            counterView.setMax(getMaxNum());
        }
    }

    /**
     * 加入购物车
     */
    public void addCartGoods() {
        // Sends the signed-in user, the chosen price id as goodsId, the goods' isFastEnd and the
        // counter's number.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
        jsonObj.addProperty("goodsId", choosePriceId);
        jsonObj.addProperty("isFastEnd", goodsBean.getIsFastEnd());
        jsonObj.addProperty("goodsNum", counterView.getNum());

        sendNewRequest("https://shop.example/service/cart/addShopCart", jsonObj, new ResponseCallback() {
            @Override
            public void onRequestSuccessful(Object response) {
                Intent intent = new Intent();
                // Success picks a broadcast action from isFastEnd, "0" or "1". Any other value
                // shows a failure toast and logs the value without broadcasting, even though the
                // request itself succeeded.
                if ("0".equals(goodsBean.getIsFastEnd())) {
                    intent.setAction("com.huashang.yimi.app.c.AddTopGoods");
                } else if ("1".equals(goodsBean.getIsFastEnd())) {
                    intent.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                } else {
                    ToastUtil.setToast("加入购物车失败！");
                    Log.i("RequestManager", "getIsFastEnd:" + goodsBean.getIsFastEnd());
                    return;
                }
                // The local broadcast stays inside this app process. Receivers registered for
                // either action can refresh their cart lists.
                localBroadcastManager.sendBroadcast(intent);//发送对应的广播
                ToastUtil.setToast("加入购物车成功！");
            }

            @Override
            public void onRequestFailed(int code, String message) {
                // Failure shows the server's message as it is.
                ToastUtil.setToast(message);
            }
        });
    }

    /**
     * 立即购买
     */
    public void BuyGoodsNow() {
        // context must be a BaseActivity, or the cast throws ClassCastException. The activity
        // shows a loading view until either callback runs.
        final BaseActivity activity = (BaseActivity) context;
        activity.showLoading();
        // The order request body is built by prepareConfirmOrder from the current selection and
        // count.
        sendNewRequest("https://shop.example/service/customerOrder/affirmCustomerOrder", RequestConst.confrimOrder(prepareConfirmOrder()), new ResponseCallback<ComfirmOdersBean>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                activity.dismissLoading();
                ToastUtil.setToast("购买失败！");
            }

            @Override
            public void onRequestSuccessful(ComfirmOdersBean respone) {
                activity.dismissLoading();
                // A null or empty order list only hides the loading view. Nothing else happens.
                if (respone != null && respone.getAffirmCustomerOrderList() != null && respone.getAffirmCustomerOrderList().size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Marks the response as a buy-now order before it is passed on to the next
                    // screen.
                    respone.setIsNowBuy("0");
                    // Only the first order's type is checked. Type "0" (a quick order) and type
                    // "1" both open the confirm screen with point extras. Any other type counts as
                    // a failed purchase.
                    if ("0".equals(respone.getAffirmCustomerOrderList().get(0).getOrderType()) || "1".equals(respone.getAffirmCustomerOrderList().get(0).getOrderType())) {
                        intent.setClass(context, PickupOrderDetailActivity.class);
                        ArrayList<String> exchangeIntegralkind = new ArrayList<>();
                        exchangeIntegralkind.add(0, priceBean.getExchangeIntegral());
                        // The total points are the count times the per-unit points. For example, 3
                        // × 50 gives "150". Integer.valueOf throws if exchangeIntegral is not an
                        // integer string.
                        intent.putExtra("exchangeIntegral", String.valueOf(counterView.getNum() * Integer.valueOf(priceBean.getExchangeIntegral()).intValue()));
                        intent.putStringArrayListExtra("exchangeIntegralkind", exchangeIntegralkind);
                        intent.putExtra("isAdvert", isAdvert);
                        intent.putExtra("StoreId", goodsBean.getStoreId());
                        // The recharge extra is added only when money is exactly the string "0.00"
                        // and pv is 1. A value such as "0" would not match.
                        if (priceBean.getMoney().equals("0.00") && priceBean.getPv() == 1) { //充值
                            intent.putExtra("recharge", 1);
                        }
                    } else {
                        ToastUtil.setToast("购买失败！");
                        return;
                    }
                    // prepareConfirmOrder is called again here, so the request bean put into the
                    // bundle is rebuilt from the same current state.
                    bundle.putSerializable("myask", prepareConfirmOrder());
                    bundle.putSerializable("LIST", respone);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            @Override
            protected void onRequestFinally() {

            }
        });
    }

    /**
     * 组团购买
     */
    public void groupBuyNow(final String groupMemberId) {
        final BaseActivity activity = (BaseActivity) context;
        activity.showLoading();
        sendNewRequest("https://shop.example/service/customerOrder/affirmCustomerOrder", RequestConst.confrimOrder(prepareConfirmOrder()), new ResponseCallback<ComfirmOdersBean>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                activity.dismissLoading();
                ToastUtil.setToast("购买失败！");
            }

            @Override
            public void onRequestSuccessful(ComfirmOdersBean respone) {
                activity.dismissLoading();
                if (respone != null && respone.getAffirmCustomerOrderList() != null && respone.getAffirmCustomerOrderList().size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    respone.setIsNowBuy("0");
                    if ("0".equals(respone.getAffirmCustomerOrderList().get(0).getOrderType()) || "1".equals(respone.getAffirmCustomerOrderList().get(0).getOrderType())) {
                        intent.setClass(context, PickupOrderDetailActivity.class);
                        ArrayList<String> exchangeIntegralkind = new ArrayList<>();
                        exchangeIntegralkind.add(0, priceBean.getExchangeIntegral());
                        intent.putExtra("exchangeIntegral", String.valueOf(counterView.getNum() * Integer.valueOf(priceBean.getExchangeIntegral()).intValue()));
                        intent.putStringArrayListExtra("exchangeIntegralkind", exchangeIntegralkind);
                        // The only extra that differs from BuyGoodsNow. It lets the next screen
                        // tie the order to a group member.
                        intent.putExtra("groupMemberId", groupMemberId);
                        intent.putExtra("isAdvert", isAdvert);
                        intent.putExtra("StoreId", goodsBean.getStoreId());
                        if (priceBean.getMoney().equals("0.00") && priceBean.getPv() == 1) { //充值
                            intent.putExtra("recharge", 1);
                        }
                    } else {
                        ToastUtil.setToast("购买失败！");
                        return;
                    }
                    bundle.putSerializable("myask", prepareConfirmOrder());
                    bundle.putSerializable("LIST", respone);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            @Override
            protected void onRequestFinally() {

            }
        });
    }

    /**
     * 封装确认订单数据
     */
    public ConfirmRequestBean prepareConfirmOrder() {

        if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getPriceId())) {

            ConfirmRequestBean bean = new ConfirmRequestBean();
            ConfirmRequestBean.CustomerAffirmOrderList order = new ConfirmRequestBean.CustomerAffirmOrderList();
            List<ConfirmRequestBean.CustomerAffirmOrderList> orderList = new ArrayList<>();

            List<ConfirmRequestBean.CustomerAffirmOrderList.GoodsList> goodsLists = new ArrayList<>();

            // The unit price is the bargain price when one exists and limitBuy is empty or
            // nonzero. For example, money 10 and bargain 8 give 8 with limitBuy "2", and 10 with
            // limitBuy "0". This matches the price the listener displays.
            double bargain = TextUtils.isEmpty(priceBean.getBargainPrice()) ? 0 : Double.parseDouble(priceBean.getBargainPrice());
            double money = this.money;

            if (!TextUtils.isEmpty(priceBean.getBargainPrice())) {
                if (TextUtils.isEmpty(priceBean.getLimitBuy()) || Integer.parseInt(priceBean.getLimitBuy()) != 0) {
                    money = bargain;
                }
            }

            ConfirmRequestBean.CustomerAffirmOrderList.GoodsList good = new ConfirmRequestBean.CustomerAffirmOrderList.GoodsList();
            good.setBuyNum(String.valueOf(counterView.getNum()));
            good.setBuySelectPriceInterval(priceInfo);
            good.setBuySelectProperties(specInfo);
            // Both goodsId and priceId carry the chosen price's id, not goodsBean's own goodsId.
            good.setGoodsId(choosePriceId);
            good.setPriceId(choosePriceId);
            good.setGoodsName(goodsBean.getName());
            good.setGoodsPictureUrl(goodsBean.getImageUrl());
            good.setSetId(goodsBean.getSetId());
            good.setIsSaleGift("");
            good.setStoreId(goodsBean.getStoreId());
            good.setUnitPrice(String.valueOf(money));
            good.setIsSalePrice("");
            goodsLists.add(good);

            // The total is worked out as decimal strings to avoid double rounding. For example, a
            // unit price of 8.0 and a count of 3 give 24.0.
            double totalMoney = Double.parseDouble(DecimalUtil.multiply(String.valueOf(money), counterView.getNum() + "")); //产品总价
            if (isAdvert != 0) {//广告主
                order.setOrderLogisticType("1");
            } else {
                order.setOrderLogisticType("1");
            }

            // isFastEnd serves as both the order type and the order's isFastEnd, and BuyGoodsNow
            // later checks that type for "0" or "1".
            order.setOrderType(goodsBean.getIsFastEnd());
            order.setTotalMoney(String.valueOf(totalMoney));
            // Transport is sent as "0". The local money shadows the field, so the field itself is
            // not changed here.
            order.setTransportExpenses("0");
            order.setUserId(UserInfo.getInstance().getUserId());
            order.setGoodsList(goodsLists);
            order.setIsFastEnd(goodsBean.getIsFastEnd());


            orderList.add(order);

            bean.setCustomerAffirmOrderList(orderList);
            bean.setIsNowBuy("0");
            bean.setReceiptId("");
            bean.setSellId(goodsBean.getStoreId());

            return bean;
        } else {
            return null;
        }
    }


    /**
     * 修改--确定
     */
    private void updateGoodsInfo() {
        // A request is sent only when the count, the price id or the spec changed.
        // TextUtils.equals also treats two nulls as equal. When nothing changed, the dialog just
        // closes and OnUpdateCallback is not fired.
        if (goodsBean.getBuyNum() != counterView.getNum() || !priceId.equals(choosePriceId) || !TextUtils.equals(spec, specInfo)) {
            JsonObject jsonObj = new JsonObject();

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("isFastEnd", goodsBean.getIsFastEnd());
            map.put("goodsIdOld", priceId);
            map.put("goodsIdNew", choosePriceId);
            map.put("shoppingNumber", counterView.getNum());

            List<Map<String, Object>> list = new ArrayList<>();
            list.add(map);
            // The single-entry goodsList is serialized to a JSON string and added as a string
            // property, not as a nested array.
            jsonObj.addProperty("goodsList", JsonUtil.entity2Json(list));
            //修改商品
            sendNewRequest("https://shop.example/service/cart/updateShopCart", jsonObj, new ResponseCallback() {

                @Override
                public void onRequestSuccessful(Object response) {
                    if (onUpdateCallback != null) {
                        // The bargain price is reported as shopMoney, or 0 when it is empty. The
                        // money field is passed as the listener set it.
                        double shopMoney = TextUtils.isEmpty(priceBean.getBargainPrice()) ? 0 : Double.parseDouble(priceBean.getBargainPrice());
                        // An empty limitBuy is passed as 0, which means no limit.
                        onUpdateCallback.onUpdateCallback(counterView.getNum(), choosePriceId, specInfo, priceInfo, money, shopMoney, priceBean.getIsProdPresell(), TextUtils.isEmpty(priceBean.getLimitBuy()) ? 0 : Integer.parseInt(priceBean.getLimitBuy()), priceBean.getStock());
                    }
                }

                @Override
                public void onRequestFailed(int code, String message) {
                    ToastUtil.setToast(message);
                }
            });
        }
    }

    /**
     * 修改--加载商品价格、规格等接口
     */
    private void loadGoodsSpec() {
        // Shows the loading view, then requests this goods' set with an areaId of "-1".
        statusLayout.showViewByStatus(StatusLayout.TYPE_LOADING);

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("goodsId", goodsBean.getGoodsId());
        jsonObj.addProperty("areaId", "-1");

        sendNewRequest("https://shop.example/service/getProductSpecInfoById", jsonObj, new ResponseCallback<GoodsBean.ProductSetListBean>() {
            @Override
            public void onRequestSuccessful(GoodsBean.ProductSetListBean responseBean) {
                // The returned set replaces setBean. The spec and price radios are then rebuilt
                // from it, which also fires the price listener.
                statusLayout.showViewByStatus(StatusLayout.TYPE_LOADED);
                setBean = responseBean;
                // Uses the set's name, or the goods name when that is empty.
                tvSet.setText(TextUtils.isEmpty(setBean.getName()) ? goodsBean.getName() : setBean.getName());
                setPropertyViewAttrs();
                setPriceViewAttrs();
            }

            @Override
            public void onRequestFailed(int code, String message) {
                ToastUtil.setToast(message);
                // The error view's action button retries the load, and each failure wires a fresh
                // listener onto it.
                View view = statusLayout.showViewByStatus(StatusLayout.TYPE_ERROR);
                Button btn = (Button) view.findViewById(R.id.btn_action);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches back to the content view. loadGoodsSpec then immediately shows
                        // the loading view again.
                        statusLayout.showViewByStatus(StatusLayout.TYPE_LOADED);
                        loadGoodsSpec();
                    }
                });
            }
        });
    }

    //商品数据
    public void setGoodsBean(GoodsBean goodsBean) {
        // lastPriceId holds the priceId last applied. A null bean resets it, so the next bean is always
        // applied. The same priceId is applied again only when its buyNum differs from the current
        // counter value.
        if (goodsBean == null) {
            lastPriceId = "";
            return;
        }
        // For example, with lastPriceId "A", a bean "A" with buyNum 2 while buyNum is 2 is
        // skipped, and a bean "B" is applied. A bean with an empty priceId is always skipped.
        boolean isNewPrice = !TextUtils.isEmpty(goodsBean.getPriceId()) && !goodsBean.getPriceId().equals(lastPriceId);
        boolean isNumChanged = !TextUtils.isEmpty(goodsBean.getPriceId()) && (goodsBean.getPriceId().equals(lastPriceId) && buyNum != goodsBean.getBuyNum());
        if (!isNewPrice && !isNumChanged) {
            return;
        }

        // Recorded before any view work, so a repeat call with the same bean and count returns
        // early.
        lastPriceId = goodsBean.getPriceId();

        priceId = goodsBean.getPriceId();
        this.goodsBean = goodsBean;

        LoadImageFactory.getInstance().displayImage(goodsBean.getImageUrl(), ivGoods, 0, 0, R.drawable.default_goods);
        tvName.setText(goodsBean.getName());

        //设置最大库存
        int stockNum = Integer.parseInt(goodsBean.getStock());
        // Stock caps maxNum. For example, stock 40 gives 40 and stock 5000 gives 999. parseInt
        // throws on a stock string that is not a number.
        if (stockNum < DEFAULT_MAX_NUM) {
            maxNum = stockNum;
        } else {
            maxNum = DEFAULT_MAX_NUM;
        }
        setMaxNum(maxNum);


        // Goods-level limit. A nonzero limitBuy caps the counter at min(limit, maxNum), and
        // otherwise the limit is maxNum.
        boolean islimitBuy = !TextUtils.isEmpty(String.valueOf(goodsBean.getLimitBuy())) && Integer.valueOf(goodsBean.getLimitBuy()) != 0;// 是否限购
        if (islimitBuy) {//限购
            counterView.setMax(Math.min(Integer.valueOf(goodsBean.getLimitBuy()), getMaxNum())); //将最小的值赋值进去
            Log.e("navy", "执行 counterView.setMax(Math.min(Integer.valueOf(goodsBean.getLimitBuy())");
        } else {//不限购
            Log.e("navy", " 执行counterView.setMax(maxNum);");
            counterView.setMax(getMaxNum());
        }

        // Same three price cases as the price listener, but without points or advertiser pricing.
        // Bargain with limitBuy "0" shows the base money only.
        if (TextUtils.isEmpty(goodsBean.getBargainPrice())) {
            tvPrice.setText(StringUtils.formatUnitMoney(goodsBean.getMoney()));
        } else {
            if (!TextUtils.isEmpty(goodsBean.getLimitBuy()) && Integer.parseInt(goodsBean.getLimitBuy()) == 0) {
                tvPrice.setText(StringUtils.formatUnitMoney(goodsBean.getMoney()));
                tvPriced.setText("");
            } else {
                tvPrice.setText(StringUtils.formatUnitMoney(goodsBean.getBargainPrice()));
                tvPriced.getPaint().setAntiAlias(true);
                tvPriced.getPaint().setFlags(tvPriced.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriced.setText(StringUtils.formatUnitMoney(goodsBean.getMoney()));
            }
        }

        // The confirm button stays disabled until loadGoodsSpec builds the prices and the price
        // listener calls setBtnStatus. choosePriceId and specInfo start equal to the originals, so
        // an unchanged confirm sends nothing.
        if (updateFlag) { //修改商品信息标志
            btnDrawerBuy.setEnabled(false);
            priceId = goodsBean.getPriceId();
            buyNum = goodsBean.getBuyNum();
            spec = goodsBean.getSpecification();
            choosePriceId = priceId;
            specInfo = spec;
            tvSet.setText(goodsBean.getName());
            loadGoodsSpec(); //加载商品的规格详情
        } else {
            // Purchase mode builds the radio groups from goodsBean's own set list.
            setViewAttrs();
        }
    }

    /**
     * 重新加载商品规格及其他
     */
    private void setViewAttrs() {
        // Returns early when there is no set. Later steps return when the chosen set has no spec
        // or the chosen spec has no price, so the groups further down are left as they were.
        if (goodsBean.getProductSetList().size() == 0) return;

        // 套装
        rgSet.removeAllViews();

        flagSet = false;
        for (int i = 0; i < goodsBean.getProductSetList().size(); i++) {
            GoodsBean.ProductSetListBean setTemp = goodsBean.getProductSetList().get(i);
            RadioButton radio = getRadioButton();

            if (TextUtils.isEmpty(setTemp.getName())) {
                radio.setText(setTemp.getGoodsName());
            } else {
                radio.setText(setTemp.getName());
            }

            // The position is used as the radio id. The set listener indexes the set list with it.
            radio.setId(i);
            rgSet.addView(radio);

            // Selects the set whose goodsId equals goodsBean's goodsId. Checking it fires the set
            // listener, which rebuilds the specs and prices.
            if (setTemp.getGoodsId().equals(goodsBean.getGoodsId())) {
                setBean = setTemp;
                radio.setChecked(true);

                flagSet = true;
            }
        }

        // With no match, the first set is chosen and checked.
        if (!flagSet && goodsBean.getProductSetList().size() > 0) {
            setBean = goodsBean.getProductSetList().get(0);
            ((RadioButton) rgSet.getChildAt(0)).setChecked(true);
        }

        /// ↑ 套装处理  ///

        if (setBean.getProductSpecList().size() == 0) return;

        setPropertyViewAttrs();

        if (specBean.getProductPriceList().size() == 0) return;
        // Rebuilds the price radios, and checking one of them runs the price listener that
        // refreshes the display and buttons.
        setPriceViewAttrs();
    }

    /**
     * 规格属性
     */
    private void setPropertyViewAttrs() {
        // Rebuilds the spec radios for setBean. It checks the spec whose text equals goodsBean's
        // specification, or the first one. Checking a radio inside the group notifies the group's
        // listener, which updates specBean and specInfo.
        rgProperty.removeAllViews();

        flagSpec = false;
        for (int i = 0; i < setBean.getProductSpecList().size(); i++) {
            GoodsBean.ProductSetListBean.ProductSpecListBean specTemp = setBean.getProductSpecList().get(i);
            RadioButton radio = getRadioButton();
            radio.setText(specTemp.getSpecification());
            // The position is the radio id, which the spec listener uses as its list index.
            radio.setId(i);
            rgProperty.addView(radio);

            if (goodsBean.getSpecification() != null && goodsBean.getSpecification().equals(specTemp.getSpecification())) {
                radio.setChecked(true);
                specBean = specTemp;

                flagSpec = true;
            }
        }

        if (!flagSpec && setBean.getProductSpecList().size() > 0) {
            specBean = setBean.getProductSpecList().get(0);
            ((RadioButton) rgProperty.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * 产品属性
     */
    private void setPriceViewAttrs() {
        // Rebuilds the date radios for specBean and checks the one whose id equals goodsBean's
        // priceId, or the first one. Only the price listener assigns priceBean, so a price must be
        // checked before priceBean is read.
        rgPrice.removeAllViews();

        flagPrice = false;
        for (int i = 0; i < specBean.getProductPriceList().size(); i++) {
            GoodsBean.ProductSetListBean.ProductSpecListBean.ProductPriceListBean priceTemp = specBean.getProductPriceList().get(i);

            RadioButton radio = getRadioButton();

            radio.setText(priceTemp.getReleaseDate());
            radio.setId(i);
            rgPrice.addView(radio);

            if (goodsBean.getPriceId().equals(priceTemp.getId())) {
                radio.setChecked(true);
                flagPrice = true;
            }
        }

        if (!flagPrice && specBean.getProductPriceList().size() > 0) {
            ((RadioButton) rgPrice.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * Last result of the stock and shelf check, recomputed on every price selection.
     */
    private boolean isBtnEnabled = true;//是否可以购买
    /**
     * Empty until a price is selected, or until update mode copies in the cart's priceId.
     */
    private String choosePriceId = "";

    //设置 立即购买 和 加入购物车 的状态
    private void setBtnStatus(boolean isEnabled) {
        btnDrawerBuy.setEnabled(isEnabled);
        counterView.setEnables(isEnabled);//数量框可改性

        if (updateFlag) {
            btnDrawerBuy.setText(isEnabled ? "确定" : "售罄");
        } else {
            btnDrawerBuy.setText(isEnabled ? "立即购买" : "售罄");
        }
        btnDrawerCart.setVisibility(updateFlag ? View.GONE : (isEnabled ? View.VISIBLE : View.GONE));//修改商品信息时将按钮隐藏
    }

    @NonNull
    private RadioButton getRadioButton() {
        // Inflates a new radio for each call, with wrap-content size and right and bottom margins
        // of 8 and 10 dp converted to pixels.
        RadioButton radio = (RadioButton) View.inflate(context, R.layout.item_radio, null);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, SysUtil.dipToPx(context, 8), SysUtil.dipToPx(context, 10));
        radio.setLayoutParams(params);
        return radio;
    }

    //网络连接
    protected <T> void sendNewRequest(String url, JsonObject jsonObject, ResponseCallback<T> callback) {
        RequestManager requestManager = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        requestManager.doPost(context, url, requestManager.getFullRequest(jsonObject, userInfo.getToken(), userInfo.getUserId(), userInfo.getUserType()), callback, this.getClass().getName());
    }

    /**
     * Same wrapping as sendNewRequest, but it also passes a jsonFile name to doPostByLocal.
     */
    protected void sendRequestByLocal(String url, JsonObject jsonObject, String jsonFile, ResponseCallback callback) {
        RequestManager requestManager = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        requestManager.doPostByLocal(context, jsonFile, url, requestManager.getFullRequest(jsonObject, userInfo.getToken(), userInfo.getUserId(), userInfo.getUserType()), callback, this.getClass().getName());
    }


    /**
     * Assigned at the end of the constructor and read only when an add-to-cart succeeds.
     */
    private LocalBroadcastManager localBroadcastManager;

    //转化成积分
    private double getIntegral(String exchangeIntegral) {
        // Multiplies the points by the stored integralPer rate, which defaults to "0.01". For
        // example, 300 points at 0.01 gives 3.0.
        return Double.parseDouble(DecimalUtil.multiply(exchangeIntegral, SPUtil.get("KEY_USER_INFO", "integralPer", "0.01", context)));
    }
}
