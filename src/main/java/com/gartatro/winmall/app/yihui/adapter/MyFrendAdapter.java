/*
 * Renders each UserRecomendsBean as a row of item_my_frend, filling in an avatar, a name, a
 * member-level badge and a masked phone number. Every field falls back to a placeholder when the
 * bean value is empty. The star and crown views are all hidden first and then at most one level
 * pattern is shown. This matters because the base adapter reuses row views, so anything left
 * visible from a previous row would otherwise carry over.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.UserRecomendsBean;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class MyFrendAdapter extends EasyLVAdapter<UserRecomendsBean> {
    Context context;

    public MyFrendAdapter(Context context, List<UserRecomendsBean> list) {
        super(context, list, R.layout.item_my_frend);
        this.context = context;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, UserRecomendsBean userRecomendsBean) {
        ImageView ivStarNull = holder.getView(R.id.iv_star_null);
        ImageView ivStarOne = holder.getView(R.id.iv_star_one);
        ImageView ivStarTwo = holder.getView(R.id.iv_star_two);
        ImageView ivStarThree = holder.getView(R.id.iv_star_three);
        ImageView ivKing = holder.getView(R.id.iv_king);
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // Avatar choice runs in order. An empty URL shows the bundled default head. A URL
        // containing the first marker string is loaded as is. A URL lacking the shop host prefix
        // is treated as a relative path and gets the prefix prepended. Anything else is loaded
        // unchanged.
        if (TextUtils.isEmpty(userRecomendsBean.getLogo_url())) {
            ImageLoaderUtils.displayRound(context, ivLogo, R.drawable.mmd_head_df);
        } else if (userRecomendsBean.getLogo_url().contains("https://wx.")) {
            ImageLoaderUtils.displayRound(context, ivLogo, userRecomendsBean.getLogo_url());
        } else if (!userRecomendsBean.getLogo_url().contains("https://shop.example")) {
            ImageLoaderUtils.displayRound(context, ivLogo, "https://shop.example" + userRecomendsBean.getLogo_url());
        } else {
            ImageLoaderUtils.displayRound(context, ivLogo, userRecomendsBean.getLogo_url());
        }

        TextView nickname = holder.getView(R.id.tv_name);
        TextView telephone = holder.getView(R.id.tv_phone);


        // An empty name shows a fixed placeholder text instead of leaving the field blank.
        if (TextUtils.isEmpty(userRecomendsBean.getName())) {
            nickname.setText("未设置昵称");
        } else {
            nickname.setText(userRecomendsBean.getName());

        }

        // Reset all five badge views before choosing, since a recycled row may still show the
        // previous user's stars or crown.
        ivStarNull.setVisibility(View.GONE);
        ivStarOne.setVisibility(View.GONE);
        ivStarTwo.setVisibility(View.GONE);
        ivStarThree.setVisibility(View.GONE);
        ivKing.setVisibility(View.GONE);
        // An empty level shows the empty-star icon. Level 4 shows the crown, and levels 3, 2 and 1
        // show that many stars. Any other value leaves all five badges hidden.
        if (TextUtils.isEmpty(userRecomendsBean.getMember_level())) {
            ivStarNull.setVisibility(View.VISIBLE);
        } else if ("4".equals(userRecomendsBean.getMember_level())) {
            ivKing.setVisibility(View.VISIBLE);
        } else if ("3".equals(userRecomendsBean.getMember_level())) {
            ivStarOne.setVisibility(View.VISIBLE);
            ivStarTwo.setVisibility(View.VISIBLE);
            ivStarThree.setVisibility(View.VISIBLE);
        } else if ("2".equals(userRecomendsBean.getMember_level())) {
            ivStarOne.setVisibility(View.VISIBLE);
            ivStarTwo.setVisibility(View.VISIBLE);
        } else if ("1".equals(userRecomendsBean.getMember_level())) {
            ivStarOne.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(userRecomendsBean.getTelephone())) {
            telephone.setText("未设置手机号");
        } else {
            // The regex keeps the first three and last four digits of an 11-digit run and stars
            // out the middle four. For example, 13812345678 becomes 138****5678. A string with no
            // 11-digit run is shown unchanged.
            telephone.setText(userRecomendsBean.getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        }

    }
}
