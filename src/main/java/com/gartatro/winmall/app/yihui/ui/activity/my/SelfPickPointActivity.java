/*
 * Lets the user choose a self-pickup point for a store from a paged list and hands the choice back
 * over EventBus. start launches the screen, optionally with a storeId extra. initData reads that
 * extra, builds the adapter, registers refresh, load-more and item-click listeners, and loads page
 * one only when a storeId is present. getAddressList posts storeId, pageIndex and pageSize and
 * appends each page to list, stopping when a page comes back empty. Tapping a row posts that
 * SelfPickBean on the default EventBus and closes the screen.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.yihui.adapter.SelfPickPointAdapter;
import com.gartatro.winmall.app.yihui.bean.SelfPickBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择自提点
 */
public class SelfPickPointActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    SelfPickPointAdapter adapter;
    SelfPickPointActivity context;
    List<SelfPickBean> list = new ArrayList<>();
    /**
     * Replaced in initData by the intent extra, which is null when the screen was opened with
     * start(ctx) alone.
     */
    String storeId = "";
    boolean isDone = false;
    /**
     * One-based next page; it moves on only after a non-empty page.
     */
    int goPage = 1;
    int pageSize = 20;

    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("选择自提点");
        setDefBackBtn();
    }

    public static void start(Context ctx){
        Intent intent = new Intent(ctx,SelfPickPointActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * The extra is read under the key "storeId" in initData.
     */
    public static void start(Context ctx, String storeId){
        Intent intent = new Intent(ctx,SelfPickPointActivity.class);
        intent.putExtra("storeId",storeId);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_self_pick;
    }

    @Override
    public void initData() {
        context = this;
        // TextUtils.isEmpty below treats both null and "" as no store, so no first request is sent
        // in either case.
        storeId = getIntent().getStringExtra("storeId");
        adapter = new SelfPickPointAdapter(context,list);
        listView.setAdapter(adapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setPrimaryColorId(com.eldero.library_v3.R.color.transparent)
                .setAccentColorId(android.R.color.transparent));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh reloads from page one, whatever storeId holds.
                goPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                isDone = false;
                mRefreshLayout.setEnableLoadMore(true);
                getAddressList();
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!isDone) {
                    getAddressList();
                } else {
                    showToast("没有更多了！");
                }
                refreshlayout.finishLoadMore(2000);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes list directly, since the adapter was built over this same
                // list.
                SelfPickBean selfPickBean = list.get(i);
                // Any subscriber to SelfPickBean receives the chosen point, then finish returns to
                // the caller.
                EventBus.getDefault().post(selfPickBean);
                finish();
            }
        });
        if (!TextUtils.isEmpty(storeId)) {
            getAddressList();
        }
    }

    /**
     * 获取自提点信息
     */
    private void getAddressList() {
        JsonObject body = new JsonObject();
        body.addProperty("storeId",storeId);
        body.addProperty("pageIndex",goPage);
        body.addProperty("pageSize",pageSize);
        sendRequest("https://mall.shop.example/mallservice/getProductAdressByStoreId", body, new ResponseCallback<List<SelfPickBean>>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                Log.e("navy","自提点的列表 onRequestFailed code =" + code + "String message =" + message);
            }

            @Override
            public void onRequestSuccessful(List<SelfPickBean> response) {
                Gson gson = new Gson();
                // Logs the whole page as JSON before using it.
                Log.e("navy","自提点的列表" + gson.toJson(response));
                // Rows are only appended here; clearing happens only in the refresh listener.
                list.addAll(response);
                adapter.notifyDataSetChanged();
                // Example with pageSize 20: pages 1 and 2 come back with rows and goPage reaches
                // 3, then an empty page 3 sets isDone, shows the toast and disables load-more.
                if (response.size() == 0) {
                    isDone = true;
                    showToast("没有更多了！");
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    goPage++;
                }
            }
        });
    }

    /**
     * Closes the refresh header after 2000 ms, or at once when refreshlayout is null. The layout
     * itself uses the listener registered in initData.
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
