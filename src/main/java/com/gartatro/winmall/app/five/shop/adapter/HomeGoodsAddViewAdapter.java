/*
 * Binds the goods cards of an added home section into the same item_home_good layout that the home
 * goods adapter uses. It hides the iv_self badge, strikes through the original price, shows a
 * member-discounted price and opens the goods detail screen on tap.
 */
package com.gartatro.winmall.app.five.shop.adapter;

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
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.five.shop.bean.HomeFatherAddGoodBean;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HomeGoodsAddViewAdapter extends EasyRVAdapter<HomeFatherAddGoodBean.ItemGoodBean> {
    Context mContext;

    public HomeGoodsAddViewAdapter(Context context, List<HomeFatherAddGoodBean.ItemGoodBean> dataList) {
        super(context, dataList, R.layout.item_home_good);
        mContext = context;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final HomeFatherAddGoodBean.ItemGoodBean bean) {

        holder.setText(R.id.tv_goodsName, bean.getName());
        holder.setText(R.id.tv_newPrice, "¥" + bean.getCheckPrice());
        holder.setText(R.id.tv_oldPrice, "¥" + bean.getMoney());
        ImageView ivImg = holder.getView(R.id.iv_img);
        ImageView imgSelf = holder.getView(R.id.iv_self);
        // Hidden on every bind, so this section never shows the badge, even in a recycled card.
        imgSelf.setVisibility(View.GONE);
        holder.getView(R.id.tv_goodsName);
        holder.getView(R.id.tv_newPrice);
        TextView oldPrice = holder.getView(R.id.tv_oldPrice);
        holder.getView(R.id.tv_discount);
        TextView tv_price = holder.getView(R.id.tv_price);
        holder.getView(R.id.ll_discount);
        LinearLayout ll_father = holder.getView(R.id.ll_father);
        holder.getView(R.id.ll_price);


        // The old price is hidden when it equals the checked price and shown otherwise, which also
        // resets recycled cards. setFlags replaces the paint flags rather than adding to them.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (bean.getCheckPrice() == bean.getMoney()) {
            oldPrice.setVisibility(View.GONE);
        } else {
            oldPrice.setVisibility(View.VISIBLE);
        }
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), ivImg, 0, 0, 0);

        // Pricing matches the home goods adapter: the discount comes from the stored member level,
        // empty by default, and is applied to the checked price.
        double per = MemberUtils.getDiscount(SPUtil.get("KEY_MEMBER_LEVEL", "", mContext));
        tv_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(bean.getCheckPrice() + "", per)));

        ll_father.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YiHuiGoodDetailActivity.class);
                intent.putExtra("isAdvert", 1);
                intent.putExtra("goodsId", bean.getGoodsId());
                // putExtra under an existing key replaces the earlier value, so the detail screen
                // receives isAdvert 0 here.
                intent.putExtra("isAdvert",0);

                mContext.startActivity(intent);
            }
        });
    }
}
