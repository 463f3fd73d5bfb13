/*
 * Shows the store's customer orders under filter code "5" as a paged pull-to-refresh list built on
 * BaseListViewFragment. Both refresh and load-more run getMyOrderAllList with the base class's
 * currentPageNum and pageSize and a store id from shared preferences. Each successful reply
 * broadcasts the order counts before it decides what to show. That is the empty view for a first
 * page without orders, or else the orders are handed to setListViewStatus. A local refreshList
 * broadcast restarts loading; the receiver lives from initData until onDestroy.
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

public class BossOrderToCloseFragment extends BaseListViewFragment {
    /**
     * The adapter's backing list; onRequestFailed checks whether it is empty before replacing the
     * screen with the error view.
     */
    private List<MyOrderListBean.Body.MyOrderList> list = new ArrayList<MyOrderListBean.Body.MyOrderList>();
    private BossOrderAdapter adapter;

    private LocalBroadcastManager localBroadcastManager;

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
    public void initData(View rootView) {
        mPullRefreshListView = (PullToRefreshListView)rootView.findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView)rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);

        adapter = new BossOrderAdapter(getActivity(), list, R.layout.item_boss_order);
        mPullRefreshListView.setAdapter(adapter);

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshList");
        // Unregistered in onDestroy, so the receiver is removed together with the fragment.
        localBroadcastManager.registerReceiver(receiver, filter);

        // The initial load starts through showRefreshLoading, the same call the refresh receiver
        // makes.
        showRefreshLoading();
    }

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
        localBroadcastManager.unregisterReceiver(receiver);
    }

    private void getMyOrderAllList() {
        JsonObject jsonObject = new JsonObject();
        // This tab's filter code; every other field matches the requests in the other order
        // fragments.
        jsonObject.addProperty("orderFilterType", "5");
        jsonObject.addProperty("searchKewords", "");
        jsonObject.addProperty("pageIndex", currentPageNum);
        jsonObject.addProperty("pageSize", pageSize);
        // A missing value yields the default "1", and a stored empty string is also mapped to "1".
        // Both sides of | are evaluated, and neither can throw because equals is called on the
        // literal.
        String storeId = SPUtil.get("KEY_USER_INFO", "storeId", "1", getActivity());
        if("".equals(storeId)|storeId==null){
            storeId = "1";
        }
        jsonObject.addProperty("storeId", storeId);
        sendRequest("http://api.example/winmallservice/customerOrder/myStoreCustomerOrderList", jsonObject, new ResponseCallback<MyOrderListBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // The error view with retry appears only while the list is empty; a failed load
                // after rows are on screen leaves them without a message.
                if (list == null || list.size() == 0) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showMLoading();
                            getMyOrderAllList();
                        }
                    });
                }
            }

            @Override
            public void onRequestSuccessful(MyOrderListBean respone) {
                // Order counts are broadcast on every successful response that has a body, before
                // the empty check, so counts update even for an empty page.
                if (respone != null && respone.getBody() != null) {
                    Intent intentCount = new Intent();
                    intentCount.setAction("com.huashang.yimi.app.b.setOrderCount");
                    intentCount.putExtra("count", respone.getBody().getCountMap());
                    localBroadcastManager.sendBroadcast(intentCount);
                }

                // The empty view is reserved for the first page, FRIST_PAGE_NUM_DEFAULT. If a
                // later page returns no orders, the else branch shows content and forwards the
                // empty map.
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
                    // A later page with a null body or a null order map still reaches this branch,
                    // so the null checks are repeated here.
                    if (respone != null && respone.getBody() != null && respone.getBody().getOrderListMap()!=null){

                        setListViewStatus(adapter, respone.getBody().getOrderListMap());

                    }
                    // Called even if setListViewStatus was skipped, so the list redraws from
                    // whatever the adapter holds.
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
