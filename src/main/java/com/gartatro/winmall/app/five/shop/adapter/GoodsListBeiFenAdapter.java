/*
 * Shows goods in a list where prices may be paid partly in points. For each row it reads the
 * points needed and values them with the per-point rate saved in the user info preferences. It
 * then prints points only, cash only, or points plus cash, and strikes through the original price
 * when a bargain price exists. It also shows one badge per activity type and forwards cart-button
 * taps to a listener set by the caller. The constructor flag chooses between the favorites layout
 * and the plain goods layout.
 */
package com.gartatro.winmall.app.five.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.R;
import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;

public class GoodsListBeiFenAdapter extends MyBaseAdapter<GoodsBean, GoodsListBeiFenAdapter.MyViewHolder> {

    private boolean isFav = false;
    private OnShopCartClickListener onShopCartClickListener;

    public void setOnShopCartClickListener(OnShopCartClickListener listener) {
        onShopCartClickListener = listener;
    }

    public interface OnShopCartClickListener {
        void onItemShopClick(int position);
    }

    public GoodsListBeiFenAdapter(Context context, boolean isFav) {
        super(context);
        this.isFav = isFav;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GoodsBean bean = getItem(position);
        String myexchangeIntegral ="";
        // Points come from the first price of the first spec of the first product set when all
        // three lists are non-empty; otherwise the goods-level value is used. Integer.valueOf
        // throws NumberFormatException on text that is not a whole number.
        if ( bean.getProductSetList().size()>0&&bean.getProductSetList().get(0).getProductSpecList().size()>0&&bean.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().size()>0){
            myexchangeIntegral=bean.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
        
        }else {
            myexchangeIntegral=bean.getExchangeIntegral()+"";
        }
        int exchangeIntegral=Integer.valueOf(myexchangeIntegral);
        holder.tvName.setText(bean.getName());
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), holder.ivGoods, 0, 0, R.drawable.default_goods);
        if (TextUtils.isEmpty(bean.getBargainPrice())) {

            // The cash part is the price minus the value of the points. With money 10, 500 points
            // and the default rate 0.01: 500 × 0.01 = 5, and 10 − 5 = 5, so the row reads 500积分 加
            // followed by formatUnitMoney of 5. With money 4 the difference is −1, so only 500积分
            // is shown.
            if (Double.parseDouble(com.gartatro.winmall.app.c.util.DecimalUtil.subtract(""+bean.getMoney(),""+getIntegral(exchangeIntegral)))<=0){
                holder.tvPrice.setText(String.valueOf(exchangeIntegral)+"积分");

            }else{

                if (exchangeIntegral==0){
                    // Only the pure cash price goes through the member discount; the mixed
                    // points-plus-cash text shows the remainder without it.
                    holder.tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(com.gartatro.winmall.app.c.util.DecimalUtil.subtract(""+bean.getMoney(),""+getIntegral(exchangeIntegral))),context)));
                }else{
                    holder.tvPrice.setText(String.valueOf(exchangeIntegral)+"积分 "+"加 "+StringUtils.formatUnitMoney(Double.parseDouble(com.gartatro.winmall.app.c.util.DecimalUtil.subtract(""+bean.getMoney(),""+getIntegral(exchangeIntegral)))));
                }

            }
            // Cleared so that a recycled row does not keep a struck-through price from an earlier
            // bargain item.
            holder.tvPriced.setText("");
        } else {

            // The same three cases as above, but measured against the bargain price; the original
            // money then appears struck through in tvPriced.
            if (Double.parseDouble(com.gartatro.winmall.app.c.util.DecimalUtil.subtract(""+bean.getBargainPrice(),""+getIntegral(exchangeIntegral)))<=0){
                holder.tvPrice.setText(String.valueOf(exchangeIntegral)+"积分");
            }else{
                if (exchangeIntegral ==0){
                    holder.tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(com.gartatro.winmall.app.c.util.DecimalUtil.subtract(""+bean.getBargainPrice(),""+getIntegral(exchangeIntegral))),context)));
                }else{

                    holder.tvPrice.setText(String.valueOf(exchangeIntegral)+"积分"+" 加 "+ StringUtils.formatUnitMoney(Double.parseDouble(com.gartatro.winmall.app.c.util.DecimalUtil.subtract(""+bean.getBargainPrice(),""+getIntegral(exchangeIntegral)))));
                }
            }


            holder.tvPriced.getPaint().setAntiAlias(true);
            // OR-ing adds the strike-through while keeping the paint's other flags.
            holder.tvPriced.getPaint().setFlags(holder.tvPriced.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (exchangeIntegral==0){
                holder.tvPriced.setText(StringUtils.formatUnitMoney(bean.getMoney()));
            }else{
                holder.tvPriced.setText(String.valueOf(exchangeIntegral)+"积分"+" 加 "+ StringUtils.formatUnitMoney(bean.getMoney()));
            }

        }

        if (bean.getActivityList() != null && bean.getActivityList().size() > 0) {
            // Slot i becomes non-zero when an activity of type i+1 exists. Types outside 1 to 5
            // are ignored, and repeated types set the same slot again. Integer.parseInt throws on
            // a non-numeric type.
            int[] ary = new int[5];  //5个活动类型，数组5
            for (int i = 0; i < bean.getActivityList().size(); i++) {
                GoodsBean.ActivityListBean act = bean.getActivityList().get(i);
                switch (Integer.parseInt(act.getType())) {
                    case 1:
                        ary[0] = 1;
                        break;
                    case 2:
                        ary[1] = 2;
                        break;
                    case 3:
                        ary[2] = 3;
                        break;
                    case 4:
                        ary[3] = 4;
                        break;
                    case 5:
                        ary[4] = 5;
                        break;
                }
            }

            // layoutPro must have at least five children in type order, since child i is shown or
            // hidden by slot i and getChildAt returns null past the end.
            for (int i = 0; i < ary.length; i++) {
                if (ary[i] == 0) {
                    holder.layoutPro.getChildAt(i).setVisibility(View.GONE);
                } else {
                    holder.layoutPro.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // All badges are hidden explicitly so that a recycled row does not keep badges from
            // another item.
            for (int i = 0; i < 5; i++) {
                holder.layoutPro.getChildAt(i).setVisibility(View.GONE);
            }
        }

        // Setting the listener on each bind keeps the captured position in step with the recycled
        // holder; taps are dropped when no listener is set.
        holder.btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (onShopCartClickListener != null) {
                    onShopCartClickListener.onItemShopClick(position);
                }
            }
        });

    }


    /**
     * Converts points to money by multiplying them by the integralPer value stored under
     * KEY_USER_INFO, which defaults to 0.01; 300 points give 3.0.
     */
    private double getIntegral(int exchangeIntegral){

        return Double.parseDouble(DecimalUtil.multiply(String.valueOf(exchangeIntegral),SPUtil.get("KEY_USER_INFO","integralPer","0.01",context)));
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = null;
        // A true flag inflates the favorites row; otherwise the plain goods row is inflated.
        if (isFav) {
            view = LayoutInflater.from(context).inflate(com.gartatro.winmall.app.c.R.layout.item_favorite_list, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(com.gartatro.winmall.app.c.R.layout.item_goods_list, parent, false);
        }
        return new MyViewHolder(view);
    }


    protected static class MyViewHolder extends ViewHolder {
        @Bind(com.gartatro.winmall.app.c.R.id.iv_goods)
        ImageView ivGoods;
        @Bind(com.gartatro.winmall.app.c.R.id.tv_name)
        AutoSplitTextView tvName;
        @Bind(com.gartatro.winmall.app.c.R.id.layout_pro)
        LinearLayout layoutPro;
        @Bind(com.gartatro.winmall.app.c.R.id.tv_price)
        TextView tvPrice;
        @Bind(com.gartatro.winmall.app.c.R.id.tv_priced)
        TextView tvPriced;
        @Bind(com.gartatro.winmall.app.c.R.id.btn_cart)
        ImageView btnCart;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
