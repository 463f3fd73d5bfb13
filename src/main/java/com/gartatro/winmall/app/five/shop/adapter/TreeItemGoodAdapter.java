/*
 * Binds GoodsBean items into item_goods_list rows of a ListView: name, image, a price made of
 * points (积分) and/or money, a struck-through original price when a bargain price exists, and up to
 * five activity badges. The point count comes from the first price of the first spec of the first
 * product set when all three lists are non-empty, and from the item's own exchangeIntegral
 * otherwise. The money part is the base price minus the money value NavyUtils.getIntegral gives
 * for those points. The base price is getBargainPrice when set, else getMoney. If that difference
 * is zero or less, only points are shown. With zero points, the member price is shown. Otherwise
 * the text reads "N积分 加 amount".
 */
package com.gartatro.winmall.app.five.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class TreeItemGoodAdapter extends EasyLVAdapter<GoodsBean> {
    Context context;

    public TreeItemGoodAdapter(Context context, List<GoodsBean> data) {
        super(context, data, R.layout.item_goods_list);
        this.context = context;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, GoodsBean item) {
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        AutoSplitTextView tvName = holder.getView(R.id.tv_name);
        LinearLayout llProduction = holder.getView(R.id.layout_pro);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvPriced = holder.getView(R.id.tv_priced);
        holder.getView(R.id.btn_cart);
        int exchangeIntegral;
        String myexchangeIntegral;

        //判断有活动时，商品默认显示的产品价格
        if (item.getProductSetList().size() > 0 && item.getProductSetList().get(0).getProductSpecList().size() > 0
                && item.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().size() > 0) {
            // The size checks only guard against empty lists. A null product set, spec or price
            // list would throw here.
            myexchangeIntegral = item.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
        } else {
            //商品默认显示的产品价格
            myexchangeIntegral = item.getExchangeIntegral() + "";
        }

        // Integer.valueOf throws NumberFormatException for anything that is not a plain integer,
        // such as an empty string or "1.5".
        exchangeIntegral = Integer.valueOf(myexchangeIntegral);


        //设置商品名称
        tvName.setText(item.getName());

        //加载图片
        LoadImageFactory.getInstance().displayImage(item.getImageUrl(), ivGoods, 0, 0, com.eldero.library_v3.R.drawable.default_goods);

        //当设置折扣价时
        if (!TextUtils.isEmpty(item.getBargainPrice())) {
            //判断 折扣价-(积分*积分比例)是否小于0
            if (Double.parseDouble(DecimalUtil.subtract(item.getBargainPrice() + "",
                    NavyUtils.getIntegral(context, exchangeIntegral) + "")) <= 0) {
                // The points fully cover the price. For example, if getBargainPrice is "10" and
                // getIntegral returns 10 for the points, the difference is 0 and only "N积分" is
                // shown.
                tvPrice.setText(exchangeIntegral + "积分");
            } else {
                // Zero points subtract nothing, so the full bargain price goes through
                // MemberUtils.getMyPrice for the member's price.
                if (exchangeIntegral == 0) {
                    tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract(item.getBargainPrice() + "",
                            NavyUtils.getIntegral(context, exchangeIntegral) + ""))
                            , context)));
                } else {
                    // Points plus the leftover money are shown. This leftover is not passed
                    // through member pricing.
                    tvPrice.setText(exchangeIntegral + "积分" + " 加 " +
                            StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(item.getBargainPrice() + "",
                                    NavyUtils.getIntegral(context, exchangeIntegral) + ""))));

                }
            }
            // The strike-through flag is OR-ed into the existing paint flags so that anti-aliasing
            // and any other flags are kept.
            tvPriced.getPaint().setAntiAlias(true);//抗锯齿
            tvPriced.getPaint().setFlags(tvPriced.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (exchangeIntegral == 0) {
                // The original price is getMoney, prefixed with the point count when the item also
                // needs points.
                tvPriced.setText(StringUtils.formatUnitMoney(item.getMoney()));
            } else {
                tvPriced.setText(exchangeIntegral + "积分" + " 加 " + StringUtils.formatUnitMoney(item.getMoney()));
            }
        } else {
            //判断 价格-(积分*积分比例)是否小于0

            if (Double.parseDouble(DecimalUtil.subtract(item.getMoney() + "", NavyUtils.getIntegral(context, exchangeIntegral) + "")) <= 0) {
                tvPrice.setText(exchangeIntegral + "积分");
            } else {
                if (exchangeIntegral == 0) {
                    tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract(item.getMoney() + "", NavyUtils.getIntegral(context, exchangeIntegral) + ""))
                            , context)));
                } else {
                    tvPrice.setText(exchangeIntegral + "积分" + " 加 " +
                            StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(item.getMoney() + "", NavyUtils.getIntegral(context, exchangeIntegral) + ""))));
                }
            }
            // The text is cleared because a recycled row may still hold a struck price from an
            // item that had a bargain price.
            tvPriced.setText("");
        }


        //遍历activityList,赋予合适的标志
        if (item.getActivityList() != null && item.getActivityList().size() > 0) {
            // Slot i is non-zero when an activity of type i+1 exists. Types outside 1 to 5 are
            // ignored, and duplicate types just set the same slot again.
            int[] ary = new int[5];
            for (int i = 0; i < item.getActivityList().size(); i++) {
                GoodsBean.ActivityListBean actin = item.getActivityList().get(i);
                // getType must be a numeric string, or Integer.parseInt throws.
                switch (Integer.parseInt(actin.getType())) {
                    case 1:
                        //第一位显示 1
                        ary[0] = 1;
                        break;
                    case 2:
                        //第二位显示 2
                        ary[1] = 2;
                        break;
                    case 3:
                        //第三位显示 3
                        ary[2] = 3;
                        break;
                    case 4:
                        //第四位显示 4
                        ary[3] = 4;
                        break;
                    case 5:
                        //第五位显示 5
                        ary[4] = 5;
                        break;
                }
            }
            for (int i = 0; i < 5; i++) {
                // This needs layout_pro to have at least five children ordered to match activity
                // types 1 to 5. All five are set each time because rows are reused.
                llProduction.getChildAt(i).setVisibility(ary[i] != 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            // When there are no activities, all five badges are hidden so a recycled row shows
            // none.
            for (int i = 0; i < 5; i++) {
                llProduction.getChildAt(i).setVisibility(View.GONE);
            }
        }


    }
}
