/*
 * Shows one product's detail page inside a GoodsDetailActivity. lazyLoad shows a loading state and
 * requests the product by the host's currentGoodsId. The success callback stores the reply in
 * currentDetailBean, builds the share dialog and fills the banner, name, price, stock, promotions,
 * web description and favorite state, then requests same-kind products for a sideways-scrolling
 * recommendation grid. Favorite, share and first-share requests go through the base class's
 * sendRequest, and their replies return to onRequestSuccessful, which tells them apart by URL. A
 * local broadcast registered in initData and removed in onDestroy reloads the page, while onResume
 * and onPause start and stop banner auto-scrolling.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.QCheckBox;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.GoodsDetailActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.adapter.GDRecommendListAdapter;
import com.gartatro.winmall.app.c.adapter.NetworkImageHolderView;
import com.gartatro.winmall.app.c.bean.BannerBean;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.GoodsDetailBean;
import com.gartatro.winmall.app.c.bean.SameKindBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.view.GoodsDetailSaleView;
import com.gartatro.winmall.app.c.view.ShareWayDialog;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class ViedoGoodsDetailFragment extends BaseFragment {
    @Bind(R.id.status_view)
    public MultipleStatusView mStatusView;
    @Bind(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    /**
     * Pages for the banner. bindViewData replaces the list on every load, and it is never empty
     * after setBannerView, which inserts a blank placeholder page when the product has no
     * pictures.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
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
    @Bind(R.id.btn_favorite)
    public QCheckBox btn_favorite;
    @Bind(R.id.sales_panel)
    public GoodsDetailSaleView sales_panel;
    @Bind(R.id.detail_webview)
    public WebView detail_webview;
    @Bind(R.id.recommend_panel)
    public LinearLayout recommend_panel;
    @Bind(R.id.grid)
    public GridView gridView;
    @Bind(R.id.pv)
    TextView mypv;
    @Bind(R.id.integral)
    TextView integral;

    /**
     * Set by the detail success callback before initDrawerView and bindViewData run, because both
     * read it. It stays null until the first load succeeds, so until then favorite clicks and
     * share-dialog creation do nothing.
     */
    public GoodsDetailBean currentDetailBean;
    /**
     * 是否收藏商品
     */
    private boolean isFav;
    /**
     * Rebuilt by initDrawerView after each successful load; it stays null before that, so a share
     * click does nothing.
     */
    private ShareWayDialog shareWayDialog;
    /**
     * Read from the fragment arguments in initData, defaulting to 0. A non-zero value selects the
     * member-price display and the points-gift notice in bindViewData, and the value is also
     * passed to the host's makeDrawerDialog.
     */
    public int isAdvert;

    /**
     * A favorite click with no logged-in user id opens the login screen. Otherwise isFav is passed
     * as the current state, so true sends the cancel request and false the add request. isFav and
     * the checkbox are updated only when onRequestSuccessful sees the reply.
     */
    @OnClick({R.id.btn_favorite, R.id.btn_share})
    void viewClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_share:
                if (shareWayDialog != null) {
                    shareWayDialog.show();
                }
                break;
            case R.id.btn_favorite:
                if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                } else {
                    requestOptFavorite(isFav);
                }
                break;
        }
    }


    /**
     * Rebuilds the share dialog from currentDetailBean. It uses the first picture (an empty string
     * when there are none), the product HTML link (empty when blank) and the name, falling back to
     * goodsName. Because the field is replaced on each load, sharing always uses the latest
     * product.
     */
    private void initDrawerView() {
        if (currentDetailBean == null) {
            return;
        }
        String imageUrl = "";
        if (currentDetailBean.webGoodsPictureList != null && currentDetailBean.webGoodsPictureList.size() > 0) {
            imageUrl = currentDetailBean.webGoodsPictureList.get(0).imageUrl;
        }
        String name = currentDetailBean.name;

        String targetUrl = "";
        if (!TextUtils.isEmpty(currentDetailBean.productHtml)) {
            targetUrl = currentDetailBean.productHtml;
        }
        if (TextUtils.isEmpty(name)) {
            name = currentDetailBean.goodsName;
        }
        shareWayDialog = new ShareWayDialog(getActivity()).setText("无")
                .setImageUrl(imageUrl).setTargetUrl(targetUrl).setTitle(name)
                .setCallBack(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                        // The first successful share is reported only while the user's first-share
                        // flag is "0". When that report succeeds, onRequestSuccessful sets the
                        // flag to "1", so later shares skip the request.
                        if ("0".equals(UserInfo.getInstance().getFirstShare())) {
                            sendRequest("https://mall.shop.example/mallservice/shareFirst"
                                    , new JsonObject());
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showToast("分享取消");
                    }

                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_detail_viedo;
    }

    @Override
    public void initData(View rootView) {
        // Requires fragment arguments, since getArguments() is used without a null check.
        isAdvert = getArguments().getInt("isAdvert", 0);
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshGoods");
        // The receiver is registered before the first load, so a refresh broadcast that arrives
        // during loading also reloads.
        localBroadcastManager.registerReceiver(receiver, filter);
        // The release-date row is hidden here, although bindViewData still fills its text.
        goods_releaseDate.setVisibility(View.GONE);
        lazyLoad();
    }

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Each refresh broadcast reloads the whole page through lazyLoad, which shows the
            // loading view again.
            lazyLoad();
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData. localBroadcastManager is assigned only there,
        // so this relies on initData having run.
        localBroadcastManager.unregisterReceiver(receiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll resumes only for two or more pages, matching setBannerView, which stops
        // turning for a single or placeholder page.
        if (bannerList != null && 1 < bannerList.size()) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * @param isAdded 是否已经加入收藏
     */
    private void requestOptFavorite(boolean isAdded) {
        if (currentDetailBean == null) {
            return;
        }
        // isAdded true sends the cancel request and false the add request. Both send the same
        // goodsId payload, and the reply is told apart by URL in onRequestSuccessful.
        if (isAdded) {
            sendRequest("https://mall.shop.example/mallservice/cancelProductCollection",
                    RequestConst.optGoodsFavorite(currentDetailBean.goodsId));
        } else {
            sendRequest("https://mall.shop.example/mallservice/productCollection",
                    RequestConst.optGoodsFavorite(currentDetailBean.goodsId));
        }
    }
    /**
     * Fetches products of the same set for the recommendation grid. A failure is ignored, so the
     * recommendation panel is left unchanged.
     */
    private void requestSameKind(String set_id,String goods_id) {
        sendNewRequest("https://mall.shop.example/mallservice/getProductInfoBakById",
                RequestConst.getSameKind(set_id,goods_id),
                new ResponseCallback<List<SameKindBean>>(getContext()) {

                    @Override
                    public void onRequestFailed(int statusCode, String description) {

                    }

                    @Override
                    public void onRequestSuccessful(List<SameKindBean> bean) {
                        setGridView(bean);
                    }
                });
    }

    private void requestGoodsDetail() {
        // Casts the host to GoodsDetailActivity to read currentGoodsId, so this fragment works
        // only inside that activity.
        sendNewRequest("https://mall.shop.example/mallservice/getProductInfoById", RequestConst.getGoodsDetail(((GoodsDetailActivity)getActivity()).currentGoodsId),
                new ResponseCallback<GoodsDetailBean>(getContext()) {

                    @Override
                    public void onRequestFailed(int statusCode, String description) {
                        // A null mStatusView means the binder's unbind has run, so a reply that
                        // arrives after the views are gone is dropped.
                        if (mStatusView == null) {
                            return;
                        }
                        mStatusView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry shows loading at once and re-requests after 500 ms. Each
                                // failure installs a fresh error listener, so the user can retry
                                // any number of times.
                                mStatusView.showLoading();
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
                    public void onRequestSuccessful(GoodsDetailBean bean) {
                        if (mStatusView == null) {
                            return;
                        }
                        // currentDetailBean must be set before initDrawerView and bindViewData,
                        // because they read the name and share data from it rather than from the
                        // argument.
                        currentDetailBean = bean;
                        initDrawerView();
                        bindViewData(bean);

                        // isUp "0" disables the host's buttons; in that case bindViewData also
                        // passes a null goods bean to makeDrawerDialog.
                        if ("0".equals(bean.isUp)) {
                            ((GoodsDetailActivity) getActivity()).setBtnDisAble();
                        }
                        // The recommendation request starts only after the detail succeeds,
                        // because it needs setId and goodsId from this reply.
                        requestSameKind(bean.setId, bean.goodsId);
                        // Content replaces the loading view 200 ms later. The check is repeated
                        // because the views may be unbound in between.
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (mStatusView == null) {
                                    return;
                                }
                                mStatusView.showContent();
                            }
                        };
                        handler.sendEmptyMessageDelayed(0, 200);

                    }
                });
    }

    /**
     * Fills every view from one detail reply and returns early if the views are unbound. It reads
     * index 0 of productStandard, its spec list and its price list without checks, so each must
     * hold at least one entry. money and bargainPrice must also parse as numbers wherever they are
     * used.
     */
    private void bindViewData(GoodsDetailBean bean) {
        if (convenientBanner == null) {
            return;
        }
        //轮播
        bannerList = new ArrayList<>();
        if (bean.webGoodsPictureList != null && bean.webGoodsPictureList.size() > 0) {
            for (int i = 0; i < bean.webGoodsPictureList.size(); i++) {

                bannerList.add(i, new BannerBean("", "", bean.webGoodsPictureList.get(i).imageUrl));
            }
        }
        setBannerView();

        // Both branches make the row visible. A non-zero isAdvert shows the points gift from
        // bean.integral; otherwise the no-returns notice is shown.
        if (isAdvert != 0) {
            integral.setVisibility(View.VISIBLE);
            integral.setText("购买可获赠"+bean.integral+"积分");
        } else {
            integral.setVisibility(View.VISIBLE);
            integral.setText("本商品除质量问题外，概不退换");
        }

        //商品名
        String name = currentDetailBean.name;
        if (TextUtils.isEmpty(name)) {
            name = currentDetailBean.goodsName;
        }
        int stNum = bean.stNum;


        // A minimum shipping quantity above 1 is appended to the name; for example, stNum 3 shows
        // the name followed by the buy-3 note. A stNum of 0 or 1 shows the plain name.
        if (stNum > 1) {
            String text = name + "(该商品须购买" + stNum + "件开始发货)";
            goods_name.setText(text);
        } else {

            goods_name.setText(name);
        }

        // The first price entry supplies both the points needed for exchange and the PV figure
        // shown below. integralMoney is the value NavyUtils.getIntegral returns for those points,
        // and it is subtracted from the price in the branches that follow.
        String myexchangeIntegral = bean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
        double integralMoney = NavyUtils.getIntegral(getActivity(), myexchangeIntegral);
        double pv = bean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getPv();
        mypv.setText("PV:" + pv);
        // For a non-zero isAdvert, the price line is the MemberUtils member price for the base
        // money. Otherwise it is money minus integralMoney. For example, money 100 and
        // integralMoney 30 show the points plus 70 formatted, and integralMoney 0 shows just 100
        // formatted. Money 20 with integralMoney 30 gives -10, so only the points are shown.
        if (TextUtils.isEmpty(bean.bargainPrice)) {
            if (isAdvert != 0) {
                goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.money), getActivity())));
            } else {
                if (Double.parseDouble(DecimalUtil.subtract(bean.money + "", integralMoney + "")) <= 0)
                    goods_price.setText(myexchangeIntegral + "积分");
                else if (integralMoney == 0)
                    goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.money + "", integralMoney + ""))));
                else
                    goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.money + "", integralMoney + ""))));
            }

        } else {
            // When there is a bargain price, a limitBuy of "0" still prices from the base money
            // and clears the second price line. An empty limitBuy goes to the bargain branch, and
            // a non-numeric one makes parseInt throw.
            if (!TextUtils.isEmpty(bean.limitBuy) && Integer.parseInt(bean.limitBuy) == 0) {
                if (isAdvert != 0) {
                    goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.money), getActivity())));
                } else {
                    if (Double.parseDouble(DecimalUtil.subtract(bean.money + "", integralMoney + "")) <= 0)
                        goods_price.setText(myexchangeIntegral + "积分");
                    else if (integralMoney == 0)
                        goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.money + "", integralMoney + ""))));
                    else
                        goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.money + "", integralMoney + ""))));
                }
                bargain_goods_price.setText("");
            } else {
                // Bargain branch: the price line uses bargainPrice under the same isAdvert and
                // points rules as the base money above.
                if (isAdvert != 0) {
                    goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.bargainPrice), getActivity())));
                } else {
                    if (Double.parseDouble(DecimalUtil.subtract(bean.bargainPrice + "", integralMoney + "")) <= 0)
                        goods_price.setText(myexchangeIntegral + "积分");
                    else if (integralMoney == 0)
                        goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.bargainPrice + "", integralMoney + ""))));
                    else
                        goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.bargainPrice + "", integralMoney + ""))));
                }
                // The base money is shown beside the bargain price with a strikethrough. OR-ing
                // STRIKE_THRU_TEXT_FLAG keeps the paint's other flags, including anti-aliasing.
                bargain_goods_price.setText(StringUtils.formatUnitMoney(bean.money));
                bargain_goods_price.getPaint().setAntiAlias(true);//抗锯齿
                bargain_goods_price.getPaint().setFlags(bargain_goods_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // Stock and release date are filled through string-resource format patterns. The date is
        // re-rendered as yyyy-MM-dd from whatever StringUtils.toDate parses out of sendDate.
        String txtStock = String
                .format(getResources().getString(R.string.txt_stock),
                        bean.stock);
        goods_stock.setText(txtStock);

        String txtReleaseDate = String
                .format(getResources().getString(R.string.txt_releaseDate), new SimpleDateFormat("yyyy-MM-dd").format(StringUtils.toDate(bean.sendDate)));
        goods_releaseDate.setText("  " + txtReleaseDate);
        List<GoodsBean.ActivityListBean> list = bean.actList;
        // The promotions container is looked up through the activity rather than a binding. It is
        // hidden when actList is null or empty.
        if (list == null || list.size() == 0) {
            ButterKnife.findById(getActivity(), R.id.activity_view).setVisibility(View.GONE);
        } else {
            ButterKnife.findById(getActivity(), R.id.activity_view).setVisibility(View.VISIBLE);
            sales_panel.setChildViews(list, 1);
        }

        //商品详情url
        if (!TextUtils.isEmpty(bean.productHtml)) {
            detail_webview.setVisibility(View.VISIBLE);
            detail_webview.loadUrl(bean.productHtml);
        } else {
            detail_webview.setVisibility(View.GONE);
        }
        //商品是否收藏
        if (!TextUtils.isEmpty(bean.isFav) && "1"
                .equals(bean.isFav)) {
            isFav = false;
            btn_favorite.setChecked(false);
        } else {
            isFav = true;
            btn_favorite.setChecked(true);
        }

        // The host's purchase drawer gets a built goods bean only for isUp "1" and null for "0".
        // Any other isUp value leaves the drawer untouched.
        if ("1".equals(bean.isUp)) {
            ((GoodsDetailActivity) getActivity()).makeDrawerDialog(makeGoodsBean(bean), isAdvert);
        } else if ("0".equals(bean.isUp)) {
            ((GoodsDetailActivity) getActivity()).makeDrawerDialog(null, isAdvert);
        }
    }

    /**
     * Parses the result of DecimalUtil.multiply on exchangeIntegral and the stored integralPer
     * setting, which defaults to "1" when absent.
     */
    private double getIntegral(String exchangeIntegral) {
        return Double.parseDouble(DecimalUtil.multiply(exchangeIntegral, SPUtil.get("KEY_USER_INFO", "integralPer", "1", getActivity())));
    }

    /**
     * Copies the fields the host's purchase drawer needs into a new GoodsBean. isFastEnd comes
     * from the host activity rather than from the reply.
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
        goodsBean.setIsFastEnd(((GoodsDetailActivity)getActivity()).isFastEnd);
        goodsBean.setMoney(bean.money);
        goodsBean.setLimitBuy(bean.limitBuy);
        goodsBean.setStNum(bean.stNum);
        return goodsBean;
    }

    /**
     * An empty picture list gets one blank BannerBean, so the banner always has a page. Two or
     * more pages get the dot indicator, 5000 ms auto-turning, manual swiping and looping. A single
     * page has turning stopped and both swiping and looping turned off. setPages runs last, with
     * the final list.
     */
    private void setBannerView() {
        if (bannerList.size() == 0) {
            BannerBean bannerBean = new BannerBean("", "", "");
            bannerList.add(0, bannerBean);
        }
        if (bannerList != null && 1 < bannerList.size()) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_line_unselected, R.drawable.dot_line_selected});
            convenientBanner.startTurning(5000);
            convenientBanner.setManualPageable(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setManualPageable(false);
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
     * @描述 ：设置同类商品推荐列表
     */
    private void setGridView(List<SameKindBean> bean) {
        // A null or empty list lays nothing out and leaves the recommendation panel as it was.
        if (bean == null || bean.size() == 0) {
            return;
        }
        int size = bean.size();

        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;


        // The grid is made wide enough to hold every item in one row, so it scrolls sideways; each
        // column is 116 dp plus 4 dp. For example, 3 items at density 2.0 give a grid (116+4)*3*2
        // = 720 px wide with 232 px columns. The horizontal spacing of 5 is in raw pixels, not dp.
        int gridviewWidth = (int) ((116 + 4) * size * density);
        int itemWidth = (int) ((116) * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth); // 设置列表项宽
        gridView.setHorizontalSpacing(5); // 设置列表项水平间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size); // 设置列数量

        GDRecommendListAdapter adapter = new GDRecommendListAdapter(getActivity(), bean, R.layout.item_goods_detail_recommend);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int location,
                                    long arg3) {
                // Opening a recommended item first finishes the current activity, then starts
                // YiHuiGoodDetailActivity with the clicked item's goodsId, so detail screens do
                // not pile up on the back stack.
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                intent.putExtra("goodsId", bean.get(location).getGoodsId());
                getActivity().finish();
                startActivity(intent);
            }
        });

        recommend_panel.setVisibility(View.VISIBLE);
    }


    /**
     * Called from initData and on every refresh broadcast. The views must be bound, since
     * mStatusView is used without a null check.
     */
    public void lazyLoad() {
        mStatusView.showLoading();
        requestGoodsDetail();
    }

    @Override
    public void initTitle() {
        super.initTitle();


    }

    /**
     * Handles replies to the base class's sendRequest calls, matched by request URL. The
     * first-share reply marks the user as having shared. The add and cancel favorite replies set
     * isFav and the checkbox to match and show the server's message.
     */
    @Override
    protected void onRequestSuccessful(Result result) {
        super.onRequestSuccessful(result);
        String reqTag = result.getUrl();
        if ("https://mall.shop.example/mallservice/shareFirst".equals(reqTag)) {
            UserInfo.getInstance().setFirstShare("1");
        } else if ("https://mall.shop.example/mallservice/productCollection".equals(reqTag)) {
            isFav = true;
            btn_favorite.setChecked(true);
            showToast(result.getrMessage());

        } else if ("https://mall.shop.example/mallservice/cancelProductCollection".equals(reqTag)) {
            isFav = false;
            btn_favorite.setChecked(false);
            showToast(result.getrMessage());

        }
    }

    @Override
    protected void onRequestFailed(Result result) {
        super.onRequestFailed(result);

    }
}
