/*
 * Shows Coupon items as list rows. onCreateViewHolder inflates my_coupon_item into a HolderView.
 * onBindViewHolder fills that holder's shop label, amount, name, threshold tip and validity text
 * from the dataList entry at the position.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.Coupon;

public class MyCouponAdapter extends MyBaseAdapter<Coupon, MyCouponAdapter.HolderView> {

	public MyCouponAdapter(Context context) {
		super(context);
	}

	@Override
	public HolderView onCreateViewHolder(ViewGroup parent) {
		// With a null root, the layout params declared on the row's root element in XML are not
		// applied.
		View convertView = inflater.inflate(R.layout.my_coupon_item, null);
		return new HolderView(convertView);
	}

	@Override
	public void onBindViewHolder(HolderView holderView, int position) {
		Coupon data = dataList.get(position);
		// Type "6" shows the store name and "7" shows the fixed platform-coupon label. Any other
		// type, null included, clears the text so a recycled row does not keep the previous
		// coupon's shop name.
		if("6".equals(data.getType())){
			holderView.tv_shopName.setText(data.getStore_name());
		}else if("7".equals(data.getType())){
			holderView.tv_shopName.setText("平台优惠券");
		}else{
			holderView.tv_shopName.setText("");
		}
		holderView.tv_couponPrice.setText(data.getFull_minus());
        holderView.tv_detail.setText(data.getName());
		// With full_money 100 and full_minus 10 the tip reads 满100元可以抵用10元, meaning spend 100 yuan
		// to get 10 off.
		holderView.tv_tip.setText("满" + data.getFull_money() + "元可以抵用" + data.getFull_minus() + "元");
        // coupon_discount_validity is formatted with the start date and end date as its two
        // arguments.
        holderView.tv_validityTime.setText(context.getString(R.string.coupon_discount_validity,
                data.getStart_date(), data.getEnd_date()));
	}

	class HolderView extends ViewHolder {

        @Bind(R.id.tv_shopName)
        TextView tv_shopName;
        @Bind(R.id.tv_couponPrice)
        TextView tv_couponPrice;
        @Bind(R.id.tv_validityTime)
        TextView tv_validityTime;
        @Bind(R.id.tv_detail)
        TextView tv_detail;
		@Bind(R.id.tv_tip)
		TextView tv_tip;

		public HolderView(View itemView) {
			super(itemView);
		}
	}

}
