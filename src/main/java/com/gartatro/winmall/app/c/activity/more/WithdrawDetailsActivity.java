/*
 * Shows the signed-in user's money detail records as a pull-to-refresh, paged list. Refresh and
 * load-more both go through getList, which posts the user id together with the base class's
 * currentPageNum and pageSize. The reply either switches the screen to an empty view or is handed
 * to setListViewStatus with the adapter. A failed request shows a toast and an error view. Both
 * the error view and the empty view offer a retry that calls getList again. setOnRefreshAction
 * runs on every onResume, so the list reloads each time the screen comes to the front.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.WithdrawDetailsAdapter;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.WithdrawDetailBean;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDetailsActivity extends BaseListViewActivity {

    /**
     * Backing list for the adapter: the same instance is passed to WithdrawDetailsAdapter in
     * initData, so the adapter reads whatever this list holds.
     */
    List<WithdrawDetailBean> withdrawDetailBeans = new ArrayList<>();
    WithdrawDetailsAdapter withdrawDetailsAdapter;

    @Override
    protected void onRefreshAction() {
        getList();
    }

    @Override
    protected void onLoadMoreAction() {
        getList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdrawdetails;
    }

    @Override
    public void initData() {
        // The adapter is built here and attached after the list view is looked up and initialised,
        // so the list view has its adapter before the first request's reply arrives.
        withdrawDetailsAdapter = new WithdrawDetailsAdapter(this, withdrawDetailBeans, R.layout.item_withdrawdetails);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);

        mPullRefreshListView.setAdapter(withdrawDetailsAdapter);
        setEmptyInfo(R.drawable.ic_notice_empty, R.string.empty_view_sysmsg_hint);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first resume after creation as well as on later ones, so returning from
        // another screen fetches the list again.
        setOnRefreshAction();
    }

    /**
     * The request body carries only user_id, pageIndex and pageSize, and the page values are read
     * at send time. Any page change made by the base class before calling onRefreshAction or
     * onLoadMoreAction is therefore what gets requested.
     */
    private void getList() {
        JsonObject json = new JsonObject();
        json.addProperty("user_id", UserInfo.getInstance().getUserId());
        json.addProperty("pageIndex", currentPageNum);
        json.addProperty("pageSize", pageSize);
        sendNewRequest("https://mall.example/mallservice/getUserMoneyDetail", json,
                new ResponseCallback<List<WithdrawDetailBean>>() {

                    @Override
                    public void onRequestFailed(int code, String message) {
                        showToast(message);
                        hideRefreshLoading();
                        // Retry shows the loading state and repeats the same request with the
                        // current page values.
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMLoading();
                                getList();
                            }
                        });
                    }

                    @Override
                    public void onRequestSuccessful(List<WithdrawDetailBean> respone) {
                        hideRefreshLoading();
                        // The empty view needs three conditions: first page, no rows already in
                        // the adapter, and a null or empty reply. For example, page 1 with []
                        // shows the empty view. A later page returning [] takes the else branch,
                        // so the rows already loaded stay visible.
                        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && withdrawDetailsAdapter.getCount() == 0 && (respone == null || respone.isEmpty())) {
                            showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMLoading();
                                    getList();
                                }
                            });
                        } else {
                            showContent();
                            setListViewStatus(withdrawDetailsAdapter, respone);
                        }
                    }
                });
    }


    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("余额明细");
        setDefBackBtn();
    }
}
