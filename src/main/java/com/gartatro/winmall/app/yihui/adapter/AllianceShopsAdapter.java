/*
 * Binds each AllianceShopBean to a row of the item_alliance_ship layout for a ListView. The base
 * adapter calls convert once per visible row. Convert fills the text fields and three tag labels,
 * then loads the logo and three product images through ImageLoaderUtils. It also makes the whole
 * row open the shop's page.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.yihui.bean.AllianceShopBean;
import com.gartatro.winmall.app.yihui.ui.activity.OneShopActivity;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class AllianceShopsAdapter extends EasyLVAdapter<AllianceShopBean> {
    /**
     * Kept because image loading and the row's click handler both need a Context after
     * construction.
     */
    Context context;

    public AllianceShopsAdapter(Context context, List<AllianceShopBean> list) {
        super(context, list, R.layout.item_alliance_ship);
        this.context = context;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, AllianceShopBean bean) {
        holder.setText(R.id.tv_name, bean.getStoreName());
        holder.setText(R.id.tv_des, bean.getStoreProfile());
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        ImageView ivGood1 = holder.getView(R.id.iv_good1);
        ImageView ivGood2 = holder.getView(R.id.iv_good2);
        ImageView ivGood3 = holder.getView(R.id.iv_good3);

        TextView tag1 = holder.getView(R.id.tv_tag1);

        TextView tag2 = holder.getView(R.id.tv_tag2);

        TextView tag3 = holder.getView(R.id.tv_tag3);

        tag1.setText(bean.getTag1());
        tag2.setText(bean.getTag2());
        tag3.setText(bean.getTag3());

        // Empty tags use GONE rather than INVISIBLE, so they take no space and the remaining tags
        // close up.
        tag1.setVisibility(TextUtils.isEmpty(bean.getTag1()) ? View.GONE : View.VISIBLE);
        tag2.setVisibility(TextUtils.isEmpty(bean.getTag2()) ? View.GONE : View.VISIBLE);
        tag3.setVisibility(TextUtils.isEmpty(bean.getTag3()) ? View.GONE : View.VISIBLE);


        // Only the logo goes through displayRound; the three product images use the plain display
        // call.
        ImageLoaderUtils.displayRound(context, ivLogo, bean.getLogoUrl());
        ImageLoaderUtils.display(context, ivGood1, bean.getHot1Url());
        ImageLoaderUtils.display(context, ivGood2, bean.getHot2Url());
        ImageLoaderUtils.display(context, ivGood3, bean.getHot3Url());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric store id is turned into a String by concatenating it with an empty
                // string, because start takes a String id.
                OneShopActivity.start(context, bean.getStoreId() + "");
            }
        });
    }
}
