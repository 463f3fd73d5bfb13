/*
 * Binds each order in the user's order list to a list row. It fills in the order number, delivery
 * type, delivery time, net total, goods and gift lists and group-buy details, and then
 * setOrderType picks the status text and which action buttons show with what labels. Each button
 * gets one click handler from setOnClickListener, and that handler acts on the button's current
 * label, so the labels written in setOrderType are the contract between the two methods. An action
 * either opens another screen with order extras, posts JSON through sendRequest, or shares a
 * group-buy to a WeChat mini program through requestGroupInfo and toShareWxTuan. After a server
 * change, the list is asked to reload through a local broadcast; the adapter's data is not edited.
 */
package com.gartatro.winmall.app.c.adapter;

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
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.order.ComplaintActivity;
import com.gartatro.winmall.app.c.activity.order.EvaluateActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderDetails;
import com.gartatro.winmall.app.c.activity.order.OrderFeedBackActivity;
import com.gartatro.winmall.app.c.activity.order.RefundActivity;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.bean.NewOrderBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.WrapHeightListView;
import com.gartatro.winmall.app.c.view.dialog.CancelOrderDialog;
import com.gartatro.winmall.app.yihui.bean.GroupItemBean;
import com.gartatro.winmall.app.yihui.bean.TuanGoodBean;
import com.gartatro.winmall.app.yihui.bean.TuanGoodInfoGson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单列表页适配器
 */
public class MyOrderAdapter extends CommonAdapter<MyOrderListBean.Body.MyOrderList> {

	/**
	 * Created lazily by showLoading and reused for every later request. dismissLoading only acts
	 * when the dialog exists and is showing.
	 */
	private ProgressDialog progressDialog = null;
	private Context mContext;
	/**
	 * Holds the exchange-integral values of the clicked order's goods, one string per goods item
	 * in list order. Each click handler replaces it with a fresh list before filling it, so it
	 * holds only the most recently clicked order.
	 */
	private ArrayList<String> myExchangeIntegralist;
	/**
	 * Sends the refresh and cart broadcasts. Reloading is left to whoever receives them, and the
	 * adapter's own data is untouched.
	 */
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * 构造函数
	 *
	 * @param context  上下文
	 * @param mDatas   List
	 * @param itemResId item
	 */
	public MyOrderAdapter(Context context, List<MyOrderListBean.Body.MyOrderList> mDatas, int itemResId) {
		// The context is also kept here because the intents, dialogs, requests and toasts below
		// all need it.
		super(context, mDatas, itemResId);
		mContext = context;
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
	}

	/**
	 * 赠品适配器
	 */
	private PresentGoodsAdapter presentAdapter;

