/*
 * Shows a paged, sortable list of goods for the category id passed to start, fetched from a
 * product-list service. loadGoodsData is the one entry point for fetching: with isReset it
 * restarts at page 1 and clears the accumulated goodsBeanList, otherwise it appends the page held
 * in currentPageNum. Pull-to-refresh, the sort radio group, the sales dropdown, a local broadcast
 * and the error or empty retry views all call it with a reset, while the load-more footer and the
 * scroll listener advance currentPageNum first. Those paging paths share isNavyLoadingListNoDone,
 * which blocks a second page request until a callback sets it back to true, and isRefresh tells
 * the failure callback whether to roll the page back.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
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
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.GoodsSearchActivity;
import com.gartatro.winmall.app.c.adapter.DropdownAdapter;
import com.gartatro.winmall.app.c.adapter.NavyGoodsListAdapter;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.DropdownList;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.TreeListView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关产品列表
 */
public class YiHuiTypeGoodListActivity extends BaseActivity {
    /**
     * Set to this in initData and used as the Context for adapters, dialogs and intents; it is
     * null before initData runs.
     */
    YiHuiTypeGoodListActivity context;

    @Bind(R.id.radio_btn02)
    public RadioButton rbSales;

    /**
     * Drawn as an icon only because initData gives rbSales the icon.ttf typeface; it is appended
     * after the sales label at start and whenever a dropdown item is picked.
     */
    private static final String ICON_DOWN = "\ue5c5"; // icon_arrow_down
    private UserInfo user;
    private DrawerDialog drawerDialog;
    @Bind(R.id.searchView_s)
    public SearchView searchView;

    @Bind(R.id.main_list)
    ListView mMainList;

    private DropdownAdapter dropdownAdapter;//下拉列表适配器


    @Bind(R.id.treeListView)
    public TreeListView treeListView;
    private TreeListView.TreeAdapter treeAdapter;//树形列表适配器


