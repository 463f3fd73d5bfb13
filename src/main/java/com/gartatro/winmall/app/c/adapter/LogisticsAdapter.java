/*
 * Draws a delivery-tracking timeline, one row per trace with its time and station text. Each
 * convert call first restores the row's original colours and circle background, then styles the
 * row by position. The first row is highlighted with logistics_1 and has no upper line, the last
 * row loses its lower line, and middle rows get logistics_0.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.ExpressageInfo;

import java.util.List;

/**
 * function:用于展示物流信息的适配器
 */
public class LogisticsAdapter extends CommonAdapter<ExpressageInfo.TracesBean> {

    public LogisticsAdapter(Context mContext, List<ExpressageInfo.TracesBean> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
    }

    @Override
    public void convert(BaseViewHolder holder, ExpressageInfo.TracesBean listBean, int position) {
        TextView details = holder.getViewById(R.id.item_logistics_details);
        TextView time = holder.getViewById(R.id.item_logistics_time);
        // Restoring first is needed because rows are reused; otherwise highlight colours and icons
        // from an earlier position would stay.
        restoreDefaults(details, time, holder.getViewById(R.id.item_logistics_circle));
        // Both lines are reset to visible before the position rules hide one of them.
        holder.getViewById(R.id.item_logistics_line_up).setVisibility(View.VISIBLE);
        holder.getViewById(R.id.item_logistics_line_bottom).setVisibility(View.VISIBLE);
        // A single-item list takes only this first-row branch, so its lower line stays visible.
        if (position == 0) {
            holder.getViewById(R.id.item_logistics_line_up).setVisibility(View.INVISIBLE);
            holder.getViewById(R.id.item_logistics_circle).setBackgroundResource(R.drawable.logistics_1);
            details.setTextColor(mContext.getResources().getColor(R.color.text_highlight));
            time.setTextColor(mContext.getResources().getColor(R.color.text_highlight));
        } else if (mDatas.size() - 1 == position) {
            holder.getViewById(R.id.item_logistics_line_bottom).setVisibility(View.GONE);
        } else {
            holder.getViewById(R.id.item_logistics_circle).setBackgroundResource(R.drawable.logistics_0);
        }
        time.setText(listBean.getAcceptTime());
        details.setText(listBean.getAcceptStation());
    }

    /**
     * On the first call for a set of views, the inflated text colours and circle background are
     * saved as tags keyed by each view's own id, with the background wrapped in a one-element
     * array. Every call then applies those saved values back. Only the details tag is checked, so
     * all three views must come from the same row.
     */
    @SuppressWarnings("deprecation")
    private static void restoreDefaults(TextView details, TextView time, View circle) {
        if (details.getTag(R.id.item_logistics_details) == null) {
            details.setTag(R.id.item_logistics_details, details.getTextColors());
            time.setTag(R.id.item_logistics_time, time.getTextColors());
            circle.setTag(R.id.item_logistics_circle, new Object[]{circle.getBackground()});
        }
        details.setTextColor((ColorStateList) details.getTag(R.id.item_logistics_details));
        time.setTextColor((ColorStateList) time.getTag(R.id.item_logistics_time));
        circle.setBackgroundDrawable((Drawable) ((Object[]) circle.getTag(R.id.item_logistics_circle))[0]);
    }
}
