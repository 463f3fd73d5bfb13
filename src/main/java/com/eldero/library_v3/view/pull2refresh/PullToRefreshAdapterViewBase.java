/*
 * Adds list behaviour to the pull-to-refresh container for any AbsListView. It forwards the
 * adapter and click listener to the wrapped view, and answers the base class's top and bottom
 * checks from the positions and edges of the visible children. It is also the wrapped view's
 * scroll listener: onScroll records whether the last item is on screen, and onScrollStateChanged
 * fires OnLastItemVisibleListener when scrolling stops there. Both callbacks pass events on to a
 * listener set through setOnScrollListener.
 */
package com.eldero.library_v3.view.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 包裹列表类View（ListView、GridView）的下拉刷新：转发adapter与监听，判断是否滚到顶部/底部，
 * 并在滚到最后一项停下时回调OnLastItemVisibleListener。
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    /**
     * Outside scroll listener, called after this class's own handling of each event.
     */
    private AbsListView.OnScrollListener mOnScrollListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    /**
     * Updated on every onScroll and read when the scroll state changes.
     */
    private boolean mLastItemVisible;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base constructor has already created the wrapped view. Last-item detection relies on
        // this object staying its scroll listener, which is why outside listeners are chained
        // through setOnScrollListener.
        getRefreshableView().setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * 列表滚动监听（设在本View上，内部的滚动判断照常进行）
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 10, visible 5 and total 15, 10 + 5 >= 15 gives true. An empty list is never
        // treated as being at its end.
        mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling comes to rest with the last item showing, not on every scroll
        // frame.
        if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        // With no adapter, no items or no laid-out children there is nothing to scroll, so pulling
        // is allowed.
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        // At the top only when position 0 is showing and its top edge has not scrolled above the
        // top padding.
        return view.getFirstVisiblePosition() <= 0 && first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        // Mirrors the top check: the last adapter position is showing, and the last child's bottom
        // lies within the bottom padding.
        return view.getLastVisiblePosition() >= view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
