/*
 * Shows one product's detail page. initData reads the goods id and flags from the starting intent
 * and calls lazyLoad, whose detail request hands the product to bindViewData; that fills the
 * banner, prices, stock, favorite state, video and purchase dialog, then picks a group-buy panel,
 * a flash-sale countdown or the plain bottom bar from the intent extras and the product's activity
 * list. Every click lands in viewClick, while full-screen and small-screen video switches travel
 * as EventBus messages back into the two onCheckEvent handlers. A local refresh broadcast reruns
 * lazyLoad, and the receiver and EventBus registration made in initData are undone in onDestroy.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.util.SysUtil;
import com.eldero.library_v3.view.QCheckBox;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.adapter.GDReviewListAdapter;
import com.gartatro.winmall.app.c.adapter.NetworkImageHolderView;
import com.gartatro.winmall.app.c.bean.BannerBean;
import com.gartatro.winmall.app.c.bean.ConfirmRequestBean;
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
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.ShareWayDialog;
import com.gartatro.winmall.app.five.shop.bean.HomeCheckMsg;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.bean.CrearGoupBuyBean;
import com.gartatro.winmall.app.yihui.bean.FavoriteBean;
import com.gartatro.winmall.app.yihui.bean.GroupItemBean;
import com.gartatro.winmall.app.yihui.bean.TuanGoodBean;
import com.gartatro.winmall.app.yihui.bean.TuanGoodInfoGson;
import com.gartatro.winmall.app.yihui.bean.ViedoFullMsg;
import com.gartatro.winmall.app.yihui.bean.ViedoSmallMsg;
import com.gartatro.winmall.app.yihui.util.MmediaController;
import com.gartatro.winmall.app.yihui.util.MyVideoView;
import com.gartatro.winmall.app.yihui.util.TimeUtils;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 易惠的商品详情
 */
