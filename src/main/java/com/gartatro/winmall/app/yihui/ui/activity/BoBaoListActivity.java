/*
 * Shows a paged list of entries for the current user's store. getList posts the store id from
 * UserInfo with goPage and pageSize, and appends the returned page to the list behind listView.
 * onResume and the refresh listener both reset the paging state and load page 1. Load-more
 * requests the next page until an empty page sets isDone and disables load-more. goPage, isDone
 * and list are shared among these paths.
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
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.common.adapter.BoBaoAdapter;
import com.gartatro.winmall.app.common.bean.BoBaoBean;
import com.gartatro.winmall.app.common.bean.BoBaoGson;

import java.util.ArrayList;
import java.util.List;

public class BoBaoListActivity extends BaseActivity implements OnRefreshListener {

    BoBaoListActivity context;
    BoBaoAdapter adapter;
    List<BoBaoBean> list = new ArrayList<>();
    @Bind(R.id.listView)
    ListView listView;
    boolean isDone = false;
    int goPage = 1;
    int pageSize = 30;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Puts theId into an intent extra of the same name before launching.
     */
    public static void start(Context context,String theId){
        Intent intent = new Intent(context, BoBaoListActivity.class);
        intent.putExtra("theId",theId);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.act_bo_bao;
    }

    @Override
    public void initData() {
        setDefBackBtn();
        setTitleText("播报列表");
        context = this;
        // The adapter wraps list itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new BoBaoAdapter(context,list);
        listView.setAdapter(adapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(com.eldero.library_v3.R.color.transparent).setAccentColorId(android.R.color.transparent));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the reset done in onResume: page 1, empty list and
                // load-more re-enabled, then a fresh request.
                goPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                isDone = false;
                mRefreshLayout.setEnableLoadMore(true);
                getList();
                // The header closes after 2000 ms whether or not the request has returned.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once isDone is set, no request is sent and the user sees only the no-more toast.
                if (!isDone) {
                    getList();
                } else {
                    showToast("没有更多了！");
                }
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * Runs on the first show and again on every return to this screen. Each time it reloads the
     * list from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Needs adapter and mRefreshLayout to be set up already, since it notifies one and
        // re-enables load-more on the other.
        goPage = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        isDone = false;
        mRefreshLayout.setEnableLoadMore(true);
        getList();
    }

    private void getList() {
        // The loader is dismissed in the failure and success callbacks.
        showLoading();
        JsonObject object  = new JsonObject();
        // The store id comes from the UserInfo singleton, so the list is limited to that store.
        object.addProperty("storeId",UserInfo.getInstance().getStoreId());
        object.addProperty("pageIndex",goPage);
        object.addProperty("pageSize",pageSize);
        sendNewRequest("https://mall.example/mallservice/tBroadcast/list", object,
                new ResponseCallback<BoBaoGson>() {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestSuccessful(BoBaoGson respone) {
                        dismissLoading();
                        // Each page is appended. For example, with pageSize 30, two full pages
                        // give 60 rows and leave goPage at 3.
                        list.addAll(respone.getList());
                        adapter.notifyDataSetChanged();
                        // Only an empty page stops paging; a short page still advances goPage. No
                        // toast appears here; the toast comes on a later load-more attempt.
                        if (respone.getList().size() == 0) {
                            isDone = true;
                            mRefreshLayout.setEnableLoadMore(false);

                        } else {
                            goPage = goPage + 1;
                        }
                    }
                });
    }

    /**
     * Ends the refresh on the layout's view after 2000 ms, or immediately when refreshlayout is
     * null.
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
