/*
 * Fills each row of item_bf_money with one BfMoneyListBean record. The record shows its bonus and
 * total amounts as two-decimal strings, its source and name, its batch number and its creation
 * time.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.bean.BfMoneyListBean;
import com.gartatro.winmall.app.yihui.util.TimeUtils;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class BfMoneyAdapter extends EasyLVAdapter<BfMoneyListBean> {

    public BfMoneyAdapter(Context context, List<BfMoneyListBean> list) {
        super(context, list, R.layout.item_bf_money);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, BfMoneyListBean bean) {
        // Both amounts go through NavyUtils.doubleToStringTwo before display; the leading empty
        // string makes the result a String.
        holder.setText(R.id.tv_red_money, "" + NavyUtils.doubleToStringTwo(bean.getBonus_money()));
        holder.setText(R.id.tv_money, "" + NavyUtils.doubleToStringTwo(bean.getPay_total_money()));
        // Source and name share one TextView, separated by a fixed run of spaces rather than a
        // layout gap.
        holder.setText(R.id.tv_name, bean.getSource() + "        " + bean.getName());
        holder.setText(R.id.tv_no, "" + bean.getOrder_batch_no());

        TextView time = holder.getView(R.id.tv_time);
        // The creation time is reduced to epoch milliseconds with getTime() before
        // TimeUtils.longToDate formats it.
        time.setText(TimeUtils.longToDate(bean.getCreate_time().getTime()));
    }
}