public class YiHuiGoodDetailActivity extends BaseActivity {
    /**
     * Read from the goodsId extra in initData, or "" when the extra is missing; it keys the detail
     * and review requests, the review list screen and both share paths.
     */
    public String currentGoodsId;
    public String videoUrl;
    @Bind(R.id.btn_favorite_yihui)
    public QCheckBox btn_favorite;
    @Bind(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @Bind(com.eldero.library_v3.R.id.my_toolbar)
    public View myToolbar;
    @Bind(R.id.view_state)
    public View viewState;
    @Bind(R.id.rl_videoView)
    public RelativeLayout playerParent;
    @Bind(R.id.btns_enable)
    public LinearLayout btnsEnable;
    @Bind(R.id.btn_disable)
    public MyBtn btnsDisable;
    @Bind(R.id.goods_name)
    public TextView goods_name;
    @Bind(R.id.tv_tuan_num_open)
    public TextView tuanNumOpen;
    @Bind(R.id.tv_end_data_open)
    public TextView endDataOpen;
    @Bind(R.id.tv_end_num_add)
    public TextView endNumAdd;
    @Bind(R.id.tv_person_name)
    public TextView tvZhangName;
    @Bind(R.id.tv_end_data_add)
    public TextView endDataAdd;
    @Bind(R.id.tv_tuan_num_add)
    public TextView tuanNumAdd;
    /**
     * 分享信息
     */
    public String shareInfoStr;
    /**
     * goodName and goodShareUrl are filled in bindViewData and read only by the two share methods;
     * goodName is the title used when shareInfoStr is empty.
     */
    public String goodName;
    public String goodShareUrl;
    /**
     * Taken from the isFastEnd extra with "1" as default, and passed unchanged to the purchase
     * dialog through makeGoodsBean.
     */
    public String isFastEnd;
    @Bind(R.id.goods_price)
    public TextView goods_price;
    @Bind(R.id.bargain_goods_price)
    public TextView bargain_goods_price;
    @Bind(R.id.goods_stock)
    public TextView goods_stock;
    @Bind(R.id.goods_releaseDate)
    public TextView goods_releaseDate;//发货日期
    @Bind(R.id.sales_panel)
    public GoodsDetailSaleView sales_panel;
    @Bind(R.id.detail_webview)
    public WebView detail_webview;
    @Bind(R.id.recommend_panel)
    public LinearLayout recommend_panel;
    @Bind(R.id.bottom_bar)
    public LinearLayout llFatherButtom;
    @Bind(R.id.ll_tuan_has)
    public LinearLayout llTuanHas;
    @Bind(R.id.ll_tuan_no)
    public LinearLayout llTuanNo;
    @Bind(R.id.ll_father_body)
    public LinearLayout llFatherBody;
    @Bind(R.id.ll_toPlay)
    public LinearLayout llToPlay;
    @Bind(R.id.activity_view)
    public LinearLayout activity_view;//满赠、满减活动的view
    @Bind(R.id.ll_review)
    public LinearLayout llReview;//评论块
    @Bind(R.id.reviewListView)
    public ListView reviewListView;//评论列表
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
    @Bind(R.id.tv_tuan_pay)
    TextView tvTuanPay;
    @Bind(R.id.tv_to_h5)
    TextView tvToH5;
    @Bind(R.id.icon_play_x)
    ImageView ivXdone;
    @Bind(R.id.viedo_toolbar)
    View viedoTitle;
    //秒杀的view
    @Bind(R.id.ll_seckill)
    LinearLayout llSeckill;
    @Bind(R.id.tv_miao_money)
    TextView tvMiaoMoney;
    @Bind(R.id.tv_start_or_end)
    TextView tvStartOrEnd;
    @Bind(R.id.sec_time)
    CountdownView secTime;
    /**
     * Set true by the full-screen handler and false by the small-screen one; onKeyDown reads it to
     * decide whether back leaves full screen or goes to the default handling.
     */
    boolean isFullState = false;
    /**
     * Screen width measured once in initData; it sizes the status spacer, the square banner, the
     * 16:9 player and, with theHightAPP, the full-screen player.
     */
    int theWidthAPP = 0;
    /**
     * Looked up with findViewById in initData rather than bound, so it is null until initData runs
     * and unbind never clears it.
     */
    public MyVideoView player;
    /**
     * Runs on the main thread for a full-screen message and acts only when isClick is set. It
     * forces landscape if the page is portrait, hides everything except the video and its title
     * bar, and sizes the player from the initData measurements with width and height swapped: a
     * 1080 by 1920 screen with a 60 px status bar gives a 1920 by 1140 player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(ViedoFullMsg bean) {
        if (bean.isClick()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mmediaController.switchOrientation(true);
            //这里全屏了
            setFullStateViewSee(false);
            int theAppTimeHight = SysUtil.getStatusBarHeight(context);
            Log.e("navy", "电池电量的高度为theAppTimeHight" + theAppTimeHight);

            Log.e("navy", "获取到的屏幕的宽theWidthAPP==" + theWidthAPP + "***********    获取到的屏幕的高度为theHightAPP==" + theHightAPP);
            // From KITKAT on, the status and navigation bars become translucent, and the player's
            // height below includes the status bar height so the video also covers that strip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(theHightAPP,theWidthAPP + SysUtil.getStatusBarHeight(context));

            player.setLayoutParams(layoutParams);
            isFullState = true;
        }
    }

    /**
     * Undoes full screen when isClick is set: back to portrait, the page shown again, and the
     * player given a centered 16:9 box of the screen width below the status bar. With a width of
     * 1080 the height is 1080 * 9 / 16 = 607 after integer division.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(ViedoSmallMsg bean) {
        if (bean.isClick()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mmediaController.switchOrientation(false);
            //这里小屏了
            setFullStateViewSee(true);
            int heightW = theWidthAPP * 9 / 16;

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(theWidthAPP, heightW);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.topMargin = SysUtil.getStatusBarHeight(context);
            player.setLayoutParams(lp);
            isFullState = false;
        }
    }

    /**
     * 全屏时隐藏视频以外的view，小屏时重新显示
     *
     * @param isAllViewSee 是否显示全部view
     */
    private void setFullStateViewSee(boolean isAllViewSee) {
        llFatherButtom.setVisibility(isAllViewSee ? View.VISIBLE : View.GONE);
        myToolbar.setVisibility(isAllViewSee ? View.VISIBLE : View.GONE);
        llFatherBody.setVisibility(isAllViewSee ? View.VISIBLE : View.GONE);
        viedoTitle.setVisibility(isAllViewSee ? View.GONE : View.VISIBLE);
        viewState.setVisibility(isAllViewSee ? View.VISIBLE : View.GONE);
    }

    /**
     * The starting intent, kept because bindViewData reads the isGroup, theGroupId and groupGson
     * extras on every load, and the cart button reuses it to open the login screen.
     */
    private Intent intent;
    YiHuiGoodDetailActivity context;
    //搜藏
    private boolean isFav;
    public GoodsDetailBean currentDetailBean;
    /**
     * Review items shared with the adapter; the review callback clears and refills this same list,
     * so the adapter's reference stays valid before notifyDataSetChanged.
     */
    private List<GoodsDetailCommentBean.CommentBean> list = new ArrayList<>();
    private GDReviewListAdapter adapter;
    /**
     * Replaced on each bindViewData; onResume restarts auto turning only when it holds more than
     * one page, so a resume before the data arrives leaves the banner still.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private ShareWayDialog shareWayDialog;
    private DrawerDialog drawerDialog;
    private MmediaController mmediaController;
    /**
     * isGroup comes from the intent and selects the group-list path in bindViewData; isAdvert,
     * from the intent with default 0, switches the price and integral texts and is passed to
     * DrawerDialog.
     */
    boolean isGroup = false;
    public int isAdvert;
    /**
     * theGroupId and groupGson come from the intent in group mode; the three theOpenGroup ids are
     * filled by cheGroupFromHome, initTuanView and bindViewData and sent together by openTuan, so
     * a tap before they are filled sends their initial empty values.
     */
    public String theGroupId = "";
    String groupGson = "";
    String theOpenGroupAcId = "";
    String theOpenGroupGoodId = "";
    String theOpenGroupPriceId = "";
    int heightWState;
    /**
     * Screen height from initData; it becomes the full-screen player's width.
     */
    int theHightAPP = 0;
    /**
     * The type "8" activity found by cheGroupFromHome, or null until one has been found.
     */
    GoodsBean.ActivityListBean theGroupAcBean;
    /**
     * Group goods data, either parsed from the groupGson extra or fetched by requestGroupInfo;
     * toShareWxTuan writes it as JSON into the shared mini program path.
     */
    TuanGoodBean tuanBean;
    //自己需要注册的广播
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lazyLoad();
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerList != null && 1 < bannerList.size()) {
            //开始自动翻页
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();

    }

