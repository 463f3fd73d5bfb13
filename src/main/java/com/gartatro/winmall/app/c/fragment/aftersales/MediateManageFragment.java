/*
 * Shows a paged, pull-to-refresh list of MediateBean records, following the same pattern as the
 * other after-sales lists. initData binds the views, attaches a MediateAdapter and registers a
 * receiver for the mediate refresh action. The receiver, pull-to-refresh and load-more all call
 * queryTiaoJie, which updates the status view from the response. The return and change lists
 * re-send this action when their broadcasts carry "from" = "mediate", which is how this list is
 * refreshed from those screens.
 */
package com.gartatro.winmall.app.c.fragment.aftersales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.MediateAdapter;
import com.gartatro.winmall.app.c.bean.MediateBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.LazyBaseListFragment;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.List;

public class MediateManageFragment extends LazyBaseListFragment{


    private LocalBroadcastManager localBroadcastManager;
    /**
     * Every broadcast on the mediate action reloads the list quietly, and the intent's contents
     * are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryTiaoJie(true);
        }
    };

    @Override
    protected void lazyLoad() {
        showRefreshLoading();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initData(View rootView) {
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // Only one action is registered, so this list does not reload on the return or change
        // actions directly.
        filter.addAction("com.huashang.yimi.app.c.refreshMediate");
        localBroadcastManager.registerReceiver(receiver, filter);
        adapter = new MediateAdapter(getActivity());
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so that the receiver stops calling queryTiaoJie
        // after the fragment is destroyed.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * 调解
     */
    MediateAdapter adapter;
    @Override
    protected void onRefreshAction() {
        // The user-started paths pass false so that failures surface as a toast.
        queryTiaoJie(false);
    }

    @Override
    protected void onLoadMoreAction() {
        queryTiaoJie(false);
    }

    /**
     * 获取调解列表数据
     */
    private void queryTiaoJie(final boolean backFlag) {
        // The page number and page size come from the base class fields at the moment of the call.
        sendNewRequest("https://shop.example/service/getTiaoJieList", RequestConst.getTiaoJieList(currentPageNum, pageSize), new ResponseCallback<List<MediateBean>>() {
            @Override
            public void onRequestSuccessful(List<MediateBean> data) {
                hideRefreshLoading();
                // All three conditions must hold for the empty view. For example, an empty
                // response to a load-more on a filled list still reaches setListViewStatus.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (data == null || data.isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            queryTiaoJie(false);
                        }
                    });
                } else {
                    // Recording a successful load here stops later failures from hiding the list
                    // behind the error view.
                    mHasLoadedOnce = true;
                    showContent();
                    setListViewStatus(adapter, data);

                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                hideRefreshLoading();
                // Broadcast-driven reloads fail silently; user actions get the server message.
                if(!backFlag) {
                    showToast(msg);
                }
                // Once data has been shown, a failure leaves the current list in place.
                if (!mHasLoadedOnce) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            queryTiaoJie(false);
                        }
                    });
                }
            }
        });
    }
}
