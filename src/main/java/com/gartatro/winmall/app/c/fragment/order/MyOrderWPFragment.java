/*
 * Shows orders fetched with filter type 2 from the order-list service in a pull-to-refresh list,
 * switching between loading, empty, error and content views. initData wires the view, adapter and
 * status view, listens for a local refresh action and starts a refresh. Refresh, load-more and
 * retry taps share one request method paged by the base class's currentPageNum. Each successful
 * reply with a body rebroadcasts the order counts, and onDestroy unregisters the listener.
 */
package com.gartatro.winmall.app.c.fragment.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.MyOrderAdapter;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.fragment.BaseListViewFragment;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名：MyOrderWPFragment
 * @描述：我的订单列表（orderFilterType 为 2）
 */
public class MyOrderWPFragment extends BaseListViewFragment {

    private MyOrderAdapter adapter;
    /**
     * Starts empty and is supplied to the adapter. The failure handler reads its size to decide
     * whether an error view should replace the screen.
     */
    private List<MyOrderListBean.Body.MyOrderList> list = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initData(View mRootView) {
        mPullRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) mRootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        // Built over the list field with the single-order row layout. The same adapter is later
        // passed to setListViewStatus with each page.
        adapter = new MyOrderAdapter(getActivity(), list, R.layout.item_my_order);
        mPullRefreshListView.setAdapter(adapter);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // Registered only through LocalBroadcastManager, so the receiver hears only in-process
        // broadcasts with exactly this action.
        filter.addAction("com.huashang.yimi.app.c.refreshList");
        localBroadcastManager.registerReceiver(receiver, filter);
        showRefreshLoading();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };

    /**
     * Both this and load-more send one request. The page fetched is whatever currentPageNum holds
     * in the base class at call time.
     */
    @Override
    protected void onRefreshAction() {
        getMyOrderAllList();
    }

    @Override
    protected void onLoadMoreAction() {
        getMyOrderAllList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // localBroadcastManager is set only in initData, so this depends on initData having run.
        // Unregistering here keeps later broadcasts from reaching a destroyed fragment.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    //网络请求
    private void getMyOrderAllList() {
        JsonObject param = new JsonObject();
        param.addProperty("orderFilterType", "2");
        param.addProperty("searchKewords", "");//搜索关键字
        param.addProperty("pageIndex", currentPageNum);
        param.addProperty("pageSize", pageSize);
        sendRequest("https://shop.example/mallservice/customerOrder/myCustomerOrderList", param, new ResponseCallback<MyOrderListBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // The error view and its retry button replace the screen only when no rows are
                // loaded. Otherwise the loaded rows stay visible.
                if (list == null || list.size() == 0) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            getMyOrderAllList();
                        }
                    });
                }
            }

            @Override
            public void onRequestSuccessful(MyOrderListBean respone) {
                // Counts are sent on every successful reply that has a body, before the empty
                // check, so listeners update even for empty results.
                if (respone != null && respone.getBody() != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.huashang.yimi.app.b.setOrderCount");
                    intent.putExtra("count", respone.getBody().getCountMap());
                    localBroadcastManager.sendBroadcast(intent);
                }
                // The empty view is only for the first page: a null reply, missing body, or null
                // or zero-size order map. On page 2 such a reply falls into the content branch, so
                // existing rows are kept.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (respone == null || respone.getBody() == null || respone.getBody().getOrderListMap() == null || respone.getBody().getOrderListMap().size() == 0)) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            getMyOrderAllList();
                        }
                    });
                } else {
                    showContent();
                    // These checks guard later-page replies that reach this branch without data.
                    // In that case only notifyDataSetChanged runs.
                    if (respone != null && respone.getBody() != null && respone.getBody().getOrderListMap() != null) {
                        setListViewStatus(adapter, respone.getBody().getOrderListMap());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onRequestFinally() {
                // Runs in the callback's finally hook, so the pull-to-refresh indicator is hidden
                // whether the request succeeded or failed.
                hideRefreshLoading();
            }
        });
    }
}
