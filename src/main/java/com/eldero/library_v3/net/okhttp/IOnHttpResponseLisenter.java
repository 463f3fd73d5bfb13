/*
 * Callback pair: a finished Result, and current-versus-max progress for a url.
 */
package com.eldero.library_v3.net.okhttp;

public interface IOnHttpResponseLisenter {
    public void onHttpResp(Result result);
    public void onProgress(String url,long curevalue,long max);
}
