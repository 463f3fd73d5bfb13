/*
 * Lets listeners implement only onHttpResp by giving onProgress an empty body that ignores
 * progress updates.
 */
package com.eldero.library_v3.net.okhttp;

/**
 * description: 通用响应事件
 */
public abstract class DefaultResponseListener implements IOnHttpResponseLisenter {

    @Override
    public abstract void onHttpResp(Result result);

    @Override
    public void onProgress(String url, long curevalue, long max) {

    }
}
