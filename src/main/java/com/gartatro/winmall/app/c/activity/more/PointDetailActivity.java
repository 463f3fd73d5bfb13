/*
 * Shows the user's points history as a paged pull-to-refresh list. Refresh and load-more both call
 * getPointDetail, which posts the user id with currentPageNum and pageSize as strings. The reply
 * is passed to the BaseListViewActivity helpers, which take care of page state and filling the
 * adapter. An empty first page shows an empty view whose tap retries after a short delay. A
 * failure shows an error view whose tap retries at once.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.os.Handler;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.PointDetailAdapter;
import com.gartatro.winmall.app.c.bean.PointDetailAllBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

/**
 * 积分详情
 */
public class PointDetailActivity extends BaseListViewActivity {
    private PointDetailAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_point_list;
    }

    @Override
    public void initData() {
        // The list view must be assigned before initPullRefreshListView, which works on
        // mPullRefreshListView.
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        adapter = new PointDetailAdapter(this);
        mPullRefreshListView.setAdapter(adapter);
        // The first request starts from whatever currentPageNum the base class holds at this
        // point.
        getPointDetail();
    }

    private void getPointDetail() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserInfo.getInstance().getUserId());
        jsonObject.addProperty("pageIndex", currentPageNum + "");
        jsonObject.addProperty("pageSize", pageSize + "");
        sendNewRequest("https://shop.example/mallservice/getPointList", jsonObject, new ResponseCallback<PointDetailAllBean>(this) {
            @Override
            public void onRequestSuccessful(PointDetailAllBean response) {
                hideRefreshLoading();
                // The empty view appears only for an empty first page; an empty later page goes to
                // setListViewStatus like any other.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (response == null || response.getPointList() == null
                        || response.getPointList().isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showMLoading();
                            // The retry waits 1000 ms after showing the loading view before it
                            // asks again.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPointDetail();
                                }
                            }, 1000L);
                        }
                    });
                } else {
                    showContent();
                    // A null response passes null to setListViewStatus rather than an empty list.
                    setListViewStatus(adapter, response == null ? null : response.getPointList());
                }
            }
            @Override
            public void onRequestFailed(int errCode, String errMsg) {
                hideRefreshLoading();
                // Lets the base class undo its paging state for the failed request before the
                // error view appears.
                whenListViewRequestFailed();
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPointDetail();
                    }
                });
            }
        });
    }

    @Override
    public void initTitle() {
        setTitleText(getString(R.string.point_detail_title));
        setDefBackBtn();
    }

    /**
     * Both actions send the same request; which page it asks for depends on currentPageNum as set
     * by the base class.
     */
    @Override
    protected void onLoadMoreAction() {
        getPointDetail();
    }

    @Override
    protected void onRefreshAction() {
        getPointDetail();
    }
}
