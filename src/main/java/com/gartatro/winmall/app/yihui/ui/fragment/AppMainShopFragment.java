/*
 * Builds the home tab from four independent requests that loadHome sends together: banners, the
 * store's goods, category sections and JD goods. Each success callback clears its own list or
 * container before refilling it, so repeated loads on resume and on pull-down replace content
 * instead of appending to it. The goods answer is split into two lists, each shown through its own
 * adapter in a two-column grid. Banner clicks and JD sharing come back through the listener
 * interfaces this fragment implements. Three of the requests ignore failures, which leaves the
 * last shown content in place.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.NetworkImageHolderView;
import com.gartatro.winmall.app.c.bean.BannerBean;
import com.gartatro.winmall.app.c.bean.HomeGoodBean;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.view.ShareWayDialog;
import com.gartatro.winmall.app.five.shop.adapter.HomeJdGoodsAdapter;
import com.gartatro.winmall.app.five.shop.bean.HomeFatherAddGoodBean;
import com.gartatro.winmall.app.five.shop.view.YiHuiHomeAddListView;
import com.gartatro.winmall.app.yihui.adapter.YiHuiHomeGoodsAdapter;
import com.gartatro.winmall.app.yihui.adapter.YiHuiHomeSecGoodsAdapter;
import com.gartatro.winmall.app.yihui.bean.JdGoodBean;
import com.gartatro.winmall.app.yihui.bean.JdGoodListGson;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the banners, the store's goods (those in a seckill, activity type "5", in their own list
 * with its countdown), a section of goods per category and the JD goods. All of it loads again
 * on every resume and on a pull down.
 */
public class AppMainShopFragment extends BaseFragment implements OnItemClickListener, HomeJdGoodsAdapter.JdOnClickListener {

    /**
     * Set in initData and used by the banner callback, the click handling and onPause.
     */
    private ConvenientBanner convenientBanner;
    private LinearLayout llSeckill;
    private LinearLayout llSections;
    /**
     * The lists are final: callbacks clear and refill them in place, then notify the adapter that
     * was handed that list in initData.
     */
    private final List<BannerBean> bannerList = new ArrayList<>();
    private final List<HomeGoodBean> seckillList = new ArrayList<>();
    private final List<HomeGoodBean> goodsList = new ArrayList<>();
    private final List<JdGoodBean> jdList = new ArrayList<>();
    /**
     * Seckill goods and plain goods use different adapter classes.
     */
    private YiHuiHomeGoodsAdapter seckillAdapter;
    private YiHuiHomeSecGoodsAdapter goodsAdapter;
    private HomeJdGoodsAdapter jdAdapter;

    @Override
    public void initTitle() {
        setTitleText("首页");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_main_shop;
    }

    /**
     * Wires the views once; the data arrives later from the first loadHome in onResume.
     */
    @Override
    public void initData(View view) {
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        convenientBanner.setOnItemClickListener(this);
        llSeckill = (LinearLayout) view.findViewById(R.id.ll_home_seckill);
        llSections = (LinearLayout) view.findViewById(R.id.ll_home_sections);
        seckillAdapter = new YiHuiHomeGoodsAdapter(getActivity(), seckillList);
        goodsAdapter = new YiHuiHomeSecGoodsAdapter(getActivity(), goodsList);
        jdAdapter = new HomeJdGoodsAdapter(getActivity(), jdList);
        // The JD adapter calls back into toShare here.
        jdAdapter.setListener(this);
        showGrid(view, R.id.rv_seckill, seckillAdapter);
        showGrid(view, R.id.rv_goods, goodsAdapter);
        showGrid(view, R.id.rv_jd, jdAdapter);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Only pull-down refresh is used, with no paging.
        refreshLayout.setEnableLoadMore(false);
        // A pull-down reloads everything. The refresh animation ends after one second whatever the
        // requests do, because finishRefresh is not tied to their callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadHome();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Each grid has two columns and nested scrolling turned off, so it moves with the outer scroll
     * instead of scrolling by itself.
     */
    private void showGrid(View view, int id, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) view.findViewById(id);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHome();
    }

