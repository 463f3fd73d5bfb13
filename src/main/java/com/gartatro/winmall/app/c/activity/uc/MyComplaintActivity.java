/*
 * Lists the user's complaint records page by page with pull-to-refresh. It uses the same setup as
 * the other list screens. initData prepares the views and adapter, and refresh and load-more both
 * call queryComplaints. That method's callback shows the empty view, the error view with a retry,
 * or the content with the page's complaint list handed to setListViewStatus.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.MyComplaintAdapter;
import com.gartatro.winmall.app.c.bean.MyComplaintBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

/**
 * <Pre>
 * 功能说明：获取我的投诉记录
 * </Pre>
 */
public class MyComplaintActivity extends BaseListViewActivity {

    private MyComplaintAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_complaint;
    }

    @Override
    public void initData() {
        setTitleText("我的投诉");
        setDefBackBtn();

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);

        adapter = new MyComplaintAdapter(this);
        mPullRefreshListView.setAdapter(adapter);

        showRefreshLoading();
    }

    @Override
    protected void onRefreshAction() {
        queryComplaints();
    }

    @Override
    protected void onLoadMoreAction() {
        queryComplaints();
    }

    private void queryComplaints() {
        // Sends through sendNewRequest with parameters built by RequestConst.getMyComplaints for
        // the current page and page size; refresh and load-more share this path.
        sendNewRequest("http://api.shop.example/service/getAllComplaints", RequestConst.getMyComplaints(currentPageNum, pageSize),
                new ResponseCallback<MyComplaintBean>() {
                    @Override
                    public void onRequestSuccessful(MyComplaintBean result) {
                        hideRefreshLoading();
                        // The empty view shows only on the first page while the adapter has no
                        // rows and the reply's list is null or empty. The same empty list on page
                        // two, or while rows are already shown, goes to the content branch
                        // instead.
                        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (result.getComplaintsList() == null || result.getComplaintsList().isEmpty())) {
                            showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMLoading();
                                    queryComplaints();
                                }
                            });
                        } else {
                            showContent();
                            // The page's complaint list goes to the inherited setListViewStatus;
                            // on later pages it reaches there even when empty.
                            setListViewStatus(adapter, result.getComplaintsList());
                        }
                    }

                    @Override
                    public void onRequestFailed(int statusCode, String errorString) {
                        showToast(errorString);
                        hideRefreshLoading();
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry from the error view shows the loading view and reissues
                                // the same page request at once, with no delay.
                                showMLoading();
                                queryComplaints();
                            }
                        });
                    }
                });
    }
}
