/*
 * Shows a paged, pull-to-refresh list of coupons and lets the user claim one. initData reads the
 * coupon type from the launching intent and picks a loader. Type 6 loads the business list and
 * type 7 loads the general list, which also sends the type and storeId. isgetBusinessCouponList
 * records that choice so refresh and load-more call the same loader again. Both loaders handle
 * results the same way: hide the refresh spinner, show an error or empty view whose click retries,
 * or pass the page to setListViewStatus with the adapter. receiveCoupon claims a single coupon and
 * reports the result only by toast.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.GetCouponListAdapter;
import com.gartatro.winmall.app.c.bean.Coupon;
import com.gartatro.winmall.app.c.bean.CouponBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

public class GetCouponActivity extends BaseListViewActivity {
    /**
     * Intent extra key read in initData. The launching intent must carry an Integer under it,
     * because the value is cast and unboxed.
     */
    public static final String COUPON_TYPE = "couponType";
    public static final String STORE_ID = "storeId";

    private GetCouponListAdapter adapter;
    /**
     * Starts at 7, the value that routes to the general list, but initData always overwrites it
     * from the intent.
     */
    private int couponType = 7;
    private String storeId = "";
    /**
     * Fixed once in initData and read by both refresh hooks. For a type other than 6 or 7 it stays
     * false: nothing loads at first, and a later pull-to-refresh calls getCouponList with that
     * type.
     */
    private boolean isgetBusinessCouponList = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_get_coupon;
    }

    @Override
    public void initData() {

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);

        // getExtras() must be non-null and hold the key, or this line throws.
        couponType = (Integer) getIntent().getExtras().get(COUPON_TYPE);

        // The adapter gets couponType and is attached before any request starts, so the first page
        // lands on it.
        adapter = new GetCouponListAdapter(this, couponType);
        mPullRefreshListView.setAdapter(adapter);
        if (6 == couponType) {
            isgetBusinessCouponList = true;
            getBusinessCouponList();
        } else if (7 == couponType) {
            isgetBusinessCouponList = false;
            getCouponList();
        }
    }

    private void getCouponList() {
        JsonObject jsonObject = new JsonObject();
        // Every value goes out as a string, so couponType 7 is sent as "7" and the current page
        // number as its decimal text.
        jsonObject.addProperty("type", "" + couponType);
        jsonObject.addProperty("storeId", storeId);
        jsonObject.addProperty("pageIndex", "" + currentPageNum);
        jsonObject.addProperty("pageSize", "" + pageSize);
        sendRequest("https://mall.example/mallservice/getCoupons", jsonObject, new ResponseCallback<CouponBean>(this) {
            @Override
            public void onRequestFailed(int code, String message) {
                // The error view's retry reloads the same page, because nothing here changes
                // currentPageNum.
                GetCouponActivity.this.showToast(message);

                GetCouponActivity.this.hideRefreshLoading();

                GetCouponActivity.this.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GetCouponActivity.this.showMLoading();
                        GetCouponActivity.this.getCouponList();
                    }
                });
            }

            @Override
            public void onRequestSuccessful(CouponBean response) {
                // The spinner is hidden whatever the response holds, so a pull gesture never stays
                // stuck.
                GetCouponActivity.this.hideRefreshLoading();
                // Only an empty first page switches to the empty view. A later page, even an empty
                // one, goes to setListViewStatus; a later page with no answer is skipped.
                if (GetCouponActivity.this.currentPageNum == FRIST_PAGE_NUM_DEFAULT
                        && (response == null || response.getList().isEmpty())) {
                    GetCouponActivity.this.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GetCouponActivity.this.showMLoading();

                            GetCouponActivity.this.getCouponList();
                        }
                    });
                } else if (response != null) {
                    // The content view is restored before the list is handed over, in case an
                    // earlier error or empty view was showing.
                    GetCouponActivity.this.showContent();
                    GetCouponActivity.this.setListViewStatus(GetCouponActivity.this.adapter, response.getList());
                }
            }
        });
    }

    private void getBusinessCouponList() {
        JsonObject jsonObject = new JsonObject();
        // The business list sends only paging values, with no type or storeId.
        jsonObject.addProperty("pageIndex", "" + currentPageNum);
        jsonObject.addProperty("pageSize", "" + pageSize);
        // Handling matches getCouponList, except that retries and empty-view clicks call
        // getBusinessCouponList.
        sendRequest("https://mall.example/mallservice/getBusinessCoupons", jsonObject, new ResponseCallback<CouponBean>(this) {
            @Override
            public void onRequestFailed(int code, String message) {
                GetCouponActivity.this.showToast(message);

                GetCouponActivity.this.hideRefreshLoading();

                GetCouponActivity.this.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GetCouponActivity.this.showMLoading();
                        GetCouponActivity.this.getBusinessCouponList();
                    }
                });
            }

            @Override
            public void onRequestSuccessful(CouponBean response) {
                GetCouponActivity.this.hideRefreshLoading();
                if (GetCouponActivity.this.currentPageNum == FRIST_PAGE_NUM_DEFAULT
                        && (response == null || response.getList().isEmpty())) {
                    GetCouponActivity.this.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GetCouponActivity.this.showMLoading();

                            GetCouponActivity.this.getBusinessCouponList();
                        }
                    });
                } else if (response != null) {
                    GetCouponActivity.this.showContent();
                    GetCouponActivity.this.setListViewStatus(GetCouponActivity.this.adapter, response.getList());
                }
            }
        });
    }

    @Override
    public void initTitle() {
        setTitleText("领取优惠券");
        setDefBackBtn();
    }

    public void receiveCoupon(Coupon couponBean) {
        JsonObject jsonObject = new JsonObject();
        // The user id comes from the UserInfo singleton and the activity id from the tapped
        // coupon.
        jsonObject.addProperty("userId", UserInfo.getInstance().getUserId());
        jsonObject.addProperty("activeId", couponBean.getActivity_id());
        // The response body is ignored. Success only shows a toast, and the list is not reloaded,
        // so the claimed coupon stays on screen.
        sendRequest("https://mall.example/mallservice/updateCouponUser", jsonObject, new ResponseCallback() {
            @Override
            public void onRequestFailed(int code, String message) {
                GetCouponActivity.this.showToast(message);
            }

            @Override
            public void onRequestSuccessful(Object response) {
                GetCouponActivity.this.showToast("领取成功");
            }
        });
    }

    @Override
    protected void onLoadMoreAction() {
        // Neither hook changes currentPageNum; each loader sends whatever page number the field
        // holds when it is called.
        if (isgetBusinessCouponList) {
            getBusinessCouponList();
        } else {
            getCouponList();
        }
    }

    @Override
    protected void onRefreshAction() {
        if (isgetBusinessCouponList) {
            getBusinessCouponList();
        } else {
            getCouponList();
        }
    }
}
