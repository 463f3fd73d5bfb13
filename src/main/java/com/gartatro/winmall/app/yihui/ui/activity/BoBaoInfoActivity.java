/*
 * Shows one record's details. start passes an id as the theId extra; initData reads it back and
 * calls getInfo. getInfo posts the id and hands a successful response to initViewData, which fills
 * the title, introduction, content and image views. The video view is hidden on each successful
 * load.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.common.bean.BoBaoInfoBean;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;

public class BoBaoInfoActivity extends BaseActivity {

    BoBaoInfoActivity context;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.iv_img)
     ImageView ivImg;
    @Bind(R.id.video_play)
     VideoView videoPlay;
    @Bind(R.id.tv_content)
     TextView tvContent;
    String theId;
    public static void start(Context context,String theId){
        Intent intent = new Intent(context, BoBaoInfoActivity.class);
        intent.putExtra("theId",theId);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.act_bo_bao_info;
    }

    @Override
    public void initData() {
        context = this;
        setDefBackBtn();
        setTitleText("播报详情");
        // Null when the screen is started without that extra.
        theId= getIntent().getStringExtra("theId");
        getInfo();
    }

    private void getInfo() {
        // The loader is dismissed in both the failure and the success callback.
        showLoading();
        JsonObject object  = new JsonObject();
        object.addProperty("id",theId);
        sendNewRequest("https://mall.example/mallservice/tBroadcast/getTBroadcast", object,
                new ResponseCallback<BoBaoInfoBean>() {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        dismissLoading();
                    }

                    @Override
                    public void onRequestSuccessful(BoBaoInfoBean respone) {
                        dismissLoading();
                        initViewData(respone);
                    }
                });

    }

    private void initViewData(BoBaoInfoBean bean) {
        tvTitle.setText(bean.getTitle());
        tvDes.setText(bean.getIntroduction());
        tvContent.setText(bean.getContent());
        // The image is loaded only for a non-empty value; otherwise ivImg is left untouched.
        if(!TextUtils.isEmpty(bean.getImage())){
            ImageLoaderUtils.display(context,ivImg,bean.getImage());
        }
        videoPlay.setVisibility(View.GONE);
    }
}
