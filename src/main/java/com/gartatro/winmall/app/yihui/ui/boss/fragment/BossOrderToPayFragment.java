/*
 * Lists the store's orders for the tab queried with order filter type "1", using the same flow as
 * the other boss order fragments. initData builds the list and status views, attaches the adapter,
 * listens for a local refresh broadcast and triggers the first load. Every reload path calls
 * getMyOrderAllList, whose callback chooses the content, empty or error view and rebroadcasts the
 * returned order counts.
 */
package com.gartatro.winmall.app.yihui.ui.boss.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.fragment.BaseListViewFragment;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.ui.boss.adapter.BossOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 代付款的订单
 */
public class BossOrderToPayFragment extends BaseListViewFragment {

    private BossOrderAdapter adapter;
    /**
     * Backing rows for the adapter; when a request fails, an empty list means the error view is
     * shown, otherwise the current rows are kept.
     */
    private List<MyOrderListBean.Body.MyOrderList> list = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Fires on the shared refresh-list action and simply restarts refresh loading, so a change
     * elsewhere reloads this tab too.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initData(View v) {
        // The list and status view fields are set before the inherited setup calls that follow
        // them.
        mPullRefreshListView = (PullToRefreshListView) v.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) v.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        adapter = new BossOrderAdapter(getActivity(), list, R.layout.item_boss_order);
        mPullRefreshListView.setAdapter(adapter);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huashang.yimi.app.c.refreshList");
        // Paired with the unregister call in onDestroy; registering twice without it would deliver
        // each refresh twice.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        showRefreshLoading();

    }


    @Override
    protected void onRefreshAction() {
        // Pull-down and load-more share one request body; the page requested comes from
        // currentPageNum.
        getMyOrderAllList();
    }

    @Override
    protected void onLoadMoreAction() {
        getMyOrderAllList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver so the app-wide broadcast manager no longer keeps this destroyed
        // fragment reachable.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * 获取订单列表
     */
    private void getMyOrderAllList() {
        JsonObject jsonObject = new JsonObject();
        // Filter "1" is what separates this tab's query from the sibling fragments, which send "2"
        // and "3".
        jsonObject.addProperty("orderFilterType", "1");//状态
        jsonObject.addProperty("searchKewords", "");//关键字搜索
        jsonObject.addProperty("pageIndex", currentPageNum);
        jsonObject.addProperty("pageSize", pageSize);
        String storeId = SPUtil.get("KEY_USER_INFO", "storeId", "1", getActivity());
        // An empty or null stored id is replaced by "1", matching the default already given to
        // SPUtil.get.
        if ("".equals(storeId) | storeId == null) {
            storeId = "1";
        }
        jsonObject.addProperty("storeId", storeId);//商户ID
        sendRequest("https://mall.shop.example/mallservice/customerOrder/myStoreCustomerOrderList", jsonObject, new ResponseCallback<MyOrderListBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String msg) {
                // Only a tab that has no rows yet switches to the error view, whose retry click
                // shows loading and repeats the request.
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
                if (respone != null && respone.getBody() != null) {
                    // Any success with a body rebroadcasts the count map, whether or not this page
                    // contains orders.
                    Intent intent = new Intent();
                    intent.setAction("com.huashang.yimi.app.b.setOrderCount");
                    intent.putExtra("count", respone.getBody().getCountMap());
                    localBroadcastManager.sendBroadcast(intent);
                }
                // Example: page one returning zero orders shows the empty view with a retry
                // action; page two returning zero orders shows content instead, leaving earlier
                // rows visible.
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
                    // The null checks guard the hand-off to setListViewStatus;
                    // notifyDataSetChanged still runs when they fail.
                    if (respone != null && respone.getBody() != null && respone.getBody().getOrderListMap() != null) {
                        setListViewStatus(adapter, respone.getBody().getOrderListMap());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onRequestFinally() {
                // Called on both success and failure, stopping the pull-to-refresh animation in
                // every case.
                hideRefreshLoading();
            }
        });
    }

}
