/*
 * Coupon picker built on BaseListSelectDialog. Each row uses the shared common item layout and
 * shows the activity name of one CommonActivity. The base dialog supplies the list, title,
 * selection and click handling.
 */
package com.gartatro.winmall.app.c.view.dialog;

import android.content.Context;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;

/**
 * 描 述：优惠券选择框
 */
public class CouponSelectDialog extends BaseListSelectDialog<ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity> {

    public CouponSelectDialog(Context context) {
        super(context);
    }

    @Override
    public int createItemView() {
        return R.layout.dialog_item_common;
    }

    @Override
    public void dialogConvert(BaseViewHolder holder, ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity s, int position) {
        holder.setTextView(R.id.dialog_item_common_txt, s.getActName());

    }
}
