/*
 * Shows a pending-entries list from one server request. initData attaches an adapter to the shared
 * list field, then requests the first page. On success, the callback appends the returned entries
 * to that same list and refreshes the adapter. This relies on the adapter reading the very list
 * passed to it, not a copy.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.five.shop.view.MyListView;
import com.gartatro.winmall.app.yihui.adapter.BfMoneyAdapter;
import com.gartatro.winmall.app.yihui.bean.BfMoneyListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Name: BfMoneyActivity
 * Description:
 * 待入账列表
 *
 */

public class BfMoneyActivity extends BaseActivity {
    @Bind(R.id.listView) MyListView listView;
    BfMoneyActivity context;
    BfMoneyAdapter adapter;
    /**
     * Created with the field so the adapter gets a non-null list that later results are appended
     * into.
     */
    List<BfMoneyListBean> list = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, BfMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("待入账列表");
        setDefBackBtn();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_bf_money;
    }

    @Override
    public void initData() {
        // Set before the adapter and request callback are created, since both take it as their
        // context.
        context = this;

        adapter = new BfMoneyAdapter(context, list);
        listView.setAdapter(adapter);

        // Called after the adapter is attached, so the success callback's refresh has a list view
        // to update.
        requestInfo();
    }

    private void requestInfo() {
        JsonObject jsonObj = new JsonObject();
        // Fixed request for page 1 with 30 entries; no later pages are requested here.
        jsonObj.addProperty("pageIndex", 1);
        jsonObj.addProperty("pageSize", 30);

        sendNewRequest("https://mall.example/mallservice/getUserBeforeMoneyDetail", jsonObj, new ResponseCallback<List<BfMoneyListBean>>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(List<BfMoneyListBean> theList) {
                // Appends rather than replaces; each call to requestInfo would add another copy of
                // the page.
                list.addAll(theList);
                adapter.notifyDataSetChanged();

            }

            @Override
            protected void onRequestFinally() {
                super.onRequestFinally();
            }
        });
    }
}
