/*
 * Fills one product-list row from a GoodsBean. It shows either a bargain price with the regular
 * price struck through, or only the regular price when no bargain price exists. It also loads the
 * image and wires two click targets. Tapping the cart icon passes the row's goods to the shared
 * DrawerDialog that was injected through setDrawerDialog. Tapping the row opens
 * YiHuiGoodDetailActivity for that goods id. The dialog must be set before the list is tapped, or
 * cart taps do nothing.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.List;

public class SalesGoodsListAdapter extends CommonAdapter<GoodsBean> {


    /**
     * One dialog is shared by every row. It stays null until setDrawerDialog is called, and
     * showDialog checks for that.
     */
    private DrawerDialog drawerDialog;
    public void setDrawerDialog(DrawerDialog drawerDialog) {
        this.drawerDialog = drawerDialog;
    }
    public SalesGoodsListAdapter(Context mContext, List<GoodsBean> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
    }

    @Override
    public void convert(BaseViewHolder holder, final GoodsBean goodsBean, int position) {


        // TextUtils.isEmpty treats both null and "" as having no bargain price. In that case
        // old_price is set to "" so no second price shows.
        if(TextUtils.isEmpty(goodsBean.getBargainPrice())){//没有促销价格
            holder.setTextView(R.id.now_price, StringUtils.formatUnitMoney(goodsBean.getMoney()));
            holder.setTextView(R.id.old_price,"");
        }else{// 有促销价格
            holder.setTextView(R.id.now_price, StringUtils.formatUnitMoney(goodsBean.getBargainPrice()));
            // The regular price moves to old_price. The strike-through flag is OR-ed onto the
            // paint's existing flags, so anti-aliasing and other flags are kept.
            holder.setTextView(R.id.old_price, StringUtils.formatUnitMoney(goodsBean.getMoney()));
            ((TextView) holder.getViewById(R.id.old_price)).getPaint().setAntiAlias(true);
            ((TextView)holder.getViewById(R.id.old_price)).getPaint().setFlags(((TextView)holder.getViewById(R.id.old_price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.setTextView(R.id.tv_goodsName, goodsBean.getName());
        holder.setImageView(R.id.goods_image, goodsBean.getImageUrl());


        // Only the part after the first '#' is used as the image source. For example,
        // "abc#def.jpg" becomes "def.jpg". Values without '#' pass through unchanged.
        String picUrl = goodsBean.getImageUrl();
        if(!TextUtils.isEmpty(picUrl) && picUrl.contains("#")){
            picUrl = picUrl.substring(picUrl.indexOf("#") + 1, picUrl.length());
        }

        // This second call replaces the image set from the untrimmed URL a few lines earlier.
        holder.setImageView(R.id.goods_image, picUrl);

        //商品加入购物车
        holder.getViewById(R.id.image_ic_addcar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(goodsBean);
            }
        });

        holder.getViewById(R.id.itemlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with a null or empty goods id ignore the tap. Otherwise the id is passed
                // under the extra key "goodsId".
                if (!TextUtils.isEmpty(goodsBean.getGoodsId())){
                    Intent mIntent = new Intent(mContext, YiHuiGoodDetailActivity.class);
                    mIntent.putExtra("goodsId", goodsBean.getGoodsId());
                    mContext.startActivity(mIntent);
                }
            }
        });
    }

    /**
     * The dialog receives the goods before show() is called, so it opens with the tapped item's
     * data. With no dialog set, the tap does nothing.
     */
    private void showDialog(GoodsBean goodBean) {
        if(drawerDialog != null){
            drawerDialog.setGoodsBean(goodBean);
            drawerDialog.show();
        }
    }

}
