/*
 * Shows one product's detail page. It fetches the product by the id held in the hosting
 * GoodsDetailActivity and fills the banner, name, price, stock, activities, web description and
 * favorite state, then requests same-kind products for a horizontal grid. initData registers a
 * local broadcast receiver and calls lazyLoad, which shows loading and starts the detail request;
 * any matching broadcast repeats that. The detail response is kept in currentDetailBean, which the
 * share dialog and the favorite request read, so those actions do nothing until a response
 * arrives. Share-first and favorite replies come back through the base class's onRequestSuccessful
 * and are matched by request URL.
 */
package com.gartatro.winmall.app.five.shop.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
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

/**
 * Requires a GoodsDetailActivity host. Several methods cast getActivity() to it to read the
 * current goods id and fast-end flag, build the drawer dialog and disable buttons.
 */
public class GoodsDetailOldFragment extends BaseFragment {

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

    @Bind(R.id.pv)
    TextView mypv;

    @Bind(R.id.integral)
    TextView integral;

    /**
     * Passed to requestOptFavorite, where true sends the cancel request and false the add request;
     * the favorite replies set it to match the server.
     */
    private boolean isFav;
    /**
     * Replaced on each detail bind. onResume reads its size to decide whether to restart
     * auto-turning.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private ShareWayDialog shareWayDialog;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Any broadcast matching the filter registered in initData reloads the whole page through
     * lazyLoad.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lazyLoad();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_detail;
    }

    /**
     * Last successful detail response. It is null until the first one, which makes initDrawerView
     * and requestOptFavorite return early.
     */
    public GoodsDetailBean currentDetailBean;

