/*
 * Adapter that shows GoodsBean items as rows in either a goods list or a favorites list, choosing
 * the row layout from a flag set at construction. onBindViewHolder first resolves the item's
 * exchange points. It then builds the price text, preferring the bargain price and striking
 * through the regular one, and shows one of five promotion badges for each activity type present.
 * It also wires the cart button to an optional listener that receives the row position.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;

public class NavyGoodsListAdapter extends MyBaseAdapter<GoodsBean, NavyGoodsListAdapter.MyViewHolder> {

    /**
     * Fixed at construction. It selects item_favorite_list instead of item_goods_list in
     * onCreateViewHolder.
     */
    private boolean isFav = false;

    public NavyGoodsListAdapter(Context context, boolean isFav) {
        super(context);
        this.isFav = isFav;
    }

    /**
     * May stay null, in which case cart clicks do nothing.
     */
    private OnShopCartClickListener onShopCartClickListener;

    public void setOnShopCartClickListener(OnShopCartClickListener onShopCartClickListener) {
        this.onShopCartClickListener = onShopCartClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GoodsBean bean = getItem(position);
        String myexchangeIntegral;
        // Points come from the first price entry of the first spec of the first product set when
        // all three lists are non-empty. Otherwise the bean's own exchangeIntegral is used. The
        // lists are assumed non-null, and only emptiness is checked.
        if (bean.getProductSetList().size() > 0&&bean.getProductSetList().get(0).getProductSpecList().size()>0&&bean.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().size()>0){
            myexchangeIntegral=bean.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
        }else {
            myexchangeIntegral=""+bean.getExchangeIntegral();
        }
        // The points string must be numeric, or Integer.valueOf throws NumberFormatException.
        int exchangeIntegral=Integer.valueOf(myexchangeIntegral);
        holder.tvName.setText(bean.getName());
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), holder.ivGoods, 0, 0, R.drawable.default_goods);
        // With a bargain price, the sale price is computed from it and the regular money is shown
        // struck through. Otherwise getMoney is used and the struck-through view is cleared.
        if (!TextUtils.isEmpty(bean.getBargainPrice())) {
            // If the points cover the whole price, only points are shown. For example, bargain
            // "20" with points worth 5 leaves 15, so the zero-points or mixed format below
            // applies.
            if (Double.parseDouble(DecimalUtil.subtract(bean.getBargainPrice()+"",NavyUtils.getIntegral(context,exchangeIntegral)+""))<=0){
                holder.tvPrice.setText(exchangeIntegral+"积分");
            }else {
                if (exchangeIntegral==0){
                    // Zero points: the remainder passes through MemberUtils.getMyPrice before
                    // formatting, while the mixed branch formats the raw remainder.
                    holder.tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract(bean.getBargainPrice() + "", NavyUtils.getIntegral(context,exchangeIntegral) + "")), context)));
                }else {
                    holder.tvPrice.setText(exchangeIntegral + "积分" + " 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.getBargainPrice() + "", NavyUtils.getIntegral(context,exchangeIntegral) + ""))));
                }
            }
            holder.tvPriced.getPaint().setAntiAlias(true);//抗锯齿  
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags, including the
            // anti-alias set just above.
            holder.tvPriced.getPaint().setFlags(holder.tvPriced.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线 
            holder.tvPriced.setText(StringUtils.formatUnitMoney(bean.getMoney()));
        } else {
            if (Double.parseDouble(DecimalUtil.subtract(bean.getMoney()+"",NavyUtils.getIntegral(context,exchangeIntegral)+""))<=0){
                holder.tvPrice.setText(exchangeIntegral+"积分");
                Log.e("navy"," holder.tvPrice.setText(String.valueOf(exchangeIntegral)+\"积分\");"+bean.getName()+exchangeIntegral);
            }else {
                if (exchangeIntegral==0){
                    holder.tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract(bean.getMoney()+"",NavyUtils.getIntegral(context,exchangeIntegral)+"")),context)));
                    Log.e("navy","  if(exchangeIntegral==0){"+bean.getName());
                }else {
                    holder.tvPrice.setText(exchangeIntegral + "积分" + " 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.getMoney() + "", NavyUtils.getIntegral(context,exchangeIntegral) + ""))));
                    Log.e("navy","  setText(String.valueOf(exchangeIntegral)+\"积分\"+\" 加 \"+"+bean.getName());
                }
            }
            // Clears the struck-through price when there is no bargain price.
            holder.tvPriced.setText("");
        }
        if (bean.getActivityList() != null && bean.getActivityList().size() > 0) {
            // Slot i becomes non-zero when activity type i+1 is present. Duplicates just set the
            // same slot again, and types outside 1 to 5 are ignored. For example, types "2", "5",
            // "2" give [0,2,0,0,5], so children 1 and 4 show.
            int[] types = new int[5];
            for (int i = 0; i < bean.getActivityList().size(); i++) {
                GoodsBean.ActivityListBean act = bean.getActivityList().get(i);
                // A non-numeric type string makes Integer.parseInt throw.
                switch (Integer.parseInt(act.getType())) {
                    case 1:
                        types[0] = 1;
                        break;
                    case 2:
                        types[1] = 2;
                        break;
                    case 3:
                        types[2] = 3;
                        break;
                    case 4:
                        types[3] = 4;
                        break;
                    case 5:
                        types[4] = 5;
                        break;
                    default:
                        break;
                }
            }
            // layoutPro needs at least five children in type order, because child i is the badge
            // for type i+1.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == 0) {
                    holder.layoutPro.getChildAt(i).setVisibility(View.GONE);
                } else {
                    holder.layoutPro.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no activities, all five badges are hidden, so a reused row keeps none from its
            // previous item.
            for (int i = 0; i < 5; i++) {
                holder.layoutPro.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // The listener field is read at click time, so a listener set after binding still gets the
        // click. The position is the one captured when the row was bound.
        holder.btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShopCartClickListener != null) {
                    onShopCartClickListener.onItemShopClick(position);
                }
            }
        });
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View v;
        if (isFav) {
            v =LayoutInflater.from(context).inflate(R.layout.item_favorite_list, parent, false);
        } else {
            v =LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
        }
        return new MyViewHolder(v);
    }

    public interface OnShopCartClickListener {
        void onItemShopClick(int position);
    }

    protected static class MyViewHolder extends ViewHolder {


        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_name)
        AutoSplitTextView tvName;
        @Bind(R.id.layout_pro)
        LinearLayout layoutPro;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_priced)
        TextView tvPriced;
        @Bind(R.id.btn_cart)
        ImageView btnCart;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }
}
