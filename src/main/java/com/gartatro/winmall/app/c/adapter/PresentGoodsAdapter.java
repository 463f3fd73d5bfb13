/*
 * Lists the gift goods attached to an order with the view-holder pattern: getView inflates
 * item_present_goods only when no view is recycled, keeps the three text views in a HolderView
 * tag, and fills the activity label, goods name and gift quantity from the PresentGoodBean at that
 * position.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.MyOrderListBean.Body.MyOrderList.PresentGoodBean;

import java.util.List;

/**
 * 赠送商品list
 *
 */
public class PresentGoodsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<PresentGoodBean> datas;

	public PresentGoodsAdapter(Context context, List<PresentGoodBean> datas) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = new HolderView();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_present_goods, null);
			holderView.tv_act = (TextView) convertView.findViewById(R.id.tv_act);
			holderView.tv_goodName = (TextView) convertView.findViewById(R.id.tv_goodName);
			holderView.tv_buyNum = (TextView) convertView.findViewById(R.id.tv_buyNum);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		PresentGoodBean presentGoodBean = datas.get(position);
		// Act type "2" shows 【满赠】 and "3" shows 【买赠】; every other value, null included, falls back
		// to 【赠送】. The comparisons start from the literal, so a null type does not throw.
		if ("2".equals(presentGoodBean.getActType())) {
			holderView.tv_act.setText("【满赠】");
		} else if ("3".equals(presentGoodBean.getActType())) {
			holderView.tv_act.setText("【买赠】");
		} else {
			holderView.tv_act.setText("【赠送】");
		}
		holderView.tv_goodName.setText(presentGoodBean.getGoodsName());
		holderView.tv_buyNum.setText("x"+presentGoodBean.getPresentNum());
		return convertView;
	}

	static class HolderView {
		TextView tv_act;
		TextView tv_goodName;
		TextView tv_buyNum;
	}

}
