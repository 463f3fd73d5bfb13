/*
 * Lists after-sales mediation requests. Each row shows the application time, the service and order
 * codes, the goods name and quantity twice, and the platform's result. onBindViewHolder maps the
 * mediation state code to a result line and offers a complaint action only for state "3". It also
 * makes the whole row open MediateDetailActivity for the row's customer service id.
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
import com.gartatro.winmall.app.c.activity.aftersales.MediateDetailActivity;
import com.gartatro.winmall.app.c.activity.order.ComplaintActivity;
import com.gartatro.winmall.app.c.bean.MediateBean;

public class MediateAdapter extends MyBaseAdapter<MediateBean, MediateAdapter.MyViewHolder> {

        public MediateAdapter(Context context) {
            super(context);
        }

        @Override
        public MediateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent) {
            // Inflated against parent without attaching, so the list adds the view itself and the
            // row keeps mediate_item's layout parameters.
            View contentView = LayoutInflater.from(context).inflate(R.layout.mediate_item, parent, false);
            return new MyViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            MediateBean data = getItem(position);
            holder.tvApplyTime.setText("申请时间："+data.getApplyTime());
            holder.tvServiceId.setText(data.getCustomerServiceId());
            holder.tvOrderId.setText(data.getOrderCode());
            holder.tvGoodName.setText(data.getGoodsName());
            holder.tvGoodNum.setText("x" + data.getBuyNum());
            holder.tvDetailedGoodName.setText(data.getGoodsName());
            holder.tvDetailedGoodNum.setText("x" + data.getBuyNum());
            // States "1", "2" and "3" set the text. Any other value, including null, leaves
            // tvState as it was, which in a reused row is the previous row's text.
            if ("1".equals(data.getMediateState())) {
                holder.tvState.setText("平台处理结果：待调解");
            } else if ("2".equals(data.getMediateState())) {
                holder.tvState.setText("平台处理结果：同意");
            } else if ("3".equals(data.getMediateState())) {
                holder.tvState.setText("平台处理结果：驳回");
            }
            if (!"3".equals(data.getMediateState())) {
                // INVISIBLE rather than GONE keeps the button's space, so rows keep the same
                // layout whatever the state.
                holder.tvDo.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDo.setVisibility(View.VISIBLE);
                holder.tvDo.setText("投诉");
                holder.tvDo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The complaint screen receives both customerServiceId and orderCode as
                        // extras read from the bound bean.
                        Intent it = new Intent();
                        it.setClass(context, ComplaintActivity.class);
                        it.putExtra("customerServiceId", data.getCustomerServiceId());
                        it.putExtra("orderCode", data.getOrderCode());
                        context.startActivity(it);
                    }
                });
            }
            // Set on every bind, so the row always opens the detail for its current item; only
            // customerServiceId is passed.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent();
                    it.setClass(context, MediateDetailActivity.class);
                    it.putExtra("customerServiceId", data.getCustomerServiceId());
                    context.startActivity(it);
                }
            });
        }

        protected static class MyViewHolder extends ViewHolder {

            @Bind(R.id.tv_serviceId)
            TextView tvServiceId;
            @Bind(R.id.tv_orderId)
            TextView tvOrderId;
            @Bind(R.id.tv_goodName)
            TextView tvGoodName;
            @Bind(R.id.tv_goodNum)
            TextView tvGoodNum;
            @Bind(R.id.tv_detailed_goodName)
            TextView tvDetailedGoodName;
            @Bind(R.id.tv_detailed_goodNum)
            TextView tvDetailedGoodNum;
            @Bind(R.id.tv_state)
            TextView tvState;
            @Bind(R.id.tv_do)
            TextView tvDo;
            @Bind(R.id.tv_applyTime)
            TextView tvApplyTime;

            public MyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
