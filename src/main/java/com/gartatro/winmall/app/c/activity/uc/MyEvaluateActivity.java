/*
 * Lists the user's own evaluations page by page with pull-to-refresh, following the same setup as
 * the other list screens. Refresh and load-more both call queryEvaluates. Its callback shows the
 * empty view, the error view with a retry, or the content with the page's comment list handed to
 * setListViewStatus.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.MyEvaluateAdapter;
import com.gartatro.winmall.app.c.bean.MyEvaluateBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

public class MyEvaluateActivity extends BaseListViewActivity {

    private MyEvaluateAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myevaluate;
    }

    @Override
    public void initData() {
        setTitleText("我的评价");
        setDefBackBtn();

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);

        adapter = new MyEvaluateAdapter(this);
        mPullRefreshListView.setAdapter(adapter);

        showRefreshLoading();
    }

    @Override
    protected void onRefreshAction() {
        queryEvaluates();
    }

    @Override
    protected void onLoadMoreAction() {
        queryEvaluates();
    }

    private void queryEvaluates() {
        // Parameters come from RequestConst.getMyEvaluates with the current page and page size,
        // sent through sendNewRequest.
        sendNewRequest("http://api.shop.example/service/myCommentList", RequestConst.getMyEvaluates(currentPageNum, pageSize),
                new ResponseCallback<MyEvaluateBean>() {
                    @Override
                    public void onRequestSuccessful(MyEvaluateBean result) {
                        hideRefreshLoading();
                        // The empty view needs the first page, an adapter with no rows, and a null
                        // or empty comment list. For example, page one with ten rows already shown
                        // and an empty reply goes to showContent instead.
                        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (result.getCommentList() == null || result.getCommentList().isEmpty())) {
                            showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMLoading();
                                    queryEvaluates();
                                }
                            });
                        } else {
                            showContent();
                            // The page's comment list goes to the inherited setListViewStatus,
                            // including an empty list on a later page.
                            setListViewStatus(adapter, result.getCommentList());
                        }
                    }

                    @Override
                    public void onRequestFailed(int statusCode, String errorString) {
                        showToast(errorString);
                        hideRefreshLoading();
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry from the error view shows the loading view and requests
                                // the same page again immediately.
                                showMLoading();
                                queryEvaluates();
                            }
                        });
                    }
                });
    }

}
