/*
 * Fills goods list rows with a name, an image, price text, a crossed-out original price, promotion
 * badges and a cart button. onCreateViewHolder picks one of two row layouts by the isFav flag.
 * onBindViewHolder reads the GoodsBean at the position and derives a points count. It then builds
 * price strings from the bargain price if there is one, or from the plain money value if not, less
 * the money value of the points from NavyUtils.getIntegral. Cart taps are forwarded as row
 * positions to the listener set through setOnShopCartClickListener; without a listener they are
 * dropped.
 */
package com.gartatro.winmall.app.c.adapter;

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

public class GoodsListAdapter extends MyBaseAdapter<GoodsBean, GoodsListAdapter.MyViewHolder> {

    /**
     * Receives cart-button taps; it may stay null, in which case the click handler does nothing.
     */
    private OnShopCartClickListener onShopCartClickListener;

    /**
     * 是否是收藏夹界面 (收藏夹与其它页面布局不一样)
     */
    private boolean isFav = false;

    /**
     * isFav selects the row layout: true inflates the favourites layout, false the general goods
     * layout. The flag is fixed for the adapter's lifetime.
     */
    public GoodsListAdapter(Context context, boolean isFav) {
        super(context);
        this.isFav = isFav;
    }

    public void setOnShopCartClickListener(OnShopCartClickListener onShopCartClickListener) {
        this.onShopCartClickListener = onShopCartClickListener;
    }

        /**
         * Both layouts must contain all six ids in MyViewHolder, since the same holder and binder
         * serve either one.
         */
        @Override
        public GoodsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent) {
            View contentView=null;
            if (isFav) {
                contentView = LayoutInflater.from(context).inflate(R.layout.item_favorite_list, parent, false);
            }else {
                contentView = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
            }
            return new MyViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            GoodsBean g = getItem(position);
            // Points come from the first price entry of the first spec of the first product set
            // when all three lists are non-empty. Otherwise the goods-level exchangeIntegral is
            // turned into a string. Each list must be non-null, as size() is called on it
            // directly.
            String StrExchangeIntegral;
            if (g.getProductSetList().size()>0&&g.getProductSetList().get(0).getProductSpecList().size()>0&&g.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().size()>0) {
                StrExchangeIntegral=g.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
            }else {
                StrExchangeIntegral=""+ g.getExchangeIntegral();
            }
            // The chosen string must hold a plain integer; Integer.valueOf throws
            // NumberFormatException on anything else, including an empty string.
            int exchangeIntegral =Integer.valueOf(StrExchangeIntegral);
                holder.tvName.setText(g.getName());
                LoadImageFactory.getInstance().displayImage(g.getImageUrl(),
                        holder.ivGoods, 0, 0, R.drawable.default_goods);
        // With a bargain price, the shown price is based on it and the list price goes, struck
        // through, into tvPriced. Without one, the money field is used and tvPriced is cleared.
        if (!TextUtils.isEmpty(g.getBargainPrice())){
            // Three cases on the remainder, bargain price minus the money value of the points:
            // zero or less shows points only; zero points shows the remainder passed through
            // MemberUtils.getMyPrice; otherwise both are shown. Example: price 50, 100 points and
            // getIntegral giving 10 leave 40, so the text is "100积分 加 " followed by 40 formatted.
            if (Double.parseDouble(DecimalUtil.subtract(""+g.getBargainPrice(),""+ NavyUtils.getIntegral(context,exchangeIntegral)))<=0){
                holder.tvPrice.setText(String.valueOf(exchangeIntegral)+"积分");
            }else if (exchangeIntegral==0){
                holder.tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract(""+g.getBargainPrice(),""+ NavyUtils.getIntegral(context,exchangeIntegral))),context)));
            }else {
                holder.tvPrice.setText(String.valueOf(exchangeIntegral)+"积分 加 "+ StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(""+g.getBargainPrice(),""+ NavyUtils.getIntegral(context,exchangeIntegral)))));
            }
            // The strike-through flag is OR-ed into tvPriced's paint on each bind and never
            // removed here, so the view stays struck for every later row it shows.
            holder.tvPriced.getPaint().setAntiAlias(true);
            holder.tvPriced.getPaint().setFlags(holder.tvPriced.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (exchangeIntegral==0){
                holder.tvPriced.setText(StringUtils.formatUnitMoney(g.getMoney()));
            }else {
                holder.tvPriced.setText(String.valueOf(exchangeIntegral)+"积分 加 "+StringUtils.formatUnitMoney(g.getMoney()));
            }
        }else {
            if (Double.parseDouble(DecimalUtil.subtract(""+g.getMoney(),""+ NavyUtils.getIntegral(context,exchangeIntegral)))<=0) {//当打折之前和打折之后的价格等于积分的时候
                holder.tvPrice.setText(String.valueOf(exchangeIntegral)+"积分");
            }else if (exchangeIntegral==0){
                holder.tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract(""+g.getMoney(),""+ NavyUtils.getIntegral(context,exchangeIntegral))),context)));
            }else {
                holder.tvPrice.setText(String.valueOf(exchangeIntegral)+"积分 加 "+StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(""+g.getMoney(),""+ NavyUtils.getIntegral(context,exchangeIntegral)))));
            }
            holder.tvPriced.setText("");
        }

                // Each activity type from 1 to 5 marks slot type-1 in types. Repeated types mark
                // the same slot again, other numbers are ignored, and a non-numeric type makes
                // parseInt throw. Example: types "2", "5", "2" set slots 1 and 4, so children 1
                // and 4 of layoutPro show and children 0, 2 and 3 are hidden.
                if (g.getActivityList() != null && g.getActivityList().size() > 0) {
                    int i;
                    int types[] = new int[5];
                    for (i = 0; i < g.getActivityList().size(); i ++) {
                        GoodsBean.ActivityListBean a = g.getActivityList().get(i);
                        int type = Integer.parseInt(a.getType());
                        switch (type){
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
                        }
                    }
                    // Child i of layoutPro is the badge for type i+1, so layoutPro needs at least
                    // five children or getChildAt returns null here.
                    for (i = 0; i < types.length; i ++) {
                        if (types[i] == 0) {
                            holder.layoutPro.getChildAt(i).setVisibility(View.GONE);
                        } else {
                            holder.layoutPro.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // With no activities all five badges are hidden, undoing any that an earlier
                    // row showed in the reused view.
                    for (int i = 0; i < 5; i ++) {
                        holder.layoutPro.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                // The listener captures the bound position and replaces the one left from the
                // view's previous row.
                holder.btnCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onShopCartClickListener != null) {
                            onShopCartClickListener.onItemShopClick(position);
                        }
                    }
                });
        }


    /**
     * Implemented by the host to act on a cart tap at the given adapter position.
     */
    public interface OnShopCartClickListener {
        void onItemShopClick(int pos);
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
