/*
 * Shows a paged product list for one category and sort order, next to a category tree, a sort
 * radio group and a pull-to-refresh list. initData installs the refresh header and footer, builds
 * the adapters and dialog, loads the tree, registers a local broadcast receiver and attaches the
 * listeners. Resume, the broadcast, pull-down, sort changes and uncached tree clicks go through
 * loadGoodsData. That method posts classifyId, currentPageNum, pageSize and filterType to the
 * product endpoint. The scroll listener advances currentPageNum, and the response callback either
 * replaces the list on page 1 or appends later pages. TwoMainList (classifyId -1) and OneAllList
 * (classifyId 0) cache first pages so treeIsOnclick can show those categories without a request.
 */
package com.gartatro.winmall.app.five.shop.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.TreeListView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreShopNewGoodsFragment extends BaseFragment {
    @Bind(R.id.searchView_s)
    public SearchView searchView;
    @Bind(R.id.titlebar_back_mybtn_s)
    public MyBtn backBtn;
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


    /**
     * Created in setNewRefresh and installed as the footer of refreshLayout.
     */
    private ClassicsFooter classicsFooter;
    private ClassicsHeader classicsHeader;


    /**
     * Appended to the sales button labels and drawn with the icon.ttf typeface that initData sets
     * on rbSales.
     */
    private static final String ICON_DOWN = "\ue5c5";
    /**
     * Page 1 marks the replace-not-append case in loadGoodsData and is the floor for page
     * rollback.
     */
    protected static final int FRIST_PAGE_NUM_DEFAULT = 1;

    private LocalBroadcastManager localBroadcastManager;

    private GoodsListAdapter goodsListAdapter;
    private DrawerDialog drawerDialog;
    private DropdownList dropdownList;
    private DropdownAdapter dropdownAdapter;
    /**
     * False until a sales click has applied the sales sort; while true, the next sales click opens
     * the dropdown instead. Choosing buttons 01, 03 or 04 sets it back to false.
     */
    private boolean checkFlag = false;
    private UserInfo user;
    /**
     * Given to the adapter before a retry so the old rows disappear while the reload runs.
     */
    private List<GoodsBean> emptyList = new ArrayList<>(0);
    /**
     * Page-1 result for classifyId 0, refilled by getAnotherGoodsData on each resume.
     */
    private List<GoodsBean> OneAllList = new ArrayList<>();
    /**
     * Filled from a page-1 result for classifyId -1 only while it is empty, so it keeps the first
     * such page it received.
     */
    private List<GoodsBean> TwoMainList = new ArrayList<>();
    /**
     * Set to false by load-more and scroll paging, and read only when deciding whether to roll back the page
     * number after a failure.
     */
    private boolean isRefresh = true; //用于做分页的时候，刷新相应的数据
    /**
     * Null until loadTreeData succeeds; treeIsOnclick reads groups from it.
     */
    private TreeListView.TreeAdapter treeAdapter;
    /**
     * Sent as orderNum: 1, 3 or 4 from the radio buttons, or 20 plus the dropdown index for sales.
     */
    private int filterType = 1;
    /**
     * Default -1; replaced by the clicked tree group's classifyId.
     */
    private int classifyId = -1;
    /**
     * Rows shown by the adapter; a page-1 response replaces the reference with the result list,
     * and later pages are appended to it.
     */
    List<GoodsBean> goodsBeanList = new ArrayList<>();
    /**
     * Sent as pageSize and also used as the scroll threshold in onScroll.
     */
    protected int pageSize = 20;

    /**
     * Read by getBeforeIndex and getAfterIndex.
     */
    int theIndex = 1; //点击的title 的索引  默认为 热门分类

    int beforeIndex = 0;
    int afterIndex = 2;

    boolean totalIsMore = false;
    boolean numIsHalf = false;

    boolean isNavyLoadingListNoDone = true;
    /**
     * 当前页码，用于判断是否加载更多
     */
    protected int currentPageNum = FRIST_PAGE_NUM_DEFAULT;

    /**
     * Reloads page 1 on the refreshGoods broadcast without showing the loading view, and clears the
     * goods held by the drawer dialog.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Setting page 1 and isRefresh before the load makes the response replace the list,
            // not append to it.
            isRefresh = true;
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            loadGoodsData(false);
            drawerDialog.setGoodsBean(null);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_list_new_more_shop;
    }

    @Override
    public void initData(View rootView) {
        // Header and footer must be installed before initListener attaches the refresh and
        // load-more callbacks.
        setNewRefresh();
        dropdownAdapter = new DropdownAdapter(getActivity());
        // Stored in the inherited mStatusView field before setEmptyInfo configures the empty
        // state.
        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_goodslist_empty, R.string.empty_view_goodslist_hint);
        //调整button的样式
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "icon.ttf");
        rbSales.setTypeface(typeFace);
        rbSales.setText("销量 " + ICON_DOWN);

        // Created here because the receiver, onResume and the cart click all call setGoodsBean or
        // show on it.
        drawerDialog = new DrawerDialog(getContext(), 0);
        user = UserInfo.getInstance();

        goodsListAdapter = new GoodsListAdapter(getContext(), false);
        // lazyLoad only fetches the category tree; the goods themselves are first requested in
        // onResume.
        lazyLoad();
        mMainList.setAdapter(goodsListAdapter);

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshGoods");
        // Paired with the unregisterReceiver call in onDestroy.
        localBroadcastManager.registerReceiver(receiver, filter);
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // loadGoodsData(true) forces page 1 and shows the loading view. The header closes
                // after 100 ms, whether or not the response has arrived.
                loadGoodsData(true);
                drawerDialog.setGoodsBean(null);
                refreshLayout.finishRefresh(100, true);
            }
        });
        // Pulling up only marks the next load as paging and closes the footer after 100 ms. The
        // actual page request comes from the scroll listener below.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                refreshLayout.finishLoadMore(100);
            }
        });
        //触摸处理
        mMainList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the list's own handling.
                return false;
            }
        });

        mMainList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // No scroll state is handled; paging is driven entirely by onScroll.
                switch (scrollState) {
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example with pageSize 20: on page 1 with 20 rows, firstVisibleItem 1 gives
                // 20-1=19 ≤ 20 and 1-0-1=0 ≥ 0, so page 2 is requested. On page 2 with 40 rows,
                // the next request needs firstVisibleItem ≥ 21.
                totalIsMore = ((totalItemCount - firstVisibleItem) <= pageSize);

                int theNum = currentPageNum - 1;
                // Keeps the row offset from going negative if the page number is below 1.
                if (theNum < 0) {
                    theNum = 0;
                }
                numIsHalf = ((firstVisibleItem - (pageSize * theNum) - 1) >= 0);

                //有可能处于不同的页，也就是  currentPageNum 是不的，所以要判断剩余的数目
                if (totalIsMore && numIsHalf) {
                    // The page is advanced before the request. requestPageNum captures it, and
                    // with isRefresh false a failed request rolls it back.
                    currentPageNum++;
                    isRefresh = false;
                    loadGoodsData(false);
                    if (isNavyLoadingListNoDone) {
                        isNavyLoadingListNoDone = false;
                    }
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * 默认使用新的刷新组件
     */
    private void setNewRefresh() {
        classicsHeader = new ClassicsHeader(getActivity());
        classicsFooter = new ClassicsFooter(getActivity());
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容

        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
    }

    /**
     * 每次 resume 时重新加载列表数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resume reloads page 1 and refreshes the classifyId 0 cache that treeIsOnclick
        // uses.
        isRefresh = true;
        currentPageNum = FRIST_PAGE_NUM_DEFAULT;
        loadGoodsData(false);
        getAnotherGoodsData(0);
        drawerDialog.setGoodsBean(null);
    }


    @Override
    public void initTitle() {
        // setTheSearchView has an empty body in this class, so the call only matters where a
        // subclass overrides it.
        setTheSearchView(getResources().getColor(com.eldero.library_v3.R.color.transparent),
                getResources().getDrawable(R.drawable.search_inside_bg),
                getResources().getDrawable(R.drawable.search_white),
                getResources().getColor(R.color.white),
                null);

        backBtn.setKeyUp(R.drawable.back_btn_white);
        backBtn.setKeyDown(R.drawable.back_btn_white);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes the whole host activity.
                getActivity().finish();
            }
        });

    }

    protected void setTheSearchView(int color, Drawable bgDraw, Drawable searchDraw, int confiColor, String txtContent) {
    }

    private void loadTreeData() {
        sendNewRequest("https://mall.example/mallservice/getClassifyList", null, new ResponseCallback<List<TreeNode>>() {
            @Override
            public void onRequestFailed(int errorCode, String errorMessage) {
                // Failure code 250 shows no toast; any other code shows the server message.
                if (errorCode != 250) {
                    showToast(errorMessage);
                }
            }

            @Override
            public void onRequestSuccessful(List<TreeNode> treeList) {
                ArrayList<TreeNode> mylist = new ArrayList<>();
                // Any node with children gets an empty child list, so the tree shows only
                // top-level groups. Because index i always equals mylist's size, add(i, ...)
                // appends in order.
                for (int i = 0; i < treeList.size(); i++) {
                    if (treeList.get(i).getChildren().size() == 0) {
                        mylist.add(i, treeList.get(i));
                    } else {
                        List<TreeNode.ChildrenBean> childrenBeanList = new ArrayList<>();
                        treeList.get(i).setChildren(childrenBeanList);
                        mylist.add(i, treeList.get(i));
                    }

                }
                treeListView.setTreeList(mylist);
                // Default selection 1 matches the default value of theIndex.
                treeListView.setDefIndex(1);
                treeAdapter = treeListView.getTreeAdapter();
            }
        });
    }

    private void loadGoodsData(final boolean isReset) {
        // A reset forces page 1 and shows the loading view. Non-reset calls use whatever
        // currentPageNum the caller has set.
        if (isReset) {
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            showLoading();
        }
        // Captured so the success callback can drop a response once the page has moved on.
        final int requestPageNum = currentPageNum;
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", classifyId);
        jsonObj.addProperty("pageIndex", currentPageNum);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", "-1");
        jsonObj.addProperty("isFmn", "1");
        sendNewRequest("https://mall.example/mallservice/getProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestFailed(int errorCode, String errorMessage) {
                if (errorCode != 250) {
                    showContent();
                    // The error view appears only on page 1, and only for a reset or before any
                    // load has succeeded (mHasLoadedOnce). Later-page failures just show the
                    // content.
                    if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (isReset || !mHasLoadedOnce)) {
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goodsListAdapter.setDataList(emptyList);
                                loadGoodsData(true);
                            }
                        });
                    }
                    // Example: scrolling moved the page to 3 and that request failed, so the page
                    // goes back to 2. The next scroll trigger then requests page 3 again.
                    if (!isRefresh && currentPageNum > FRIST_PAGE_NUM_DEFAULT) {
                        currentPageNum--;
                    }
                    dismissLoading();
                }
            }

            @Override
            public void onRequestSuccessful(List<GoodsBean> result) {
                // A response for a page other than the current one is dropped.
                if (requestPageNum != currentPageNum) {
                    return;
                }
                // An empty page 1 shows the empty view, whose retry clears the rows and reloads
                // from page 1.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (result == null || result.size() == 0)) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goodsListAdapter.setDataList(emptyList);
                            loadGoodsData(true);
                        }
                    });
                } else {
                    mHasLoadedOnce = true;
                    isNavyLoadingListNoDone = true;
                    showContent();
                    if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                        // The list now is the result object itself, so later pages are appended to
                        // it.
                        goodsBeanList = result;

                        if (classifyId == -1) {
                            //获取热门商品分类的第一页数据
                            if (TwoMainList.size() == 0) {
                                TwoMainList.addAll(goodsBeanList);
                            }
                        }
                    } else if (result != null) {
                        goodsBeanList.addAll(result);
                    }
                    goodsListAdapter.setDataList(goodsBeanList);

                    // An empty later page marks the footer as having no more data; treeIsOnclick
                    // clears that mark for a new category.
                    if (currentPageNum > FRIST_PAGE_NUM_DEFAULT && (result == null || result.size() == 0)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(100);
                    }

                }
                dismissLoading();
            }
        });
    }

    @Override
    protected void registEvent() {
        // Group, child and third-level clicks all select by group position only.
        treeListView.setOnTreeItemClickListener(new TreeListView.OnTreeItemClickListener() {
            @Override
            public void onGroupClick(int groupPosition) {
                treeIsOnclick(groupPosition);
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                treeIsOnclick(groupPosition);
            }

            @Override
            public void onThirdClick(int groupPosition, int childPosition, int thirdPosition) {
                treeIsOnclick(groupPosition);
            }
        });
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Checking radio_btn02 falls to default; its onClick handler below sets the sales
                // sort.
                switch (i) {
                    case R.id.radio_btn01:
                        filterType = 1;
                        goodsBeanList.clear();
                        loadGoodsData(true);
                        // Resetting checkFlag makes the next sales click apply the sales sort
                        // instead of opening the dropdown.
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
                    default:
                        break;
                }
            }
        });
        goodsListAdapter.setOnShopCartClickListener(new GoodsListAdapter.OnShopCartClickListener() {
            @Override
            public void onItemShopClick(int position) {
                // Uses position directly, unlike the row click below, which subtracts header
                // views.
                GoodsBean goodsBean = goodsListAdapter.getItem(position);
                drawerDialog.show();
                drawerDialog.setGoodsBean(goodsBean);
            }
        });
        mMainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                // List positions count header views, so they are removed to get the adapter index.
                int i = (position - mMainList.getHeaderViewsCount());
                GoodsBean goodsBean = goodsListAdapter.getItem(i);
                intent.putExtra("goodsId", goodsBean.getGoodsId());
                intent.putExtra("isFastEnd", "1");
                // Integer.parseInt throws NumberFormatException if getIsFmn is not a decimal
                // integer.
                intent.putExtra("isAdvert", Integer.parseInt(goodsBean.getIsFmn()));
                Log.e("navy", " 联盟商家//进入商品详情 被点击的时候 ifFmn ==" + goodsBean.getIsFmn());
                startActivity(intent);

            }
        });
        searchView.setOnFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus opens the search screen instead of editing in place.
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        rbSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkFlag) {
                    // Example: with no dropdown selection (-1) the sort is 20; with item 2
                    // selected it is 22.
                    filterType = ((dropdownAdapter.getSelectIndex() != -1) ? 20 + dropdownAdapter.getSelectIndex() : 20);
                    goodsBeanList.clear();
                    loadGoodsData(true);
                    checkFlag = true;
                } else {
                    // The dropdown is built once, on the first click after checkFlag is set, and
                    // then reused.
                    if (dropdownList == null && checkFlag) {
                        dropdownList = DropdownList.create(getActivity());
                        dropdownList.setAnchorView(rgSort);
                        dropdownList.setAdapter(dropdownAdapter);
                        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                dropdownAdapter.setSelected(position);
                                rbSales.setText(dropdownAdapter.getItem(position) + " " + ICON_DOWN);
                                dropdownList.dismiss();
                                // Uses the same 20-plus-index scheme as the first sales click.
                                filterType = position + 20;
                                goodsBeanList.clear();
                                loadGoodsData(true);
                            }
                        });
                    }
                    // Repeated clicks toggle the dropdown open and closed.
                    if (dropdownList.isShowing()) {
                        dropdownList.dismiss();
                    } else {
                        dropdownList.show();
                    }
                }
            }
        });

    }

    private void treeIsOnclick(int groupPosition) {
        // Recorded for getBeforeIndex and getAfterIndex.
        theIndex = groupPosition;
        //走获取商品的接口
        classifyId = treeAdapter.getGroup(groupPosition).getClassifyId();
        goodsBeanList.clear();
        currentPageNum = FRIST_PAGE_NUM_DEFAULT;           //点击按钮显示数据时，每次都是从第一页进行刷新，不能直接复用currentPageNum
        // Clears the no-more-data state that a previous category may have left on the footer.
        refreshLayout.setNoMoreData(false);
        // Cached first pages for classifyId 0 and -1 are copied into goodsBeanList, so later
        // appends leave the caches unchanged. Any other category, or an empty cache, triggers a
        // reset load.
        if (treeAdapter.getGroup(groupPosition).getClassifyId() == 0 && OneAllList.size() > 0) {
            showContent();
            goodsBeanList.addAll(OneAllList);
            goodsListAdapter.setDataList(goodsBeanList);
        } else if (treeAdapter.getGroup(groupPosition).getClassifyId() == -1 && TwoMainList.size() > 0) {
            showContent();
            goodsBeanList.addAll(TwoMainList);
            goodsListAdapter.setDataList(goodsBeanList);
        } else {
            loadGoodsData(true);
        }
    }


    protected void lazyLoad() {
        loadTreeData();
    }

    /**
     * Clamps at 0, so a theIndex of 0 gives 0 and a theIndex of 3 gives 2.
     */
    private int getBeforeIndex() {
        int index = 0;
        if (theIndex > 0) {
            index = theIndex - 1;
        }
        return index;
    }

    /**
     * Has no upper bound, so it can exceed the last group index.
     */
    private int getAfterIndex() {
        return theIndex + 1;
    }

    /**
     * The parameter shadows the classifyId field. The request is always for page 1 with the
     * current filterType and sends haspv in place of isFmn. Failures are ignored, which leaves the
     * previous cache in place.
     */
    private void getAnotherGoodsData(final int classifyId) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", classifyId);
        jsonObj.addProperty("pageIndex", FRIST_PAGE_NUM_DEFAULT);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", "-1");
        jsonObj.addProperty("haspv", "-1");
        sendNewRequest("https://mall.example/mallservice/getProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestFailed(int errorCode, String errorMessage) {

            }

            @Override
            public void onRequestSuccessful(List<GoodsBean> result) {
                // 每次 resume 都会重新请求第一页，先清掉旧数据以免重复
                OneAllList.clear();
                // If result is null, addAll throws NullPointerException after the cache has
                // already been cleared.
                OneAllList.addAll(result);
                Log.e("navy", "getAnotherGoodsData    OneAllList.size ==" + OneAllList.size());
            }
        });
    }
}
