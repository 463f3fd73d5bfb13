/*
 * BaseAdapter that lists a goods item's activities as coloured labels, with one extra "预" label at
 * the end when isPre is "0". getCount adds that extra slot, and getView maps the position equal to
 * datas.size() to the extra label and every other position to a label chosen by the activity's
 * type code. getItem only covers positions inside datas.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsBean;

import java.util.List;

/**
 * 商品活动
 * <p>
 */
public class NewGoodActivityAdapter extends BaseAdapter {

    private List<GoodsBean.ActivityListBean> datas;

    private LayoutInflater mInflater;

    private Context context;
    /**
     * Only the exact string "0" turns on the extra label. Null or any other value leaves it off.
     */
    private String isPre;

    public NewGoodActivityAdapter(Context context, List<GoodsBean.ActivityListBean> datas,String isPre) {
        this.context = context;
        this.datas = datas;
        this.isPre=isPre;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if ("0".equals(isPre)){
            // For example, three activities with isPre "0" give 4 rows, and the last row is the
            // extra label.
            return datas.size()+1;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh HolderView is made on each call, but when a view is reused it is replaced by the
        // holder stored in the view's tag.
        HolderView holderView = new HolderView();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_order_good_activity_item, null);
            holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // This position only exists when isPre is "0", because getCount adds it only then.
        if (position==datas.size()){
            if ("0".equals(isPre)) {
                holderView.tv_name.setVisibility(View.VISIBLE);
                holderView.tv_name.setText("预");
                // Shares the green background used for several activity types.
                holderView.tv_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.label_pro_green));
            }
        }else {
            GoodsBean.ActivityListBean data = datas.get(position);
            // Type codes are compared as strings. "1" to "5" each set text and background and make
            // the label visible again, which undoes a GONE left by a reused view.
            if ("1".equals(data.getType())) {
                holderView.tv_name.setVisibility(View.VISIBLE);
                holderView.tv_name.setText("满减");
                holderView.tv_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.label_pro_green));
            } else if ("2".equals(data.getType())) {
                holderView.tv_name.setVisibility(View.VISIBLE);
                holderView.tv_name.setText("满赠");
                holderView.tv_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.label_pro_orange));
            } else if ("3".equals(data.getType())) {
                holderView.tv_name.setVisibility(View.VISIBLE);
                holderView.tv_name.setText("买赠");
                holderView.tv_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.label_pro_green));
            } else if ("4".equals(data.getType())) {
                holderView.tv_name.setVisibility(View.VISIBLE);
                holderView.tv_name.setText("满邮");
                holderView.tv_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.label_pro_green));
            } else if ("5".equals(data.getType())) {
                holderView.tv_name.setVisibility(View.VISIBLE);
                holderView.tv_name.setText("特价");
                holderView.tv_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.label_pro_orange));
            } else {
                // An unrecognised code hides the label, but its row still takes a position in the
                // list.
                holderView.tv_name.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    static class HolderView {
        TextView tv_name;
    }

}
