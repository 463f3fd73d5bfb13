/*
 * Shows the current user's recommended users as a paged list with pull-to-refresh and load-more.
 * initData creates the adapter over the shared list and registers the layout's listeners. onResume
 * and the refresh listener reset paging and call getList, and the load-more listener calls it
 * again until isDone is set. getList sends the user id, pageIndex and pageSize, then appends each
 * answer to list. An empty page ends paging; a non-empty one advances goPage.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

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
import com.gartatro.winmall.app.c.bean.UserRecomendsBean;
import com.gartatro.winmall.app.yihui.adapter.MyFrendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的朋友列表
 */
public class MyFrendsActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    MyFrendsActivity context;
    /**
     * Shared with the adapter and only ever cleared or appended in place, so the adapter keeps
     * reading the same object.
     */
    List<UserRecomendsBean> list = new ArrayList<>();
    MyFrendAdapter adapter;
    /**
     * Set once a page comes back empty; the refresh listener and onResume reset it to false.
     */
    boolean isDone = false;
    /**
     * One-based index of the next page to request; it moves on only after a non-empty page.
     * Example: after pages 1 and 2 each return 30 rows, goPage is 3.
     */
    int goPage = 1;
    int pageSize = 30;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_frends;
    }

    @Override
    public void initData() {
        context = this;

        // The adapter reads the same list that getList appends to, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new MyFrendAdapter(this, list);
        listView.setAdapter(adapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setPrimaryColorId(com.eldero.library_v3.R.color.transparent)
                .setAccentColorId(android.R.color.transparent));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to a first-page load: page back to 1, old rows dropped, and load-more
                // re-enabled after an earlier empty page turned it off.
                goPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                isDone = false;
                mRefreshLayout.setEnableLoadMore(true);
                getList();
                // Closes the header after 2000 ms whether or not the request has answered yet.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once isDone is set, pulling up only shows a toast and sends no request.
                if (!isDone) {
                    getList();
                } else {
                    showToast("没有更多了！");
                }
                refreshlayout.finishLoadMore(2000);
            }
        });



    }

    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("我的朋友");
        setDefBackBtn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same reset as the refresh listener, so each return to this screen reloads the list from
        // page one.
        goPage = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        isDone = false;
        mRefreshLayout.setEnableLoadMore(true);
        getList();
    }

    /**
     * 获取列表
     */
    private void getList(){
        showLoading();
        JsonObject object = new JsonObject();
        object.addProperty("user_id", UserInfo.getInstance().getUserId());
        object.addProperty("pageIndex", goPage);
        object.addProperty("pageSize", pageSize);
        sendNewRequest("https://mall.shop.example/mallservice/getUserRecommends", object, new ResponseCallback<List<UserRecomendsBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                dismissLoading();
            }

            @Override
            public void onRequestSuccessful(List<UserRecomendsBean> respone) {
                dismissLoading();
                // Rows are only ever appended here. Clearing happens only in the refresh listener
                // and in onResume. No answer counts as an empty page.
                if (respone == null) {
                    respone = new ArrayList<>();
                }
                list.addAll(respone);
                adapter.notifyDataSetChanged();
                // An empty page marks the end. Example: a 25-row page is appended and goPage goes
                // from 2 to 3, then an empty page sets isDone and turns load-more off.
                if (respone.size()==0){
                    isDone = true;
                    showToast("没有更多了！");
                    mRefreshLayout.setEnableLoadMore(false);
                }else {
                    goPage++;
                }

            }
        });
    }

    /**
     * Closes the refresh header after 2000 ms, or straight away when refreshlayout is null. The
     * layout's listener is the anonymous one registered in initData.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //  延时 2s 结束刷新
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        }, refreshlayout != null ? 2000 : 0);
    }
}
