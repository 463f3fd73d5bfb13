/*
 * Sends the app's form posts, uploads and downloads through one shared HttpHelper, and turns every
 * reply into a Result for an IOnHttpResponseLisenter. The doPost variants build an RxJava
 * Observable that runs the blocking call on the io scheduler and delivers to the callback on the
 * main thread. Reply bodies go through analyze and thrown errors through getErrorInfo, which both
 * take their texts from a lazily built code-to-message map. An expired token is handled on the
 * worker and the Result is dropped, while a must-update code opens one shared dialog that can
 * queue an APK download with DownloadManager.
 */
package com.gartatro.winmall.app.c.net;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import com.eldero.library_v3.net.okhttp.BaseSimpleResponse;
import com.eldero.library_v3.net.okhttp.HeadResponse;
import com.eldero.library_v3.net.okhttp.HttpHelper;
import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.cache.CacheDao;
import com.eldero.library_v3.net.okhttp.cache.CacheModel;
import com.eldero.library_v3.util.JsonUtil;
import com.eldero.library_v3.util.LogUtils;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.util.ToastUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestManager {
    private static final String TAG = RequestManager.class.getSimpleName();
    /** 单例 */
    private static volatile RequestManager instance;
    /**
     * Shared client for every request this class sends; cancel(tag) also goes through it.
     */
    private HttpHelper http = HttpHelper.getDefault();
    /**
     * Reassigned on each doPostHasCache call and read by its worker when the subscription runs.
     */
    private CacheDao dao;
    /**
     * Built on first use by getHttpErrorMsg; maps result codes to the text shown to users.
     */
    private SparseArray<String> resultCodeMap;
    /**
     * Static, so at most one must-update dialog exists across all calls; it is cleared again when
     * the dialog is dismissed.
     */
    private static Dialog dialog;
    /**
     * Set together with dialog while an update dialog is open, so further must-update replies
     * don't build a second one.
     */
    private static boolean isShowUpdateDialog;

    private RequestManager() {
    }

    /**
     * 获取单例
     */
    public static synchronized RequestManager getDefault() {
        // The first call creates the single instance and every later call returns that same
        // object.
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化错误码信息
     */
    private synchronized void initErrorDetail() {
        resultCodeMap = new SparseArray<>(5);
        resultCodeMap.put(RequestStates.ResultCode.SUCCESS,
                "请求成功");
        resultCodeMap.put(RequestStates.ResultCode.CONN_TIMEOUT,
                "网络请求超时，请检查网络设置或稍后再试");
        // 20531 is the code getErrorInfo gives for no network, refused connections and socket
        // errors, and it is paired here with the connection-failure text.
        resultCodeMap.put(20531,
                "网络连接失败，请检查网络设置或稍后再试");
        resultCodeMap.put(RequestStates.ResultCode.SERVER_ERROR,
                "服务器出错，请稍后再试");
        resultCodeMap.put(RequestStates.ResultCode.OTHER_ERROR,
                "服务器开小差了");
        resultCodeMap.put(RequestStates.ResultCode.AUTH_ERROR, "鉴权失效，请重新登录");
    }

    /**
     * post异步请求数据，本地有缓存先返回缓存，再请求网络并更新缓存
     *
     * @param url
     *            请求地址
     * @param params
     *            请求参数
     * @param callback
     *            回调,返回成功和失败
     * @param tag
     *            用于对此参数此请求链接的标记，之后可以取消此次请求
     */
    public synchronized void doPostHasCache(Context context, String url, String params, IOnHttpResponseLisenter callback, String tag) {
        // The whole params string is sent as one form field named "data"; callers usually build it
        // with getFullRequest.
        final HashMap<String, String> data = new HashMap<String, String>(1);
        data.put("data", params);
        // Cache rows are keyed by the MD5 of url + params, so the same URL with different params
        // has its own entry.
        dao = CacheDao.getStance(context);
        LogUtils.d(TAG + " : Request", url + " - " + params);
        Observable<com.eldero.library_v3.net.okhttp.Result> obs = Observable.create(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(Subscriber<? super com.eldero.library_v3.net.okhttp.Result> subscriber) {
                // Runs on the io thread. On a cache hit the callback can fire twice, first with
                // the cached Result and then with the network one. If the network step then fails,
                // the cached Result is followed by an error Result.
                try {
                    // 查询数据库中的缓存
                    CacheModel cacheEntity = dao.get(MD5Utils.encode(url + params));
                    if (cacheEntity != null) { // 先返回缓存
                        String body = cacheEntity.getJson();
                        Result r = analyze(cacheEntity.getJson(), url, null);
                        // Marks the Result so callers can tell the cached copy apart from the
                        // fresh network reply that follows.
                        r.setFromCache(true);
                        LogUtils.d(TAG + " : Response", " ByCache : " + url + " - " + body);
                        subscriber.onNext(r);
                    }
                    Response response = http.syncExcute(url, data, tag);
                    if (response.isSuccessful()) {
                        // The response body can be read only once, so the string is kept and used
                        // both for analyze and for the cache row.
                        String resultStr = response.body().string();
                        Result r = analyze(resultStr, url, null);
                        LogUtils.d(TAG + " : Response", " ByNet : " + url + " - " + resultStr);
                        if (context != null) {
                            // Only runs when a context is passed, so callers that pass null get
                            // expired-token replies like any other Result.
                            int dealCode = dealSpecialResponse(r, url);
                            if (-1 == dealCode) {
                                // An expired-token reply emits neither onNext nor onError, so the
                                // callback is never called, and the reply is not written to the
                                // cache.
                                return;
                            }
                        }
                        subscriber.onNext(r);
                        // 缓存到数据库
                        CacheModel newModel = new CacheModel();
                        // The cache row is stored only after a successful HTTP status. A reply
                        // whose JSON head is missing is still cached, because analyze does not
                        // throw.
                        newModel.setUrl(MD5Utils.encode(url + params));
                        newModel.setJson(resultStr);
                        newModel.setTime(System.currentTimeMillis() + "");
                        dao.saveOrUpdate(newModel);
                    } else {
                        // A non-2xx status becomes a plain Exception, so getErrorInfo maps it to
                        // OTHER_ERROR, or to 20531 when the device has no network.
                        throw new Exception();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, e);
                    subscriber.onError(e);
                }
            }
        });
        // The worker does the blocking I/O on the io scheduler, and all results are handed back on
        // the main thread, where the callback and the dialog code run.
        obs = obs.subscribeOn(Schedulers.io());
        obs = obs.observeOn(AndroidSchedulers.mainThread());
        // The Observable is cold, so nothing runs until this subscribe call.
        obs.subscribe(new Observer<com.eldero.library_v3.net.okhttp.Result>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                com.eldero.library_v3.net.okhttp.Result r = getErrorInfo(e, url.toString(), null);
                callback.onHttpResp(r);
            }

            @Override
            public void onNext(com.eldero.library_v3.net.okhttp.Result r) {
                callback.onHttpResp(r);
                // Runs after the callback, on the main thread, because it may show a dialog tied
                // to context.
                dealMustUpdate(context, r, url);
            }
        });

    }

    /**
     * 本地获取数据；
     *
     * @param context
     * @param jsonName
     * @param url
     * @param params
     * @param callback
     * @param tag
     */
    public synchronized void doPostByLocal(Context context, String jsonName, String url, String params, IOnHttpResponseLisenter callback, String tag) {
        // The data map, params and tag are only logged or unused here; no network call is made.
        final HashMap<String, String> data = new HashMap<String, String>(1);
        data.put("data", params);
        LogUtils.d(TAG + " : Request", url + " - " + params);
        Observable<com.eldero.library_v3.net.okhttp.Result> obs = Observable.create(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(Subscriber<? super com.eldero.library_v3.net.okhttp.Result> subscriber) {
                try {
                    // The reply text comes from JsonUtil.requestJson for jsonName instead of from
                    // the server, and it still goes through analyze.
                    String body = JsonUtil.requestJson(context, jsonName);
                    Result r = analyze(body, url, null);
                    LogUtils.d(TAG + " : Response", url + " - " + body);
                    // Waits two seconds on the io thread before delivering. There is no
                    // expired-token check on this path, so the Result always reaches the callback.
                    SystemClock.sleep(2 * 1000);
                    subscriber.onNext(r);
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        });
        obs = obs.subscribeOn(Schedulers.io());
        obs = obs.observeOn(AndroidSchedulers.mainThread());
        obs.subscribe(new Observer<com.eldero.library_v3.net.okhttp.Result>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                com.eldero.library_v3.net.okhttp.Result r = getErrorInfo(e, url.toString(), null);
                callback.onHttpResp(r);
            }

            @Override
            public void onNext(com.eldero.library_v3.net.okhttp.Result r) {
                callback.onHttpResp(r);
                dealMustUpdate(context, r, url);
            }
        });
    }

    /**
     * post异步请求数据
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调,返回成功和失败
     * @param tag      用于对此参数此请求链接的标记，之后可以取消此次请求
     */
    public synchronized void doPost(Context context, String url, String params, IOnHttpResponseLisenter callback, String tag) {
        // Same flow as doPostHasCache without the cache: one network call and at most one
        // callback.
        final HashMap<String, String> data = new HashMap<String, String>(1);
        data.put("data", params);
        LogUtils.d(TAG + " : Request", url + " - " + params);

        Observable<com.eldero.library_v3.net.okhttp.Result> obs = Observable.create(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(Subscriber<? super com.eldero.library_v3.net.okhttp.Result> subscriber) {
                try {
                    Response response = http.syncExcute(url, data, tag);
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        // The Result takes the URL of the request that produced the response,
                        // which OkHttp sets to the last hop after any redirects, instead of the
                        // url argument.
                        Result r = analyze(body, response.request().url().toString(), null);
                        LogUtils.d(TAG + " : Response", url + " - " + body);
                        if (context != null) {
                            int dealCode = dealSpecialResponse(r, url);
                            if (-1 == dealCode) {
                                // Returning here means the callback never hears about an
                                // expired-token reply; the login screen has already been started.
                                return;
                            }
                        }
                        subscriber.onNext(r);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        });
        obs = obs.subscribeOn(Schedulers.io());
        obs = obs.observeOn(AndroidSchedulers.mainThread());
        obs.subscribe(new Observer<com.eldero.library_v3.net.okhttp.Result>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                com.eldero.library_v3.net.okhttp.Result r = getErrorInfo(e, url.toString(), null);
                callback.onHttpResp(r);
            }

            @Override
            public void onNext(com.eldero.library_v3.net.okhttp.Result r) {
                callback.onHttpResp(r);
                dealMustUpdate(context, r, url);
            }
        });
    }


    /**
     * 带文件的post异步请求数据
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调,返回成功和失败
     * @param tag      用于对此参数此请求链接的标记，之后可以取消此次请求
     */
    public synchronized void doPost(Context context, String url, String params, final HashMap<String, File> files, IOnHttpResponseLisenter callback, String tag) {
        // Same flow as the other doPost, except files are passed to HttpHelper with the "data"
        // field, keyed by the names in the files map.
        final HashMap<String, String> data = new HashMap<String, String>(1);
        data.put("data", params);
        LogUtils.d(TAG + " : Request", url + " - " + params);

        Observable<com.eldero.library_v3.net.okhttp.Result> obs = Observable.create(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(Subscriber<? super com.eldero.library_v3.net.okhttp.Result> subscriber) {
                try {
                    Response response = http.syncExcute(url, data, files, tag);
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        Result r = analyze(body, response.request().url().toString(), null);
                        LogUtils.d(TAG + " : Response", url + " - " + body);
                        if (context != null) {
                            int dealCode = dealSpecialResponse(r, url);
                            if (-1 == dealCode) {
                                return;
                            }
                        }
                        subscriber.onNext(r);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        });
        obs = obs.subscribeOn(Schedulers.io());
        obs = obs.observeOn(AndroidSchedulers.mainThread());
        obs.subscribe(new Observer<com.eldero.library_v3.net.okhttp.Result>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                com.eldero.library_v3.net.okhttp.Result r = getErrorInfo(e, url.toString(), null);
                callback.onHttpResp(r);
            }

            @Override
            public void onNext(com.eldero.library_v3.net.okhttp.Result r) {
                callback.onHttpResp(r);
                dealMustUpdate(context, r, url);
            }
        });
    }


    /**
     * Unlike doPost, this uses HttpHelper's callback-based upload instead of RxJava. It skips the
     * expired-token and must-update checks, and it forwards upload progress to the callback.
     */
    public synchronized void doUpload(String url, String params, final HashMap<String, File> files, final IOnHttpResponseLisenter callback, String tag) {
        final HashMap<String, String> data = new HashMap<String, String>(1);
        data.put("data", params);
        try {
            // Errors thrown before the request starts are caught below and reported through the
            // same callback, so the caller always gets one Result.
            http.upload(url, data, files, tag, new AsyncHttpResponseHandler() {
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    // Reports bytes sent against the total size, keyed by the request URI.
                    callback.onProgress(getRequestURI().toString(), bytesWritten, totalSize);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body bytes are decoded with the platform default charset before being
                    // parsed as the usual head/body JSON.
                    Result r = analyze(new String(responseBody), getRequestURI().toString(), null);
                    callback.onHttpResp(r);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A failure's status code and body are not used; only the Throwable and the
                    // network state decide the error code.
                    Result r = getErrorInfo(error, url.toString(), null);
                    callback.onHttpResp(r);
                }
            });
        } catch (Exception e) {
            Result r = getErrorInfo(e, url.toString(), null);
            callback.onHttpResp(r);
        }
    }

    /**
     * 下载文件异步
     *
     * @param callback 回调,返回成功和失败
     * @param tag      用于对此参数此请求链接的标记，之后可以取消此次请求
     */
    public synchronized void doDownload(String url, String params, final String localPath, final IOnHttpResponseLisenter callback, String tag) {
        // The file is written to localPath. As with upload, the result is not passed through
        // analyze, because the body is a file and not JSON.
        final HashMap<String, String> data = new HashMap<String, String>(1);
        data.put("data", params);
        try {
            http.download(url, data, tag, new FileAsyncHttpResponseHandler(new File(localPath), false, true) {
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    callback.onProgress(getRequestURI().toString(), bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    // The partly written file, if any, is carried in the error Result.
                    Result r = getErrorInfo(throwable, url.toString(), file);
                    callback.onHttpResp(r);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    // A successful download has no head or body: the Result holds only the file,
                    // the SUCCESS code and the request URI.
                    callback.onHttpResp(new Result(file, null, false, RequestStates.ResultCode.SUCCESS, null, null, null, getRequestURI().toString()));
                }
            });
        } catch (Exception e) {
            Result r = getErrorInfo(e, url.toString(), null);
            callback.onHttpResp(r);
        }
    }

    /**
     * 返回数据分析
     *
     * @param resultStr 返回的json字符串
     * @param file      返回的相对应的文件请求文件(-文件上传下载)
     */
    public Result analyze(String resultStr, String url, File file) {
        // Starts as SUCCESS but is always replaced, either by the server's head code or by
        // SERVER_ERROR.
        int code = RequestStates.ResultCode.SUCCESS;
        String message = null;
        JsonElement body = null;
        String token = null;
        HeadResponse head = null;
        try {
            // Expects JSON shaped like {"head": {code, message, token}, "body": ...}.
            BaseSimpleResponse baseResponse = new Gson().fromJson(resultStr, BaseSimpleResponse.class);
            // A reply Gson maps to null, or one without a head, throws so the catch sets
            // SERVER_ERROR with its standard text.
            if (baseResponse == null || baseResponse.getHead() == null) {
                throw new Exception(getHttpErrorMsg(RequestStates.ResultCode.SERVER_ERROR));
            }

            head = baseResponse.getHead();
            code = head.getCode();
            message = head.getMessage();
            token = head.getToken();
            body = baseResponse.getBody();
        } catch (Exception e) {
            code = RequestStates.ResultCode.SERVER_ERROR;
            // Keeps a message already read from the head if a later step threw. Otherwise it uses
            // the exception text, such as a Gson syntax error for malformed JSON.
            if (message == null) {
                message = e.getMessage();
            }
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
        // analyze never throws: bad input comes back as a Result with code SERVER_ERROR instead.
        return new Result(file, head, false, code, body, message, token, url);
    }

    /**
     * 请求返回数据出错时对数据进行分析
     */
    public Result getErrorInfo(Throwable e, String url, File file) {
        // Any Throwable not matched below, such as the plain Exception thrown for a non-2xx
        // status, keeps OTHER_ERROR.
        int code = RequestStates.ResultCode.OTHER_ERROR;
        String message;
        try {
            // The network check comes first, so with no connection every error becomes 20531,
            // whatever its type.
            if (!HttpHelper.isNetWorkConnected(Application.getInstance())) { // 网络不可用，判断无连接
                code = 20531;
            } else if (e instanceof ConnectException) { // 服务器未开启 网络可用，判断无连接
                code = 20531;
            } else if (e instanceof SocketException) {
                code = 20531;
            } else if (e instanceof ConnectTimeoutException) { // 服务器开启，网络可用，超时
                code = RequestStates.ResultCode.CONN_TIMEOUT;
            } else if (e instanceof SocketTimeoutException) { // 服务器开启，网络可用，超时
                code = RequestStates.ResultCode.CONN_TIMEOUT;
            }
        } catch (Exception e1) {
            code = RequestStates.ResultCode.OTHER_ERROR;
            e1.printStackTrace();
            LogUtils.d(TAG, e1);
        } finally {
            // Runs on every path, so message is always the mapped text plus a trailing space, or
            // "未知错误码 " for an unmapped code.
            message = getHttpErrorMsg(code) + " ";
        }
        return new Result(file, null, false, code, null, message, null, url);
    }

    /**
     * 封装完整请求数据 { "header": { }, "body": { } }
     *
     * @param body     body体,可为空
     * @param token    健权码
     * @param userid   用户id
     * @param userType 用户类型(未使用,固定传"6")
     */
    public String getFullRequest(JsonObject body, String token, String userid, String userType) {
        // The installed app's versionName is sent as appVersion in every request header.
        PackageManager packageManager = Application.getInstance().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    Application.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JsonObject jsonObj = new JsonObject();
        JsonObject head = new JsonObject();
        head.addProperty("token", token);
        head.addProperty("userId", userid);
        head.addProperty("appVersion", packageInfo.versionName);
        head.addProperty("sysVersion", android.os.Build.VERSION.RELEASE);
        head.addProperty("pdaModel", android.os.Build.MODEL);
        head.addProperty("pdaType", "android");
        // userType and userRole are always written as "6"; the userType argument is not read.
        head.addProperty("userType", "6");
        head.addProperty("userRole", "6");
        jsonObj.add("header", head);
        // A null body is sent as {} so the envelope always has both keys.
        jsonObj.add("body", body == null ? new JsonObject() : body);
        return jsonObj.toString();
    }

    /**
     * 返回错误结果详情描述
     */
    public String getHttpErrorMsg(int code) {
        // Builds the map on first use, so it can be called before any request is made.
        if (resultCodeMap == null) {
            initErrorDetail();
        }
        String msg = resultCodeMap.get(code);
        if (msg != null) {
            return msg;
        }
        return "未知错误码";
    }

    /**
     * 取消请求
     *
     * @param tag
     */
    public void cancel(String tag) {
        // Passes the tag to HttpHelper, which stops the request sent with that tag.
        if (http != null) {
            http.cancel(tag);
        }
    }


    /**
     * 处理有需要特殊响应码
     *
     * @param r
     */
    private int dealSpecialResponse(Result r, String url) {
        // 失效
        if (RequestStates.ResultCode.TOKEN_INVAILD == r.getrCode()) {
            // Called on the io worker thread, so it starts the activity from the application
            // context instead of from a screen.
            Intent intent = new Intent(Application.getInstance(), LoginActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // removes the existing screens so Back can't return to them after logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ToastUtil.setToast(r.getrMessage());
            UserInfo.getInstance().cleanAll();
            Application.getInstance().startActivity(intent);
            // -1 tells the doPost workers to stop without emitting the Result.
            return -1;
        }
        return 0;
    }

    private void dealMustUpdate(Context context, final Result r, String url) {
        if (RequestStates.ResultCode.MUST_UPDATE == r.getrCode()) {//必须更新
            // Both conditions must hold, so replies that arrive while a dialog is open only
            // re-show that existing dialog.
            if (!isShowUpdateDialog && null == dialog) {//没有弹过（或上次的已关闭）的时候才去弹窗
                isShowUpdateDialog = true;
                JsonParser parser = new JsonParser();
                // The Result's body is read as a JSON object with new_Url, the APK address, and
                // introduction, the dialog text. A missing key leaves that value null.
                JsonObject jsonObject = parser.parse(r.getResult().toString()).getAsJsonObject();
                String apkUrl = null;
                String introduction = null;
                if (jsonObject.has("new_Url")) {
                    apkUrl = jsonObject.get("new_Url").getAsString();
                }
                if (jsonObject.has("introduction")) {
                    introduction = jsonObject.get("introduction").getAsString();
                }
                final String finalApkUrl = apkUrl;
                // The dialog has one button, "去更新", which is wired to the listener's cancel
                // method, so that path starts updateApp.
                dialog = CustomDialog.showAlertViewOrMod(true, context, 0, null, introduction, "去更新", null, new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void confirm(String result) {
                    }

                    @Override
                    public void confirm(String result, String pwd) {
                    }

                    @Override
                    public void cancel() {
                        // With a null or empty new_Url, updateApp returns at once and nothing is
                        // downloaded.
                        updateApp(context, finalApkUrl);
                    }
                });
                // Once closed, the next 1002 builds the dialog again on the screen that gets it, so
                // no finished screen is kept or shown on.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        // Clearing both statics lets the next must-update reply build a new
                        // dialog.
                        dialog = null;
                        isShowUpdateDialog = false;
                    }
                });
            }
            // Re-shows the kept dialog if it was hidden without being dismissed.
            if (!dialog.isShowing()) {//没有显示的时候去显示
                dialog.show();
            }
        }
    }

    /**
     * Queues the APK with the system DownloadManager, which downloads it in the background and
     * shows it in the notification bar and the downloads list.
     */
    private void updateApp(Context context, String url) {
        // An empty or null URL is skipped, so the update button does nothing without new_Url.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) Application.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        //设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The guessed type from the URL extension is replaced by the APK type set further down,
        // which is the value the request keeps.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
                .getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        //在通知栏中显示
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        //下载到外部存储的Download目录（Android 10起只接受标准公共目录）
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // The file name is the text after the last "/", so ".../files/app.apk" is saved as
        // Download/app.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");

        // 设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        // 设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        //将下载请求加入下载队列
        long reference = downloadManager.enqueue(request);

        // The id returned by enqueue is kept under "plato" in the "downloadplato" preferences. It
        // is written with commit, so it is on disk before this method returns.
        SharedPreferences sPreferences = context.getSharedPreferences(
                "downloadplato", Context.MODE_PRIVATE);
        sPreferences.edit().putLong("plato", reference).commit();
    }

}
