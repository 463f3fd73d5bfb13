/*
 * Binds same-kind product items into list rows showing image, name and price. When a bargain price
 * exists, it becomes the main price and the regular price is shown next to it with a
 * strike-through.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.SameKindBean;

import java.util.List;

/**商品列表适配器
 */
public class GDRecommendListAdapter extends CommonAdapter<SameKindBean> {

    public GDRecommendListAdapter(Context mContext, List<SameKindBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, SameKindBean o, int position) {
        holder.setImageView(R.id.kind_goods_image, o.imageUrl, R.drawable.default_goods);
        holder.setTextView(R.id.kind_goods_name, o.goodsName);
        // With no bargain price, the regular money fills the main price field and the second price
        // field is cleared.
        if (TextUtils.isEmpty(o.bargainPrice)) {
            holder.setTextView(R.id.kind_goods_price, StringUtils.formatUnitMoney(o.money));
            holder.setTextView(R.id.kind_bargain_price, "");
        } else {
            holder.setTextView(R.id.kind_goods_price, StringUtils.formatUnitMoney(o.bargainPrice));
            // The regular price moves to the second field. The strike-through flag is ORed into
            // the existing paint flags so that other flags such as anti-aliasing are kept.
            holder.setTextView(R.id.kind_bargain_price, StringUtils.formatUnitMoney(o.money));
            ((TextView) holder.getViewById(R.id.kind_bargain_price)).getPaint().setAntiAlias(true);
            ((TextView) holder.getViewById(R.id.kind_bargain_price)).getPaint().setFlags(((TextView) holder.getViewById(R.id.kind_bargain_price)).getPaint().getFlags() | TextPaint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
