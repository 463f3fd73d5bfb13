/*
 * Shows one store's page. The store id arrives as an intent extra through the start helper, and
 * initData posts it to the store info request. The answer fills the title, texts, tag line and
 * pictures, and it is kept in storeInfo. The pay button is wired before the request goes out, but
 * it reads storeInfo only when it is clicked.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.yihui.bean.AllianceShopBean;
import com.gartatro.winmall.app.yihui.bean.OneShopInfoGson;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;

/**
 * 店铺: one store's page, opened from the alliance store list and the cart's store headers. It
 * shows the store from /store/showBigBShoreInfo, and its pay button opens the store's pay page
 * with the store's pay goods.
 */
public class OneShopActivity extends BaseActivity {

    /**
     * The activity itself, kept so the anonymous listener and the callback can pass it as a
     * Context.
     */
    OneShopActivity context;
    String storeId;
    AllianceShopBean storeInfo;

    /**
     * Starts the page for one store; the id is the only extra that initData reads.
     */
    public static void start(Context context, String storeId) {
        Intent starter = new Intent(context, OneShopActivity.class);
        starter.putExtra("storeId", storeId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_one_shop;
    }

    @Override
    public void initTitle() {
        setTitleText("店铺");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        context = this;
        storeId = getIntent().getStringExtra("storeId");
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopToPayActivity.start(context, storeInfo.getPayGoods(), storeId);
            }
        });
        // Both callbacks dismiss the loading indicator.
        showLoading();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("storeId", storeId);
        sendNewRequest("https://mall.example/mallservice/store/showBigBShoreInfo", jsonObj, new ResponseCallback<OneShopInfoGson>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                dismissLoading();
                // Code 250 fails silently; any other failure shows its message.
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(OneShopInfoGson gsonData) {
                dismissLoading();
                // Kept for the pay button, which passes its pay goods and the store id on to the
                // pay page.
                storeInfo = gsonData.getStoreInfo();
                setTitleText(storeInfo.getStoreName());
                ((TextView) findViewById(R.id.tv_name)).setText(storeInfo.getStoreName());
                ((TextView) findViewById(R.id.tv_des)).setText(storeInfo.getStoreProfile());
                ((TextView) findViewById(R.id.tv_address)).setText(storeInfo.getStoreAddr());
                ((TextView) findViewById(R.id.tv_phone)).setText(storeInfo.getContactsNum());
                // The three tags are joined with spaces and then trimmed, so missing tags at
                // either end leave no spaces. For example, "A", "", "" gives "A", while "A", "",
                // "C" keeps "A  C".
                String tags = (storeInfo.getTag1() + " " + storeInfo.getTag2() + " " + storeInfo.getTag3()).trim();
                ((TextView) findViewById(R.id.tv_tags)).setText(tags);
                // When all three tags are empty, the trim leaves an empty string and the tag line
                // is hidden.
                findViewById(R.id.tv_tags).setVisibility(TextUtils.isEmpty(tags) ? View.GONE : View.VISIBLE);
                ImageLoaderUtils.display(context, (ImageView) findViewById(R.id.iv_poster), storeInfo.getPosterUrl());
                // Only the logo is drawn round; the poster and the three hot goods pictures load
                // as they are.
                ImageLoaderUtils.displayRound(context, (ImageView) findViewById(R.id.iv_logo), storeInfo.getLogoUrl());
                ImageLoaderUtils.display(context, (ImageView) findViewById(R.id.iv_good1), storeInfo.getHot1Url());
                ImageLoaderUtils.display(context, (ImageView) findViewById(R.id.iv_good2), storeInfo.getHot2Url());
                ImageLoaderUtils.display(context, (ImageView) findViewById(R.id.iv_good3), storeInfo.getHot3Url());
                // Only a store with a pay goods takes payments.
                findViewById(R.id.tv_pay).setVisibility(TextUtils.isEmpty(storeInfo.getPayGoods()) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
