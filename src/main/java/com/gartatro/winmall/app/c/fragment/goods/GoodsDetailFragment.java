/*
 * Shows one product: it loads the product for the hosting GoodsDetailActivity's current id, fills
 * the banner, name, price, stock, activity panel, web description and favorite box, then loads
 * same-kind products into a horizontal grid. Loading starts in lazyLoad, called from initData and
 * again whenever a local broadcast with the refresh action arrives. Favorite and share clicks
 * arrive in viewClick. Favorite and first-share requests go through sendRequest, and their results
 * return in onRequestSuccessful, told apart by request URL. currentDetailBean holds the last
 * loaded product and is read by the share setup, the favorite requests and bindViewData.
 */
package com.gartatro.winmall.app.c.fragment.goods;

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
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment {
    @Bind(R.id.status_view)
    public MultipleStatusView mStatusView;
    @Bind(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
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

    private ShareWayDialog shareWayDialog;

    /**
     * Stays null until the first detail response succeeds; initDrawerView and requestOptFavorite
     * return early while it is null.
     */
    public GoodsDetailBean currentDetailBean;

    /**
     * Passed to requestOptFavorite as the current state: true sends the cancel request, false
     * sends the add request. It is set by bindViewData and by favorite results in
     * onRequestSuccessful.
     */
    private boolean isFav;
    //用来判断是否是换购专区的商品
    public int isAdvert;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_detail;
    }
    @Bind(R.id.pv)
    TextView mypv;
    @Bind(R.id.integral)
    TextView integral;
    /**
     * Each broadcast reloads the whole product, putting the status view back into loading first.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lazyLoad();

        }
    };
    private LocalBroadcastManager localBroadcastManager;
    @Override
    public void initData(View rootView) {
        // isAdvert defaults to 0 when the bundle lacks the key; the fragment must have an
        // arguments bundle, or this call throws.
        isAdvert=getArguments().getInt("isAdvert",0);
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huashang.yimi.app.c.refreshGoods");
        // Registered here and unregistered in onDestroy, so this pair must stay matched.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        // The release date row stays hidden; bindViewData still fills its text.
        goods_releaseDate.setVisibility(View.GONE);
        lazyLoad();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initData having set localBroadcastManager.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Starts empty so onResume before the first load does not start turning; bindViewData replaces
     * it on each load.
     */
    private List<BannerBean> bannerList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Same two-page threshold as setBannerView, so a single placeholder page never starts
        // turning.
        if (bannerList != null && 1 < bannerList.size()) {
            // 开始自动翻页
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止自动翻页
        convenientBanner.stopTurning();
    }

    /**
     * Builds the share dialog from the current product: the first picture, the name falling back
     * to goodsName, and productHtml as target. Until this runs, shareWayDialog is null and share
     * clicks do nothing.
     */
    private void initDrawerView() {
        if (currentDetailBean == null) {
            return;
        }

        String imageUrl = "";
        if (currentDetailBean.webGoodsPictureList != null && currentDetailBean.webGoodsPictureList.size() > 0) {
            imageUrl = currentDetailBean.webGoodsPictureList.get(0).imageUrl;
        }
        String shareTitle = currentDetailBean.name;
        String targetUrl = "";
        if (!TextUtils.isEmpty(currentDetailBean.productHtml)) {
            targetUrl = currentDetailBean.productHtml;
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = currentDetailBean.goodsName;
        }
        shareWayDialog = new ShareWayDialog(getActivity())
                .setText("无")
                .setImageUrl(imageUrl)
                .setTargetUrl(targetUrl)
                .setTitle(shareTitle).setCallBack(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        showToast("分享成功");
                        // The first-share request is sent only while the user flag is "0";
                        // onRequestSuccessful sets it to "1" once the server answers, so later
                        // shares skip it.
                        if ("0".equals(UserInfo.getInstance().getFirstShare())) {//首次分享
                            sendRequest("https://mall.shop.example/mallservice/shareFirst", new JsonObject());
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        showToast("分享取消");
                    }
                });
    }

    @OnClick({R.id.btn_share, R.id.btn_favorite})
    void viewClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_favorite: {
                // An empty user id means no login: the login screen opens and no favorite request
                // is sent.
                if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    requestOptFavorite(isFav);
                }
            }
            break;

            case R.id.btn_share: {
                if (shareWayDialog != null) {
                    shareWayDialog.show();
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * 收藏商品 or 取消收藏
     */
    private void requestOptFavorite(boolean isAdded) {
        // Without a loaded product there is no goodsId, so the click is ignored.
        if (currentDetailBean == null) {
            return;
        }
        // Both requests send the same body built from goodsId; only the endpoint differs. The
        // checkbox changes only when the result arrives in onRequestSuccessful.
        if (isAdded) {
            sendRequest("https://mall.shop.example/mallservice/cancelProductCollection", RequestConst.optGoodsFavorite(currentDetailBean.goodsId));
        } else {
            sendRequest("https://mall.shop.example/mallservice/productCollection", RequestConst.optGoodsFavorite(currentDetailBean.goodsId));
        }
    }

    /**
     * 获取同类商品信息
     *
     * @param set_id    商品系列编号
     * @param goods_id  商品编号
     */
    private void requestSameKind(String set_id, String goods_id) {
        // Failures are ignored, so the recommend panel stays hidden.
        sendNewRequest("https://mall.shop.example/mallservice/getProductInfoBakById", RequestConst.getSameKind(set_id, goods_id), new ResponseCallback<List<SameKindBean>>(getContext()) {
            @Override
            public void onRequestFailed(int mErrorCode, String msg) {

            }

            @Override
            public void onRequestSuccessful(final List<SameKindBean> sameKindList) {
                setGridView(sameKindList);
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void requestGoodsDetail() {
        // The cast assumes the fragment is always hosted by GoodsDetailActivity.
        sendNewRequest("https://mall.shop.example/mallservice/getProductInfoById", RequestConst.getGoodsDetail(((GoodsDetailActivity) getActivity()).currentGoodsId), new ResponseCallback<GoodsDetailBean>(getContext()) {
            @Override
            public void onRequestFailed(int mErrorCode, String msg) {
                // mStatusView is null once the binder's unbind has run, so a response arriving
                // after that is dropped.
                if (mStatusView == null) {
                    return;
                }

                // Retry shows loading, waits 500 ms, then requests again; each failed retry shows
                // this error view again.
                mStatusView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            public void onRequestSuccessful(final GoodsDetailBean goodsDetailBean) {
                if (mStatusView == null) {
                    return;
                }

                // Stored first because initDrawerView and bindViewData both read currentDetailBean
                // rather than only the argument.
                currentDetailBean = goodsDetailBean;

                initDrawerView();
                bindViewData(goodsDetailBean);
                // Only isUp "0" disables the activity's buttons; bindViewData also passes null
                // goods to the drawer in that case.
                if ("0".equals(goodsDetailBean.isUp)) {
                    ((GoodsDetailActivity)getActivity()).setBtnDisAble();
                }
                requestSameKind(goodsDetailBean.setId, goodsDetailBean.goodsId);
                // 延迟200毫秒展示数据
                new Handler() {
                    // Content appears 200 ms after binding; the null check drops the message if
                    // the views were unbound in the meantime.
                    @Override
                    public void handleMessage(Message msg) {
                        if (mStatusView == null) {
                            return;
                        }

                        mStatusView.showContent();
                    }
                }.sendEmptyMessageDelayed(0, 200);
            }
        });
    }

    private void bindViewData(GoodsDetailBean goodsDetailBean) {
        // A null banner means the views are unbound, so nothing below is touched.
        if (convenientBanner == null) {
            return;
        }

        // A fresh list each load, one BannerBean per picture carrying only its image URL.
        bannerList = new ArrayList<>();
        if (goodsDetailBean.webGoodsPictureList != null && goodsDetailBean.webGoodsPictureList.size() > 0) {
            for (int i = 0; i < goodsDetailBean.webGoodsPictureList.size(); i++){
                BannerBean banner = new BannerBean("", "", goodsDetailBean.webGoodsPictureList.get(i).imageUrl);
                bannerList.add(i, banner);
            }
        }

        setBannerView();

        // Both branches make the row visible: a nonzero isAdvert shows the points earned, zero
        // shows the no-return notice.
        if (isAdvert!=0) {
            integral.setVisibility(View.VISIBLE);
            integral.setText("购买可获赠" + goodsDetailBean.integral + "积分");
        }else if(isAdvert==0){
            integral.setVisibility(View.VISIBLE);
            integral.setText("本商品除质量问题外，概不退换");
        }
        String name = currentDetailBean.name;
        if (TextUtils.isEmpty(name)) {
            name = currentDetailBean.goodsName;
        }
        // For example stNum 3 appends a note that shipping starts at 3 pieces; 0 or 1 shows the
        // bare name.
        int stNum = goodsDetailBean.stNum;
        if (stNum > 1) {
            goods_name.setText(name + "(该商品须购买" + stNum + "件开始发货)");
        } else {
            goods_name.setText(name);
        }
        // productStandard and each nested list must have at least one entry, or get(0) throws;
        // only the first price of the first spec is used.
        String myexchangeIntegral = goodsDetailBean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
        double integralMoney=  NavyUtils.getIntegral(getActivity(),myexchangeIntegral);
        double pv =goodsDetailBean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getPv();
        mypv.setText("PV:"+pv);
        // Worked example with isAdvert 0, money 100 and integralMoney 30: 100 - 30 = 70 > 0 and
        // integralMoney is not 0, so it shows the points plus 70. With integralMoney 100 the
        // difference is 0, so it shows points only. With integralMoney 0 it shows the money alone.
        if (TextUtils.isEmpty(goodsDetailBean.bargainPrice)) {
            if (isAdvert!=0){
                // A nonzero isAdvert skips points and shows MemberUtils.getMyPrice of money; money
                // must parse as a double.
                goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(goodsDetailBean.money),getActivity())));
            }else {
                if (Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.money + "", integralMoney + "")) <= 0) {
                    goods_price.setText(myexchangeIntegral + "积分");
                } else if (integralMoney == 0) {
                    goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.money + "", integralMoney + ""))));
                } else {
                    goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.money + "", integralMoney + ""))));
                }
            }
        } else {
            // A bargain price with limitBuy "0" is shown like no bargain, priced from money, with
            // the struck-through line emptied; a non-empty limitBuy must parse as an int.
            if (!TextUtils.isEmpty(goodsDetailBean.limitBuy) && Integer.parseInt(goodsDetailBean.limitBuy) == 0) {
                if (isAdvert!=0){
                    goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(goodsDetailBean.money),getActivity())));
                }else {
                    if (Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.money + "", integralMoney + "")) <=0){
                        goods_price.setText(myexchangeIntegral + "积分");
                    }else if(integralMoney == 0){
                        goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.money + "", integralMoney + ""))));
                    }else {
                        goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.money + "", integralMoney + ""))));
                    }

                }
                bargain_goods_price.setText("");
            } else {
                // Otherwise bargainPrice drives the shown price, and the original money appears
                // struck through beside it.
                if (isAdvert!=0) {
                    goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(goodsDetailBean.bargainPrice), getActivity())));
                }else {
                    if (Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.bargainPrice + "", integralMoney + "")) <=0){
                        goods_price.setText(myexchangeIntegral + "积分");
                    }else if(integralMoney == 0){
                        goods_price.setText(StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.bargainPrice + "", integralMoney + ""))));
                    }else {
                        goods_price.setText(myexchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(goodsDetailBean.bargainPrice + "", integralMoney + ""))));
                    }

                }
                bargain_goods_price.setText(StringUtils.formatUnitMoney(goodsDetailBean.money));
                bargain_goods_price.getPaint().setAntiAlias(true);// 抗锯齿
                // OR-ing keeps the paint's other flags while adding strike-through.
                bargain_goods_price.getPaint().setFlags(bargain_goods_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
            }
        }
        String txtStock = String.format(getResources().getString(R.string.txt_stock), goodsDetailBean.stock);
        goods_stock.setText(txtStock);

        // sendDate goes through StringUtils.toDate and is formatted as yyyy-MM-dd; the two leading
        // spaces are part of the shown text.
        String txtReleaseDate = String.format(getResources().getString(R.string.txt_releaseDate), new SimpleDateFormat("yyyy-MM-dd").format(StringUtils.toDate(goodsDetailBean.sendDate)));
        goods_releaseDate.setText("  " + txtReleaseDate);
        List<GoodsBean.ActivityListBean> actList = goodsDetailBean.actList;
        if (actList != null && actList.size() != 0) {
            // activity_view is looked up in the activity, not in this fragment's bound views.
            ButterKnife.findById(getActivity(), R.id.activity_view).setVisibility(View.VISIBLE);
            sales_panel.setChildViews(actList, 1);
        } else {
            ButterKnife.findById(getActivity(), R.id.activity_view).setVisibility(View.GONE);
        }

        // The same productHtml serves as the share target in initDrawerView.
        if (!TextUtils.isEmpty(goodsDetailBean.productHtml)) {
            detail_webview.setVisibility(View.VISIBLE);
            detail_webview.loadUrl(goodsDetailBean.productHtml);
        } else {
            detail_webview.setVisibility(View.GONE);
        }
        // isFav "1" sets the local flag and checkbox to false; any other value sets them to true.
        // viewClick then passes this flag on, where false sends the add request and true the
        // cancel.
        if (!TextUtils.isEmpty(goodsDetailBean.isFav) && "1".equals(goodsDetailBean.isFav)) {
            isFav = false;
            btn_favorite.setChecked(isFav);
        } else {
            isFav = true;
            btn_favorite.setChecked(isFav);
        }
        // isUp "1" passes a built GoodsBean to the drawer and "0" passes null; any other value
        // leaves the drawer unmade.
        if ("1".equals(goodsDetailBean.isUp)) {
            ((GoodsDetailActivity) getActivity()).makeDrawerDialog(makeGoodsBean(goodsDetailBean), isAdvert);
        } else if ("0".equals(goodsDetailBean.isUp)) {
            ((GoodsDetailActivity) getActivity()).makeDrawerDialog(null, isAdvert);
        }
    }
    /**
     * 按用户积分比例换算积分
     *
     * @param exchangeIntegral
     * @return
     */
    private double getIntegral(String exchangeIntegral) {
        // Multiplies exchangeIntegral by the stored integralPer, which defaults to "1"; for
        // example "20" times "1.5" gives 30.0.
        return Double.parseDouble(DecimalUtil.multiply(exchangeIntegral,(SPUtil.get("KEY_USER_INFO", "integralPer", "1", getActivity()))));
    }


    /**
     * Copies the fields the drawer needs; isFastEnd comes from the activity, not from the
     * response.
     */
    private GoodsBean makeGoodsBean(GoodsDetailBean goodsDetailBean) {
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setName(goodsDetailBean.name);
        goodsBean.setStock(goodsDetailBean.stock);
        goodsBean.setGoodsId(goodsDetailBean.goodsId);
        goodsBean.setPriceId(goodsDetailBean.priceId);
        goodsBean.setStoreId(goodsDetailBean.storeId);
        goodsBean.setProductSetList(goodsDetailBean.productStandard);
        goodsBean.setImageUrl(goodsDetailBean.imageUrl);
        goodsBean.setBargainPrice(goodsDetailBean.bargainPrice);
        goodsBean.setIsFastEnd(((GoodsDetailActivity) getActivity()).isFastEnd);
        goodsBean.setMoney(goodsDetailBean.money);
        goodsBean.setLimitBuy(goodsDetailBean.limitBuy);
        goodsBean.setStNum(goodsDetailBean.stNum);
        return goodsBean;
    }

    private void setBannerView() {
        // An empty list gets one placeholder with an empty image, so the banner always has a page.
        if (bannerList.size() == 0) {
            BannerBean banner = new BannerBean("", "", "");
            bannerList.add(0, banner);
        }

        // With two or more pages the banner shows dots, turns every 5000 ms, can be swiped and
        // loops; with one page it stays still, with no swiping or looping.
        if (bannerList != null && 1 < bannerList.size()) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_line_unselected, R.drawable.dot_line_selected});
            // 开始自动翻页
            convenientBanner.startTurning(5000);
            convenientBanner.setManualPageable(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            // 设置是否可以无限循环
            convenientBanner.setCanLoop(true);
        } else {
            // 停止自动翻页
            convenientBanner.stopTurning();
            // 不可手动切换翻页
            convenientBanner.setManualPageable(false);
            convenientBanner.setCanLoop(false);
        }

        // Pages are set after configuration; each page gets a holder in the goods detail banner
        // style.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(NetworkImageHolderView.GOODS_DETAIL_BANNER);
            }
        }, bannerList);
    }

    private void setGridView(final List<SameKindBean> sameKindList) {
        // A null or empty list leaves the recommend panel hidden.
        if (sameKindList==null){
            return;
        } else if(sameKindList.size()==0){
            return;
        } else {
             // Worked example: 3 items at density 2 give a grid width of 3 * (116 + 4) * 2 = 720
             // px and columns of 116 * 2 = 232 px; each column gets 4 dp beyond the item width.
             int size = sameKindList.size();
             int length = 116;
             DisplayMetrics dm = new DisplayMetrics();
             WindowManager wm = getActivity().getWindowManager();
             wm.getDefaultDisplay().getMetrics(dm);
             float density = dm.density;
             int gridviewWidth = (int) (size * (length + 4) * density);
             int itemWidth = (int) (length * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            gridView.setLayoutParams(params);
            gridView.setColumnWidth(itemWidth);
            gridView.setHorizontalSpacing(5);
            gridView.setStretchMode(GridView.NO_STRETCH);
            // One column per item keeps every item in a single wide row.
            gridView.setNumColumns(size);
            GDRecommendListAdapter adapter = new GDRecommendListAdapter(getActivity(), sameKindList, R.layout.item_goods_detail_recommend);
            gridView.setAdapter(adapter);
            /**
             * 点击跳转到同类商品详情
             */
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the other detail screen with the item's goodsId; the intent is built
                    // before finish, and startActivity runs after the activity is finished.
                    Intent intent = new Intent(getActivity(),YiHuiGoodDetailActivity.class);
                    intent.putExtra("goodsId", sameKindList.get(position).getGoodsId());
                    getActivity().finish();
                    startActivity(intent);

                }
            });
            recommend_panel.setVisibility(View.VISIBLE);
        }
    }

    public void lazyLoad() {
        // Needs mStatusView bound; it is called from initData and from the refresh receiver.
        mStatusView.showLoading();
        requestGoodsDetail();
    }

    @Override
    public void initTitle() {
        super.initTitle();
    }

    @Override
    protected void onRequestSuccessful(Result r) {
        super.onRequestSuccessful(r);
        String reqTag = r.getUrl();
        // Results are told apart by request URL; any other URL gets only the base handling.
        if ("https://mall.shop.example/mallservice/shareFirst".equals(reqTag)) {//服务器记录首次分享
            UserInfo.getInstance().setFirstShare("1");
        } else if ("https://mall.shop.example/mallservice/productCollection".equals(reqTag)) {//收藏商品
            // Favorite results set the flag and checkbox together and show the server's message.
            isFav = true;
            btn_favorite.setChecked(isFav);
            showToast(r.getrMessage());
        } else if ("https://mall.shop.example/mallservice/cancelProductCollection".equals(reqTag)) {//取消收藏商品
            isFav = false;
            btn_favorite.setChecked(isFav);
            showToast(r.getrMessage());
        }

    }

    @Override
    protected void onRequestFailed(Result r) {
        // Failures add nothing here, so the favorite state stays as it was.
        super.onRequestFailed(r);
    }
}
