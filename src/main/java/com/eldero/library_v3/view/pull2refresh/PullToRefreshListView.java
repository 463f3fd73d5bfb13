/*
 * Supplies a plain ListView as the scrolling content of the pull-to-refresh base class, built from
 * the same layout attributes as the outer view.
 */
package com.eldero.library_v3.view.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView。布局中的属性（分割线、选择器等）同样用于内部的ListView。
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The outer attrs are passed on, so the divider and selector set on the XML element reach
        // the inner list.
        ListView listView = new ListView(context, attrs);
        // 与外层View不同的id，保存/恢复状态时不会混淆
        listView.setId(android.R.id.list);
        return listView;
    }
}
