/*
 * Shows the activity_new_b layout; initData is empty, so it loads no data.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

public class NewBActivity extends BaseActivity{

	@Override
	public int getLayoutResId() {
		return R.layout.activity_new_b;
	}

	@Override
	public void initData() {
	}

}
