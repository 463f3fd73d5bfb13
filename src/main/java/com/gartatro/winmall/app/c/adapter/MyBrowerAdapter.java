/*
 * Shows browsed goods, each row with a name, an image and a marker driven by the isUp flag.
 * Tapping a row opens YiHuiGoodDetailActivity with that row's goodsId.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.MyBrowerBean;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

public class MyBrowerAdapter extends MyBaseAdapter<MyBrowerBean, MyBrowerAdapter.HolderView> {

    public MyBrowerAdapter(Context context) {
        super(context);

    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the root's layout_ attributes from my_brower_item are
        // not applied and the list sizes the row itself.
        View view = inflater.inflate(R.layout.my_brower_item, null);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(HolderView holderView, int position) {
        // Reads dataList directly, so position must be within its bounds.
        final MyBrowerBean data = dataList.get(position);
        holderView.tv_goodName.setText(data.getName());
        // isUp "0" shows the iv_isUp marker and greys the name. Other values hide the marker and
        // restore the name's colour.
        if ("0".equals(data.getIsUp())) {
            holderView.iv_isUp.setVisibility(View.VISIBLE);
            holderView.tv_goodName.setTextColor(context.getResources().getColor(R.color.text_gray_light));
        } else {
            holderView.iv_isUp.setVisibility(View.GONE);
            holderView.tv_goodName.setTextColor(context.getResources().getColor(R.color.text_default));
        }
        // The image is loaded from imgUrl into iv_image, with default_goods given for both
        // drawable arguments.
        LoadImageFactory.getInstance().displayImage(data.getImgUrl(), holderView.iv_image,
                false, R.drawable.default_goods, R.drawable.default_goods);
        // A new listener on each bind ties the reused row to its current bean; goodsId is the only
        // extra.
        holderView.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, YiHuiGoodDetailActivity.class);
                    intent.putExtra("goodsId", data.getGoodsid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. Its three
     * fields are filled and cleared by MyBrowerAdapter$HolderView$$ViewBinder.
     */
    class HolderView extends ViewHolder {
        @Bind(R.id.tv_goodName)
        TextView tv_goodName;
        @Bind(R.id.iv_isUp)
        ImageView iv_isUp;
        @Bind(R.id.iv_image)
        ImageView iv_image;

        public HolderView(View view) {
            super(view);
        }
    }
}
