/*
 * Shows the goods of an order as list rows of name, spec, price and quantity. A holder is cached
 * in each view's tag so that recycled rows skip the findViewById calls. The return area of every
 * row is hidden on each bind.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodBean;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	private List<GoodBean> datas;
	private LayoutInflater mInflater;
	private String type;
	private String shopName;
	private Context context;

	public GoodsAdapter(Context context, List<GoodBean> datas,String type,String shopName) {
		this.context = context;
		this.datas = datas;
		this.type = type;
		this.shopName = shopName;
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

	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh holder is allocated on each call. When a view is recycled, it is replaced by the
		// one stored in the tag.
		HolderView holderView = new HolderView();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_order_goods_item, null);
			holderView.tv_goodName = (TextView) convertView.findViewById(R.id.tv_goodName);
			holderView.tv_attribute = (TextView) convertView.findViewById(R.id.tv_attribute);
			holderView.tv_goodPrice = (TextView) convertView.findViewById(R.id.tv_goodPrice);
			holderView.tv_count = (TextView) convertView.findViewById(R.id.tv_count);

			holderView.gv_activity = (GridView) convertView.findViewById(R.id.gv_activity);
			holderView.rl_return = (RelativeLayout) convertView.findViewById(R.id.rl_return);
			holderView.button_one = (Button) convertView.findViewById(R.id.button_one);
			holderView.button_two = (Button) convertView.findViewById(R.id.button_two);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		GoodBean data = datas.get(position);
		holderView.tv_goodName.setText(data.getGoodName());
		// Labels are built by plain concatenation. For example, attribute "红色", price "12.5" and
		// count 2 show as "规格：红色", "¥ 12.5" and "x2".
		holderView.tv_attribute.setText("规格：" + data.getAttribute());
		holderView.tv_goodPrice.setText("¥ " + data.getGoodPrice());
		holderView.tv_count.setText("x" + data.getCount());

		// Set to GONE on every bind, so the return area never shows in this list.
		holderView.rl_return.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * Child views of one row, found once at inflation and reused through the view tag.
	 */
	static class HolderView {

		TextView tv_goodName, tv_attribute, tv_goodPrice, tv_count;
		Button button_one, button_two;
		GridView gv_activity;
		
		RelativeLayout rl_return;
	}

}
