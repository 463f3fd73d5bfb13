/*
 * Binds each order in a list of orders to a row, and turns the row's taps into navigation, dialogs
 * and server calls. convert fills the order code, delivery type, arrival time, net total, goods
 * list, gift list and group-buy panel, then calls setOrderType to set the status label and the
 * action-button captions. The button listener chooses its action from the caption it finds at
 * click time, so the captions set in setOrderType decide what each button does. Network work goes
 * through sendRequest. After a change, the adapter sends a local broadcast instead of touching its
 * own data.
 */
package com.gartatro.winmall.app.yihui.ui.boss.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.CustomToast;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.order.ComplaintActivity;
import com.gartatro.winmall.app.c.activity.order.EvaluateActivity;
import com.gartatro.winmall.app.c.activity.order.OrderFeedBackActivity;
import com.gartatro.winmall.app.c.activity.order.RefundActivity;
import com.gartatro.winmall.app.c.adapter.MyOrderGoodsAdapter;
import com.gartatro.winmall.app.c.adapter.PresentGoodsAdapter;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.bean.NewOrderBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.WrapHeightListView;
import com.gartatro.winmall.app.c.view.dialog.CancelOrderDialog;
import com.gartatro.winmall.app.yihui.bean.GroupItemBean;
import com.gartatro.winmall.app.yihui.ui.boss.BossOrderDetails;
import com.gartatro.winmall.app.yihui.ui.boss.PostGoodActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the boss-side order list. It keeps only per-click scratch state, and the list
 * contents are refreshed from outside through broadcasts.
 */
public class BossOrderAdapter extends CommonAdapter<MyOrderListBean.Body.MyOrderList> {
    /**
     * Replaced on every bind that has gift goods, so it only ever points at the adapter of the
     * last row that was bound.
     */
    private PresentGoodsAdapter presentAdapter;
    /**
     * Exchange-integral values, one string per goods line. Each click rebuilds the list from that
     * order's goods before it is put into an Intent, so a value is never carried over from another
     * row.
     */
    private ArrayList<String> myExchangeIntegralist;
    private Context mContext;
    /**
     * Shared by updateOrderList, deleteOrderByCode and addCartGoods to send refresh and cart
     * broadcasts inside this app process.
     */
    private LocalBroadcastManager localBroadcastManager;

    public BossOrderAdapter(Context mContext, List<MyOrderListBean.Body.MyOrderList> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
        this.mContext = mContext;
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
    }

