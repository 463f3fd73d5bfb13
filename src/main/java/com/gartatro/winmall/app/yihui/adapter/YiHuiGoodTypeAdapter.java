/*
 * Binds goods category nodes into RecyclerView rows that show the category name and an icon loaded
 * from a URL built from its classify id. Tapping the row or the icon opens
 * YiHuiTypeGoodListActivity for that category.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.TreeNode;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiTypeGoodListActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class YiHuiGoodTypeAdapter extends EasyRVAdapter<TreeNode> {


    Context context;

    /**
     * Passes the row layout to EasyRVAdapter, which inflates it and calls onBindData for each
     * item.
     */
    public YiHuiGoodTypeAdapter(Context context, List<TreeNode> data) {
        super(context, data, R.layout.item_yihui_good_type);
        this.context = context;
    }


    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final TreeNode bean) {
        ImageView ivLogo = holder.getView(R.id.iv_logo);

        holder.setText(R.id.tv_name, bean.getClassifyName());
        // The icon path ends in the classify id plus ".png", so each category needs an image
        // stored under its id.
        LoadImageFactory.getInstance().displayImage("https://mall.example/upload/classify/" + bean.getClassifyId() + ".png", ivLogo,
                0, 0, 0);
        // Logs the built icon URL at error level under the tag "tu".
        Log.e("tu", "https://mall.example/upload/classify/" + bean.getClassifyId() + ".png");

        // The row and the icon both get the same handler, so a tap on the icon opens the list too,
        // passing the id as a string and the category name.
        holder.getView(R.id.ll_father).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiHuiTypeGoodListActivity.start(context, bean.getClassifyId() + "", bean.getClassifyName());
            }
        });
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiHuiTypeGoodListActivity.start(context, bean.getClassifyId() + "", bean.getClassifyName());
            }
        });
    }
}
