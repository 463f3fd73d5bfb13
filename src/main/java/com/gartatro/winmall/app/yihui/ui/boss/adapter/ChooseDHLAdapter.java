/*
 * Shows each string in the given list as one item_choose_dhl row, writing it into that row's
 * tv_name TextView.
 */
package com.gartatro.winmall.app.yihui.ui.boss.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class ChooseDHLAdapter extends EasyLVAdapter<String> {
    Context context;

    public ChooseDHLAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_choose_dhl);
        this.context = context;
    }

    /**
     * The EasyLVAdapter base calls this for each row, passing the data item for that position.
     */
    @Override
    public void convert(EasyLVHolder holder, final int position, final String str) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(str);
    }
}
