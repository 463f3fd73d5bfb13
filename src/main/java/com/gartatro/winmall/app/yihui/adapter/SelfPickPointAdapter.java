/*
 * Shows one self-pickup point per row of item_self_pick, with a single-line address plus the
 * recipient's name and phone.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.yihui.bean.SelfPickBean;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class SelfPickPointAdapter extends EasyLVAdapter<SelfPickBean> {

    public SelfPickPointAdapter(Context context, List<SelfPickBean> list) {
        super(context, list, R.layout.item_self_pick);
    }
    @Override
    public void convert(EasyLVHolder holder, int position, SelfPickBean bean) {
        // The address is built as province, then city, then area, then street, with no separators.
        // Any empty part is replaced by an empty string so that no literal "null" appears. For
        // example, an empty province with city "A" and area "B" gives "AB" followed by the street.
        StringBuffer sb = new StringBuffer(TextUtils.isEmpty(bean.getProvinceName())?"":bean.getProvinceName());
        sb.append(TextUtils.isEmpty(bean.getCityName())?"":bean.getCityName());
        sb.append(TextUtils.isEmpty(bean.getAreaName())?"":bean.getAreaName());
        sb.append(TextUtils.isEmpty(bean.getUserAddress())?"":bean.getUserAddress());
        holder.setText(R.id.tv_address,sb.toString());
        holder.setText(R.id.tv_name,bean.getAddressee());
        holder.setText(R.id.tv_phone,bean.getPhone());
    }
}
