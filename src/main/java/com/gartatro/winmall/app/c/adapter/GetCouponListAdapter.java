/*
 * Shows coupons the user can claim. MyBaseAdapter supplies dataList, inflater and context.
 * onCreateViewHolder inflates a row and wraps it in HolderView, whose @Bind fields are filled by
 * the generated binder. onBindViewHolder fills the amounts, validity and claim limit, and wires
 * the claim button to GetCouponActivity.receiveCoupon. The context passed in must be a
 * GetCouponActivity, or the cast in the click handler throws ClassCastException.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.more.GetCouponActivity;
import com.gartatro.winmall.app.c.bean.Coupon;
import com.gartatro.winmall.app.c.view.MyBtn;

public class GetCouponListAdapter extends MyBaseAdapter<Coupon,GetCouponListAdapter.HolderView> {

    /**
     * Coupon list type. Only the values 6 and 7 cause the name and image to be filled in
     * onBindViewHolder.
     */
    int type;

    public GetCouponListAdapter(Context context,int type) {
        super(context);
        this.type=type;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.item_get_coupon, null);
        return new HolderView(convertView);
    }

    @Override
    public void onBindViewHolder(HolderView holderView, int position) {
        final Coupon data = dataList.get(position);

        // For type 6 or 7, the name is set and the image is loaded, with the round app logo used
        // as both the placeholder and the error image. Any other type skips both.
        if(6==type){
            holderView.tv_name.setText(data.getName());
            LoadImageFactory.getInstance().displayImage(data.getImage1_url(), holderView.couponImg, false, R.mipmap.lib_app_logo_round, R.mipmap.lib_app_logo_round);
        }else if(7==type){
            holderView.tv_name.setText(data.getName());
            LoadImageFactory.getInstance().displayImage(data.getImage1_url(), holderView.couponImg, false, R.mipmap.lib_app_logo_round, R.mipmap.lib_app_logo_round);
        }

        holderView.tv_minus.setText(data.getFull_minus());
        // The minimum spend and the start and end dates are formatted through string resources
        // that take them as arguments.
        holderView.tv_full.setText(context.getString(R.string.coupon_discount_tip, data.getFull_money()));
        holderView.releaseTv.setText(context.getString(R.string.coupon_discount_validity, data.getStart_date(), data.getEnd_date()));
        // An empty limit clears the text, so a recycled row never shows another coupon's limit.
        // For example, a limit of "2" gives "限领数量2张".
        if (!TextUtils.isEmpty(data.getLimit_get_num())){
            holderView.tv_limit.setText("限领数量" + data.getLimit_get_num() + "张");
        } else {
            holderView.tv_limit.setText("");
        }
        // The listener is replaced on every bind and captures this row's coupon, so a tap claims
        // the coupon shown.
        holderView.getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GetCouponActivity) context).receiveCoupon(data);
            }
        });
    }

    class HolderView extends ViewHolder {
        @Bind(R.id.couponImg)
        ImageView couponImg;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_minus)
        TextView tv_minus;
        @Bind(R.id.tv_full)
        TextView tv_full;
        @Bind(R.id.releaseTv)
        TextView releaseTv;
        @Bind(R.id.tv_limit)
        TextView tv_limit;
        @Bind(R.id.getBtn)
        MyBtn getBtn;
        public HolderView(View itemView) {
            super(itemView);
        }
    }

}
