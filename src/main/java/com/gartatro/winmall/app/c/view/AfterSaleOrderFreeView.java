/*
 * Builds one inflated row per gift item inside this linear layout, showing the goods name with its
 * specification in parentheses and a quantity line prefixed by a multiplication sign.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;

import java.util.List;

public class AfterSaleOrderFreeView extends LinearLayout {



    private LayoutInflater inflater;

    public AfterSaleOrderFreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
    }

    public AfterSaleOrderFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    public AfterSaleOrderFreeView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input returns at once; otherwise rows are appended after any children already
     * present, since nothing is removed first.
     */
    public void setChildViews(List<MyOrderListBean.Body.MyOrderList.PresentGoodBean> list){
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MyOrderListBean.Body.MyOrderList.PresentGoodBean presentBean=list.get(i);
            // Inflating with a null parent drops the row root's XML layout params, so addView
            // gives it the container's default params.
            View vChild = inflater.inflate(R.layout.item_confirmorder_free, null);
            TextView txt_free_name = vChild.findViewById(R.id.txt_free_name);
            TextView txt_free_num = vChild.findViewById(R.id.txt_free_num);
            txt_free_name.setText(presentBean.getGoodsName()+"("+presentBean.getSpecification()+")");
            txt_free_num.setText("×"+presentBean.getPresentNum());
            addView(vChild);
            // Each pass replaces the container's tag, so after items with goods ids 7 and 9 the
            // tag holds 9.
            setTag(presentBean.getGoodsId());


        }
    }

}
