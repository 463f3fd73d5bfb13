/*
 * List adapter that fills each item_bobao row with a bulletin's title and creation time, and opens
 * the bulletin's detail screen when the row is tapped.
 */
package com.gartatro.winmall.app.common.adapter;

import android.content.Context;
import android.view.View;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.common.bean.BoBaoBean;
import com.gartatro.winmall.app.yihui.ui.activity.BoBaoInfoActivity;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class BoBaoAdapter extends EasyLVAdapter<BoBaoBean> {

    Context context;

    public BoBaoAdapter(Context context, List<BoBaoBean> dataList) {
        super(context, dataList, R.layout.item_bobao);
        this.context = context;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final BoBaoBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // The listener is set again on each bind because rows are recycled, so it always captures
        // the item now shown; the id is passed on as text.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoBaoInfoActivity.start(context, "" + item.getId());
            }
        });
    }

}
