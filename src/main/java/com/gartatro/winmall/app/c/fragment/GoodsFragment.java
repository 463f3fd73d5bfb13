/*
 * Shows a paged goods list, filtered by a category chosen from a side tree and ordered by a sort
 * chosen from radio buttons and a sales dropdown. initData loads the category tree, wires the list
 * adapter and registers a local broadcast receiver, which onDestroy unregisters. Every change of
 * category or sort updates classifyId or filterType and calls loadGoodsData(true), which restarts
 * at the first page. Pull-to-refresh, load-more and the broadcast call loadGoodsData(false)
 * instead. Request results switch the status view between loading, content, empty and error.
 * Tapping a row opens the detail screen, while a row's cart icon opens a drawer dialog holding
 * that item.
 */
package com.gartatro.winmall.app.c.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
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
 * 商品展示
 */
public class GoodsFragment extends BaseListViewFragment implements View.OnClickListener {
    /**
     * Character appended after the sales label; it renders through the icon.ttf typeface that
     * initData sets on rbSales.
     */
    private static final String ICON_DOWN = "\ue5c5";

    /**
     * False until the sales button has been clicked once with sales ordering applied. While it is
     * true, further clicks toggle the dropdown instead of reloading. Choosing any other sort
     * button resets it.
     */
    private boolean checkFlag = false;

    /**
     * Zero-capacity list used to clear the adapter before a retry reload.
     */
    private List<GoodsBean> emptyList = new ArrayList<>(0);
    /**
     * Set true by refresh and by the broadcast, false by load-more; a failed request calls
     * whenListViewRequestFailed only when it is false.
     */
    private boolean isRefresh = true;

    /**
     * Sent as orderNum: 1, 3 or 4 from the radio buttons, or 20 plus the dropdown index for sales
     * ordering.
     */
    private int filterType = 1; // 排序类型
    /**
     * Sent as classifyId; it starts at 0 and is replaced by the id of the tree node last tapped.
     */
    private int classifyId = 0; // 保存点击的类型ID
    @Bind(R.id.treeListView)
    public TreeListView treeListView;
    @Bind(R.id.rg_sort)
    public RadioGroup rgSort;
    @Bind(R.id.radio_btn02)
    public RadioButton rbSales;

    private GoodsListAdapter goodsListAdapter;
    private DrawerDialog drawerDialog;
    private DropdownList dropdownList;
    private DropdownAdapter dropdownAdapter;
    private LocalBroadcastManager localBroadcastManager;

    private TreeListView.TreeAdapter treeAdapter;
    private UserInfo user;


    @Override
    public void initData(View rootView) {
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_goodslist_empty, R.string.empty_view_goodslist_hint);