    /**
     * Only pauses a playing video; stopPlayback is left to onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //暂停视频
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    //在销毁的时候，注销 EventBus 并停止视频
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (player != null) {
            player.stopPlayback();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_yihui_good_deatil;


    }

    @Override
    public void initTitle() {
        super.initTitle();
    }

    /**
     * The order matters: screen sizes first, since the video handlers and viewClick use them; then
     * the status spacer and square banner, the intent extras, the refresh receiver, and the review
     * adapter, which must exist before lazyLoad so the review callback has something to notify.
     */
    @Override
    public void initData() {
        player = (MyVideoView) findViewById(R.id.videoView_my);
        context = YiHuiGoodDetailActivity.this;
        theHightAPP = SysUtil.getScreenHeight(context);
        theWidthAPP = SysUtil.getScreenWidth(context);
        heightWState = SysUtil.getStatusBarHeight(context);
        Log.e("app", "theHightAPP ==" + theHightAPP);
        Log.e("app", "theWidthAPP==" + theWidthAPP);
        // A spacer exactly as tall as the status bar, for example 1080 wide by 60 high.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(theWidthAPP, heightWState);
        viewState.setLayoutParams(lp);

        //长宽都是一样的
        RelativeLayout.LayoutParams lpBanner = new RelativeLayout.LayoutParams(theWidthAPP, theWidthAPP);
        lpBanner.addRule(RelativeLayout.CENTER_IN_PARENT);
        convenientBanner.setLayoutParams(lpBanner);

        //首页传过来的商品id,为了显示用的
        intent = getIntent();
        if (intent.hasExtra("goodsId")) {
            currentGoodsId = intent.getStringExtra("goodsId");
        } else {
            currentGoodsId = "";
        }

        // 0 when the extra is missing, which selects the non-member price path in bindViewData.
        isAdvert = intent.getIntExtra("isAdvert", 0);
        if (intent.hasExtra("isFastEnd")) {
            isFastEnd = intent.getStringExtra("isFastEnd");
        } else {
            isFastEnd = "1";
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huashang.yimi.app.c.refreshGoods");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        // Hidden here and not shown again in this class, although bindViewData still writes its
        // text.
        goods_releaseDate.setVisibility(View.GONE);
        adapter = new GDReviewListAdapter(context, list, R.layout.item_goods_detail_review);
        reviewListView.setAdapter(adapter);

        // lazyLoad starts the requests before the video controller is built and EventBus is
        // registered; player is already assigned above, which bindViewData needs for setVideoURI.
        lazyLoad();
        mmediaController = new MmediaController(this).
                setPlayerParent(playerParent).
                setPlayer(player)
                .build();
        EventBus.getDefault().register(this);

    }

    private void initOpenTuanView() {

    }

    /**
     * Shows the start-a-group panel for a group activity taken from the product's own activity
     * list. The end date is cut to its first 16 characters only when it has at least 17, so
     * "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd HH:mm" and any shorter value leaves the deadline
     * blank; getEnd_date must not be null.
     */
    private void initTuanViewFromHome(GoodsBean.ActivityListBean father) {
        String endData = father.getEnd_date();
        String str = "";
        if (father.getEnd_date().length() >= 17) {
            //参团的时间
            str = endData.substring(0, 16);
        }
        llTuanHas.setVisibility(View.GONE);
        llTuanNo.setVisibility(View.VISIBLE);
        tuanNumOpen.setText(father.getAmount() + "人团");
        endDataOpen.setText("截止：" + str);
    }

    /**
     * Fills the group panel: stores the activity id for openTuan, shows retail price as the main
     * price with money struck through, then the joined panel when a GroupBuy exists, else the
     * start panel. The remainder is amount minus members: amount 3 with 1 member shows "还剩2人成团"
     * with the 2 colored, while 3 or more members show "已成团".
     */
    private void initTuanView(TuanGoodBean father) {
        String endData = father.getEnd_date();
        String str = "";
        if (father.getEnd_date().length() >= 17) {
            //参团的时间
            str = endData.substring(0, 16);
        }
        theOpenGroupAcId = "" + father.getActivity_id();
        goods_price.setText(StringUtils.formatUnitMoney(father.getRetail_price()));
        bargain_goods_price.setText(StringUtils.formatUnitMoney(father.getMoney()));
        bargain_goods_price.getPaint().setAntiAlias(true);//抗锯齿
        bargain_goods_price.getPaint().setFlags(bargain_goods_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (father.getGroupBuy() != null) {
            GroupItemBean bean = father.getGroupBuy();
            int endNum = father.getAmount() - bean.getMembers().size();
            String start = "<font color=\"#E9481E\">" + endNum + "" + "</font>";
            if (endNum > 0) {
                endNumAdd.setText(Html.fromHtml("还剩" + start + "人成团"));
            } else {
                endNumAdd.setText("已成团");
            }
            tuanNumAdd.setText("已团" + bean.getMembers().size() + "人");
            endDataAdd.setText("截止：" + str);
            tvZhangName.setText("" + bean.getOpenGroupName());

            llTuanHas.setVisibility(View.VISIBLE);
            llTuanNo.setVisibility(View.GONE);
        } else {
            llTuanHas.setVisibility(View.GONE);
            llTuanNo.setVisibility(View.VISIBLE);
            tuanNumOpen.setText(father.getAmount() + "人团");
            endDataOpen.setText("截止：" + str);
        }
    }

    /**
     * Single handler for every bound click; ClickUtil's fast double click check drops a tap that
     * follows another too closely, before any branch runs.
     */
    @OnClick({R.id.btn_favorite_yihui, R.id.btn_cart_yihui,
            R.id.btn_addcar, R.id.tv_list_more, R.id.ll_toPlay, R.id.btn_buynow, R.id.tv_to_h5, R.id.tv_tuan_pay, R.id.icon_back, R.id.icon_share, R.id.icon_play_x, R.id.titlebar_back_viedo})
    void viewClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_toPlay:

                // Shows the player in place of the banner at 16:9 of the screen width, without the
                // status-bar margin the small-screen handler adds, and starts playback only if it
                // is not already playing.
                setPlayState(true);
                int heightW = theWidthAPP * 9 / 16;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(theWidthAPP, heightW);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                player.setLayoutParams(lp);
                if (!player.isPlaying()) {
                    player.start();
                    player.requestFocus();
                }
                break;
            case R.id.btn_share:
                if (shareWayDialog != null) {
                    shareWayDialog.show();
                }
                break;
            case R.id.tv_list_more:
                YiHuiGoodsReviewActivity.start(context, currentGoodsId);
                break;
            case R.id.btn_favorite_yihui:
                // Without a user id the tap opens login; otherwise the current isFav picks the add
                // or cancel request.
                if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    requestOptFavorite(isFav);
                }
                break;
            case R.id.btn_cart_yihui:
                // The login branch retargets the starting intent, so its extras go along to
                // LoginActivity; otherwise HomeCheckMsg(true, 2) is posted and
                // Application.finishGoodsDetailToCart is called.
                if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    intent.setClass(YiHuiGoodDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new HomeCheckMsg(true, 2));
                    Application.finishGoodsDetailToCart();
                }
                break;
            case R.id.btn_addcar:
            case R.id.btn_buynow:
                // drawerDialog is created only in bindViewData, so these taps do nothing until the
                // detail request has succeeded.
                if (drawerDialog != null) {
                    drawerDialog.show();
                }
                break;
            case R.id.tv_to_h5:
                if (currentGoodsId != null) {
                    toShareWxTuan(currentGoodsId);
                }
                break;
            case R.id.tv_tuan_pay:
                // Creates a group through openTuan with whatever ids have been gathered so far.
                if (theOpenGroupAcId != null) {
                    openTuan();
                }
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_share:
                if (currentGoodsId != null) {
                    toShareWx(currentGoodsId);
                }
                break;
            case R.id.icon_play_x:
                // Reverses the ll_toPlay branch: banner back, close icon hidden, and the video
                // paused rather than stopped, so a later play tap resumes it.
                setPlayState(false);
                if (player.isPlaying()) {
                    player.pause();
                }
                break;
            case R.id.titlebar_back_viedo:
                // Leaving full screen goes through EventBus so it runs the same handler as the
                // back key in onKeyDown.
                EventBus.getDefault().post(new ViedoSmallMsg(true, true));
                break;
        }
    }

    /**
     * Asks the server to create a group for the current activity, goods and price ids; the JSON
     * keys are sent exactly as written here. A reply whose group has exactly one member goes
     * straight to purchase with that member's id; any other member count does nothing, and a
     * failure shows the server message.
     */
    private void openTuan() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("acitiveId", "" + theOpenGroupAcId);
        jsonObject.addProperty("goodsId", "" + theOpenGroupGoodId);
        jsonObject.addProperty("priceId", "" + theOpenGroupPriceId);
        sendNewRequest("https://mall.shop.example/mallservice/groupBuy/createGroupBuy", jsonObject, new ResponseCallback<CrearGoupBuyBean>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(CrearGoupBuyBean respone) {
                if (respone != null && respone.getGroupBuy().getMembers() != null && respone.getGroupBuy().getMembers().size() == 1) {
                    nowToBuyGroup("" + respone.getGroupBuy().getMembers().get(0).getId());
                }
            }

            @Override
            protected void onRequestFinally() {

            }
        });
    }


    /**
     * Passes the member id to drawerDialog.groupBuyNow; the prepared confirm bean serves only the
     * log line. drawerDialog must already exist, which holds once bindViewData has run.
     */
    private void nowToBuyGroup(String groupMemberId) {
        ConfirmRequestBean bean = drawerDialog.prepareConfirmOrder();
        Gson gson = new Gson();
        drawerDialog.groupBuyNow( groupMemberId);
        Log.e("navy", "团购直接去购买下单的数据为：" + gson.toJson(bean));
    }

    /**
     * true shows the player and its close icon and hides the banner and play button; false does
     * the reverse, using INVISIBLE for player and banner so the layout keeps their space.
     */
    private void setPlayState(boolean isPlayIng) {
        playerParent.setVisibility(isPlayIng == true ? View.VISIBLE : View.INVISIBLE);
        convenientBanner.setVisibility(isPlayIng == true ? View.INVISIBLE : View.VISIBLE);
        llToPlay.setVisibility(isPlayIng == true ? View.GONE : View.VISIBLE);
        ivXdone.setVisibility(isPlayIng == true ? View.VISIBLE : View.GONE);
    }

    /**
     * isAdded true calls the cancel request, false the add request, both with the same goodsId
     * body. Either success sets isFav true when isFirstCollection is "0" and false otherwise and
     * mirrors it on the checkbox; failures change nothing, and nothing is sent before the detail
     * has loaded.
     */
    private void requestOptFavorite(boolean isAdded) {
        if (currentDetailBean == null) return;
        if (isAdded) {
            sendNewRequest("https://mall.shop.example/mallservice/cancelProductCollection", RequestConst.optGoodsFavorite(currentDetailBean.goodsId),

                    new ResponseCallback<FavoriteBean>(context) {
                        @Override
                        public void onRequestFailed(int code, String message) {
                        }

                        @Override
                        public void onRequestSuccessful(FavoriteBean respone) {
                            showToast("取消收藏成功！");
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
            sendNewRequest("https://mall.shop.example/mallservice/productCollection", RequestConst.optGoodsFavorite(currentDetailBean.goodsId),
                    new ResponseCallback<FavoriteBean>(context) {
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

    /**
     * Fetches one group by id; when the reply carries a GroupBuy it is attached to the reply's
     * goods bean, stored as tuanBean and drawn by initTuanView. A reply without a group, or a
     * failure, leaves the panel as it was.
     */
    private void requestGroupInfo(String theGroupId) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("groupId", theGroupId);//字符串
        sendNewRequest("https://mall.shop.example/mallservice/groupBuy/getGroupBuy", jsonObj, new ResponseCallback<TuanGoodInfoGson>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(TuanGoodInfoGson response) {
                if (response.getGroupBuy() != null) {
                    tuanBean = response.getGoods();
                    tuanBean.setGroupBuy(response.getGroupBuy());
                    initTuanView(tuanBean);
                    Log.e("navy", "response ==" + new Gson().toJson(response));
                    Log.e("navy", "getGroupBuy==" + new Gson().toJson(response.getGroupBuy()));
                }
            }
        });
    }

    /**
     * Sends two requests, product detail and reviews. A detail failure shows an error whose retry
     * shows loading and calls this method again after 500 ms, which resends the review request
     * too.
     */
    private void requestGoodsDetail() {
        //平常商品的详情
        sendNewRequest("https://mall.shop.example/mallservice/getProductInfoById", RequestConst.getGoodsDetail(currentGoodsId),
                new ResponseCallback<GoodsDetailBean>(context) {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        dismissLoading();
                        if (mStatusView == null) {
                            return;
                        }
                        mStatusView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mStatusView.showLoading();
                                new Handler().postDelayed(new Runnable() {//延时执行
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
                        dismissLoading();
                        // currentDetailBean must be set before bindViewData, which reads several
                        // fields from it rather than from its argument.
                        currentDetailBean = response;
                        bindViewData(response);//绑定商品详情
                        // An isUp of "0" swaps in the disabled button after the page is bound.
                        if ("0".equals(response.isUp)) {
                            setBtnDisAble();
                        }
                    }
                });
        // Review request with an empty grade and the arguments 1 and 3; the check below compares
        // against the same 3: a total of 5 shows the block and the more link, 2 shows the block
        // without the link, 0 hides the block.
        String grade = "";
        sendNewRequest("https://mall.shop.example/mallservice/historyComplaints", RequestConst.getGoodsComment(currentGoodsId, grade, String.valueOf(1), String.valueOf(3)),
                new ResponseCallback<GoodsDetailCommentBean>(context) {
                    @Override
                    public void onRequestFailed(int code, String message) {
                    }

                    @Override
                    public void onRequestSuccessful(GoodsDetailCommentBean response) {
                        list.clear();
                        list.addAll(response.complainsList);
                        if (response.countList.total > 3) {
                            llReview.setVisibility(View.VISIBLE);
                            tvMore.setVisibility(View.VISIBLE);
                        } else if (response.countList.total == 0) {
                            llReview.setVisibility(View.GONE);
                        } else {
                            llReview.setVisibility(View.VISIBLE);
                            tvMore.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 界面显示 goodDetailBean ，
     *
     * @param bean
     */
    private void bindViewData(GoodsDetailBean bean) {
        // Returns early once unbind has cleared the views, so a reply arriving afterwards touches
        // nothing.
        if (convenientBanner == null) return;

        goodShareUrl = currentDetailBean.imageUrl;
        // A fresh list on each load; setBannerView adds a blank placeholder when the product has
        // no pictures.
        bannerList = new ArrayList<>();
        if ((bean.webGoodsPictureList != null) && (bean.webGoodsPictureList.size() > 0)) {
            for (int i = 0; i < bean.webGoodsPictureList.size(); i++) {
                bannerList.add(i, new BannerBean("", "", bean.webGoodsPictureList.get(i).imageUrl));
            }
        }
        setBannerView();
        // Both branches make the integral line visible; only its text differs.
        if (isAdvert != 0) {
            integral.setVisibility(View.VISIBLE);
            integral.setText("购买可获赠" + bean.integral + "积分");
        } else {
            integral.setVisibility(View.VISIBLE);
            integral.setText("本商品除质量问题外，概不退换");
        }

        String name = currentDetailBean.name;
        goodName = currentDetailBean.name;
        theOpenGroupGoodId = bean.goodsId;
        theOpenGroupPriceId = bean.priceId;
        videoUrl = currentDetailBean.video;
        shareInfoStr = currentDetailBean.pad;
        // An empty video value, or one equal to the bare prefix compared here, hides the play
        // button; otherwise the URI is set now and playback waits for the ll_toPlay tap.
        if (TextUtils.isEmpty(currentDetailBean.video) || "https://mall.shop.example/".equals(currentDetailBean.video)) {
            llToPlay.setVisibility(View.GONE);
        } else {
            //那么这样的话，就是有这个链接的值的了
            llToPlay.setVisibility(View.VISIBLE);
            player.setVideoURI(Uri.parse(currentDetailBean.video));
            player.requestFocus();
        }
        if (TextUtils.isEmpty(name)) {
            name = currentDetailBean.goodsName;
        }
        //该商品必须购买的最小件数
        int stNum = bean.stNum;
        // With stNum 3 the name is followed by "(该商品须购买3件开始发货)"; 0 or 1 shows the name alone.
        if (stNum > 1) {
            goods_name.setText(name + "(该商品须购买" + stNum + "件开始发货)");
        } else {
            goods_name.setText(name);
        }

        //这里取第一个标准，用于积分折现和 PV
        String myexchangeIntegral = bean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
        // integralMoney is the cash value of that integral as computed by NavyUtils and feeds the
        // price text below; the three nested lists read above must each hold at least one element.
        double integralMoney = NavyUtils.getIntegral(context, myexchangeIntegral);
        double pv = bean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getPv();
        mypv.setText("PV:" + pv);

        // The base price is bargainPrice when present, otherwise money. With isAdvert set, the
        // member price from MemberUtils is shown. Otherwise the integral's cash value integralMoney is
        // subtracted: a remainder of 0 or less shows only the integral, an integralMoney of 0 shows only
        // the money, and any other case shows both. Example: price "100" with integralMoney 30 shows the
        // exchange integral, then "积分 加 ", then the formatted 70. Both price strings must parse as
        // doubles.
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
                        goods_price.setText(myexchangeIntegral + "积分" + " 加" + " " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))));
                    }

                }
            }
        } else {
            if (isAdvert != 0) {
                goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.bargainPrice), context)));
            } else {
                if (Double.parseDouble(DecimalUtil.subtract("" + bean.bargainPrice, "" + integralMoney)) <= 0) {
                    goods_price.setText(myexchangeIntegral + "积分");
                } else {
                    if (integralMoney == 0) {
                        goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.bargainPrice, "" + integralMoney))));
                    } else {
                        goods_price.setText(myexchangeIntegral + "积分" + " 加" + " " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.bargainPrice, "" + integralMoney))));
                    }
                }
            }

            // The struck-through original money is written only when a bargainPrice exists;
            // otherwise bargain_goods_price keeps its previous text.
            bargain_goods_price.setText(StringUtils.formatUnitMoney(bean.money));
            bargain_goods_price.getPaint().setAntiAlias(true);//抗锯齿
            bargain_goods_price.getPaint().setFlags(bargain_goods_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Both texts come from format strings in the library's resources; sendDate is parsed by
        // StringUtils.toDate and shown as yyyy-MM-dd.
        String txtStock = String.format(getResources().getString(com.eldero.library_v3.R.string.txt_stock), bean.stock);
        goods_stock.setText(txtStock);
        String txtReleaseDate = String.format(getResources().getString(com.eldero.library_v3.R.string.txt_releaseDate),
                new SimpleDateFormat("yyyy-MM-dd").format(StringUtils.toDate(bean.sendDate)));
        goods_releaseDate.setText("  " + txtReleaseDate);

        activity_view.setVisibility(View.GONE);

        //商品详情
        if (!TextUtils.isEmpty(bean.productHtml)) {
            detail_webview.setVisibility(View.VISIBLE);
            detail_webview.loadUrl(bean.productHtml);
        } else {
            detail_webview.setVisibility(View.GONE);
        }
        // A product isFav of "1" gives isFav false; any other value, empty or missing, gives true,
        // and the checkbox shows the same value.
        if (!TextUtils.isEmpty(bean.isFav)) {
            if ("1".equals(bean.isFav)) {
                isFav = false;
                btn_favorite.setChecked(isFav);
            } else {
                isFav = true;
                btn_favorite.setChecked(isFav);
            }
        } else {
            isFav = true;
            btn_favorite.setChecked(isFav);
        }

        //调用创建Drawer Dialog
        makeDrawerDialog(makeGoodsBean(bean), isAdvert);
        // Group-list entry: a non-empty theGroupId triggers a fetch, otherwise groupGson is parsed
        // directly; in both cases the bottom purchase bar is hidden.
        isGroup = intent.getBooleanExtra("isGroup", false);
        if (isGroup) {
            //如果是从团购列表进来的
            morebtn.setVisibility(View.GONE);
            groupGson = intent.getStringExtra("groupGson");
            Gson gson = new Gson();
            theGroupId = intent.getStringExtra("theGroupId");
            //说明是从团购那里进去的。
            if (!TextUtils.isEmpty(theGroupId)) {
                requestGroupInfo(theGroupId);
            } else {
                //说明是从发布团购进去商品详情的
                if (!TextUtils.isEmpty(groupGson)) {
                    tuanBean = gson.fromJson(groupGson, TuanGoodBean.class);
                    initTuanView(tuanBean);
                }
            }
            llFatherButtom.setVisibility(View.GONE);
        } else {
            Log.e("navy", "查询出来的bean.groupBuy ==" + new Gson().toJson(bean.groupBuy));
            Log.e("navy", "查询出来的bean.的JSON==" + new Gson().toJson(bean));
            // Both checks scan actList, and cheGroupFromHome also records theGroupAcBean and
            // theOpenGroupAcId. A group activity outranks a flash sale: the seckill panel is
            // considered only when no type "8" entry exists.
            boolean isHomeGroup = cheGroupFromHome(bean);
            boolean isMiaoSha = cheMiaoShaFromHome(bean);
            if (isHomeGroup) {
                morebtn.setVisibility(View.GONE);//隐藏右上角的信息
                // Without an existing group the start panel is drawn from the activity; with one,
                // it is fetched by id and drawn by initTuanView.
                if (bean.groupBuy == null && theGroupAcBean != null) {
                    //没有组团也可以参团
                    initTuanViewFromHome(theGroupAcBean);
                } else {
                    if (bean.groupBuy != null && theGroupAcBean != null) {
                        //已经有组团的话，查询团的信息
                        requestGroupInfo("" + bean.groupBuy.getId());
                    }

                }
                llFatherButtom.setVisibility(View.GONE);
            } else {
                //不是团购，那么要显示底部的信息
                llFatherButtom.setVisibility(View.VISIBLE);
                if (isMiaoSha) {
                    //如果是秒杀的话
                    llSeckill.setVisibility(View.VISIBLE);
                    ititMiaoShaView(bean);
                } else {
                    llSeckill.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 初始化秒杀View
     *
     * @param bean
     */
    private void ititMiaoShaView(GoodsDetailBean bean) {
        GoodsBean.ActivityListBean acBean = getMiaoShaBean(bean);
        String miaoShaStartTime = acBean.getStart_date();//开始时间
        String miaoShaEndTime = acBean.getEnd_date();//结束时间
        tvMiaoMoney.setText("¥" + bean.bargainPrice);
        secTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                llSeckill.setVisibility(View.GONE);
            }
        });

        if (!TextUtils.isEmpty(miaoShaStartTime) && (TimeUtils.string2Millis(miaoShaStartTime) - TimeUtils.getNowMills() > 0)) {
            //那么就是说明还没有开始
            tvStartOrEnd.setText("距开始");
            secTime.start(TimeUtils.string2Millis(miaoShaStartTime) - TimeUtils.getNowMills());
            //能显示 时分毫秒
            llSeckill.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(miaoShaStartTime) && !TextUtils.isEmpty(miaoShaEndTime) && (TimeUtils.string2Millis(miaoShaStartTime) - TimeUtils.getNowMills() < 0) && (TimeUtils.string2Millis(miaoShaEndTime) - TimeUtils.getNowMills() > 0)) {
                //说明已经在进行中
                llSeckill.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the last type "5" activity, or null when there is none; actList must not be null.
     */
    private GoodsBean.ActivityListBean getMiaoShaBean(GoodsDetailBean bean) {
        List<GoodsBean.ActivityListBean> actList = bean.actList;
        GoodsBean.ActivityListBean acBean = null;
        for (int i = 0; i < actList.size(); i++) {
            if ("5".equals(actList.get(i).getType())) {
                acBean = actList.get(i);
            }
        }
        return acBean;
    }

    /**
     * 是否有从首页检查出的团购
     *
     * @param bean
     * @return
     */
    private boolean cheGroupFromHome(GoodsDetailBean bean) {
        List<GoodsBean.ActivityListBean> actList = bean.actList;
        boolean isGroup = false;
        for (int i = 0; i < actList.size(); i++) {
            if ("8".equals(actList.get(i).getType())) {
                theGroupAcBean = actList.get(i);
                isGroup = true;
                theOpenGroupAcId = "" + actList.get(i).getActivityId();
            }
        }
        return isGroup;
    }


    /**
     * 是否是秒杀的商品
     *
     * @param bean
     * @return
     */
    private boolean cheMiaoShaFromHome(GoodsDetailBean bean) {
        List<GoodsBean.ActivityListBean> actList = bean.actList;
        boolean isMiaoSha = false;
        for (int i = 0; i < actList.size(); i++) {
            if ("5".equals(actList.get(i).getType())) {
                isMiaoSha = true;
            }
        }
        return isMiaoSha;
    }

    /**
     * Multiplies exchangeIntegral by the stored integralPer value, read with "1" as default: "200"
     * with integralPer "0.1" gives 20.0. Both strings must parse as numbers.
     */
    private double getIntegral(String exchangeIntegral) {
        return Double.parseDouble(DecimalUtil.multiply(exchangeIntegral, SPUtil.get("KEY_USER_INFO", "integralPer", "1", context)));
    }


    /**
     * Copies the fields the purchase dialog needs; isFastEnd is the only one not taken from the
     * detail bean.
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
        goodsBean.setIsFastEnd(isFastEnd);//这个字段别传错了
        goodsBean.setMoney(bean.money);
        goodsBean.setLimitBuy(bean.limitBuy);
        goodsBean.setStNum(bean.stNum);
        return goodsBean;
    }

    /**
     * An empty list gets one blank banner so the view always has a page. More than one page turns
     * on looping, swiping, the centered dot indicator and turning every 5000 ms; a single page
     * stops turning and locks swiping.
     */
    private void setBannerView() {
        if (bannerList.size() == 0) {
            BannerBean banner = new BannerBean("", "", "");
            bannerList.add(0, banner);
        }
        if (bannerList != null && 1 < bannerList.size()) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_line_unselected, R.drawable.dot_line_selected});

            //开始自动翻页
            convenientBanner.startTurning(5000);
            convenientBanner.setManualPageable(true);
            //设置指示器的方向
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setCanLoop(true);
        } else {
            //停止翻页
            convenientBanner.stopTurning();
            //设置手动影响（滑动）
            convenientBanner.setManualPageable(false);
            //取消轮播
            convenientBanner.setCanLoop(false);
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(NetworkImageHolderView.GOODS_DETAIL_BANNER);
            }
        }, bannerList);
    }


    /**
     * Entry point for both the first load from initData and each refresh broadcast.
     */
    public void lazyLoad() {
        showLoading();
        requestGoodsDetail();

    }

    //创建 DrawerDialog drawerDialog
    public void makeDrawerDialog(GoodsBean bean, int isAdvert) {
        if (bean == null) return;
        drawerDialog = new DrawerDialog(this, isAdvert);
        drawerDialog.setGoodsBean(bean);
    }

    /**
     * 分享商品到微信小程序
     *
     * @param theId 商品的id
     */
    private void toShareWx(String theId) {
        //创建分享参数
        Platform.ShareParams sp = new Platform.ShareParams();
        if (TextUtils.isEmpty(shareInfoStr)) {
            sp.setTitle(goodName);
        } else {
            sp.setTitle(shareInfoStr);
        }
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setUrl("http://sharesdk.cn");
        // goodShareUrl is set only in bindViewData, so before the detail has loaded no image is
        // shared. Every "-small" is removed, so "a-small.jpg" becomes "a.jpg".
        if (goodShareUrl != null && goodShareUrl.contains("-small")) {
            sp.setImageUrl(goodShareUrl.replace("-small", ""));
        } else {
            sp.setImageUrl(goodShareUrl);
        }

        sp.setWxMiniProgramType(0);
        String thePhone = getSharedPreferences("user", Context.MODE_APPEND).getString("phone", "");
        Log.e("wxmini", "分享的时候的小程序获得的手机号==" + thePhone);

        sp.setWxPath("pages/goodsinfo/goodsinfo?fenXiangJinLai=1&goodsid=" + theId + "&phone=" + UserInfo.getInstance().getTelephone());
        // The mini program account name comes from a string resource in a separate library module.
        sp.setWxUserName(getResources().getString(com.navy.yunhuilib.R.string.wx_mini_appid));
        sp.setWxWithShareTicket(true);
        //分享到小程序
        sp.setShareType(11);
        Log.d("ShareSDK", sp.toMap().toString());

        //使用微信分享
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //事件处理
                Log.d("ShareSDK", "onComplete ----> " + " 分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //错误处理
                Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //取消处理
                Log.d("ShareSDK", "onCancel ----> " + " 分享取消");
            }
        });
        weChat.share(sp);
    }

    /**
     * 跳转到团购的带商品详情的分享
     *
     * @param theId 商品的id
     */
    private void toShareWxTuan(String theId) {
        //创建分享参数
        Platform.ShareParams sp = new Platform.ShareParams();
        if (TextUtils.isEmpty(shareInfoStr)) {
            sp.setTitle(goodName);
        } else {
            sp.setTitle(shareInfoStr);
        }
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setUrl("http://sharesdk.cn");
        if (goodShareUrl != null && goodShareUrl.contains("-small")) {
            sp.setImageUrl(goodShareUrl.replace("-small", ""));
        } else {
            sp.setImageUrl(goodShareUrl);
        }

        sp.setWxMiniProgramType(0);
        String thePhone = getSharedPreferences("user", Context.MODE_APPEND).getString("phone", "");
        Log.e("wxmini", "分享的时候的小程序获得的手机号==" + thePhone);
        sp.setWxPath("pages/goodsinfo/goodsinfo?fenXiangJinLai=1&goodsid=" + theId + "&phone=" + UserInfo.getInstance().getTelephone() + "&isGroup=1&data=" + new Gson().toJson(tuanBean));
        Log.e("wxmini", "团购的数据为==" + "    " + "pages/goodsinfo/goodsinfo?fenXiangJinLai=1&goodsid=" + theId + "&isGroup=1&data=" + new Gson().toJson(tuanBean));

        sp.setWxUserName(getResources().getString(com.navy.yunhuilib.R.string.wx_mini_appid));
        sp.setWxWithShareTicket(true);
        //分享到小程序
        sp.setShareType(11);
        Log.d("ShareSDK", sp.toMap().toString());

        //使用微信分享
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //事件处理
                Log.d("ShareSDK", "onComplete ----> " + " 分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //错误处理
                Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //取消处理
                Log.d("ShareSDK", "onCancel ----> " + " 分享取消");
            }
        });
        weChat.share(sp);
    }

    /**
     * Opens and reads the stream on the calling thread; an IOException or an undecodable stream
     * yields null, and every outcome is only logged.
     */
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

    //全屏时返回键先退出全屏
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isFullState is true, back posts the same small-screen message as the video title
        // bar's back button and consumes the key; otherwise default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullState) {
                EventBus.getDefault().post(new ViedoSmallMsg(true, true));
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Swaps the enabled button row for the disabled button and calls setUnClick on it;
     * requestGoodsDetail calls this when isUp is "0".
     */
    public void setBtnDisAble() {
        btnsEnable.setVisibility(View.GONE);
        btnsDisable.setVisibility(View.VISIBLE);
        btnsDisable.setUnClick();
    }
}
