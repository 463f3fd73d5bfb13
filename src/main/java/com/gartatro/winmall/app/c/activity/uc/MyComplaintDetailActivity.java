/*
 * Shows one complaint's details. initData reads the complaint code from the launching Intent and
 * posts it as a JSON body. The inherited onRequestSuccessful hook then fills the text views and
 * the photo grid from the JSON reply.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.Result;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.DetailPhotoAdapter;
import com.gartatro.winmall.app.c.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 * 功能说明：获取投诉详情
 * </Pre>
 */
public class MyComplaintDetailActivity extends BaseActivity {

    private String code;
    /**
     * The ButterKnife-bound fields are package-private so that the binder in this package can
     * assign them directly.
     */
    @Bind(R.id.tv_orderCode)
    TextView tvOrderCode;
    @Bind(R.id.tv_complaintTime)
    TextView tvComplaintTime;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.gv_photo)
    WrapHeightGridView gvPhoto;
    /**
     * Photo URLs taken from the reply; each successful detail response appends to this list.
     */
    private List<String> listPhoto = new ArrayList<>();

    private DetailPhotoAdapter detailPhotoAdapter;
    @Bind(R.id.tv_reason)
    TextView tvReason;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_complaint_detail;
    }

    @Override
    public void initData() {
        setTitleText("投诉详情");
        setDefBackBtn();
        code = getIntent().getStringExtra("code");

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("code", code);
        sendRequest("http://api.shop.example/service/getComplaintsByCode", jsonObj);
    }

    @Override
    protected void onRequestSuccessful(Result result) {
        // The base hook receives replies for any request this activity sends, so only the detail
        // URL is handled here.
        if ("http://api.shop.example/service/getComplaintsByCode".equals(result.getUrl())) {
            JsonObject jsonObject = result.getResult().getAsJsonObject();
            tvOrderCode.setText(jsonObject.get("code").getAsString());
            tvComplaintTime.setText(jsonObject.get("complaintsTime").getAsString());
            tvReason.setText(jsonObject.get("complaintsContent").getAsString());
            tvResult.setText(jsonObject.get("feedbackContent").getAsString());
            // Each element of urlList is an object whose url member is added, in order, to the
            // photo list. Two elements give the grid two images.
            JsonArray jsonArray = jsonObject.get("urlList").getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                listPhoto.add(jsonArray.get(i).getAsJsonObject().get("url").getAsString());
            }
            detailPhotoAdapter = new DetailPhotoAdapter(this, listPhoto);
            gvPhoto.setAdapter(detailPhotoAdapter);
        }
    }

    @Override
    protected void onRequestFailed(Result result) {
        // Failure handling is left entirely to the base activity.
        super.onRequestFailed(result);
    }
}
