/*
 * Shows a product's promotion list as stacked rows, with the first showNum rows visible and the
 * rest added on demand. setChildViews stores the list and count and inflates the visible rows;
 * when the list has more than one entry, tapping a row flips the shared isShower flag, inserting
 * the remaining rows through addHideView or removing them through removeHideView and rotating that
 * row's arrow. Both inflating paths map each entry's numeric type to a label and background in the
 * same way.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsBean;

import java.util.List;

public class GoodsDetailSaleView extends LinearLayout {

	private LayoutInflater inflater;
	private List<GoodsBean.ActivityListBean> list;
	private int showNum;
	private Context context;
	/**
	 * Shared by every row's click listener, so a tap on any row switches the whole list between
	 * expanded and collapsed.
	 */
	private boolean isShower;//列表是否展开

	public GoodsDetailSaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public GoodsDetailSaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public GoodsDetailSaleView(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * showNum must not exceed list.size(), since rows 0 to showNum-1 are read with list.get; rows
	 * are inserted at their list index, so the expand and collapse offsets assume the container
	 * holds nothing else.
	 */
	public void setChildViews(List<GoodsBean.ActivityListBean> list,int showNum) {
		this.list=list;
		this.showNum=showNum;
		isShower=false;
		for (int i = 0; i < showNum; i++) {
			View vChild = inflater.inflate(R.layout.item_goods_detail_sales, null);
			final TextView txt_tag = vChild.findViewById(R.id.txt_tag);
			final TextView sale_type = vChild.findViewById(R.id.sale_type);
			final TextView sale_content = vChild.findViewById(R.id.sale_content);
			final ImageView img_arrow = vChild.findViewById(R.id.img_arrow);

			//若只有一个促销，隐藏箭头图标
			if (1 == list.size() && 1 == showNum) {
				img_arrow.setVisibility(View.INVISIBLE);
			} else {
				img_arrow.setVisibility(View.VISIBLE);
			}

			//除第一项外，隐藏标签和箭头图标
			if (i != 0) {
				txt_tag.setVisibility(View.GONE);
				img_arrow.setVisibility(View.INVISIBLE);
			}

			GoodsBean.ActivityListBean actBean = list.get(i);


			// getType must hold an integer string or parseInt throws; types 1 to 7 set a label
			// with the green background, except 5, which uses the orange one, and any other type
			// keeps the layout's text and background.
			int actType = Integer.parseInt(actBean.getType());
			if (actType == 1) {
				sale_type.setText("满减");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 2) {
				sale_type.setText("满赠");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 3) {
				sale_type.setText("买赠");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 4) {
				sale_type.setText("满邮");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 5) {
				sale_type.setText("特价");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_orange);
			} else if (actType == 6) {
				sale_type.setText("优惠券");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 7) {
				sale_type.setText("平台优惠券");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			}
			sale_content.setText(actBean.getActivityName());


			//如果促销总数大于一个，为当前促销项目注册点击事件
			if (1 < list.size()) {
				vChild.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (!isShower) {
							addHideView();
							// The arrow that rotates is the tapped row's own; only the first row
							// can show its arrow, so taps on later rows turn an invisible one.
							ViewCompat.animate(img_arrow).setDuration(200).rotation(-180).start();
							isShower = true;
						} else {
							removeHideView();
							ViewCompat.animate(img_arrow).setDuration(200).rotation(0).start();
							isShower = false;
						}
					}
				});

			}


			addView(vChild, i);
		}
	}

	/**
	 * 移除隐藏的促销
	 */
	private void removeHideView() {
		// Removes the list.size() - showNum rows starting at index showNum; for 5 promotions with
		// showNum 2, that is the 3 rows at indexes 2 to 4.
		removeViews(showNum,list.size()-showNum);
	}

	/**
	 * 显示被隐藏的促销
	 */
	private void addHideView() {
		// Adds rows showNum through list.size() - 1 at their list index, right after the visible
		// ones and with tag and arrow hidden; when showNum equals the list size nothing is added.
		for (int i = showNum; i < list.size(); i++) {
			View vChild = inflater.inflate(R.layout.item_goods_detail_sales, null);
			final TextView txt_tag = vChild.findViewById(R.id.txt_tag);
			final TextView sale_type = vChild.findViewById(R.id.sale_type);
			final TextView sale_content = vChild.findViewById(R.id.sale_content);
			final ImageView img_arrow = vChild.findViewById(R.id.img_arrow);

			txt_tag.setVisibility(View.GONE);
			img_arrow.setVisibility(View.INVISIBLE);

			GoodsBean.ActivityListBean actBean = list.get(i);
			// Uses the same type-to-label mapping as setChildViews, so unknown types keep the
			// layout defaults.
			int actType = Integer.parseInt(actBean.getType());
			if (actType == 1) {
				sale_type.setText("满减");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 2) {
				sale_type.setText("满赠");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 3) {
				sale_type.setText("买赠");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 4) {
				sale_type.setText("满邮");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 5) {
				sale_type.setText("特价");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_orange);
			} else if (actType == 6) {
				sale_type.setText("优惠券");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			} else if (actType == 7) {
				sale_type.setText("平台优惠券");
				sale_type.setBackgroundResource(0);
				sale_type.setBackgroundResource(R.drawable.label_pro_green);
			}
			sale_content.setText(actBean.getActivityName());

			addView(vChild, i);
		}
	}
}
