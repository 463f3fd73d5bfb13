/*
 * Shows a paged list of stores. requestList posts the current page index and page size, appends
 * each returned page to list, and the adapter draws it in listView. goPage and isDone are the
 * paging state shared by three callers: the first load in initData, the pull-to-refresh listener,
 * which resets them to page 1, and the load-more listener, which stops requesting once isDone is
 * set. A page with no stores ends paging and disables load-more until the next refresh.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.yihui.adapter.AllianceShopsAdapter;
import com.gartatro.winmall.app.yihui.bean.AllianceShopBean;
import com.gartatro.winmall.app.yihui.bean.AllianceShopListGson;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟商家
 */

public class AllianceShopsActivity extends BaseActivity implements OnRefreshListener {

    AllianceShopsActivity context;
    AllianceShopsAdapter adapter;
    /**
     * Filled and cleared in place rather than replaced, because the adapter was built on this same
     * list instance.
     */
    List<AllianceShopBean> list = new ArrayList<>();
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Set when the server returns an empty page; after that, load-more only shows a toast.
     */
    boolean isDone = false;
    /**
     * Next page to request, starting at 1. It advances by one after each non-empty page, e.g. from
     * 1 to 2 after the first 30 stores.
     */
    int goPage = 1;
    int pageSize = 30;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Launches this screen without any extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, AllianceShopsActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.act_alliance_shop_list;
    }

    @Override
    public void initData() {
        context = this;
        setTitleText("联盟商家");
        setDefBackBtn();
        //refresh
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(com.eldero.library_v3.R.color.transparent).setAccentColorId(android.R.color.transparent));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1. The list is emptied and the adapter notified
                // before the request, so old rows disappear while the first page reloads.
                goPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                isDone = false;
                mRefreshLayout.setEnableLoadMore(true);
                requestList();
                // Closes the refresh header after 2000 ms, independent of when the request
                // returns.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once isDone is set, no request is sent.
                if (!isDone) {
                    requestList();
                } else {
                    showToast("没有更多了！");
                }
                refreshlayout.finishLoadMore(2000);
            }
        });
        // The adapter is assigned after the listeners are registered; they read it only when a
        // pull gesture happens.
        adapter = new AllianceShopsAdapter(context, list);
        listView.setAdapter(adapter);
        requestList();
    }

    private void requestList() {
        // The loader is dismissed in the failure, success and finally callbacks.
        showLoading();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("pageIndex",goPage);
        jsonObj.addProperty("pageSize",pageSize);
        sendRequest("https://mall.example/mallservice/store/shoreList", jsonObj,
                new ResponseCallback<AllianceShopListGson>(context) {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        dismissLoading();

                    }

                    @Override
                    public void onRequestSuccessful(AllianceShopListGson respone) {
                        dismissLoading();
                        // A null response leaves the list and the paging state unchanged.
                        if(respone != null){
                            list.addAll(respone.getStoreList());
                                adapter.notifyDataSetChanged();
                            // Only an empty page ends paging. For example, a last page of 12
                            // stores still advances goPage, and the next request's empty result
                            // then sets isDone.
                            if (respone.getStoreList().size() == 0) {
                                isDone = true;
                                showToast("没有更多了！");
                                mRefreshLayout.setEnableLoadMore(false);
                            }else {
                                goPage = goPage + 1;
                            }

                        }
                    }

                    @Override
                    protected void onRequestFinally() {
                        super.onRequestFinally();
                        dismissLoading();
                    }

                });
    }

    /**
     * Ends the refresh on the layout's view after 2000 ms, or at once when refreshlayout is null.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        }, refreshlayout != null ? 2000 : 0);
    }
}
