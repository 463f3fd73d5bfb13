/*
 * Lays out one row per GoodsBean in an order's goods list using the view-holder pattern. getView
 * inflates my_order_goods_item only when no view is recycled, keeps its child views in a
 * HolderView stored as the view's tag, and then refills every field from the bean at the given
 * position. Each row also holds a nested GridView of the good's activities, fed by a new
 * NewGoodActivityAdapter built from that bean's activity list and presell flag. sendRequest is a
 * separate helper that wraps a JSON body with the current user's credentials and posts it through
 * RequestManager.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;

import java.util.List;

public class NewGoodsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<GoodsBean> datas;
	private NewGoodActivityAdapter adapter;
	public NewGoodsAdapter(Context context, List<GoodsBean> datas) {
		this.context = context;
		this.datas = datas;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convertView handed back by the list already carries its HolderView in its tag, so the
		// findViewById lookups below only run for newly inflated rows.
		HolderView holderView = new HolderView();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_order_goods_item, null);
			holderView.tv_goodName = (TextView) convertView.findViewById(R.id.tv_goodName);			
			holderView.tv_attribute = (TextView) convertView.findViewById(R.id.tv_attribute);
			holderView.tv_goodPrice = (TextView) convertView.findViewById(R.id.tv_goodPrice);
			holderView.tv_count = (TextView)convertView.findViewById(R.id.tv_count);
			holderView.gv_activity = (GridView)convertView.findViewById(R.id.gv_activity);
			holderView.rl_return = (RelativeLayout) convertView.findViewById(R.id.rl_return);
			holderView.button_one = (Button) convertView.findViewById(R.id.button_one);
			holderView.button_two = (Button) convertView.findViewById(R.id.button_two);
			holderView.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final GoodsBean data = datas.get(position);
		holderView.tv_goodName.setText(data.getName());
		holderView.tv_attribute.setText("规格："+data.getSpecification());
		holderView.tv_goodPrice.setText("¥ "+StringUtils.formatMoney(data.getMoney()));
		holderView.tv_count.setText("x"+data.getBuyNum());
		// A row without activities gets a null adapter, so a recycled view does not keep showing
		// the previous row's activity grid.
		if(data.getActivityList()!=null) {		
			adapter = new NewGoodActivityAdapter(context,data.getActivityList(),data.getIsProdPresell());
			holderView.gv_activity.setAdapter(adapter);
		} else {
			holderView.gv_activity.setAdapter(null);
		}		
		// Together these three calls leave the nested grid unable to react to touches or show a
		// pressed state.
		holderView.gv_activity.setClickable(false);
		holderView.gv_activity.setPressed(false);
		holderView.gv_activity.setEnabled(false);
		// The return section is hidden on every row, whatever the bean holds.
		holderView.rl_return.setVisibility(View.GONE);
		LoadImageFactory.getInstance().displayImage(data.getImageUrl(), holderView.imageView, 0, 0, R.drawable.default_goods);
		return convertView;
	}

	static class HolderView {
		ImageView imageView;
		TextView tv_goodName;
		TextView tv_attribute;
		TextView tv_goodPrice;
		TextView tv_count;
		GridView gv_activity;
		RelativeLayout rl_return;
		Button button_one;
		Button button_two;
	}
 
	/**
	 * Builds the request string by combining body with the token, user id and user type from the
	 * UserInfo singleton, then posts it to url with this adapter's class name as the last
	 * argument; the listener receives the response.
	 */
	protected void sendRequest(String url, JsonObject body,
			IOnHttpResponseLisenter lisenter) {
		RequestManager requestManager = RequestManager.getDefault();
		UserInfo userInfo = UserInfo.getInstance();
		String allRequest = requestManager.getFullRequest(body,
				userInfo.getToken(), userInfo.getUserId(),
				userInfo.getUserType());
		requestManager.doPost(context, url, allRequest, lisenter,
				this.getClass().getName());
	}
	
}
