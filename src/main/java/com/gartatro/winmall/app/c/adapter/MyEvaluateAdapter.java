/*
 * Fills evaluation list rows from MyEvaluateBean.Evaluate items. onCreateViewHolder inflates
 * my_evaluate_item into a MyViewHolder. onBindViewHolder writes the product name and comment,
 * shows the shop-reply block only when a reply exists, and hands the product URL and image view to
 * LoadImageFactory.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.MyEvaluateBean;

public class MyEvaluateAdapter extends MyBaseAdapter<MyEvaluateBean.Evaluate, MyEvaluateAdapter.MyViewHolder> {

    public MyEvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyEvaluateBean.Evaluate data = getItem(position);
        holder.tvGoodName.setText(data.getProductName());
        holder.tvContent.setText(data.getCommentContent());
        // TextUtils.isEmpty treats null and "" alike as no reply. Both branches set visibility, so
        // a recycled row that showed a reply hides it again. A reply is prefixed with "商家回复："
        // (merchant reply).
        if (TextUtils.isEmpty(data.getReplyContent())){
            holder.rlShopAnswer.setVisibility(View.GONE);
        }else {
            holder.rlShopAnswer.setVisibility(View.VISIBLE);
            holder.tvShopAnswer.setText("商家回复：" + data.getReplyContent());
        }

        LoadImageFactory.getInstance().displayImage(data.getProductUrl(), holder.ivImage, 0, 0, R.drawable.default_goods);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {

        // Passing parent with attachToRoot false lets the row use the parent's layout params
        // without being attached here.
        View convertView = LayoutInflater.from(context).inflate(R.layout.my_evaluate_item, parent, false);

        return new MyViewHolder(convertView);
    }

    protected static class MyViewHolder extends ViewHolder {

        @Bind(R.id.tv_goodName)
        TextView tvGoodName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.tv_shopAnswer)
        TextView tvShopAnswer;
        @Bind(R.id.rl_shopAnswer)
        RelativeLayout rlShopAnswer;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
