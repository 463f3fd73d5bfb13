/*
 * Shows a paged product list that the user filters with a category tree and a sort choice, each
 * page fetched by a remote product-list request. initData builds the refresh header and footer,
 * the adapters and the broadcast receiver, then starts the category-tree request. Product pages
 * load on resume, pull-to-refresh, load-more, a category or sort pick, and a local broadcast.
 * Every product load goes through loadGoodsData, which reads the shared classifyId, filterType and
 * currentPageNum, so callers set those first. Page 1 replaces goodsBeanList and later pages append
 * to it; a failed load-more steps currentPageNum back, so the next attempt asks for the same page.
 */
package com.gartatro.winmall.app.five.shop.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.GoodsSearchActivity;
import com.gartatro.winmall.app.c.adapter.DropdownAdapter;
import com.gartatro.winmall.app.c.adapter.GoodsListAdapter;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.TreeNode;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.DropdownList;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.TreeListView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class NewGoodsFragmentBeiFen extends BaseFragment {


    /**
     * Glyph placed after the sales label; it shows correctly only because initData gives rbSales
     * the icon.ttf typeface.
     */
    private static final String ICON_DOWN = "\ue5c5";
    /**
     * loadGoodsData treats a page equal to this as a fresh list: it replaces the data, clears the
     * no-more-data state and may show the empty or error view.
     */
    protected static final int FRIST_PAGE_NUM_DEFAULT = 1;
    @Bind(R.id.treeListView)
    public TreeListView treeListView;
    @Bind(R.id.rg_sort)
    public RadioGroup rgSort;
    @Bind(R.id.radio_btn02)
    public RadioButton rbSales;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.main_list)
    ListView mMainList;
    private DropdownAdapter dropdownAdapter;
    private DropdownList dropdownList;
    /**
     * False until the sales button has been clicked since another sort was picked. The first click
     * sorts by sales, and each later click opens or closes the dropdown instead.
     */
    private boolean checkFlag = false;
    private GoodsListAdapter goodsListAdapter;
    private UserInfo user;
    private TreeListView.TreeAdapter treeAdapter;
    private DrawerDialog drawerDialog;
    /**
     * Handed to the adapter by the retry buttons so the list is blank before the reset reload
     * starts.
     */
    private List<GoodsBean> emptyList = new ArrayList<>(0);
    /**
     * True for refresh, resume and broadcast loads and false for load-more. A failed request steps
     * currentPageNum back only when this is false.
     */
    private boolean isRefresh = true;
    /**
     * Sent as orderNum. The radio buttons set 1, 3 or 4; the sales sort sets 20 plus the selected
     * dropdown index.
     */
    private int filterType = 1;
    /**
     * Sent as classifyId. It stays -1 until a tree item is clicked.
     */
    private int classifyId = -1;//类id
    private ClassicsHeader classicsHeader;
    private ClassicsFooter classicsFooter;
    /**
     * Page 1 replaces this reference with the response list itself, and later pages are appended
     * into that same list.
     */
    List<GoodsBean> goodsBeanList = new ArrayList<>();
    // 一次请求访问数据的数量
    protected int pageSize = 10;
    /**
     * Group position last clicked in the tree; getBeforeIndex and getAfterIndex derive neighbours
     * from it.
     */
    int theIndex = 1;
    int beforeIndex = 0;
    int afterIndex = 2;
    // 当前请求数据的页号
    protected int currentPageNum = FRIST_PAGE_NUM_DEFAULT;
    /**
     * Kept so onDestroy unregisters the receiver from the same manager initData registered it
     * with.
     */
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_list_new;
    }

    /**
     * setNewRefresh must run before initListener attaches listeners to refreshLayout. drawerDialog
     * must exist before the refresh, resume or broadcast handlers call setGoodsBean on it.
     * lazyLoad here fetches only the category tree.
     */
    @Override
    public void initData(View rootView) {
        setNewRefresh();
        dropdownAdapter = new DropdownAdapter(getActivity());
        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_goodslist_empty, R.string.empty_view_goodslist_hint);
        //改变销量小图标
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "icon.ttf");
        rbSales.setTypeface(typeFace);
        rbSales.setText("销量 " + ICON_DOWN);
        drawerDialog = new DrawerDialog(getContext(), 0);//规格样式
        user = UserInfo.getInstance();
        goodsListAdapter = new GoodsListAdapter(getContext(), false);
        lazyLoad();
        mMainList.setAdapter(goodsListAdapter);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reloads page 1 through the receiver below.
        filter.addAction("com.huashang.yimi.app.c.refreshGoods");
        localBroadcastManager.registerReceiver(receiver, filter);
        initListener();
    }

    /**
     * Refresh calls loadGoodsData(true), which resets to page 1 and shows loading.
     * finishRefresh(100, true) then closes the header after 100 ms without waiting for the
     * response. Load-more bumps the page before requesting it; for example, page 2 becomes 3, and
     * if that request fails the failure callback sets it back to 2.
     */
    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                loadGoodsData(true);
                drawerDialog.setGoodsBean(null);
                refreshLayout.finishRefresh(100, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                currentPageNum++;
                loadGoodsData(false);
            }
        });

        // Only logs touch actions; returning false leaves the event unconsumed, so the list still
        // scrolls and handles clicks.
        mMainList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.e("listview","在setOnTouchListener 中的  111==MotionEvent.ACTION_DOWN:");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.e("listview","在setOnTouchListener 中的 222 ==MotionEvent.ACTION_MOVE");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("listview","在setOnTouchListener 中的  333==MotionEvent.ACTION_UP:");

                        break;
                }
                return false;
            }
        });

        // Only logs scroll state and position; it changes no paging state.
        mMainList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState){
                    case SCROLL_STATE_IDLE:
                        Log.e("listview","在onScrollStateChanged 中的  1==滑动停止:");
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://滑动时
                        Log.e("listview","在onScrollStateChanged 中的  2==正在滚动");
                        break;
                    case SCROLL_STATE_FLING://惯性滚动
                        Log.e("listview","在onScrollStateChanged 中的 3==\"惯性继续滚动\"");
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                Log.e("listview","在ononScroll 中的 firstVisibleItem=111===="+firstVisibleItem
                        +"并且 visibleItemCount==222=="+visibleItemCount+"并且 totalItemCount==333=="+totalItemCount);

            }
        });

    }

    /**
     * 获取下一个
     */
    private int getAfterIndex() {
        // No upper bound is applied; theIndex 5 gives 6 whatever the tree size.
        return theIndex + 1;
    }

    /**
     * 获取上一个
     */
    private int getBeforeIndex() {
        // Held at 0 from below: theIndex 3 gives 2, and theIndex 0 or less gives 0.
        int index = 0;
        if (theIndex > 0) {
            index = theIndex - 1;
        }
        return index;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData; without it the manager would keep
        // delivering broadcasts to this destroyed fragment.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Same reload as onResume: page 1 with isReset false, so no loading indicator, and the drawer
     * dialog's goods are cleared.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isRefresh = true;
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            loadGoodsData(false);
            drawerDialog.setGoodsBean(null);
        }
    };

    /**
     * The header and footer are created with the activity and attached here; content is blocked
     * while a refresh runs.
     */
    private void setNewRefresh() {
        classicsHeader = new ClassicsHeader(getActivity());
        classicsFooter = new ClassicsFooter(getActivity());
        refreshLayout.setDisableContentWhenRefresh(true);//刷新时禁止操作内容
        refreshLayout.setEnableHeaderTranslationContent(true);//下拉Header的时候向下平移列表或者内容
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
    }

    /**
     * Every return to the fragment refetches page 1 with the current category and sort, replacing
     * any pages already appended.
     */
    @Override
    public void onResume() {
        super.onResume();
        isRefresh = true;
        currentPageNum = FRIST_PAGE_NUM_DEFAULT;
        loadGoodsData(false);
        drawerDialog.setGoodsBean(null);
    }

    @Override
    public void initTitle() {
        setDefSearchView();
    }


    /**
     * 加载分类数据
     */
    private void loadTreeData() {
        // A failure with code 250 is silent; any other code shows the message as a toast.
        sendNewRequest("http://api.shop.example/mallservice/getClassifyList", null, new ResponseCallback<List<TreeNode>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<TreeNode> treeNodes) {
                // Both branches add the node at index i, which is its own position, so order is
                // kept. Any node with children gets an empty child list first, so every node
                // reaches setTreeList with no children.
                ArrayList<TreeNode> mylist = new ArrayList<>();
                for (int i = 0; i < treeNodes.size(); i++) {
                    if (treeNodes.get(i).getChildren().size() == 0) {
                        mylist.add(i, treeNodes.get(i));
                    } else {
                        List<TreeNode.ChildrenBean> childrenBeanList = new ArrayList<TreeNode.ChildrenBean>();
                        treeNodes.get(i).setChildren(childrenBeanList);
                        mylist.add(i, treeNodes.get(i));
                    }
                }
                treeListView.setTreeList(mylist);
                treeListView.setDefIndex(1);
                // treeAdapter stays null until this request succeeds, and the group and child
                // lookups in registEvent depend on it.
                treeAdapter = treeListView.getTreeAdapter();
            }
        });
    }

    /**
     * 加载商品数据
     *
     * @param isReset 数据是否已经已经重置
     */
    private void loadGoodsData(final boolean isReset) {
        // A reset forces page 1 and shows loading. Reaching page 1 by any path clears the
        // no-more-data flag so load-more works again.
        if (isReset) {
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            showLoading();
        }
        if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
            refreshLayout.setNoMoreData(false);
        }
        // Captured so the success callback can drop stale replies. For example, load-more asks for
        // page 3, then a refresh sets currentPageNum to 1; the page-3 reply arrives, 3 != 1, and
        // it is ignored.
        final int requestPageNum = currentPageNum;
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", classifyId);
        jsonObj.addProperty("pageIndex", currentPageNum);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", "-1");
        sendNewRequest("http://api.shop.example/mallservice/getProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // A failure with code 250 only ends load-more and steps the page back before returning.
                if (code == 250) {
                    if (!isRefresh && currentPageNum > FRIST_PAGE_NUM_DEFAULT) {
                        --currentPageNum;
                    }
                    refreshLayout.finishLoadMore(false);
                    return;
                }

                showContent();
                // The error view with a retry button appears only on page 1, and only for a reset
                // load or before any page has ever loaded. Otherwise the current content stays.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (isReset || !mHasLoadedOnce)) {
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goodsListAdapter.setDataList(emptyList);
                            loadGoodsData(true);
                        }
                    });
                }

                if (!isRefresh && currentPageNum > FRIST_PAGE_NUM_DEFAULT) {
                    --currentPageNum;
                }
                refreshLayout.finishLoadMore(false);
                dismissLoading();
            }

            @Override
            public void onRequestSuccessful(final List<GoodsBean> goodsList) {
                // A response for a page other than the current one is dropped.
                if (requestPageNum != currentPageNum) {
                    return;
                }
                // Any page after the first takes this branch even when it is empty. Page 1 takes
                // it only with a non-null, non-empty list; a null or empty page 1 shows the empty
                // view.
                if (currentPageNum != FRIST_PAGE_NUM_DEFAULT || (goodsList != null && goodsList.size() != 0)) {
                    mHasLoadedOnce = true;

                    showContent();
                    if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                        goodsBeanList = goodsList;
                    } else {
                        //加载下一页的数据
                        if (goodsList != null) {
                            goodsBeanList.addAll(goodsList);
                        }
                    }
                    goodsListAdapter.setDataList(goodsBeanList);
                    // An empty later page ends load-more for good; otherwise the footer closes
                    // after 100 ms and stays able to load again.
                    if (currentPageNum > FRIST_PAGE_NUM_DEFAULT && (goodsList == null || goodsList.size() == 0)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据啦
                    } else {
                        refreshLayout.finishLoadMore(100);
                    }

                } else {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goodsListAdapter.setDataList(emptyList);
                            loadGoodsData(true);
                        }
                    });
                }
                dismissLoading();
            }
        });
    }

    /**
     * A group click records theIndex, while child and third clicks do not. All three set
     * classifyId, clear the list and reload from page 1 with a reset. The explicit
     * setNoMoreData(false) on a group click repeats what loadGoodsData does for page 1.
     */
    @Override
    protected void registEvent() {
        treeListView.setOnTreeItemClickListener(new TreeListView.OnTreeItemClickListener() {
            @Override
            public void onGroupClick(int groupPosition) {
                theIndex = groupPosition;
                TreeNode treeNode = treeAdapter.getGroup(groupPosition);
                classifyId = treeNode.getClassifyId();
                goodsBeanList.clear();
                currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                refreshLayout.setNoMoreData(false);
                loadGoodsData(true);

            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                TreeNode.ChildrenBean bean = treeAdapter.getChild(groupPosition, childPosition);
                classifyId = bean.getClassifyId();
                goodsBeanList.clear();
                currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                loadGoodsData(true);

            }

            @Override
            public void onThirdClick(int groupPosition, int childPosition, int thirdPosition) {
                TreeNode.ChildrenBean bean = treeAdapter.getThird(groupPosition, childPosition, thirdPosition);
                classifyId = bean.getClassifyId();
                goodsBeanList.clear();
                currentPageNum = FRIST_PAGE_NUM_DEFAULT;
                loadGoodsData(true);
            }
        });

        // Each option sets its orderNum code and reloads from page 1. Resetting checkFlag means
        // the next sales click sorts by sales again rather than opening the dropdown.
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn01:
                        filterType = 1;
                        goodsBeanList.clear();
                        loadGoodsData(true);
                        checkFlag = false;
                        break;
                    case R.id.radio_btn03:
                        filterType = 3;
                        goodsBeanList.clear();
                        loadGoodsData(true);
                        checkFlag = false;
                        break;
                    case R.id.radio_btn04:
                        filterType = 4;
                        goodsBeanList.clear();
                        loadGoodsData(true);
                        checkFlag = false;
                        break;
                }
            }
        });

        // Opens the drawer dialog and hands it the tapped row's goods.
        goodsListAdapter.setOnShopCartClickListener(new GoodsListAdapter.OnShopCartClickListener() {
            @Override
            public void onItemShopClick(int position) {
                GoodsBean goodsBean = goodsListAdapter.getItem(position);
                drawerDialog.show();
                drawerDialog.setGoodsBean(goodsBean);
            }
        });

        mMainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);

                // The list position counts header views, so they are subtracted to index the
                // adapter. For example, with 1 header, position 3 maps to item 2.
                int i = position - mMainList.getHeaderViewsCount();
                intent.putExtra("goodsId", goodsListAdapter.getItem(i).getGoodsId());
                intent.putExtra("isFastEnd", "1");
                intent.putExtra("isAdvert",0);
                startActivity(intent);
            }
        });

        searchView.setOnFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus sends the user to the search screen rather than allowing typing
                // here.
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        rbSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkFlag) {
                    // Uses the dropdown's current selection when there is one. Selected index 2
                    // gives 22; with no selection, -1, it gives 20.
                    filterType = dropdownAdapter.getSelectIndex() != -1 ? 20 + dropdownAdapter.getSelectIndex() : 20;
                    goodsBeanList.clear();
                    loadGoodsData(true);
                    checkFlag = true;
                    return;
                } else {
                    // The dropdown is built once, anchored under rgSort, and reused; later clicks
                    // only toggle whether it is showing.
                    if (dropdownList == null && checkFlag) {
                        dropdownList = DropdownList.create(getActivity());
                        dropdownList.setAnchorView(rgSort);
                        dropdownList.setAdapter(dropdownAdapter);
                        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A pick updates the label, sets filterType to position + 20 to
                                // match the first-click formula, closes the list and reloads from
                                // page 1.
                                dropdownAdapter.setSelected(position);
                                rbSales.setText(dropdownAdapter.getItem(position) + " " + ICON_DOWN);
                                dropdownList.dismiss();
                                filterType = position + 20;
                                goodsBeanList.clear();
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
            }
        });
    }

    /**
     * Loads only the category tree; the first product page comes from onResume.
     */
    protected void lazyLoad() {
        loadTreeData();
    }


    //根据index获取另一个数据
    private void getAnotherGoodsData(int index) {
        // Builds a page-1 request for the category at group index with the current sort and page
        // size; treeAdapter must already be set by loadTreeData.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", treeAdapter.getGroup(index).getClassifyId());
        jsonObj.addProperty("pageIndex", FRIST_PAGE_NUM_DEFAULT);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", "-1");

        sendNewRequest("http://api.shop.example/mallservice/getProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {

            }

            @Override
            public void onRequestSuccessful(final List<GoodsBean> goodsList) {

            }
        });
    }


}
