/*
 * Binds a lighter product row into the seckill activity item layout. It shows the name, the check
 * price as the new price and the base money as a struck-through old price, loads the image and
 * shows a member price. A tap opens the goods detail screen. It reads no activity list, stock
 * counts or times, so this row has no countdown, badge or progress bar.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.HomeGoodBean;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class YiHuiHomeSecGoodsAdapter extends EasyRVAdapter<HomeGoodBean> {
    Context mContext;

    public YiHuiHomeSecGoodsAdapter(Context context, List<HomeGoodBean> data) {
        super(context, data, R.layout.item_home_good_seckill_act);
        this.mContext = context;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, HomeGoodBean bean) {
        final HomeGoodBean model = bean;
        holder.setText(R.id.tv_goodsName, model.getName());

        // The new price here is always the check price; the bargain price is not consulted.
        holder.setText(R.id.tv_newPrice, "\u00A5" + bean.getCheckPrice());
        holder.setText(R.id.tv_oldPrice, "\u00A5" + bean.getMoney());

        final ImageView ivImg = holder.getView(R.id.iv_img);
        holder.getView(R.id.tv_newPrice);
        TextView tvOldPrice = holder.getView(R.id.tv_oldPrice);
        holder.getView(R.id.tv_discount);
        TextView tvPrice = holder.getView(R.id.tv_price);
        final LinearLayout llFather = holder.getView(R.id.ll_father);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The old price hides only when the check price equals the money. For example, 20 and 20
        // hides it, while 18 and 20 shows it.
        if (bean.getCheckPrice() == bean.getMoney()) {
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvOldPrice.setVisibility(View.VISIBLE);
        }
        // The image is not resized here, so its size comes from the item layout.
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), ivImg, 0, 0, 0);

        // The member price is derived the same way: a discount from the stored member level,
        // applied to the check price.
        double discount = MemberUtils.getDiscount(SPUtil.get("KEY_MEMBER_LEVEL", "", mContext));
        tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils
                .getMyPrice("" + bean.getCheckPrice(), discount)));

        // A tap sends the same two extras as the home adapter. getIsFmn is parsed on the tap, so a
        // non-numeric value throws at that moment.
        llFather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YiHuiGoodDetailActivity.class);
                intent.putExtra("isAdvert", Integer.parseInt(model.getIsFmn()));
                intent.putExtra("goodsId", model.getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }

}
