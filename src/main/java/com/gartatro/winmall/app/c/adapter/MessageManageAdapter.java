/*
 * Binds each MessageBean of the adapter's list to one row of item_message_manage, showing its
 * title and time, and makes a tap on the row start MessageDetailActivity with that message's id.
 * MyBaseAdapter supplies the inflater, context and getItem used here, and calls onCreateViewHolder
 * to build rows and onBindViewHolder to fill them.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.message.MessageDetailActivity;
import com.gartatro.winmall.app.c.bean.MessageBean;

/**
 * 系统消息列表适配器，点击一条消息打开消息详情
 */
public class MessageManageAdapter extends MyBaseAdapter<MessageBean, MessageManageAdapter.MyViewHolder> {

    public MessageManageAdapter(Context context) {
        super(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false keeps the row from being attached to parent here; parent only lends its
        // layout params.
        View view = inflater.inflate(R.layout.item_message_manage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MessageBean bean = getItem(position);
        holder.tvTitle.setText(bean.getMessageTitle());
        holder.tvTime.setText(bean.getMessageTime());
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so a recycled row opens the message it now shows.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MessageDetailActivity reads the id from the intent's extras.
                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("messageId", bean.getMessageId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the two text views once per inflated row, so later binds don't search the view tree
     * again.
     */
    protected static class MyViewHolder extends ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_message_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_message_time);
        }
    }
}
