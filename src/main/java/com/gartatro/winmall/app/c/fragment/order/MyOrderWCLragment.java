/*
 * Loads orders with filter type 5 from the order-list service into a pull-to-refresh list with
 * empty, error and content states. initData wires the list view, adapter and status view,
 * registers a receiver for a local refresh action, and starts a refresh. Refresh, load-more and
 * the retry buttons all reach one request method, whose page comes from the base class's
 * currentPageNum. A successful reply rebroadcasts the order counts before the list is updated, and
 * onDestroy removes the receiver.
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
 * @类名：MyOrderWCLragment
 * @描述：我的订单列表（orderFilterType 为 5）
 */
public class MyOrderWCLragment extends BaseListViewFragment {

    private MyOrderAdapter adapter;
    /**
     * Backs the adapter from initData onward and begins empty. The failure handler uses its size
     * to tell a first load from a later page.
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
        adapter = new MyOrderAdapter(getActivity(), list, R.layout.item_my_order);
        mPullRefreshListView.setAdapter(adapter);
        // The same manager instance is later used to send the count broadcast and to unregister in
        // onDestroy. Those paths therefore need initData to have run first.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshList");
        localBroadcastManager.registerReceiver(receiver, filter);
        showRefreshLoading();
    }

    /**
     * Initialised with the field so it can be registered in initData. Each refresh broadcast
     * simply re-enters the refresh-loading state and does not touch the list directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };

    @Override
    protected void onRefreshAction() {
        getMyOrderAllList();
    }

    /**
     * Uses the same request as refresh. The page fetched depends only on currentPageNum at the
     * moment of the call.
     */
    @Override
    protected void onLoadMoreAction() {
        getMyOrderAllList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    //网络请求
    private void getMyOrderAllList() {
        JsonObject param = new JsonObject();
        // The filter type is the only request value that differs from the sibling order-list
        // fragments in this package. The keyword is always sent empty.
        param.addProperty("orderFilterType", "5");
        param.addProperty("searchKewords", "");//搜索关键字
        param.addProperty("pageIndex", currentPageNum);
        param.addProperty("pageSize", pageSize);
        sendRequest("https://shop.example/mallservice/customerOrder/myCustomerOrderList", param, new ResponseCallback<MyOrderListBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // An error screen is shown only while the list holds no rows. A failure after
                // pages are loaded keeps them visible and only ends the refresh indicator.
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
                // Counts go out on every successful reply that has a response, before the empty
                // check, so listeners update even for an empty result.
                if (respone != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.huashang.yimi.app.b.setOrderCount");
                    intent.putExtra("count", respone.getBody().getCountMap());
                    localBroadcastManager.sendBroadcast(intent);
                }
                // The empty view is limited to the first page, when the reply is null or its order
                // map is null or zero-size. On a later page such a reply takes the else branch, so
                // earlier rows remain.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (respone == null || respone.getBody().getOrderListMap() == null || respone.getBody().getOrderListMap().size() == 0)) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            getMyOrderAllList();
                        }
                    });
                } else {
                    showContent();
                    if (respone != null && respone.getBody().getOrderListMap() != null) {
                        setListViewStatus(adapter, respone.getBody().getOrderListMap());
                    }
                    // Called whether or not a new page was passed on, so the list redraws after
                    // every reply that is not shown as empty.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onRequestFinally() {
                hideRefreshLoading();
            }
        });
    }
}
