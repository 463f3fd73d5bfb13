/*
 * Searches the user's orders by keyword and shows paged results in a pull-to-refresh list. Typing
 * stores the keyword, clearing the text empties the list, and submitting resets to the first page
 * and calls doSearch; refresh and load-more reuse the stored keyword. doSearch posts filter type
 * "0", the keyword and the paging values. It then switches the status view between empty, error
 * and content, and passes non-empty pages to setListViewStatus.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.MyOrderAdapter;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends BaseListViewActivity {
    @Bind(R.id.searchView)
    SearchView searchView;
    private List<MyOrderListBean.Body.MyOrderList> list = new ArrayList<>();
    private MyOrderAdapter adapter;
    /**
     * Set by both goSearch and onTextChange, so refresh and load-more search the latest typed text
     * even if it was never submitted.
     */
    private String keyword;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_search;
    }

    @Override
    public void initData() {
        setDefBackBtn();
        setDefSearchView();
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty_search, R.string.empty_view_searchorder_hint);
        // The screen starts in the empty state, with the search hint, before any search has run.
        showEmpty();
        adapter = new MyOrderAdapter(OrderSearchActivity.this, list, R.layout.item_my_order);
        mPullRefreshListView.setAdapter(adapter);
        searchView.setCallback(new SearchView.OnListenerCallback() {
            @Override
            public void goSearch(final String key) {
                keyword = key;
                // Resets paging so the reply is handled as a first page, which lets an empty reply
                // show the empty state.
                currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                showMLoading();
                doSearch(keyword);
            }

            @Override
            public void onClearKey() {

            }

            @Override
            public void onTextChange(String s) {
                // Clearing the text empties the list at once without sending a request; keyword
                // keeps its last non-empty value.
                if (TextUtils.isEmpty(s)) {
                    list.clear();
                    adapter.setResouce(list);
                    adapter.notifyDataSetChanged();
                    showEmpty();
                } else {
                    keyword = s;
                }

            }
        });
    }

    private void doSearch(final String key) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderFilterType", "0");
        jsonObject.addProperty("searchKewords", key);
        jsonObject.addProperty("pageIndex", currentPageNum);
        jsonObject.addProperty("pageSize", pageSize);
        sendRequest("https://shop.example/winmallservice/customerOrder/myCustomerOrderList",jsonObject,new ResponseCallback<MyOrderListBean>(){

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                // The error view with retry appears only when nothing is listed, so a failed
                // load-more leaves the existing rows on screen.
                if (list == null || list.size() == 0) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            doSearch(key);
                        }
                    });
                }
            }

            @Override
            public void onRequestSuccessful(MyOrderListBean respone) {
                // The empty state is used only for an empty first page. An empty later page still
                // shows content and leaves the existing rows unchanged.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (respone == null || respone.getBody() == null || respone.getBody().getOrderListMap().size() == 0)) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            doSearch(key);
                        }
                    });
                } else {
                    showContent();
                    if (respone!=null && respone.getBody()!=null && respone.getBody().getOrderListMap().size()>0)
                        setListViewStatus(adapter, respone.getBody().getOrderListMap());
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            protected void onRequestFinally() {
                // Called once the request ends, whichever way, to stop the pull-to-refresh
                // indicator.
                hideRefreshLoading();
            }
        });
    }

    @Override
    protected void onRefreshAction() {
        // Refresh and load-more both call doSearch with the stored keyword; the request uses
        // whatever page number currentPageNum holds at that moment.
        doSearch(keyword);

    }

    @Override
    protected void onLoadMoreAction() {
        doSearch(keyword);
    }
}