    @Override
    public void convert(BaseViewHolder holder, MyOrderListBean.Body.MyOrderList myOrderListBean, int position) {
        final WrapHeightListView listView = holder.getViewById(R.id.item_order_goods);


        final TextView itemOrderTuan = holder.getViewById(R.id.item_order_tuan);

        TextView tvZhang = holder.getViewById(R.id.tv_zhang);
        TextView tvYuan = holder.getViewById(R.id.tv_yuan);

        TextView tvTuanNum = holder.getViewById(R.id.tv_tuan_num);

        TextView tvTuanNumAdd = holder.getViewById(R.id.tv_tuan_num_add);

        GroupItemBean groupBean = myOrderListBean.getGroupBuy();

        // A fresh copy of the member list, so the loop below works on its own list and not on the
        // bean's.
        List<GroupItemBean.MembersBean> members = new ArrayList();

        if (groupBean != null && groupBean.getMembers() != null) {
            members.addAll(groupBean.getMembers());

            StringBuffer buffer = new StringBuffer();

            // Builds the joiner line from every member whose login name differs from the group
            // opener. Each name is followed by "+". For example, opener "a" with members a, b, c
            // gives "b+c+", with the trailing plus kept.
            if (members.size() > 0) {
                for (int i = 0; i < members.size(); i++) {
                    if (!groupBean.getOpenGroupName().equals(members.get(i).getLoginName())) {
                        //不是团长，就是 +了
                        buffer.append(members.get(i).getLoginName() + "+");
                    }
                }
            }


            tvZhang.setText("" + groupBean.getOpenGroupName());

            tvYuan.setText("" + buffer.toString());

            tvTuanNum.setText(groupBean.getPlannedNumber() + "人团,");

            // The number of people still missing. With 5 planned and 3 actual, theNumPer is 2 and
            // the text says two more are needed. With 5 planned and 5 or more actual, the else
            // branch shows the actual count instead.
            int theNumPer = groupBean.getPlannedNumber() - groupBean.getActualNumber();

            if (theNumPer > 0) {
                tvTuanNumAdd.setText(" 还差" + theNumPer + "人成团");
            } else {
                tvTuanNumAdd.setText(" 已团" + groupBean.getActualNumber() + "人");
            }

        }

        final LinearLayout llTuanInfo = holder.getViewById(R.id.ll_tuan_info);
        holder.setTextView(R.id.item_order_number, myOrderListBean.getOrderCode());

        // Delivery-type label: isQuickEnd "0" is the fast-delivery service. With isQuickEnd "1",
        // transportType "0" means self-pickup and "1" means courier. Any other combination leaves
        // the view's current text unchanged.
        if ("0".equals(myOrderListBean.getIsQuickEnd())) {
            holder.setTextView(R.id.item_order_type, "极速达服务");
        } else if ("1".equals(myOrderListBean.getIsQuickEnd())) {
            if ("0".equals(myOrderListBean.getTransportType())) {
                holder.setTextView(R.id.item_order_type, "自提服务");
            } else if ("1".equals(myOrderListBean.getTransportType())) {
                holder.setTextView(R.id.item_order_type, "快递");
            }
        }
        // The arrival-time line is hidden when the time is null or empty, and shown with a prefix
        // otherwise.
        if (TextUtils.isEmpty(myOrderListBean.getReceiveTime())) {
            holder.getViewById(R.id.item_order_deliveryTime).setVisibility(View.GONE);
        } else {
            holder.getViewById(R.id.item_order_deliveryTime).setVisibility(View.VISIBLE);
            holder.setTextView(R.id.item_order_deliveryTime, "送达时间：" + myOrderListBean.getReceiveTime());
        }
        //总价等于总价减去折扣金
        double total_money_mun = Double.parseDouble(myOrderListBean.getTotalMoney()) - Double.parseDouble(myOrderListBean.getDiscountMoney());
        // Both amounts are parsed with Double.parseDouble, which throws NumberFormatException on
        // text that isn't a number. For example, total "100.00" minus discount "15.50" gives 84.5,
        // which formatMoney then formats after the currency sign.
        holder.setTextView(R.id.item_order_total, "￥" + StringUtils.formatMoney(String.valueOf(total_money_mun)));
        // A new goods adapter is built for every bind, so the inner list always shows this order's
        // goods.
        MyOrderGoodsAdapter myOrderGoodsAdapter = new MyOrderGoodsAdapter(mContext, myOrderListBean.getGoodsList(), R.layout.item_my_order_goods);

        // Only isGroup equal to 1 shows the group-buy panel. The share trigger itemOrderTuan is
        // hidden in both branches.
        if (myOrderListBean.getIsGroup() == 1) {
            myOrderGoodsAdapter.setGroup(true);
            itemOrderTuan.setVisibility(View.GONE);
            llTuanInfo.setVisibility(View.VISIBLE);
        } else {
            myOrderGoodsAdapter.setGroup(false);
            itemOrderTuan.setVisibility(View.GONE);

            llTuanInfo.setVisibility(View.GONE);
        }
        // Must run after the group branch above: for statuses 8 to 13, setOrderType hides
        // llTuanInfo again, and that has to override the VISIBLE set just before.
        setOrderType(holder, myOrderListBean);
        listView.setAdapter(myOrderGoodsAdapter);

        WrapHeightListView listPresent = holder.getViewById(R.id.lv_present);
        // The gift list is shown for display only. It is disabled so it does not react to presses.
        // A null gift list clears the adapter so a recycled row shows no gifts from a previous
        // order.
        if (myOrderListBean.getPresentGoods() != null) {
            presentAdapter = new PresentGoodsAdapter(mContext, myOrderListBean.getPresentGoods());
            listPresent.setAdapter(presentAdapter);
            listPresent.setClickable(false);
            listPresent.setPressed(false);
            listPresent.setEnabled(false);
        } else {
            listPresent.setAdapter(null);
        }
        myExchangeIntegralist = new ArrayList<String>();

        itemOrderTuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing reads the first goods line, so it is only started when the order has at
                // least one goods item.
                if (myOrderListBean.getGoodsList() != null && myOrderListBean.getGoodsList().size() > 0) {


                    toShareWxTuan(myOrderListBean);

                }
            }


        });

        // Whole-row tap. A fast-delivery order with robStatus, payStatus and isQuickEnd all "0"
        // opens the feedback screen with just the order id. Any other order opens the boss order
        // details screen. That screen gets the delivery and customer flags, isAdvert 0, and the
        // freshly built exchange-integral list.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //待提货-极速达则判断是否竞价完成，否则直接结束
                if ("0".equals(myOrderListBean.getRobStatus())
                        && "0".equals(myOrderListBean.getPayStatus())
                        && "0".equals(myOrderListBean.getIsQuickEnd())) {
                    Intent intent = new Intent(mContext, OrderFeedBackActivity.class);
                    intent.putExtra("orderId", myOrderListBean.getOrderId());
                    intent.putExtra("From", "Other");
                    mContext.startActivity(intent);
                } else {
                    //非待支付
                    myExchangeIntegralist = new ArrayList<String>();
                    // The loop calls getGoodsList().size() without a null check, so this branch
                    // expects the order to carry a goods list.
                    for (int i = 0; i < myOrderListBean.getGoodsList().size(); i++) {

                        myExchangeIntegralist.add(String.valueOf(myOrderListBean.getGoodsList().get(i).getExchangeIntegral()));
                        Log.d("zcz", myExchangeIntegralist.get(i));
                    }
                    Intent intent = new Intent(mContext, BossOrderDetails.class);
                    intent.putExtra("orderId", myOrderListBean.getOrderId());
                    //极速达标识
                    intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
                    //客户属性即下单B状态
                    intent.putExtra("customerType", myOrderListBean.getCustomerType());
                    //客户属性即下单B状态
                    intent.putExtra("customerState", myOrderListBean.getCustomerState());
                    //新旧B订单
                    intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
                    //广告
                    intent.putExtra("isAdvert", 0);
                    //购买物品兑换积分
                    intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
                    mContext.startActivity(intent);
                }
            }
        });
        // Same routing as the row tap, set on the inner goods list, so a tap on a goods line leads
        // to the same screen as a tap on the row. It uses the same three "0" flags to choose
        // between the feedback screen and the details screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //待提货-极速达则判断是否竞价完成，否则直接结束
                if ("0".equals(myOrderListBean.getRobStatus())
                        && "0".equals(myOrderListBean.getPayStatus())
                        && "0".equals(myOrderListBean.getIsQuickEnd())) {
                    Intent intent = new Intent(mContext, OrderFeedBackActivity.class);
                    intent.putExtra("orderId", myOrderListBean.getOrderId());
                    intent.putExtra("From", "Other");
                    mContext.startActivity(intent);
                } else {
                    myExchangeIntegralist = new ArrayList<String>();
                    for (int i = 0; i < myOrderListBean.getGoodsList().size(); i++) {
                        myExchangeIntegralist.add(String.valueOf(myOrderListBean.getGoodsList().get(i).getExchangeIntegral()));
                        Log.d("zcz", myExchangeIntegralist.get(i));
                    }
                    Intent intent = new Intent(mContext, BossOrderDetails.class);
                    intent.putExtra("orderId", myOrderListBean.getOrderId());
                    //极速达标识
                    intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
                    //客户属性即下单B状态
                    intent.putExtra("customerType", myOrderListBean.getCustomerType());
                    //客户属性即下单B状态
                    intent.putExtra("customerState", myOrderListBean.getCustomerState());
                    intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
                    intent.putExtra("isAdvert", 0);
                    //购买物品兑换积分
                    intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Maps orderStatus to the status text and to button captions and visibility. The captions
     * matter even when a button is hidden, because setOnClickListener dispatches on the caption.
     * The tag on buttonOne chooses the refund path.
     */
    private void setOrderType(BaseViewHolder holder, MyOrderListBean.Body.MyOrderList myOrderListBean) {
        String orderStatus = myOrderListBean.getOrderStatus();
        String isComment = myOrderListBean.getIsComment();
        String stateName = "";

        LinearLayout layoutPost = holder.getViewById(R.id.layout_post);
        LinearLayout butRel = holder.getViewById(R.id.item_order_click);

        LinearLayout llTuanInfo = holder.getViewById(R.id.ll_tuan_info);
        // Both action containers start hidden on every bind. Recycled rows then only show them
        // when a status branch turns them back on.
        butRel.setVisibility(View.GONE);

        layoutPost.setVisibility(View.GONE);

        TextView buttonOne = holder.getViewById(R.id.item_order_button_one);
        TextView buttonDel = holder.getViewById(R.id.item_order_button_del);

        TextView buttonTwo = holder.getViewById(R.id.item_order_button_two);
        TextView buttonThree = holder.getViewById(R.id.item_order_button_three);
        TextView transportPri = holder.getViewById(R.id.transportPri);
        TextView itemOrderTuan = holder.getViewById(R.id.item_order_tuan);
        TextView tvPost = holder.getViewById(R.id.item_to_post);
        // The freight line is always written, whatever the status.
        transportPri.setText("运费:￥" + myOrderListBean.getTransportPri());
        // Statuses "0", "1", "2" and "21" all give the awaiting-payment label with a "付款" (pay)
        // caption on buttonOne. Only "0" also sets buttonTwo to the cancel-order caption.
        if ("0".equals(orderStatus)) {
            stateName = "待付款";
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);
            buttonOne.setText("付款");
            buttonTwo.setText("取消订单");
        } else if ("1".equals(orderStatus)) {
            stateName = "待付款";
            buttonOne.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);
            buttonOne.setText("付款");
        } else if ("2".equals(orderStatus)) {
            stateName = "待付款";
            buttonOne.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);
            buttonOne.setText("付款");
        } else if ("21".equals(orderStatus)) {
            stateName = "待付款";
            buttonOne.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);
            buttonOne.setText("付款");
        } else if ("3".equals(orderStatus)) {
            //待提货-极速达则判断是否竞价完成，否则直接结束
            if ("0".equals(myOrderListBean.getRobStatus())
                    && "0".equals(myOrderListBean.getPayStatus())
                    && "0".equals(myOrderListBean.getIsQuickEnd())) {
                stateName = "已支付";
            } else {
                stateName = "待发货";
                layoutPost.setVisibility(View.VISIBLE);
            }
            //极速达如果已完成支付，则重新显示机制
            if ("1".equals(myOrderListBean.getIsB())
                    || !TextUtils.isEmpty(myOrderListBean.getIsNewOrder()) && "0".equals(myOrderListBean.getIsNewOrder())
                    || !TextUtils.isEmpty(myOrderListBean.getCustomerType()) && "1".equals(myOrderListBean.getCustomerState())) {
                butRel.setVisibility(View.VISIBLE);//待收货 旧B
                layoutPost.setVisibility(View.GONE);

            } else {//非B端
                butRel.setVisibility(View.GONE);
                buttonDel.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonThree.setVisibility(View.GONE);
                //待提货-极速标识进入竞价后不显示退款
                if ("0".equals(myOrderListBean.getRobStatus())
                        && "0".equals(myOrderListBean.getPayStatus())
                        && "0".equals(myOrderListBean.getIsQuickEnd())) {
                    buttonOne.setTag("0");
                } else {
                    buttonOne.setTag("1");
                }
                buttonOne.setText("退款");
                buttonOne.setVisibility(View.GONE);
            }
        } else if ("4".equals(orderStatus)) {
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
            buttonOne.setText("确认收货");
            buttonTwo.setText("投诉");
            //判断是否是B端用户
            if ("0".equals(myOrderListBean.getIsB()) && "1".equals(myOrderListBean.getTransportType())) {
                stateName = "待收货";
                buttonOne.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonOne.setText("确认收货");
                buttonTwo.setText("投诉");
            } else {
                stateName = "未签收待收货";
                buttonOne.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonOne.setText("确认收货");
            }
            //判断新旧B标识，如果是B端用户且是新版订单
            if ("0".equals(myOrderListBean.getIsB()) && "1".equals(myOrderListBean.getIsNewOrder())) {
                buttonThree.setVisibility(View.GONE);
                buttonThree.setText("申请售后");
            } else {
                buttonThree.setVisibility(View.GONE);
            }


        } else if ("5".equals(orderStatus)) {
            buttonDel.setVisibility(View.GONE);
            // Status "5" uses the same isB and transport test as status "4". In the else branch
            // the captions are swapped, so buttonTwo becomes confirm-receipt and buttonOne becomes
            // complaint.
            if ("0".equals(myOrderListBean.getIsB()) && "1".equals(myOrderListBean.getTransportType())) {
                stateName = "待收货";
                buttonOne.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonOne.setText("确认收货");
                buttonTwo.setText("投诉");
            } else {
                stateName = "已签收待收货";
                buttonOne.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonTwo.setText("确认收货");
                buttonOne.setText("投诉");
            }
            //判断新旧B标识，如果是B端用户且是新版订单
            if ("0".equals(myOrderListBean.getIsB()) && "1".equals(myOrderListBean.getIsNewOrder())) {
                buttonThree.setVisibility(View.GONE);
                buttonThree.setText("申请售后");
            } else {
                buttonThree.setVisibility(View.GONE);
            }

        } else if ("6".equals(orderStatus)) {//已收货
            buttonDel.setVisibility(View.GONE);
            // isComment "0" counts as already evaluated. Any other value, including null, counts
            // as awaiting evaluation and adds the evaluate and buy-again captions.
            if ("0".equals(isComment)) {
                stateName = "已评价";
                buttonOne.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonThree.setVisibility(View.GONE);
                buttonOne.setText("投诉");
                buttonTwo.setText("再次购买");
            } else {
                stateName = "待评价";
                buttonOne.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonThree.setVisibility(View.GONE);
                buttonOne.setText("评价");
                buttonTwo.setText("投诉");
                buttonThree.setText("再次购买");
            }
        } else if ("51".equals(orderStatus)) {
            buttonDel.setVisibility(View.GONE);
            if ("0".equals(isComment)) {//已评价
                stateName = "已评价";
                buttonOne.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonThree.setVisibility(View.GONE);
                buttonOne.setText("投诉");
                buttonTwo.setText("再次购买");
            } else {//待评价
                stateName = "待评价";
                butRel.setVisibility(View.GONE);
                buttonOne.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                buttonThree.setVisibility(View.GONE);
                buttonThree.setText("再次购买");
                buttonOne.setText("评价");
                buttonTwo.setText("投诉");
            }
        } else if ("8".equals(orderStatus)) {
            // Statuses "8", "9", "10", "11", "12" and "13" only differ in label. Each hides every
            // button and both group views, which overrides the group panel shown earlier in
            // convert.
            stateName = "待换货";
            butRel.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);
            itemOrderTuan.setVisibility(View.GONE);

            llTuanInfo.setVisibility(View.GONE);


        } else if ("9".equals(orderStatus)) {
            stateName = "待退货";
            butRel.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);

            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);

            itemOrderTuan.setVisibility(View.GONE);

            llTuanInfo.setVisibility(View.GONE);
        } else if ("10".equals(orderStatus)) {
            stateName = "待退款";
            butRel.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);

            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);

            itemOrderTuan.setVisibility(View.GONE);
            llTuanInfo.setVisibility(View.GONE);
        } else if ("11".equals(orderStatus) || "13".equals(orderStatus)) {//订单关闭
            stateName = "订单已关闭";
            butRel.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);

            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);
            itemOrderTuan.setVisibility(View.GONE);
            llTuanInfo.setVisibility(View.GONE);
        } else if ("12".equals(orderStatus)) {//取消
            stateName = "订单已取消";
            butRel.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);

            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);

            itemOrderTuan.setVisibility(View.GONE);

            llTuanInfo.setVisibility(View.GONE);
        } else if ("31".equals(orderStatus)) {//支付后待店家确认
            // Status "31" hides the buttons but leaves the group views as convert set them.
            stateName = "已支付待确认";
            butRel.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);

            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonThree.setVisibility(View.GONE);


        }
        // A status code not matched above leaves stateName as its initial empty string, so the
        // label is cleared.
        holder.setTextView(R.id.item_order_orderState, stateName);
        // The listeners are bound on every bind with this row's order. The action is picked from
        // the caption only when the button is clicked.
        setOnClickListener(buttonOne, myOrderListBean);
        setOnClickListener(buttonTwo, myOrderListBean);
        setOnClickListener(buttonThree, myOrderListBean);
        setOnClickListener(buttonDel, myOrderListBean);


        // Opens the ship-goods screen with the order id as a string. layoutPost is only made
        // visible in status "3" when the fast-delivery unpaid test fails and no B-side condition
        // hides it again.
        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostGoodActivity.start(mContext, myOrderListBean.getOrderId() + "");
            }
        });

    }

    /**
     * Single click handler for all four action buttons. It first rebuilds the exchange-integral
     * list from the order's goods, then compares the button's current caption with each known
     * caption. A caption that matches none does nothing.
     */
    private void setOnClickListener(final TextView view, final MyOrderListBean.Body.MyOrderList myOrderListBean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myExchangeIntegralist = new ArrayList<String>();
                for (int i = 0; i < myOrderListBean.getGoodsList().size(); i++) {

                    // Inserting at index i appends, since the list grows by one each pass in
                    // order.
                    myExchangeIntegralist.add(i, String.valueOf(myOrderListBean.getGoodsList().get(i).getExchangeIntegral()));
                }

                // Pay opens the details screen with the same flags as a row tap, but without the
                // isAdvert extra.
                if ("付款".equals(view.getText().toString())) {
                    Intent intent = new Intent(mContext, BossOrderDetails.class);
                    intent.putExtra("orderId", myOrderListBean.getOrderId());
                    //极速达标识
                    intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
                    //客户属性即下单B状态
                    intent.putExtra("customerType", myOrderListBean.getCustomerType());
                    //客户属性即下单B状态
                    intent.putExtra("customerState", myOrderListBean.getCustomerState());
                    intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());


                    intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
                    mContext.startActivity(intent);
                } else if ("取消订单".equals(view.getText().toString())) {
                    // Cancel uses the dialog's default flow. Only on success is the refresh
                    // broadcast sent.
                    CancelOrderDialog.getInstance(mContext, myOrderListBean.getOrderId(), new CancelOrderDialog.OnResponseListener() {
                        @Override
                        public void onSuccess() {
                            updateOrderList();
                        }
                    }).show();
                } else if ("退款".equals(view.getText().toString())) {
                    // getTag() is read without a null check, so a refund caption relies on
                    // setOrderType having set the tag on this view.
                    String tag = view.getTag().toString();
                    if ("0".equals(tag)) {//退款
                        CancelOrderDialog.getInstance(mContext, "https://mall.example/mallservice/order/cancelOrderQ",
                                myOrderListBean.getOrderId(), new CancelOrderDialog.OnCallback() {
                                    @Override
                                    public void onSuccess() {
                                        updateOrderList();
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        //如果订单已扭转
                                        if (203 == errorCode) {
                                            updateOrderList();
                                        }
                                    }
                                }).show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, RefundActivity.class);
                        // The refund screen gets the whole order bean as the "order" extra, not
                        // just its id.
                        intent.putExtra("order", myOrderListBean);
                        mContext.startActivity(intent);
                    }
                } else if ("投诉".equals(view.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ComplaintActivity.class);
                    // Complaints from the list pass an empty customer-service id, with the order
                    // code and an ORDER_LIST source marker.
                    intent.putExtra("customerServiceId", "");
                    intent.putExtra("orderCode", myOrderListBean.getOrderCode());
                    intent.putExtra("FROM", "ORDER_LIST");
                    mContext.startActivity(intent);
                } else if ("确认收货".equals(view.getText().toString())) {
                    // Confirm-receipt does not call the server here. It opens the details screen,
                    // carrying the same extras as pay.
                    Intent intent = new Intent(mContext, BossOrderDetails.class);
                    intent.putExtra("orderId", myOrderListBean.getOrderId());
                    //极速达标识
                    intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
                    //客户属性即下单B状态
                    intent.putExtra("customerType", myOrderListBean.getCustomerType());
                    //客户属性即下单B状态
                    intent.putExtra("customerState", myOrderListBean.getCustomerState());
                    //接口中返回的新旧订单标识
                    intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
                    intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
                    mContext.startActivity(intent);
                } else if ("评价".equals(view.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, EvaluateActivity.class);
                    // The evaluate screen expects a NewOrderBean, so the list bean is converted by
                    // setEvaluateActivityData first.
                    intent.putExtra("order", setEvaluateActivityData(myOrderListBean));
                    intent.putExtra("FROM", "ORDER_LIST");
                    mContext.startActivity(intent);
                } else if ("申请售后".equals(view.getText().toString())) {//新B端申请售后逻辑
                    Intent intent = new Intent(mContext, BossOrderDetails.class);
                    intent.putExtra("orderId", myOrderListBean.getOrderId());
                    //极速达标识
                    intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
                    //客户属性即下单B状态
                    intent.putExtra("customerType", myOrderListBean.getCustomerType());
                    //客户属性即下单B状态
                    intent.putExtra("customerState", myOrderListBean.getCustomerState());
                    //接口中返回的新旧订单标识
                    intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
                    intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
                    mContext.startActivity(intent);
                } else if ("再次购买".equals(view.getText().toString())) {//再次购买逻辑
                    // Buy-again sends one add-to-cart request per goods line. Only the request for
                    // the last index gets isLast true, so only its success shows the toast.
                    // Because the requests are asynchronous, that toast depends on the last item's
                    // request alone, not on all of them finishing.
                    for (int i = 0; i < myOrderListBean.getGoodsList().size(); i++) {
                        if (i == myOrderListBean.getGoodsList().size() - 1) {
                            addCartGoods(true, myOrderListBean.getGoodsList().get(i).getProduct_price_id(),
                                    Integer.valueOf(myOrderListBean.getGoodsList().get(i).getBuyNum()),
                                    myOrderListBean.getIsQuickEnd());
                        } else {
                            addCartGoods(false, myOrderListBean.getGoodsList().get(i).getProduct_price_id(),
                                    Integer.valueOf(myOrderListBean.getGoodsList().get(i).getBuyNum()),
                                    myOrderListBean.getIsQuickEnd());
                        }
                    }
                } else if ("删除订单".equals(view.getText().toString())) {
                    // Delete asks for confirmation first and sends nothing until the user
                    // confirms.
                    deleteOrderByCode(myOrderListBean.getOrderCode());
                }
            }
        });
    }

    /**
     * Shows a confirm dialog. The request is only sent when the pressed button's mark equals the
     * confirm caption. On success it toasts and sends the same refresh action as updateOrderList.
     * On failure it toasts the server message.
     */
    private void deleteOrderByCode(final String orderCode) {
        CustomDialog.showAlertView(mContext, 0, null, "您确定要删除该订单吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
            @Override
            public void confirm(String mark) {
                if ("确认".equals(mark)) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("orderCode", orderCode);
                    sendRequest("https://mall.example/mallservice/order/deleteOrderByOrderCode", jsonObj, new ResponseCallback() {
                        @Override
                        public void onRequestSuccessful(Object response) {
                            ToastUtil.setToast("订单删除成功!");
                            Intent intent = new Intent();
                            intent.setAction("com.huashang.yimi.app.c.refreshList");
                            localBroadcastManager.sendBroadcast(intent);
                        }

                        @Override
                        public void onRequestFailed(int code, String message) {
                            ToastUtil.setToast(message);
                        }
                    });
                }
            }

            // The two-argument confirm and cancel callbacks do nothing: dismissing the dialog
            // leaves the order as it is.
            @Override
            public void confirm(String content, String psw) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Posts the order code to the receipt-confirmation endpoint while a loading dialog is shown.
     * On success it toasts the server message and broadcasts a refresh. On failure it toasts the
     * error. onRequestFinally dismisses the dialog in both cases.
     */
    private void ComfirmGetGoods(MyOrderListBean.Body.MyOrderList myOrderListBean) {
        showLoading();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderCode", myOrderListBean.getOrderCode());
        sendRequest("https://mall.example/mallservice/customerOrder/affirmOrderReceiving", jsonObj, new ResponseCallback<Result>() {
            @Override
            public void onRequestFailed(int code, String message) {
                CustomToast.getToast(mContext, message).show();
            }

            @Override
            public void onRequestSuccessful(Result respone) {
                CustomToast.getToast(mContext, respone.getrMessage()).show();
                updateOrderList();
            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
            }
        });
    }

    /**
     * Copies the fields the evaluate screen uses from each list goods line into a NewOrderBean
     * goods bean, keeping the order of the lines. It sets the order id but no other order-level
     * fields. A null goods list would throw in the for-each.
     */
    private NewOrderBean setEvaluateActivityData(MyOrderListBean.Body.MyOrderList myOrderListBean) {
        NewOrderBean mob = new NewOrderBean();
        List<NewOrderBean.GoodBean> neddGoodList = new ArrayList<>();
        NewOrderBean.GoodBean needGood;
        for (MyOrderListBean.Body.MyOrderList.GoodsList good : myOrderListBean.getGoodsList()) {
            needGood = new NewOrderBean.GoodBean();
            needGood.setGoodsId(good.getGoodsId());
            needGood.setIsProdPresell(good.getIsPresell());
            needGood.setBuyAttr(good.getBuySelectProperties());
            needGood.setBuyNum(good.getBuyNum());
            needGood.setGoodsName(good.getGoodsName());
            needGood.setGoodsPrice(good.getUnitPrice());
            needGood.setGoodsUrl(good.getGoodsPictureUrl());
            needGood.setOrderGoodsId(good.getOrderGoodsId());
            needGood.setMediateStatus(good.getMediateStatus());
            needGood.setMediateType(good.getMediateType());
            needGood.setProduct_price_id(good.getProduct_price_id());
            neddGoodList.add(needGood);
        }
        mob.setGoodsList(neddGoodList);
        mob.setOrderId(myOrderListBean.getOrderId());
        return mob;
    }


    /**
     * Every request in this adapter goes through here. The JSON body is wrapped by RequestManager
     * with the current token, user id and user type from the UserInfo singleton, and sent as a
     * POST tagged with this class's name.
     */
    protected void sendRequest(String url, JsonObject body, IOnHttpResponseLisenter callback) {
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        request.doPost(mContext, url, request.getFullRequest(body, info.getToken(), info.getUserId(), info.getUserType()), callback, getClass().getName());
    }

    /**
     * Sends the refresh action through the local broadcast manager. Only receivers registered for
     * that action on the same LocalBroadcastManager get it.
     */
    private void updateOrderList() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshList");
        localBroadcastManager.sendBroadcast(intent);
    }


    /**
     * Created lazily and reused for the adapter's lifetime, so repeated showLoading calls show at
     * most one dialog.
     */
    private ProgressDialog progressDialog = null;

    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext, R.style.ProgressDialogNoWindowsBg);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or isn't showing, so it can be called from a
     * finally path regardless of earlier state.
     */
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posts one cart addition with the user id, price id, count and fast-delivery flag. On
     * success, isFastEnd "0" sends the top-goods broadcast and any other value sends the
     * normal-goods broadcast. Each failure toasts its own message.
     */
    private void addCartGoods(final boolean isLast, String productId, int count, final String isFastEnd) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
        jsonObj.addProperty("goodsId", productId);
        jsonObj.addProperty("isFastEnd", isFastEnd);
        jsonObj.addProperty("goodsNum", count);
        sendRequest("https://mall.example/mallservice/cart/addShopCart", jsonObj, new ResponseCallback() {
            @Override
            public void onRequestSuccessful(Object response) {
                Intent intent = new Intent();
                if ("0".equals(isFastEnd)) {
                    intent.setAction("com.huashang.yimi.app.c.AddTopGoods");
                } else {
                    intent.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                }
                localBroadcastManager.sendBroadcast(intent);
                if (isLast) {
                    ToastUtil.setToast("加入购物车成功！");
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                ToastUtil.setToast(message);
            }
        });
    }

    /**
     * Shares the order's first goods line to WeChat as a mini-program card. The card's title and
     * image come from that goods line, and its path carries the goods id and the whole order. It
     * reads get(0) with no size check, so callers must make sure the goods list is not empty, as
     * the share click handler does.
     */
    private void toShareWxTuan(MyOrderListBean.Body.MyOrderList bean) {

        Platform.ShareParams sp = new Platform.ShareParams();

        MyOrderListBean.Body.MyOrderList.GoodsList listBean = bean.getGoodsList().get(0);


        sp.setTitle(bean.getGoodsList().get(0).getGoodsName());
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setUrl("http://sharesdk.cn");


        String goodShareUrl = listBean.getGoodsPictureUrl();

        String theId = listBean.getGoodsId();

        // A picture URL containing "-small" is shared with that part removed, for example
        // pic-small.jpg becomes pic.jpg. Other URLs are used unchanged.
        if (goodShareUrl.contains("-small")) {
            sp.setImageUrl(goodShareUrl.replace("-small", ""));
        } else {
            sp.setImageUrl(goodShareUrl);
        }
        // The mini-program path that follows holds the goods id, fixed group and order flags, and
        // the order bean serialized to JSON by Gson, appended after data= as is.
        sp.setWxMiniProgramType(0);// 正式版:0，测试版:1，体验版:2
        //跳转路径
        sp.setWxPath("pages/goodsinfo/goodsinfo?fenXiangJinLai=1&goodsid=" + theId + "&isGroup=1&isOrder=1&data=" + new Gson().toJson(bean));
        Log.e("wxmini", "团购的数据为==    pages/goodsinfo/goodsinfo?fenXiangJinLai=1&goodsid=" + theId + "&isGroup=1&isOrder=1&data=" + new Gson().toJson(bean));
        // The mini-program user name is read from a string resource of the linked library module.
        sp.setWxUserName(mContext.getResources().getString(com.navy.yunhuilib.R.string.wx_mini_appid));  //填小程序原始ID
        sp.setWxWithShareTicket(true);
        sp.setShareType(11);//分享类型设置错了不提示
        Log.d("ShareSDK", sp.toMap().toString());
        // The listener is attached before share is called, so completion, error and cancel
        // callbacks reach it. Each callback only writes to the log and does not change the list.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);

        //回调信息，可以在这里获取详细的分享信息
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getName();
                Log.d("ShareSDK", "onComplete ---->  分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }
        });
        weChat.share(sp);
    }

}
