/*
 * Hosts a video goods detail screen with a detail tab and a review tab. initData reads goodsId,
 * isAdvert and isFastEnd from the launching intent and builds the two fragments and their titles.
 * makeDrawerDialog enables the bottom buttons and builds the purchase dialog that add-to-cart and
 * buy-now open, while setBtnDisAble swaps the button row for a disabled button. setRefresh reloads
 * the detail fragment and the visible review sub-tab and marks the others for reload. Activity
 * results are passed to UMShareAPI.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.goods.GoodsAfterSaleFragment;
import com.gartatro.winmall.app.c.fragment.goods.GoodsReviewFragment;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.five.shop.bean.HomeCheckMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViedoGoodsDetailActivity extends BaseActivity {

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

	private DrawerDialog drawerDialog;
	private Intent intent;

	public ViedoGoodsDetailFragment gdf;
	public GoodsReviewFragment grf;
	public GoodsAfterSaleFragment gaf;

	public List<Fragment> mTabs = new ArrayList<>();//tab view数据
	private List<String> list_title;//tab title
	private Find_tab_Adapter mAdapter;

	public String currentGoodsId;
	public int isAdvert;
	public String isFastEnd;
    public String afterSaleUrl;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_goods_detail_viedo;
	}

	@Override
	public void initData() {
		intent = getIntent();
		// A missing goodsId becomes "" rather than null, so later string handling never sees null.
		if (intent.hasExtra("goodsId")) {
			currentGoodsId = intent.getStringExtra("goodsId");
		}else {
			currentGoodsId = "";
		}
		// isAdvert defaults to 0 and reaches the detail fragment only through the bundle built
		// below.
		isAdvert = intent.getIntExtra("isAdvert", 0);
		Log.e("navy","isAdvert = ifFmn =="+ isAdvert);
		if (intent.hasExtra("isFastEnd")) {
			isFastEnd = intent.getStringExtra("isFastEnd");
		}else {
			// When the extra is absent, isFastEnd defaults to "1".
			isFastEnd = "1";
		}

		gdf = new ViedoGoodsDetailFragment();
		grf = new GoodsReviewFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("isAdvert", isAdvert);

		gdf.setArguments(bundle);

		mTabs.add(gdf);
		mTabs.add(grf);

		list_title = new ArrayList<>();
		list_title.add("详情");
		list_title.add("评论");

	}

	/**
	 * The buttons are enabled even when bean is null, but then no dialog is built, so add-to-cart
	 * and buy-now do nothing because of the null check in viewsClicked.
	 */
	public void makeDrawerDialog(GoodsBean bean, int isAdvert) {
		btn_addcar.setEnabled(true);
		btn_buynow.setEnabled(true);
		btn_chat.setEnabled(true);
		btn_cart.setEnabled(true);

		if (null == bean) {

			return;
		}

		drawerDialog = new DrawerDialog(this,isAdvert);
		drawerDialog.setGoodsBean(bean);
	}

	public void setBtnDisAble() {
		btnsDisable.setVisibility(View.VISIBLE);
		btnsDisable.setUnClick();
		btnsEnable.setVisibility(View.GONE);
	}

	/**
	 * Pages fragments by index for a FragmentPagerAdapter, with titles kept in a parallel list.
	 */
	public class Find_tab_Adapter extends FragmentPagerAdapter {

		private List<Fragment> list_fragment;
		private List<String> list_Title;

		public Find_tab_Adapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {

			//通过这个list用于在FragmentPagerAdapter的每个实例化方法getItem(int position)中返回每个Fragment
			super(fm);

			this.list_fragment = list_fragment;
			this.list_Title = list_Title;
		}

		/*
		 * 返回对应位置的Fragment
		 */
		@Override
		public Fragment getItem(int position) {

			return list_fragment.get(position);
		}

		/*
		 * 确定整个ViewPager有多少个view
		 */
		@Override
		public int getCount() {

			// The count comes from the titles, so the two lists must be the same length or getItem
			// goes past the fragment list; initData gives two of each.
			return list_Title.size();
		}

		/*
		 * 重写这个方法，将设置每个Tab的标题
		 */
		@Override
		public CharSequence getPageTitle(int position) {

			// The modulo keeps the index inside the title list, e.g. position 3 with 2 titles
			// returns title 1.
			return list_Title.get(position % list_Title.size());
		}

	}

	@OnClick({ R.id.back_mybtn, R.id.btn_addcar, R.id.btn_buynow, R.id.btn_chat, R.id.btn_cart })
	void viewsClicked(View view) {
		// This is a second guard against rapid repeat clicks, on top of the debouncing listener.
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}

		switch (view.getId()) {
			case R.id.back_mybtn: {

				finish();
				break;
			}

			case R.id.btn_addcar:
			case R.id.btn_buynow: {

				if (drawerDialog != null) {
					drawerDialog.show();
				}
				break;
			}

			case R.id.btn_chat: {

				if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
					// intent is the activity's own launch intent, so setClass retargets that same
					// object and its extras, such as goodsId, go to the login screen.
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				}

				break;
			}

			case R.id.btn_cart: {

				if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);

				} else {

					EventBus.getDefault().post(new HomeCheckMsg(true, 2));// 点击购物车触发进入购物车
					// The event is posted before Application.finishGoodsDetailToCart runs, so its
					// receivers see it before this screen is finished.
					Application.finishGoodsDetailToCart();
				}
				break;

			}

			default:
				break;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * 刷新页面数据
	 */
	public void setRefresh(){
		gdf.lazyLoad();

		// Clearing mHasLoadedOnce on all four review sub-tabs makes each one reload when it is
		// next shown, while only the visible one is loaded now.
		grf.gtcf.mHasLoadedOnce = false;
		grf.ghcf.mHasLoadedOnce = false;
		grf.gmcf.mHasLoadedOnce = false;
		grf.glcf.mHasLoadedOnce = false;
		// gaf is never created in initData, so it may be null here.
		if (gaf != null) {
			gaf.mHasLoadedOnce = false;
		}

		// The inner pager index picks which review sub-tab to load now, e.g. 2 reloads gmcf; any
		// index outside 0–3 loads nothing.
		int innerIndex = grf.mViewPager.getCurrentItem();

		switch (innerIndex) {

			case 0: {

				grf.gtcf.lazyLoad();
				break;
			}
			case 1: {

				grf.ghcf.lazyLoad();
				break;

			}

			case 2: {
				grf.gmcf.lazyLoad();
				break;
			}

			case 3: {
				grf.glcf.lazyLoad();
				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded so the share SDK can finish any flow that it started through
		// this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}
}
