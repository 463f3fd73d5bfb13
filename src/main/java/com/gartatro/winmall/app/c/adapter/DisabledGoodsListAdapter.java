/*
 * Fills rows for cart goods that can no longer be bought, showing the image, the name, an "x"
 * count and a badge chosen by getDisabledType. It overrides the base adapter's hooks for creating
 * a row holder from item_disabled_list and for filling that holder at a position. Holder fields
 * are bound by ButterKnife annotations.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.CartsBean;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;

import java.util.List;

public class DisabledGoodsListAdapter extends MyBaseAdapter<CartsBean.GoodsList, DisabledGoodsListAdapter.MyViewHolder> {

    public DisabledGoodsListAdapter(Context context, List<CartsBean.GoodsList> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CartsBean.GoodsList bean = getItem(position);
        holder.tvName.setText(bean.getGoodsName());
        holder.tvNum.setText("x" + bean.getBuyNum());
        // Type 1 shows the invalid badge; any other result, 0 included, shows the soldout badge.
        if (getDisabledType(bean) == 1) {
            holder.ivInvalid.setImageResource(R.drawable.invalid);
        } else {
            holder.ivInvalid.setImageResource(R.drawable.soldout);
        }
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), holder.ivGoods,
                0, 0, R.drawable.default_goods);
    }

    /**
     * 获取商品失效类型：1 下架，2 无库存，0 有效
     */
    public int getDisabledType(CartsBean.GoodsList goods) {
        // An isUp of 0 takes precedence over stock: such goods are type 1 whatever their stock.
        if (goods.getIsUp() == 0) {
            //下架
            return 1;
        } else {
            //无库存
            boolean isPre = false;
            // A presell flag of exactly "0" sets isPre and skips the stock check, so such goods
            // count as valid even with no stock; a null, empty or other flag keeps the check.
            if (!TextUtils.isEmpty(goods.getIsProdPresell())) {
                if ("0".equals(goods.getIsProdPresell())) {
                    isPre = true;
                }
            }
            // Stock is a numeric string, and a value that is not an integer makes parseInt throw
            // NumberFormatException. Example: isUp 1, flag "1" and stock "0" give 2.
            if (!isPre && Integer.parseInt(goods.getStock()) <= 0) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_disabled_list, viewGroup, false);
        return new MyViewHolder(convertView);
    }

    protected static class MyViewHolder extends ViewHolder {
        @Bind(R.id.iv_goods)
        ImageView ivGoods;
        @Bind(R.id.tv_name)
        AutoSplitTextView tvName;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.iv_invalid)
        ImageView ivInvalid;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
