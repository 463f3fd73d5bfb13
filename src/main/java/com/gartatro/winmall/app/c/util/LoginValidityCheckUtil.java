/*
 * Re-sends the cached phone and password to the login endpoint and turns the response into one of
 * three CallBack outcomes. Connection, auth and server-type result codes are decided by whether
 * the user has a cached address in preferences. Any other non-success code shows a toast and
 * fails. A success parses the returned user and succeeds unless its default-address flag is "0".
 * Callbacks go only to the listener passed to checkLoginValidity.
 */
package com.gartatro.winmall.app.c.util;

import android.content.Context;
import android.content.Intent;

import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.util.LogUtils;
import com.eldero.library_v3.util.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.bean.UserBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;

public class LoginValidityCheckUtil {
    private Context context;
    private CallBack listener = null;

    public LoginValidityCheckUtil(Context context) {
        this.context = context;
    }

    public void checkLoginValidity(final CallBack listener) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("phone", UserInfo.getInstance().getTelephone());
        jsonObj.addProperty("pwd", UserInfo.getInstance().getPsw());
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        // The login body is wrapped with the current token, user id and user type, and the class
        // name is passed as the request's final argument.
        request.doPost(context, "https://mall.example/mallservice/login", request.getFullRequest(
                jsonObj, info.getToken(), info.getUserId(),
                info.getUserType()), new IOnHttpResponseLisenter() {
            @Override
            public void onProgress(String url, long bytesWritten, long totalSize) {
            }

            @Override
            public void onHttpResp(Result result) {
                // These result codes, including the literal 20531, do not settle the login either
                // way. The outcome then depends only on locally cached address data.
                if (result.getrCode() == RequestStates.ResultCode.AUTH_ERROR || result.getrCode() == RequestStates.ResultCode.CONN_TIMEOUT || result.getrCode() == RequestStates.ResultCode.OTHER_ERROR || result.getrCode() == 20531 || result.getrCode() == RequestStates.ResultCode.SERVER_ERROR) {
                    // 对这些返回码，根据本地是否缓存了地址决定回调
                    Object userAddress = SPUtil.get("USERADDRESS_CACHE",
                            UserInfo.getInstance().getUserId(), "", context);
                    // An empty-string result for this user leads to failCallBack, and any stored
                    // value leads to httpFailAddHasAddress.
                    if ("".equals(userAddress)) {
                        if (listener != null) {
                            listener.failCallBack();
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.httpFailAddHasAddress();
                    }
                    return;
                }

                // Any remaining code other than SUCCESS counts as an account problem: a re-login
                // toast is shown and the check fails.
                if (result.getrCode() != RequestStates.ResultCode.SUCCESS) {
                    ToastUtil.setToast("账号异常，请重新登录");
                    if (listener != null) {
                        listener.failCallBack();
                    }
                    return;
                }
                String json = result.getResult().toString();
                Gson gson = new Gson();
                UserBean user = gson.fromJson(json, UserBean.class);
                String isDefaultAddr = user.user.getIsDefaultAddr();

                // Only the exact string "0" fails here. Any other value, including null, calls
                // successCallBack.
                if (!"0".equals(isDefaultAddr)) {

                    if (listener != null) {
                        listener.successCallBack();
                    }

                } else {
                    if (listener != null) {
                        listener.failCallBack();
                    }
                }
            }
        }, getClass().getName());
    }


    /**
     * Opens LoginActivity from the stored context and logs, rather than rethrows, any failure to
     * start it.
     */
    private void jumpLogin() {
        try {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("LoginValidityCheckUtil", e);
        }
    }

    /**
     * The three outcomes are: login valid with a default address; failure; and an inconclusive
     * request where a cached address exists.
     */
    public interface CallBack {

        void successCallBack();
        void failCallBack();
        void httpFailAddHasAddress();
    }
}
