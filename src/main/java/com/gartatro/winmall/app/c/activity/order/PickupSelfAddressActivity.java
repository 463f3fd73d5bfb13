/*
 * Shows a pull-to-refresh list of pickup points fetched page by page from the server, and returns
 * the one tapped to the calling activity. initData wires the list view, the status view and an
 * adapter built over list, then shows the refresh loading state. Refresh and load-more both call
 * getSelfList, which posts the page index and page size. The reply decides between the empty,
 * error and content states, and a tap puts the chosen bean into the result intent and finishes the
 * activity.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.PickupSelfAddressAdapter;
import com.gartatro.winmall.app.c.bean.PickupAddressBean;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class PickupSelfAddressActivity extends BaseListViewActivity {

    private PickupSelfAddressAdapter addressAdapter;


    /**
     * onItemClick reads rows from this list by position, and the failure handler treats an empty
     * list as meaning nothing is shown yet.
     */
    private List<PickupAddressBean> list = new ArrayList<PickupAddressBean>();

    @Override
    protected void onRefreshAction() {
        getSelfList();
    }

    /**
     * Load-more sends exactly the same request as refresh; only currentPageNum, read inside
     * getSelfList, tells the two apart.
     */
    @Override
    protected void onLoadMoreAction() {
        getSelfList();
    }

    @Override
    public void initTitle() {
        setTitleText("选择自提点");
        setDefBackBtn();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pickup_address;
    }

    @Override
    public void initData() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        addressAdapter = new PickupSelfAddressAdapter(this, list, R.layout.item_pickup_address);
        mPullRefreshListView.setAdapter(addressAdapter);
        showRefreshLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // The list view's position counts its header rows too, so they are subtracted to index list.
        PickupAddressBean bean = list.get(position - mMainList.getHeaderViewsCount());
        // The caller finds the chosen point in the result extras under the key "pickAddress", so
        // the key and the Serializable bean type must match on both sides.
        b.putSerializable("pickAddress", bean);
        intent.putExtras(b);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 获取自提点列表
     */
    private void getSelfList() {
        JsonObject json = new JsonObject();
        json.addProperty("address", "");
        json.addProperty("pageIndex", currentPageNum);
        json.addProperty("pageSize", pageSize);
        sendNewRequest("https://shop.example/service/getSelfList", json, new ResponseCallback<List<PickupAddressBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                hideRefreshLoading();
                whenListViewRequestFailed();
                // The error view replaces the list only when nothing is loaded yet. A failed later
                // page keeps the rows already shown, and the retry button shows loading and sends
                // the same request again.
                if (list == null || list.size() == 0) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showMLoading();
                            getSelfList();
                        }
                    });
                }
            }

            @Override
            public void onRequestSuccessful(List<PickupAddressBean> respone) {
                hideRefreshLoading();
                // A null or empty reply counts as no data only on the first page. A first-page
                // reply of [] shows the empty view, while [] on a later page falls through to
                // showContent.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (respone == null || respone.size() == 0)) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            getSelfList();
                        }
                    });
                } else {
                    showContent();
                    // A null reply on a later page skips setListViewStatus, but the adapter is
                    // still notified.
                    if (respone != null) {
                        setListViewStatus(addressAdapter, respone);
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            }

            // Nothing is left to do here, because both callbacks above already hide the refresh
            // loading.
            @Override
            protected void onRequestFinally() {
            }
        });
    }
}
