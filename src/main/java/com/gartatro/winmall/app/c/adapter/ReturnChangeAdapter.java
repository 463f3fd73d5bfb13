/*
 * Fills each row of an after-sales list of return or exchange requests, and wires the row's
 * buttons to follow-up screens or to a cancel request. The constructor's type string picks the
 * mode: "2" means exchange, and anything else means return. The mode, combined with each item's
 * state, order status and effectiveness flag, decides the status text and which action labels
 * show. The click handlers branch on the label text or tag set during binding, so each action
 * follows whatever onBindViewHolder last wrote. Cancel requests go out through sendRequest, and
 * when the server answers with a success code, a local broadcast is sent so a receiver can refresh
 * the list. The context must be an AfterSalesActivity, because the cancel path casts it to show
 * and dismiss loading.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.aftersales.AfterSalesActivity;
import com.gartatro.winmall.app.c.activity.aftersales.ApplyMediateActivity;
import com.gartatro.winmall.app.c.activity.aftersales.ReturnChangeDetailActivity;
import com.gartatro.winmall.app.c.activity.aftersales.TracingNoActivity;
import com.gartatro.winmall.app.c.activity.order.ApplyChangeActivity;
import com.gartatro.winmall.app.c.activity.order.ApplyReturnActivity;
import com.gartatro.winmall.app.c.bean.ReturnChangeBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.view.AfterSaleOrderFreeView;

public class ReturnChangeAdapter extends MyBaseAdapter<ReturnChangeBean,ReturnChangeAdapter.MyViewHolder> {
	/**
	 * Obtained once from the context and shared by both cancel callbacks to send their refresh
	 * broadcasts.
	 */
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Every check is written as "2".equals(type), so any other value, null included, falls into
	 * return behaviour.
	 */
	private String type;
	
	public ReturnChangeAdapter(Context context,String type) {
		super(context);
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		this.type = type;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		// data is final because the listeners created below capture it. Each binding installs
		// fresh listeners, so a recycled row acts on its current item.
		final ReturnChangeBean data = getItem(position);
		holder.tvApplyTime.setText("申请时间："+data.getApplyTime());
		holder.tvServiceId.setText(data.getCustomerServiceId());
		holder.tvOrderId.setText(data.getOrderCode());
		holder.tvGoodName.setText(data.getGoodsName());
		holder.tvGoodNum.setText("x"+data.getBuyNum());
		holder.tvDetailedGoodName.setText(data.getGoodsName());
		holder.tvDetailedGoodNum.setText("x"+data.getBuyNum());
		// Exchange mode shows tvChangeState and return mode shows tvState. Most branches below set
		// both texts, and the hidden one simply goes unseen. The heading reads exchange details or
		// return details.
		if("2".equals(type)){
			holder.tvDetailed.setText("换货明细");
			holder.tvChangeState.setVisibility(View.VISIBLE);
			holder.tvState.setVisibility(View.GONE);
		}else{
			holder.tvDetailed.setText("退货明细");
			holder.tvChangeState.setVisibility(View.GONE);
			holder.tvState.setVisibility(View.VISIBLE);
		}
		// A state outside 1 to 7 matches no branch, so the status texts and button visibility keep
		// whatever the view already held. State 1 (under review) offers a cancel: tvChange reads
		// 取消换货 in exchange mode, and tvReturn reads 取消退货 in return mode. These exact labels are
		// what the click handlers compare against.
		if("1".equals(data.getState())){ //待审核
			holder.tvState.setText("状态：审核中");
			holder.tvChangeState.setText("状态：审核中");
			if("2".equals(type)){
				holder.tvChange.setVisibility(View.VISIBLE);
				holder.tvChange.setText("取消换货");
				holder.tvReturn.setVisibility(View.GONE);
			}else{
				holder.tvChange.setVisibility(View.GONE);
				holder.tvReturn.setVisibility(View.VISIBLE);
				holder.tvReturn.setText("取消退货");
			}
		}else if("2".equals(data.getState())){
			holder.tvChange.setVisibility(View.GONE);
			holder.tvReturn.setVisibility(View.GONE);
			if("2".equals(type)){
				holder.tvState.setText("状态：等待供应商发货");
				holder.tvChangeState.setText("状态：等待供应商发货");
			}else{
				holder.tvState.setText("状态：同意");
			}
		}else if("3".equals(data.getState())){
			holder.tvState.setText("状态：不同意");
			holder.tvChangeState.setText("状态：不同意");
			holder.tvChange.setVisibility(View.GONE);
			holder.tvReturn.setVisibility(View.GONE);
		}else if("4".equals(data.getState())){ //取消
			holder.tvState.setText("状态：取消");
			holder.tvChangeState.setText("状态：取消");
			if("2".equals(type)){
				holder.tvChange.setVisibility(View.VISIBLE);
				holder.tvChange.setText("换货");
				holder.tvReturn.setVisibility(View.GONE);
			}else{
				holder.tvChange.setVisibility(View.GONE);
				holder.tvReturn.setVisibility(View.VISIBLE);
				holder.tvReturn.setText("退货");
			}
		}else if("5".equals(data.getState())){
			holder.tvState.setText("状态：确认退货");
			holder.tvChange.setVisibility(View.GONE);
			holder.tvReturn.setVisibility(View.GONE);
		}else if("6".equals(data.getState())){
			holder.tvState.setText("状态：退款成功");
			holder.tvChange.setVisibility(View.GONE);
			holder.tvReturn.setVisibility(View.GONE);
		}else if("7".equals(data.getState())){
			// Only exchange mode refines state 7 by order status. Status 1 or 4 shows both apply
			// buttons when isEffective is "0", and otherwise reads as under review. Status 21 or
			// 51 means received, 2 or 5 means signed for, and 13 means closed. Status 0 or 3 means
			// the supplier agreed, and any other status means waiting for the supplier to ship. In
			// return mode, state 7 blanks tvState and hides both buttons.
			if("2".equals(type)){
				if("1".equals(data.getOrderStatus())||"4".equals(data.getOrderStatus())){
					if("0".equals(data.getIsEffective())){
						holder.tvChange.setVisibility(View.VISIBLE);
						holder.tvChange.setText("换货");
						holder.tvReturn.setVisibility(View.VISIBLE);
						holder.tvReturn.setText("退货");
						holder.tvState.setText("状态：供应商已发货，请等待收货");
						holder.tvChangeState.setText("状态：供应商已发货，请等待收货");
					}else{
						holder.tvChange.setVisibility(View.GONE);
						holder.tvReturn.setVisibility(View.GONE);
						holder.tvState.setText("状态：审核中");
						holder.tvChangeState.setText("状态：审核中");
					}
				}else if("21".equals(data.getOrderStatus())||"51".equals(data.getOrderStatus())){//已收货
					holder.tvState.setText("状态：已收货");
					holder.tvChangeState.setText("状态：已收货");
					holder.tvChange.setVisibility(View.GONE);
					holder.tvReturn.setVisibility(View.GONE);
				}else if("2".equals(data.getOrderStatus())||"5".equals(data.getOrderStatus())){
					holder.tvState.setText("状态：已签收");
					holder.tvChangeState.setText("状态：已签收");
					holder.tvChange.setVisibility(View.GONE);
					holder.tvReturn.setVisibility(View.GONE);
				}else if("13".equals(data.getOrderStatus())){
					holder.tvState.setText("状态：关闭");
					holder.tvChangeState.setText("状态：关闭");
					holder.tvChange.setVisibility(View.GONE);
					holder.tvReturn.setVisibility(View.GONE);
				}else if("0".equals(data.getOrderStatus())||"3".equals(data.getOrderStatus())){
					holder.tvState.setText("状态：供应商同意换货，请等待处理");
					holder.tvChangeState.setText("状态：供应商同意换货，请等待处理");
					holder.tvChange.setVisibility(View.GONE);
					holder.tvReturn.setVisibility(View.GONE);
				}else{
					holder.tvState.setText("状态：等待供应商发货");
					holder.tvChangeState.setText("状态：等待供应商发货");
					holder.tvChange.setVisibility(View.GONE);
					holder.tvReturn.setVisibility(View.GONE);
				}
			}else{
				holder.tvState.setText("");
				holder.tvChange.setVisibility(View.GONE);
				holder.tvReturn.setVisibility(View.GONE);
			}
		}
		
		// tvDo's tag records which action it stands for. The tag is "0" for filling in a waybill,
		// when state 2, 5 or 6 has no tracking info. It is "1" for applying for mediation, when
		// state 3 (refused) has isMediateOrder other than "0". Every other case hides tvDo.
		if("2".equals(data.getState())||"5".equals(data.getState())||"6".equals(data.getState())){
			if(TextUtils.isEmpty(data.getTrackingInfo())){
				holder.tvDo.setVisibility(View.VISIBLE);
				holder.tvDo.setTag("0");
				holder.tvDo.setText("填写运单");
			}else{
				holder.tvDo.setVisibility(View.GONE);
			}
		}else if("3".equals(data.getState())){
			if("0".equals(data.getIsMediateOrder())){
				holder.tvDo.setVisibility(View.GONE);
			}else{
				holder.tvDo.setVisibility(View.VISIBLE);
				holder.tvDo.setTag("1");
				holder.tvDo.setText("申请调解");
			}
		}else{
			holder.tvDo.setVisibility(View.GONE);
		}
		holder.tvDo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Tag "0" opens the waybill screen and passes the whole item. Any other tag, or
				// none, opens mediation with the service id, the order code and a from value of
				// change or return.
				if(v.getTag()!=null&&"0".equals(v.getTag().toString())){
					intent.setClass(context, TracingNoActivity.class);
					intent.putExtra("returnChange", data);
					intent.putExtra("type", type);
				}else{
					intent.setClass(context, ApplyMediateActivity.class);
					intent.putExtra("serviceId", data.getCustomerServiceId());
					intent.putExtra("orderId", data.getOrderCode());
					if("2".equals(type)){
						intent.putExtra("from", "change");
					}else{
						intent.putExtra("from", "return");
					}
				}
				context.startActivity(intent);
			}
		});
		
		holder.tvReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label chooses the action, so it must match the strings set above exactly.
				// Applying again reads the first entry of getGoodList, which therefore must be
				// non-empty.
				if("退货".equals(holder.tvReturn.getText().toString())){
					Intent intent = new Intent();
					intent.setClass(context, ApplyReturnActivity.class);
					intent.putExtra("good", data.getGoodList().get(0));  //商品实体
					intent.putExtra("orderCode", data.getOrderCode());                     //订单号
					intent.putExtra("orderId", data.getOrderId());
					intent.putExtra("shopName", data.getReceiptAddress());
					intent.putExtra("subOrderId", data.getGoodList().get(0).getOrderGoodsId());
					intent.putExtra("from", "aftersale");
					context.startActivity(intent);
				}else if("取消退货".equals(holder.tvReturn.getText().toString())){
					((AfterSalesActivity)context).showLoading("正在处理...");
		        	// A blank orderGoodsId becomes an empty string, so the property is always
		        	// present in the body. sendRequest adds the user's credentials before posting.
		        	final JsonObject jsonObj=new JsonObject();
	        		jsonObj.addProperty("orderCode", data.getOrderCode());
	        		jsonObj.addProperty("orderGoodsId", TextUtils.isEmpty(data.getOrderGoodsId())?"":data.getOrderGoodsId());
	        		sendRequest("https://mall.example/mallservice/removeApplyProduct",jsonObj,new IOnHttpResponseLisenter(){
						@Override
						public void onHttpResp(Result r) {
	    					// On a success code, the refresh broadcast goes out whether or not the
	    					// body's result is "0", and only a non-"0" result also shows the
	    					// server message. A failure code only dismisses loading and shows the
	    					// message.
	    					if(RequestStates.ResultCode.SUCCESS==r.getrCode()){
	    						JsonObject jsonObject = r.getResult().getAsJsonObject();
		     				    if(jsonObject.has("result")&&!TextUtils.isEmpty(jsonObject.get("result").getAsString())&&"0".equals(jsonObject.get("result").getAsString())){
		     				    	 ((AfterSalesActivity)context).dismissLoading();
		     				    	 Intent intent = new Intent();
		     				    	 intent.setAction("com.huashang.yimi.app.c.refreshReturn");
		     				    	 localBroadcastManager.sendBroadcast(intent);
		     				    }else{
		     				    	Intent intent = new Intent();
		     				    	intent.setAction("com.huashang.yimi.app.c.refreshReturn");
		     				    	localBroadcastManager.sendBroadcast(intent);
		     				    	((AfterSalesActivity)context).dismissLoading();
		     				    	ToastUtil.setToast(r.getrMessage());
		     				    }
	    					}else{
	    						((AfterSalesActivity)context).dismissLoading();
	    						ToastUtil.setToast(r.getrMessage());
	    					}
						}

						@Override
						public void onProgress(String url, long curLength,
								long totalLength) {
						}
	        		});
				}
			}
		});
		
		holder.tvChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("换货".equals(holder.tvChange.getText().toString())){
					Intent intent = new Intent();
					intent.setClass(context, ApplyChangeActivity.class);
					intent.putExtra("good", data.getGoodList().get(0));  //商品实体
					intent.putExtra("orderCode", data.getOrderCode());                     //订单号
					intent.putExtra("orderId", data.getOrderId());
					intent.putExtra("shopName", data.getReceiptAddress());
					intent.putExtra("subOrderId", data.getGoodList().get(0).getOrderGoodsId());
					intent.putExtra("from", "aftersale");
					context.startActivity(intent);
				}else if("取消换货".equals(holder.tvChange.getText().toString())){
					((AfterSalesActivity)context).showLoading("正在处理...");
		        	final JsonObject jsonObj=new JsonObject();
	        		jsonObj.addProperty("orderCode", data.getOrderCode());
	        		jsonObj.addProperty("orderGoodsId", TextUtils.isEmpty(data.getOrderGoodsId())?"":data.getOrderGoodsId());
	        		sendRequest("https://mall.example/mallservice/removeApplyProduct",jsonObj,new IOnHttpResponseLisenter(){
						@Override
						public void onHttpResp(Result r) {
	    					// This callback broadcasts the exchange refresh only on a success
	    					// code. In both cases it dismisses loading and shows the server
	    					// message.
	    					if(RequestStates.ResultCode.SUCCESS==r.getrCode()){
	    						Intent intent = new Intent();
				    			intent.setAction("com.huashang.yimi.app.c.refreshChange");
				    			localBroadcastManager.sendBroadcast(intent);
	    					} 
	    					((AfterSalesActivity)context).dismissLoading();
				    		ToastUtil.setToast(r.getrMessage());
						}
						@Override
						public void onProgress(String url, long curLength,
								long totalLength) {
						}
	        		});
				}
			}
		});
		// This must run after every visibility choice above, because it reads the current
		// visibility of tvDo and tvChange. In return mode the row is always shown, even when every
		// button inside it is gone.
		if("2".equals(type)){
			if(holder.tvDo.getVisibility()==View.VISIBLE||holder.tvChange.getVisibility()==View.VISIBLE){
				holder.tvBtns.setVisibility(View.VISIBLE);
			}else{
				holder.tvBtns.setVisibility(View.GONE);
			}
		}else{
			holder.tvBtns.setVisibility(View.VISIBLE);
		}
		
		// A null or empty gift list hides the gift section. Otherwise the panel is emptied with
		// removeAllViews before setChildViews fills it from this item's gifts.
		if(data.getGiftList()==null||data.getGiftList().size()==0){
			holder.freeLayout.setVisibility(View.GONE);
		}else{
			holder.freeLayout.setVisibility(View.VISIBLE);
			holder.freePanel.removeAllViews();
			holder.freePanel.setChildViews(data.getGiftList());
		}
		
		// Tapping the row opens the detail screen with the mode, service id, order status and
		// effectiveness flag, so that screen can use the same fields this list shows.
		holder.getItemView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ReturnChangeDetailActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("customerServiceId", data.getCustomerServiceId());
				intent.putExtra("orderStatus", data.getOrderStatus());
				intent.putExtra("effective", data.getIsEffective());
				context.startActivity(intent);
			}
		});
	}

	protected static class MyViewHolder extends ViewHolder{
		@Bind(R.id.tv_detailed)TextView tvDetailed;
		@Bind(R.id.tv_serviceId)TextView tvServiceId;
		@Bind(R.id.tv_orderId)TextView tvOrderId;
		@Bind(R.id.tv_goodName)TextView tvGoodName;
		@Bind(R.id.tv_goodNum)TextView tvGoodNum;
		@Bind(R.id.tv_detailed_goodName)TextView tvDetailedGoodName;
		@Bind(R.id.tv_detailed_goodNum)TextView tvDetailedGoodNum;
		@Bind(R.id.tv_state)TextView tvState;
		@Bind(R.id.tv_change_state)TextView tvChangeState;
		@Bind(R.id.tv_do)TextView tvDo;
		@Bind(R.id.tv_applyTime)TextView tvApplyTime;
		@Bind(R.id.tv_change)TextView tvChange;
		@Bind(R.id.tv_return)TextView tvReturn;
		@Bind(R.id.tv_btns)LinearLayout tvBtns;
		@Bind(R.id.free_layout) RelativeLayout freeLayout;
		@Bind(R.id.free_panel) AfterSaleOrderFreeView freePanel;
		
		public MyViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public ReturnChangeAdapter.MyViewHolder onCreateViewHolder(
			ViewGroup parent) {
		// Passing parent with attachToRoot false gives the row the parent's layout params, while
		// leaving it unattached for the list to place.
		View view=LayoutInflater.from(context).inflate(R.layout.return_change_item, parent,false);
		return new MyViewHolder(view);
	}

	/**
	 * Reads the token, user id and user type from the UserInfo singleton each time it is called,
	 * so every request carries whatever values are current then. It posts through the default
	 * RequestManager, passing this adapter's class name as the last argument.
	 */
	protected void sendRequest(String url , JsonObject data , IOnHttpResponseLisenter callBack) {
    	RequestManager requestManager = RequestManager.getDefault();
    	UserInfo userInfo = UserInfo.getInstance();
   		requestManager.doPost(context, url,
   				requestManager.getFullRequest(data, userInfo.getToken(), userInfo.getUserId(), userInfo.getUserType()),
   				callBack, this.getClass().getName());
    }
	
}
