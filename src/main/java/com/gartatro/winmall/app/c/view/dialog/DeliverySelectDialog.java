/*
 * Delivery picker built on BaseListSelectDialog. Its rows use the shared common item layout and
 * show the service time of each QuickEndList entry. The base dialog supplies the list, title,
 * selection and click handling.
 */
package com.gartatro.winmall.app.c.view.dialog;

import android.content.Context;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;

/**
 * 描 述：物流选择框
 */
public class DeliverySelectDialog extends BaseListSelectDialog<ComfirmOdersBean.AffirmCustomerOrderList.QuickEndList> {

    public DeliverySelectDialog(Context context) {
        super(context);
    }

    @Override
    public int createItemView() {
        return R.layout.dialog_item_common;
    }

    @Override
    public void dialogConvert(BaseViewHolder holder, ComfirmOdersBean.AffirmCustomerOrderList.QuickEndList quickEndList, int position) {
        holder.setTextView(R.id.dialog_item_common_txt, quickEndList.getServiceTime());

    }
}
