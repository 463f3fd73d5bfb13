/*
 * Shows a pull-to-refresh list of the customer's orders, fetched page by page from a remote
 * service with a fixed order filter. initData sets up the list view, status view, adapter and a
 * local broadcast receiver, then shows the refresh indicator. Refresh, load-more, the retry
 * buttons and the receiver all lead back to getMyOrderAllList. A successful response either shows
 * the empty view or passes the page to setListViewStatus.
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

public class MyOrderWTFragment extends BaseListViewFragment {

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Backing rows shared with the adapter by reference; the failure handler checks its size to
     * decide whether an error view is needed.
     */
    private List<MyOrderListBean.Body.MyOrderList> list = new ArrayList<>();
    private MyOrderAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initData(View view) {
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) view.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        adapter = new MyOrderAdapter(getActivity(), list, R.layout.item_my_order);
        mPullRefreshListView.setAdapter(adapter);

        // 收到刷新广播时重新加载列表
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huashang.yimi.app.c.refreshList");
        // Paired with the unregister call in onDestroy; both must use the same
        // localBroadcastManager and receiver.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        showRefreshLoading();
    }

    @Override
    protected void onRefreshAction() {
        // Refresh and load-more send the identical request; only currentPageNum at call time
        // decides which page is asked for.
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

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };

    /**
     * 请求订单列表
     */
    private void getMyOrderAllList() {
        JsonObject obj = new JsonObject();
        obj.addProperty("orderFilterType", "4");
        obj.addProperty("searchKewords", "");
        // Page number and size come from inherited fields, so the base class's paging state
        // decides which slice this request returns.
        obj.addProperty("pageIndex", currentPageNum);
        obj.addProperty("pageSize", pageSize);
        sendRequest("https://shop.example/mallservice/customerOrder/myCustomerOrderList", obj, new ResponseCallback<MyOrderListBean>(getActivity()) {

            @Override
            public void onRequestFailed(int code, String message) {
                // A failure replaces the screen with an error view only when nothing is listed
                // yet; rows already shown stay visible.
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
                // 显示订单数量
                Intent intent = new Intent();
                intent.setAction("com.huashang.yimi.app.b.setOrderCount");
                // The count map is broadcast on every non-null success, before the list itself is handled.
                if (respone != null) {
                    intent.putExtra("count", respone.getBody().getCountMap());
                    localBroadcastManager.sendBroadcast(intent);
                }

                // The empty view is reserved for the first page; a later page with no orders falls
                // to the else branch and adds nothing.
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
                    // Needed because a null response or a null order list can still reach this
                    // branch on pages after the first.
                    if (respone != null && respone.getBody().getOrderListMap() != null) {
                        setListViewStatus(adapter, respone.getBody().getOrderListMap());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onRequestFinally() {
                // Runs after either outcome handler, so the refresh indicator is cleared on
                // success and on failure.
                hideRefreshLoading();
            }
        });
    }
}
