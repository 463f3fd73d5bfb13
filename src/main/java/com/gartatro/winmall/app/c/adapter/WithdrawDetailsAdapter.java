/*
 * Fills one row of a withdrawal-detail list from a WithdrawDetailBean. It formats the creation
 * time and maps the numeric type to a label and an amount colour. It also shows the amount, the
 * balance after the entry, a masked source phone and the pv value.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.WithdrawDetailBean;
import com.gartatro.winmall.app.yihui.util.TimeUtils;

import java.util.List;

/**
 * 提现明细适配器
 */
public class WithdrawDetailsAdapter extends CommonAdapter<WithdrawDetailBean> {


    public WithdrawDetailsAdapter(Context mContext, List<WithdrawDetailBean> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawDetailBean withdrawDetailBean, int position) {

        TextView time = holder.getViewById(R.id.time);
        TextView type = holder.getViewById(R.id.type);
        TextView bonus_money = holder.getViewById(R.id.bonus_money);
        TextView after_balance = holder.getViewById(R.id.after_balance);
        TextView phone = holder.getViewById(R.id.phone);
        TextView pv = holder.getViewById(R.id.pv);

        // The creation time is turned into epoch milliseconds and formatted by
        // TimeUtils.longToDate.
        time.setText(TimeUtils.longToDate(withdrawDetailBean.getCreate_time().getTime()));


        // Types 1 and 2 show red amounts and type 3 shows a green amount. Any other value leaves
        // the label text and the amount colour untouched.
        switch (withdrawDetailBean.getType()){
            case 1:      //提成
                type.setText("提成");
                bonus_money.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 2:         //分红
                type.setText("分红");
                bonus_money.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 3:         //提现
                type.setText("提现");
                bonus_money.setTextColor(mContext.getResources().getColor(R.color.label_green));
                break;
        }

        // Concatenating with "" turns the numeric values into display text. This happens without
        // any currency formatting.
        bonus_money.setText(""+withdrawDetailBean.getBonus_money());
        after_balance.setText(""+withdrawDetailBean.getAfter_balance());

        if(TextUtils.isEmpty(withdrawDetailBean.getSource())){
            phone.setText("未设置手机号");
        }else {
            // This uses the same masking as the user list. Eleven-digit runs keep their first
            // three and last four digits, so "12345678901" becomes "123****8901".
            phone.setText(withdrawDetailBean.getSource().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        }


        // The pv value is passed straight to setText without placeholder handling.
        pv.setText(withdrawDetailBean.getPv());

    }
}
