/*
 * Shows one home-page goods block from a HomeFatherAddGoodBean: a title row that loads no image,
 * above a three-column grid of the bean's goods with no spacing decoration. A tap on the title
 * opens YiHuiTypeGoodListActivity for the bean's classify id. Only the bean constructor inflates
 * the layout, so the AttributeSet constructors leave the child views null.
 */
package com.gartatro.winmall.app.five.shop.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.five.shop.adapter.HomeGoodsAddViewAdapter;
import com.gartatro.winmall.app.five.shop.bean.HomeFatherAddGoodBean;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiTypeGoodListActivity;

import java.util.ArrayList;
import java.util.List;

public class YiHuiHomeAddListView extends LinearLayout implements View.OnClickListener {

    private Activity mContext;
    View view;


    MyRecyclerView listView;
    LinearLayout title;
    HomeGoodsAddViewAdapter mAdapter;
    String name;
    List<HomeFatherAddGoodBean.ItemGoodBean> list = new ArrayList<>();
    HomeFatherAddGoodBean bean;


    public YiHuiHomeAddListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YiHuiHomeAddListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * An Activity context is required because of the cast, and the bean must be non-null because
     * initView reads it immediately.
     */
    public YiHuiHomeAddListView(Context context, HomeFatherAddGoodBean bean) {
        super(context);
        mContext = (Activity) context;
        this.bean = bean;
        initView();

    }


    private void initView() {


        // The layout is inflated detached and then attached by addView, so the root's layout
        // params are kept.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_addlist_yihui,
                YiHuiHomeAddListView.this, false);

        bindView(view);
        addView(view);
        initListView();
        addListener();
    }


    private void initListView() {
        mAdapter = new HomeGoodsAddViewAdapter(mContext, bean.getList());
        // The adapter receives the bean's list directly, and setHasFixedSize tells the
        // RecyclerView that item changes will not change its own size.
        listView.setAdapter(mAdapter);
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        mAdapter.notifyDataSetChanged();
        listView.setLayoutManager(new GridLayoutManager(mContext, 3));
    }


    private void addListener() {

        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into a string by concatenation and passed with a title text
                // that is the same for every block.
                YiHuiTypeGoodListActivity.start(mContext, bean.getClassiflyId() + "", "一起旅行去吧");
            }
        });

    }


    private void bindView(View view) {
        listView = (MyRecyclerView) view.findViewById(R.id.rv_you_love);
        // R.id.tv_title must be a LinearLayout in layout_home_addlist_yihui, or this cast throws.
        title = (LinearLayout) view.findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View view) {

    }


}
