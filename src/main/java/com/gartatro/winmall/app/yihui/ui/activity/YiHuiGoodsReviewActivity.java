/*
 * Opens the review list for one goods id. start puts the id into the intent under "theId", and
 * initData reads it back and posts it as a sticky EventBus event. Because the event is sticky, a
 * subscriber that registers later, such as the review fragment created next, still receives the
 * last GoodsIdBean.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.yihui.bean.GoodsIdBean;
import com.gartatro.winmall.app.yihui.ui.fragment.YiHuiGoodsReviewFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 实体商品商店评价列表
 */
public class YiHuiGoodsReviewActivity extends BaseActivity {

    YiHuiGoodsReviewFragment nf;
    String currentGoodsId;

    public static void start(Context context, String goodId) {
        Intent intent = new Intent(context, YiHuiGoodsReviewActivity.class);
        intent.putExtra("theId", goodId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_good_review;
    }

    @Override
    public void initData() {
        setDefBackBtn();
        setTitleText("评价");
        currentGoodsId = getIntent().getStringExtra("theId");
        // postSticky keeps only the latest event of this type, so opening the screen for another
        // goods replaces the previous id.
        EventBus.getDefault().postSticky(new GoodsIdBean(currentGoodsId));
        nf = new YiHuiGoodsReviewFragment();
    }
}
