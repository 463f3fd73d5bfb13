/*
 * Binds one order line item into a list row: name, chosen properties, quantity, image, a group
 * tag, a price line and a row of activity labels. convert reads the item, derives the remaining
 * money with DecimalUtil and picks one of three price formats, then hands the activity list to
 * setGoodActivity, which rebuilds the label container from scratch. The isGroup flag is
 * adapter-wide state, so setGroup changes the tag on every row at once and takes effect on the
 * next bind. Call setGroup before the list is drawn or refreshed.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;

import java.util.List;

public class MyOrderGoodsAdapter extends CommonAdapter<MyOrderListBean.Body.MyOrderList.GoodsList> {
    /**
     * Shared by all rows and false by default, so the group tag stays hidden until setGroup(true)
     * is called.
     */
    boolean isGroup=false;
    public MyOrderGoodsAdapter(Context mContext, List<MyOrderListBean.Body.MyOrderList.GoodsList> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    @Override
    public void convert(BaseViewHolder holder, MyOrderListBean.Body.MyOrderList.GoodsList goodbean, int position) {
        // Value NavyUtils.getIntegral gives for this item's exchange points. It is subtracted from
        // the unit price below and passed as text through integralMoney+"", so 4.0 becomes "4.0".
        double integralMoney= NavyUtils.getIntegral(mContext,goodbean.getExchangeIntegral());
        holder.setTextView(R.id.item_myorder_goodName, goodbean.getGoodsName());
        holder.setTextView(R.id.item_myorder_attribute, goodbean.getBuySelectProperties());
        // The quantity gets a multiplication sign in front, so a buyNum of 3 shows as "×3".
        holder.setTextView(R.id.item_myorder_count, "×"+goodbean.getBuyNum());
        holder.setImageView(R.id.item_myorder_img, goodbean.getGoodsPictureUrl(), R.drawable.default_goods);
        TextView tv_isGroup= holder.getViewById(R.id.tv_isGroup);
        // Visibility is set in both branches, so the tag depends only on isGroup and not on
        // whatever state the view held before.
        if (isGroup()){
            tv_isGroup.setVisibility(View.VISIBLE);
        }else {
            tv_isGroup.setVisibility(View.GONE);
        }
        // Remainder is unit price minus integralMoney. At zero or below only points show. For example,
        // unit price "10" with integralMoney 4.0 leaves 6, so a money part follows.
        if (Double.parseDouble(DecimalUtil.subtract(goodbean.getUnitPrice(),integralMoney+""))<=0){
            // Points only: the raw exchangeIntegral count is followed by "积分", so 10 shows as
            // "10积分".
            holder.setTextView(R.id.item_myorder_price, goodbean.getExchangeIntegral() + "积分");
        }else {
            // No points: the remainder goes through MemberUtils.getMyPrice with the context before
            // formatting, so the shown price can differ from the raw remainder. The mixed branch
            // below skips that call.
            if (goodbean.getExchangeIntegral()==0){
                holder.setTextView(R.id.item_myorder_price, "¥" + StringUtils.formatMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract(goodbean.getUnitPrice(), integralMoney + "")), mContext)));
            }else {
                // Points plus money: for example 4 points, unit price "10" and integralMoney 4.0
                // give "4积分 加 ¥" followed by the formatted remainder of 6. The subtract result is
                // passed to formatMoney as a string, not parsed first.
                holder.setTextView(R.id.item_myorder_price, goodbean.getExchangeIntegral() + "积分" + " 加 ¥" + StringUtils.formatMoney(DecimalUtil.subtract(goodbean.getUnitPrice(), integralMoney + "")));
            }
        }
        // Runs on every bind, whichever price branch was taken.
        setGoodActivity(holder,goodbean.getGoodsActivityList());
    }
    /**
     * Adds one label per activity. A null or empty list leaves the container empty.
     */
    private void setGoodActivity(BaseViewHolder holder, List<MyOrderListBean.Body.MyOrderList.GoodsList.GoodsActivityList> activityLists) {
        LinearLayout feature = holder.getViewById(R.id.item_myorder_feature);
        // The container is emptied first so labels from an earlier bind do not pile up. The early
        // return below relies on this to leave it empty.
        feature.removeAllViews();
        if(activityLists==null || activityLists.size() == 0){
            return;
        }
        for(MyOrderListBean.Body.MyOrderList.GoodsList.GoodsActivityList activity : activityLists){
            TextView txt = new TextView(mContext);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txt.setTextColor(mContext.getResources().getColor(R.color.white));
            // This is a reference comparison with the first element. Every later label gets a left
            // margin of dimen dp10, and an entry that is the same object as the first gets no
            // margin.
            if(activity != activityLists.get(0)){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp10);
                txt.setLayoutParams(lp);
            }
        // Matching is by the exact activity type name. The label text is that name, with a green
        // or red rounded background depending on the type.
        if ("满减".equals(activity.getActivityTypeName())) {
                txt.setVisibility(View.VISIBLE);
                txt.setText("满减");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_green));
            } else if ("满赠".equals(activity.getActivityTypeName())) {
                txt.setVisibility(View.VISIBLE);
                txt.setText("满赠");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_red));
            } else if ("买赠".equals(activity.getActivityTypeName())) {
                txt.setVisibility(View.VISIBLE);
                txt.setText("买赠");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_green));
            } else if ("满邮".equals(activity.getActivityTypeName())) {
                txt.setVisibility(View.VISIBLE);
                txt.setText("满邮");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_green));
            } else if ("特价".equals(activity.getActivityTypeName())) {
                txt.setVisibility(View.VISIBLE);
                txt.setText("特价");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_red));
            }else{
                // An unknown name still adds a TextView, but it is GONE and takes no space. If the
                // first activity is unknown, the next visible label still carries the left margin.
                txt.setVisibility(View.GONE);
            }
            feature.addView(txt);
        }
    }
}