        dropdownAdapter = new DropdownAdapter(getActivity());

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "icon.ttf");
        rbSales.setTypeface(typeFace);
        rbSales.setText("销量 " + ICON_DOWN);
        drawerDialog = new DrawerDialog(getContext(), 0);
        user = UserInfo.getInstance();
        goodsListAdapter = new GoodsListAdapter(getContext(), false);
        mPullRefreshListView.setAdapter(goodsListAdapter);
        // lazyLoad requests only the category tree and shows the refresh indicator; no goods
        // request is issued from it directly.
        lazyLoad();

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // receiver reloads the list whenever this action is broadcast locally; the registration is
        // undone in onDestroy.
        filter.addAction("com.huashang.yimi.app.c.refreshGoods");
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver does not outlive the fragment.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void initTitle() {
        setDefSearchView();
    }

    /**
     * 请求侧边栏数据
     */
    private void loadTreeData() {
        sendNewRequest("https://shop.example/mallservice/getClassifyList", null, new ResponseCallback<List<TreeNode>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // Failures with code 250 are dropped without a toast; any other code shows the
                // server message.
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<TreeNode> treeNodes) {
                // 只保留一级分类，有子分类的清空子分类
                ArrayList<TreeNode> mylist = new ArrayList<>();
                for (int i = 0; i < treeNodes.size(); i++) {
                    if (treeNodes.get(i).getChildren().size() == 0) {
                        mylist.add(i, treeNodes.get(i));
                    } else {
                        List<TreeNode.ChildrenBean> childrenBeanList = new ArrayList<>();
                        treeNodes.get(i).setChildren(childrenBeanList);
                        mylist.add(i, treeNodes.get(i));
                    }
                }

                treeListView.setTreeList(mylist);
                // registEvent's tree click handlers read this adapter to map positions back to
                // nodes.
                treeAdapter = treeListView.getTreeAdapter();

            }
        });
    }


    /**
     * 请求商品数据
     */
    private void loadGoodsData(final boolean isReset) {
        // A reset returns to the first page and shows the loading dialog; refresh and load-more
        // leave currentPageNum as it is.
        if (isReset) {
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            showLoading();
        }
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", classifyId);
        jsonObj.addProperty("pageIndex", currentPageNum);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);//排序类型
        jsonObj.addProperty("storeId", "-1");

        sendNewRequest("https://shop.example/mallservice/getProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {

                // Code 250 returns before any status change, so the indicators are left as they
                // were.
                if (code == 250) {
                    return;
                }
                showContent();
                //{不是正常状态时展示页面并设置提示信息}
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (isReset || !mHasLoadedOnce)) {
                    // The full-page error appears only when the first page fails on a reset or
                    // before any page has ever loaded. A failed later page keeps the list already
                    // shown.
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //{点击后清空列表并重新加载}
                            goodsListAdapter.setDataList(emptyList);
                            loadGoodsData(true);
                        }
                    });
                }
                if (!isRefresh) {
                    whenListViewRequestFailed();
                }
                hideRefreshLoading();
                dismissLoading();
            }

            @Override
            public void onRequestSuccessful(List<GoodsBean> goodsList) {
                //{第一页且没有数据时显示空白页}
                if ((currentPageNum == FRIST_PAGE_NUM_DEFAULT) && (goodsList == null || goodsList.size() == 0)) {
                    // A null or empty result counts as empty only on the first page; an empty
                    // later page takes the else branch and is passed to setListViewStatus.
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //{点击后清空列表并重新加载}
                            goodsListAdapter.setDataList(emptyList);
                            loadGoodsData(true);
                        }
                    });
                } else {
                    // mHasLoadedOnce stays true from here on, so later first-page failures without
                    // a reset no longer show the error page.
                    mHasLoadedOnce = true;
                    showContent();

                    setListViewStatus(goodsListAdapter, goodsList);
                }
                // Both indicators are cleared on success and on every failure except code 250.
                hideRefreshLoading();
                dismissLoading();

            }
        });
    }


    @Override
    protected void onRefreshAction() {
        isRefresh = true;
        loadGoodsData(false);
        // A refresh also clears the goods held by the drawer dialog.
        drawerDialog.setGoodsBean(null);
    }

    @Override
    protected void onLoadMoreAction() {
        isRefresh = false;
        loadGoodsData(false);
    }

    @Override
    protected void registEvent() {
        // Each tree level sets classifyId from the tapped node's own id and reloads from page one;
        // treeAdapter must already have been set by loadTreeData.
        treeListView.setOnTreeItemClickListener(new TreeListView.OnTreeItemClickListener() {
            @Override
            public void onGroupClick(int groupPosition) {
                TreeNode treeNode = treeAdapter.getGroup(groupPosition);
                classifyId = treeNode.getClassifyId();
                loadGoodsData(true);
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                TreeNode.ChildrenBean bean = treeAdapter.getChild(groupPosition, childPosition);
                classifyId = bean.getClassifyId();
                loadGoodsData(true);
            }

            @Override
            public void onThirdClick(int groupPosition, int childPosition, int thirdPosition) {
                TreeNode.ChildrenBean bean = treeAdapter.getThird(groupPosition, childPosition, thirdPosition);
                classifyId = bean.getClassifyId();
                loadGoodsData(true);
            }
        });
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio_btn02 has no case here; sales ordering is applied by rbSales's click
                // listener instead.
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
                drawerDialog.setGoodsBean(goodsBean);
            }
        });

        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                // Row positions include list headers, so they are shifted to adapter indexes; with
                // one header, row 3 maps to item 2.
                int i = position - mMainList.getHeaderViewsCount();
                intent.putExtra("goodsId", goodsListAdapter.getItem(i).getGoodsId());
                intent.putExtra("isFastEnd", "1");
                intent.putExtra("isAdvert", 0);
                startActivity(intent);
            }
        });

        mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    final int lastVisiblePos = view.getLastVisiblePosition();
                    final int count = view.getCount();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        searchView.setOnFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The first click after another sort applies sales ordering: 20 plus the dropdown
        // selection, or 20 when nothing is selected (index -1). For example, selection 2 sends 22.
        // Later clicks toggle the dropdown.
        rbSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkFlag) {
                    filterType = ((dropdownAdapter.getSelectIndex() != -1) ? 20 + dropdownAdapter.getSelectIndex() : 20);
                    loadGoodsData(true);
                    checkFlag = true;
                    return;
                }
                /* 创建下拉框 */
                if (dropdownList == null && checkFlag) {
                    // The dropdown is built once, anchored to the sort group, and reused for later
                    // toggles.
                    dropdownList = DropdownList.create(getActivity());
                    dropdownList.setAnchorView(rgSort);/* 设置锚点控件 */
                    dropdownList.setAdapter(dropdownAdapter);/* 设置Adapter */
                    dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dropdownAdapter.setSelected(position);
                            rbSales.setText(dropdownAdapter.getItem(position) + " " + ICON_DOWN);
                            dropdownList.dismiss();
                            // Dropdown position p maps to filterType 20 + p, matching the value
                            // sent on the first sales click; the label now shows the chosen item.
                            filterType = position + 20;
                            loadGoodsData(true);
                        }
                    });
                }
                /* 切换下拉框显示 */
                if (dropdownList.isShowing()) {
                    dropdownList.dismiss();
                } else {
                    dropdownList.show();
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_list;
    }

    protected void lazyLoad() {
        loadTreeData();
        showRefreshLoading();
    }

    /**
     * Same effect as pull-to-refresh: it marks a refresh and reloads without resetting the page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isRefresh = true;
            loadGoodsData(false);
            drawerDialog.setGoodsBean(null);
        }
    };
}
