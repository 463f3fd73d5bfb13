/*
 * Requests orders with filter type 1 from the order-list service and lists them with
 * pull-to-refresh, load-more and empty or error screens. initData, defined after the lifecycle
 * overrides, builds the list and adapter, registers a local refresh receiver and begins a refresh.
 * Every load path, including the retry buttons, calls the same request method, which sends the
 * base class's current page and page size. Successful replies broadcast the order counts first,
 * and onDestroy drops the receiver.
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
 * @类名：MyOrderWEFragment
 * @描述：我的订单列表（orderFilterType 为 1）
 */
public class MyOrderWEFragment extends BaseListViewFragment {

    private MyOrderAdapter adapter;
    /**
     * Empty until pages arrive and passed to the adapter in initData. The failure handler uses its
     * size to choose between an error screen and keeping the current rows.
     */
    private List<MyOrderListBean.Body.MyOrderList> list = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_order;
    }

    /**
     * Refresh and load-more run the identical request. They differ only in the currentPageNum the
     * base class holds when each fires.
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
        // Relies on initData having assigned localBroadcastManager. It is declared later in the
        // class, but initData still must run before this.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void initData(View mRootView) {
        mPullRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) mRootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        adapter = new MyOrderAdapter(getActivity(), list, R.layout.item_my_order);
        mPullRefreshListView.setAdapter(adapter);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshList");
        localBroadcastManager.registerReceiver(receiver, filter);
        showRefreshLoading();
    }

    /**
     * Exists from construction and is registered in initData. A matching local broadcast re-enters
     * the refresh-loading state, as initData does on first show.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };

    //网络请求
    private void getMyOrderAllList() {
        JsonObject param = new JsonObject();
        // Only the filter type sets this fragment apart from the other order-list fragments in
        // this package. The keywords field is always empty.
        param.addProperty("orderFilterType", "1");
        param.addProperty("searchKewords", "");//搜索关键字
        param.addProperty("pageIndex", currentPageNum);
        param.addProperty("pageSize", pageSize);
        sendRequest("https://shop.example/mallservice/customerOrder/myCustomerOrderList", param, new ResponseCallback<MyOrderListBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // The retry screen appears only when nothing is listed yet. After pages have
                // loaded, a failure leaves them in place.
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
                // Counts are broadcast on every successful non-null reply, ahead of the empty
                // check, so listeners update even with no orders.
                if (respone != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.huashang.yimi.app.b.setOrderCount");
                    intent.putExtra("count", respone.getBody().getCountMap());
                    localBroadcastManager.sendBroadcast(intent);
                }
                // Only a first-page reply that is null or has a null or zero-size order map leads
                // to the empty view. For example, on page 3 the same reply goes to the content
                // branch and keeps rows already shown.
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
                    // If the map is missing, setListViewStatus is skipped and the adapter is
                    // merely notified below.
                    if (respone != null && respone.getBody().getOrderListMap() != null) {
                        setListViewStatus(adapter, respone.getBody().getOrderListMap());
                    }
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
