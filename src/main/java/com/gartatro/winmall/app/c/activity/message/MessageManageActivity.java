/*
 * Paged list of system messages with pull-to-refresh and load-more. initData finds the list and
 * status views, sets the empty-state hint and attaches a MessageManageAdapter. Every onResume
 * calls setOnRefreshAction, and both the refresh and load-more hooks run queryMessage with the
 * base class's current page number and page size. Each response leads to the empty view, the list
 * content, or an error view with a retry.
 */
package com.gartatro.winmall.app.c.activity.message;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.adapter.MessageManageAdapter;
import com.gartatro.winmall.app.c.bean.MessageBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.List;

/**
 * 消息管理界面
 * 系统消息
 *
 */
public class MessageManageActivity extends BaseListViewActivity implements AdapterView.OnItemClickListener {

    private MessageManageAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_manage;
    }

    @Override
    public void initData() {
        setTitleText("系统消息");
        setDefBackBtn();

        // mPullRefreshListView is assigned here, before initPullRefreshListView runs and before
        // the adapter is set on it.
        mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView)findViewById(R.id.status_view);
        //空视图设置
        setEmptyInfo(R.drawable.ic_notice_empty, R.string.empty_view_sysmsg_hint);
        adapter = new MessageManageAdapter(this);
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData.
        setOnRefreshAction();
    }

    @Override
    protected void onRefreshAction() {
        queryMessage();
    }

    @Override
    protected void onLoadMoreAction() {
        queryMessage();
    }

    /**
     * 消息数据请求
     */
    private void queryMessage() {
        sendNewRequest("https://mall.example/mallservice/mySysMessage", RequestConst.getMessageList(currentPageNum, pageSize),
                new ResponseCallback<List<MessageBean>>() {

                    @Override
                    public void onRequestSuccessful(List<MessageBean> response) {
                        hideRefreshLoading();
                        // The empty view appears only when all three conditions hold: first page,
                        // nothing already in the adapter, and a null or empty response. For
                        // example, an empty response for a later page falls to the else branch and
                        // is handed to setListViewStatus.
                        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && adapter.getCount() == 0 && (response == null || response.isEmpty())) {
                            showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry shows the loading state and reissues the same query
                                    // with the current page values.
                                    showMLoading();
                                    queryMessage();
                                }
                            });
                        } else {
                            showContent();
                            setListViewStatus(adapter, response);
                        }
                    }

                    @Override
                    public void onRequestFailed(int code, String message) {
                        // Any failure, on any page, replaces the content with the error view; its
                        // retry works like the empty view's.
                        hideRefreshLoading();
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showMLoading();
                                queryMessage();
                            }
                        });
                    }
                });
    }
}
