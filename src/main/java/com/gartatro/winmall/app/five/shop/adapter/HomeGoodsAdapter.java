/*
 * Binds home-page goods cards in a RecyclerView, showing the name, checked price, original price,
 * an image and a member price. Tapping a card opens the goods detail screen.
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
import com.gartatro.winmall.app.c.bean.HomeGoodBean;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HomeGoodsAdapter extends EasyRVAdapter<HomeGoodBean> {
    Context mContext;

    public HomeGoodsAdapter(Context context, List<HomeGoodBean> dataList) {
        super(context, dataList, R.layout.item_home_good);
        mContext = context;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final HomeGoodBean bean) {
        holder.setText(R.id.tv_goodsName, bean.getName());
        holder.setText(R.id.tv_newPrice, "¥" + bean.getCheckPrice());
        holder.setText(R.id.tv_oldPrice, "¥" + bean.getMoney());

        ImageView ivImg = holder.getView(R.id.iv_img);
        holder.getView(R.id.tv_goodsName);
        holder.getView(R.id.tv_newPrice);
        TextView oldPrice = holder.getView(R.id.tv_oldPrice);
        holder.getView(R.id.tv_discount);
        TextView tv_price = holder.getView(R.id.tv_price);
        holder.getView(R.id.ll_discount);
        LinearLayout ll_father = holder.getView(R.id.ll_father);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing. The old price
        // is hidden when it equals the checked price and shown otherwise, so recycled cards are
        // reset.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (bean.getCheckPrice() == bean.getMoney()) {
            oldPrice.setVisibility(View.GONE);
        } else {
            oldPrice.setVisibility(View.VISIBLE);
        }
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), ivImg, 0, 0, 0);
        // The discount rate comes from the member level saved under KEY_MEMBER_LEVEL, which is an
        // empty string when nothing is stored. It is applied to the checked price for tv_price.
        double per = MemberUtils.getDiscount(SPUtil.get("KEY_MEMBER_LEVEL", "", mContext));
        tv_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(bean.getCheckPrice() + "", per)));
        ll_father.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YiHuiGoodDetailActivity.class);
                // isFmn must hold integer text, because Integer.parseInt throws
                // NumberFormatException otherwise. The parsed value is passed as isAdvert along
                // with the goods id.
                intent.putExtra("isAdvert", Integer.parseInt(bean.getIsFmn()));
                intent.putExtra("goodsId", bean.getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }
}
