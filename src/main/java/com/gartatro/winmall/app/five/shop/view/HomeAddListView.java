/*
 * Builds a home-page block for one HomeFatherAddGoodBean: a banner image loaded from the bean's
 * image URL sits above a three-column grid of the bean's goods. Only the bean constructor inflates
 * the layout, so the two AttributeSet constructors leave every child field null. Tapping the
 * banner posts a HomeFatherViewCheckMsg with the bean's classify id on the default EventBus, and
 * whichever subscriber handles it decides the reaction.
 */
package com.gartatro.winmall.app.five.shop.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.five.shop.adapter.HomeGoodsAddViewAdapter;
import com.gartatro.winmall.app.five.shop.bean.HomeFatherAddGoodBean;
import com.gartatro.winmall.app.five.shop.bean.HomeFatherViewCheckMsg;
import com.gartatro.winmall.app.five.shop.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeAddListView extends LinearLayout implements View.OnClickListener {

    private Activity mContext;
    View view;


    MyRecyclerView listView;
    ImageView title;
    HomeGoodsAddViewAdapter mAdapter;
    String name;
    List<HomeFatherAddGoodBean.ItemGoodBean> list = new ArrayList<>();
    HomeFatherAddGoodBean bean;


    public HomeAddListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAddListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException; bean
     * must be non-null because initView reads it at once.
     */
    public HomeAddListView(Context context, HomeFatherAddGoodBean bean) {
        super(context);
        mContext = (Activity) context;
        this.bean = bean;
        initView();

    }


    private void initView() {
        // The layout is inflated with attachToRoot false so its layout params are computed against
        // this view, and addView then attaches it.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_addlist,
                HomeAddListView.this, false);
        // bindView must run before initListView and addListener, because they use listView and
        // title.
        bindView(view);
        addView(view);
        initListView();
        addListener();
    }


    private void initListView() {
        mAdapter = new HomeGoodsAddViewAdapter(mContext, bean.getList());
        listView.setAdapter(mAdapter);
        listView.setHasFixedSize(true);
        // Nested scrolling is off, so drags on the grid are not passed as nested scrolls to an
        // enclosing scrolling parent.
        listView.setNestedScrollingEnabled(false);
        mAdapter.notifyDataSetChanged();
        listView.setLayoutManager(new GridLayoutManager(mContext, 3));
        int spanCount = 3; // 3 columns
        // The span count given to the decoration has to match the GridLayoutManager's 3 columns.
        int spacing = 50; // 50px
        boolean includeEdge = false;
        listView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }


    private void addListener() {
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new HomeFatherViewCheckMsg(true, bean.getClassiflyId()));
            }
        });

    }


    private void bindView(View view) {
        listView = (MyRecyclerView) view.findViewById(R.id.rv_you_love);
        title = (ImageView) view.findViewById(R.id.tv_title);
        LoadImageFactory.getInstance().displayImage(bean.getImgurl(), title, 0, 0, 0);
    }

    @Override
    public void onClick(View view) {

    }


}
