/*
 * Binds each goods line of the confirm-order screen, choosing how the price is shown from isAdvert
 * and the per-item points list given at construction. When isAdvert is 0, the row's points are
 * turned by NavyUtils.getIntegral into a money amount that is subtracted from the unit price, and
 * the remainder decides between a points-only, money-only or points-plus-money label. Any other
 * isAdvert value shows the price returned by MemberUtils.getMyPrice. Name, selected properties,
 * quantity and picture are bound the same way in both cases.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：
 * 确认订单 商品list
 *
 */
public class OderDetailGoodAdapter extends CommonAdapter<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> {

    private ArrayList<String> exchangeList;
    private int isAdvert;

    public OderDetailGoodAdapter(Context mContext, List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> mDatas, ArrayList<String> exchangeList, int itemResId,int isAdvert) {
        super(mContext, mDatas, itemResId);
        this.exchangeList = exchangeList;
        this.isAdvert=isAdvert;
    }

    @Override
    public void convert(BaseViewHolder holder, ComfirmOdersBean.AffirmCustomerOrderList.GoodsList goodsList, int position) {

        if(isAdvert==0) {
            String exchangeIntegral = "0";
            // An empty list means no points for any row; a non-empty list is read by row position,
            // so it must hold at least as many entries as there are goods.
            if (exchangeList.size() > 0) {
                exchangeIntegral = exchangeList.get(position);

            }
            double integralMoney=NavyUtils.getIntegral(mContext,exchangeIntegral);
            // Example: unit price "10" and integralMoney 3 leave 7, so the last branch shows the
            // points plus 7; a remainder of 0 or below shows points alone. This check runs first,
            // so a zero price with zero points shows "0积分". A unit price that is not numeric makes
            // Double.parseDouble throw.
            if (Double.parseDouble(DecimalUtil.subtract(goodsList.getUnitPrice() + "" , integralMoney + "")) <= 0) {
                holder.setTextView(R.id.item_comfirm_order_good_price, exchangeIntegral + "积分");
            } else if (integralMoney == 0) {
                //没有积分兑换
                holder.setTextView(R.id.item_comfirm_order_good_price, StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(goodsList.getUnitPrice() + "", integralMoney + ""))));

            } else {
                //部分积分兑换
                holder.setTextView(R.id.item_comfirm_order_good_price, exchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(goodsList.getUnitPrice() + "", integralMoney + ""))));

            }
        }else{
            holder.setTextView(R.id.item_comfirm_order_good_price, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(goodsList.getUnitPrice()),mContext)));


        }
        holder.setTextView(R.id.item_comfirm_order_good_name, goodsList.getGoodsName());
        holder.setTextView(R.id.item_comfirm_order_good_des, goodsList.getBuySelectProperties());
        holder.setTextView(R.id.item_comfirm_order_good_number, "\u00D7" + goodsList.getBuyNum());
        holder.setImageView(R.id.item_comfirm_order_good_img, goodsList.getGoodsPictureUrl());
    }
}
