/*
 * Lists the coupons for the user id held by UserInfo, page by page, with pull-to-refresh. It
 * follows the same setup and state handling as the other list screens. getMyCouponList builds the
 * JSON body by hand. Its callback chooses the empty view, the error view with a retry, or passes
 * the returned list to setListViewStatus.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.MyCouponAdapter;
import com.gartatro.winmall.app.c.bean.CouponBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

public class CouponActivity extends BaseListViewActivity {

    private MyCouponAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initData() {
        setTitleText("我的优惠券");
        setDefBackBtn();

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);

        adapter = new MyCouponAdapter(this);
        mPullRefreshListView.setAdapter(adapter);

        showRefreshLoading();
    }

    @Override
    protected void onRefreshAction() {
        getMyCouponList();
    }

    @Override
    protected void onLoadMoreAction() {
        getMyCouponList();
    }

    /**
     * 获取我的优惠券列表
     */
    private void getMyCouponList() {
        // Page index and size are sent as strings by joining them with an empty string. For page 2
        // with size 10, the body carries pageIndex "2" and pageSize "10".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserInfo.getInstance().getUserId());
        jsonObject.addProperty("pageIndex", currentPageNum + "");
        jsonObject.addProperty("pageSize", pageSize + "");
        sendRequest("http://api.shop.example/service/getMyCoupons", jsonObject, new ResponseCallback<CouponBean>() {
            @Override
            public void onRequestFailed(int statusCode, String errorString) {
                showToast(errorString);
                hideRefreshLoading();
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMLoading();
                        getMyCouponList();
                    }
                });
            }

            @Override
            public void onRequestSuccessful(CouponBean result) {
                hideRefreshLoading();
                // The empty view needs all three conditions: the first page, an adapter with no
                // rows, and a null or empty list. A first-page empty reply while the adapter still
                // holds rows falls to the next branch and passes the empty list on.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (result == null || result.getList().isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            getMyCouponList();
                        }
                    });
                } else if (result != null) {
                    showContent();
                    setListViewStatus(adapter, result.getList());
                }
            }

        });
    }
}
