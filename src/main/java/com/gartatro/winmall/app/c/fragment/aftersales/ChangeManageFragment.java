/*
 * Shows a paged, pull-to-refresh list of ReturnChangeBean records requested with type "2", built
 * on the lazy-loading list base class. initData binds the list and status views, registers a local
 * broadcast receiver and attaches the adapter. Pull-to-refresh, load-more and incoming broadcasts
 * all go through queryReturnChange. Its callback switches the status view between empty, content
 * and error. The receiver is registered in initData and removed in onDestroy, so onDestroy depends
 * on the manager that initData stored.
 */
package com.gartatro.winmall.app.c.fragment.aftersales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.ReturnChangeAdapter;
import com.gartatro.winmall.app.c.bean.ReturnChangeBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.LazyBaseListFragment;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.List;

public class ChangeManageFragment extends LazyBaseListFragment{


    private LocalBroadcastManager localBroadcastManager;
    /**
     * Any broadcast matching the filter triggers a quiet reload. If the intent carries a non-empty
     * "from" extra equal to "mediate", the receiver first re-sends the mediate refresh action so
     * that the mediation list reloads as well.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.hasExtra("from")){
                String from = intent.getStringExtra("from");
                if(!TextUtils.isEmpty(from)) {
                    if ("mediate".equals(from)) {
                        Intent intentd = new Intent();
                        intentd.setAction("com.huashang.yimi.app.c.refreshMediate");
                        localBroadcastManager.sendBroadcast(intentd);
                    }
                }
            }

            // This runs for every matching broadcast, with or without the extra; passing true
            // marks the call as a background one so that a failure shows no toast.
            queryReturnChange(true);
        }
    };

    @Override
    protected void lazyLoad() {
        // First-visibility loading only starts the refresh indicator; no request is sent from this
        // method.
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
        // Both the change and the return refresh actions are accepted, so a broadcast meant for
        // the return list also reloads this one.
        filter.addAction("com.huashang.yimi.app.c.refreshChange");
        filter.addAction("com.huashang.yimi.app.c.refreshReturn");
        localBroadcastManager.registerReceiver(receiver, filter);
        // The same "2" is passed to the request parameters in queryReturnChange, and the adapter
        // and the request must name the same list type.
        adapter = new ReturnChangeAdapter(getActivity(),"2");
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Created in initData; the success callback reads its row count to tell an empty first load
     * from an empty later page.
     */
    ReturnChangeAdapter adapter;
    @Override
    protected void onRefreshAction() {
        // Refresh and load-more send the identical request; the page requested is whatever
        // currentPageNum holds when the call is made.
        queryReturnChange(false);
    }

    @Override
    protected void onLoadMoreAction() {
        queryReturnChange(false);
    }


    /**
     * backFlag is true only for broadcast-driven reloads, and its only effect is to suppress the
     * failure toast.
     */
    private void queryReturnChange(final boolean backFlag){
        sendNewRequest("https://shop.example/service/getMediateResultList", RequestConst.getReturnChangeList("2", currentPageNum, pageSize), new ResponseCallback<List<ReturnChangeBean>>() {
            @Override
            public void onRequestSuccessful(List<ReturnChangeBean> data) {
                hideRefreshLoading();
                // The empty view appears only when the first page is requested, the adapter holds
                // no rows and the server returns nothing. An empty later page or a refresh over
                // existing rows goes to setListViewStatus instead.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (data == null || data.isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            queryReturnChange(false);
                        }
                    });
                } else {
                    // Once set, later failures keep the current list on screen instead of
                    // replacing it with the error view.
                    mHasLoadedOnce = true;
                    showContent();
                    setListViewStatus(adapter, data);

                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                hideRefreshLoading();
                if(!backFlag) {
                    showToast(msg);
                }
                // The error view with a retry listener is shown only while nothing has ever loaded
                // successfully.
                if (!mHasLoadedOnce) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            queryReturnChange(false);
                        }
                    });
                }
            }
        });
    }




}
