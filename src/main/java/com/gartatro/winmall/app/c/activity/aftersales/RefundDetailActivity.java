/*
 * Shows one refund application. It reads the application ID from the launching intent, posts it as
 * JSON to the refund-info endpoint, and fills the bound views from the reply. BaseActivity drives
 * the flow: getLayoutResId supplies the layout, initData starts the request, and
 * onRequestSuccessful handles replies, filtering them by URL before parsing. Parsed goods are
 * collected into datas, which is handed to a NewGoodsAdapter on the height-wrapping list.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.NewGoodsAdapter;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.view.WrapHeightListView;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailActivity extends BaseActivity {

	@Bind(R.id.tv_state)
	TextView tvState;// ${state} - 退款状态
	@Bind(R.id.tv_refundChannel)
	TextView tvRefundChannel;// 退款渠道
	@Bind(R.id.tv_refundTime)
	TextView tvRefundTime;// ${drawbackTime} - 退款时间
	@Bind(R.id.tv_orderId)
	TextView tvOrderId;// ${orderCode} - 订单编号
	@Bind(R.id.lv_goods)
	WrapHeightListView lvGoods;
	@Bind(R.id.tv_refundCharge)
	TextView tvRefundCharge;// ${drawbackMoney} - 退款金额
	@Bind(R.id.tv_applyTime)
	TextView tvApplyTime;// ${applyTime} - 申请时间
	@Bind(R.id.tv_reason)
	TextView tvReason;// ${reason} - 退款原因
	@Bind(R.id.tv_remark)
	TextView tvRemark;// 退款备注

	private String type;
	private NewGoodsAdapter adapter;
	/**
	 * Filled from the reply's goodList in server order and passed to the adapter.
	 */
	private List<GoodsBean> datas = new ArrayList<GoodsBean>();
	private String drawbackApplicationId;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_refund_detail;
	}

	@Override
	public void initData() {
		setTitleText("退款详情");
		setDefBackBtn();
		// May be null if the intent lacks the extra; the value is sent as-is in the request body.
		drawbackApplicationId = getIntent().getStringExtra("drawbackApplicationId");
		doRequest();
	}

	private void doRequest() {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("drawbackApplicationId", drawbackApplicationId);
		sendRequest("https://mall.shop.example/mallservice/getTuiKuanInfoById", jsonObj);
	};

	@Override
	protected void onRequestSuccessful(Result result) {
		// Matching on the request URL ensures that replies to other requests sent through the same
		// base handler are not parsed here.
		if ("https://mall.shop.example/mallservice/getTuiKuanInfoById".equals(result.getUrl())) {
			JsonObject jsonObject = result.getResult().getAsJsonObject();

			//   state 1:审核中 2:供应商同意退款 3:供应商不同意退款 4：取消退款  6:退款成功  5:退款中
			if ("6".equals(jsonObject.get("state").getAsString())) {
				tvState.setText("退款成功");
				tvRefundChannel.setText("已退款至原支付账号");
				tvRefundTime.setText(jsonObject.get("drawbackTime").getAsString());
			} else {
				// Any state other than "6" hides the channel and time rows. For example, "3" hides
				// both and shows the supplier-refused text, while a code outside 1–5 leaves
				// tvState with its layout text.
				tvRefundChannel.setVisibility(View.GONE);
				tvRefundTime.setVisibility(View.GONE);
				if ("1".equals(jsonObject.get("state").getAsString())) {
					tvState.setText("审核中,请等待供应商处理");
				} else if ("2".equals(jsonObject.get("state").getAsString())) {
					tvState.setText("供应商同意退款，请等待处理");
				} else if ("3".equals(jsonObject.get("state").getAsString())) {
					tvState.setText("供应商不同意退款");
				} else if ("4".equals(jsonObject.get("state").getAsString())) {
					tvState.setText("您已经取消退款");
				} else if ("5".equals(jsonObject.get("state").getAsString())) {
					tvState.setText("退款中，请耐心等待");
				}
			}

			JsonElement elem = jsonObject.get("auditRemark");
			// auditRemark may be absent or JSON null, and either case leaves tvRemark with its
			// layout text. An empty string clears it.
			if (elem != null && !elem.isJsonNull()) {
				String remark = elem.getAsString();
				tvRemark.setText(TextUtils.isEmpty(remark) ? "" : remark);
			}
			tvOrderId.setText(jsonObject.get("orderCode").getAsString());
			// The amount string goes through StringUtils.formatMoney and is prefixed with "¥".
			tvRefundCharge.setText("¥" + StringUtils.formatMoney(jsonObject.get("drawbackMoney").getAsString()));
			tvApplyTime.setText(jsonObject.get("applyTime").getAsString());
			tvReason.setText(jsonObject.get("reason").getAsString());

			// Each goodList entry must carry goodsName, goodsPrice, goodsUrl, buyAttr and buyNum.
			// buyNum is read as an int and the rest as strings, with the price passed through
			// formatMoney.
			JsonArray jsonArray = jsonObject.get("goodList").getAsJsonArray();
			for (int i = 0; i < jsonArray.size(); i++) {
				GoodsBean gb = new GoodsBean();
				gb.setName(jsonArray.get(i).getAsJsonObject().get("goodsName").getAsString());
				gb.setMoney(StringUtils.formatMoney(jsonArray.get(i).getAsJsonObject().get("goodsPrice").getAsString()));
				gb.setImageUrl(jsonArray.get(i).getAsJsonObject().get("goodsUrl").getAsString());
				gb.setSpecification(jsonArray.get(i).getAsJsonObject().get("buyAttr").getAsString());
				gb.setBuyNum(jsonArray.get(i).getAsJsonObject().get("buyNum").getAsInt());
				datas.add(gb);
			}
			// The adapter is built only after the loop, so it receives the complete list at once.
			adapter = new NewGoodsAdapter(RefundDetailActivity.this, datas);
			lvGoods.setAdapter(adapter);
		}
	}

	@Override
	protected void onRequestFailed(Result result) {
		// Base failure handling runs for every request URL before the screen-specific check.
		super.onRequestFailed(result);
		if ("https://mall.shop.example/mallservice/getTuiKuanInfoById".equals(result.getUrl())) {

		}
	}

}
