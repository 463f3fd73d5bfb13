package com.gartatro.winmall.app.c.activity.order;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

/**
 * 确认订单
 */
public class TsOrderDetailActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ts_order_detail;
    }

    @Override
    public void initTitle() {
        setTitleText("确认订单");
        setDefBackBtn();
    }

    @Override
    public void initData() {
    }
}
