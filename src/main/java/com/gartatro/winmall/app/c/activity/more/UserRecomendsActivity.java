/*
 * Lists the user's recommended friends in a pull-to-refresh list backed by userRecomendsBeans.
 * getList posts the user id and paging values and appends each result page to that shared list,
 * then tells the adapter to redraw. Refresh empties the list before fetching, while load-more only
 * appends. initData makes no request, so loading starts only through the refresh and load-more
 * actions or a retry tap.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.UserRecomendsBean;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.adapter.MyFrendAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserRecomendsActivity extends BaseListViewActivity {

    MyFrendAdapter adapter;
    MyFrendAdapter userRecommendAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so coming back to the
        // screen goes through the base class's refresh path.
        setOnRefreshAction();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_userrecommends;
    }

    @Override
    public void initData() {
        // The adapter holds the same list object that getList appends to and onRefreshAction
        // clears, so notifyDataSetChanged is enough to redraw it.
        userRecommendAdapter = new MyFrendAdapter(this,userRecomendsBeans);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        mPullRefreshListView.setAdapter(userRecommendAdapter);
        setEmptyInfo(R.drawable.ic_notice_empty, R.string.empty_view_sysmsg_hint);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("我的朋友");
        setDefBackBtn();
    }

    private void getList() {
        showLoading();
        JsonObject object = new JsonObject();
        object.addProperty("user_id", UserInfo.getInstance().getUserId());
        // The page values are sent as JSON numbers here.
        object.addProperty("pageIndex", currentPageNum);
        object.addProperty("pageSize", pageSize);
        sendNewRequest("https://shop.example/mallservice/getUserRecommends", object, new ResponseCallback<List<UserRecomendsBean>>() {
            @Override
            public void onRequestFailed(int errCode, String errMsg) {
                dismissLoading();
                hideRefreshLoading();
                // Tapping the error view shows a loading view and asks for the same page again.
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMLoading();
                        getList();
                    }
                });
            }

            @Override
            public void onRequestSuccessful(List<UserRecomendsBean> respone) {
                hideRefreshLoading();
                dismissLoading();
                // The empty view needs the first page, an adapter with no rows and an empty reply
                // all together, so a refresh that returns nothing keeps earlier rows only if they
                // were not cleared.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && userRecommendAdapter.getCount() == 0 &&
                        (respone == null || respone.isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            getList();
                        }
                    });
                } else {
                    showContent();
                    if (respone != null) {
                        // The new rows are appended; onRefreshAction clears the list beforehand,
                        // so a refresh replaces the rows instead of repeating them.
                        userRecomendsBeans.addAll(respone);
                    }
                    userRecommendAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void onRefreshAction() {
        // The list is cleared before the request, so the rows disappear at once when notified,
        // even if the fetch fails.
        userRecomendsBeans.clear();
        getList();
    }

    @Override
    protected void onLoadMoreAction() {
        getList();
    }

    /**
     * Created with the activity, so the list already exists when initData hands it to the adapter.
     */
    List<UserRecomendsBean> userRecomendsBeans = new ArrayList<>();
}
