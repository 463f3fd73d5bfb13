package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.yihui.bean.MessContent;

import java.util.List;

/**
 * 物流轨迹列表适配器：第一条（最新）高亮，时间轴首尾的连线隐藏
 */
public class MessListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MessContent.TracesBean> list;
    private final LayoutInflater inflater;

    public MessListAdapter(Context context, List<MessContent.TracesBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_logistics, parent, false);
            holder = new ViewHolder();
            holder.lineUp = convertView.findViewById(R.id.item_logistics_line_up);
            holder.circle = convertView.findViewById(R.id.item_logistics_circle);
            holder.lineBottom = convertView.findViewById(R.id.item_logistics_line_bottom);
            holder.details = (TextView) convertView.findViewById(R.id.item_logistics_details);
            holder.time = (TextView) convertView.findViewById(R.id.item_logistics_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessContent.TracesBean bean = list.get(position);
        holder.details.setText(bean.getAcceptStation());
        holder.time.setText(bean.getAcceptTime());
        // Rows are recycled, so every state is set on every bind.
        boolean first = position == 0;
        holder.lineUp.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        holder.lineBottom.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.circle.setBackgroundResource(first ? R.drawable.logistics_1 : R.drawable.logistics_0);
        int color = context.getResources().getColor(first ? R.color.text_highlight : R.color.text_normal);
        holder.details.setTextColor(color);
        holder.time.setTextColor(color);
        return convertView;
    }

    static class ViewHolder {
        View lineUp;
        View circle;
        View lineBottom;
        TextView details;
        TextView time;
    }
}
