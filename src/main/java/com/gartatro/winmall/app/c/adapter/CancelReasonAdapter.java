/*
 * Shows each cancel reason as a label plus a checkbox whose tick is copied from the bean.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.CheckBean;

import java.util.List;

/**
 * 取消订单原因列表适配器（单选，选中状态由CheckBean保存）
 */
public class CancelReasonAdapter extends CommonAdapter<CheckBean> {

    public CancelReasonAdapter(Context context, List<CheckBean> datas) {
        super(context, datas, R.layout.item_cancel_reason);
    }

    /**
     * Both the text and the tick are set on every call, so a recycled row never keeps the previous
     * bean's tick.
     */
    @Override
    public void convert(BaseViewHolder holder, CheckBean bean, int position) {
        ((TextView) holder.getViewById(R.id.tv_reason)).setText(bean.getText());
        // The box only shows the state; the list's item click changes it.
        ((CheckBox) holder.getViewById(R.id.cb_reason)).setChecked(bean.isChecked());
    }
}
