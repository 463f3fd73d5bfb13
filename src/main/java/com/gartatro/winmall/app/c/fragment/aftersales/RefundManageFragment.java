/*
 * Shows a paged, pull-to-refresh list of RefundBean records using the lazy-loading list base
 * class. initData binds the list and status views and attaches a RefundManageAdapter. Refresh and
 * load-more both call queryTuiKuan, whose callback chooses between the empty, content and error
 * states. No broadcast receiver is registered, so this list reloads only through user gestures or
 * the retry listeners on the empty and error views.
 */
package com.gartatro.winmall.app.c.fragment.aftersales;

import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.RefundManageAdapter;
import com.gartatro.winmall.app.c.bean.RefundBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.LazyBaseListFragment;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class RefundManageFragment extends LazyBaseListFragment {

    RefundManageAdapter adapter;
    List<RefundBean> datas = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        showRefreshLoading();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initData(View rootView) {
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        adapter = new RefundManageAdapter(getActivity());
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    protected void onRefreshAction() {
        // Refresh and load-more share one request; paging depends on currentPageNum as held by the
        // base class when the call is made.
        queryTuiKuan();
    }

    @Override
    protected void onLoadMoreAction() {
        queryTuiKuan();
    }

    /**
     * 获取退款列表数据
     */
    private void queryTuiKuan() {
        sendNewRequest("https://shop.example/service/getTuiKuanList", RequestConst.getTuiKuanList(currentPageNum, pageSize), new ResponseCallback<List<RefundBean>>() {
            @Override
            public void onRequestSuccessful(List<RefundBean> data) {
                hideRefreshLoading();
                // The empty view needs a first-page request, an adapter with no rows and a null or
                // empty response; any other result is handed to setListViewStatus.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (data == null || data.isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            queryTuiKuan();
                        }
                    });
                } else {
                    // After the first success, failures no longer replace the list with the error
                    // view.
                    mHasLoadedOnce = true;
                    showContent();
                    setListViewStatus(adapter,data);

                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                // Every failure shows a toast here, because this fragment has no background reload
                // path to keep quiet.
                showToast(msg);
                hideRefreshLoading();
                // The retry listener re-shows the loading view and repeats the same request.
                if (!mHasLoadedOnce) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            queryTuiKuan();
                        }
                    });
                }
            }
        });
    }

}
