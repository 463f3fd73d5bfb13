/*
 * Shows a paged list of goods, filtered by a category tree and by a sort choice, with
 * pull-to-refresh and scroll-driven paging. initData sets up the refresh header and footer,
 * adapters and font, requests the category tree, and registers a local broadcast receiver and the
 * EventBus subscriber; onDestroy unregisters both. Every list load goes through loadGoodsData,
 * which posts the current classifyId, page, page size and sort code; page one replaces
 * goodsBeanList and later pages append to it. Tree clicks, sort changes, resume, pull-to-refresh,
 * the broadcast and HomeCheckMsg events all restart from page one, while the scroll listener
 * advances currentPageNum. Two cached lists let tree clicks on classifyId 0 or -1 skip the
 * request.
 */
package com.gartatro.winmall.app.c.fragment;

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
import com.gartatro.winmall.app.c.adapter.NavyGoodsListAdapter;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.TreeNode;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.DropdownList;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.TreeListView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.five.shop.bean.HomeCheckMsg;
import com.gartatro.winmall.app.five.shop.bean.HomeFatherViewCheckMsg;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGoodsFragment extends BaseFragment {
    @Bind(R.id.treeListView)
    public TreeListView treeListView;
    /**
     * Glyph appended to the sales button label; it renders as intended only because initData sets
     * the icon.ttf typeface on rbSales.
     */
    private static final String ICON_DOWN = "\ue5c5";
    @Bind(R.id.rg_sort)
    public RadioGroup rgSort;
    @Bind(R.id.radio_btn02)
    public RadioButton rbSales;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    private ClassicsFooter classicsFooter;
    private LocalBroadcastManager localBroadcastManager;
    private DropdownAdapter dropdownAdapter;
    private DropdownList dropdownList;
    private DrawerDialog drawerDialog;
    private UserInfo user;
    private NavyGoodsListAdapter goodsListAdapter;
    /**
     * False means the next click on rbSales applies sales sorting; true means that click opens or
     * closes the dropdown instead. Picking any other sort button sets it back to false.
     */
    private boolean checkFlag = false;

    private TreeListView.TreeAdapter treeAdapter;
    @Bind(R.id.main_list)
    ListView mMainList;
    /**
     * Zero-capacity list handed to the adapter to blank the list before a retry reload.
     */
    private List<GoodsBean> emptyList = new ArrayList<>(0);

    /**
     * Cache reused by treeIsOnclick for classifyId 0; only getAnotherGoodsData fills it, appending
     * every result it receives.
     */
    private List<GoodsBean> OneAllList = new ArrayList<>();
    /**
     * Cache reused by treeIsOnclick for classifyId -1. It is filled from the first page loaded
     * while classifyId is -1, and only while it is still empty.
     */
    private List<GoodsBean> TwoMainList = new ArrayList<>();

    private boolean isRefresh = true;
    /**
     * Set when any goods response arrives or a cached list is shown, cleared when treeIsOnclick
     * starts a new request.
     */
    private boolean isLoadIngDone = false;
    /**
     * Moves the tree to the category carried by the event. The event index is used as a
     * classifyId, not as a row position, and unchecked events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(HomeFatherViewCheckMsg bean) {
        if (bean.isChecked()) {
            classifyId = bean.getIndex();
            setTreeView(classifyId);
        }
    }

    /**
     * Reloads from page one only for checked events with index 1, which is what setTreeView posts;
     * other indexes do nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeCheckMsg bean) {
        if (bean.isChecked()) {
            if (bean.getIndex() == 1)
                loadGoodsData(true);
        }
    }

    /**
     * Selects the last tree row whose classifyId matches, or row 0 when none does. It then posts a
     * HomeCheckMsg that this fragment receives in onEvent to reload page one. The tree list must
     * already be loaded for a match to exist.
     */
    private void setTreeView(int classifyId) {
        int theIndex = 0;
        for (int i = 0; i < treeListView.getTreeList().size(); i++) {
            if (treeListView.getTreeList().get(i).getClassifyId() == classifyId) {
                theIndex = i;
            }
        }
        treeListView.setSelection(theIndex);
        treeListView.setDefIndex(theIndex);
        treeListView.requestFocus();
        treeListView.requestFocusFromTouch();
        //加载对应数据
        EventBus.getDefault().post(new HomeCheckMsg(true, 1));
    }

    /**
     * Sort code sent as orderNum: 1, 3 or 4 from the radio buttons, or 20 plus the dropdown
     * position for sales sorting.
     */
    private int filterType = 1;
    /**
     * Stays -1 until a tree row or event supplies a category; sent as classifyId on every list
     * request.
     */
    private int classifyId = -1;

    /**
     * List shown by the adapter. On page one it becomes the response list itself, later pages are
     * appended to it, and sort or tree changes clear it.
     */
    List<GoodsBean> goodsBeanList = new ArrayList<>();

    protected static final int FRIST_PAGE_NUM_DEFAULT = 1;
    protected int pageSize = 20;


    int theIndex = 1;
    int beforeIndex = 0;
    int afterIndex = 2;


    boolean totalIsMore = false;
    boolean numIsHalf = false;
    boolean isNavyLoadingListNoDone = true;

    /**
     * 1-based page index sent as pageIndex. The scroll listener raises it, every reset load and
     * tree click sets it back to 1, and a failed next-page request lowers it again.
     */
    protected int currentPageNum = FRIST_PAGE_NUM_DEFAULT;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_list_new;
    }

    @Override
    public void initData(View rootView) {
        //设置刷新UI
        setNewRefresh();

        dropdownAdapter = new DropdownAdapter(getActivity());
        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_goodslist_empty, R.string.empty_view_goodslist_hint);

        //设置字体
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "icon.ttf");
        rbSales.setTypeface(typeFace);
        rbSales.setText("销量 " + ICON_DOWN);
        drawerDialog = new DrawerDialog(getContext(), 0);
        user = UserInfo.getInstance();
        goodsListAdapter = new NavyGoodsListAdapter(getContext(), false);

        // lazyLoad only requests the category tree; goods loads come from onResume and the
        // listeners.
        lazyLoad();
        mMainList.setAdapter(goodsListAdapter);


        // The receiver reloads page one on this action.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshGoods");
        localBroadcastManager.registerReceiver(receiver, filter);
        initListener();
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        // Pull-to-refresh reloads page one and clears the drawer's goods. The header closes after
        // 100 ms whether or not the request has finished.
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
                // Flags the mode and closes the footer; the next page is requested by the scroll listener.
                isRefresh = false;
                refreshLayout.finishLoadMore(100);
            }
        });

        // Returns false so the list still receives and handles every touch.
        mMainList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });

        mMainList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING://滑翔状态
                    case SCROLL_STATE_TOUCH_SCROLL://手指拖动状态
                    case SCROLL_STATE_IDLE://闲置状态
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // The next page is due when at most one page of rows remains from the first
                // visible row onward and the first visible row has passed the start of the current
                // page. With pageSize 20 on page 1, theNum is 0: first visible row 1 with 20
                // loaded gives 19 <= 20 and 0 >= 0, so page 2 is requested. theNum then becomes 1,
                // so firstVisibleItem must reach 21 before page 3; this keeps repeated onScroll
                // calls from requesting the same page twice.
                totalIsMore = totalItemCount - firstVisibleItem <= pageSize;
                int theNum = (currentPageNum - 1) < 0 ? 0 : (currentPageNum - 1);
                numIsHalf = firstVisibleItem - pageSize * theNum - 1 >= 0;


                // Near the end of the loaded pages: request the next page
                if (totalIsMore && numIsHalf) {
                    currentPageNum++;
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Installs the classic header and footer; the list is locked while refreshing and the content
     * slides with the header.
     */
    private void setNewRefresh() {
        classicsHeader = new ClassicsHeader(getActivity());
        classicsFooter = new ClassicsFooter(getActivity());

        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作

        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
    }


    /**
     * Every resume reloads page one, dropping any later pages already loaded, and clears the goods
     * held by the drawer dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        isRefresh = true;
        loadGoodsData(true);
        drawerDialog.setGoodsBean(null);
    }

    @Override
    public void initTitle() {
        setDefSearchView();
    }

    /**
     * Fetches the category tree; failures other than code 250 are shown as a toast. On success
     * every node ends up with an empty children list, so the tree shows top-level groups only.
     */
    private void loadTreeData() {
        sendNewRequest("https://shop.example/shopservice/getClassifyList", null, new ResponseCallback<List<TreeNode>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                if (code != 250) {
                    showToast(message);
                }

            }

            @Override
            public void onRequestSuccessful(List<TreeNode> treeNodes) {
                ArrayList<TreeNode> mylist = new ArrayList<>();
                for (int i = 0; i < treeNodes.size(); i++) {
                    if (treeNodes.get(i).getChildren().size() == 0) {
                        // Inserting at i appends, since mylist holds exactly i items at this
                        // point.
                        mylist.add(i, treeNodes.get(i));
                    } else {
                        List<TreeNode.ChildrenBean> childrenBeanList = new ArrayList<>();
                        treeNodes.get(i).setChildren(childrenBeanList);
                        mylist.add(i, treeNodes.get(i));
                    }
                }

                treeListView.setTreeList(mylist);
                // Row 1 is the default selection. treeIsOnclick depends on treeAdapter, which is
                // assigned only here.
                treeListView.setDefIndex(1);
                treeAdapter = treeListView.getTreeAdapter();
            }
        });
    }

    /**
     * Requests one page of goods for the current classifyId and sort. With isReset the page goes
     * back to 1 and the loading view is shown; without it, currentPageNum must already hold the
     * next page to fetch.
     */
    private void loadGoodsData(boolean isReset) {
        if (isReset) {
            currentPageNum = FRIST_PAGE_NUM_DEFAULT;
            showLoading();
        }
        // Captured so a response can be matched against the page that is current when it arrives.
        final int requestPageNum = currentPageNum;
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", classifyId);
        jsonObj.addProperty("pageIndex", currentPageNum);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", "-1");
        jsonObj.addProperty("isFmn", "0");

        sendNewRequest("https://shop.example/shopservice/getProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            // Code 250 skips all UI handling and only marks loading as done. For other codes, the
            // error view with a retry appears only on page one after a reset or before any page
            // has loaded. A failed next-page request lowers currentPageNum so that scrolling asks
            // for that page again.
            @Override
            public void onRequestFailed(int code, String message) {
                if (code != 250) {
                    showContent();

                    if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (isReset || !mHasLoadedOnce)) {
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goodsListAdapter.setDataList(emptyList);
                                loadGoodsData(true);
                            }
                        });
                    }

                    if (!isReset) {
                        if (currentPageNum > FRIST_PAGE_NUM_DEFAULT) {
                            currentPageNum--;
                        }
                    }

                    dismissLoading();
                }
                isLoadIngDone = true;
            }

            @Override
            public void onRequestSuccessful(List<GoodsBean> goodsList) {
                isLoadIngDone = true;
                // A response for a page other than the current one is dropped.
                if (requestPageNum != currentPageNum) {
                    return;
                }
                // An empty first page shows the empty view with a retry; an empty later page falls
                // through to the else branch and ends paging.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (goodsList == null || goodsList.size() == 0)) {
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
                    if (FRIST_PAGE_NUM_DEFAULT == currentPageNum) {
                        // Assigns the response list itself, so later appends and clear() calls act
                        // on it. TwoMainList receives a copy of its elements, so those calls do
                        // not empty the cache.
                        goodsBeanList = goodsList;

                        if (classifyId == -1) {
                            if (TwoMainList.size() == 0) {
                                TwoMainList.addAll(goodsBeanList);
                            }
                        }
                    } else if (goodsList != null) {
                        goodsBeanList.addAll(goodsList);
                    }

                    goodsListAdapter.setDataList(goodsBeanList);

                    // After an empty later page the footer shows no-more-data until treeIsOnclick
                    // resets it with setNoMoreData(false).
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
    protected void registEvent() {


        // Group, child and third-level clicks all select the group, because goods are filtered by
        // the group's classifyId only.
        treeListView.setOnTreeItemClickListener(new TreeListView.OnTreeItemClickListener() {
            @Override
            public void onGroupClick(int parentPosition) {
                treeIsOnclick(parentPosition);
            }

            @Override
            public void onChildClick(int parentPosition, int sonPosition) {
                treeIsOnclick(parentPosition);
            }

            @Override
            public void onThirdClick(int group, int parent, int son) {
                treeIsOnclick(group);

            }
        });


        // radio_btn02 is handled by rbSales's click listener, so checking it here triggers no
        // reload. Each other button clears the list, reloads page one with its sort code and
        // resets checkFlag for the sales button.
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

        goodsListAdapter.setOnShopCartClickListener(new NavyGoodsListAdapter.OnShopCartClickListener() {
            @Override
            public void onItemShopClick(int position) {
                GoodsBean goodsBean = goodsListAdapter.getItem(position);
                drawerDialog.show();
                drawerDialog.setGoodsBean(goodsBean);
            }
        });

        mMainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                // Header rows shift positions, so the adapter index is the list position minus the
                // header count.
                int i = position - mMainList.getHeaderViewsCount();
                GoodsBean goodsBean = goodsListAdapter.getItem(i);
                intent.putExtra("goodsId", goodsBean.getGoodsId());
                intent.putExtra("isFastEnd", "1");
                // getIsFmn must hold an integer string; parseInt throws NumberFormatException
                // otherwise.
                intent.putExtra("isAdvert", Integer.parseInt(goodsBean.getIsFmn()));
                Log.e("goodsList", " 兑换区  //进入商品详情 被点击的时候 ifFmn ==" + goodsBean.getIsFmn());
                startActivity(intent);
            }
        });

        // Focus on the search box opens the search screen instead of taking input here.
        searchView.setOnFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                    startActivity(intent);
                }
            }
        });

        rbSales.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first click after another sort applies sales sorting with the last dropdown
                // choice: selected position 2 gives filterType 22, and no selection gives 20.
                if (!checkFlag) {

                    filterType = dropdownAdapter.getSelectIndex() != -1 ? 20 + dropdownAdapter.getSelectIndex() : 20;
                    goodsBeanList.clear();
                    loadGoodsData(true);
                    checkFlag = true;
                    return;
                }

                // The dropdown is built once, on the first click that finds sales sorting already
                // active; after that each click toggles it. Choosing row n relabels the button,
                // sets filterType to 20 + n and reloads page one.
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
                            filterType = 20 + position;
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
        });
    }

    /**
     * Switches the list to a tree group: stores its row in theIndex, takes its classifyId, empties
     * the list, resets to page 1 and re-enables load-more. classifyId 0 and -1 are served from
     * OneAllList and TwoMainList when those hold entries; any other group, or an empty cache,
     * triggers a reset load.
     */
    private void treeIsOnclick(int groupPosition) {
        theIndex = groupPosition;
        classifyId = treeAdapter.getGroup(groupPosition).getClassifyId();

        goodsBeanList.clear();
        currentPageNum = FRIST_PAGE_NUM_DEFAULT;
        refreshLayout.setNoMoreData(false);

        // Reuse cached lists where available, otherwise load from the server
        if (treeAdapter.getGroup(groupPosition).getClassifyId() == 0 && OneAllList.size() > 0) {
            isLoadIngDone = true;
            showContent();
            goodsBeanList.addAll(OneAllList);
            goodsListAdapter.setDataList(goodsBeanList);
        } else if (treeAdapter.getGroup(groupPosition).getClassifyId() == -1 && TwoMainList.size() > 0) {
            isLoadIngDone = true;
            showContent();
            goodsBeanList.addAll(TwoMainList);
            goodsListAdapter.setDataList(goodsBeanList);
        } else {
            loadGoodsData(true);
            if (isLoadIngDone) {
                isLoadIngDone = false;
            }
            isLoadIngDone = false;
        }
    }

    protected void lazyLoad() {
        loadTreeData();
    }

    /**
     * Row before theIndex, held at 0: theIndex 3 gives 2, and theIndex 0 gives 0.
     */
    private int getBeforeIndex() {
        int index = 0;
        if (theIndex > 0) {
            index = theIndex - 1;
        }
        return index;
    }

    /**
     * Row after theIndex, with no upper bound: theIndex 3 gives 4.
     */
    private int getAfterIndex() {
        return theIndex + 1;
    }

    /**
     * Fetches page one for the given classifyId with the current sort and appends it to OneAllList
     * without clearing it, so each call adds another page of entries. isFmn is not sent, and
     * failures are ignored.
     */
    private void getAnotherGoodsData(int classifyId) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("classifyId", classifyId);
        jsonObj.addProperty("pageIndex", FRIST_PAGE_NUM_DEFAULT);
        jsonObj.addProperty("pageSize", pageSize);
        jsonObj.addProperty("areaId", "-1");
        jsonObj.addProperty("orderNum", filterType);
        jsonObj.addProperty("storeId", "-1");

        sendNewRequest("https://shop.example/shopservice/getProductList", jsonObj, new ResponseCallback<List<GoodsBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {

            }

            @Override
            public void onRequestSuccessful(List<GoodsBean> goodsList) {
                OneAllList.addAll(goodsList);
                Log.e("goodsList", "getAnotherGoodsData    OneAllList.size ==" + OneAllList.size());
            }
        });
    }

    /**
     * Registered in initData for the refreshGoods action and unregistered in onDestroy. Each
     * broadcast also clears the goods held by the drawer dialog.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isRefresh = true;
            // Reloads from the first page with a reset, replacing the current list.
            loadGoodsData(true);
            drawerDialog.setGoodsBean(null);
        }
    };


}
