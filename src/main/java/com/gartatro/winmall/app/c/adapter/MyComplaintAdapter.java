/*
 * Fills complaint list rows from MyComplaintBean.Complaint items and opens
 * MyComplaintDetailActivity when a row is tapped. onCreateViewHolder inflates my_complaint_item
 * into a MyViewHolder whose annotated fields are bound to the row's views. onBindViewHolder then
 * copies the item's code, status, content and time into those fields and attaches a click
 * listener. The listener passes the item's code as the "code" extra. The context used for
 * resources, inflation and starting the activity is the one handed to the base class through the
 * constructor.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.uc.MyComplaintDetailActivity;
import com.gartatro.winmall.app.c.bean.MyComplaintBean;

public class MyComplaintAdapter extends MyBaseAdapter<MyComplaintBean.Complaint, MyComplaintAdapter.MyViewHolder> {

    public MyComplaintAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // data is final so the anonymous click listener can capture it. Each bind replaces the
        // row's listener, so a recycled row opens the item it currently shows.
        final MyComplaintBean.Complaint data = getItem(position);
        holder.tvServiceId.setText(data.getCode());
        // Status "0" shows gray "已处理" (handled). Any other value, null included, shows the
        // btn_normal color with "未处理" (unhandled). Calling equals on the literal keeps a null
        // status from throwing.
        if ("0".equals(data.getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_text_gray_color));
            holder.tvState.setText("已处理");
        }else {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.btn_normal));
            holder.tvState.setText("未处理");
        }
        holder.tvDetail.setText(data.getComplaintsContent());
        holder.tvTime.setText(data.getComplaintsTime());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MyComplaintDetailActivity.class);
                intent.putExtra("code", data.getCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {

        // Passing parent with attachToRoot false gives the row layout params from the parent
        // without adding it to the parent.
        View convertView = LayoutInflater.from(context).inflate(R.layout.my_complaint_item, parent, false);

        return new MyViewHolder(convertView);
    }

    protected static class MyViewHolder extends ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_serviceId)
        TextView tvServiceId;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_detail)
        TextView tvDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
