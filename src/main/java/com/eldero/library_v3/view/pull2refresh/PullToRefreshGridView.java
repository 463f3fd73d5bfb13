/*
 * Supplies a HeaderGridView as the scrolling content of the pull-to-refresh base class, built from
 * the same layout attributes as the outer view.
 */
package com.eldero.library_v3.view.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的GridView（可加头部）。布局中的属性（列数、间距等）同样用于内部的HeaderGridView。
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        // The outer attrs are passed on, so column count and spacing set on the XML element reach
        // the inner grid.
        HeaderGridView gridView = new HeaderGridView(context, attrs);
        // 与外层View不同的id，保存/恢复状态时不会混淆
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
