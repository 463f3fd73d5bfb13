/*
 * Payment-method picker that lists strings, with an optional icon beside each row's text. Icons
 * are taken from imgs by row position, so imgs needs at least as many entries as the list. A null
 * imgs hides the icon in every row.
 */
package com.gartatro.winmall.app.c.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.gartatro.winmall.app.c.R;

public class PaySelectDialog extends BaseListSelectDialog<String> {
    //图片集合
    private int[] imgs;

    public PaySelectDialog(Context context,int[] imgs) {
        super(context);
        this.imgs = imgs;
    }

    @Override
    public int createItemView() {
        return R.layout.item_pay_select;
    }

    @Override
    public void dialogConvert(BaseViewHolder holder, String s, int position) {
        if (imgs!=null){
            holder.setImageView(R.id.item_pay_select_Img, imgs[position]);
        }else{
            ImageView imageView= (ImageView) holder.getViewById(R.id.item_pay_select_Img);
            imageView.setVisibility(View.GONE);
        }
        holder.setTextView(R.id.item_pay_select_Txt, s);

    }
}
