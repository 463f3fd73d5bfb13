/*
 * Base fragment for cart screens. It inflates the subclass layout, binds views, then runs the
 * subclass data, title and event hooks before recording the screen size in Global. Title bar views
 * are looked up lazily on the first setter call from the stored root view. Network calls go
 * through RequestManager with the current user's token, id and type, and replies sent to this
 * fragment are routed by result code to overridable success and failure handlers. It also manages
 * two reusable loading dialogs and forwards status screens to a MultipleStatusView.
 */
package com.gartatro.winmall.app.c.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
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
 * 购物车基类
 */

public abstract class BaseCartFragment extends Fragment implements IOnHttpResponseLisenter,View.OnClickListener{
    protected MyBtn backBtn = null;
    protected MyBtn menuBtn = null;
    protected ImageView morebtn = null;
    protected TextView titleTv = null;
    protected SearchView searchView = null;
    protected RelativeLayout titlebarBg = null;
    /**
     * Root view stored in onViewCreated; initTitleView reads it, so title bar setters work only
     * after that callback.
     */
    private View view = null;

    private ProgressDialog progressDialog = null;
    /**
     * Two independent dialogs: one shows a message, the other uses a style without window
     * background; each is created on first use and then reused.
     */
    private ProgressDialog smallProgressDialog = null;
    public AlertDialog.Builder alertDialogBuiler;

    public boolean mHasLoadedOnce;
    protected LayoutInflater inflater;
    protected DisplayImageOptions.Builder builder;
    private Thread mUiThread;

