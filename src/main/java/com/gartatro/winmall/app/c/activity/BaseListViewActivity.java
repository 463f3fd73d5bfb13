/*
 * Base activity for page-numbered lists shown in a pull-to-refresh ListView. A subclass assigns
 * mPullRefreshListView and then calls initPullRefreshListView. That call routes pull-down to
 * setOnRefreshAction, which resets currentPageNum to the first page, and pull-up to
 * setLoadMoreAction, which increments it, before the abstract onRefreshAction or onLoadMoreAction
 * runs. When data arrives, a setListViewStatus overload writes it into the adapter at an offset
 * derived from currentPageNum and pageSize. It also switches the pull mode so pull-up stays
 * available only while full pages keep arriving. whenListViewRequestFailed undoes the page
 * increment, so a retry asks for the same page again.
 */
package com.gartatro.winmall.app.c.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.SimpleBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.view.pull2refresh.ILoadingLayout;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshBase;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshBase.Mode;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshBase.OnLastItemVisibleListener;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshBase.OnRefreshListener2;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;

import java.util.List;

public abstract class BaseListViewActivity extends BaseActivity implements
        OnItemClickListener, OnItemLongClickListener {

    /**
     * Pages are 1-based, so the adapter offset for page n is (n - 1) * pageSize.
     */
    protected static final int FRIST_PAGE_NUM_DEFAULT = 1;
    protected ListView mMainList;// 界面中的ListView
    
    /**
     * Must be assigned before initPullRefreshListView runs, because that method dereferences it
     * straight away.
     */
    protected PullToRefreshListView mPullRefreshListView;

    /** 每页获取的数量 */
    protected int pageSize = 15;
    /** 当前请求的页码，仅适合所有的数据请求以页码做分页查询的数据接口 */
    protected int currentPageNum = FRIST_PAGE_NUM_DEFAULT;
    // 总页码
    protected int max_page = -1;

    /**
     * Call once, after mPullRefreshListView is set; mMainList is only available after this, and
     * pull-up stays off until setListViewStatus sees a full page.
     */
    protected void initPullRefreshListView() {
        mMainList = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setOnRefreshListener(new Onrefresh());
        mPullRefreshListView
                .setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

                    @Override
                    public void onLastItemVisible() {
                        // max_page stays -1 unless a subclass sets it, so this check can only
                        // match once a total page count is known.
                        if (max_page > 0 && currentPageNum == max_page) {
                            return;
                        }
                    }
                });
        // Item clicks are registered on the pull-to-refresh wrapper, while long clicks go to the
        // inner ListView; both land in this activity's handlers below.
        mPullRefreshListView.setOnItemClickListener(this);
        mMainList.setOnItemLongClickListener(this);
        this.mPullRefreshListView.setMode(Mode.PULL_FROM_START);
        initIndicator();
    }

    /**
     * Empty default for subclasses to override.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {

        // Returning false reports the long press as not handled.
        return false;
    }

    /**
     * Routes both gestures through the page-number helpers, so the counter is already adjusted
     * when the subclass loading code runs.
     */
    class Onrefresh implements OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // 下拉刷新
            /** 刷新最后刷新时间--开始 */
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Stamps the header with the current date and time at the start of each pull-down
            // refresh, abbreviated and in the device's format.
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            /** 刷新最后刷新时间--结束 */
            setOnRefreshAction();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // 上拉刷新加载更多
            setLoadMoreAction();
        }

    }

    /**
     * Sets separate prompt texts for the header used by pull-down refresh and the footer used by
     * pull-up load-more; (true, false) selects the start layout and (false, true) the end one.
     */
    private void initIndicator() {
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);

        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 释放时显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
                false, true);

        endLabels.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("松开加载更多");// 释放时显示的提示
    }

    /**
     * 显示刷新加载动画_在调用自定义的数据加载方法时调用
     */
    protected void showRefreshLoading() {
        // Shows the refreshing state for loads started in code rather than by a gesture.
        mPullRefreshListView.setRefreshing();
    }

    /**
     * 隐藏刷新加载动画_在加载结束时调用
     */
    protected void hideRefreshLoading() {
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * 当要重新刷新列表数据时调用，并把页码设置为第一页
     */
    protected void setOnRefreshAction() {
        // The reset comes before onRefreshAction, so subclasses can read currentPageNum as the
        // page to request.
        currentPageNum = FRIST_PAGE_NUM_DEFAULT;

        onRefreshAction();
    }

    /**
     * 加载更多内容时调用，并把页码++
     */
    protected void setLoadMoreAction() {
        // The increment comes first, so the subclass requests the next page; if that request
        // fails, whenListViewRequestFailed has to undo it.
        currentPageNum++;

        onLoadMoreAction();
    }

    /**
     * 结束刷新动画后交给父类处理，请勿修改此方法
     */
    @Override
    @Deprecated
    public void onHttpResp(Result response) {
        // Ends the refresh animation on every HTTP response, before the base class handles it.
        mPullRefreshListView.onRefreshComplete();

        super.onHttpResp(response);
    }

    /**
     * 刷新列表数据时被调用
     */
    protected abstract void onRefreshAction();

    /**
     * 加载更多列表数据时被调用
     */
    protected abstract void onLoadMoreAction();

    /**
     * 加载列表数据请求，当失败的时候，同步更新当前页码数
     */
    protected void whenListViewRequestFailed() {
        // Never goes below the first page. For example, a failed page 3 drops the counter back to
        // 2, so the next pull-up asks for page 3 again; a failed page 1 stays at 1.
        if (currentPageNum > FRIST_PAGE_NUM_DEFAULT) {
            currentPageNum--;
        }
    }

    /**
     * 根据获取的数据内容,自动给ListView设置适配器
     * 
     * @param adapter
     *            适配器
     * @param list
     *            数据列表
     */
    protected void setListViewStatus(SimpleBaseAdapter adapter, List<?> list) {
        // A null list re-enables both gestures and leaves the adapter untouched.
        if (null == list) {
            mPullRefreshListView.setMode(Mode.BOTH);
            return;
        }
        // 根据个数来判断是显示下上拉，全部，下拉
        if (list.size() < pageSize && list.size() > 0) {
            // A non-empty partial page, such as 7 items with pageSize 15, is treated as the last
            // page, so pull-up is disabled.
            mPullRefreshListView.setMode(Mode.PULL_FROM_START);
        } else {
            // A full page keeps pull-up enabled in case more pages exist; the empty case is
            // overridden just below.
            mPullRefreshListView.setMode(Mode.BOTH);
        }

        // An empty result forces pull-down only; on the first page it also empties the adapter.
        if (list.size() == 0) {// 加载完成
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                adapter.cleanAll();
            }
            mPullRefreshListView.setMode(Mode.PULL_FROM_START);
            return;
        }
        // The first page, or a list longer than one page (taken as the whole data set), replaces
        // the adapter contents.
        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT
                || list.size() > pageSize) { // 第一页，大于一页，不是第一页（通过上滑,下拉刷新加载）
            adapter.cleanAll();
            adapter.appendToList(0, list);
        } else {// 分页加载 大于0小于一页
            // A later page is inserted at its page offset; for example, page 3 with pageSize 15
            // goes in at position 30.
            adapter.appendToList((currentPageNum - FRIST_PAGE_NUM_DEFAULT)
                    * pageSize, list);
        }
    }

    /**
     * 根据获取的数据内容,自动给ListView设置适配器
     * 
     * @param adapter
     *            适配器
     * @param list
     *            数据列表
     */
    protected void setListViewStatus(CommonAdapter adapter, List<?> list) {
        // Same rules as the SimpleBaseAdapter overload: a null list only turns both gestures back
        // on.
        if (null == list) {
            mPullRefreshListView.setMode(Mode.BOTH);
            return;
        }
        // In this variant the adapter is updated before the modes are set, and an empty list
        // empties it on the first page only.
        if (list.size() > 0) {

            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT
                    || list.size() > pageSize) { // 第一页，大于一页，不是第一页（通过上滑,下拉刷新加载）
                adapter.cleanAll();
                adapter.appendToList(0, list);
            } else {// 分页加载 大于0小于一页
                adapter.appendToList(
                        (currentPageNum - FRIST_PAGE_NUM_DEFAULT) * pageSize,
                        list);
            }
        }
        // Unlike the SimpleBaseAdapter overload, this one stops the refresh animation itself.
        hideRefreshLoading();
        // 根据个数来判断是显示下上拉，全部，下拉
        if (list.size() < pageSize && list.size() > 0) {
            mPullRefreshListView.setMode(Mode.PULL_FROM_START);
        } else {
            mPullRefreshListView.setMode(Mode.BOTH);
        }

        if (list.size() == 0) {// 加载完成
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                adapter.cleanAll();
            }
            mPullRefreshListView.setMode(Mode.PULL_FROM_START);
            return;
        }
    }

    /**
     * Passes no forced mode, so the mode is chosen from the list size.
     */
    protected <T, VH extends ViewHolder> void setListViewStatus(
            MyBaseAdapter<T, VH> adapter, List<T> list) {
        setListViewStatus(adapter, list, null);
    }

    /**
     * A non-null mode replaces every automatic mode choice, including for null and empty lists;
     * the adapter update rules match the other overloads.
     */
    protected <T, VH extends ViewHolder> void setListViewStatus(
            MyBaseAdapter<T, VH> adapter, List<T> list, Mode mode) {
        // With a null list only the mode changes, and the loading animation is not hidden here.
        if (null == list) {
            if (mode != null) {
                mPullRefreshListView.setMode(mode);
            } else {
                mPullRefreshListView.setMode(Mode.BOTH);
            }
            return;
        }

        // 请求数据后隐藏刷新布局
        hideRefreshLoading();

        // 设置模式
        if (list.size() == 0) {
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                adapter.cleanAll();
            }
            if (mode != null) {
                mPullRefreshListView.setMode(mode);
            } else {
                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
            }
            return;
        } else {
            if (mode != null) {
                mPullRefreshListView.setMode(mode);
            } else {// 根据个数来判断是显示下上拉，全部，下拉
                if (list.size() < pageSize && list.size() > 0) {
                    mPullRefreshListView.setMode(Mode.PULL_FROM_START);
                } else {
                    mPullRefreshListView.setMode(Mode.BOTH);
                }
            }
        }
        // Reached only with a non-empty list, after the mode has been set.
        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT
                || list.size() > pageSize) { // 第一页，大于一页，不是第一页（通过上滑,下拉刷新加载）
            adapter.cleanAll();
            adapter.appendToList(0, list);
        } else {// 分页加载 大于0小于一页
            adapter.appendToList((currentPageNum - FRIST_PAGE_NUM_DEFAULT)
                    * pageSize, list);
        }
    }
}
