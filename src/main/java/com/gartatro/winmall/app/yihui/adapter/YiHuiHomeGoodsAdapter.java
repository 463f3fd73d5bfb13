/*
 * Binds one product per list position into the seckill item layout. It scans the product's
 * activity list to set a badge and picks the shown price from the bargain price or the base money.
 * It sizes the image from the screen width, fills a sold/stock progress bar and, for a flash sale
 * that has not started yet, runs a countdown to its start. The countdown's end listener hides the
 * countdown row and the badge again. Tapping the row opens the goods detail screen with the goods
 * id and a flag parsed to int, using the context kept from the constructor.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.util.SysUtil;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.HomeGoodBean;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.gartatro.winmall.app.yihui.util.DensityUtil;
import com.gartatro.winmall.app.yihui.util.TimeUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class YiHuiHomeGoodsAdapter extends EasyRVAdapter<HomeGoodBean> {
    Context mContext;

    public YiHuiHomeGoodsAdapter(Context context, List<HomeGoodBean> data) {
        // Every row inflates this one fixed layout, so every view id looked up below must exist in
        // it.
        super(context, data, R.layout.item_home_good_seckill);
        this.mContext = context;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, HomeGoodBean bean) {
        final HomeGoodBean model = bean;
        holder.setText(R.id.tv_goodsName, model.getName());

        final TextView tvGroup = holder.getView(R.id.tv_isGroup);
        // The loop calls size() on this list directly, so the bean must supply a list and never
        // null.
        List<HomeGoodBean.ActivityListBean> actList = bean.getActivityList();
        boolean isGroup = false;
        boolean isMiaoSha = false;
        String miaoShaStartTime = "";
        String miaoShaEndTime = "";

        // A flag is set when any activity in the list has its type. The start and end times are
        // kept from the last type "5" entry seen.
        // An empty list leaves both flags false.
        for (int i = 0; i < actList.size(); i++) {
            if ("8".equals(actList.get(i).getType())) {
                isGroup = true;
            }
            if ("5".equals(actList.get(i).getType())) {
                isMiaoSha = true;
                miaoShaStartTime = actList.get(i).getStart_date();
                miaoShaEndTime = actList.get(i).getEnd_date();
            }
        }

        if (isGroup) {
            tvGroup.setVisibility(View.VISIBLE);
        } else {
            tvGroup.setVisibility(View.GONE);
        }


        // An empty bargain price string is read as 0.00, while null or other non-numeric text
        // makes parseDouble throw. Example: "19.9" gives 19.9 and the new price shows ¥19.9, while
        // "" gives 0 and the new price falls back to ¥ plus the base money.
        double theTeJia = Double.parseDouble("".equals(bean.getBargainPrice()) ? "0.00" : bean.getBargainPrice());
        if (theTeJia > 0) {
            // A double concatenated into a string uses Java's default form, so 19.9 shows as ¥19.9
            // and 20 as ¥20.0.
            holder.setText(R.id.tv_newPrice, "\u00A5" + theTeJia);
        } else {
            holder.setText(R.id.tv_newPrice, "\u00A5" + bean.getMoney());
        }

        holder.setText(R.id.tv_oldPrice, "\u00A5" + bean.getMoney());

        final ImageView ivImg = holder.getView(R.id.iv_img);
        final CountdownView secTime = holder.getView(R.id.sec_time);

        final TextView hasSellNum = holder.getView(R.id.tv_has_sell_num);
        holder.getView(R.id.tv_newPrice);
        TextView tvOldPrice = holder.getView(R.id.tv_oldPrice);
        holder.getView(R.id.tv_discount);
        TextView tvPrice = holder.getView(R.id.tv_price);
        final TextView tvSurplus = holder.getView(R.id.tv_surplus);
        final LinearLayout llSeckill = holder.getView(R.id.ll_seckill);
        final LinearLayout llFather = holder.getView(R.id.ll_father);
        final ProgressBar progressNum = holder.getView(R.id.progress_num);


        // setFlags replaces all paint flags with strike-through plus anti-alias rather than adding
        // to the flags already set.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The struck-through base price shows only for a real markdown. With money 20, bargain 15
        // shows it, while bargain 0 or bargain 25 hides it.
        if (0 < theTeJia && theTeJia < bean.getMoney()) {
            tvOldPrice.setVisibility(View.VISIBLE);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }

        int theWidthAPP = SysUtil.getScreenWidth(mContext);

        // The height is half of what is left after taking 20dp and twice 14dp off the screen
        // width. Example: if dp2px returns 60 and 42 on a 1080px screen, (1080 - 60 - 84) / 2 =
        // 468px.
        int theImgWidth = (theWidthAPP - DensityUtil.dp2px(mContext, 20) - DensityUtil.dp2px(mContext, 7 * 2) * 2) / 2;
        ViewGroup.LayoutParams parm = ivImg.getLayoutParams();
        // Only the height is changed; the width stays whatever the layout gives.
        parm.height = theImgWidth;
        ivImg.setLayoutParams(parm);
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), ivImg, 0, 0, 0);

        // The member level is read from shared preferences with an empty default and turned into a
        // discount. That discount is combined with the check price for the price shown in
        // tv_price.
        double discount = MemberUtils.getDiscount(SPUtil.get("KEY_MEMBER_LEVEL", "", mContext));
        tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils
                .getMyPrice("" + bean.getCheckPrice(), discount)));

        // These counts arrive as strings, so an empty or non-numeric value makes Integer.parseInt
        // throw and stops the bind.
        int saleNum = Integer.parseInt(bean.getSaleNum());
        int lockNum = Integer.parseInt(bean.getLockNum());
        int pstock = Integer.parseInt(bean.getPstock());
        Integer.parseInt(bean.getStock());

        // The bar's full length is remaining stock plus sold, and its fill is sold plus locked.
        // Example: pstock 40, saleNum 50 and lockNum 10 give max 90 and progress 60, and the label
        // reads 已抢60件.
        progressNum.setMax(pstock + saleNum);
        progressNum.setProgress(saleNum + lockNum);
        hasSellNum.setText("已抢" + (saleNum + lockNum) + "件");// 已售数量

        // The listener is set on every bind before any start call, so reaching zero hides the
        // countdown row and the badge for whichever bean the row shows then.
        secTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                llSeckill.setVisibility(View.INVISIBLE);
                tvGroup.setVisibility(View.GONE);
            }
        });
        // The countdown applies only when a type 5 activity has both times and its end still lies
        // ahead. Example: a start in 2 hours with an end in 5 hours counts down 2 hours and labels
        // the badge 秒. A start already passed with the end still ahead stops the countdown and
        // hides the badge, as does a sale that has ended or is absent.
        if (isMiaoSha && !TextUtils.isEmpty(miaoShaStartTime) && !TextUtils.isEmpty(miaoShaEndTime)
                && (TimeUtils.string2Millis(miaoShaEndTime) - TimeUtils.getNowMills()) > 0) {
            if ((TimeUtils.string2Millis(miaoShaStartTime) - TimeUtils.getNowMills()) > 0) {
                llSeckill.setVisibility(View.VISIBLE);
                // The time is computed again here, so the countdown length is the milliseconds
                // from this moment to the start.
                secTime.start(TimeUtils.string2Millis(miaoShaStartTime) - TimeUtils.getNowMills());
                tvGroup.setText("秒");
                tvGroup.setVisibility(View.VISIBLE);
            } else {
                secTime.stop();
                llSeckill.setVisibility(View.INVISIBLE);
                tvGroup.setVisibility(View.GONE);
            }
        } else {
            secTime.stop();
            llSeckill.setVisibility(View.INVISIBLE);
            tvGroup.setText("秒");
            tvGroup.setVisibility(View.GONE);
        }

        // Html.fromHtml renders the stock count inside a font tag. A pstock of 40 shows 还剩40件 with
        // the 40 in the #e94423 color.
        tvSurplus.setText(Html.fromHtml("还剩"+"<font color=\"#e94423\">" + pstock + "</font>"+"件"));

        // model is final so the anonymous listener can capture it. getIsFmn is parsed only on a
        // tap, so a non-numeric value throws when the row is tapped, not while binding.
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
