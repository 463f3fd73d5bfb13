/*
 * Shows the user's browsing-track list in a pull-to-refresh list with empty and error states.
 * initData wires up the list view, the status view and the adapter, then calls showRefreshLoading.
 * Refresh and load-more both go to getMyTrackList. Its callback chooses the empty view, the error
 * view with a retry, or hands the page to setListViewStatus. The page requested comes from the
 * inherited currentPageNum and pageSize.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.os.Handler;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.MyBrowerAdapter;
import com.gartatro.winmall.app.c.bean.MyBrowerBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 * 功能说明：我的足迹
 * </Pre>
 */
public class BrowerActivity extends BaseListViewActivity {

    private List<MyBrowerBean> datas = new ArrayList<>();

    private MyBrowerAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_brower;
    }

    @Override
    public void initData() {
        setTitleText("我的足迹");
        setDefBackBtn();

        // initPullRefreshListView and setEmptyInfo take no view argument, so the inherited fields
        // they rely on must be assigned before they are called.
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);

        adapter = new MyBrowerAdapter(this);
        mPullRefreshListView.setAdapter(adapter);

        showRefreshLoading();
    }

    @Override
    protected void onRefreshAction() {
        // Refresh and load-more send the same request; only the inherited currentPageNum decides
        // which page is fetched.
        getMyTrackList();
    }

    @Override
    protected void onLoadMoreAction() {
        getMyTrackList();
    }

    private void getMyTrackList() {
        sendRequest("http://api.shop.example/service/myUserTrack", RequestConst.getHistory(currentPageNum, pageSize), new ResponseCallback<List<MyBrowerBean>>(this) {
            @Override
            public void onRequestSuccessful(List<MyBrowerBean> result) {
                datas = result;
                // Creates and attaches an adapter only when none exists yet, so the list has one
                // before setListViewStatus runs.
                if (adapter == null) {
                    adapter = new MyBrowerAdapter(BrowerActivity.this);
                    mPullRefreshListView.setAdapter(adapter);
                }
                mPullRefreshListView.onRefreshComplete();
                // The empty view depends only on the page number and this response. Page one with
                // a null or zero-size result shows it, while an empty later page goes to
                // setListViewStatus with an empty list.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (result == null || result.size() == 0)) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            // Retry shows the loading view and requests again after 500 ms. The
                            // Handler is created inside the click on the main thread, so the retry
                            // runs there too.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    getMyTrackList();
                                }
                            }, 500);

                        }
                    });
                } else {
                    // A null result is replaced by an empty list, so setListViewStatus never
                    // receives null from this path.
                    setListViewStatus(adapter, result == null ? new ArrayList<MyBrowerBean>() : result);
                }
            }

            @Override
            public void onRequestFailed(int statusCode, String errorString) {
                showToast(errorString);
                hideRefreshLoading();
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMLoading();
                        getMyTrackList();
                    }
                });
            }
        });
    }
}
