/*
 * Fetches one page of orders with filter type 0 from the order-list service and shows it in a
 * pull-to-refresh list that switches between loading, empty, error and content states. initData
 * sets up the list, adapter and status view, registers a local receiver for a refresh action, and
 * starts a refresh. Pull-to-refresh, load-more and both retry buttons all call the same request
 * method, which reads the page number held by the base class. Each successful reply with a body
 * also rebroadcasts the order counts, and onDestroy unregisters the receiver.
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
 * @类名：MyOrderAllFragment
 * @描述：我的订单全部模块
 */
public class MyOrderAllFragment extends BaseListViewFragment {

    private MyOrderAdapter adapter;
    /**
     * Starts empty and is handed to the adapter at creation. The failure handler checks its size
     * to decide whether to replace the screen with an error view.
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
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshList");
        localBroadcastManager.registerReceiver(receiver, filter);
        showRefreshLoading();
    }

    /**
     * Created when the field is initialised, so it already exists when initData registers it. Any
     * matching broadcast puts the fragment back into the refresh-loading state, the same call
     * initData makes on first show.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };

    /**
     * Refresh and load-more share one request. The two calls differ only by currentPageNum, which
     * the base class manages, so the request body changes only in pageIndex.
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
        // localBroadcastManager is assigned only in initData, so this call relies on initData
        // having run for this instance. Unregistering stops refresh broadcasts from reaching a
        // destroyed fragment.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    //网络请求
    private void getMyOrderAllList() {
        JsonObject param = new JsonObject();
        param.addProperty("orderFilterType", "0");
        param.addProperty("searchKewords", "");//搜索关键字
        param.addProperty("pageIndex", currentPageNum);
        param.addProperty("pageSize", pageSize);
        sendRequest("https://shop.example/mallservice/customerOrder/myCustomerOrderList", param, new ResponseCallback<MyOrderListBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // The error view with its retry button appears only when no rows are held. If
                // earlier pages are already loaded, a failed load-more leaves them on screen, and
                // onRequestFinally still hides the indicator.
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
                // Counts are broadcast on every successful reply that has a body, before the empty
                // check, so listeners update even when no orders come back.
                if (respone != null && respone.getBody() != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.huashang.yimi.app.b.setOrderCount");
                    intent.putExtra("count", respone.getBody().getCountMap());
                    localBroadcastManager.sendBroadcast(intent);
                }
                // Only the first page can show the empty view: a reply that is null, has no body,
                // or has a null or zero-size order map. On page 2 the same reply falls through to
                // the content branch, so the rows already loaded stay visible.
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
                    // These checks matter on later pages, where a null reply or body can reach
                    // this branch. In that case the adapter is only notified and no new page is
                    // added.
                    if (respone != null && respone.getBody() != null && respone.getBody().getOrderListMap() != null) {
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
