/*
 * Holds the head part of a server reply, filled by Gson through the @SerializedName keys; it has
 * only getters, so callers read code, message and token as they were received.
 */
package com.eldero.library_v3.net.okhttp;

import com.google.gson.annotations.SerializedName;

/**
 * 返回头：code 200成功，250业务错误（错误文字在body中），299登录失效，1002必须更新
 */
public class HeadResponse {
    /**
     * 返回码
     */
    @SerializedName("code")
    private int code;
    /**
     * 返回消息
     */
    @SerializedName("message")
    private String message;
    /**
     * 调用接口token
     */
    @SerializedName("token")
    private String token;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Lists all three fields, for logging.
        return "HeadResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
