/*
 * Base for fragments that page a list through a PullToRefreshListView. Pulling down resets to page
 * one and calls onRefreshAction; pulling up advances the page and calls onLoadMoreAction. A
 * subclass assigns mPullRefreshListView, calls one of the init methods, fetches the page for
 * currentPageNum, and passes the result to setListViewStatus. That method places the rows in the
 * adapter and turns pull-up on or off depending on how full the page was. After a failed request,
 * whenListViewRequestFailed rolls the page number back.
 */
package com.gartatro.winmall.app.c.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.view.pull2refresh.ILoadingLayout;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshBase;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;

import java.util.List;

public abstract class BaseListViewFragment extends BaseFragment implements AdapterView
        .OnItemClickListener , AdapterView.OnItemLongClickListener{
    protected PullToRefreshListView mPullRefreshListView;
    protected ListView mMainList;
    /**
     * Expected rows per page; setListViewStatus uses it both to compute insert offsets and to
     * decide whether more pages may follow.
     */
    protected int pageSize = 30;// 每页30条
    protected static final int FRIST_PAGE_NUM_DEFAULT = 1; //第一页页码

    /**
     * 分页参数
     */
    protected int currentPageNum = FRIST_PAGE_NUM_DEFAULT;
    protected int max_page = -1;

    /**
     * mPullRefreshListView must already be assigned. Mode BOTH enables pull-down refresh and
     * pull-up load-more.
     */
    protected void initPullRefreshListView() {
        // Set a listener to be invoked when the list should be refreshed.
        mMainList = mPullRefreshListView.getRefreshableView();

        mPullRefreshListView.setOnRefreshListener(new Onrefresh());
        mPullRefreshListView.setOnItemClickListener(this);
        mMainList.setOnItemLongClickListener(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        initIndicator(); // 设置下拉刷新与上拉加载的提示文字
    }
    /**
     * Variant with only pull-down enabled and only header labels; setListViewStatus can still
     * switch the mode to BOTH after a full page.
     */
    protected void initPullRefreshListViewOther(){
        mMainList = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setOnRefreshListener(new Onrefresh());
        mPullRefreshListView.setOnItemClickListener(this);
        mMainList.setOnItemLongClickListener(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        initIndicatorOther(); // 设置下拉刷新的提示文字
    }


    private void initIndicator() {
        // The (true, false) proxy addresses the header shown on pull-down, and (false, true)
        // addresses the footer shown on pull-up.
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开刷新");

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开加载更多");

    }

    private void initIndicatorOther() {
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开刷新");


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    protected void showRefreshLoading() {
        // 执行刷新
        mPullRefreshListView.setRefreshing();
    }

    protected void hideRefreshLoading() {
        // 收起刷新
        mPullRefreshListView.onRefreshComplete();
    }

    protected void setOnRefreshAction() {
        currentPageNum = FRIST_PAGE_NUM_DEFAULT;
        onRefreshAction();
    }

    protected abstract void onRefreshAction();

    protected void setLoadMoreAction() {
        // The page number is advanced before the request is made; whenListViewRequestFailed undoes
        // this.
        currentPageNum++;
        onLoadMoreAction();
    }

    protected abstract void onLoadMoreAction();

    class Onrefresh implements PullToRefreshBase.OnRefreshListener2<ListView> {
        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // The refresh is skipped entirely when detached, because formatting the date needs a
            // Context.
            if (getActivity() == null) {
                return;
            }
            String label = DateUtils.formatDateTime(getActivity(), System
                            .currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

            // 显示最后更新的时间label
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            setOnRefreshAction();
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            setLoadMoreAction();
        }
    }

    protected void whenListViewRequestFailed() {
        // Never goes below page one. For example, a failure on page 3 returns to 2, so the next
        // pull-up asks for page 3 again.
        if (currentPageNum > FRIST_PAGE_NUM_DEFAULT) {
            currentPageNum--;
        }
    }

    protected void setListViewStatus(CommonAdapter adapter, List<?> listData) {
        // Null data leaves the adapter as it is and skips hideRefreshLoading, so the refresh
        // indicator is not collapsed here.
        if (listData == null) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (listData.size() > 0) {
            // A page larger than pageSize is taken as the full list and replaces the adapter
            // content. Otherwise later pages are inserted at (page - 1) * pageSize; for example,
            // page 3 with pageSize 30 goes in at index 60.
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT || listData.size() > pageSize) {
                adapter.cleanAll();
                adapter.appendToList(0, listData);
            } else {
                adapter.appendToList((currentPageNum - 1) * pageSize, listData);
            }
        }
        hideRefreshLoading();
        // A short page, such as 12 of 30 rows, means no more data, so only pull-down stays on. A
        // full page of 30 keeps pull-up available.
        if (listData.size() < pageSize && listData.size() > 0) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // An empty result on the first page empties the adapter, and it
        // also stops pull-up.
        if (listData.size() == 0) {
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                adapter.cleanAll();
            }
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     *
     * @param adapter
     * @param listData
     * @param <T> 实体类
     * @param <VH>  实体类对应的ViewHolder
     */
    protected <T,VH extends ViewHolder> void setListViewStatus(MyBaseAdapter<T,VH> adapter, List<T> listData) {
        // Same steps as the CommonAdapter overload, for typed MyBaseAdapter subclasses.
        if (listData == null) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (listData.size() > 0) {
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT || listData.size() > pageSize) {
                adapter.cleanAll();
                adapter.appendToList(0, listData);
            } else {
                adapter.appendToList((currentPageNum - 1) * pageSize, listData);
            }
        }
        hideRefreshLoading();
        if (listData.size() < pageSize && listData.size() > 0) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        if (listData.size() == 0) {
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                adapter.cleanAll();
            }
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
