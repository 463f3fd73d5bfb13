/*
 * Binds group-buy products (TuanGoodBean) to item_tuan_list_good rows in a ListView. For each row,
 * convert sets the name, group size, image, the cut-down end date and the prices, with the
 * original price struck through. It picks a role icon by comparing the group opener with the
 * current UserInfo id, and runs a countdown to the end date. A tap on the H5 label is passed to an
 * optional OnTuanListener together with the row position. A tap anywhere else on the row opens
 * YiHuiGoodDetailActivity, with the bean serialized as JSON in the extras.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.yihui.bean.TuanGoodBean;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;
import com.gartatro.winmall.app.yihui.util.TimeUtils;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class TuanListGoodAdapter extends EasyLVAdapter<TuanGoodBean> {
    Context context;
    public TuanListGoodAdapter(Context context, List<TuanGoodBean> list) {
        super(context, list, R.layout.item_tuan_list_good);
        this.context = context;
    }
    @Override
    public void convert(EasyLVHolder holder, final int position, final TuanGoodBean bean) {
        holder.setText(R.id.tv_goodsName,bean.getGoods_name());
        holder.setText(R.id.tv_end_num,bean.getAmount()+"人团");
        ImageView ivGood = holder.getView(R.id.iv_img);
        ImageView ivType = holder.getView(R.id.iv_type);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        ImageLoaderUtils.display(context, ivGood, bean.getImageUrl());
        String str = "";
        String endData = bean.getEnd_date();
        // Only end dates of at least 17 characters are cut to their first 16. For example, a
        // 19-character date-time loses its last three characters. Shorter values leave just the
        // label with nothing after it.
        if(bean.getEnd_date().length()>=17) {
            str = endData.substring(0, 16);
        }
        holder.setText(R.id.tv_end_data,"活动截至"+str);

        holder.setText(R.id.tv_Price,"¥"+bean.getRetail_price());
        holder.setText(R.id.tv_oldPrice,"¥"+bean.getMoney());
        TextView oldPrice = holder.getView(R.id.tv_oldPrice);
        TextView tvH5 = holder.getView(R.id.tv_h5);
        oldPrice.getPaint().setAntiAlias(true);
        // The strike-through flag is ORed into the existing paint flags so anti-aliasing and other
        // flags stay set.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Make all three group views visible first, because a recycled row may have had them
        // hidden by the no-group branch below.
        ivAdd.setVisibility(View.VISIBLE);
        tvH5.setVisibility(View.VISIBLE);
        ivType.setVisibility(View.VISIBLE);
        // When a group exists, the opener's id is turned into a String and compared with the
        // current user's id. A match shows one icon; any other opener shows the other icon.
        if(bean.getGroupBuy() != null && UserInfo.getInstance().getUserId().equals(bean.getGroupBuy().getOpenGroup()+"")){
            ivType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_tuan_zhang));
        }else if(bean.getGroupBuy() != null && !UserInfo.getInstance().getUserId().equals(bean.getGroupBuy().getOpenGroup()+"")){
            ivType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_tuan_yuan));
        }else{
            // With no group, the three views use INVISIBLE rather than GONE, so the row keeps its
            // layout space.
            ivType.setVisibility(View.INVISIBLE);
            tvH5.setVisibility(View.INVISIBLE);
            ivAdd.setVisibility(View.INVISIBLE);
        }

        CountdownView secTime = holder.getView(R.id.sec_time);
        secTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {

            }
        });
        // The remaining time is the end date in milliseconds minus now. A positive remainder
        // starts the countdown; zero or less stops it and shows all zeros instead.
        if(TimeUtils.string2Millis(bean.getEnd_date()) - TimeUtils.getNowMills() > 0){
            secTime.start(TimeUtils.string2Millis(bean.getEnd_date()) - TimeUtils.getNowMills());
        }else{
            secTime.stop();
            secTime.allShowZero();
        }

        tvH5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The H5 tap does nothing unless a listener has been set through
                // setOnTuanListener.
                if(listener!= null ){
                    listener.toH5(position);
                }
            }
        });


        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YiHuiGoodDetailActivity.class);
                intent.putExtra("goodsId", bean.getGoods_id() + "");
                intent.putExtra("isFastEnd", "1");
                intent.putExtra("isAdvert", "2");
                intent.putExtra("isGroup", true);
                // theGroupId is added only when the product belongs to a group. The detail screen
                // always receives the full bean as JSON in groupGson.
                if(bean.getGroupBuy() != null){
                    intent.putExtra("theGroupId",bean.getGroupBuy().getId()+"");
                }

                intent.putExtra("groupGson",new Gson().toJson(bean));


                context.startActivity(intent);

            }
        });

    }
    /**
     * Set through setOnTuanListener and read on each H5 tap; it may stay null.
     */
    public OnTuanListener listener;
    private OnTuanListener oldlistener;

    public void setOnTuanListener(OnTuanListener l){
        this.listener = l;
    }

    /**
     * Callback for the H5 label, receiving the tapped row's adapter position.
     */
    public interface OnTuanListener{
        void toH5(int position);
    }
}
