/*
 * Shows a paged list of quick-end goods, filtered by a category picked from a classification tree
 * and ordered by a chosen sort. initData wires the views and adapters, and lazyLoad then fetches
 * the tree. classifyId and filterType hold the current filter, and loadGoodsData reads both to
 * build each request. Tree clicks, the sort radio buttons and the sales dropdown change that state
 * and reload from the first page. Pull-to-refresh, load-more and a local broadcast reload without
 * a reset, and taps on goods or the search box open the detail or search screens with a "0" flag
 * extra.
 */
package com.gartatro.winmall.app.c.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.GoodsSearchActivity;
import com.gartatro.winmall.app.c.adapter.DropdownAdapter;
import com.gartatro.winmall.app.c.adapter.GoodsListAdapter;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.TreeNode;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.DropdownList;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.TreeListView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速结束
 */
@SuppressWarnings("FieldCanBeLocal")
public class TopSpeedFragment extends BaseListViewFragment implements View.OnClickListener {

    @Bind(R.id.treeListView)
    public TreeListView treeListView;

    @Bind(R.id.rg_sort)
    public RadioGroup rgSort;

    @Bind(R.id.radio_btn02)
    public RadioButton rbSales;

    private TreeListView.TreeAdapter treeAdapter;

    private GoodsListAdapter goodsListAdapter;

    /**
     * Glyph drawn through the icon.ttf typeface that initData sets on rbSales; it is appended
     * after every sales label.
     */
    private final static String ICON_DOWN = "\ue5c5";

    private DropdownList dropdownList;

    private DropdownAdapter dropdownAdapter;

    /**
     * True once the sales button has applied a sales sort; while it is true, further clicks on
     * that button open or close the dropdown instead of reloading.
     */
    private boolean checkFlag = false;

    private DrawerDialog drawerDialog;

    private LocalBroadcastManager localBroadcastManager;

    private UserInfo user;

    /**
     * Zero-capacity list handed to the adapter to clear the shown goods before a retry reload.
     */
    private List<GoodsBean> emptyList = new ArrayList<>(0);

    /**
     * Set false only by onLoadMoreAction; the failure callback reads it to tell a failed next-page
     * fetch from a refresh.
     */
    private boolean isRefresh = true;


    /**
     * 筛选/排序类型
     */
    private int filterType = 1;

    /**
     * 分类id
     */
    private int classifyId = 0;

    /**
     * Fetches the classification tree and starts the refresh indicator; initData calls it once the
     * list adapter is attached.
     */
    protected void lazyLoad() {
        loadTreeData();
        showRefreshLoading();
    }

    @Override
    public void initData(View rootView) {
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_goodslist_empty, R.string.empty_view_goodslist_hint);

