/*
 * Screen base that looks up the top-right more button and offers a static request helper for
 * callers that are not activities, such as adapters.
 */
package com.gartatro.winmall.app.c.activity;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.google.gson.JsonObject;

/**
 * 页面基类：与 BaseFullActivity 相同
 */
public abstract class BaseActivity extends BaseFullActivity {

    /**
     * 标题栏右上角的按钮，页面按需显示或隐藏（如商品详情）
     */
    @Override
    public void initTitle() {
        super.initTitle();
        // Runs after super.initTitle so the base title bar is ready first; morebtn is a field
        // inherited from the parent class.
        morebtn = (ImageView) findViewById(R.id.more_mybtn);
    }

    /**
     * 页面之外（如适配器中）发送请求，tag 用于取消请求
     */
    public static void sendNewRequest(Context context, String url, JsonObject body, ResponseCallback callback, String tag) {
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        // getFullRequest wraps the body with the current token, user id and user type, so callers
        // pass only their own fields.
        request.doPost(context, url, request.getFullRequest(body, info.getToken(), info.getUserId(), info.getUserType()), callback, tag);
    }
}
