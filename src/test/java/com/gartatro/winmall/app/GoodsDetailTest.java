package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 16-22: the goods detail, its reviews, favourites, sharing, group buys, the spec drawer and buying now. */
public class GoodsDetailTest extends AppTest {

    /** The detail as a goods list opens it (YiHuiTypeGoodListActivity's extras), loaded. */
    static YiHuiGoodDetailActivity openDetail(String goodsId) {
        Intent intent = new Intent(app(), YiHuiGoodDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("isFastEnd", "1");
        intent.putExtra("isAdvert", 0);
        YiHuiGoodDetailActivity detail = Robolectric.buildActivity(YiHuiGoodDetailActivity.class, intent).setup().get();
        waitUntil("the detail of " + goodsId, () -> detail.currentDetailBean != null);
        return detail;
    }

    @Test
    public void theDetailShowsTheGoodsPricesStockAndItsNewestReviews() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        YiHuiGoodDetailActivity detail = openDetail("1001");
        waitUntil("the reviews", () -> detail.reviewListView.getAdapter().getCount() == 3);
        assertEquals("红富士苹果", detail.goods_name.getText().toString());
        assertEquals("¥29.90", detail.goods_price.getText().toString());
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("¥39.90") && shown.contains("70") && shown.contains("查看全部评价"));
        assertEquals(View.VISIBLE, detail.llReview.getVisibility());
    }
}
