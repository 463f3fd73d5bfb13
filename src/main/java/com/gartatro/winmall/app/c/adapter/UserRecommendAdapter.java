/*
 * Fills one row of a recommended-users list. The row shows a nickname, a level name and a
 * telephone number. Each empty or null field is replaced by fixed placeholder text, and the
 * telephone is shown partly masked.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.UserRecomendsBean;

import java.util.List;

public class UserRecommendAdapter extends CommonAdapter<UserRecomendsBean> {

    public UserRecommendAdapter(Context mContext, List<UserRecomendsBean> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
    }


    @Override
    public void convert(BaseViewHolder holder, UserRecomendsBean userRecomendsBean, int position) {
        TextView nickname = holder.getViewById(R.id.nickname);
        TextView level = holder.getViewById(R.id.level);
        TextView telephone = holder.getViewById(R.id.telephone);

        if(TextUtils.isEmpty(userRecomendsBean.getName())){
            nickname.setText("未设置昵称");
        }else {
            nickname.setText(userRecomendsBean.getName());
        }

        if(TextUtils.isEmpty(userRecomendsBean.getMember_name())){
            level.setText("普通用户");
        }else {
            level.setText(userRecomendsBean.getMember_name());
        }

        if(TextUtils.isEmpty(userRecomendsBean.getTelephone())){
            telephone.setText("未设置手机号");
        }else {
            // Every run of eleven digits keeps its first three and last four digits, with the
            // middle four replaced. For example, "12345678901" becomes "123****8901". Strings
            // without such a run are shown unchanged.
            telephone.setText(userRecomendsBean.getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        }

    }
}
