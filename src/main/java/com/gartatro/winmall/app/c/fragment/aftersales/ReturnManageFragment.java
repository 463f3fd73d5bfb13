/*
 * Shows a paged, pull-to-refresh list of ReturnChangeBean records requested with type "1". It
 * shares its endpoint, adapter and callback logic with the change list. initData binds the views,
 * registers a receiver for the return refresh action, attaches the adapter and starts loading
 * straight away. The receiver, refresh and load-more all go through queryReturnChange. The
 * receiver is removed in onDestroy using the manager stored by initData.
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

public class ReturnManageFragment extends LazyBaseListFragment{

    private LocalBroadcastManager localBroadcastManager;
    /**
     * A matching broadcast triggers a quiet reload. If its "from" extra equals "mediate", the
     * receiver first re-sends the mediate refresh action so that the mediation list reloads too.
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

            // This reload runs whether or not the extra is present.
            queryReturnChange(true);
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
        // Only the return action is registered here, while the change list also listens for it, so
        // one return broadcast reloads both lists.
        filter.addAction("com.huashang.yimi.app.c.refreshReturn");
        localBroadcastManager.registerReceiver(receiver, filter);
        // "1" must match the value sent in queryReturnChange's request parameters.
        adapter = new ReturnChangeAdapter(getActivity(),"1");
        mPullRefreshListView.setAdapter(adapter);
        // Calling lazyLoad at the end of setup starts the refresh indicator as soon as the views
        // and adapter exist, in addition to any call made on first visibility.
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * 退货列表
     */
    ReturnChangeAdapter adapter;
    @Override
    protected void onRefreshAction() {
        queryReturnChange(false);
    }

    @Override
    protected void onLoadMoreAction() {
        queryReturnChange(false);
    }

    /**
     * 获取退货列表数据
     * 参数1退货，2换货
     */
    private void queryReturnChange(final boolean backFlag) {
        // The endpoint is the same as the change list's; only the "1" argument selects which
        // records come back.
        sendNewRequest("https://shop.example/service/getMediateResultList", RequestConst.getReturnChangeList("1", currentPageNum, pageSize), new ResponseCallback<List<ReturnChangeBean>>() {
            @Override
            public void onRequestFailed(int errorCode, String msg) {
                hideRefreshLoading();
                if(!backFlag) {
                    // An errorCode of 250 suppresses the toast even for user-started loads. The
                    // error view below is still shown if nothing has loaded yet.
                    if(errorCode!=250)
                        showToast(msg);
                }
                // Once a page has loaded, failures leave the existing rows visible.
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

            @Override
            public void onRequestSuccessful(List<ReturnChangeBean> data) {
                hideRefreshLoading();
                // An empty response counts as empty only on the first page with an adapter holding
                // no rows; otherwise setListViewStatus receives it.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (data == null || data.isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            queryReturnChange(false);
                        }
                    });
                } else {
                    mHasLoadedOnce = true;
                    showContent();
                    setListViewStatus(adapter, data);

                }
            }
        });
    }

}