        // Created up front because the sales click handler reads its selection before the dropdown
        // list itself exists.
        dropdownAdapter = new DropdownAdapter(getActivity());

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "icon.ttf");
        rbSales.setTypeface(typeFace);
        rbSales.setText("销量 " + ICON_DOWN);

        drawerDialog = new DrawerDialog(getContext(), 0);
        user = UserInfo.getInstance();
        goodsListAdapter = new GoodsListAdapter(getContext(), false);
        mPullRefreshListView.setAdapter(goodsListAdapter);
        lazyLoad();

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // The receiver registered here stays active until onDestroy unregisters it.
        intentFilter.addAction("com.huashang.yimi.app.c.refreshGoods");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same steps as onRefreshAction: reload with the current category and sort without
            // resetting the page, and clear the goods held by the drawer dialog.
            isRefresh = true;
            loadGoodsData(false);
            drawerDialog.setGoodsBean(null);

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initData having run, since that is where localBroadcastManager is assigned.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void initTitle() {
        setDefSearchView();
    }


    /**
     * 加载树型菜单数据
     */
    private void loadTreeData() {
        // 配置缓存数据和请求参数
        sendRequestByCache("http://api.shop.example/service/getClassifyList", null, new ResponseCallback<List<TreeNode>>() {
            @Override
            public void onRequestFailed(int resultCode, String result) {
                showToast(result);
            }

            @Override
            public void onRequestSuccessful(List<TreeNode> result) {
                // treeAdapter becomes non-null only here, and the tree click handlers read from
                // it. On a failed load only a toast is shown and the tree stays empty.
                treeListView.setTreeList(result);
                treeAdapter = treeListView.getTreeAdapter();
            }
        });
    }

    /**
     * isReset true rewinds to the first page and shows a loading dialog; false sends whatever
     * currentPageNum the base class holds. The body carries classifyId (0 until a category is
     * picked), page index and size, orderNum taken from filterType, and areaId and storeId both
     * fixed to "-1".
     */
    private void loadGoodsData(final boolean isReset) {
        if(isReset) {
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            showLoading();
        }
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", classifyId);
        jsonObj.addProperty("pageIndex", currentPageNum);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", "-1");
        sendNewRequest("http://api.shop.example/service/getQuickEndProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestFailed(int resultCode, String result) {
                showToast(result);
                showContent();
                // The error view appears only when the failed page is the first and either this
                // was a reset or nothing has loaded yet. Otherwise the list already shown stays
                // visible.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (isReset || !mHasLoadedOnce)) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry waits 1000 ms, empties the adapter, then reloads from page
                            // one.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    goodsListAdapter.setDataList(emptyList);
                                    loadGoodsData(true);
                                }
                            }, 1000);
                        }
                    });
                }
                // Only load-more requests leave isRefresh false, so this hook runs just for a
                // failed next-page fetch.
                if (!isRefresh) {
                    whenListViewRequestFailed();
                }
                // Both indicators are cleared on failure and on success, whichever of them was
                // started.
                hideRefreshLoading();
                dismissLoading();
            }

            @Override
            public void onRequestSuccessful(List<GoodsBean> result) {
                showContent();
                // A null or empty first page shows the empty view with the same delayed retry. An
                // empty later page goes to the else branch and is passed on to setListViewStatus.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (result == null || result.size() == 0)) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    goodsListAdapter.setDataList(emptyList);
                                    loadGoodsData(true);
                                }
                            }, 1000);
                        }
                    });
                } else {
                    // Once set, later first-page failures without a reset no longer replace the
                    // list with the error view.
                    mHasLoadedOnce = true;
                    setListViewStatus(goodsListAdapter, result);
                }
                hideRefreshLoading();
                dismissLoading();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void onRefreshAction() {
        // Keeps the current category and sort; the drawer dialog's goods are cleared so it does
        // not keep showing a stale item.
        isRefresh = true;
        loadGoodsData(false);
        drawerDialog.setGoodsBean(null);
    }

    @Override
    protected void onLoadMoreAction() {
        // Marks the request as load-more so a failure is reported through
        // whenListViewRequestFailed.
        isRefresh = false;
        loadGoodsData(false);
    }

    @Override
    protected void registEvent() {
        treeListView.setOnTreeItemClickListener(new TreeListView.OnTreeItemClickListener() {

            @Override
            public void onGroupClick(int groupPosition) {
                TreeNode treeNode = treeAdapter.getGroup(groupPosition);
                classifyId = treeNode.getClassifyId();
                loadGoodsData(true);
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                TreeNode.ChildrenBean children = treeAdapter.getChild(groupPosition, childPosition);
                classifyId = children.getClassifyId();
                loadGoodsData(true);
            }

            @Override
            public void onThirdClick(int groupPosition, int childPosition, int thirdPosition) {
                TreeNode.ChildrenBean children = treeAdapter.getThird(groupPosition, childPosition, thirdPosition);
                classifyId = children.getClassifyId();
                loadGoodsData(true);
            }
        });

        // radio_btn02, the sales button, has no case here; its sort is applied by the rbSales
        // click listener below. Each case reloads from page one and clears checkFlag, so the next
        // sales click applies the sales sort again instead of opening the dropdown.
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn01:
                        filterType = 1;
                        loadGoodsData(true);
                        checkFlag = false;
                        break;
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

        goodsListAdapter.setOnShopCartClickListener(new GoodsListAdapter.OnShopCartClickListener() {
            @Override
            public void onItemShopClick(int position) {
                GoodsBean goodsBean = goodsListAdapter.getItem(position);
                drawerDialog.show();
                // The bean is flagged with "0" before it is handed to the dialog, so the dialog
                // receives the flagged item.
                goodsBean.setIsFastEnd("0");
                drawerDialog.setGoodsBean(goodsBean);
            }
        });

        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                // The list counts header rows in its positions; with one header, for example,
                // tapping position 1 maps to adapter item 0.
                position -= mMainList.getHeaderViewsCount();
                intent.putExtra("goodsId", goodsListAdapter.getItem(position).getGoodsId());
                intent.putExtra("isFastEnd", "0");
                startActivity(intent);
            }
        });


        searchView.setOnFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus opens the search screen; losing focus does nothing.
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                    intent.putExtra("isQuickEnd", "0");
                    startActivity(intent);
                }
            }
        });

        rbSales.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!checkFlag) {
                    // Sales sort codes are 20 plus the dropdown index: index 2 gives 22, and no
                    // selection (-1) gives 20.
                    filterType = dropdownAdapter.getSelectIndex() != -1 ? (20 + dropdownAdapter.getSelectIndex()) : 20;
                    loadGoodsData(true);
                    checkFlag = true;
                } else {
                    // The dropdown is built on the first click made while checkFlag is true,
                    // anchored to the sort group, and reused on later clicks.
                    if (dropdownList == null && checkFlag) {
                        dropdownList = DropdownList.create(getActivity());
                        dropdownList.setAnchorView(rgSort);
                        dropdownList.setAdapter(dropdownAdapter);
                        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                dropdownAdapter.setSelected(position);
                                // The label changes to the chosen item's text plus the glyph.
                                // filterType follows the same 20-plus-position rule, so position 1
                                // gives 21.
                                rbSales.setText(dropdownAdapter.getItem(position) + " " + ICON_DOWN);
                                dropdownList.dismiss();
                                filterType = position + 20;
                                loadGoodsData(true);
                            }
                        });
                    }
                    // Repeated clicks toggle the dropdown between shown and dismissed.
                    if (dropdownList.isShowing()) {
                        dropdownList.dismiss();
                    } else {
                        dropdownList.show();
                    }
                }
            }
        });
    }




}
