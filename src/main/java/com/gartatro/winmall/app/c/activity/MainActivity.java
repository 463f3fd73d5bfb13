/*
 * Hosts four main tabs (shop, new goods, cart, mine) as fragments in a NoScrollViewPager with
 * scrolling switched off, so pages change only through four radio buttons. initData refreshes the
 * stored member level for a logged-in user, then builds btns and mTabs in the same order, so index
 * i names both a button and a page. onCheckedChaged maps a button id to that index, sending
 * logged-out users back to page 0 with a login prompt for cart and mine, and setCheck keeps the
 * buttons matching the page. A "gotoCard" extra on a new intent can jump to cart or mine, and the
 * back key needs two presses to leave.
 */
package com.gartatro.winmall.app.c.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.view.MyRadioButton;
import com.eldero.library_v3.view.NoScrollViewPager;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.FragmentViewPagerAdapter;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.CartsFragment;
import com.gartatro.winmall.app.yihui.ui.fragment.AppMineFragment;
import com.gartatro.winmall.app.c.fragment.NewGoodsFragment;
import com.gartatro.winmall.app.five.shop.ui.fragment.MainNewShopFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, MyRadioButton.OnCheckedChangedListener {
	@Bind(R.id.id_viewpager)
	public NoScrollViewPager mViewPager;
	@Bind(R.id.rb_goods_home)
	public MyRadioButton rb_goods;
	@Bind(R.id.rb_mine_home)
	public MyRadioButton rb_mine;
	@Bind(R.id.rb_shop_home)
	public MyRadioButton rb_shop;
	@Bind(R.id.rb_shopping_cart_home)
	public MyRadioButton rb_shopping_cart;
	/**
	 * Kept as fields so onActivityResult can reach sf; all four are created in initData.
	 */
	public MainNewShopFragment sf;
	public NewGoodsFragment gf; // 新品
	public CartsFragment cf; // 购物车
	public AppMineFragment mf; // 我的

	/**
	 * Page order of the pager: 0 shop, 1 new goods, 2 cart, 3 mine; must match the order of btns.
	 */
	public List<Fragment> mTabs = new ArrayList<>();

	/**
	 * Buttons in the same index order as mTabs, so setCheck(i) highlights the button of page i.
	 */
	private List<MyRadioButton> btns = new ArrayList<>();
	private FragmentViewPagerAdapter mFragmentAdapteradapter;
	private Intent intent;

	@Override
	public int getLayoutResId() {
		return R.layout.new_activity_main;
	}

	@Override
	public void initData() {

		// The member-level request goes out only when a user id exists; a failure is ignored, so
		// KEY_MEMBER_LEVEL keeps any value stored earlier.
		if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
			JsonObject body = new JsonObject();
			body.addProperty("userId",
					UserInfo.getInstance().getUserId());
			sendRequest("https://mall.shop.example/mallservice/userInfoForC", body,
					new ResponseCallback<UserInfo>() {
						@Override
						public void onRequestFailed(int code, String message) {

						}

						@Override
						public void onRequestSuccessful(UserInfo respone) {

							SPUtil.put("KEY_MEMBER_LEVEL",
									respone.getMember_level(), MainActivity.this);
						}
					});
		}

		intent = getIntent();
		// This add order fixes the indices used by setCheck and must follow the mTabs order below.
		btns.add(rb_shop);
		btns.add(rb_goods);
		btns.add(rb_shopping_cart);
		btns.add(rb_mine);

		//添加radioButton事件
		rb_shop.setOnCheckChangedListener(this);
		rb_goods.setOnCheckChangedListener(this);
		rb_shopping_cart.setOnCheckChangedListener(this);
		rb_mine.setOnCheckChangedListener(this);

		mViewPager.setNoScroll(true);
		// A limit of 5 exceeds the four pages, so every tab fragment stays attached once created
		// rather than being rebuilt on each switch.
		mViewPager.setOffscreenPageLimit(5);



		sf = new MainNewShopFragment();
		gf = new NewGoodsFragment(); // 新品
		cf = new CartsFragment(); // 购物车
		mf = new AppMineFragment(); // 我的
		mTabs.add(sf);
		mTabs.add(gf);
		mTabs.add(cf);
		mTabs.add(mf);

		mFragmentAdapteradapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mViewPager, mTabs);

		mViewPager.setAdapter(mFragmentAdapteradapter);

	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onCheckedChaged(int id, boolean isChecked) {
		// Each case reacts to the id alone and ignores isChecked; setCurrentItem with false
		// switches pages without animation.
		switch (id) {
			case R.id.rb_shop_home:
				setCheck(0);
				mViewPager.setCurrentItem(0, false);
				break;
			case R.id.rb_goods_home:
				setCheck(1);
				mViewPager.setCurrentItem(1, false);
				break;
			case R.id.rb_shopping_cart_home:
				// Cart needs a logged-in user: with an empty user id, tapping cart leaves the
				// pager on page 0, re-checks the shop button and shows the login prompt.
				if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())){
					setCheck(0);
					mViewPager.setCurrentItem(0, false);
					showLoginDialog();
					return;
				}

				setCheck(2);
				mViewPager.setCurrentItem(2, false);
				break;
			case R.id.rb_mine_home:

				if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())){
					setCheck(0);
					mViewPager.setCurrentItem(0, false);
					showLoginDialog();
					return;
				}

				setCheck(3);
				mViewPager.setCurrentItem(3, false);
				break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restores the button states from the pager's current page, so the highlighted button
		// matches the shown tab after returning.
		setCheck(mViewPager.getCurrentItem());
	}

	@Override
	protected void onResume() {
		super.onResume();
		setCheck(mViewPager.getCurrentItem());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent replaces the stored intent, so getIntent below reads the new extras rather
		// than those of the launching intent.
		setIntent(intent);
		String action = getIntent().getStringExtra("gotoCard");
		// "1" opens the cart page (2) and "2" the mine page (3); a missing or other value leaves
		// the tab unchanged. No login check is made on this path.
		if (!TextUtils.isEmpty(action) && "1".equals(action)) {
			setCheck(2);
			mViewPager.setCurrentItem(2, false);
		} else if (!TextUtils.isEmpty(action) && "2".equals(action)){
			setCheck(3);
			mViewPager.setCurrentItem(3, false);
		}
	}

	/**
	 * Checks only the button at position and unchecks every other one; a position outside 0..3
	 * unchecks all four.
	 */
	public void setCheck(int position) {
		for (int i = 0; i < btns.size(); i++) {
			if (i == position) {
				btns.get(position).setChecked(true);
			} else {
				btns.get(i).setChecked(false);
			}
		}
	}

	//需要登录的弹框
	private void showLoginDialog(){
		// Confirming with the "确认" button opens LoginActivity; cancel does nothing.
		CustomDialog.showAlertView(MainActivity.this,0,
				null,
				"请先登录", "取消", new String[]{"确认"},
				new CustomDialog.OnAlertViewClickListener() {
			@Override
			public void cancel() {

			}

			@Override
			public void confirm(String content) {
				if ("确认".equals(content)){
					Intent i = new Intent(MainActivity.this,LoginActivity.class);
					startActivity(i);
				}
			}

			@Override
			public void confirm(String phoneNum, String name) {

			}
		});
	}

	/**
	 * Volatile because the Timer thread resets it while the main thread reads it in exitBy2Click.
	 */
	private volatile boolean isExit = false;

	/**
	 * The first back press sets isExit, shows a toast and schedules a reset after 2000 ms. A
	 * second press inside that window starts the home screen instead of finishing this activity.
	 */
	private void exitBy2Click() {
		if (!isExit) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			final Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
					// Cancelling the one-shot timer ends its background thread after this run.
					tExit.cancel();
				}
			}, 2000);

		} else {
			Intent intentAction = new Intent(Intent.ACTION_MAIN);
			intentAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentAction.addCategory(Intent.CATEGORY_HOME);
			startActivity(intentAction);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so the default back handling never runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			exitBy2Click(); // 调用双击退出函数
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// sf is created in initData.
		if (requestCode == 1 && resultCode == RESULT_CANCELED) {

			sf.jumpCap();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
