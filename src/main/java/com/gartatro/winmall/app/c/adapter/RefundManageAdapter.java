/*
 * Shows a list of refund applications. onCreateViewHolder inflates one row layout per holder.
 * onBindViewHolder fills the holder's six TextViews from the RefundBean at that position, maps the
 * state code to a status label, and makes the row open RefundDetailActivity for that application.
 * getItem and context come from MyBaseAdapter.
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
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.aftersales.RefundDetailActivity;
import com.gartatro.winmall.app.c.bean.RefundBean;

public class RefundManageAdapter extends MyBaseAdapter<RefundBean, RefundManageAdapter.MyViewHolder> {

    public RefundManageAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final RefundBean data = getItem(position);
        holder.tvServiceId.setText(String.valueOf(data.getDrawbackApplicationId()));
        holder.tvOrderId.setText(data.getOrderCode());
        holder.tvRefund.setText("¥" + StringUtils.formatMoney(data.getDrawbackMoney()));
        // State codes are compared as strings: "1" under review, "2" approved, "3" rejected, "4"
        // cancelled, "5" return confirmed, "6" refund succeeded and "7" exchange confirmed. Any
        // other value, null included, sets no status text here.
        if ("1".equals(data.getState()))
            holder.tvRefundState.setText("状态：审核中");
        else if ("2".equals(data.getState()))
            holder.tvRefundState.setText("状态：同意");
        else if ("3".equals(data.getState()))
            holder.tvRefundState.setText("状态：不同意");
        else if ("4".equals(data.getState()))
            holder.tvRefundState.setText("状态：取消");
        else if ("5".equals(data.getState()))
            holder.tvRefundState.setText("状态：确认退货");
        else if ("6".equals(data.getState()))
            holder.tvRefundState.setText("状态：退款成功");
        else if ("7".equals(data.getState()))
            holder.tvRefundState.setText("状态：确认换货");
        holder.tvDetailedGoodName.setText(data.getGoodsName());
        // A buy count of 3 shows as "x3".
        holder.tvDetailedGoodNum.setText("x" + data.getBuyNum());
        // The listener is set again on every bind and captures this position's final data, so a
        // recycled row opens the refund now shown in it, not an earlier one.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, RefundDetailActivity.class);
                // Only the application id is passed, under the key "drawbackApplicationId".
                intent.putExtra("drawbackApplicationId", data.getDrawbackApplicationId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // With attachToRoot false, the row gets the parent's layout params but is returned
        // unattached.
        View convertView = LayoutInflater.from(context).inflate(R.layout.refund_manage_item, parent, false);
        return new MyViewHolder(convertView);
    }

    /**
     * The fields are package-private so the ViewBinder in this package can assign and clear them.
     */
    protected static class MyViewHolder extends ViewHolder {

        @Bind(R.id.tv_serviceId)
        TextView tvServiceId;
        @Bind(R.id.tv_orderId)
        TextView tvOrderId;
        @Bind(R.id.tv_detailed_goodName)
        TextView tvDetailedGoodName;
        @Bind(R.id.tv_detailed_goodNum)
        TextView tvDetailedGoodNum;
        @Bind(R.id.tv_refund)
        TextView tvRefund;
        @Bind(R.id.tv_refundState)
        TextView tvRefundState;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
