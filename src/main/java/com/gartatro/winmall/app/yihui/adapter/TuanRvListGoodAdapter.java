/*
 * RecyclerView version of the group-buy product list, binding TuanGoodBean items to
 * item_home_good_seckill_only_time. On each bind it sizes the product image as a square from the
 * screen width. It then fills the name, group size, cut-down end date and new and struck-through
 * old prices. A tap on the item opens YiHuiGoodDetailActivity with the same extras as the list
 * adapter, including the bean serialized to JSON.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.library_v3.util.SysUtil;
import com.google.gson.Gson;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.yihui.bean.TuanGoodBean;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.gartatro.winmall.app.yihui.util.DensityUtil;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class TuanRvListGoodAdapter extends EasyRVAdapter<TuanGoodBean> {
    Context context;

    public TuanRvListGoodAdapter(Context context, List<TuanGoodBean> list) {
        super(context, list, R.layout.item_home_good_seckill_only_time);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, final TuanGoodBean bean) {

        holder.setText(R.id.tv_goodsName,bean.getGoods_name());
        holder.setText(R.id.tv_end_num,bean.getAmount()+"人团");
        ImageView ivGood = holder.getView(R.id.iv_img);


        // The side is the screen width, minus four times the 20dp value and twice the 14dp value,
        // divided by three with integer division. For example, on a 1080px-wide screen where dp2px
        // gives 60 and 42, the side is (1080 - 240 - 84) / 3 = 252px. Width and height are both
        // set to this, so the image is square.
        int theWidthAPP = SysUtil.getScreenWidth(context);
        int theImgWidth = (theWidthAPP - (DensityUtil.dp2px(context, 20f) *4)-(DensityUtil.dp2px(context, 14f) *2))/3;
        ViewGroup.LayoutParams parm = ivGood.getLayoutParams();
        parm.height = theImgWidth;
        parm.width = theImgWidth;
        ivGood.setLayoutParams(parm);


        ImageLoaderUtils.display(context, ivGood, bean.getImageUrl());
        String str = "";
        String endData = bean.getEnd_date();
        // End dates of 17 characters or more are cut to their first 16. Anything shorter shows
        // only the label.
        if(bean.getEnd_date().length()>=17) {
            str = endData.substring(0, 16);
        }
        holder.setText(R.id.tv_end_data,"截至"+str);

        TextView oldPrice = holder.getView(R.id.tv_oldPrice);
        TextView price = holder.getView(R.id.tv_newPrice_home);
        price.setText("¥"+bean.getRetail_price());
        oldPrice.setText("¥"+bean.getMoney());

        oldPrice.getPaint().setAntiAlias(true);
        // The flag is ORed in so the strike-through adds to the paint's existing flags rather than
        // replacing them.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YiHuiGoodDetailActivity.class);
                intent.putExtra("goodsId", bean.getGoods_id() + "");
                intent.putExtra("isFastEnd", "1");
                intent.putExtra("isAdvert", "2");
                intent.putExtra("isGroup", true);
                // The group id extra is sent only when a group exists. The full bean always goes
                // along as JSON under groupGson.
                if(bean.getGroupBuy() != null){
                    intent.putExtra("theGroupId",bean.getGroupBuy().getId()+"");
                }

                intent.putExtra("groupGson",new Gson().toJson(bean));


                context.startActivity(intent);
            }
        });
    }
}