    private ClassicsFooter classicsFooter;
    private ClassicsHeader classicsHeader;
    /* 刷新加载控件 */
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.rg_sort)
    public RadioGroup rgSort;

    private DropdownList dropdownList;//下拉列表
    private NavyGoodsListAdapter goodsListAdapter;


    // 通知,刷新商品列表
    private LocalBroadcastManager localBroadcastManager;


    /**
     * 启动类
     */
    public static void start(Context context, String theId, String theName) {
        // theId and theName are read back in initData as the request's classifyId and the screen
        // title.
        Intent starter = new Intent(context, YiHuiTypeGoodListActivity.class);
        starter.putExtra("theId", theId);
        starter.putExtra("theName", theName);
        context.startActivity(starter);
    }

    protected static final int FRIST_PAGE_NUM_DEFAULT = 1;
    /**
     * Used both as the request's pageSize and as the row threshold in onScroll, so page boundaries
     * in the list are assumed to fall at multiples of it.
     */
    protected int pageSize = 20;
    /**
     * Sent as orderNum: 1, 3 or 4 from the plain radio buttons, or 20 plus the dropdown index for
     * sales, e.g. index 2 gives 22.
     */
    private int filterType = 1;//排序类型，销量下拉项从20起

    private List<GoodsBean> OneAllList = new ArrayList<>();
    private List<GoodsBean> TwoMainList = new ArrayList<>();
    int afterIndex = 2;
    int beforeIndex = 0;

    /**
     * False until the sales button has been clicked once while another sort was active; while
     * true, further clicks toggle the dropdown instead of reloading.
     */
    private boolean checkFlag = false;
    private String classifyId = "-1";
    /**
     * Page of the last request issued; onScroll and onLoadMore increment it before loading, and a
     * failed append decrements it again.
     */
    protected int currentPageNum = FRIST_PAGE_NUM_DEFAULT; //当前的页标


    /**
     * Handed to the adapter before a retry so the stale rows disappear while page 1 reloads.
     */
    private List<GoodsBean> emptyList = new ArrayList<GoodsBean>(0);
    List<GoodsBean> goodsBeanList = new ArrayList<>();
    private boolean isLoadIngDone = false;
    /**
     * 加载中，防止多页出现
     */
    boolean isNavyLoadingListNoDone = true;

    /**
     * True on reload paths and false on paging paths; only onRequestFailed reads it, to decide
     * whether to undo the page increment.
     */
    private boolean isRefresh = true;
    boolean numIsHalf = false;

    @Override
    public int getLayoutResId() {
        return R.layout.act_type_goods_yihui;
    }

    @Override
    public void initTitle() {
        super.initTitle();
    }

    @Override
    public void initData() {
        // Order matters: goodsListAdapter and drawerDialog must exist before initListener, which
        // registers a listener on the adapter and uses the dialog, and all listeners are in place
        // before the first page-1 load starts.
        setDefBackBtn();
        context = this;
        String title = getIntent().getStringExtra("theName");
        classifyId = getIntent().getStringExtra("theId");
        setTitleText(title);
        dropdownAdapter = new DropdownAdapter(context);
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        this.setEmptyInfo(R.drawable.ic_goodslist_empty,
                R.string.empty_view_goodslist_hint);
        // 文字转图标
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "icon.ttf");
        // The font is loaded from assets so that ICON_DOWN renders as a glyph in the sales
        // button's label.
        rbSales.setTypeface(typeFace);
        rbSales.setText("销量" + " " + ICON_DOWN);
        drawerDialog = new DrawerDialog(context, 0);
        user = UserInfo.getInstance();

        goodsListAdapter = new NavyGoodsListAdapter(context, false);
        mMainList.setAdapter(goodsListAdapter);//主列表适配器
        // Registered here and unregistered in onDestroy; any local broadcast with this action
        // triggers a full page-1 reload.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshGoods");
        localBroadcastManager.registerReceiver(receiver, filter);

        initListener();

        loadGoodsData(true);
    }

    private void initListener() {
        /* 下拉刷新页面 */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh closes the header after 100 ms without waiting for the request's
                // callback.
                isRefresh = true;
                loadGoodsData(true);
                drawerDialog.setGoodsBean(null);
                refreshLayout.finishRefresh(100, true);
            }
        });
        /* 上拉加载页面 */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // A request for a next page is still pending, so this pull is ignored; both
                // request callbacks set the flag back to true.
                if (!isNavyLoadingListNoDone) {
                    return;
                }
                isNavyLoadingListNoDone = false;
                // The page number is advanced before the call because loadGoodsData reads
                // currentPageNum into the request.
                currentPageNum++;
                loadGoodsData(false);
            }

        });
        mMainList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE://手指没有离开屏幕
                        break;
                    case MotionEvent.ACTION_UP://手指离开屏幕
                        break;
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and
                // reports item clicks.
                return false;
            }
        });
        /**
         * 对ListView添加滚动事件
         */
        mMainList.setOnScrollListener(new AbsListView.OnScrollListener() {
            //当ListView的滚动状态发生变化时调用
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://用户用手指在屏幕拖动滚动
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://view没有被手指触摸并且处于滚动的状态
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://列表停止滚动
                    default:
                        break;

                }
            }


            //滚动时一直回調
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                /**
                 * 判断剩余条目数是否不超过一页
                 */
                totalIsMore = (totalItemCount - firstVisibleItem) <= pageSize;
                // theNum is the zero-based index of the last requested page, clamped at zero so a
                // currentPageNum below one never gives a negative offset.
                int theNum = currentPageNum - 1;
                if (theNum < 0) {
                    theNum = 0;
                }
                //第一个可见条目已越过当前页的起始位置
                numIsHalf = (firstVisibleItem - pageSize * theNum -1) >= 0;
                // Paging starts when at most one page of rows remains from the first visible row
                // onward and that row lies past the start of the current page. Example with
                // pageSize 20 after page 1 (20 rows): at firstVisibleItem 1, 20 - 1 = 19 <= 20 and
                // 1 - 0 - 1 = 0 >= 0, so page 2 is requested.
                if (totalIsMore && numIsHalf && isNavyLoadingListNoDone) {
                    isRefresh = false;
                    currentPageNum++;//自增
                    loadGoodsData(false);
                    // The flag is cleared after the request is issued, so further scroll events
                    // wait until a callback sets it back to true.
                    if (isNavyLoadingListNoDone) {
                        isNavyLoadingListNoDone = false;
                    }
                }
            }
        });

        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//筛选和下拉列表
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio_btn02 has no case because the sales button is handled by its own click
                // listener; choosing any other sort resets checkFlag, so the next sales click
                // applies sales ordering instead of opening the dropdown.
                switch (checkedId) {
                    case R.id.radio_btn01://默认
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
        // The cart icon opens the drawer dialog for that row's goods; pull-to-refresh and the
        // broadcast reset the dialog's goods to null.
        goodsListAdapter.setOnShopCartClickListener(new NavyGoodsListAdapter.OnShopCartClickListener() {
            @Override
            public void onItemShopClick(int position) {
                GoodsBean goodsBean = goodsListAdapter.getItem(position);
                drawerDialog.show();
                drawerDialog.setGoodsBean(goodsBean);
            }
        });
        mMainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {//进入到产品详情
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, YiHuiGoodDetailActivity.class);
                // The click position counts header views, so it is shifted to the adapter's index;
                // e.g. with one header, list position 3 is adapter item 2.
                i = i - mMainList.getHeaderViewsCount();
                GoodsBean goodsBean = goodsListAdapter.getItem(i);
                intent.putExtra("goodsId", goodsBean.getGoodsId());
                intent.putExtra("isFastEnd", "1");
                // getIsFmn must hold a decimal integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                intent.putExtra("isAdvert", Integer.parseInt(goodsBean.getIsFmn()));
                startActivity(intent);
            }
        });
        searchView.setOnFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {//点击搜索框进入到搜索界面
                // Only gaining focus opens the search screen; losing focus does nothing.
                if (b) {
                    Intent intent = new Intent(context, GoodsSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        rbSales.setOnClickListener(new View.OnClickListener() {//销量排序
            @Override
            public void onClick(View view) {
                // The first click while another sort is active applies the sales order using the
                // last dropdown choice; later clicks show or hide the dropdown anchored to the
                // radio group, which is built on the first such click.
                if (checkFlag) {
                    if (dropdownList == null && checkFlag) {
                        dropdownList = DropdownList.create(YiHuiTypeGoodListActivity.this);
                        dropdownList.setAnchorView(rgSort);
                        dropdownList.setAdapter(dropdownAdapter);
                        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                dropdownAdapter.setSelected(i);
                                rbSales.setText(dropdownAdapter.getItem(i) + " " + ICON_DOWN);
                                dropdownList.dismiss();
                                // The picked index becomes the sales sort code, e.g. the first
                                // item (0) gives 20, and the list reloads from page 1.
                                filterType = i + 20;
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
                } else {
                    // With no dropdown item chosen yet (index -1), sales order 20 is used, the
                    // same as choosing the first item.
                    filterType = dropdownAdapter.getSelectIndex() == -1 ? 20 : dropdownAdapter.getSelectIndex() + 20;
                    goodsBeanList.clear();
                    loadGoodsData(true);
                    checkFlag = true;
                }
            }
        });
    }



    //通知商品添加到购物车刷新
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isRefresh = true;
            // This reloads the list from page 1 after clearing it.
            loadGoodsData(true);
            // Any goods set into the drawer dialog are cleared along with the list reload.
            drawerDialog.setGoodsBean(null);
        }
    };
    private void loadGoodsData(boolean isReset) {
        // A reset discards all accumulated rows and restarts paging at page 1; an append keeps
        // goodsBeanList and requests currentPageNum as the caller has already advanced it.
        if (isReset) {
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;//刷新页码
            goodsBeanList.clear();
            showLoading();
        }

        // classifyId, page, page size and sort code vary per call; area, store and isFmn are
        // fixed.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", classifyId);
        jsonObj.addProperty("pageIndex", currentPageNum);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", "-1");

        jsonObj.addProperty("isFmn", "0");
        sendNewRequest("https://shop.example/mallservice/getProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestFailed(int code, String msg) {
                // For code 250 the views are left as they are; only the footer and the loading
                // flags are reset.
                if (code != 250) {
                    showContent();
                    // The error view with a retry is shown only when a reset load of page 1 fails;
                    // a failed append keeps the rows already shown.
                    if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {//第一页
                        if (isReset) {
                            showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goodsListAdapter.setDataList(emptyList);
                                    loadGoodsData(true);
                                }
                            });
                        }
                    }

                    // On a paging failure the page number is rolled back so the next load-more
                    // asks for the same page again, e.g. a failed page 3 returns currentPageNum to
                    // 2.
                    if (!isRefresh) {
                        if (currentPageNum > FRIST_PAGE_NUM_DEFAULT) {
                            currentPageNum--;
                        }
                    }
                    dismissLoading();
                }
                refreshLayout.finishLoadMore(false);
                isNavyLoadingListNoDone = true;
                isLoadIngDone = true;
            }

            @Override
            public void onRequestSuccessful(List<GoodsBean> goodsList) {
                isLoadIngDone = true;
                isNavyLoadingListNoDone = true;
                // An empty or null first page means the category has no goods, so the empty view
                // with a reload action replaces the list.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (goodsList == null || goodsList.size() == 0)) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goodsListAdapter.setDataList(emptyList);
                            loadGoodsData(true);
                        }
                    });
                } else {
                    isNavyLoadingListNoDone = true;
                    showContent();
                    // The adapter always receives the full accumulated list, so each page appears
                    // after the earlier ones instead of replacing them.
                    if (goodsList != null) {
                        goodsBeanList.addAll(goodsList);//追加数据
                    }
                    goodsListAdapter.setDataList(goodsBeanList);

                    // An empty page after the first means the end has been reached, so the footer
                    // switches to its no-more-data state instead of a normal finish.
                    if (currentPageNum > FRIST_PAGE_NUM_DEFAULT && (goodsList == null || goodsList.size() == 0)) {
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
    protected void onDestroy() {
        // The null check covers destruction before initData has created the manager.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    int theIndex = 1;
    /**
     * Recomputed on every scroll event; it is true when no more than pageSize rows remain from the
     * first visible row to the end of the list.
     */
    boolean totalIsMore = false;
}