    /**
     * Not assigned in this class; a subclass must set it before any status method runs, or those
     * calls throw NullPointerException.
     */
    protected MultipleStatusView mStatusView;
    protected boolean isPrepared;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater=inflater;
        // Recorded so showToast can compare the calling thread; before this runs mUiThread is
        // null.
        mUiThread = Thread.currentThread();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.view=view;
        // Views are bound before init so subclass initData can use the injected fields; isPrepared
        // turns true only here and nothing here resets it.
        ButterKnife.bind(this, view);
        isPrepared = true;
        init(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Runs subclass data setup, then title setup, then listeners. Global's screen size is
     * refreshed after these hooks on every view creation, so the hooks still see whatever Global
     * held before.
     */
    private void init(View view) {
        initData(view);
        initTitle();
        registEvent();
        //获取屏幕尺寸
        DisplayMetrics dm = DeviceUtils.getScreenPix(getActivity());

        //屏幕宽
        Global.SCREEN_WIDTH=dm.widthPixels;
        //屏幕高
        Global.SCREEN_HEIGHT=dm.heightPixels;
    }

    /**
     * 注册基类的事件监听
     */
    protected void registEvent(){
    }

    public void initTitle(){
    }

    /**
     * A non-null titlebarBg is what the setters use to skip a second lookup; if the layout lacks
     * titlebar_bg, the lookup repeats on each setter call. Only the back and menu buttons are
     * null-checked here, but the setters use the other views directly, so the layout must contain
     * the ids they touch.
     */
    private void initTitleView() {

        backBtn = (MyBtn) view.findViewById(R.id.titlebar_back_mybtn);
        menuBtn = (MyBtn) view.findViewById(R.id.titlebar_menu_mybtn);
        morebtn = (ImageView) view.findViewById(R.id.more_mybtn);
        titleTv = (TextView) view.findViewById(R.id.titlebar_title_textview);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        titlebarBg = (RelativeLayout) view.findViewById(R.id.titlebar_bg);

        if (backBtn != null) {
            // Back and menu clicks arrive in this fragment's onClick unless a setter later
            // replaces the listener.
            backBtn.setOnClickListener(this);
        }

        if (menuBtn != null) {
            menuBtn.setOnClickListener(this);
        }
    }

    public abstract int getLayoutResId();
    public abstract void initData(View view);

    protected void sendRequest(String url, JsonObject jsonObject, IOnHttpResponseLisenter iOnHttpResponseLisenter) {
        RequestManager requestMgr = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();

        // The payload is wrapped with the current UserInfo token, user id and user type. It is
        // tagged with the runtime class name, so all requests from one fragment class share a tag
        // that can be passed to cancelRequest.
        requestMgr.doPost(getActivity(), url,
                requestMgr.getFullRequest(jsonObject,userInfo.getToken(),userInfo.getUserId(),userInfo.getUserType()),
                iOnHttpResponseLisenter,this.getClass().getName());
    }

    protected void sendRequest(String url, JsonObject jsonObject){
      // Replies go to this fragment's onHttpResp.
      sendRequest(url, jsonObject, this);
    }

    /**
     * Takes a ResponseCallback, so replies skip onHttpResp and its result-code routing.
     */
    protected void sendNewRequest(String url, JsonObject jsonObject, ResponseCallback responseCallback) {
        RequestManager requestMgr = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        requestMgr.doPost(getActivity(), url,
                requestMgr.getFullRequest(jsonObject,userInfo.getToken(),userInfo.getUserId(),userInfo.getUserType()),
                responseCallback,this.getClass().getName());
    }
    protected void sendRequestByLocal(String url, JsonObject jsonObject,String jsonName, ResponseCallback responseCallback) {
        RequestManager requestMgr = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();

        // Also passes jsonName to doPostByLocal, and uses getContext rather than getActivity.
        requestMgr.doPostByLocal(getContext(),jsonName, url,
                requestMgr.getFullRequest(jsonObject,userInfo.getToken(),userInfo.getUserId(),userInfo.getUserType()),
                responseCallback,this.getClass().getName());
    }

    protected void sendRequestByCache(String url, JsonObject jsonObject, ResponseCallback responseCallback) {
        RequestManager requestMgr = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();

        requestMgr.doPostHasCache(getContext(), url,
                requestMgr.getFullRequest(jsonObject,userInfo.getToken(),userInfo.getUserId(),userInfo.getUserType()),
                responseCallback,this.getClass().getName());
    }

    /**
     * SUCCESS goes to onRequestSuccessful. AUTH_ERROR only shows the login-expired toast and does not call
     * onRequestFailed. Any other code goes to onRequestFailed. Exceptions from subclass handlers
     * are caught and shown as a generic toast.
     */
    @Override
    public void onHttpResp(Result result) {
        try{
            switch (result.getrCode()) {
                case RequestStates.ResultCode.SUCCESS:
                    onRequestSuccessful(result);
                    break;
                case RequestStates.ResultCode.AUTH_ERROR:
                    showToast("登录失效，请重新登录");
                    break;
                default:
                    onRequestFailed(result);
                    break;
            }

        }catch(Exception e){
            showToast("数据异常错误，请稍后再试");
            e.printStackTrace();
            LogUtils.d("BaseFragment",e);
        }
    }

    /**
     * Default failure handling shows the server message from the result; subclasses override it to
     * change this.
     */
    protected void onRequestFailed(Result result) {
        showToast(result.getrMessage());
    }
    @Override
    public void onProgress(String url, long bytesWritten, long totalSize) {
    }

    protected void onRequestSuccessful(Result result){
    }

    protected void cancelRequest(String tag) {
        RequestManager requestMgr = RequestManager.getDefault();
        requestMgr.cancel(tag);
    }

    protected void displayImage(String imgUrl, ImageView iv, boolean isCircle, int loadingRid, int failRid){
        LoadImageFactory.getInstance().displayImage(imgUrl, iv, isCircle, loadingRid, failRid);
    }

    protected void displayImage(String imgUrl, ImageView iv, int radius, int loadingRid, int failRid){
        LoadImageFactory.getInstance().displayImage(imgUrl, iv, radius, loadingRid, failRid);
    }

    /**
     * Appends the throwable's message in parentheses: "Failed" with message "timeout" gives
     * "Failed(timeout)", and a null message gives "Failed(null)".
     */
    public void showToast(String txt, Throwable e){
        showToast(txt + "(" + e.getMessage() + ")");
    }

    public void showToast(String text) {
        // Before onCreateView has run, mUiThread is null, so the else branch is taken.
        if(Thread.currentThread() == mUiThread){
            ToastUtil.setToast(text);
        }else{
            // ToastUtil posts the toast to the main thread itself.
            ToastUtil.setToast(text);
        }
    }

    /**
     * 显示加载锁屏
     */
    public void showLoading(String message){
        // The message is updated even when the dialog is already showing; show is called only when
        // it is not.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(getActivity());
        }

        progressDialog.setMessage(message);
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    /**
     * 显示加载锁屏
     */
    public void showLoading(){
        // This dialog cannot be cancelled by back or by touching outside, and show is called on
        // every invocation.
        if(smallProgressDialog == null){
            smallProgressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogNoWindowsBg);
        }

        smallProgressDialog.setCanceledOnTouchOutside(false);
        smallProgressDialog.setCancelable(false);
        if(!smallProgressDialog.isShowing()){
            smallProgressDialog.setCanceledOnTouchOutside(false);
        }
        smallProgressDialog.setCancelable(false);
        smallProgressDialog.show();
    }

