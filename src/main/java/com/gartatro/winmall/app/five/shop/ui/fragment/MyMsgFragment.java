/*
 * Shows the user's system messages in a pull-to-refresh list backed by a MessageManageAdapter.
 * Pull-down refresh and load-more both call queryMessage, which sends currentPageNum and pageSize
 * to the message endpoint. The callback then picks the empty, error or content view and hands each
 * returned page to setListViewStatus with the adapter.
 */
package com.gartatro.winmall.app.five.shop.ui.fragment;

import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.MessageManageAdapter;
import com.gartatro.winmall.app.c.bean.MessageBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.BaseListViewFragment;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.List;

public class MyMsgFragment extends BaseListViewFragment {

    /**
     * Created in initData and read by the response callback, so initData has to run before any
     * request returns.
     */
    private MessageManageAdapter adapter;

    @Override
    protected void onRefreshAction() {
        // Refresh and load-more send the same request; the page asked for depends only on
        // currentPageNum at call time.
        queryMessage();
    }

    @Override
    protected void onLoadMoreAction() {
        queryMessage();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_manage;
    }

    @Override
    public void initData(View v) {
        setTitleText("系统消息");
        // The list view is looked up before setAdapter below uses it.
        mPullRefreshListView = (PullToRefreshListView) v.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) v.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_notice_empty, R.string.empty_view_sysmsg_hint);
        adapter = new MessageManageAdapter(getActivity());
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only on first display.
        setOnRefreshAction();
    }

    private void queryMessage() {
        sendNewRequest("http://api.shop.example/mallservice/mySysMessage", RequestConst.getMessageList(currentPageNum, pageSize), new ResponseCallback<List<MessageBean>>() {

            @Override
            public void onRequestSuccessful(List<MessageBean> msgList) {
                // Loading stops before either branch, whether or not the page has rows.
                hideRefreshLoading();
                // Show the empty view only when the first page returns nothing and the list is still empty
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (msgList == null || msgList.isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry shows the loading view, then asks for the same page again.
                            showMLoading();
                            queryMessage();

                        }
                    });
                } else {
                    showContent();
                    // On later pages a null or empty msgList also reaches this branch and is
                    // passed to setListViewStatus as is.
                    setListViewStatus(adapter, msgList);
                }
            }

            @Override
            public void onRequestFailed(int failedCode, String failedMessage) {
                hideRefreshLoading();
                // Rows already in the adapter are not cleared here; the error view's click retries
                // the same page.
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMLoading();
                        queryMessage();
                    }
                });
            }
        });
    }
}
