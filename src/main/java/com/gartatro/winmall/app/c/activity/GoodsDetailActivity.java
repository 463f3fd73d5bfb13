/*
 * Product detail screen with two tabs, details and reviews, held in a ViewPager linked to a
 * TabLayout. initData reads goodsId, isAdvert and isFastEnd from the launching Intent, defaulting
 * to empty, 0 and "1". It passes isAdvert to the detail fragment and builds the pager.
 * makeDrawerDialog re-enables the bottom buttons and builds the purchase dialog from a GoodsBean,
 * while setBtnDisAble swaps the buttons for a single disabled one. setRefresh reloads the details
 * and clears the loaded flags of the review sub-tabs.
 */
package com.gartatro.winmall.app.c.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.goods.GoodsAfterSaleFragment;
import com.gartatro.winmall.app.c.fragment.goods.GoodsDetailFragment;
import com.gartatro.winmall.app.c.fragment.goods.GoodsReviewFragment;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.five.shop.bean.HomeCheckMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情界面
 */
public class GoodsDetailActivity extends BaseActivity {
	@Bind(R.id.id_viewpager)
	public ViewPager mViewPager;
	@Bind(R.id.tabLayout)
	public TabLayout tabLayout;

	public GoodsDetailFragment gdf;
	public GoodsReviewFragment grf;
	public GoodsAfterSaleFragment gaf;
	@Bind(R.id.btns_enable)
	public LinearLayout btnsEnable;
	@Bind(R.id.btn_disable)
	public MyBtn btnsDisable;
	@Bind(R.id.btn_addcar)
	public MyBtn btn_addcar;
	@Bind(R.id.btn_buynow)
	public MyBtn btn_buynow;
	@Bind(R.id.btn_chat)
	public Button btn_chat;
	@Bind(R.id.btn_cart)
	public Button btn_cart;

	public String currentGoodsId;// 当前的商品ID
	public int isAdvert;// 是否是广告位的商品
	public String isFastEnd;

	private DrawerDialog drawerDialog;

	public String afterSaleUrl;

	public List<Fragment> mTabs = new ArrayList<>();
	private Find_tab_Adapter mAdapter;
	private List<String> list_title;
	/**
	 * The launching intent is reused through setClass to open LoginActivity, so the login screen
	 * receives the same extras.
	 */
	private Intent intent;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_goods_detail;
	}

	@Override
	public void initData() {
		intent = getIntent();
		if (intent.hasExtra("goodsId")) {
			currentGoodsId = intent.getStringExtra("goodsId");
		} else {
			currentGoodsId = "";
		}
		isAdvert = intent.getIntExtra("isAdvert", 0);
		Log.e("navy","isAdvert = ifFmn =="+isAdvert);

		if (intent.hasExtra("isFastEnd")) {
			isFastEnd = intent.getStringExtra("isFastEnd");
		} else {
			isFastEnd = "1";// 默认取1
		}

		// A limit of 2 keeps neighbouring tab fragments in memory instead of recreating them on
		// swipe.
		mViewPager.setOffscreenPageLimit(2);
		gdf = new GoodsDetailFragment();
		grf = new GoodsReviewFragment();
		Bundle bundle = new Bundle();
		// Only the detail fragment receives arguments; the review fragment is built without any.
		bundle.putInt("isAdvert", isAdvert);
		gdf.setArguments(bundle);
		mTabs.add(gdf);
		mTabs.add(grf);
		list_title = new ArrayList<>();
		list_title.add("详情");
		list_title.add("评论");

		// The tabs added here are replaced when setupWithViewPager fills the layout from the
		// adapter's page titles, which come from the same list_title.
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
		tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		mAdapter = new Find_tab_Adapter(getSupportFragmentManager(), mTabs,
				list_title);
		mViewPager.setAdapter(mAdapter);
		// 绑定到ViewPager
		tabLayout.setupWithViewPager(mViewPager);

	}


	/**
	 * The buttons are re-enabled even when goodsBean is null, but the dialog is only created for
	 * real data, so add-to-cart and buy-now do nothing until then.
	 */
	public void makeDrawerDialog(GoodsBean goodsBean, int isAdvert) {
		
		btn_addcar.setEnabled(true);
		btn_buynow.setEnabled(true);
		btn_chat.setEnabled(true);
		btn_cart.setEnabled(true);
		
		if (goodsBean == null) {
			return;
		}
		drawerDialog = new DrawerDialog(this, isAdvert);
		drawerDialog.setGoodsBean(goodsBean);
	}

	/**
	 * Hides the normal button row and shows the single disabled button in its place.
	 */
	public void setBtnDisAble() {
		btnsEnable.setVisibility(View.GONE);
		btnsDisable.setVisibility(View.VISIBLE);
		btnsDisable.setUnClick();
	}

	@OnClick({ R.id.back_mybtn, R.id.btn_addcar, R.id.btn_buynow, R.id.btn_chat, R.id.btn_cart })
	void viewsClicked(View view) {
		// Ignores repeated taps within ClickUtil's window, on top of the binder's debouncing
		// listener.
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.back_mybtn:
			finish();
			break;

		case R.id.btn_addcar:
		case R.id.btn_buynow:
			if (drawerDialog != null) {
				drawerDialog.show();
			}
			break;

		case R.id.btn_chat:
			// Chat only acts for users without a user id, sending them to login.
			if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.btn_cart:// 购物车
			if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				break;
			}
			// For logged-in users, posts a HomeCheckMsg on the default EventBus and then calls
			// Application.finishGoodsDetailToCart.
			EventBus.getDefault().post(new HomeCheckMsg(true, 2));
			Application.finishGoodsDetailToCart();
			break;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mViewPager.getCurrentItem();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mViewPager.getCurrentItem();
	}

	/**
	 * Pager adapter over the shared mTabs and list_title lists; the count comes from the titles,
	 * so both lists must stay the same length or getItem goes out of range.
	 */
	public class Find_tab_Adapter extends FragmentPagerAdapter {

		private List<Fragment> list_fragment;
		private List<String> list_Title;

		public Find_tab_Adapter(FragmentManager fm, List<Fragment> fragmentList,
				List<String> titleList) {
			super(fm);
			list_fragment = fragmentList;
			list_Title = titleList;
		}

		@Override
		public Fragment getItem(int position) {
			return list_fragment.get(position);
		}

		@Override
		public int getCount() {
			return list_Title.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return list_Title.get(position % list_Title.size());
		}
	}

	/**
	 * Needs initData to have run, so that gdf and grf exist. The detail tab reloads at once, while
	 * the four review sub-fragments only have their loaded flags cleared. Only the one on grf's
	 * visible inner page, index 0 to 3, calls lazyLoad now.
	 */
	public void setRefresh() {
		gdf.lazyLoad();
		grf.gtcf.mHasLoadedOnce = false;
		grf.ghcf.mHasLoadedOnce = false;
		grf.gmcf.mHasLoadedOnce = false;
		grf.glcf.mHasLoadedOnce = false;
		if (gaf != null) {
			gaf.mHasLoadedOnce = false;
		}
		int innerIndex = grf.mViewPager.getCurrentItem();
		switch (innerIndex) {
		case 0:
			grf.gtcf.lazyLoad();
			break;

		case 1:
			grf.ghcf.lazyLoad();
			break;

		case 2:
			grf.gmcf.lazyLoad();
			break;

		case 3:
			grf.glcf.lazyLoad();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every activity result on to UMShareAPI as well as to the base class.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
