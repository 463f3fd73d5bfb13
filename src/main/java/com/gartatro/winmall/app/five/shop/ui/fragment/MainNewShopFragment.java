/*
 * Runs the shop home screen: a rotating banner, a set of server-defined section views and a
 * three-column grid of store goods, with pull-down refresh and a full reload on every onResume.
 * Each loader builds a JSON body and calls sendNewRequest. Its callback then swaps new data into a
 * field list (bannerList, fatherList or theList) and redraws the matching view. Banner taps,
 * header buttons and a dropdown menu start other screens, most of them behind a login check that
 * shows a login dialog instead. When a user id is known, a Handler message registers this device's
 * JPush alias and tag.
 */
package com.gartatro.winmall.app.five.shop.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.GoodsSearchActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.activity.SalesActivity;
import com.gartatro.winmall.app.c.activity.more.GetCouponActivity;
import com.gartatro.winmall.app.c.activity.more.SignInActivity;
import com.gartatro.winmall.app.c.adapter.NetworkImageHolderView;
import com.gartatro.winmall.app.c.bean.BannerBean;
import com.gartatro.winmall.app.c.bean.HomeGoodBean;
import com.gartatro.winmall.app.c.bean.IndexBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.Permissions.PermissionsActivity;
import com.gartatro.winmall.app.c.util.Permissions.PermissionsChecker;
import com.gartatro.winmall.app.c.util.qrcode.CaptureActivity;
import com.gartatro.winmall.app.c.view.MenuView;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.five.shop.adapter.HomeGoodsAdapter;
import com.gartatro.winmall.app.five.shop.bean.HomeFatherAddGoodBean;
import com.gartatro.winmall.app.five.shop.ui.MoreShopGoodsActivity;
import com.gartatro.winmall.app.five.shop.ui.web.HscWebviewActivity;
import com.gartatro.winmall.app.five.shop.util.GridSpacingItemDecoration;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.five.shop.view.HomeAddListView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registered as the banner's item click listener in intBanner, so banner taps arrive in
 * onItemClick.
 */
public class MainNewShopFragment extends BaseFragment implements AbsListView.OnScrollListener, OnItemClickListener, OnRefreshListener {
    @Bind(R.id.titlebar_bg)
    RelativeLayout titlebarBg;
    @Bind(R.id.tv_shopName)
    TextView shopName;
    /**
     * Looked up by hand in initData rather than through ButterKnife, so the binder leaves this
     * field untouched.
     */
    RecyclerView listView;
    private View bannerRootView;
    private boolean isExit = false;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Replaced wholesale on each successful banner response. setBannerView inserts a placeholder
     * when it is empty, so it holds at least one entry once drawn.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<HomeFatherAddGoodBean> fatherList = new ArrayList<>();
    private boolean isRefreshing = false;
    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private List<IndexBean.GoodsAdvertisingList> list = new ArrayList<>();
    /**
     * Backing list shared with mAdapter. The adapter is built on this same instance, so the list
     * is cleared and refilled in place rather than reassigned.
     */
    private List<HomeGoodBean> theList = new ArrayList<>();
    private List<IndexBean.ActList> actList = new ArrayList<>();
    private HomeGoodsAdapter mAdapter;
    /**
     * Page number sent as pageIndex. Pull-to-refresh resets it to 1.
     */
    int goPage = 1;
    int index = 1;
    /**
     * Gates load-more: while false, each load-more gesture requests goods again.
     */
    boolean isDone = false;
    /**
     * True until the first successful goods response. While true, requestList shows the loading
     * indicator.
     */
    boolean isFirst = false;
    @Bind(R.id.ll_father)
    LinearLayout llFather;
    private MenuView menuView;
    protected PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * What code of the Handler message that registers the push alias. The alias callback reposts
     * it on timeout.
     */
    private static final int MSG_SET_ALIAS = 1001;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_good;
    }

    @Override
    public void initTitle() {
        setSearchView(
                getResources().getColor(com.eldero.library_v3.R.color.transparent),
                getResources().getDrawable(R.drawable.search_inside_bg),
                getResources().getDrawable(R.drawable.search_white),
                getResources().getColor(R.color.white),
                null);
    }

    @Override
    public void initData(View rootView) {
        // Registers the push alias only for a logged-in user. The user id travels as the message
        // object, and handleMessage casts it back to String.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, UserInfo.getInstance().getUserId()));
        }
        // Makes the first requestList after setup show the loading indicator.
        isFirst = true;
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(com.eldero.library_v3.R.color.transparent).setAccentColorId(android.R.color.transparent));
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-down restarts from page 1 with an emptied grid. finishRefresh(2000) closes the
        // header after two seconds whether or not the response has arrived.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goPage = 1;
                theList.clear();
                requestList();
                refreshlayout.finishRefresh(2000);
            }
        });
        // Load-more also finishes after two seconds on its own. requestList switches load-more off
        // once goods arrive.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!isDone) {
                    requestList();
                }
                refreshlayout.finishLoadMore(2000);
            }
        });
        listView = (RecyclerView) rootView.findViewById(R.id.listView);
        intBanner();
        // The adapter wraps theList itself, so in-place changes followed by notifyDataSetChanged
        // are enough to redraw.
        mAdapter = new HomeGoodsAdapter(getActivity(), theList);
        listView.setAdapter(mAdapter);
        listView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        listView.setNestedScrollingEnabled(false);
        mAdapter.notifyDataSetChanged();
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        listView.addItemDecoration(new GridSpacingItemDecoration(3, 50, false));
        mPermissionsChecker = new PermissionsChecker(getActivity());

