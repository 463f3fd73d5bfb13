/*
 * Shows a home goods screen with an image banner over a three-column goods grid, plus a dropdown
 * menu of shortcuts. If a user id exists, initData posts it to mHandler, which registers it as the
 * push alias with one tag. Each onResume requests both the banner list and the goods list. Banner
 * results replace bannerList and rebuild the pages through setBannerView. Goods results refill the
 * adapter's list in place. Banner clicks and menu items open detail, sales, sign-in, coupon or
 * scanner screens, and those needing a user prompt for login when the id is empty.
 */
package com.gartatro.winmall.app.c.fragment;

import android.Manifest;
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.GoodsSearchActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.activity.SalesActivity;
import com.gartatro.winmall.app.c.activity.more.GetCouponActivity;
import com.gartatro.winmall.app.c.activity.more.SignInActivity;
import com.gartatro.winmall.app.c.adapter.NetworkImageHolderView;
import com.gartatro.winmall.app.c.adapter.ShopFragmentListAdapter;
import com.gartatro.winmall.app.c.bean.BannerBean;
import com.gartatro.winmall.app.c.bean.HomeGoodBean;
import com.gartatro.winmall.app.c.bean.IndexBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.Permissions.PermissionsActivity;
import com.gartatro.winmall.app.c.util.Permissions.PermissionsChecker;
import com.gartatro.winmall.app.c.util.qrcode.CaptureActivity;
import com.gartatro.winmall.app.c.view.MenuView;
import com.gartatro.winmall.app.five.shop.view.MyRecyclerView;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.five.shop.adapter.HomeGoodsAdapter;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainNewShopGoodFragment extends BaseFragment implements AbsListView.OnScrollListener, OnItemClickListener {

    /**
     * Message id handled by mHandler; its obj carries the user id string.
     */
    private static final int MSG_SET_ALIAS = 1001;
    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    private ShopFragmentListAdapter adapter;
    /**
     * Assigned by hand in initData, not by the view binder.
     */
    RecyclerView listView;
    @Bind(R.id.titlebar_bg)
    RelativeLayout titlebarBg;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Page positions of the banner match indexes here, so onItemClick reads the clicked entry by
     * position.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private View bannerRootView;

    private boolean isRefreshing = false;
    private List<IndexBean.GoodsAdvertisingList> list = new ArrayList<>();
    /**
     * The same list instance is given to mAdapter, so requestList must refill it with clear and
     * addAll rather than replace the reference.
     */
    private List<HomeGoodBean> theList = new ArrayList<>();
    private HomeGoodsAdapter mAdapter;
    private List<IndexBean.ActList> actList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_good;
    }

    @Override
    public void initTitle() {
        setSearchView(getResources().getColor(R.color.transparent),getResources().getDrawable(R.drawable.search_inside_bg),
                getResources().getDrawable(R.drawable.search_white),getResources().getColor(R.color.white),null);

    }

    @Override
    public void initData(View rootView) {
        // Alias registration runs only for a non-empty user id, and later, when mHandler processes
        // the message.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, UserInfo.getInstance().getUserId()));
        }
        listView = (MyRecyclerView) rootView.findViewById(R.id.listView);
        // Uses convenientBanner, so the bound views must already be set when initData runs.
        intBanner();
        adapter = new ShopFragmentListAdapter(getActivity(), list,actList);
        mAdapter = new HomeGoodsAdapter(getActivity(), theList);
        listView.setAdapter(mAdapter);
        listView.setHasFixedSize(true);
        // Disabling nested scrolling stops the grid from taking part in nested scrolling with a
        // scrolling parent.
        listView.setNestedScrollingEnabled(false);

        mAdapter.notifyDataSetChanged();

        // Three columns: a full page of 100 goods fills 34 rows, the last row holding one item.
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Needed by the menu's scan item, which must not be clicked before initData has run.
        mPermissionsChecker = new PermissionsChecker(getActivity());
    }

    @Override
    protected void registEvent() {
        super.registEvent();
        // Focusing the search box opens the search screen instead of accepting input here.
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

    private boolean isExit = false;

    private void intBanner() {
        //轮播图点击监听
        convenientBanner.setOnItemClickListener(this);
    }

    /**
     * position indexes bannerList; the empty placeholder added in setBannerView has an empty type,
     * so clicking it matches neither branch and does nothing.
     */
    @Override
    public void onItemClick(int position) {
        BannerBean bean = bannerList.get(position);
        //轮播类型type：1商品，2活动
        if (!TextUtils.isEmpty(bean.getType()) && "1".equals(bean.getType())) {
            // A goods banner needs all four goods fields non-empty, goods type "6", and neither
            // the delete nor the up flag equal to "0". For example, type "6" with both flags "1"
            // passes, while an up flag of "0" shows the error toast.
            if (TextUtils.isEmpty(bean.getGoodsId())
                    || TextUtils.isEmpty(bean.getGoodsType())
                    || TextUtils.isEmpty(bean.getGoodsIsDel())
                    || TextUtils.isEmpty(bean.getGoodsIsUp())) {
                showToast(getResources().getString(R.string.goods_error));
                return;
            }
            if ("6".equals(bean.getGoodsType())) {
                if ("0".equals(bean.getGoodsIsDel()) || "0".equals(bean.getGoodsIsUp())) {
                    showToast(getResources().getString(R.string.goods_error));
                    return;
                }
            } else {
                showToast(getResources().getString(R.string.goods_error));
                return;
            }
            // The login check comes after validation, so an invalid goods banner shows its error
            // even when logged out.
            if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                intent.putExtra("isAdvert", 1);
                intent.putExtra("goodsId", bean.getGoodsId());
                startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(bean.getType()) && "2".equals(bean.getType())) {
            // An activity banner needs a page id and a status, and a status of "1" is rejected.
            if (TextUtils.isEmpty(bean.getPageId())
                    || TextUtils.isEmpty(bean.getActiveStatus())
                    || "1".equals(bean.getActiveStatus())) {
                showToast(getResources().getString(R.string.activity_error));
                return;
            }
            if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(getActivity(), SalesActivity.class);
                intent.putExtra("pageId", bean.getPageId());
                startActivity(intent);
            }
        }

    }

    @OnClick(R.id.more_mybtn)
    void viewClick(View v) {
        // Rapid repeat clicks are dropped here as well as by the binder's debouncing listener.
        if (ClickUtil.isFastDoubleClick()) return;
        if (v.getId() == R.id.more_mybtn) {
            // A new menu is built on each click and kept in menuView so the item listener can
            // dismiss it; it drops down from morebtn.
            menuView = new MenuView(getActivity(), itemsOnClick);
            menuView.showAsDropDown(morebtn);
        }
    }

    private MenuView menuView;
    /**
     * Handles the dropdown items. The scan item always dismisses the menu; the other items leave
     * it open when they show the login prompt instead.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.view_qrcode:
                    menuView.dismiss();
                    // If the camera permission is missing, the permission request screen starts
                    // with request code 1 and the scanner is not opened from this branch.
                    if (mPermissionsChecker.lacksPermissions(Manifest.permission.CAMERA)) {
                        PermissionsActivity.startActivityForResult(getActivity(),1,Manifest.permission.CAMERA);
                    }else{
                        jumpCap();
                    }
                    break;
                case R.id.view_checkin:
                    if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                        showLoginDialog();
                    } else {
                        menuView.dismiss();
                        startActivity(new Intent(getActivity(), SignInActivity.class));
                    }
                    break;
                case R.id.view_discount:
                    if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                        showLoginDialog();
                    } else {
                        menuView.dismiss();
                        intent.setClass(getActivity(), GetCouponActivity.class);
                        // Coupon type 7 here and 6 for the next item select which coupon list
                        // GetCouponActivity receives.
                        intent.putExtra("couponType", 7);
                        startActivity(intent);
                    }
                    break;
                case R.id.view_huashang_discount:
                    if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                        showLoginDialog();
                    } else {
                        menuView.dismiss();
                        startActivity(new Intent(getActivity(), GetCouponActivity.class).putExtra("couponType", 6));
                    }
                    break;
            }
        }
    };

    protected PermissionsChecker mPermissionsChecker;

    public void jumpCap() {
        Intent startIntent = new Intent(getActivity(), CaptureActivity.class);
        startActivity(startIntent);
    }

    /**
     * Reloads both the banners and the goods, the same pair of requests made on every resume.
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
        // Both lists are refetched on every resume. Rotation starts at a 5000 ms interval, but
        // setBannerView stops it again when at most one banner remains.
        requestBannerList();
        requestList();
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against the banner being unset at pause time.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    private void requestBannerList() {
        String type = "3";
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("type", type);
        jsonObj.addProperty("storeId", "-1");
        // The response body is parsed into a list of BannerBean before either callback runs.
        sendNewRequest("https://mall.shop.example/mallservice/getIndexAppLunBoList", jsonObj, new ResponseCallback<List<BannerBean>>(getContext()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // A failure with code 250 is ignored. Any other failure still renders the current
                // bannerList, which gets the placeholder if it is empty.
                if (code != 250) {
                    setBannerView();
                }
            }

            @Override
            public void onRequestSuccessful(List<BannerBean> respone) {
                // A null response becomes an empty list, which setBannerView then pads with a
                // placeholder.
                bannerList = respone != null ? respone : new ArrayList<BannerBean>();
                setBannerView();
            }

            @Override
            protected void onRequestFinally() {

            }
        });
    }

    private void setBannerView() {
        // An empty list gets one placeholder with empty fields, so the banner always has a page
        // and the single-page branch below runs.
        if (bannerList.size() == 0) {
            BannerBean banner = new BannerBean("", "", "");
            bannerList.add(0, banner);
        }
        // For example, one banner stops rotation and turns off swiping and looping, while three
        // banners get dot indicators, 5000 ms rotation, swiping and looping.
        if (bannerList == null || 1 >= bannerList.size()) {
            convenientBanner.stopTurning();
            convenientBanner.setManualPageable(false);
            convenientBanner.setCanLoop(false);
        } else {
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected});
            convenientBanner.startTurning(5000);
            convenientBanner.setManualPageable(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setCanLoop(true);
        }
        // Pages are rebuilt from the current bannerList after the mode is set, each page drawn by
        // a shop-banner image holder.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView(NetworkImageHolderView.SHOP_BANNER);
                    }
                }, bannerList);
        // Pager scrolling is switched on after setPages whatever the page count.
        convenientBanner.getViewPager().setCanScroll(true);
    }

    /**
     * Requests only page 1 with 100 goods per page; the load-more hook does nothing, so further
     * pages are never fetched.
     */
    private void requestList() {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("storeId", "1");
        jsonObj.addProperty("classifyId", "0");//商家分类id
        jsonObj.addProperty("orderNum", "1");//排序字段
        jsonObj.addProperty("areaId", "-1");//地区编号
        jsonObj.addProperty("pageIndex", "1");//第几页
        jsonObj.addProperty("pageSize", "100");//每页多少条记录
        sendNewRequest("https://mall.shop.example/mallservice/getStoreGoodsList", jsonObj, new ResponseCallback<List<HomeGoodBean>>(getContext()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // As with banners, a failure with code 250 is silent; other failures show the
                // server message.
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<HomeGoodBean> respone) {
                // Set on any success, even when the body is null.
                mHasLoadedOnce = true;
                // A null body keeps the previously shown goods; otherwise the shared list is
                // refilled and the grid redrawn.
                if (respone != null) {
                    theList.clear();
                    theList.addAll(respone);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onRequestFinally() {
                super.onRequestFinally();
            }
        });
    }


    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * creates the fragment.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("ShopGood", "Set alias in handler.");
                    Set<String> set = new HashSet<>();
                    set.add("6");
                    Log.d("ShopGood", (String) msg.obj);
                    // Sets the user id as the alias with sequence 1 and a one-element tag set with
                    // sequence 2.
                    JPushInterface.setAlias(Application.getInstance(), 1, (String) msg.obj);
                    JPushInterface.setTags(Application.getInstance(), 2, set);
                    Log.d("ShopGood", "Set alias success.");
                    break;
                default:
                    Log.i("ShopGood", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Code 0 logs success. Code 6002 re-posts MSG_SET_ALIAS with the same alias after 1000 × 60 =
     * 60000 ms. Any other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("ShopGood", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("ShopGood", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("ShopGood", logs);
            }

        }
    };

    /**
     * Shows a prompt with a cancel button and one extra button. The single-result confirm opens
     * LoginActivity only when the result equals that button's label; the other callbacks do
     * nothing.
     */
    private void showLoginDialog() {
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
}
