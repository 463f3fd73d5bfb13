/*
 * Base for the app's fragments. It inflates the layout a subclass names, binds views with
 * ButterKnife, then runs the subclass's initData, initTitle and registEvent hooks in that order
 * and records the screen size in Global. Title-bar helpers look up the back, menu, more, title,
 * search and background views lazily, whenever titlebarBg is still null. POST helpers wrap the
 * request parameters with the current UserInfo credentials and send them through RequestManager.
 * onHttpResp then routes each result to overridable success and failure hooks. The class also owns
 * two progress dialogs, a toast that works from any thread, and pass-throughs to a
 * MultipleStatusView that a subclass supplies.
 */
package com.gartatro.winmall.app.c.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.LogUtils;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.Global;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.DeviceUtils;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

/**
 * Fragment 基类：标题栏、网络请求、加载框与多状态视图
 */
public abstract class BaseFragment extends Fragment implements IOnHttpResponseLisenter,View.OnClickListener {

    /*****控件util****************/
    String BASETAG = "BaseFragment";
    /**
     * Appended to the log line written in onCreateView, so a subclass can assign its own value to
     * tell fragments apart in the log.
     */
    String TAG = "BaseFragment";
    public AlertDialog.Builder alertDialogBuiler;
    protected DisplayImageOptions.Builder builder;
    protected LayoutInflater inflater;
    /******* View 赋值 *******/
    protected MyBtn backBtn = null;
    protected MyBtn menuBtn = null;
    protected ImageView morebtn = null;
    protected TextView titleTv = null;
    protected SearchView searchView = null;
    protected RelativeLayout titlebarBg = null;
    /** 视图是否已创建 */
    protected boolean isPrepared;
    /** 是否已被加载过一次 */
    public boolean mHasLoadedOnce;
    /**
     * Root view kept from onViewCreated; initTitleView searches it, so the title helpers only work
     * after onViewCreated has run.
     */
    private View view = null;
    /**
     * Captured in onCreateView, which runs on the main thread; showToast compares the calling
     * thread against it to decide whether to post to the UI thread.
     */
    private Thread mUiThread;// UI线程

