/*
 * Fills each row of the pickup-address list from the PickupAddressBean at that position, setting
 * the place name, contact person, phone and address text views found through the holder.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.PickupAddressBean;

import java.util.List;

/**
 * 功能描述：
 * 预约自提地址列表
 */
public class PickupSelfAddressAdapter extends CommonAdapter<PickupAddressBean> {
    public PickupSelfAddressAdapter(Context mContext, List<PickupAddressBean> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
    }

    @Override
    public void convert(BaseViewHolder holder, PickupAddressBean pickupAddressBean, int position) {
        TextView selfplacename = holder.getViewById(R.id.item_pickup_address_palce);
        TextView consignee = holder.getViewById(R.id.item_pickup_address_consignee);
        TextView phone = holder.getViewById(R.id.item_pickup_address_phone);
        TextView address = holder.getViewById(R.id.item_pickup_address_address);
        selfplacename.setText(mDatas.get(position).getName());
        // A null or empty person, phone or address shows as an empty string, so the 联系人 and 地址
        // labels still appear with nothing after them; the place name is set as it comes.
        consignee.setText("联系人:" + (TextUtils.isEmpty(mDatas.get(position).getPerson()) ? "" : mDatas.get(position).getPerson()));
        phone.setText(TextUtils.isEmpty(mDatas.get(position).getTelephone()) ? "" : mDatas.get(position).getTelephone());
        address.setText("地址：" + (TextUtils.isEmpty(mDatas.get(position).getAddress()) ? "" : mDatas.get(position).getAddress()));
    }

}