    /**
     * Banner turning stops while paused; the banner callback starts it again, with a 5000 ms
     * period, after the next load.
     */
    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    private void loadHome() {
        // As on the older home: the store of the account, "-1" (every store) for the banners and
        // "1" for the goods when there is none.
        String storeId = SPUtil.get("KEY_USER_INFO", "storeId", "", getActivity());
        JsonObject banner = new JsonObject();
        banner.addProperty("type", "3");
        banner.addProperty("storeId", TextUtils.isEmpty(storeId) ? "-1" : storeId);
        sendNewRequest("http://api.shop.example/mallservice/getIndexAppLunBoList", banner, new ResponseCallback<List<BannerBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(List<BannerBean> respone) {
                // The pages and the indicator are set again on each success, and then turning
                // restarts.
                bannerList.clear();
                bannerList.addAll(respone);
                convenientBanner.setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected});
                convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView(NetworkImageHolderView.SHOP_BANNER);
                    }
                }, bannerList);
                convenientBanner.startTurning(5000);
            }
        });
        JsonObject goods = new JsonObject();
        goods.addProperty("storeId", TextUtils.isEmpty(storeId) ? "1" : storeId);
        goods.addProperty("classifyId", "0");
        goods.addProperty("orderNum", "1");
        goods.addProperty("areaId", "-1");
        goods.addProperty("pageIndex", 1);
        // Only the first page of up to 30 goods is asked for; nothing requests later pages.
        goods.addProperty("pageSize", "30");
        sendNewRequest("http://api.shop.example/mallservice/getStoreGoodsList", goods, new ResponseCallback<List<HomeGoodBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // Code 250 stays quiet and other failures show their message, unlike the other
                // three requests, which ignore failures.
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<HomeGoodBean> respone) {
                seckillList.clear();
                goodsList.clear();
                // A goods goes to the seckill list if any of its activities has type "5", and
                // otherwise to the main grid. For example, activities of types "2" and "5" make it
                // seckill, while no activities at all leave it in goods.
                for (HomeGoodBean bean : respone) {
                    boolean isMiaoSha = false;
                    for (HomeGoodBean.ActivityListBean act : bean.getActivityList()) {
                        isMiaoSha |= "5".equals(act.getType());
                    }
                    (isMiaoSha ? seckillList : goodsList).add(bean);
                }
                // The seckill block hides when no goods qualifies.
                llSeckill.setVisibility(seckillList.isEmpty() ? View.GONE : View.VISIBLE);
                seckillAdapter.notifyDataSetChanged();
                goodsAdapter.notifyDataSetChanged();
            }
        });
        // Sent with an empty body.
        sendNewRequest("http://api.shop.example/mallservice/getHomeAppList", new JsonObject(), new ResponseCallback<List<HomeFatherAddGoodBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(List<HomeFatherAddGoodBean> respone) {
                // Sections are rebuilt from scratch each time: the old views are removed, then one
                // YiHuiHomeAddListView is added per category, in answer order.
                llSections.removeAllViews();
                for (HomeFatherAddGoodBean bean : respone) {
                    llSections.addView(new YiHuiHomeAddListView(getActivity(), bean));
                }
            }
        });
        JsonObject jd = new JsonObject();
        jd.addProperty("pageIndex", 1);
        jd.addProperty("pageSize", "20");
        sendNewRequest("http://api.shop.example/mallservice/getJdGoodsList", jd, new ResponseCallback<JdGoodListGson>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(JdGoodListGson respone) {
                jdList.clear();
                // The nested response may be missing at either level; then the JD grid is left
                // empty rather than keeping its old items.
                if (respone.getResult() != null && respone.getResult().getJd_kpl_open_xunpin_queryGoodsList_response() != null) {
                    jdList.addAll(respone.getResult().getJd_kpl_open_xunpin_queryGoodsList_response().getData());
                }
                jdAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A banner of a goods (type "1") opens its detail unless the goods is not the app's own (type
     * "6"), is deleted or is off sale (IsDel or IsUp "0"), as on the older home.
     */
    @Override
    public void onItemClick(int position) {
        BannerBean bean = bannerList.get(position);
        if (!"1".equals(bean.getType())) {
            return;
        }
        // For example, goods type "6" with IsDel "1" and IsUp "1" passes, while IsUp "0" shows the
        // goods error toast instead.
        if (!"6".equals(bean.getGoodsType()) || "0".equals(bean.getGoodsIsDel()) || "0".equals(bean.getGoodsIsUp())) {
            showToast(getResources().getString(R.string.goods_error));
            return;
        }
        Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
        intent.putExtra("isAdvert", 1);
        intent.putExtra("goodsId", bean.getGoodsId());
        startActivity(intent);
    }

    /**
     * Shares the JD goods at the clicked position through the share dialog. The title is its name,
     * the text is its price behind a "京东价" label, and the image is its image path joined to a
     * fixed JD image host. Each outcome of the share shows its own toast.
     */
    @Override
    public void toShare(int position) {
        // The position indexes jdList, which the last JD answer filled, so it matches what the
        // adapter shows.
        JdGoodBean bean = jdList.get(position);
        new ShareWayDialog(getActivity()).setTitle(bean.getSkuName()).setText("京东价：" + bean.getWlPrice())
                .setImageUrl("https://img12.360buyimg.com/N12/" + bean.getImageUrl())
                .setCallBack(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        showToast("分享取消");
                    }
                }).show();
    }
}