    public void dismissLoading(){
        // Only one dialog is dismissed per call: if both are showing, the message dialog goes
        // first and a second call is needed for the other.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }else if(smallProgressDialog != null && smallProgressDialog.isShowing()){
            smallProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v){
        // The back button case has no action here; subclasses override onClick to handle title bar
        // clicks.
        int id=v.getId();
        switch (id){
            case R.id.titlebar_back_mybtn:
                 break;
            default:
                break;
        }

    }

    protected void hideInput()
    {
        // Needs the fragment to be attached, because getActivity is used directly; nothing happens
        // when no view has focus.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if(imm != null && getActivity().getCurrentFocus() != null){
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Each title bar setter runs the lazy view lookup first; showing the back button also hides
     * the search view.
     */
    protected void setBackBtn(int ReleaseIconId, int PressIconId) {
        if(titlebarBg == null) {
            initTitleView();
        }

        backBtn.setKeyUp(ReleaseIconId);
        backBtn.setKeyDown(PressIconId);
        backBtn.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
    }

    protected void setDefBackBtn() {
        setBackBtn(R.drawable.back_btn_pressed, R.drawable.back_btn_normal);
    }

    protected void setSearchView(int bg, String hint) {
        if(titlebarBg == null) {
            initTitleView();
        }

        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setHint(hint);
        searchView.setBackgroundResource(R.drawable.bg_search_round);
    }

    protected void setSearchView(int bgColor, Drawable bg, Drawable icon, int textColor, String hint){
        if(titlebarBg == null) {
            initTitleView();
        }

        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);

        // A null hint, icon or background leaves the current one in place; textColor is applied to
        // the hint, and bgColor paints the whole title bar.
        if(hint != null){
            searchView.setHint(hint);
        }

        if(icon != null){
            searchView.setSearchIcon(icon);
        }

        if(bg != null){
            searchView.setBackgroundDrawable(bg);
        }

        searchView.setHintColor(textColor);

        titlebarBg.setBackgroundColor(bgColor);
    }

    protected void setDefSearchView() {
        if(titlebarBg == null) {
            initTitleView();
        }

        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);

    }

    protected void setMenuBtn(int ReleaseIconId, int PressIconId, String title) {
        if(titlebarBg == null) {
            initTitleView();
        }
        menuBtn.setKeyUp(ReleaseIconId);
        menuBtn.setKeyDown(PressIconId);
        menuBtn.setText(title);
        menuBtn.setVisibility(View.VISIBLE);
    }

    protected void setDefMenuBtn(String title) {
        setMenuBtn(0, 0, title);
    }

    protected void setDefMenuBtn(String title, int color, View.OnClickListener listener) {
        setMenuBtn(0, 0, title);
        menuBtn.setTextColor(color);
        if(listener != null){
            // A listener given here replaces the one set in initTitleView, so menu clicks no
            // longer reach this fragment's onClick.
            menuBtn.setOnClickListener(listener);
        }
    }

    protected void setMoreBtn(int bgResId) {
        if(titlebarBg == null) {
            initTitleView();
        }
        morebtn.setImageResource(bgResId);
        morebtn.setVisibility(View.VISIBLE);
    }

    protected void setDefMoreBtn() {
        if(titlebarBg == null) {
            initTitleView();
        }
        morebtn.setVisibility(View.VISIBLE);
    }

    protected void setTitleText(String text){
        if(titlebarBg == null) {
            initTitleView();
        }

        titleTv.setText(text);
    }

    protected void hideMenu(){
        if(titlebarBg == null) {
            initTitleView();
        }

        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        menuBtn.setVisibility(View.INVISIBLE);
    }

    public void setEmptyInfo(@DrawableRes int emptyResId, @StringRes int emptyTextResId) {
        mStatusView.setEmptyInfo(emptyResId, emptyTextResId);
    }

    public void showError() {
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

    public void showNoNetWork() {
        mStatusView.showNoNetwork(null);
    }

    public void showNoNetWork(View.OnClickListener onClickListener) {
        mStatusView.showNoNetwork(onClickListener);
    }

    public void showMLoading() {
        mStatusView.showLoading();
    }

    public void showContent() {
        mStatusView.showContent();
    }
}
