/*
 * Screen showing the result of a mediation request for one after-sales service. initData reads the
 * service id from the launching Intent, shows it and requests the detail. The success callback
 * fills the product, price, quantity, reason and result views from the first element of the
 * returned array, and puts the picture URLs into a grid adapter. A loading indicator covers the
 * request and is dismissed on either outcome.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.DetailPhotoAdapter;
import com.gartatro.winmall.app.c.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 调解详情界面
 */

public class MediateDetailActivity extends BaseActivity {
    @Bind(R.id.tv_serviceId)
    TextView tvServiceId;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.iv_good)
    ImageView ivGood;
    @Bind(R.id.tv_goodName)
    TextView tvGoodName;
    @Bind(R.id.tv_attribute)
    TextView tvAttribute;
    @Bind(R.id.tv_goodPrice)
    TextView tvGoodPrice;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.gv_photo)
    WrapHeightGridView gvPhoto;
    private String customerServiceId;
    private DetailPhotoAdapter detailPhotoAdapter;
    /**
     * Picture URLs from the response. Entries are appended, and it is filled only once, since the
     * detail is requested once from initData.
     */
    private List<String> listPhoto = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mediate_detail;
    }

    @Override
    public void initData() {
        setTitleText("调解详情");
        setDefBackBtn();
        // The extra key here is "customerServiceId", not the "serviceId" used when opening the
        // apply screen.
        customerServiceId = getIntent().getStringExtra("customerServiceId");
        tvServiceId.setText(customerServiceId);
        getMediateDetail();
    }


    /**
     * 获取调解详情数据
     */
    private void getMediateDetail() {
        showLoading("正在加载");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("customerServiceId", customerServiceId);
        sendRequest("https://mall.shop.example/mallservice/getTiaoJieInfoById", jsonObj);
    }

    @Override
    protected void onRequestSuccessful(Result r) {
        // Only the first array element is read. Each listed field must be present and non-null, or
        // the Gson getAsString calls throw.
        if ("https://mall.shop.example/mallservice/getTiaoJieInfoById".equals(r.getUrl())) {
            dismissLoading();
            JsonArray asJsonArray = r.getResult().getAsJsonArray();
            JsonObject jsonObject = asJsonArray.get(0).getAsJsonObject();
            LoadImageFactory.getInstance().displayImage(jsonObject.get("goodsPictureUrl").getAsString(), ivGood, 0, 0, R.drawable.default_goods);
            tvResult.setText(jsonObject.get("theResult").getAsString());
            tvGoodName.setText(jsonObject.get("goodsName").getAsString());
            tvAttribute.setText("规格：" + jsonObject.get("specification").getAsString());
            // The raw "money" string goes through formatMoney before the currency sign is put in
            // front.
            tvGoodPrice.setText("¥" + StringUtils.formatMoney(jsonObject.get("money").getAsString()));
            tvCount.setText("x" + jsonObject.get("buyNum").getAsString());
            tvReason.setText(jsonObject.get("mediateReason").getAsString());
            // Each picture entry is an object whose "pictureUrl" is taken, the same shape the
            // apply screen sends.
            JsonArray jsonArray = jsonObject.get("pictureList").getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                listPhoto.add(jsonArray.get(i).getAsJsonObject().get("pictureUrl").getAsString());
            }
            detailPhotoAdapter = new DetailPhotoAdapter(this, listPhoto);
            gvPhoto.setAdapter(detailPhotoAdapter);
        }
    }

    @Override
    protected void onRequestFailed(Result r) {
        // The loading indicator is dismissed before the base class handles the failure.
        dismissLoading();
        super.onRequestFailed(r);
    }
}
