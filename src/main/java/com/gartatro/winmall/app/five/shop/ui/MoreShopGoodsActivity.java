/*
 * Activity with the act_more_shop_goods layout, opened through the static start method. initData
 * stores the activity in context and creates a MoreShopNewGoodsFragment in nf.
 */
package com.gartatro.winmall.app.five.shop.ui;

import android.content.Context;
import android.content.Intent;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.five.shop.ui.fragment.MoreShopNewGoodsFragment;

/**
 * - 新商品
 */
public class MoreShopGoodsActivity extends BaseActivity {
    MoreShopGoodsActivity context;

    /**
     * Launches the activity with a plain Intent from the given context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MoreShopGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_more_shop_goods;
    }

    MoreShopNewGoodsFragment nf;

    @Override
    public void initData() {
        context = this;
        nf = new MoreShopNewGoodsFragment();
    }
}
