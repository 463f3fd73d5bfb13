/*
 * Shows one system message. initData takes the message id from the launching intent's extras and
 * immediately requests its details, while initTitle sets up the title bar. The request shows a
 * loading indicator and fills the title, time and content views from the response. On failure it
 * toasts the server message, and the finally hook dismisses the indicator.
 */
package com.gartatro.winmall.app.c.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.MessageDetailsBean;

/**
 * 系统消息详情
 */

public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private String messageId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // The id is stored before the request, which sends it as the messageId property.
        messageId = bundle.getString("messageId");

        getMessageDetailsData();
    }

    @Override
    public void initTitle() {
        setTitleText("消息详情");
        setDefBackBtn();
    }

    /**
     * 消息详情数据请求
     */
    private void getMessageDetailsData() {
        showLoading("");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("messageId", messageId);
        sendRequest("https://mall.example/mallservice/mySysMessageDetailed", jsonObj,
                new ResponseCallback<MessageDetailsBean>(this) {

                    @Override
                    public void onRequestFailed(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onRequestSuccessful(MessageDetailsBean respone) {
                        // Each field is set only when non-null, so a missing value leaves that
                        // view's previous text in place.
                        if (respone != null) {
                            if (respone.getMessageText() != null) {
                                // The content gets the leading wide spaces from the literal as
                                // first-line indentation.
                                tvContent.setText("　　" + respone.getMessageText());
                            }
                            if (respone.getMessageTime() != null) {
                                tvTime.setText(respone.getMessageTime());
                            }
                            if (respone.getMessageTitle() != null) {
                                tvTitle.setText(respone.getMessageTitle());
                            }
                        }
                    }

                    @Override
                    protected void onRequestFinally() {
                        // Closes the indicator opened by showLoading at the start of
                        // getMessageDetailsData.
                        dismissLoading();
                    }
                });
    }
}