    /**
     * Builds the share dialog from the current detail: the first picture as image, productHtml as
     * target URL (empty when absent) and name as title, falling back to goodsName when name is
     * empty. Runs on each successful detail load, replacing any earlier dialog.
     */
    private void initDrawerView() {
        if (currentDetailBean == null) {
            return;
        }
        String imageUrl = "";
        String targetUrl;
        if (currentDetailBean.webGoodsPictureList != null && currentDetailBean.webGoodsPictureList.size() > 0) {
            imageUrl = currentDetailBean.webGoodsPictureList.get(0).imageUrl;
        }
        String goodsName = currentDetailBean.name;
        if (!TextUtils.isEmpty(currentDetailBean.productHtml)) {
            targetUrl = currentDetailBean.productHtml;
        } else {
            targetUrl = "";
        }
        if (TextUtils.isEmpty(goodsName)) {
            goodsName = currentDetailBean.goodsName;
        }
        shareWayDialog = new ShareWayDialog(getActivity()).setText("无").setImageUrl(imageUrl).setTargetUrl
                (targetUrl).setTitle(goodsName)
                .setCallBack(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                        //如果是首次分享，调用首次分享接口
                        if ("0".equals(UserInfo.getInstance().getFirstShare())) {
                            // The reply is handled in onRequestSuccessful, which records the first
                            // share as done, so later shares skip this call.
                            sendRequest("https://mall.example/mallservice/shareFirst", new JsonObject());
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

    /**
     * Reached through the binder's debounced listeners; the extra fast-double-click check also
     * drops repeat taps. Favorite needs a non-empty user id and otherwise opens the login screen.
     */
    @OnClick({R.id.btn_favorite, R.id.btn_share})
    void viewClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.btn_share:
                // Null until the first detail load builds the dialog, so taps on share before then
                // are ignored.
                if (shareWayDialog != null) {
                    shareWayDialog.show();
                }
                break;
            case R.id.btn_favorite:
                if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Sends the current state; the checkbox changes only when the reply arrives in
                    // onRequestSuccessful.
                    requestOptFavorite(isFav);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Read from the arguments. A value of 1 selects the member price and the points-reward line in
     * bindViewData; any other value selects the points-plus-money price and the return notice.
     */
    public int isAdvert;

    @Override
    public void initData(View rootView) {
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle.
        Bundle bundle = getArguments();
        isAdvert = bundle.getInt("isAdvert", 0);
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huashang.yimi.app.c.refreshGoods");
        // Registered here and removed in onDestroy, so refresh broadcasts reload the page for as
        // long as the fragment lives after initData.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        // Kept hidden, though bindViewData still fills its text.
        goods_releaseDate.setVisibility(View.GONE);
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; onDestroy therefore expects initData to have
        // run.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning restarts only with two or more pictures. A single picture, including the
        // placeholder added in setBannerView, stays still.
        if (null != bannerList && 1 < bannerList.size()) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the restart in onResume, so the banner does not turn while the fragment is
        // paused.
        convenientBanner.stopTurning();
    }

    /**
     * 收藏操作
     */
    private void requestOptFavorite(boolean isFav) {
        if (currentDetailBean == null) {
            return;
        }
        if (isFav) {
            sendRequest("https://mall.example/mallservice/cancelProductCollection", RequestConst.optGoodsFavorite(currentDetailBean.goodsId));
        } else {
            sendRequest("https://mall.example/mallservice/productCollection", RequestConst.optGoodsFavorite(currentDetailBean.goodsId));
        }
    }

    /**
     * 同类商品
     */
    private void requestSameKind(String setId, String goodsId) {
        // A failure is ignored and leaves the recommend panel as it was; success builds the grid.
        sendNewRequest("https://mall.example/mallservice/getProductInfoBakById", RequestConst.getSameKind(setId, goodsId), new ResponseCallback<List<SameKindBean>>(getContext()) {
            @Override
            public void onRequestFailed(int code, String message) {

            }

            @Override
            public void onRequestSuccessful(List<SameKindBean> response) {
                setGridView(response);
            }
        });
    }

    /**
     * 商品详情
     */
    private void requestGoodsDetail() {
        // Reads the goods id from the host activity on every call, so a retry or refresh uses its
        // current value.
        sendNewRequest("https://mall.example/mallservice/getProductInfoById", RequestConst.getGoodsDetail(((GoodsDetailActivity)getActivity()).currentGoodsId), new ResponseCallback<GoodsDetailBean>
                (getContext()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // The callback may run after the bound views have been cleared; this check keeps
                // it from touching them then.
                if (mStatusView == null) {
                    return;
                }
                // Tapping the error view shows loading again and retries after 500 ms, posted on a
                // new Handler on the calling thread's looper.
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
            public void onRequestSuccessful(GoodsDetailBean response) {
                if (mStatusView == null) {
                    return;
                }
                // Stored before initDrawerView and bindViewData run, because both read it;
                // bindViewData takes the goods name from this field rather than from its argument.
                currentDetailBean = response;
                initDrawerView();
                bindViewData(response);
                //商品已下架
                if ("0".equals(response.isUp)) {
                    ((GoodsDetailActivity)getActivity()).setBtnDisAble();
                }
                //请求同类商品
                requestSameKind(response.setId, response.goodsId);
                // Shows the content 200 ms later, after the views are filled, and skips that if
                // the views have been cleared by then.
                new Handler() {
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


    /**
     * Bind Data to Views.
     */
    private void bindViewData(GoodsDetailBean bean) {

        // The bound views are null once cleared, so the whole bind is skipped then.
        if (convenientBanner == null) {
            return;
        }

        //商品图片
        bannerList = new ArrayList<>();
        // Each picture becomes a banner entry carrying only its image URL; with no pictures the
        // list stays empty until setBannerView adds a placeholder.
        if (bean.webGoodsPictureList != null && bean.webGoodsPictureList.size() > 0) {
            for (int i = 0; i < bean.webGoodsPictureList.size(); i++) {
                bannerList.add(i, new BannerBean("", "", bean.webGoodsPictureList.get(i).imageUrl));
            }
        }
        setBannerView();


        //integral
        if (isAdvert == 1) {
            integral.setVisibility(View.VISIBLE);
            integral.setText("购买可获赠" + bean.integral + "积分");
        } else {
            integral.setVisibility(View.VISIBLE);
            integral.setText("本商品除质量问题外，概不退换");
        }

        //商品名称
        String goodsName = currentDetailBean.name;

        if (TextUtils.isEmpty(goodsName)) {
            goodsName = currentDetailBean.goodsName;
        }
        // When stNum is above one, it is the quantity that must be bought before shipping starts,
        // and a note with it is appended to the name; for example, 3 adds a note that shipping
        // starts at 3 pieces.
        int stNum=bean.stNum;
        if(stNum>1){
            goods_name.setText(goodsName+"(该商品须购买"+stNum+"件开始发货)");
        }else {
            goods_name.setText(goodsName);
        }
        //商品价格
        String myexchangeIntegral = bean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
        // The points and PV come from the first price of the first spec of the first standard, so
        // productStandard and its nested lists must each be non-empty. integralMoney is the money
        // value of those points as NavyUtils computes it.
        double integralMoney = NavyUtils.getIntegral(getActivity(),myexchangeIntegral);
        double pv=bean.productStandard.get(0).getProductSpecList().get(0).getProductPriceList().get(0).getPv();
        mypv.setText("PV:"+pv);
        // Without a bargain price, or with one when limitBuy is 0, the base money is used.
        // Otherwise bargainPrice is used and money is shown struck through. isAdvert 1 shows a
        // member price; otherwise the points are shown plus the money left after subtracting
        // integralMoney. For example, money 100 with integralMoney 30 shows the points plus 70,
        // while money 20 leaves -10, so only the points are shown.
        if (TextUtils.isEmpty(bean.bargainPrice)) {
            if (isAdvert == 1) {
                goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPriceOld(Double.parseDouble(bean.money), getActivity())));
            }
            else {
                if(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))<=0) {
                    goods_price.setText(myexchangeIntegral + "积分");
                }
                else {
                    goods_price.setText(myexchangeIntegral+"积分 加 "+StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))));
                }
            }
        } else {
            // limitBuy must be empty or an integer string, since Integer.parseInt throws on
            // anything else. A value of 0 keeps the regular price and empties the second price
            // view.
            if (!TextUtils.isEmpty(bean.limitBuy) && Integer.parseInt(bean.limitBuy) == 0) {
                if (isAdvert == 1) {
                    goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPriceOld(Double.parseDouble(bean.money), getActivity())));

                }
                else {
                    if(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))<=0) {
                        goods_price.setText(myexchangeIntegral + "积分");
                    }
                    else {
                        goods_price.setText(myexchangeIntegral+"积分 加 "+StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.money, "" + integralMoney))));
                    }
                }
                bargain_goods_price.setText("");
            } else {
                if (isAdvert == 1) {
                    goods_price.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPriceOld(Double.parseDouble(bean.bargainPrice), getActivity())));

                }
                else {
                    if(Double.parseDouble(DecimalUtil.subtract("" + bean.bargainPrice, "" + integralMoney))<=0) {
                        goods_price.setText(myexchangeIntegral + "积分");
                    }
                    else {
                        goods_price.setText(myexchangeIntegral+"积分 加 "+StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" +bean.bargainPrice, "" + integralMoney))));
                    }
                }
                bargain_goods_price.setText(StringUtils.formatUnitMoney(bean.money));
                bargain_goods_price.getPaint().setAntiAlias(true);
                // OR-ing the flag adds strike-through while keeping the paint's other flags.
                bargain_goods_price.getPaint().setFlags(bargain_goods_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }


        //商品库存
        String stockFormat = String.format(getResources()
                .getString(R.string.txt_stock), bean.stock);
        // bean.stock is inserted into the stock format string from resources.
        goods_stock.setText(stockFormat);

        //发布日期
        String releaseDateFormat = String.format(getResources()
                        .getString(R.string.txt_releaseDate),
                new SimpleDateFormat("yyyy-MM-dd").format(StringUtils
                        .toDate(bean.sendDate)));
        // Filled even though initData hides this view.
        goods_releaseDate.setText("  " + releaseDateFormat);

        //活动
        List<GoodsBean.ActivityListBean> salesList = bean.actList;
        if (null != salesList && salesList.size() != 0) {
            // The activity section is looked up in the host activity's view tree, not through the
            // binder.
            ButterKnife.findById(getActivity(), R.id.activity_view).setVisibility(View.VISIBLE);
            sales_panel.setChildViews(salesList, 1);
        } else {
            ButterKnife.findById(getActivity(), R.id.activity_view).setVisibility(View.GONE);
        }

        //商品详情
        if (!TextUtils.isEmpty(bean.productHtml)) {
            // Loads the same productHtml URL that initDrawerView uses as the share target.
            detail_webview.setVisibility(View.VISIBLE);
            detail_webview.loadUrl(bean.productHtml);
        } else {
            detail_webview.setVisibility(View.GONE);
        }

        //是否收藏

        if (!TextUtils.isEmpty(bean.isFav) && "1".equals(bean.isFav)) {
            isFav = false;
            btn_favorite.setChecked(isFav);
        } else {
            isFav = true;
            btn_favorite.setChecked(isFav);
        }
        // An isUp of "1" gives the activity a GoodsBean for the drawer and "0" gives it null; any
        // other value leaves the drawer unchanged.
        if ("1".equals(bean.isUp)) {
            //生成抽屉弹窗所需GoodsBean对象
            ((GoodsDetailActivity)getActivity()).makeDrawerDialog(makeGoodsBean(bean), isAdvert);
        } else if ("0".equals(bean.isUp)) {
            ((GoodsDetailActivity)getActivity()).makeDrawerDialog(null, isAdvert);
        }
    }

    /**
     * 生成抽屉弹窗所需GoodsBean对象
     */
    private GoodsBean makeGoodsBean(GoodsDetailBean bean) {
        // Copies the fields the drawer dialog uses, plus the fast-end flag read from the host
        // activity.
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

    private void setBannerView() {
        // With no pictures, one blank entry is added so the banner still has a page. The size is
        // then 1, so the else branch turns auto-turning, manual paging and looping off.
        if (bannerList.size() == 0) {
            bannerList.add(0, new BannerBean("", "", ""));
        }
        if (null != bannerList && 1 < bannerList.size()) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_line_unselected, R.drawable.dot_line_selected});
            convenientBanner.startTurning(5000);
            convenientBanner.setManualPageable(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setManualPageable(false);//设置不能手动影响
            convenientBanner.setCanLoop(false);
        }
        // Runs in both cases, handing the list to a holder creator that builds one goods-detail
        // image view per page.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(NetworkImageHolderView.GOODS_DETAIL_BANNER);
            }
        }, bannerList);
    }

    /**
     * Sizes the grid as a single row with one column per item, each 116 dp wide plus 4 dp of room.
     * For example, 3 items at density 2.0 give a width of (116+4)*3*2 = 720 px and columns of 232
     * px.
     */
    private void setGridView(final List<SameKindBean> bean) {
        // A null or empty result returns before the recommend panel is shown.
        if (bean == null || (bean != null && bean.size() == 0)) {
            return;
        }
        int size = bean.size();
        int length = 116;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getActivity().getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) ((length + 4) * size * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout
                .LayoutParams
                .MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(5);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        GDRecommendListAdapter adapter = new GDRecommendListAdapter(getActivity(), bean, R.layout.item_goods_detail_recommend);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the chosen product and finishes the current activity, so the new detail
                // page replaces this one.
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                intent.putExtra("goodsId", bean.get(i).getGoodsId());
                getActivity().finish();
                startActivity(intent);
            }
        });
        recommend_panel.setVisibility(View.VISIBLE);
    }

    /**
     * 懒加载
     */
    public void lazyLoad() {
        // mStatusView must already be bound; lazyLoad runs from initData and from the refresh
        // receiver.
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
        if ("https://mall.example/mallservice/shareFirst".equals(reqTag)) {
            UserInfo.getInstance().setFirstShare("1");
        } else if ("https://mall.example/mallservice/productCollection".equals(reqTag)) {
            isFav = true;
            btn_favorite.setChecked(isFav);
            showToast(r.getrMessage());
        } else if ("https://mall.example/mallservice/cancelProductCollection".equals(reqTag)) {
            isFav = false;
            btn_favorite.setChecked(isFav);
            showToast(r.getrMessage());
        }
    }

    @Override
    protected void onRequestFailed(Result r) {
        // A failed share-first or favorite request changes nothing here, so isFav and the checkbox
        // keep their previous state.
        super.onRequestFailed(r);

    }
}
