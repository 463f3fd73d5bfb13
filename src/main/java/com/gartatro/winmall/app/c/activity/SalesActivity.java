/*
 * Shows one promotion's goods in a pull-to-refresh grid with a banner header, for the page id
 * passed as the "pageId" extra. initData builds the header, adapter, scroll handling and broadcast
 * receiver, then shows the refresh loading state. Refresh and load-more each call
 * requestBannerList and requestSaleList, guarded by isRefreshing. The list request passes each
 * page to setListViewStatus using currentPageNum and pageSize, while the banner request rebuilds
 * bannerList and then calls setBannerView. A floating button shows while the user drags down and
 * returns the grid to the top, and a local broadcast triggers a reload.
 */
package com.gartatro.winmall.app.c.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.ScreenUtil;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshGridView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.NetworkImageHolderView;
import com.gartatro.winmall.app.c.adapter.SalesGoodsListAdapter;
import com.gartatro.winmall.app.c.bean.BannerBean;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.SaleActivityBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SalesActivity extends BaseGridViewActivity implements OnItemClickListener {

	@Bind(R.id.top_float)
	public ImageView top_float;

	/**
	 * True only during a touch drag, so onScroll toggles top_float for finger drags but not for
	 * flings.
	 */
	public boolean scrollFlag;

	private Intent intent;
	private List<BannerBean> bannerList = new ArrayList<BannerBean>();
	private View bannerRootView;
	private ConvenientBanner convenientBanner = null;
	private boolean isRefreshing = false;
	private SalesGoodsListAdapter adapter = null;
	private List<GoodsBean> list = new ArrayList<GoodsBean>();
	/**
	 * First visible item at the previous drag step, compared in onScroll to tell the scroll
	 * direction.
	 */
	private int lastVisibleItemPosition = 0;

	private String pageId;// 活动ID

	private LocalBroadcastManager localBroadcastManager;
	private DrawerDialog drawerDialog;

	@OnClick(R.id.top_float)
	void viewsClick(View view) {
		switch (view.getId()) {
			case R.id.top_float:
				// 实现下拉到顶部
				if (mPullRereshGridView.getRefreshableView().isStackFromBottom() == false) {
					mPullRereshGridView.getRefreshableView().setStackFromBottom(true);
					top_float.setVisibility(View.GONE);
				}
				mPullRereshGridView.getRefreshableView().setStackFromBottom(false);
				break;
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_sales;
	}

	@Override
	public void initData() {
		intent = getIntent();
		// Without the extra, pageId is the empty string, which both requests then send.
		if (intent.hasExtra("pageId")) {
			pageId = intent.getStringExtra("pageId");
		} else {
			pageId = "";
		}

		// Must run before the adapter is created below, which receives this dialog.
		initDrawerView();

		mPullRereshGridView = (PullToRefreshGridView) findViewById(R.id.main_list);
		mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
		setEmptyInfo(R.drawable.ic_empty ,R.string.empty_view_hint);

		// 声明headview
		bannerRootView = LayoutInflater.from(this).inflate(R.layout.sale_banner_item, null);
		convenientBanner = (ConvenientBanner) bannerRootView.findViewById(R.id.convenientBanner);
		convenientBanner.setOnItemClickListener(this);
		// Stays hidden until a successful list response makes it visible.
		convenientBanner.setVisibility(View.GONE);
		mPullRereshGridView.getRefreshableView().addHeaderView(bannerRootView);

		adapter = new SalesGoodsListAdapter(this, list, R.layout.item_sales_goods);
		adapter.setDrawerDialog(drawerDialog);
		mPullRereshGridView.setAdapter(adapter);

		initPullRefreshGridView();

		showRefreshLoading();

		mPullRereshGridView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case SCROLL_STATE_IDLE:
						scrollFlag = false;
						// 判断滚动到底部
						if (mPullRereshGridView.getRefreshableView().getLastVisiblePosition() == mPullRereshGridView
								.getRefreshableView().getCount() - 1) {
							top_float.setVisibility(View.VISIBLE);
						}
						//判断滚动到顶部
						if (mPullRereshGridView.getRefreshableView().getFirstVisiblePosition() == 0) {
							top_float.setVisibility(View.GONE);
						}
						break;
					case SCROLL_STATE_TOUCH_SCROLL:
						scrollFlag = true;
						break;
					case SCROLL_STATE_FLING:
						scrollFlag = false;
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Acts only while dragging and when the grid's bottom reaches the screen height:
				// firstVisibleItem moving from 3 to 5 shows the button, moving from 5 to 3 hides
				// it, and an unchanged value returns without updating lastVisibleItemPosition.
				if(scrollFlag && ScreenUtil.getScreenViewBottomHeight(mPullRereshGridView.getRefreshableView()) >= ScreenUtil.getScreenHeight(
						SalesActivity.this)){
					if (firstVisibleItem > lastVisibleItemPosition) {
						top_float.setVisibility(View.VISIBLE);
					} else if (firstVisibleItem < lastVisibleItemPosition) {
						top_float.setVisibility(View.GONE);
					} else {
						return;
					}
					lastVisibleItemPosition = firstVisibleItem;
				}
			}
		});

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.huashang.yimi.app.c.refreshGoods");
		// Registered here and unregistered in onDestroy.
		localBroadcastManager.registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the list for the current currentPageNum and clears the goods held by the
			// dialog.
			isRefreshing = true;
			requestSaleList();
			drawerDialog.setGoodsBean(null);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		localBroadcastManager.unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-turning runs only with more than one banner, every 5000 ms.
		if(bannerList != null && 1 < bannerList.size()){
			convenientBanner.startTurning(5000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(bannerList != null && 1 < bannerList.size()){
			convenientBanner.stopTurning();
		}
	}

	private void requestSaleList() {
		// Set before sending and cleared in each callback, so onRefreshAction and onLoadMoreAction
		// skip while a list request is pending; both callbacks return early, changing nothing,
		// when mStatusView is null.
		isRefreshing = true;
		sendNewRequest("https://mall.shop.example/mallservice/getProductList", RequestConst.getSaleList(pageId, currentPageNum + "", pageSize + ""),
				new ResponseCallback<SaleActivityBean>(this) {
					@Override
					public void onRequestFailed(int errorCode, String msg) {

						if (mStatusView == null) {
							return;
						}

						isRefreshing = false;
						hideRefreshLoading();

						whenListViewRequestFailed();

						// Only a failure on the first page replaces the grid with the error view;
						// later pages rely on whenListViewRequestFailed alone.
						if (currentPageNum == 1) {
							showError(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showMLoading();
									// Retry shows the loading state, waits 1000 ms, then restarts
									// from page 1.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											currentPageNum = 1;
											requestSaleList();
										}
									}, 1000);
								}
							});
						}
					}

					@Override
					public void onRequestSuccessful(SaleActivityBean response) {
						if (mStatusView == null) {
							return;
						}

						convenientBanner.setVisibility(View.VISIBLE);
						isRefreshing = false;
						hideRefreshLoading();
						showContent();

						List<GoodsBean> listProduct = response.productList;

						if (!TextUtils.isEmpty(response.activityName)) {
							setTitleText(response.activityName);
						}

						// The empty view is used only when page 1 returns nothing; an empty later
						// page still goes to setListViewStatus.
						if (currentPageNum == 1
								&& (null == listProduct || listProduct.size() == 0)) {
							showEmpty(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showMLoading();
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											currentPageNum = 1;
											requestSaleList();
										}
									}, 1000);
								}
							});
						} else {
							setListViewStatus(adapter, listProduct);
						}
					}
				});
	}

	private void requestBannerList() {
		sendNewRequest("https://mall.shop.example/mallservice/getActiveLuoBoByActiveId", RequestConst.getSaleActivityBanner(pageId),
				new ResponseCallback<String>() {
					@Override
					public void onRequestFailed(int errorCode, String msg) {
						// On failure the current bannerList is redrawn, with a placeholder added
						// if it is empty.
						setBannerView();
					}

					@Override
					public void onRequestSuccessful(String respone) {

						JsonObject jsonObject = new JsonParser().parse(respone).getAsJsonObject();

						if (jsonObject.has("picUrl")) {

							String picUrl = jsonObject.get("picUrl").getAsString();
							bannerList.clear();

							// Keeps only the text after the first '#': "x#y" becomes "y", and
							// "a#b#c" becomes "b#c".
							if (!TextUtils.isEmpty(picUrl) && picUrl.contains("#")) {
								picUrl = picUrl.substring(picUrl.indexOf("#") + 1, picUrl.length());
							}

							// Inserted alone after the clear, so this path leaves exactly one
							// banner and setBannerView takes the non-looping branch.
							BannerBean banner = new BannerBean("1", "1", picUrl);
							bannerList.add(0, banner);

							setBannerView();
						} else {
							bannerList.clear();
							setBannerView();
						}
					}
				});
	}

	// 设置Banner数据
	private void setBannerView() {

		// An empty list gets one placeholder with empty fields, so the banner always has at least
		// one page.
		if(bannerList.size() == 0){
			BannerBean banner = new BannerBean("", "", "");
			bannerList.add(0, banner);
		}

		// 判断是否有轮播数据
		if(bannerList != null && 1 < bannerList.size()){
			convenientBanner.setPageIndicator(new int[] { R.drawable.dot_unselected, R.drawable.dot_selected});
			convenientBanner.startTurning(5000);
			convenientBanner.setManualPageable(true);// 设置手动影响
			convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

			convenientBanner.setCanLoop(true);// 循环模式开放
		}else{
			convenientBanner.stopTurning();
			convenientBanner.setManualPageable(false);// 设置手动影响
			convenientBanner.setCanLoop(false);// 循环模式关闭
		}

		convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
			@Override
			public NetworkImageHolderView createHolder() {
				return new NetworkImageHolderView(NetworkImageHolderView.SALES_BANNER);
			}
		}, bannerList);
		convenientBanner.getViewPager().setCanScroll(true);

	}

	@Override
	protected void onRefreshAction() {
		// Both requests fire unless a list request is pending; isRefreshing is set only by
		// requestSaleList and the receiver, not by the banner request.
		if (!isRefreshing) {
			requestBannerList();
			requestSaleList();
		}
	}

	@Override
	protected void onLoadMoreAction() {
		if (!isRefreshing) {
			requestBannerList();
			requestSaleList();
		}
	}

	// 初始化商品点击弹出框
	private void initDrawerView() {
		drawerDialog = new DrawerDialog(this, 0);
	}

	@Override
	public void initTitle() {
		setTitleText("促销活动");
		setBackBtn(R.drawable.back_btn_normal, R.drawable.back_btn_pressed);
		hideMenu();
	}


	@Override
	public void onItemClick(int position) {
		// Type "1" opens goods details only when all four goods fields are set, the goods type is
		// "6" and neither isDel nor isUp is "0"; anything else shows goods_error. Type "2" opens
		// another SalesActivity when pageId is set and activeStatus is set and not "1". Other
		// types do nothing.
		BannerBean bean = bannerList.get(position);
		if (!TextUtils.isEmpty(bean.getType()) && "1".equals(bean.getType())) {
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
			Intent intentGoods = new Intent(this, YiHuiGoodDetailActivity.class);
			intentGoods.putExtra("goodsId", bean.getGoodsId());
			startActivity(intentGoods);
		} else if (!TextUtils.isEmpty(bean.getType()) && "2".equals(bean.getType())) {
			if (TextUtils.isEmpty(bean.getPageId())
					|| TextUtils.isEmpty(bean.getActiveStatus())
					|| "1".equals(bean.getActiveStatus())) {
				showToast(getResources().getString(R.string.activity_error));
				return;
			}
			Intent intentSale = new Intent(this, SalesActivity.class);
			intentSale.putExtra("pageId", bean.getPageId());
			startActivity(intentSale);
		}
	}

}
