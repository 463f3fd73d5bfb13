/*
 * Runs a paged keyword product search whose results can be re-sorted. A search from the search
 * view sets searchKey and calls loadGoodsData, which rejects an empty key; dosearch then posts the
 * key, page, page size, sort code (filterType), storeId and isQuickEnd. The callback switches
 * between the empty, content and error views and shows the sort bar only when there are results.
 * The sort group, the sales button and its dropdown each change filterType and reload from page
 * one, while refresh and load-more reuse the same path without a reset.
 */
package com.gartatro.winmall.app.c.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.DropdownAdapter;
import com.gartatro.winmall.app.c.adapter.NavyGoodsListAdapter;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.DropdownList;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends BaseListViewActivity {

    @Bind(R.id.radio_btn01)
    public RadioButton rbDefault;
    @Bind(R.id.radio_btn02)
    public RadioButton rbSales;
    @Bind(R.id.rg_sort)
    public RadioGroup rgSort;

    // 箭头
    private static final String ICON_DOWN = "\ue5c5";
    /**
     * Tag passed to the DrawerDialog built in initData.
     */
    public static final int STORE_TAG = 0;
    /**
     * While false, a press on the sales button applies sales ordering; once true, presses open or
     * close the dropdown instead. Choosing any other sort or clearing the key sets it back to
     * false.
     */
    private boolean checkFlag = false;
    /**
     * Set only by onClearKey when it checks the default button in code; the next radio_btn01
     * change consumes the flag instead of reloading with the just-emptied key.
     */
    private boolean defaultFlag = false;
    private String storeId = "-1";
    /**
     * Read from the launching intent and defaulting to "1"; sent with each search and passed on to
     * the cart dialog and the detail screen.
     */
    private String isQuickEnd = "1";
    // 过滤类型 1:默认
    private int filterType = 1;
    private NavyGoodsListAdapter adapter;
    private DropdownList dropdownList;
    private DropdownAdapter dropdownAdapter;
    private DrawerDialog drawerDialog;
    private List<GoodsBean> emptyList = new ArrayList<GoodsBean>(0);

    private String searchKey = "";
    /**
     * Set by the refresh and load-more actions; on a failed request, whenListViewRequestFailed
     * runs only for load-more (false).
     */
    private boolean isRefresh = true;
    /**
     * 是否是第一次进入的标识
     */
    private boolean isFirst = true;

    @Override
    public void initData() {
        isQuickEnd = getIntent().getStringExtra("isQuickEnd");
        if (TextUtils.isEmpty(isQuickEnd)) {
            isQuickEnd = "1";
        }
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty_search, R.string.empty_view_searchgoods_hint);
        // The screen starts in the empty state until a search returns results.
        showEmpty();
        dropdownAdapter = new DropdownAdapter(this);
        // 加载字体库
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "icon.ttf");
        rbSales.setTypeface(typeFace);
        rbSales.setText("销量 " + ICON_DOWN);
        drawerDialog = new DrawerDialog(this, STORE_TAG);
        adapter = new NavyGoodsListAdapter(this, true);
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    public void initTitle() {
        setDefBackBtn();
        setSearchView(0, 7);
    }

    @Override
    protected void registEvent() {

        // 排序的监听
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                // 默认排序
                case R.id.radio_btn01:
                    // A true flag means this change came from onClearKey, so it is reset and no
                    // request is sent.
                    if (!defaultFlag) {
                        filterType = 1;
                        loadGoodsData(true);
                        checkFlag = false;
                    } else {
                        defaultFlag = false;
                    }
                    break;
                // Resetting checkFlag makes the next sales press re-apply sales ordering rather
                // than toggle the dropdown.
                case R.id.radio_btn03:
                    filterType = 3;
                    loadGoodsData(true);
                    checkFlag = false;
                    break;
                case R.id.radio_btn04:
                    filterType = 4;
                    loadGoodsData(true);
                    checkFlag = false;
                    break;
                }
            }
        });

        searchView.setCallback(new SearchView.OnListenerCallback() {
            @Override
            public void onTextChange(String s) {

            }

            @Override
            public void onClearKey() {
                showEmpty();
                searchKey = "";
                dropdownAdapter.setSelected(-1);
                rbSales.setText("销量 " + ICON_DOWN);
                adapter.setDataList(emptyList);
                checkFlag = false;
                // setChecked(true) fires the listener only if rbDefault was unchecked, so
                // defaultFlag is true exactly when that callback will run and must skip the
                // reload.
                defaultFlag = !rbDefault.isChecked();
                filterType = 1;
                rgSort.setVisibility(View.GONE);
                rbDefault.setChecked(true);
            }

            @Override
            public void goSearch(String key) {
                searchKey = key;
                // The page is reset here and loadGoodsData gets false, so loading is shown by
                // showMLoading, not showLoading; isFirst lets a failed first page show the error
                // view.
                currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                isFirst = true;
                showMLoading();
                loadGoodsData(false);
            }
        });

        adapter.setOnShopCartClickListener(new NavyGoodsListAdapter.OnShopCartClickListener() {
            @Override
            public void onItemShopClick(final int position) {
                GoodsBean goodsBean = adapter.getItem(position);
                drawerDialog.show();
                // The item is tagged with this screen's isQuickEnd before the dialog receives it.
                goodsBean.setIsFastEnd(isQuickEnd);
                drawerDialog.setGoodsBean(goodsBean);
            }
        });

        // 点击弹出或收回下拉列表
        rbSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkFlag) {
                    // The first press reuses the remembered dropdown choice: no selection (-1)
                    // gives 20, and item 2 gives 22.
                    filterType = dropdownAdapter.getSelectIndex() != -1 ? 20 + dropdownAdapter.getSelectIndex() : 20;
                    loadGoodsData(true);
                    checkFlag = true;
                    return;
                }
                // The dropdown is built once, anchored to the sort bar, and reused on later
                // presses.
                if (dropdownList == null && checkFlag) {
                    dropdownList = DropdownList.create(GoodsSearchActivity.this);
                    dropdownList.setAnchorView(rgSort);
                    dropdownList.setAdapter(dropdownAdapter);

                    dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dropdownAdapter.setSelected(position);
                            rbSales.setText(dropdownAdapter.getItem(position) + " " + ICON_DOWN);
                            dropdownList.dismiss();
                            // Position 1 gives 21, the same 20-plus-index rule as the first press.
                            filterType = position + 20;
                            loadGoodsData(true);
                        }
                    });
                }
                if (dropdownList.isShowing()) {
                    dropdownList.dismiss();
                } else {
                    dropdownList.show();
                }
            }
        });
    }

    /**
     * isReset true restarts at the first page and shows the loading indicator; false keeps
     * currentPageNum as the caller or base class left it.
     */
    private void loadGoodsData(boolean isReset) {
        // With no key, no request is sent: results are cleared, the sort bar is hidden, both
        // loading indicators stop and the empty state is shown.
        if (TextUtils.isEmpty(searchKey)) {
            showToast("请输入关键字搜索");
            showEmpty();
            adapter.setDataList(emptyList);
            rgSort.setVisibility(View.GONE);
            hideRefreshLoading();
            dismissLoading();
            return;
        }

        if (isReset) {
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            this.showLoading();
        }
        dosearch(searchKey, isReset);
    }

    /**
     * 搜索
     */
    private void dosearch(String searchKey, final boolean isReset) {

        // areaId is fixed at "-1", and orderNum carries filterType.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("searchStr", searchKey);
        jsonObj.addProperty("pageIndex", currentPageNum);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", storeId);
        jsonObj.addProperty("isQuickEnd", isQuickEnd);

        sendNewRequest("https://mall.example/mallservice/searchProducts", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestSuccessful(List<GoodsBean> dataList) {
                // A null or empty first page means no matches; any later page goes to
                // setListViewStatus as returned.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (dataList == null || dataList.size() == 0)) {
                    showEmpty();
                    adapter.setDataList(emptyList);
                    rgSort.setVisibility(View.GONE);
                } else {
                    // After this, a failed first page shows the error view only when isReset is
                    // true.
                    isFirst = false;
                    showContent();
                    rgSort.setVisibility(View.VISIBLE);
                    setListViewStatus(adapter, dataList);
                }
                hideRefreshLoading();
                dismissLoading();
            }

            @Override
            public void onRequestFailed(int failedCode, String failedInfo) {
                if (!isRefresh) {
                    whenListViewRequestFailed();
                }

                // A failed later page keeps the current list and only shows the message as a
                // toast.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (isReset || isFirst)) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading();
                            // The retry shows the loading indicator, waits 1000 ms, then reloads
                            // page one with the current key and sort.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                                    loadGoodsData(true);
                                }
                            }, 1000);

                        }
                    });
                    rgSort.setVisibility(View.GONE);
                }
                hideRefreshLoading();
                dismissLoading();
                showToast(failedInfo);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void onRefreshAction() {
        isRefresh = true;
        loadGoodsData(false);
        // The dialog's item is cleared on every refresh.
        drawerDialog.setGoodsBean(null);
    }

    @Override
    protected void onLoadMoreAction() {
        isRefresh = false;
        loadGoodsData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // List positions count header views, so the header count is subtracted to get the adapter
        // index; an item without a goods id opens nothing.
        int dataPosition = position - mMainList.getHeaderViewsCount();
        GoodsBean goodsBean = adapter.getItem(dataPosition);
        if (TextUtils.isEmpty(goodsBean.getGoodsId())) {
            return;
        }

        Intent intent = new Intent(this, YiHuiGoodDetailActivity.class);
        intent.putExtra("goodsId", goodsBean.getGoodsId());
        intent.putExtra("isFastEnd", isQuickEnd);
        intent.putExtra("isAdvert", Integer.valueOf(goodsBean.getIs_fmn()));
        startActivity(intent);
    }
}
