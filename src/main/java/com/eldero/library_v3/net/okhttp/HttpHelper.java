/*
 * Process-wide HTTP entry point that drives two clients: an OkHttpClient for blocking form and
 * multipart POSTs, and an AsyncHttpClient for callback-based upload and download. Both get
 * 30-second timeouts in the private constructor, and each request carries a caller-given tag so
 * that cancel can find it later in either client. OkHttp responses pass through a network
 * interceptor that rewrites their caching headers, and a static helper reports whether a network
 * is connected.
 */
package com.eldero.library_v3.net.okhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {

    private static volatile HttpHelper instance = null;
    /**
     * 30,000 ms, used for the OkHttp connect, write and read timeouts and for the AsyncHttpClient
     * timeouts.
     */
    private final int MAX_TIMEOUT = 1000 * 30;
    private OkHttpClient client;
    private AsyncHttpClient asynClient;

    private HttpHelper() {
        client = new OkHttpClient();
        OkHttpClient.Builder b = client.newBuilder();
        b.connectTimeout(MAX_TIMEOUT, TimeUnit.MILLISECONDS);
        b.writeTimeout(MAX_TIMEOUT, TimeUnit.MILLISECONDS);
        b.readTimeout(MAX_TIMEOUT, TimeUnit.MILLISECONDS);
        // NetCacheInterceptor is declared further down, but as an instance field initializer it is
        // already set when this constructor body runs.
        b.addNetworkInterceptor(NetCacheInterceptor);
        // newBuilder starts from the first client's settings, and the rebuilt client replaces it.
        client = b.build();
        asynClient = new AsyncHttpClient();
        asynClient.setTimeout(MAX_TIMEOUT);
        asynClient.setResponseTimeout(MAX_TIMEOUT);
        asynClient.setConnectTimeout(MAX_TIMEOUT);
    }

    /**
     * Lazily creates the single instance shared by every caller.
     */
    public static synchronized HttpHelper getDefault() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 执行
     *
     * @return 同步调用
     * @throws Exception 任何异常都向上抛，统一处理
     */
    public Response syncExcute(String url, HashMap<String, String> params, String tag)
            throws Exception {
        // The tag set here is what cancel compares against.
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.tag(tag);
        FormBody.Builder body = new FormBody.Builder();
        // A null map still sends a POST, just with an empty form body.
        if (params != null) {
            final Iterator<String> keyIt = params.keySet().iterator();
            while (keyIt.hasNext()) {
                final String key = keyIt.next();
                final String val = params.get(key);
                body.add(key, val);
            }
        }
        request.post(body.build());
        Call call = client.newCall(request.build());
        // execute blocks until the response arrives, so this has to run off the main thread; the
        // returned Response belongs to the caller, who closes its body, and network or timeout
        // errors propagate as exceptions.
        return call.execute();
    }

    /**
     * 同步调用
     *
     * @deprecated 不推荐支持同步上传
     */
    @Deprecated
    public Response syncExcute(String url, HashMap<String, String> params,
                               HashMap<String, File> files, String tag) throws Exception {
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.tag(tag);
        final MultipartBody.Builder body = new MultipartBody.Builder();
        body.setType(MultipartBody.FORM);
        if (params != null) {
            final Iterator<String> keyIt = params.keySet().iterator();
            while (keyIt.hasNext()) {
                final String key = keyIt.next();
                final String val = params.get(key);
                body.addFormDataPart(key, val);
            }
        }
        // Each file becomes a part named by its map key, with the file's own name as filename and
        // an octet-stream type; a null File in the map throws at getName.
        if (files != null) {
            final Iterator<String> fileKeyIt = files.keySet().iterator();
            final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
            while (fileKeyIt.hasNext()) {
                final String key = fileKeyIt.next();
                final File val = files.get(key);
                body.addFormDataPart(key, val.getName(), RequestBody.create(MEDIA_TYPE, val));
            }
        }
        request.post(body.build());
        Call call = client.newCall(request.build());
        return call.execute();
    }

    /**
     * 异步上传，不存在的文件会被跳过
     */
    public void upload(String url, HashMap<String, String> params,
                                 HashMap<String, File> files, String tag, AsyncHttpResponseHandler callback) throws Exception {

        final RequestParams body = new RequestParams();
        if (params != null) {
            final Iterator<String> keyIt = params.keySet().iterator();
            while (keyIt.hasNext()) {
                final String key = keyIt.next();
                final String val = params.get(key);
                body.add(key, val);
            }
        }
        if (files != null) {
            final Iterator<String> fileKeyIt = files.keySet().iterator();
            while (fileKeyIt.hasNext()) {
                final String key = fileKeyIt.next();
                final File val = files.get(key);
                // A null File value throws here instead of being skipped.
                if (val.exists()) {
                    body.put(key, val, "application/octet-stream");
                }
            }
        }
        // The returned RequestHandle gets the tag so cancelRequestsByTAG can match it; results
        // arrive through callback.
        asynClient.post(url, body, callback).setTag(tag);
    }

    /**
     * 异步下载
     */
    public void download(String url, HashMap<String, String> params,
                                   String tag, FileAsyncHttpResponseHandler callback) throws Exception {

        final RequestParams body = new RequestParams();
        if (params != null) {
            final Iterator<String> keyIt = params.keySet().iterator();
            while (keyIt.hasNext()) {
                final String key = keyIt.next();
                final String val = params.get(key);
                body.add(key, val);
            }
        }
        // Sends the params as a POST and lets the FileAsyncHttpResponseHandler receive the
        // response body as a file.
        asynClient.post(url, body, callback).setTag(tag);
    }

    /**
     * 取消
     */
    public void cancel(String tag) {
        // A null or empty tag cancels nothing.
        if (tag == null || tag.length() == 0) {
            return;
        }
        List<Call> queuedCalls = client.dispatcher().queuedCalls();
        List<Call> runningCalls = client.dispatcher().runningCalls();
        if (queuedCalls != null) {
            // Only the first matching call is cancelled before the method returns; a queued match
            // ends the search before running calls and async requests are checked.
            for (Call c : queuedCalls) {
                if (tag.equals(String.valueOf(c.request().tag()))) {
                    if (!c.isCanceled()) {
                        c.cancel();
                    }
                    return;
                }
            }
        }
        if (runningCalls != null) {
            for (Call c : runningCalls) {
                if (tag.equals(String.valueOf(c.request().tag()))) {
                    if (!c.isCanceled()) {
                        c.cancel();
                    }
                    return;
                }
            }
        }

        // Reached only when no OkHttp call carried the tag; true allows running async requests to
        // be interrupted.
        asynClient.cancelRequestsByTAG(tag, true);
    }


    /**
     * 设置普通缓存
     */
    final Interceptor NetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            int onlineCacheTime = 30;
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + onlineCacheTime)
                    .removeHeader("Pragma")
                    .build();
        }
    };


    /**
     * 判断网络是否连接
     */
    public static boolean isNetWorkConnected(Context mContext) {
        // False for a null context or when there is no active network; otherwise true only if that
        // network is both available and connected.
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
            }
        }
        return false;
    }

}
