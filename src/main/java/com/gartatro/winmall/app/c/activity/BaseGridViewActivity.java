/*
 * Adds pull-to-refresh paging on a grid to BaseActivity. A subclass assigns mPullRereshGridView
 * and calls initPullRefreshGridView. After that, pulling down resets the page to 1 and calls
 * onRefreshAction, and pulling up advances the page and calls onLoadMoreAction. The subclass
 * passes each returned page to setListViewStatus, which sets the pull mode and writes the page
 * into the adapter at the offset for currentPageNum. On failure, whenListViewRequestFailed steps
 * the page back.
 */
package com.gartatro.winmall.app.c.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.adapter.SimpleBaseAdapter;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.view.pull2refresh.HeaderGridView;
import com.eldero.library_v3.view.pull2refresh.ILoadingLayout;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshBase;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshGridView;

import java.util.List;

public abstract class BaseGridViewActivity extends BaseActivity implements android.widget.AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private static final int FRIST_PAGE_NUM_DEFAULT = 1;
    protected int pageSize = 10;// 每一页返回条目
    protected int currentPageNum = FRIST_PAGE_NUM_DEFAULT;// 当前页
    /**
     * Read only by the last-item listener, and that listener returns in every case.
     */
    protected int max_page = -1;
    protected GridView mMainGridView;
    protected PullToRefreshGridView mPullRereshGridView;
    protected boolean useEmptyView = false;

    protected void initPullRefreshGridView() {
        // mPullRereshGridView must already be assigned, or this throws.
        mMainGridView = mPullRereshGridView.getRefreshableView();
        mMainGridView.setSelector(android.R.color.transparent);
        mPullRereshGridView.setOnRefreshListener(new Onrefresh());
        mPullRereshGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (max_page > 0 && currentPageNum == max_page) {
                    // 没有更多内容
                    return;
                }
            }
        });
        mPullRereshGridView.setOnItemClickListener(this);
        mMainGridView.setOnItemLongClickListener(this);
        // Only pull-down is enabled at first; setListViewStatus turns on pull-up once a full page
        // arrives.
        mPullRereshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initIndicator();
        if (useEmptyView) {
            setEmptyView();
        }
    }

    private void setEmptyView() {
    }

    private void initIndicator() {
        // The proxy flags select the header (true, false) or the footer (false, true), so
        // pull-down and pull-up show their own labels.
        ILoadingLayout startLabels = mPullRereshGridView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开刷新");
        ILoadingLayout endLabels = mPullRereshGridView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开加载更多");
    }

    class Onrefresh implements PullToRefreshBase.OnRefreshListener2<HeaderGridView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
            // Stamps the header with the current date and time as the last-updated label before
            // the refresh starts.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            setOnRefreshAction();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
            setLoadMoreAction();
        }
    }

    protected abstract void onRefreshAction();

    protected abstract void onLoadMoreAction();

    /**
     * 显示刷新控件
     */
    protected void showRefreshLoading() {
        // Shows the refreshing header and also starts the refresh directly, because setting the
        // refreshing state by code is not treated as a user pull here.
        mPullRereshGridView.setRefreshing();
        setOnRefreshAction();
    }

    /**
     * 隐藏刷新控件
     */
    protected void hideRefreshLoading() {
        mPullRereshGridView.onRefreshComplete();
    }

    protected void setOnRefreshAction() {
        currentPageNum = FRIST_PAGE_NUM_DEFAULT;
        onRefreshAction();
    }

    protected void setLoadMoreAction() {
        // Incremented before the hook, so onLoadMoreAction reads the number of the page to fetch.
        currentPageNum++;
        onLoadMoreAction();
    }

    @Override
    @Deprecated
    public void onHttpResp(Result r) {
        // 隐藏下拉刷新
        mPullRereshGridView.onRefreshComplete();
        // Ends the refresh animation first, so the spinner stops even if later handling throws.
        super.onHttpResp(r);
    }

    protected void whenListViewRequestFailed() {
        // Undoes the increment from a failed load-more without going below the first page; for
        // example, a failure on page 3 returns it to 2.
        if (currentPageNum > FRIST_PAGE_NUM_DEFAULT) {
            currentPageNum--;
        }
    }

    protected void setListViewStatus(SimpleBaseAdapter adapter, List<?> list) {
        // A null list leaves the adapter untouched and enables both pull directions.
        if (list == null) {
            mPullRereshGridView.setMode(PullToRefreshBase.Mode.BOTH);
            return;
        }
        // With pageSize 10, a 7-item page disables pull-up because no more data is expected. A
        // 10-item page keeps both directions.
        if (list.size() < pageSize && list.size() > 0) {
            mPullRereshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullRereshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // An empty page turns off pull-up and returns; on the first page it also empties the
        // adapter.
        if (list.size() == 0) {
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                adapter.cleanAll();
            }
            mPullRereshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            return;
        }
        // A list longer than pageSize replaces the adapter contents. Otherwise a later page is
        // inserted at (currentPageNum - 1) * pageSize, so page 3 with pageSize 10 goes in at index
        // 20.
        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT || list.size() > pageSize) {
            adapter.cleanAll();
            adapter.appendToList(0, list);
        } else {
            adapter.appendToList((currentPageNum - 1) * pageSize, list);
        }
    }

    protected void setListViewStatus(CommonAdapter adapter, List<?> list) {
        if (list == null) {
            mPullRereshGridView.setMode(PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (list.size() < pageSize && list.size() > 0) {
            mPullRereshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullRereshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // An empty list continues below, so on page 1 it clears the adapter.
        if (list.size() == 0) {
            mPullRereshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT || list.size() > pageSize) {
            adapter.cleanAll();
            adapter.appendToList(0, list);
        } else {
            adapter.appendToList((currentPageNum - 1) * pageSize, list);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves a long press unconsumed, so the normal click still fires.
        return false;
    }
}
