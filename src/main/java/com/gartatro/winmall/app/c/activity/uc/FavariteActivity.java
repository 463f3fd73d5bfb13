/*
 * Lists the user's favourite goods in a pull-to-refresh list paged by currentPageNum and pageSize.
 * Refresh, load-more, both retry buttons and a local broadcast all run the same getFavariteList
 * request. The response chooses among the empty view, the content view with new rows, and the
 * error view.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.MyFavariteAdapter;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.List;

/**
 * 我的收藏：收藏商品列表，长按取消收藏后（MyFavariteAdapter 发出广播）重新加载
 */
public class FavariteActivity extends BaseListViewActivity {

    /**
     * Bound to the list in initData, and reused for clearing and appending rows on every response.
     */
    private MyFavariteAdapter adapter;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Resets to the first page before reloading, so the list is rebuilt from the start rather than
     * extended.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            getFavariteList();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_favarite;
    }

    @Override
    public void initTitle() {
        setTitleText("我的收藏");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);

        adapter = new MyFavariteAdapter(this);
        mPullRefreshListView.setAdapter(adapter);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver answers only this exact action string, so the sender must use the same
        // text.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("com.huashang.yimi.app.c.refreshGoodCollect"));

        showRefreshLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initData registered, so the broadcast manager no longer
        // refers to this finished activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Refresh and load-more send the same request; the page sent is whatever currentPageNum holds
     * when the call runs.
     */
    @Override
    protected void onRefreshAction() {
        getFavariteList();
    }

    @Override
    protected void onLoadMoreAction() {
        getFavariteList();
    }

    private void getFavariteList() {
        // The body is built by RequestConst.getProductList from the current page number and page
        // size.
        sendNewRequest("http://api.shop.example/service/myProductCollection", RequestConst.getProductList(currentPageNum, pageSize),
                new ResponseCallback<List<GoodsBean>>(this) {
                    @Override
                    public void onRequestSuccessful(List<GoodsBean> result) {
                        hideRefreshLoading();
                        // The empty view appears only for an empty first page. Example: an empty
                        // page 1 clears the adapter and shows the empty view, while an empty page
                        // 3 keeps the rows and goes to setListViewStatus.
                        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (result == null || result.isEmpty())) {
                            adapter.cleanAll();
                            showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry shows the loading view and repeats the request for
                                    // the page still held in currentPageNum.
                                    showMLoading();
                                    getFavariteList();
                                }
                            });
                        } else {
                            showContent();
                            // setListViewStatus receives the adapter and the new rows together.
                            setListViewStatus(adapter, result);
                        }
                    }

                    @Override
                    public void onRequestFailed(int statusCode, String errorString) {
                        // A failure on any page ends with the error view. Its retry also reloads
                        // the page held in currentPageNum.
                        showToast(errorString);
                        hideRefreshLoading();
                        whenListViewRequestFailed();
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMLoading();
                                getFavariteList();
                            }
                        });
                    }
                });
    }
}
