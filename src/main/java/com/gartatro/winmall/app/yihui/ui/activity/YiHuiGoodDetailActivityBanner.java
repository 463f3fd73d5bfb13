/*
 * Shows one product's detail screen: an image carousel, an optional inline video, name, price in
 * money and/or points, stock, a short review list and an HTML description. initData reads the
 * goods id and flags from the launch intent, sizes views from the screen metrics, and starts three
 * network requests through lazyLoad. When the detail request succeeds, bindViewData fills the
 * views, and it also builds the purchase drawer used by the add-to-cart and buy-now buttons.
 * Full-screen video goes through EventBus: viewClick and the back key post ViedoSmallMsg, the
 * video controller's messages arrive in the two onCheckEvent handlers, and those handlers rotate
 * the screen, resize the player and flip isFullState. A local broadcast reloads the data. The
 * EventBus registration and the receiver are both released in onDestroy.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.util.SysUtil;
import com.eldero.library_v3.view.QCheckBox;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.adapter.GDReviewListAdapter;
import com.gartatro.winmall.app.c.bean.BannerBean;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.GoodsDetailBean;
import com.gartatro.winmall.app.c.bean.GoodsDetailCommentBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.GoodsDetailSaleView;
import com.gartatro.winmall.app.c.view.ShareWayDialog;
import com.gartatro.winmall.app.five.shop.bean.HomeCheckMsg;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.bean.FavoriteBean;
import com.gartatro.winmall.app.yihui.bean.ViedoFullMsg;
import com.gartatro.winmall.app.yihui.bean.ViedoSmallMsg;
import com.gartatro.winmall.app.yihui.util.GlideImageLoader;
import com.gartatro.winmall.app.yihui.util.MmediaController;
import com.gartatro.winmall.app.yihui.util.MyVideoView;
import com.youth.banner.Banner;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiHuiGoodDetailActivityBanner extends BaseActivity {
    /**
     * The view fields are filled by YiHuiGoodDetailActivityBanner$$ViewBinder.bind and set back to
     * null by its unbind.
     */
    @Bind(R.id.convenientBannerGood)
    public Banner convenientBanner;
    @Bind(com.eldero.library_v3.R.id.my_toolbar)
    public View myToolbar;
    @Bind(R.id.view_state)
    public View viewState;
    @Bind(R.id.goods_name)
    public TextView goods_name;
    @Bind(R.id.goods_price)
    public TextView goods_price;
    @Bind(R.id.bargain_goods_price)
    public TextView bargain_goods_price;
    @Bind(R.id.goods_stock)
    public TextView goods_stock;
    @Bind(R.id.goods_releaseDate)
    public TextView goods_releaseDate;
    @Bind(R.id.btn_favorite_yihui)
    public QCheckBox btn_favorite;
    @Bind(R.id.sales_panel)
    public GoodsDetailSaleView sales_panel;
    @Bind(R.id.detail_webview)
    public WebView detail_webview;
    @Bind(R.id.recommend_panel)
    public LinearLayout recommend_panel;
    @Bind(R.id.bottom_bar)
    public LinearLayout llFatherButtom;
    @Bind(R.id.ll_father_body)
    public LinearLayout llFatherBody;
    @Bind(R.id.activity_view)
    public LinearLayout activity_view;
    @Bind(R.id.ll_review)
    public LinearLayout llReview;
    @Bind(R.id.reviewListView)
    public ListView reviewListView;
    @Bind(R.id.grid)
    public GridView gridView;
    @Bind(R.id.pv)
    TextView mypv;
    @Bind(R.id.integral)
    TextView integral;
    @Bind(R.id.tv_paly_time)
    TextView palyTime;
    @Bind(R.id.tv_list_more)
    TextView tvMore;

    /**
     * Taken from the detail response's pad field; toShareWx uses it as the share title when it is
     * not empty and falls back to goodName otherwise.
     */
    public String shareInfoStr;
    public String goodName;
    private List<GoodsDetailCommentBean.CommentBean> list = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();
    private GDReviewListAdapter adapter;
    public MyVideoView player;
    /**
     * Set to the empty string when the launch intent has no goodsId extra; every detail and review
     * request uses it.
     */
    public String currentGoodsId;
    private boolean isFav;
    public GoodsDetailBean currentDetailBean;
    /**
     * Defaults to "1" when the intent lacks the extra, and is copied into the GoodsBean handed to
     * the purchase drawer.
     */
    public String isFastEnd;
    int heightWState;
    private Intent intent;
    public String goodShareUrl;
    private ShareWayDialog shareWayDialog;
    YiHuiGoodDetailActivityBanner context;
    /**
     * A nonzero value from the intent (default 0) switches prices to the member price, changes the
     * integral line text and is passed to DrawerDialog.
     */
    public int isAdvert;
    //播放器布局
    @Bind(R.id.rl_videoView)
    public RelativeLayout playerParent;
    //全屏时的视频标题栏
    @Bind(R.id.viedo_toolbar)
    View viedoTitle;
    /**
     * Screen width and height, read once in initData in the orientation current at that moment.
     * The full-screen layout swaps them because the device has rotated by then.
     */
    int theWidthAPP, theHightAPP;
    private MmediaController mmediaController;
    private DrawerDialog drawerDialog;
    @Bind(R.id.ll_toPlay)
    public LinearLayout llToPlay;

    /**
     * 视频地址
     */
    public String videoUrl;

    /**
     * 切换到全屏播放
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(ViedoFullMsg bean) {
        // Only messages flagged as clicks act; others are ignored. The handler runs on the main
        // thread because it changes views and window flags.
        if (bean.isClick()) {
            if (this.getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_PORTRAIT) {
                //现在是竖屏的
                this.setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_LANDSCAPE);//切换到横屏
            }
            // Order matters: the controller switches first, then the page chrome is hidden, and
            // only then is the player made larger.
            mmediaController.switchOrientation(true);
            setFullStateViewSee(false);
            int theAppTimeHight = SysUtil.getStatusBarHeight(context);
            Log.e("navy", "电池电量的高度为theAppTimeHight" + theAppTimeHight);

            Log.e("navy", "获取到的屏幕的宽theWidthAPP==" + theWidthAPP + "***********    获取到的屏幕的高度为theHightAPP==" + theHightAPP);
            // Translucent status and navigation bars exist from KITKAT on, so older devices skip
            // these flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //透明状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //透明虚拟导航栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            // Width and height are swapped because the screen is now landscape. Example: a
            // 1080x1920 screen with a 72px status bar gives 1920 wide and 1080+72=1152 high.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(theHightAPP, theWidthAPP + SysUtil.getStatusBarHeight(context));
            player.setLayoutParams(layoutParams);
            // Read by onKeyDown so that Back leaves full screen instead of closing the activity.
            isFullState = true;
        }
    }


    /**
     * 退出全屏播放
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(ViedoSmallMsg bean) {
        // Mirrors the full-screen handler and reverses each step. The title-bar close button and
        // the Back key reach it by posting ViedoSmallMsg, so it only fires while this activity is
        // registered with EventBus.
        if (bean.isClick()) {
            if (this.getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_LANDSCAPE) {
                //现在是横屏的
                this.setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_PORTRAIT);//切换到竖屏
            }
            mmediaController.switchOrientation(false);
            setFullStateViewSee(true);
            // 16:9 height from the stored width, using integer division: 1080*9/16 = 607 (607.5
            // rounded down).
            int heightW = theWidthAPP * 9 / 16;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(theWidthAPP, heightW);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The top margin keeps the player below the status bar, which is shown again once the
            // screen leaves full-screen mode.
            lp.topMargin = SysUtil.getStatusBarHeight(context);
            player.setLayoutParams(lp);
            isFullState = false;
        }
    }


    /**
     * @param isAllViewSee 设置全屏时候的显示功能
     */
    private void setFullStateViewSee(boolean isAllViewSee) {
        // One flag drives five views: true shows the bottom bar, toolbar, body and status spacer
        // and hides the video title bar; false does the opposite.
        llFatherButtom.setVisibility(isAllViewSee ? View.VISIBLE : View.GONE);
        myToolbar.setVisibility(isAllViewSee ? View.VISIBLE : View.GONE);
        llFatherBody.setVisibility(isAllViewSee ? View.VISIBLE : View.GONE);
        viedoTitle.setVisibility(isAllViewSee ? View.GONE : View.VISIBLE);
        viewState.setVisibility(isAllViewSee ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_yihui_good_deatil_banner;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        setDefBackBtn();
        setMoreBtn(R.drawable.icon_share_white);
        setTitleText("商品详情");
    }

    @Override
    public void onStart() {
        super.onStart();
        /*开始轮播*/
        if (convenientBanner != null) {
            // The banner field may already be null after unbind, hence the check; the carousel
            // runs only while the activity is visible.
            convenientBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        if (convenientBanner != null) {
            convenientBanner.stopAutoPlay();
        }
        // Only a playing video is paused; playback does not resume on its own in onStart.
        if (player != null && player.isPlaying()) {
            player.pause();
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void initData() {

        // The player is looked up by hand rather than through the binder, and must exist before
        // MmediaController is built below.
        player = (MyVideoView) findViewById(R.id.videoView_my);


        context = this;
        // These values feed every later player size calculation; they are not refreshed on
        // rotation.
        theHightAPP = SysUtil.getScreenHeight(context);
        theWidthAPP = SysUtil.getScreenWidth(context);
        heightWState = SysUtil.getStatusBarHeight(context);
        Log.e("app", "theHightAPP ==" + theHightAPP);
        Log.e("app", "theWidthAPP==" + theWidthAPP);

        // The spacer view gets the status bar's height so that content starts below the status
        // bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(theWidthAPP, heightWState);
        viewState.setLayoutParams(lp);
        intent = getIntent();
        if (intent.hasExtra("goodsId")) {
            currentGoodsId = intent.getStringExtra("goodsId");
        } else {
            currentGoodsId = "";
        }
        isAdvert = intent.getIntExtra("isAdvert", 0);

        if (intent.hasExtra("isFastEnd")) {
            isFastEnd = intent.getStringExtra("isFastEnd");
        } else {
            isFastEnd = "1";
        }

        // Any local broadcast with this action reruns lazyLoad and so reloads every request; the
        // receiver is unregistered in onDestroy.
        IntentFilter mHomeFilter = new IntentFilter();
        mHomeFilter.addAction("com.huashang.yimi.app.c.refreshGoods");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, mHomeFilter);
        /*暂定*/
        goods_releaseDate.setVisibility(View.GONE);
        adapter = new GDReviewListAdapter(context, list, R.layout.item_goods_detail_review);
        reviewListView.setAdapter(adapter);
        // The requests are sent before the controller is built and before EventBus registration;
        // the responses come back later through callbacks.
        lazyLoad();
        mmediaController = new MmediaController(this)
                .setPlayerParent(playerParent)
                .setPlayer(player)
                .build();

        //注册事件EventBus
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.btn_share, R.id.tv_list_more, R.id.btn_favorite_yihui, R.id.btn_cart_yihui,
            R.id.btn_addcar, R.id.btn_buynow, R.id.icon_play, R.id.more_mybtn, R.id.titlebar_back_viedo, R.id.ll_toPlay})
    void viewClick(View view) {
        // A second guard on top of the binder's debouncing listener: a click inside ClickUtil's
        // fast-double-click window does nothing.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_toPlay:

                // Shows the player container in place of the carousel, then sizes the player to
                // 16:9 of the screen width before starting it.
                setPlayState(true);
                //显示
                int heightW = theWidthAPP * 9 / 16;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(theWidthAPP, heightW);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                player.setLayoutParams(lp);
                // Calling start again while already playing is avoided, so a repeated tap does not
                // restart playback.
                if (!player.isPlaying()) {
                    player.start();
                    player.requestFocus();
                }
                break;
            case R.id.btn_share:
                // shareWayDialog is never assigned in this class, so the share button only acts if
                // something else sets it.
                if (shareWayDialog != null) {
                    shareWayDialog.show();
                }
                break;
            case R.id.tv_list_more:
                YiHuiGoodsReviewActivity.start(context, currentGoodsId);
                break;
            case R.id.btn_favorite_yihui:
                // Guests with no user id are sent to login; otherwise the current isFav value
                // chooses between the add and cancel requests.
                if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    requestOptFavorite(isFav);
                }
                break;
            case R.id.btn_cart_yihui:
                if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    // The launch intent is reused, so its extras (goodsId, isAdvert, isFastEnd)
                    // travel along to LoginActivity.
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    //点了购物车
                    EventBus.getDefault().post(new HomeCheckMsg(true, 2));
                    Application.finishGoodsDetailToCart();
                }
                break;
            case R.id.btn_addcar:
            case R.id.btn_buynow:
                // drawerDialog exists only after a detail response with isUp "1", so before that,
                // or for other isUp values, these buttons do nothing.
                if (drawerDialog != null) {
                    drawerDialog.show();
                }
                break;
            case R.id.icon_play:
                // Restores the carousel and the play entry, then pauses the video if it is
                // running.
                setPlayState(false);
                if (player.isPlaying()) {
                    player.pause();
                }
                break;
            case R.id.more_mybtn:

                //分享到微信号
                if (currentGoodsId != null) {
                    // currentGoodsId is never null after initData (it falls back to the empty
                    // string), so a share goes out even without an id.
                    toShareWx(currentGoodsId);
                }
                break;
            case R.id.titlebar_back_viedo:
                // Leaving full screen goes through the same EventBus message as the Back key, so
                // both paths share one handler.
                EventBus.getDefault().post(new ViedoSmallMsg(true, true));

                //点了关闭按钮

                break;
            default:
                break;
        }
    }

    /**
     * @param isPlayIng 是否显示播放器
     */
    private void setPlayState(boolean isPlayIng) {
        // INVISIBLE rather than GONE keeps the player and the banner taking up their space, so
        // swapping them does not shift the layout.
        playerParent.setVisibility(isPlayIng ? View.VISIBLE : View.INVISIBLE);
        convenientBanner.setVisibility(!isPlayIng ? View.VISIBLE : View.INVISIBLE);
        llToPlay.setVisibility(isPlayIng ? View.GONE : View.VISIBLE);
        setStopPlay(isPlayIng);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //反向注册事件EventBus
        EventBus.getDefault().unregister(this);
        // Undoes the two registrations made in initData; stopping playback releases the video.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (player != null) {
            player.stopPlayback();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void requestOptFavorite(boolean isAdded) {
        // Nothing is sent before a detail response has arrived, because the goods id comes from
        // that response.
        if (currentDetailBean == null) {
            return;
        }
        // isAdded true sends the cancel request, false sends the add request.
        if (isAdded) {

            sendNewRequest("https://mall.shop.example/mallservice/cancelProductCollection", RequestConst.optGoodsFavorite(currentDetailBean.goodsId), new ResponseCallback<FavoriteBean>(context) {
                @Override
                public void onRequestFailed(int code, String message) {

                }

                @Override
                public void onRequestSuccessful(FavoriteBean respone) {

                    showToast("取消收藏成功！");
                    // In both responses the checkbox follows getIsFirstCollection: "0" sets isFav
                    // true and checks it, anything else clears both. The toast shows in either
                    // case.
                    if ("0".equals(respone.getIsFirstCollection())) {
                        isFav = true;
                        btn_favorite.setChecked(isFav);
                    } else {
                        isFav = false;
                        btn_favorite.setChecked(isFav);
                    }
                }
            });

        } else {

            sendNewRequest("https://mall.shop.example/mallservice/productCollection", RequestConst.optGoodsFavorite(currentDetailBean.goodsId), new ResponseCallback<FavoriteBean>(context) {
                @Override
                public void onRequestFailed(int code, String message) {

                }

                @Override
                public void onRequestSuccessful(FavoriteBean respone) {
                    showToast("加入收藏成功！");
                    if ("0".equals(respone.getIsFirstCollection())) {
                        isFav = true;
                        btn_favorite.setChecked(isFav);
                    } else {
                        isFav = false;
                        btn_favorite.setChecked(isFav);
                    }
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void requestGoodsDetail() {
        String type = "3";
        JsonObject jsonObj = new JsonObject();
        // storeId defaults to "1" when missing from preferences; an empty stored value becomes
        // "-1".
        String storeId = SPUtil.get("KEY_USER_INFO", "storeId", "1", context);
        if ("".equals(storeId) | storeId == null) {
            storeId = "-1";
        }
        jsonObj.addProperty("type", type);
        jsonObj.addProperty("storeId", storeId);

        // Requests the carousel list with type "3". All three of its callbacks are empty, so the
        // result is discarded; the carousel shown comes from the detail response.
        sendNewRequest("https://mall.shop.example/mallservice/getIndexAppLunBoList", jsonObj, new ResponseCallback<List<BannerBean>>(context) {
            @Override
            public void onRequestFailed(int code, String message) {

            }

            @Override
            public void onRequestSuccessful(List<BannerBean> respone) {

            }

            @Override
            protected void onRequestFinally() {
            }
        });

        sendNewRequest("https://mall.shop.example/mallservice/getProductInfoById", RequestConst.getGoodsDetail(currentGoodsId), new ResponseCallback<GoodsDetailBean>(context) {


            @Override
            public void onRequestFailed(int code, String message) {
                // mStatusView may be absent; without it a failed request shows nothing.
                if (mStatusView == null) {
                    return;
                }
                mStatusView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStatusView.showLoading();
                        // Retry waits 500 ms after showLoading before re-sending all three
                        // requests, not only the detail one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestGoodsDetail();
                            }
                        }, 500);
                    }
                });
            }


            @Override
            public void onRequestSuccessful(GoodsDetailBean response) {
                // currentDetailBean has to be set before bindViewData, which reads it as well as
                // its parameter.
                currentDetailBean = response;
                bindViewData(response);
            }
        });

        String grade = "";
        // Comments are requested with an empty grade and the values 1 and 3; the list is replaced,
        // not appended to.
        sendNewRequest("https://mall.shop.example/mallservice/historyComplaints",
                RequestConst.getGoodsComment(currentGoodsId, grade, String.valueOf(1), String.valueOf(3)),
                new ResponseCallback<GoodsDetailCommentBean>(context) {
                    @Override
                    public void onRequestFailed(int code, String message) {

                    }

                    @Override
                    public void onRequestSuccessful(GoodsDetailCommentBean response) {
                        list.clear();
                        list.addAll(response.complainsList);

                        // Example: total 5 shows the section and the "more" link; total 2 shows
                        // the section without the link; total 0 hides the section. The cutoff 3
                        // matches the 3 sent with the request.
                        if (response.countList.total > 3) {
                            llReview.setVisibility(View.VISIBLE);
                            tvMore.setVisibility(View.VISIBLE);
                        } else {
                            if (response.countList.total == 0) {
                                llReview.setVisibility(View.GONE);
                            } else {
                                llReview.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.GONE);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });


    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's own intent is ignored; any matching broadcast reloads everything.
            lazyLoad();
        }
    };

    private void bindViewData(GoodsDetailBean bean) {
        // A response that arrives after unbind has nothing to fill, so it is dropped.
        if (convenientBanner == null) {
            return;
        }

        // toShareWx reads goodShareUrl; before a detail response has arrived it shares no image.
        goodShareUrl = currentDetailBean.imageUrl;

        // bannerList is rebuilt from the pictures, but setBannerView reads webGoodsPictureList
        // itself.
        bannerList = new ArrayList<>();

        if (bean.webGoodsPictureList != null && bean.webGoodsPictureList.size() > 0) {
            for (int i = 0; i < bean.webGoodsPictureList.size(); i++) {
                bannerList.add(i, new BannerBean("", "", bean.webGoodsPictureList.get(i).imageUrl));
            }
        }
        setBannerView(bean);
        // Both branches make the line visible; isAdvert only picks the text, either the points
        // earned or the no-return notice.
        if (isAdvert != 0) {
            integral.setVisibility(View.VISIBLE);
            integral.setText("购买可获赠" + bean.integral + "积分");
        } else {
            integral.setVisibility(View.VISIBLE);
            integral.setText("本商品除质量问题外，概不退换");
        }


        String name = currentDetailBean.name;
        goodName = currentDetailBean.name;
        videoUrl = currentDetailBean.video;
        shareInfoStr = currentDetailBean.pad;
        Log.e("viedo", "videoUrl地址：" + videoUrl);
        Log.e("viedo", "shareInfoStr：" + "==" + shareInfoStr);
        // The play entry shows only when the response carries a video URL. The URI is set here,
        // but playback waits for a tap on ll_toPlay.
        if (!TextUtils.isEmpty(currentDetailBean.video)) {
            llToPlay.setVisibility(View.VISIBLE);
            player.setVideoURI(Uri.parse(currentDetailBean.video));
            player.requestFocus();

        } else {
            llToPlay.setVisibility(View.GONE);
        }
        // Falls back to goodsName when name is empty.
        if (TextUtils.isEmpty(name)) {
            name = currentDetailBean.goodsName;
        }
        //起发件数大于1时在名称后提示
        int stNum = bean.stNum;
        if (stNum > 1) {
            goods_name.setText(name + "(该商品须购买" + stNum + "件开始发货)");
        } else {
            goods_name.setText(name);
        }
        // Reads the first price of the first spec of the first standard; an empty list at any
        // level makes get(0) throw and stops binding here.
        String myexchangeIntegral = bean.productStandard
                .get(0).getProductSpecList()
                .get(0).getProductPriceList().get(0).getExchangeIntegral();
        // integralMoney is the value the price rules below subtract from the money or bargain
        // price.
        double integralMoney = NavyUtils.getIntegral(context, myexchangeIntegral);
        double pv = bean.productStandard
                .get(0).getProductSpecList()
                .get(0).getProductPriceList().get(0).getPv();
        mypv.setText("PV:" + pv);
        // Price rules. With no bargainPrice, or with limitBuy "0", bean.money is the base. A
        // nonzero isAdvert shows the member price. Otherwise money minus integralMoney at or below 0
        // shows only points. An integralMoney of 0 shows only money. Anything else shows points plus the
        // rest: money 100 and integralMoney 30 show "<exchangeIntegral>积分 加" and 70.
        if (TextUtils.isEmpty(bean.bargainPrice)) {
            if (isAdvert != 0) {
                goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.money), context)));
            } else {
                if (Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney)) <= 0) {
                    goods_price.setText(myexchangeIntegral + "积分");
                } else {
                    if (integralMoney == 0) {
                        goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))));
                    } else {
                        goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))));
                    }
                }
            }
        } else {
            // limitBuy "0" ignores bargainPrice and prices from money as in the no-bargain branch,
            // with no struck-through old price.
            if (!TextUtils.isEmpty(bean.limitBuy) && Integer.parseInt(bean.limitBuy) == 0) {
                if (isAdvert != 0) {
                    goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.money), context)));
                } else {
                    if (Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney)) <= 0) {
                        goods_price.setText(myexchangeIntegral + "积分");
                    } else {

                        if (integralMoney == 0) {
                            goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))));
                        } else {
                            goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))));
                        }
                    }
                }
                bargain_goods_price.setText("");
            } else {
                // Any other limitBuy prices from bargainPrice and shows money as the old price
                // with a strike-through.
                if (isAdvert != 0) {
                    goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.bargainPrice), context)));
                } else {
                    if (Double.parseDouble(DecimalUtil.subtract("" + bean.bargainPrice, "" + integralMoney)) <= 0) {
                        goods_price.setText(myexchangeIntegral + "积分");
                    } else {
                        if (integralMoney == 0) {
                            goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.bargainPrice, "" + integralMoney))));
                        } else {
                            goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.bargainPrice, "" + integralMoney))));
                        }

                    }
                }
                bargain_goods_price.setText(StringUtils.formatUnitMoney(bean.money));

                bargain_goods_price.getPaint().setAntiAlias(true);//抗锯齿
                // The strike-through flag is OR'ed in so the paint's existing flags, such as
                // anti-aliasing, stay set.
                bargain_goods_price.getPaint().setFlags(bargain_goods_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // Both strings come from the library's resource formats, filled with stock and with
        // sendDate formatted as yyyy-MM-dd.
        String txtStock = String.format(getResources().getString(com.eldero.library_v3.R.string.txt_stock), bean.stock);
        goods_stock.setText(txtStock);
        String txtReleaseDate = String.format(getResources().getString(com.eldero.library_v3.R.string.txt_releaseDate),
                new SimpleDateFormat("yyyy-MM-dd").format(StringUtils.toDate(bean.sendDate)));
        goods_releaseDate.setText("  " + txtReleaseDate);


        activity_view.setVisibility(View.GONE);
        // productHtml is loaded as a URL into the WebView; an empty value hides the WebView.
        if (!TextUtils.isEmpty(bean.productHtml)) {
            detail_webview.setVisibility(View.VISIBLE);
            detail_webview.loadUrl(bean.productHtml);
        } else {
            detail_webview.setVisibility(View.GONE);
        }
        // isFav "1" leaves the box unchecked and local isFav false; any other value, empty
        // included, sets both to true.
        if (!TextUtils.isEmpty(bean.isFav) && "1".equals(bean.isFav)) {
            isFav = false;
            btn_favorite.setChecked(isFav);
        } else {
            isFav = true;
            btn_favorite.setChecked(isFav);
        }


        // Only isUp "1" builds the purchase drawer. "0" passes null, which makeDrawerDialog
        // ignores, and other values skip the call, so any earlier drawer stays as it was.
        if ("1".equals(bean.isUp)) {
            makeDrawerDialog(makeGoodsBean(bean), isAdvert);
        } else if ("0".equals(bean.isUp)) {
            makeDrawerDialog(null, isAdvert);
        }
    }

    private double getIntegral(String exchangeIntegral) {
        String per = SPUtil.get("KEY_USER_INFO", "integralPer", "1", context);
        String finalintegral = DecimalUtil.multiply(exchangeIntegral, per);
        return Double.parseDouble(finalintegral);
    }

    /**
     * Copies the fields the purchase drawer uses, adding isFastEnd from the launch intent, which
     * the response does not carry.
     */
    private GoodsBean makeGoodsBean(GoodsDetailBean bean) {
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setName(bean.name);
        goodsBean.setStock(bean.stock);
        goodsBean.setGoodsId(bean.goodsId);
        goodsBean.setPriceId(bean.priceId);
        goodsBean.setStoreId(bean.storeId);
        goodsBean.setProductSetList(bean.productStandard);
        goodsBean.setImageUrl(bean.imageUrl);
        goodsBean.setBargainPrice(bean.bargainPrice);
        goodsBean.setIsFastEnd(isFastEnd);
        goodsBean.setMoney(bean.money);
        goodsBean.setLimitBuy(bean.limitBuy);
        goodsBean.setStNum(bean.stNum);
        return goodsBean;
    }

    private void setBannerView(GoodsDetailBean goodBean) {
        List<GoodsDetailBean.GoodsPicture> theList = goodBean.webGoodsPictureList;
        // With no pictures the carousel keeps whatever it showed before, or stays empty.
        if (theList == null || theList.size() == 0) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < goodBean.webGoodsPictureList.size(); i++) {
            urls.add(theList.get(i).imageUrl);
        }

        // Glide loads each URL; start must come after setImages so the carousel builds its pages
        // from the new list.
        convenientBanner.setImageLoader(new GlideImageLoader());
        convenientBanner.setImages(urls);
        convenientBanner.start();

    }

    public void lazyLoad() {
        requestGoodsDetail();
    }


    public void makeDrawerDialog(GoodsBean bean, int isAdvert) {

        // A null bean leaves drawerDialog unchanged, so a drawer from an earlier response stays
        // usable.
        if (bean == null) {
            return;
        }

        drawerDialog = new DrawerDialog(this, isAdvert);
        drawerDialog.setGoodsBean(bean);

    }


    private void toShareWx(final String theId) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // The title prefers the response's pad text and falls back to the product name.
        if (TextUtils.isEmpty(shareInfoStr)) {
            sp.setTitle(goodName);
        } else {
            sp.setTitle(shareInfoStr);
        }
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setUrl("http://sharesdk.cn");
        // Dropping "-small" from the image URL asks for the larger image; other URLs, or null
        // before any response, are passed unchanged.
        if (goodShareUrl != null && goodShareUrl.contains("-small")) {
            //把掉-small的替换掉
            sp.setImageUrl(goodShareUrl.replace("-small", ""));
        } else {
            sp.setImageUrl(goodShareUrl);
        }

        //微信用
        sp.setWxMiniProgramType(0);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_APPEND);
        // The stored phone number is only logged; it does not change the share.
        String thePhone = sharedPreferences.getString("phone", "");
        Log.e("wxmini", "分享的时候的小程序获得的手机号==" + thePhone);
        // The mini-program page receives the goods id, so the recipient opens the same product.
        sp.setWxPath("pages/goodsinfo/goodsinfo?fenXiangJinLai=1"
                + "&goodsid=" + theId);
        //小程序的id
        sp.setWxUserName(getResources().getString(com.navy.yunhuilib.R.string.wx_mini_appid));
        sp.setWxWithShareTicket(true);
        sp.setShareType(11);

        Log.d("ShareSDK", sp.toMap().toString());
        // 获取平台对象
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);

        // 分享操作回调
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                // 回调信息，可以在这里打印等操作
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }

            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> result) {
                // 回调信息，可以在这里打印等操作
                Log.d("ShareSDK", "onComplete ---->  分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 回调信息，可以在这里打印等操作
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getMessage());

                throwable.printStackTrace();
            }
        });

        // 执行分享
        weChat.share(sp);
    }


    private Drawable loadImageFromNetworkNet(String imageUrl) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    boolean isFullState = false;

    /**
     * While the player is full screen, Back posts ViedoSmallMsg and consumes the key; otherwise
     * the base activity handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断眼下是否是全屏状态
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullState) {
            EventBus.getDefault().post(new ViedoSmallMsg(true, true));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