//        商户名称的显示隐藏
        String storeName = getActivity().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("StoreName", "");
        // The store name is read from the shared preferences file named user. An empty or missing
        // value hides the label rather than showing blank text.
        if (storeName == null | TextUtils.isEmpty(storeName)) {
            shopName.setVisibility(View.GONE);
        } else {
            shopName.setVisibility(View.VISIBLE);
            shopName.setText(storeName);
        }
    }

    @Override
    protected void registEvent() {
        super.registEvent();
        // Focusing the search field does not search in place; it opens GoodsSearchActivity.
        searchView.setOnFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // position indexes bannerList, the same list setBannerView hands to the banner as its
        // pages, so taps and entries stay aligned.
        BannerBean bean = bannerList.get(position);
        if (!TextUtils.isEmpty(bean.getType()) && "1".equals(bean.getType())) {//商品
            // Type 1 is goods: all four goods fields must be present, otherwise the goods error
            // toast is shown.
            if (TextUtils.isEmpty(bean.getGoodsId()) || TextUtils.isEmpty(bean.getGoodsType()) || TextUtils.isEmpty(bean.getGoodsIsDel()) || TextUtils.isEmpty(bean.getGoodsIsUp())) {
                showToast(getResources().getString(R.string.goods_error));
                return;
            }
            // The goods type must be 6, and neither the delete flag nor the listing flag may be 0.
            // For example, type 6 with flags 1 and 1 passes, while either flag at 0 shows the
            // goods error toast.
            if (!"6".equals(bean.getGoodsType()) || "0".equals(bean.getGoodsIsDel()) || "0".equals(bean.getGoodsIsUp())) {
                showToast(getResources().getString(R.string.goods_error));
                return;
            }
            // Valid goods still need a logged-in user; otherwise only the login dialog appears.
            if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                intent.putExtra("isAdvert", 1);
                intent.putExtra("goodsId", bean.getGoodsId());
                startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(bean.getType()) && "2".equals(bean.getType())) {//活动
            // Type 2 is an activity page. It needs pageId and status present and a status other
            // than 1. Any banner type other than 1 or 2 does nothing.
            if (TextUtils.isEmpty(bean.getPageId()) || TextUtils.isEmpty(bean.getActiveStatus())) {
                showToast(getResources().getString(R.string.activity_error));
                return;
            }
            if ("1".equals(bean.getActiveStatus())) {
                showToast(getResources().getString(R.string.activity_error));
                return;
            }
            if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                showLoginDialog();
            } else {
                Intent intent3 = new Intent(getActivity(), SalesActivity.class);
                intent3.putExtra("pageId", bean.getPageId());
                startActivity(intent3);
            }
        }
    }

    @OnClick({R.id.more_mybtn, R.id.home_type, R.id.home_news, R.id.home_viedo})
    void viewClick(View view) {
        // ClickUtil.isFastDoubleClick is a second guard on top of the binder's debouncing
        // listener.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.home_news://每日资讯
                Intent mNewIntent = new Intent(getActivity(), HscWebviewActivity.class);
                mNewIntent.putExtra("gameUrl", "http://news.portal.example/jfinal_cms/");
                mNewIntent.putExtra("from", "HOME");
                startActivity(mNewIntent);
                break;
            case R.id.home_viedo://视频
                Intent mNewIntents = new Intent(getActivity(), HscWebviewActivity.class);
                mNewIntents.putExtra("gameUrl", "http://video.portal.example/jfinal_cms/");
                mNewIntents.putExtra("from", "HOME");
                startActivity(mNewIntents);
                break;
            case R.id.more_mybtn://更多按钮
                // A new MenuView is built on every tap and kept in menuView so itemsOnClick can
                // dismiss it. It drops down from morebtn.
                menuView = new MenuView(getActivity(), itemsOnClick);
                menuView.showAsDropDown(morebtn);
                break;
            case R.id.home_type://全部分类
                MoreShopGoodsActivity.start(getActivity());
                break;
        }
    }


    /**
     * Opens the QR code scanner. The menu calls it when the camera permission is already held.
     */
    public void jumpCap() {
        startActivity(new Intent(getActivity(), CaptureActivity.class));
    }

    //itemsOnClick:签到，打折优惠，扫一扫
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Handles the dropdown menu items. The three login-gated items dismiss the menu only when
        // a user is logged in. When no one is logged in, the login dialog appears while the menu
        // stays open.
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.view_checkin://签到
                    if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                        showLoginDialog();
                    } else {
                        menuView.dismiss();
                        Intent intent1 = new Intent(getActivity(), SignInActivity.class);
                        startActivity(intent1);
                    }
                    break;
                case R.id.view_discount://打折特惠
                    if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                        showLoginDialog();
                    } else {
                        menuView.dismiss();
                        // Coupon type 7 here and 6 for the next item. Both open the same
                        // GetCouponActivity.
                        intent.setClass(getActivity(), GetCouponActivity.class);
                        intent.putExtra("couponType", 7);
                        startActivity(intent);
                    }
                    break;
                case R.id.view_huashang_discount://优惠券
                    if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                        showLoginDialog();
                    } else {
                        menuView.dismiss();
                        Intent intent2 = new Intent(getActivity(), GetCouponActivity.class).putExtra("couponType", 6);
                        startActivity(intent2);
                    }
                    break;
                case R.id.view_qrcode://扫描二维码
                    //动态权限
                    menuView.dismiss();
                    // The menu is dismissed before the permission check. Without the camera
                    // permission, PermissionsActivity is started for result with request code 1;
                    // otherwise the scanner opens at once.
                    if (mPermissionsChecker.lacksPermissions(Manifest.permission.CAMERA)) {//有权限没有通过，需要申请
                        PermissionsActivity.startActivityForResult(getActivity(), 1, Manifest.permission.CAMERA);
                    } else {//有权限，直接进入
                        jumpCap();
                    }
                    break;
            }
        }
    };


    /**
     * Reloads banner and goods only; the section views are not requested here.
     */
    protected void onRefreshAction() {
        requestBannerList();
        requestList();
    }

    protected void onLoadMoreAction() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads all three data sets and restarts the banner's 5000 ms
        // auto-turn. setBannerView stops turning again when there is only one page.
        requestBannerList();
        requestList();
        requestFatherList();
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-turning stops while the fragment is paused. The null check covers a banner field
        // that is not bound.
        if (null != convenientBanner) {
            convenientBanner.stopTurning();
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Each scroll event resets the title bar background to transparent.
        titlebarBg.setBackgroundColor(getResources().getColor(com.eldero.library_v3.R.color.transparent));
    }

    /**
     * 轮播 -- start
     */
    private void intBanner() {
        convenientBanner.setOnItemClickListener(this);
    }


    /**
     * 请求新的父亲 -- start
     */
    private void requestFatherList() {
        // Sends an empty request body. A failure leaves fatherList and the views already in
        // llFather as they were.
        final JsonObject jsonObj = new JsonObject();
        sendNewRequest("http://api.shop.example/mallservice/getHomeAppList", jsonObj, new ResponseCallback<List<HomeFatherAddGoodBean>>(getContext()) {
            @Override
            protected void onRequestFinally() {
            }

            @Override
            public void onRequestFailed(int code, String message) {

            }

            @Override
            public void onRequestSuccessful(List<HomeFatherAddGoodBean> respone) {
                // A null response becomes an empty list, so addFahther then clears llFather and
                // adds nothing.
                fatherList = respone != null ? respone : new ArrayList<HomeFatherAddGoodBean>();
                addFahther();
            }
        });
    }

    private void addFahther() {
        // Views are rebuilt from scratch each time, so repeated onResume loads do not stack
        // duplicates. Their order follows the response.
        llFather.removeAllViews();
        for (int i = 0; i < fatherList.size(); i++) {
            HomeFatherAddGoodBean bean = fatherList.get(i);
            HomeAddListView addView = new HomeAddListView(getActivity(), bean);
            llFather.addView(addView);
        }
    }

    /**
     * 请求banner  图片---start
     */
    private void requestBannerList() {
        String type = "3";
        final JsonObject jsonObj = new JsonObject();
        // storeId defaults to 1 when the preference is missing. An empty value is sent as -1 here,
        // while requestList sends 1 in that case.
        String storeId = SPUtil.get("KEY_USER_INFO", "storeId", "1", getActivity());
        if ("".equals(storeId) | storeId == null) {
            storeId = "-1";
        }
        jsonObj.addProperty("type", type);
        jsonObj.addProperty("storeId", storeId);
        sendNewRequest("http://api.shop.example/mallservice/getIndexAppLunBoList", jsonObj, new ResponseCallback<List<BannerBean>>(getContext()) {
            @Override
            protected void onRequestFinally() {
            }

            @Override
            public void onRequestFailed(int code, String message) {
                // Code 250 leaves the banner untouched. Any other failure redraws it from the
                // current bannerList, which gets the placeholder page if it is empty.
                if (code != 250) {
                    setBannerView();
                }
            }

            @Override
            public void onRequestSuccessful(List<BannerBean> respone) {
                bannerList = respone != null ? respone : new ArrayList<BannerBean>();
                setBannerView();
            }
        });
    }

    private void setBannerView() {
        // An empty list gets one blank BannerBean so the banner always has a page. Example: 0
        // items becomes 1 placeholder, which takes the else branch, so the banner neither turns,
        // pages by hand nor loops. With 2 or more items it shows the dot indicator and turns every
        // 5000 ms.
        if (bannerList.size() == 0) {
            bannerList.add(0, new BannerBean("", "", ""));
        }
        if (bannerList != null && 1 < bannerList.size()) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected});
            convenientBanner.startTurning(5000);
            convenientBanner.setManualPageable(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setManualPageable(false);
            convenientBanner.setCanLoop(false);
        }
        // One NetworkImageHolderView in SHOP_BANNER mode is created per entry in bannerList.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(NetworkImageHolderView.SHOP_BANNER);
            }
        }, bannerList);
        convenientBanner.getViewPager().setCanScroll(true);
    }

    /**
     * 请求banner结束
     */

    /*
    请求商品
     */
    private void requestList() {
        // The loading UI appears only before the first success. isFirst is cleared only in
        // onRequestSuccessful, so after a failure the next request shows it again.
        if (isFirst) {
            showLoading();
        }
        JsonObject jsonObj = new JsonObject();
        String storeId = SPUtil.get("KEY_USER_INFO", "storeId", "1", getActivity());
        // An empty store id falls back to 1 for goods.
        if ("".equals(storeId) | storeId == null) {
            storeId = "1";
        }
        Log.e("navy", "NavyUtils.getStoreId  的storeId == " + NavyUtils.getStoreId(getActivity()));
        jsonObj.addProperty("storeId", storeId);
        jsonObj.addProperty("classifyId", "0");
        jsonObj.addProperty("orderNum", "1");
        jsonObj.addProperty("areaId", "-1");
        // pageIndex comes from goPage and pageSize is 30, so page 1 asks for the first 30 goods.
        jsonObj.addProperty("pageIndex", goPage);
        jsonObj.addProperty("pageSize", "30");
        sendNewRequest("http://api.shop.example/mallservice/getStoreGoodsList", jsonObj, new ResponseCallback<List<HomeGoodBean>>(getContext()) {
            @Override
            protected void onRequestFinally() {
                super.onRequestFinally();

            }

            @Override
            public void onRequestFailed(int code, String msg) {
                dismissLoading();
                // Code 250 fails silently; any other code shows the server message as a toast.
                if (code != 250) {
                    showToast(msg);
                }
            }

            @Override
            public void onRequestSuccessful(List<HomeGoodBean> respone) {
                dismissLoading();
                isFirst = false;
                mHasLoadedOnce = true;
                // A non-null response replaces the grid contents rather than appending, so the
                // grid shows exactly the page just fetched. A null response keeps the old grid.
                if (respone != null) {
                    theList.clear();
                    theList.addAll(respone);
                    mAdapter.notifyDataSetChanged();
                }
                // Load-more is switched off after every successful response.
                mRefreshLayout.setEnableLoadMore(false);
            }
        });
    }

    private void showLoginDialog() {
        // Shows an alert with one confirm button. Only the confirm result opens LoginActivity;
        // cancel closes it with no action.
        CustomDialog.showAlertView(getActivity(), 0, null, "请先登录", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
            @Override
            public void confirm(String result) {
                if ("确认".equals(result)) {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i);
                }
            }

            @Override
            public void confirm(String result, String pwd) {

            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Bound to the Looper of the thread that creates the fragment. MSG_SET_ALIAS sets the JPush
     * alias to the user id in msg.obj with sequence 1. It then sets a tag set holding the single
     * label 6 with sequence 2.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("zcz", "Set alias in handler.");
                    Set<String> set = new HashSet<>();
                    String label = "6";
                    set.add(label);
                    // 调用 JPush 接口来设置别名。
                    Log.d("zcz", (String) msg.obj);
                    int seq = 1;
                    JPushInterface.setAlias(Application.getInstance(), seq, (String) msg.obj);
                    JPushInterface.setTags(Application.getInstance(), 2, set);//设置极光推送标签
                    Log.d("zcz", "Set alias success.");
                    break;
                default:
                    Log.i("zcz", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Handles alias and tag results by code. 0 is logged as success. 6002 reposts MSG_SET_ALIAS
     * with the same alias after 1000 * 60 = 60000 ms. Any other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("zcz", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("zcz", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("zcz", logs);
            }
        }
    };

    /**
     * Closes the refresh header after 2000 ms, or with no delay when called with a null layout.
     * The close is posted through the layout's view, so it runs on that view's UI thread.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        }, refreshlayout != null ? 2000 : 0);
    }
}