    /****** 摸版View ******/
    protected MultipleStatusView mStatusView;//状态切脚抽象

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        mUiThread = Thread.currentThread();//获取当前线程
        Log.e(BASETAG, "onCreateView" + TAG);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.view = view;
        // Reset so the next title helper call runs initTitleView against this new root instead of
        // keeping views found in an earlier one.
        titlebarBg = null;
        // Binding happens before init, so ButterKnife fields are ready inside initData.
        ButterKnife.bind(this, view);
        isPrepared = true;
        init(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so that a dialog still showing does not outlive the destroyed fragment.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (smallProgressDialog != null && smallProgressDialog.isShowing())
            smallProgressDialog.dismiss();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutResId();//设置页面资源

    /**
     * Runs first in init, after ButterKnife binding, so it can use the bound views.
     */
    public abstract void initData(View view);

    /**
     * The order matters: initTitle and registEvent run after initData, so they can rely on views
     * it prepared. The screen size is written to the static Global fields on every view creation,
     * overwriting earlier values.
     */
    private void init(View rootView) {
        initData(rootView);//初始化视图控件
        initTitle();//初始化标题
        registEvent();//注册View点击事件
        DisplayMetrics dm = DeviceUtils.getScreenPix(getActivity());
        Global.SCREEN_WIDTH = dm.widthPixels;
        Global.SCREEN_HEIGHT = dm.heightPixels;
    }

    /**
     * Empty hook; it runs after initTitle, so a subclass can attach listeners to title views set
     * up there.
     */
    protected void registEvent() {

    }

    public void initTitle(){}

    /**
     * 遍历所以 View 设置好控件
     */
    private void initTitleView() {
        backBtn = (MyBtn) view.findViewById(R.id.titlebar_back_mybtn);
        menuBtn = (MyBtn) view.findViewById(R.id.titlebar_menu_mybtn);
        morebtn = (ImageView) view.findViewById(R.id.more_mybtn);
        titleTv = (TextView) view.findViewById(R.id.titlebar_title_textview);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        titlebarBg = (RelativeLayout) view.findViewById(R.id.titlebar_bg);

        // Both buttons route to onClick below unless a subclass replaces the listener, as
        // setDefMenuBtn can.
        if (backBtn != null)
            backBtn.setOnClickListener(this);
        if (menuBtn != null)
            menuBtn.setOnClickListener(this);

    }

    /**
     * 发送post请求<br/>
     * 参数params将与用户的token、userId、userType一起封装成完整请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调，范型<Result>
     */
    protected void sendRequest(String url, JsonObject params, IOnHttpResponseLisenter callback) {
        // getFullRequest merges params with the token, userId and userType read from the UserInfo
        // singleton at call time. The fragment's class name goes as the last argument of doPost.
        RequestManager request = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        String requestParams = request.getFullRequest(params, userInfo.getToken(), userInfo
                .getUserId(), userInfo.getUserType());
        request.doPost(getActivity(), url, requestParams, callback, getClass()
                .getName());
    }

    protected void sendRequest(String url, JsonObject params) {
        // Sends the response to this fragment's onHttpResp.
        sendRequest(url, params, this);
    }
    /**
     * 发送自定义post请求<br/>
     * 参数params将与用户的token、userId、userType一起封装成完整请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调，范型<Result>
     */
    protected void sendNewRequest(String url, JsonObject params, ResponseCallback callback) {
        // Same wrapping as sendRequest, but the response goes to a ResponseCallback instead of
        // onHttpResp.
        RequestManager request = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        String requestParams = request.getFullRequest(params, userInfo.getToken(), userInfo
                .getUserId(), userInfo.getUserType());
        request.doPost(getActivity(), url, requestParams, callback, getClass()
                .getName());
    }

    /**
     * 发送post请求，附带本地json名称
     */
    protected void sendRequestByLocal(String url, JsonObject params,String jsonName,
                                        ResponseCallback callback) {
        RequestManager request = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        String requestParams = request.getFullRequest(params, userInfo.getToken(), userInfo
                .getUserId(), userInfo.getUserType());
        // Passes getContext rather than getActivity, and forwards jsonName to doPostByLocal.
        request.doPostByLocal(getContext(),jsonName,url, requestParams, callback, getClass()
                .getName());
    }

    /**
     * 发送带缓存的post请求
     */
    protected void sendRequestByCache(String url, JsonObject params,
                                      ResponseCallback callback) {
        RequestManager request = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        String requestParams = request.getFullRequest(params, userInfo.getToken(), userInfo
                .getUserId(), userInfo.getUserType());
        // Same credential wrapping, sent through RequestManager's caching POST.
        request.doPostHasCache(getContext(),url, requestParams, callback, getClass()
                .getName());
    }
    /**
     * 接口交互回调<br/>
     * 请求成功后触发onRequestSuccessful,登录失效时提示,其他错误将触发onRequestFailed
     */
    @Override
    public void onHttpResp(Result result) {
        // Exceptions thrown inside the subclass hooks are caught here and shown as a generic
        // toast, so an error in onRequestSuccessful does not escape the callback.
        try {
            switch (result.getrCode()) {
                case RequestStates.ResultCode.SUCCESS:
                    onRequestSuccessful(result);
                    break;
                // An auth error only shows a toast: neither hook runs, so subclasses get no
                // callback for it.
                case RequestStates.ResultCode.AUTH_ERROR://登录失效
                    showToast("登录失效，请重新登录");
                    break;
                default:
                    onRequestFailed(result);
                    break;
            }
        } catch (Exception e) {
            showToast("数据异常错误，请稍后再试");
            e.printStackTrace();
            LogUtils.d("BaseFragment", e);
        }
    }

    /**
     * 文件下载对进度默认接口
     * @param url 文件下载地址
     * @param bytesWritten 已下载字节数
     * @param totalSize 文件总大小
     */
    @Override
    public void onProgress(String url, long bytesWritten, long totalSize) {
    }

    /**
     * 请求失败触发
     *
     * @param result 请求结果
     */
    protected void onRequestFailed(Result result) {
        // Default failure handling shows the server message; subclasses override this to react in
        // the view as well.
        showToast(result.getrMessage());

    }
    /**
     * 请求成功触发
     *
     *@param result 请求结果
     */
    protected void onRequestSuccessful(Result result) {
    }
    /**取消  TAG 的Request 任务*/
    protected void cancelRequest(String tag){
        RequestManager requestManager=RequestManager.getDefault();
        requestManager.cancel(tag);
    }


    /**
     * 加载图片默认配置
     *
     * @param url        图片地址
     * @param imageView  控件
     * @param isRounded  是否是圆形
     * @param imgLoading 默认图片
     * @param imgFailed  加载失败的图片
     */
    protected void displayImage(String url, ImageView imageView, boolean isRounded,
                                int imgLoading, int imgFailed) {
        // Delegates to the LoadImageFactory singleton; this overload takes a rounded flag, and the
        // next one takes an int roundPixel.
        LoadImageFactory.getInstance().displayImage(url, imageView, isRounded, imgLoading,
                imgFailed);
    }

    protected void displayImage(String url, ImageView imageView, int roundPixel,
                                int imgLoading, int imgFailed) {
        LoadImageFactory.getInstance().displayImage(url, imageView,
                roundPixel, imgLoading, imgFailed);
    }

    /**
     * 烤司提醒
     *
     * @param txt
     * @param e
     */
    public void showToast(String txt, Throwable e) {
        // Appends the exception message in parentheses: for example, "Failed" with message
        // "timeout" becomes "Failed(timeout)". e must not be null.
        showToast(txt + "(" + e.getMessage() + ")");
    }

    /**
     * 烤司提醒
     *
     * @param text
     */
    public void showToast(final String text) {
        // If mUiThread is still null, because showToast ran before onCreateView, this check fails
        // and the toast is posted through the activity. Off the UI thread with no attached
        // activity, the toast is dropped.
        if (Thread.currentThread() == mUiThread) {
            ToastUtil.setToast(text);
        } else if (getActivity() != null) {
            // 非UI线程时切换到UI线程显示
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.setToast(text);
                }
            });
        }
    }

    /**
     * progressDialog carries a message, while smallProgressDialog uses a style with no window
     * background. Both are created lazily on first use and then reused.
     */
    private ProgressDialog progressDialog = null;
    private ProgressDialog smallProgressDialog = null;

    /**
     * 显示进度对话框
     */
    public void showLoading(String message) {

        // The dialog is reused, so calling this again while it is showing only updates its
        // message.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 默认显示的效果
     */
    public void showLoading() {
        if (smallProgressDialog == null) {
            smallProgressDialog = new ProgressDialog(getActivity(),R.style.ProgressDialogNoWindowsBg);
        }
        // Made non-cancelable, so touching outside or pressing back cannot close it; only
        // dismissLoading or onDestroy does.
        smallProgressDialog.setCanceledOnTouchOutside(false);
        smallProgressDialog.setCancelable(false);
        if (!smallProgressDialog.isShowing())
            smallProgressDialog.setCanceledOnTouchOutside(false);
        smallProgressDialog.setCancelable(false);
        smallProgressDialog.show();
    }

    /**
     * 取消事件
     */
    public void dismissLoading() {
        // Only one dialog closes per call, and the message dialog is checked first. If both are
        // showing, a second call is needed to close the small one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else if (smallProgressDialog != null && smallProgressDialog.isShowing()) {
            smallProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back_mybtn:

                break;
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Returns early when no view has focus, since there is then no window token to hide the
        // keyboard from.
        if (imm == null || (getActivity()).getCurrentFocus() == null) {
            return;
        }
        imm.hideSoftInputFromWindow((getActivity())
                .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /***
     * 左上角 显示返回图标
     */
    protected void setBackBtn(int keyUpImg, int keyDownImg) {
        // Every title helper repeats this lazy lookup first, so they can be called from initTitle
        // without a separate setup step.
        if (titlebarBg == null)
            initTitleView();
        backBtn.setKeyUp(keyUpImg);
        backBtn.setKeyDown(keyDownImg);
        backBtn.setVisibility(View.VISIBLE);
        // Showing the back button also hides the search view.
        searchView.setVisibility(View.GONE);
    }

    protected void setDefBackBtn() {
        setBackBtn(R.drawable.back_btn_normal, R.drawable.back_btn_pressed);
    }

    /**
     * 显示搜索框，隐藏标题
     */
    protected void setSearchView(int keyUpImg, String hintText) {
        if (titlebarBg == null)
            initTitleView();
        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setHint(hintText);
        searchView.setBackgroundResource(R.drawable.bg_search_round);
    }

    /**
     * 显示搜索框，隐藏标题
     */
    protected void setSearchView(int backColor, Drawable searchbg, Drawable searchIcon, int
            hintColor, String hint) {
        if (titlebarBg == null)
            initTitleView();
        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        // A null hint, icon or background keeps the search view's current one. hintColor and
        // backColor are always applied, and backColor goes to the whole title bar.
        if (hint != null) {
            searchView.setHint(hint);
        }
        if (searchIcon != null) {
            searchView.setSearchIcon(searchIcon);
        }
        if (searchbg != null) {
            searchView.setBackgroundDrawable(searchbg);
        }
        searchView.setHintColor(hintColor);
        titlebarBg.setBackgroundColor(backColor);
    }

    /**
     * 显示默认的搜索框
     */
    protected void setDefSearchView() {
        if (titlebarBg == null)
            initTitleView();
        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
    }

    /***
     * 设置右按钮前景
     */
    protected void setMenuBtn(int keyUpImg, int keyDownImg, String text) {
        if (titlebarBg == null)
            initTitleView();
        menuBtn.setKeyUp(keyUpImg);
        menuBtn.setKeyDown(keyDownImg);
        menuBtn.setText(text);
        menuBtn.setVisibility(View.VISIBLE);
    }

    protected void setDefMenuBtn(String text) {
        setMenuBtn(0, 0, text);
    }

    protected void setDefMenuBtn(String text, int menutextColor, View.OnClickListener
            rightListener) {
        setMenuBtn(0, 0, text);
        menuBtn.setTextColor(menutextColor);
        // A non-null rightListener replaces the base onClick listener set in initTitleView; null
        // keeps that listener.
        if (rightListener != null)
            menuBtn.setOnClickListener(rightListener);
    }

    /*************setMoreBtn  ****************/
    /***
     * 设置更多按钮图标
     */
    protected void setMoreBtn(int showResid) {
        if (titlebarBg == null)
            initTitleView();
        morebtn.setImageResource(showResid);
        morebtn.setVisibility(View.VISIBLE);
    }

    protected void setDefMoreBtn() {
        if (titlebarBg == null)
            initTitleView();
        // Shows the more button with whatever image the layout already gives it.
        morebtn.setVisibility(View.VISIBLE);
    }
    /********************************/


    protected void setTitleText(String text) {
        if (titlebarBg == null)
            initTitleView();
        titleTv.setText(text);
    }

    protected void hideMenu() {
        if (titlebarBg == null)
            initTitleView();
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        menuBtn.setVisibility(View.INVISIBLE);
    }


    //外链控件  多状态 摸版接口端
    public void setEmptyInfo(int imgId,int textId){
        // These pass-throughs need mStatusView to be set. The versions without an argument call
        // the status view with a null click listener.
        mStatusView.setEmptyInfo(imgId, textId);
    }

    public void showError(){
        mStatusView.showError(null);
    }
    public void showError(View.OnClickListener onClickListener) {
        mStatusView.showError(onClickListener);
    }
    public void showEmpty() {
        mStatusView.showEmpty(null);
    }
    public void showEmpty(View.OnClickListener onClickListener) {
        mStatusView.showEmpty(onClickListener);
    }
    public void showNoNetWork(){
        mStatusView.showNoNetwork(null);
    }
    public void showNoNetWork(View.OnClickListener onClickListener){
        mStatusView.showNoNetwork(onClickListener);
    }

    public void showMLoading(){
        mStatusView.showLoading();
    }

    public void showContent(){
        mStatusView.showContent();
    }
}
