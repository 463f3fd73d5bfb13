/*
 * Shows a points-history list. onCreateViewHolder inflates point_detail_item into a HolderView,
 * and onBindViewHolder reads the PointDetailBean at that position from dataList, signs and colours
 * its points by source, turns the score type code into a label and sets the creation time. The
 * HolderView fields are the ones PointDetailAdapter$HolderView$$ViewBinder assigns by id.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.PointDetailBean;

/**
 * 积分明细list
 *
 */
public class PointDetailAdapter extends MyBaseAdapter<PointDetailBean, PointDetailAdapter.HolderView>{

	public PointDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public HolderView onCreateViewHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.point_detail_item, null);
		return new HolderView(view);
	}
	
	@Override
	public void onBindViewHolder(HolderView holder, int position){
		PointDetailBean pointDetailBean = dataList.get(position);
		
		String point = pointDetailBean.getPoint();
		String source = pointDetailBean.getSource();
		// Red is the default, so a source other than "0" or "1" keeps red and shows the points
		// without a sign. Example: point "5" with source "1" becomes "-5" in green; an empty point
		// with source "0" becomes "+0".
		int color = context.getResources().getColor(R.color.point_detail_red);
		if ("0".equals(source)) {
			point = StringUtils.isEmpty(point)?"+0":"+" + point;
		} else if ("1".equals(source)) {
			point = StringUtils.isEmpty(point)?"-0":"-" + point;
			color = context.getResources().getColor(R.color.point_detail_green);
		}
		
		// Codes "1" to "11" each map to one label and anything else shows 未知; a null score type
		// makes the string switch throw a NullPointerException.
		switch (pointDetailBean.getScoreType()) {
		case "1":
			holder.tv_source.setText("签到");
			break;
		case "2":
			holder.tv_source.setText("首次收藏");
			break;
		case "3":
			holder.tv_source.setText("首次分享");
			break;
		case "4":
			holder.tv_source.setText("首次下单");
			break;
		case "5":
			holder.tv_source.setText("首次服务提货");
			break;
		case "6":
			holder.tv_source.setText("首次抢单");
			break;
		case "7":
			holder.tv_source.setText("完善个人资料");
			break;
		case "8":
			holder.tv_source.setText("下单");
			break;
		case "9":
			holder.tv_source.setText("消费");
			break;
		case "10":
			holder.tv_source.setText("取消订单");
			break;
		case "11":
			holder.tv_source.setText("退款");
			break;
		default:
			holder.tv_source.setText("未知");
			break;
		}
		holder.tv_point.setText(point);
		holder.tv_point.setTextColor(color);
		// An empty create time clears the text view.
		if (!StringUtils.isEmpty(pointDetailBean.getCreateTime())) {
			holder.tv_createtime.setText(pointDetailBean.getCreateTime());
		} else {
			holder.tv_createtime.setText("");
		}
	}
	
	class HolderView extends ViewHolder {
		@Bind(R.id.tv_point)
		TextView tv_point;
		@Bind(R.id.tv_source)
		TextView tv_source;
		@Bind(R.id.tv_createtime)
		TextView tv_createtime;
		public HolderView(View itemView) {
			super(itemView);
		}
	}

}
