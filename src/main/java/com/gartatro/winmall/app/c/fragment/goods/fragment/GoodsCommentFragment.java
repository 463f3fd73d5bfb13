/*
 * Fetches and pages through a product's comments for one tab of the parent review pager. The tab
 * is not stored here: requestComment reads the parent's current pager item to choose the grade
 * filter, takes the product id from the host activity, and sends the page number and size. A
 * successful response goes through refreshData, which updates the parent's count labels and then
 * either shows an empty view or hands the list to the list helper. A failure on the first page
 * shows an error view. isRefreshing keeps refresh and load-more from starting a second request
 * while one is pending.
 */
package com.gartatro.winmall.app.c.fragment.goods.fragment;

import android.os.Handler;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.GoodsDetailActivity;
import com.gartatro.winmall.app.c.adapter.GDReviewListAdapter;
import com.gartatro.winmall.app.c.bean.GoodsDetailCommentBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.LazyBaseListFragment;
import com.gartatro.winmall.app.c.fragment.goods.GoodsReviewFragment;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品详情评论
 */
public class GoodsCommentFragment extends LazyBaseListFragment {

    private GDReviewListAdapter adapter = null;
    private List<GoodsDetailCommentBean.CommentBean> list = new ArrayList<>();
    private boolean isRefreshing = false;
    private boolean isPrepared;

    /** 标志位，标志已经请求过数据 */
    public boolean mHasLoadedOnce;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_review;
    }

    @Override
    public void initData(View mRootView) {
        mPullRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) mRootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_conment_empty, R.string.empty_view_comment_hint);
        adapter= new GDReviewListAdapter(getActivity(), list, R.layout.item_goods_detail_review);
        mPullRefreshListView.setAdapter(adapter);

        // isPrepared is set only after the list and adapter exist, so lazyLoad cannot get past its
        // guard before them.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void onRefreshAction() {
        // Ignored while a request is pending; isRefreshing is cleared again in the response
        // callbacks.
        if (!isRefreshing) {
            requestComment();
        }
    }

    @Override
    protected void onLoadMoreAction() {
        if (!isRefreshing) {
            requestComment();
        }
    }

    private void requestComment() {
        // Marked as loaded when a request starts, not when it succeeds, so lazyLoad will not run
        // again even if this request fails.
        mHasLoadedOnce = true;
        isRefreshing = true;
        String grade = "";
        // The grade comes from the parent pager position. 0 sends an empty grade for all comments,
        // and 1 to 3 send the index as text: the medium tab at index 2 sends "2". Any other index
        // leaves the grade empty. The parent must be a GoodsReviewFragment and the host a
        // GoodsDetailActivity, or these casts throw.
        int index = ((GoodsReviewFragment) getParentFragment()).mViewPager.getCurrentItem();
        switch (index) {
            case 0:
                //全部评论
                grade = "";
                break;
            case 1:
            case 2:
            case 3:
                grade = String.valueOf(index);
                break;
        }
        String url = "https://mall.example/mallservice/historyComplaints";
        sendNewRequest(url,
                RequestConst
                        .getGoodsComment(((GoodsDetailActivity) getActivity()).currentGoodsId, grade,
                                String.valueOf(currentPageNum), String.valueOf(pageSize)),
                new ResponseCallback<GoodsDetailCommentBean>(getContext()) {
                    @Override
                    public void onRequestFailed(int code, String msg) {
                        // A null status view means there is no view to update, so the callback
                        // returns at once.
                        if (mStatusView == null)
                            return;
                        isRefreshing = false;
                        hideRefreshLoading();
                        whenListViewRequestFailed();
                        // The error view with retry is shown only when the first page fails; a
                        // failed later page is left to whenListViewRequestFailed.
                        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                            showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMLoading();
                                    // The retry waits 1000 ms after showing the loading view, then
                                    // restarts from the first page.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                                            requestComment();
                                        }
                                    }, 1000);
                                }
                            });
                        }
                    }

                    @Override
                    public void onRequestSuccessful(GoodsDetailCommentBean response) {
                        refreshData(response);
                    }
                });
    }

    public void refreshData(GoodsDetailCommentBean response) {
        if (mStatusView == null)
            return;
        isRefreshing = false;
        hideRefreshLoading();
        showContent();
        if (response != null) {
            ((GoodsReviewFragment) getParentFragment()).setNumView(response.countList);
            // An empty or missing list counts as empty only on the first page. On a later page it
            // goes to setListViewStatus as it is.
            if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (response.complainsList == null || response.complainsList.size() == 0)) {
                showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMLoading();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                                requestComment();
                            }
                        }, 1000);
                    }
                });

            } else {
                setListViewStatus(adapter, response.complainsList);
            }
        }else {
            // A null response also shows the empty view, with the same delayed retry from the
            // first page.
            showEmpty(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMLoading();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                            requestComment();
                        }
                    }, 1000);
                }
            });
        }
    }

    @Override
    public void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // lazyLoad sends no request itself: it shows the refresh loading state and resets to the
        // first page. mHasLoadedOnce stays false until requestComment runs.
        showRefreshLoading();
        currentPageNum = FRIST_PAGE_NUM_DEFAULT;
    }
}