	/**
	 * Fills one row: group info first, then the common order fields, then setOrderType.
	 * setOrderType runs after the group-flag block, so its visibility for the share button
	 * overrides the one set here.
	 */
	@Override
	public void convert(BaseViewHolder holder, final MyOrderListBean.Body.MyOrderList myOrderListBean, int position) {

		WrapHeightListView listView = holder.getViewById(R.id.item_order_goods);
		final TextView itemOrderTuan = holder.getViewById(R.id.item_order_tuan);
		final TextView tvZhang = holder.getViewById(R.id.tv_zhang);
		final TextView tvYuan = holder.getViewById(R.id.tv_yuan);
		final TextView tvTuanNum = holder.getViewById(R.id.tv_tuan_num);
		final TextView tvTuanNumAdd = holder.getViewById(R.id.tv_tuan_num_add);
		// True only when the order carries group data with a non-null member list. setOrderType
		// uses it to hide re-buy buttons and to allow sharing for paid orders.
		boolean isTuan = false;
		GroupItemBean groupBean = myOrderListBean.getGroupBuy();
		List<GroupItemBean.MembersBean> members = new ArrayList<>();
		if (groupBean != null && groupBean.getMembers() != null) {
			isTuan = true;
			members.addAll(groupBean.getMembers());
			StringBuffer buffer = new StringBuffer();
			if (members.size() > 0) {
				for (int i = 0; i < members.size(); i++) {
					// The group opener is skipped, and every other member's login name is followed
					// by a plus. Opener A with members A, B and C gives "B+C+". getOpenGroupName
					// must be non-null here.
					if (!groupBean.getOpenGroupName().equals(members.get(i).getLoginName())) {
						buffer.append(members.get(i).getLoginName() + "+");
					}
				}
			}
			tvZhang.setText("" + groupBean.getOpenGroupName());
			tvYuan.setText("" + buffer.toString());
			tvTuanNum.setText(groupBean.getPlannedNumber() + "人团,");
			// A 3-person group with 1 joined leaves 2, shown as still needing 2 people. At 0 or
			// below the group is complete and the share button is hidden.
			int remainingPlaces = groupBean.getPlannedNumber() - groupBean.getActualNumber();
			if (remainingPlaces > 0) {
				tvTuanNumAdd.setText(" 还差" + remainingPlaces + "人成团");
			} else {
				tvTuanNumAdd.setText(" 已成团");
				itemOrderTuan.setVisibility(View.GONE);
			}
		}
		LinearLayout llTuanInfo = holder.getViewById(R.id.ll_tuan_info);
		holder.setTextView(R.id.item_order_number, myOrderListBean.getOrderCode());
		// isQuickEnd "0" marks express-delivery orders. For "1", transport type "0" means
		// self-pickup and "1" means courier. Any other value leaves the type text as the view
		// already had it.
		if ("0".equals(myOrderListBean.getIsQuickEnd())) {
			holder.setTextView(R.id.item_order_type, "极速达服务");
		} else if ("1".equals(myOrderListBean.getIsQuickEnd())) {
			if ("0".equals(myOrderListBean.getTransportType())) {
				holder.setTextView(R.id.item_order_type, "自提服务");
			} else if ("1".equals(myOrderListBean.getTransportType())) {
				holder.setTextView(R.id.item_order_type, "快递");
			}
		}
		// Both branches set visibility, so this field's state never depends on what the view
		// showed before.
		if (TextUtils.isEmpty(myOrderListBean.getReceiveTime())) {
			holder.getViewById(R.id.item_order_deliveryTime).setVisibility(View.GONE);
		} else {
			holder.getViewById(R.id.item_order_deliveryTime).setVisibility(View.VISIBLE);
			holder.setTextView(R.id.item_order_deliveryTime, "送达时间："+myOrderListBean.getReceiveTime());
		}
		// Both strings must parse as numbers, or a null or non-numeric value throws here. For
		// example, total "100" minus discount "20.5" gives 79.5, which becomes "79.5" and goes
		// through formatMoney for display.
		double total_money_mun = Double.parseDouble(myOrderListBean.getTotalMoney()) - Double.parseDouble(myOrderListBean.getDiscountMoney());
		String totalmoney = String.valueOf(total_money_mun);
		holder.setTextView(R.id.item_order_total, "￥" + StringUtils.formatMoney(totalmoney));
		// A new goods adapter is built on every bind. Its group flag is set before it is attached
		// to the list.
		MyOrderGoodsAdapter myOrderGoodsAdapter = new MyOrderGoodsAdapter(mContext, myOrderListBean.getGoodsList(), R.layout.item_my_order_goods);
		if (myOrderListBean.getIsGroup() == 1) {
			myOrderGoodsAdapter.setGroup(true);
			// This share-button visibility is provisional. setOrderType first hides the button and
			// shows it again only for paid, non-feedback group orders.
			itemOrderTuan.setVisibility(View.VISIBLE);
			llTuanInfo.setVisibility(View.VISIBLE);
		} else {
			myOrderGoodsAdapter.setGroup(false);
			itemOrderTuan.setVisibility(View.GONE);
			llTuanInfo.setVisibility(View.GONE);
		}
		// Must run after the group block above, because it overrides the share button's
		// visibility. It may also hide the group info panel for closed, cancelled or after-sale
		// statuses.
		setOrderType(holder, myOrderListBean, isTuan);
		listView.setAdapter(myOrderGoodsAdapter);
		//赠品
		WrapHeightListView listPresent = holder.getViewById(R.id.lv_present);
		// The gift list is disabled so its rows take no clicks. With no gifts the adapter is
		// cleared, so the row shows none.
		if (myOrderListBean.getPresentGoods() != null) {
			// Overwritten on each bind, so this field refers to the gift adapter of the row bound
			// most recently.
			presentAdapter = new PresentGoodsAdapter(mContext, myOrderListBean.getPresentGoods());
			listPresent.setAdapter(presentAdapter);
			listPresent.setClickable(false);
			listPresent.setPressed(false);
			listPresent.setEnabled(false);
		} else {
			listPresent.setAdapter(null);
		}
		myExchangeIntegralist = new ArrayList<>();
		itemOrderTuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//分享
				if (myOrderListBean.getGoodsList() != null && myOrderListBean.getGoodsList().size() > 0 && myOrderListBean.getGroupBuy() != null) {
					requestGroupInfo("" + myOrderListBean.getGroupBuy().getId());
				}
			}
		});
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myExchangeIntegralist = new ArrayList<>();
				// The same three "0" checks (rob, pay, quick-end) that make setOrderType show the
				// paid status send the user to the feedback screen. Every other order opens the
				// details screen with its flags and the exchange-integral list. getGoodsList must
				// be non-null on this path.
				if ("0".equals(myOrderListBean.getRobStatus()) && "0".equals(myOrderListBean.getPayStatus()) && "0".equals(myOrderListBean.getIsQuickEnd())) {
					Intent intent = new Intent(mContext, OrderFeedBackActivity.class);
					intent.putExtra("orderId", myOrderListBean.getOrderId());
					intent.putExtra("From", "Other");
					mContext.startActivity(intent);
				} else {
					// Values are converted to strings in goods order, so index i of the extra
					// matches goods item i.
					for (int i = 0; i < myOrderListBean.getGoodsList().size(); i++) {
						myExchangeIntegralist.add(String.valueOf(myOrderListBean.getGoodsList().get(i).getExchangeIntegral()));
						Log.d("MyOrderAdapter", myExchangeIntegralist.get(i));
					}
					Intent intent = new Intent(mContext, MyOrderDetails.class);
					intent.putExtra("orderId", myOrderListBean.getOrderId());
					intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
					intent.putExtra("customerType", myOrderListBean.getCustomerType());
					intent.putExtra("customerState", myOrderListBean.getCustomerState());
					intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
					// Orders opened from this list always send isAdvert as 0.
					intent.putExtra("isAdvert", 0);
					intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
					mContext.startActivity(intent);
				}
			}
		});
		//点击整个订单跳转订单详情，产品列表的点击事件让给他
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Mirrors the row click, so tapping a goods item inside the nested list opens the same
			// screen instead of being consumed by that list.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				myExchangeIntegralist = new ArrayList<>();
				if ("0".equals(myOrderListBean.getRobStatus()) && "0".equals(myOrderListBean.getPayStatus()) && "0".equals(myOrderListBean.getIsQuickEnd())) {
					Intent intent = new Intent(mContext, OrderFeedBackActivity.class);
					intent.putExtra("orderId", myOrderListBean.getOrderId());
					intent.putExtra("From", "Other");
					mContext.startActivity(intent);
				} else {
					for (int i = 0; i < myOrderListBean.getGoodsList().size(); i++) {
						myExchangeIntegralist.add(String.valueOf(myOrderListBean.getGoodsList().get(i).getExchangeIntegral()));
						Log.d("MyOrderAdapter", myExchangeIntegralist.get(i));
					}
					Intent intent = new Intent(mContext, MyOrderDetails.class);
					intent.putExtra("orderId", myOrderListBean.getOrderId());
					intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
					intent.putExtra("customerType", myOrderListBean.getCustomerType());
					intent.putExtra("customerState", myOrderListBean.getCustomerState());
					intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
					intent.putExtra("isAdvert", 0);
					intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
					mContext.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Chooses the status text and button set from orderStatus, isComment, isB, transport type, the
	 * rob/pay/quick-end flags and isTuan. setOnClickListener matches the labels written here to
	 * pick an action, so any label change must be made in both places.
	 */
	private void setOrderType(BaseViewHolder holder, final MyOrderListBean.Body.MyOrderList myOrderListBean, boolean isTuan) {
		String stateName = "";
		String orderStatus = myOrderListBean.getOrderStatus();//订单状态
		String isComment = myOrderListBean.getIsComment();//是否评论：0.已评论，1.未评论

		LinearLayout butRel = holder.getViewById(R.id.item_order_click);
		LinearLayout llTuanInfo = holder.getViewById(R.id.ll_tuan_info);
		// Reset to visible on every call; only some branches hide it again.
		butRel.setVisibility(View.VISIBLE);

		TextView buttonOne = holder.getViewById(R.id.item_order_button_one);
		TextView buttonDel = holder.getViewById(R.id.item_order_button_del);//订单删除
		TextView buttonTwo = holder.getViewById(R.id.item_order_button_two);
		TextView buttonThree = holder.getViewById(R.id.item_order_button_three);
		TextView transportPri = holder.getViewById(R.id.transportPri);//运费
		TextView itemOrderTuan = holder.getViewById(R.id.item_order_tuan);
		transportPri.setText("运费:￥" + myOrderListBean.getTransportPri());

		// Hidden by default. Only the to-ship branch of status 3 can show it again.
		itemOrderTuan.setVisibility(View.GONE);

		// Statuses 0, 1, 2 and 21 all read as awaiting payment. Only status 0 also offers
		// cancellation on button two.
		if ("0".equals(orderStatus)) {
			stateName = "待付款";
			buttonOne.setVisibility(View.VISIBLE);//付款
			buttonTwo.setVisibility(View.VISIBLE);//取消订单
			buttonDel.setVisibility(View.VISIBLE);//有删除
			buttonThree.setVisibility(View.GONE);
			buttonOne.setText("付款");
			buttonTwo.setText("取消订单");
		} else if ("1".equals(orderStatus)) {
			stateName = "待付款";
			buttonOne.setVisibility(View.VISIBLE);//付款
			buttonDel.setVisibility(View.VISIBLE);//有删除
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
			buttonOne.setText("付款");
		} else if ("2".equals(orderStatus)) {
			stateName = "待付款";
			buttonOne.setVisibility(View.VISIBLE);//付款
			buttonDel.setVisibility(View.VISIBLE);//有删除
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
			buttonOne.setText("付款");
		} else if ("21".equals(orderStatus)) {
			stateName = "待付款";
			buttonOne.setVisibility(View.VISIBLE);//付款
			buttonDel.setVisibility(View.VISIBLE);//有删除
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
			buttonOne.setText("付款");
		} else if ("3".equals(orderStatus)) {
			// The same triple check as the row click. When it holds, the order reads as paid and
			// its refund tag becomes "0"; otherwise it reads as awaiting shipment and group orders
			// may show the share button.
			if ("0".equals(myOrderListBean.getRobStatus()) && "0".equals(myOrderListBean.getPayStatus()) && "0".equals(myOrderListBean.getIsQuickEnd())) {
				stateName = "已支付";
			} else {
				stateName = "待发货";
				itemOrderTuan.setVisibility(isTuan ? View.VISIBLE : View.GONE);
			}
			// The whole button bar is hidden when isB is "1", when isNewOrder is a non-empty "0",
			// or when customerType is non-empty and customerState is "1".
			if ("1".equals(myOrderListBean.getIsB()) || (!TextUtils.isEmpty(myOrderListBean.getIsNewOrder()) && "0".equals(myOrderListBean.getIsNewOrder())) || (!TextUtils.isEmpty(myOrderListBean.getCustomerType()) && "1".equals(myOrderListBean.getCustomerState()))) {
				butRel.setVisibility(View.GONE);
			} else {
				butRel.setVisibility(View.VISIBLE);
				buttonDel.setVisibility(View.GONE);
				buttonTwo.setVisibility(View.GONE);
				buttonThree.setVisibility(View.GONE);
				if ("0".equals(myOrderListBean.getRobStatus()) && "0".equals(myOrderListBean.getPayStatus()) && "0".equals(myOrderListBean.getIsQuickEnd())) {
					// The refund click reads this tag back. "0" opens the cancel dialog against
					// the quick-end cancel endpoint, and "1" opens RefundActivity with the order.
					buttonOne.setTag("0");//（极速达服务退货操作）
				} else {
					buttonOne.setTag("1");//（取消退款操作）
				}
				buttonOne.setText("退款");
				buttonOne.setVisibility(View.GONE);
			}
		} else if ("4".equals(orderStatus)) {
			buttonOne.setVisibility(View.VISIBLE);
			buttonTwo.setVisibility(View.VISIBLE);//确认收货 投诉
			buttonDel.setVisibility(View.GONE);
			buttonOne.setText("确认收货");
			buttonTwo.setText("投诉");
			// When isB is "0" and transport type is "1", both confirm-receipt and complaint show.
			// Otherwise only confirm-receipt shows, under the not-signed status text.
			if ("0".equals(myOrderListBean.getIsB()) && "1".equals(myOrderListBean.getTransportType())) {
				stateName = "待收货";
				buttonOne.setVisibility(View.VISIBLE);
				buttonTwo.setVisibility(View.VISIBLE);
				buttonOne.setText("确认收货");
				buttonTwo.setText("投诉");
			} else {
				stateName = "未签收待收货";
				buttonOne.setVisibility(View.VISIBLE);
				buttonTwo.setVisibility(View.GONE);
				buttonOne.setText("确认收货");
			}
			//申请售后按钮
			if ("0".equals(myOrderListBean.getIsB()) && "1".equals(myOrderListBean.getIsNewOrder())) {
				buttonThree.setVisibility(View.VISIBLE);
				buttonThree.setText("申请售后");
			} else {
				buttonThree.setVisibility(View.GONE);
			}

		} else if ("5".equals(orderStatus)) {
			buttonDel.setVisibility(View.GONE);
			if ("0".equals(myOrderListBean.getIsB()) && "1".equals(myOrderListBean.getTransportType())) {
				stateName = "待收货";
				buttonOne.setVisibility(View.VISIBLE);
				buttonTwo.setVisibility(View.VISIBLE);
				buttonOne.setText("确认收货");
				buttonTwo.setText("投诉");
			} else {
				// The labels are swapped here: button one reads complaint and button two reads
				// confirm receipt. Clicks act on the label text, so each button still runs the
				// action matching its label.
				stateName = "已签收待收货";
				buttonOne.setVisibility(View.VISIBLE);
				buttonTwo.setVisibility(View.VISIBLE);
				buttonTwo.setText("确认收货");
				buttonOne.setText("投诉");
			}

			//申请售后按钮
			if ("0".equals(myOrderListBean.getIsB()) && "1".equals(myOrderListBean.getIsNewOrder())) {
				buttonThree.setVisibility(View.VISIBLE);
				buttonThree.setText("申请售后");
			} else {
				buttonThree.setVisibility(View.GONE);
			}
		} else if ("6".equals(orderStatus)) {
			buttonDel.setVisibility(View.GONE);
			// isComment "0" means already reviewed, giving complaint plus re-buy on button two.
			// Otherwise the buttons are review, complaint and re-buy on button three. Group orders
			// never show re-buy.
			if ("0".equals(isComment)) {
				stateName = "已评价";
				buttonOne.setVisibility(View.VISIBLE);
				buttonTwo.setVisibility(isTuan ? View.GONE : View.VISIBLE);
				buttonThree.setVisibility(View.GONE);
				buttonOne.setText("投诉");
				buttonTwo.setText("再次购买");
			} else {
				stateName = "待评价";
				buttonOne.setVisibility(View.VISIBLE);//评价
				buttonTwo.setVisibility(View.VISIBLE);//投诉
				buttonThree.setVisibility(isTuan ? View.GONE : View.VISIBLE);
				buttonOne.setText("评价");
				buttonTwo.setText("投诉");
				buttonThree.setText("再次购买");
			}
		} else if ("51".equals(orderStatus)) {
			buttonDel.setVisibility(View.GONE);
			if ("0".equals(isComment)) {
				stateName = "已评价";
				buttonOne.setVisibility(View.VISIBLE);
				buttonTwo.setVisibility(isTuan ? View.GONE : View.VISIBLE);
				buttonThree.setVisibility(View.GONE);
				buttonOne.setText("投诉");
				buttonTwo.setText("再次购买");
			} else {
				stateName = "待评价";
				butRel.setVisibility(View.VISIBLE);
				buttonOne.setVisibility(View.VISIBLE);//评价
				buttonTwo.setVisibility(View.VISIBLE);//投诉
				buttonThree.setText("再次购买");
				buttonOne.setText("评价");
				buttonTwo.setText("投诉");
				buttonThree.setVisibility(isTuan ? View.GONE : View.VISIBLE);
			}
		} else if ("8".equals(orderStatus)) {
			// Statuses 8, 9, 10, 11 and 13 hide every button and the group panel. Status 12 keeps
			// only the delete button. Status 31 hides the buttons but leaves the group panel as
			// convert set it.
			stateName = "待换货";
			butRel.setVisibility(View.GONE);
			buttonDel.setVisibility(View.GONE);
			buttonOne.setVisibility(View.GONE);
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
			llTuanInfo.setVisibility(View.GONE);
		} else if ("9".equals(orderStatus)) {
			stateName = "待退货";
			butRel.setVisibility(View.GONE);
			buttonDel.setVisibility(View.GONE);
			buttonOne.setVisibility(View.GONE);
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
			llTuanInfo.setVisibility(View.GONE);
		} else if ("10".equals(orderStatus)) {
			stateName = "待退款";
			butRel.setVisibility(View.GONE);
			buttonDel.setVisibility(View.GONE);
			buttonOne.setVisibility(View.GONE);
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
			llTuanInfo.setVisibility(View.GONE);
		} else if ("11".equals(orderStatus) || "13".equals(orderStatus)) {
			stateName = "订单已关闭";
			butRel.setVisibility(View.GONE);
			buttonDel.setVisibility(View.GONE);
			buttonOne.setVisibility(View.GONE);
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
			llTuanInfo.setVisibility(View.GONE);
		} else if ("12".equals(orderStatus)) {
			//用户取消订单
			stateName = "订单已取消";
			butRel.setVisibility(View.VISIBLE);
			buttonDel.setVisibility(View.VISIBLE);
			buttonOne.setVisibility(View.GONE);
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
			llTuanInfo.setVisibility(View.GONE);
		} else if ("31".equals(orderStatus)) {
			stateName = "已支付待确认";
			butRel.setVisibility(View.GONE);
			buttonDel.setVisibility(View.GONE);
			buttonOne.setVisibility(View.GONE);
			buttonTwo.setVisibility(View.GONE);
			buttonThree.setVisibility(View.GONE);
		}
		// An unlisted status leaves the state text empty and the buttons as the view already had
		// them.
		holder.setTextView(R.id.item_order_orderState, stateName);
		
		// All four buttons get the same handler, including hidden ones, since a view that is gone
		// takes no clicks.
		setOnClickListener(buttonOne, myOrderListBean);
		setOnClickListener(buttonTwo, myOrderListBean);
		setOnClickListener(buttonThree, myOrderListBean);
		setOnClickListener(buttonDel, myOrderListBean);
	}

	/**
	 * Attaches one handler that picks its action from the button's text at click time, not at bind
	 * time. Before any action it rebuilds the exchange-integral list in goods order, so
	 * getGoodsList must be non-null.
	 */
	private void setOnClickListener(final TextView view, final MyOrderListBean.Body.MyOrderList myOrderListBean)
	{
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myExchangeIntegralist = new ArrayList<>();
				for (int i = 0; i < myOrderListBean.getGoodsList().size(); i++) {
					myExchangeIntegralist.add(i, String.valueOf(myOrderListBean.getGoodsList().get(i).getExchangeIntegral()));
				}
				// Pay, confirm-receipt and after-sales all open the details screen with the same
				// extras. Unlike the row click, they send no isAdvert extra.
				if ("付款".equals(view.getText().toString())) {
					Intent intent = new Intent(mContext, MyOrderDetails.class);
					intent.putExtra("orderId", myOrderListBean.getOrderId());
					intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
					intent.putExtra("customerType", myOrderListBean.getCustomerType());
					intent.putExtra("customerState", myOrderListBean.getCustomerState());
					intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
					intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
					mContext.startActivity(intent);
				} else if ("取消订单".equals(view.getText().toString())) {
					//取消订单
					CancelOrderDialog.getInstance(mContext, myOrderListBean.getOrderId(), new CancelOrderDialog.OnResponseListener() {
						// After a successful cancel, the list is reloaded through the refresh
						// broadcast.
						@Override
						public void onSuccess() {
							//更新订单列表
							updateOrderList();
						}
					}).show();
				} else if ("退款".equals(view.getText().toString())) {
					// This tag is set in the status 3 branch of setOrderType. getTag must be
					// non-null whenever the button reads refund.
					String  tag= view.getTag().toString();
					if ("0".equals(tag)){//（极速达服务退货操作）
						CancelOrderDialog.getInstance(mContext,"https://mall.example/mallservice/order/cancelOrderQ",myOrderListBean.getOrderId(),new CancelOrderDialog.OnCallback(){

							@Override
							public void onSuccess() {
								//更新订单列表
								updateOrderList();
							}

							@Override
							public void onError(int errorCode) {
								// Error code 203 also triggers a reload, the same as success.
								// Other codes do nothing here.
								if(203 == errorCode)
								{
									updateOrderList();
								}
							}
						}).show();
					}
					else{
						//退货退款
						Intent intent = new Intent();
						intent.setClass(mContext, RefundActivity.class);
						// The whole order object goes in as an extra, so its class must be
						// Serializable or Parcelable for putExtra to accept it.
						intent.putExtra("order", myOrderListBean);
						mContext.startActivity(intent);
					}
				} else if ("投诉".equals(view.getText().toString())) {
					//投诉
					Intent intent = new Intent();
					intent.setClass(mContext, ComplaintActivity.class);
					// The complaint screen gets an empty service id and the order code, marked as
					// coming from the order list.
					intent.putExtra("customerServiceId", "");
					intent.putExtra("orderCode", myOrderListBean.getOrderCode());
					intent.putExtra("FROM", "ORDER_LIST");
					mContext.startActivity(intent);
				} else if ("确认收货".equals(view.getText().toString())) {
					//确认收货
					Intent intent = new Intent(mContext, MyOrderDetails.class);
					intent.putExtra("orderId", myOrderListBean.getOrderId());
					intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
					intent.putExtra("customerType", myOrderListBean.getCustomerType());
					intent.putExtra("customerState", myOrderListBean.getCustomerState());
					intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
					intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
					mContext.startActivity(intent);
				} else if ("评价".equals(view.getText().toString())) {
					//评价
					Intent intent = new Intent();
					intent.setClass(mContext, EvaluateActivity.class);
					// The evaluate screen receives a NewOrderBean built from this order's goods,
					// not the list bean itself.
					intent.putExtra("order", setEvaluateActivityData(myOrderListBean));
					intent.putExtra("FROM", "ORDER_LIST");
					mContext.startActivity(intent);
				} else if ("申请售后".equals(view.getText().toString())) {
					//申请售后
					Intent intent = new Intent(mContext, MyOrderDetails.class);
					intent.putExtra("orderId", myOrderListBean.getOrderId());
					intent.putExtra("isQuickEnd", myOrderListBean.getIsQuickEnd());
					intent.putExtra("customerType", myOrderListBean.getCustomerType());
					intent.putExtra("customerState", myOrderListBean.getCustomerState());
					intent.putExtra("isNewOrder", myOrderListBean.getIsNewOrder());
					intent.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
					mContext.startActivity(intent);
				} else if ("再次购买".equals(view.getText().toString())) {
					//遍历订单商品重新加入购物车
					for (int i = 0; i < myOrderListBean.getGoodsList().size(); i++) {
						// Each goods item is added with its own request, and only the last one's
						// success shows the toast; each failure shows its own message. buyNum must
						// be a numeric string, or Integer.valueOf throws.
						if (i == myOrderListBean.getGoodsList().size() - 1) {
							addCartGoods(true, myOrderListBean.getGoodsList().get(i).getProduct_price_id(), Integer.valueOf(myOrderListBean.getGoodsList().get(i).getBuyNum()), myOrderListBean.getIsQuickEnd());
						} else {
							addCartGoods(false, myOrderListBean.getGoodsList().get(i).getProduct_price_id(), Integer.valueOf(myOrderListBean.getGoodsList().get(i).getBuyNum()), myOrderListBean.getIsQuickEnd());
						}
					}
				} else if ("删除订单".equals(view.getText().toString())) {
					// Deletion goes through a confirmation dialog first.
					deleteOrderByCode(myOrderListBean.getOrderCode());
				}
			}
		});
	}
	
	/**
	 *删除订单
	 * @param orderCode
	 */
	private void deleteOrderByCode(final String orderCode)
	{
		// Only the confirm result sends the request. Cancel and the password-confirm callback do
		// nothing.
		CustomDialog.showAlertView(mContext, 0, null, "您确定要删除该订单吗？",
				"取消", new String[] { "确认" }, new CustomDialog.OnAlertViewClickListener() {
					@Override
					public void confirm(String result) {
						if ("确认".equals(result)) {
							JsonObject jsonObj = new JsonObject();
							jsonObj.addProperty("orderCode", orderCode);
							// Success shows a toast and sends the same refresh broadcast as
							// updateOrderList. Failure shows the server's message.
							sendRequest("https://mall.example/mallservice/order/deleteOrderByOrderCode", jsonObj, new ResponseCallback() {
								@Override
								public void onRequestSuccessful(Object response) {
									ToastUtil.setToast("订单删除成功!");
									Intent intent = new Intent();
									intent.setAction("com.huashang.yimi.app.c.refreshList");
									localBroadcastManager.sendBroadcast(intent);
								}

								@Override
								public void onRequestFailed(int code , String message) {
									ToastUtil.setToast(message);
								}
							});
						}
					}

					@Override
					public void confirm(String result, String pwd) {

					}

					@Override
					public void cancel() {

					}
				});
	}

	/**
	 * 待收货 --->确认收货
	 *
	 * @param myOrderListBean
	 */
	private void ComfirmGetGoods(MyOrderListBean.Body.MyOrderList myOrderListBean) {
		// Shows the shared loading dialog, which onRequestFinally dismisses. Success toasts the
		// server message and reloads the list.
		showLoading();
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("orderCode", myOrderListBean.getOrderCode());
		sendRequest("https://mall.example/mallservice/customerOrder/affirmOrderReceiving", jsonObj, new ResponseCallback<Result>() {
			@Override
			public void onRequestFailed(int code ,String message) {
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
	 * Copies each goods item's id, presale flag, chosen attributes, count, name, unit price,
	 * picture, order-goods id, mediate status, mediate type and price id into a new bean, keeping
	 * their order. Only the order id is copied at order level.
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
			needGood.setOrderGoodsId(good.getOrderGoodsId());//订单商品ID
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
	 * Every request from this adapter goes through here. getFullRequest wraps the body with the
	 * current token, user id and user type, and the adapter's class name is passed as the request
	 * tag.
	 */
	protected void sendRequest(String url, JsonObject body,
			IOnHttpResponseLisenter callback) {
		RequestManager request = RequestManager.getDefault();
		UserInfo info = UserInfo.getInstance();
		request.doPost(mContext, url, request.getFullRequest(body,
				info.getToken(), info.getUserId(), info.getUserType()), callback,
				getClass().getName());
	}

	/**
	 * 更新订单列表
	 */
	private void updateOrderList() {
		// Reloading is left to whoever receives this action; the adapter's own data is untouched.
		Intent intent = new Intent();
		intent.setAction("com.huashang.yimi.app.c.refreshList");
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 显示进度条
	 */
	public void showLoading() {
		// Created once with the no-window-background style and then reused. show is skipped when
		// the dialog is already visible, so repeated calls do not stack.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(mContext, R.style.ProgressDialogNoWindowsBg);
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * 结束进度条
	 */
	public void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Adds one goods line to the cart. On success, isFastEnd decides which cart broadcast goes
	 * out: "0", the express-delivery value, sends the top-goods action, and anything else sends
	 * the normal-goods one. isLast only controls whether the success toast shows.
	 */
	private void addCartGoods(final boolean isLast, String goodsId, int goodsNum, final String isFastEnd) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
		jsonObj.addProperty("goodsId", goodsId);//商品ID
		jsonObj.addProperty("isFastEnd", isFastEnd);//是否是极速达
		jsonObj.addProperty("goodsNum", goodsNum);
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
	 * Shares a group-buy goods item to WeChat as a mini program card. The title is the goods name,
	 * and the page path carries the goods id, the group and order flags, and the whole bean as
	 * JSON.
	 */
	private void toShareWxTuan(TuanGoodBean theBean) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(theBean.getGoods_name());
		sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
		sp.setUrl("http://sharesdk.cn");
		String theId = theBean.getGoods_id() + "";
		String goodShareUrl = theBean.getImageUrl();
		// Removes every "-small" in the image URL, so "p-small.jpg" becomes "p.jpg". getImageUrl
		// must be non-null.
		if (goodShareUrl.contains("-small")) {
			sp.setImageUrl(goodShareUrl.replace("-small", ""));
		} else {
			sp.setImageUrl(goodShareUrl);
		}
		sp.setWxMiniProgramType(0);
		sp.setWxPath("pages/goodsinfo/goodsinfo?fenXiangJinLai=1&goodsid=" + theId + "&isGroup=1&isOrder=1" + "&data=" + new Gson().toJson(theBean));
		Log.e("wxmini", "团购的数据为==    " + "pages/goodsinfo/goodsinfo?fenXiangJinLai=1&goodsid=" + theId + "&isGroup=1&isOrder=1" + "&data=" + new Gson().toJson(theBean));
		// The mini program user name comes from a string resource.
		sp.setWxUserName(mContext.getResources().getString(R.string.wx_mini_appid));
		sp.setWxWithShareTicket(true);
		sp.setShareType(11);//微信小程序
		Log.d("ShareSDK", sp.toMap().toString());
		// The listener only logs the outcome; nothing is shown to the user.
		Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
		weChat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				Log.d("ShareSDK", "onComplete ----> " + " 分享成功");
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getStackTrace().toString());
				Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getMessage());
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
	 * Fetches the group by id through BaseActivity.sendNewRequest and shares only when the
	 * response carries group data, attaching that group to the goods bean first. getGoods must
	 * then be non-null. Failures are dropped without a message.
	 */
	private void requestGroupInfo(String theGroupId) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("groupId", theGroupId);
		BaseActivity.sendNewRequest(mContext, "https://mall.example/mallservice/groupBuy/getGroupBuy", jsonObj, new ResponseCallback<TuanGoodInfoGson>(mContext) {
			@Override
			public void onRequestFailed(int code, String message) {

			}

			@Override
			public void onRequestSuccessful(TuanGoodInfoGson response) {
				if (response.getGroupBuy() != null) {
					TuanGoodBean tuanBean = response.getGoods();
					tuanBean.setGroupBuy(response.getGroupBuy());
					toShareWxTuan(tuanBean);
				}
			}
		}, "TAG");
	}

}
