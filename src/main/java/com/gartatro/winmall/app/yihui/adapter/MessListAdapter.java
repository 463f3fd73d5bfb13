/*
 * Binds each tracking step of an express answer to a timeline row: the station text, the time, a
 * circle, and line segments above and below it. The row at position 0 gets the highlight circle
 * and colour and has no line above it. The last row has no line below it, so the lines only ever
 * join two steps.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.yihui.bean.MessContent;

import java.util.List;

/**
 * 物流轨迹列表适配器：第一条（最新）高亮，时间轴首尾的连线隐藏
 */
public class MessListAdapter extends CommonAdapter<MessContent.TracesBean> {

    public MessListAdapter(Context context, List<MessContent.TracesBean> list) {
        super(context, list, R.layout.item_logistics);
    }

    @Override
    public void convert(BaseViewHolder holder, MessContent.TracesBean bean, int position) {
        TextView details = holder.getViewById(R.id.item_logistics_details);
        TextView time = holder.getViewById(R.id.item_logistics_time);
        details.setText(bean.getAcceptStation());
        time.setText(bean.getAcceptTime());
        // Rows are recycled, so every state is set on every bind.
        boolean first = position == 0;
        holder.getViewById(R.id.item_logistics_line_up).setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        // With a single step, position 0 is also the last position, so both lines are hidden
        // around one highlighted circle.
        holder.getViewById(R.id.item_logistics_line_bottom).setVisibility(position == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.getViewById(R.id.item_logistics_circle).setBackgroundResource(first ? R.drawable.logistics_1 : R.drawable.logistics_0);
        // One colour is looked up per bind and applied to both texts, so a recycled row never
        // keeps the highlight of its earlier position.
        int color = mContext.getResources().getColor(first ? R.color.text_highlight : R.color.text_normal);
        details.setTextColor(color);
        time.setTextColor(color);
    }
}
