/*
 * Gives full-screen activities a shared lifecycle, title bar, loading dialogs, request helpers and
 * status views. onCreate stores the saved state, sets the subclass layout, binds views and
 * registers with Application, then calls init, which runs initTitle, initData and registEvent in
 * that order. Title-bar widgets are looked up lazily by the first title setter. Request helpers
 * wrap a JSON body with the current UserInfo session and post it through RequestManager, tagged
 * with the runtime class name. onHttpResp routes results to overridable hooks, and onDestroy
 * dismisses dialogs, unbinds views and cancels requests carrying that tag.
 */
package com.gartatro.winmall.app.c.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.LogUtils;
import com.eldero.library_v3.util.SysUtil;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.LogoutBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.DeviceUtils;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiLoginActivity;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseFullActivity extends AppCompatActivity implements IOnHttpResponseLisenter, View.OnClickListener {

    protected static final int REQUEST_CODE_DEFAULT = 1;
    /**
     * Holds the runtime subclass name. The same getClass().getName() string tags every request
     * sent from here but the logout, so onDestroy can cancel them.
     */
    public String TAG = getClass().getName();
    protected MyBtn backBtn = null;
    protected MyBtn menuBtn = null;
    protected ImageView morebtn = null;
    protected ImageView palyStopBtn = null;
    protected TextView titleTv = null;
    protected SearchView searchView = null;
    protected RelativeLayout titlebarBg = null;
    /**
     * Assigned in onCreate before init runs, so initTitle and initData in a subclass can read the
     * restored state.
     */
    protected Bundle savedInstanceState;
    /**
     * Never assigned in this class, so a subclass must set it before calling setEmptyInfo,
     * showError, showEmpty, showNoNetWork, showMLoading or showContent.
     */
    protected MultipleStatusView mStatusView;
    public AlertDialog.Builder alertDialogBuiler;
    private long exitTime;
    private ProgressDialog progressDialog = null;
    private ProgressDialog smallProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;
        setContentView(getLayoutResId());
        // Binding has to follow setContentView because the views must already exist;
        // ButterKnife.unbind in onDestroy undoes it.
        ButterKnife.bind(this);

        Application.addActivity(this);

        // Runs last in onCreate, so the subclass hooks see the content view, the bound fields and
        // the saved state.
        init();
    }

    public abstract int getLayoutResId();

    public void initTitle() {
    }

    public abstract void initData();

    protected void init() {
        initTitle();
        initData();
        registEvent();
        // Every created activity overwrites the Global screen size, so those fields hold the
        // metrics of the most recently created one.
        DisplayMetrics dm = DeviceUtils.getScreenPix(this);
        Global.SCREEN_WIDTH = dm.widthPixels;
        Global.SCREEN_HEIGHT = dm.heightPixels;
    }

    /**
     * Any lookup returns null if the layout lacks that id. The setters below call this only while
     * titlebarBg is null, so a layout without titlebar_bg repeats the lookup on every call. The
     * setters also dereference the widgets without checks, so the layout must contain the ones a
     * setter touches.
     */
    private void initTitleView() {
        backBtn = (MyBtn) findViewById(R.id.titlebar_back_mybtn);
        menuBtn = (MyBtn) findViewById(R.id.titlebar_menu_mybtn);
        morebtn = (ImageView) findViewById(R.id.more_mybtn);
        palyStopBtn = (ImageView) findViewById(R.id.icon_play);
        titleTv = (TextView) findViewById(R.id.titlebar_title_textview);
        searchView = (SearchView) findViewById(R.id.searchView);
        titlebarBg = (RelativeLayout) findViewById(R.id.titlebar_bg);
        if (backBtn != null) {
            backBtn.setOnClickListener(this);
        }
        if (menuBtn != null) {
            // Menu clicks reach onClick, which handles only the back button, so a subclass must
            // override onClick or give setDefMenuBtn a listener.
            menuBtn.setOnClickListener(this);
        }
    }

    /**
     * 显示一个进度对话框
     *
     * @param message
     */
    public void showLoading(String message) {
        // One dialog is created lazily and reused. The message is updated on every call, even
        // while the dialog is already showing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLoading() {
        if (smallProgressDialog == null) {
            // Uses a second dialog with a style that has no window background, kept apart from the
            // message dialog.
            smallProgressDialog = new ProgressDialog(this, R.style.ProgressDialogNoWindowsBg);
        }
        if (!smallProgressDialog.isShowing()) {
            smallProgressDialog.show();
        }
    }

    /**
     * 隐藏进度对话框
     */
    public void dismissLoading() {
        // Closes only one dialog per call, and the message dialog takes priority. If both are
        // showing, the first call closes the message dialog and a second call closes the small
        // one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            if (smallProgressDialog != null && smallProgressDialog.isShowing()) {
                smallProgressDialog.dismiss();
            }
        }
    }

    /**
     * 设置返回按钮
     *
     * @param up
     * @param press
     */
    protected void setBackBtn(int up, int press) {
        if (titlebarBg == null) {
            initTitleView();
        }
        backBtn.setKeyUp(up);
        backBtn.setKeyDown(press);
        backBtn.setVisibility(View.VISIBLE);
        // Hides the search box, so calling setBackBtn after setSearchView removes the search box
        // again; the order of calls matters.
        searchView.setVisibility(View.GONE);
    }

    /**
     * 设置默认的返回按钮
     */
    protected void setDefBackBtn() {
        setBackBtn(R.drawable.back_white, R.drawable.back_white);
    }

    /**
     * 设置搜索框
     */
    protected void setSearchView(int background, String textHint) {
        if (titlebarBg == null) {
            initTitleView();
        }
        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setHint(textHint);
        searchView.setBackgroundResource(background);
    }

    /**
     * 设置搜索框显示，不设置drawable
     *
     * @param leftDip  左边的dip值
     * @param rightDip 右边的dip值
     */
    protected void setSearchView(int leftDip, int rightDip) {
        if (titlebarBg == null) {
            initTitleView();
        }
        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        // The cast needs the search view's parent to be a RelativeLayout. Margins are given in dip
        // and converted to pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchView.getLayoutParams();
        params.setMargins(SysUtil.dipToPx(this, leftDip), 0, SysUtil.dipToPx(this, rightDip), 0);
        searchView.setLayoutParams(params);
    }

    /**
     * 设置搜索框后显示
     */
    protected void setSearchView(int background, Drawable background_search, Drawable drawable, int hintColor, String textHit) {
        if (titlebarBg == null) {
            initTitleView();
        }
        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        // A null hint, icon or background is skipped. hintColor is always applied, and background
        // is used as a color int on the whole title bar.
        if (textHit != null) {
            searchView.setHint(textHit);
        }
        if (drawable != null) {
            searchView.setSearchIcon(drawable);
        }
        if (background_search != null) {
            searchView.setBackgroundDrawable(background_search);
        }
        searchView.setHintColor(hintColor);
        titlebarBg.setBackgroundColor(background);
    }

    /**
     * 设置搜索框后显示
     */
    protected void setSearchView(Drawable background_search, Drawable drawable, String textHit) {
        if (titlebarBg == null) {
            initTitleView();
        }
        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        if (textHit != null) {
            searchView.setHint(textHit);
        }
        if (drawable != null) {
            searchView.setSearchIcon(drawable);
        }
        if (background_search != null) {
            searchView.setBackgroundDrawable(background_search);
        }
    }

    /**
     * 设置默认的搜索框后显示
     */
    protected void setDefSearchView() {
        if (titlebarBg == null) {
            initTitleView();
        }
        titleTv.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
    }

    protected void setStopPlay(boolean display) {
        // No lazy lookup here, so palyStopBtn is still null unless another title setter has
        // already run initTitleView.
        palyStopBtn.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边的按钮
     *
     * @param up
     * @param press
     * @param txt
     */
    protected void setMenuBtn(int up, int press, String txt) {
        if (titlebarBg == null) {
            initTitleView();
        }
        menuBtn.setKeyUp(up);
        menuBtn.setKeyDown(press);
        menuBtn.setText(txt);
        menuBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 设置默认的右边按钮
     *
     * @param text
     */
    protected void setDefMenuBtn(String text) {
        setMenuBtn(0, 0, text);
    }

    /**
     * 设置默认的右边按钮
     *
     * @param text
     * @param color
     */
    protected void setDefMenuBtn(String text, int color) {
        setMenuBtn(0, 0, text);
        menuBtn.setTextColor(color);
    }

    /**
     * 设置默认的右边按钮
     *
     * @param text
     * @param color
     */
    protected void setDefMenuBtn(String text, int color, View.OnClickListener rightListener) {
        setMenuBtn(0, 0, text);
        menuBtn.setTextColor(color);
        if (rightListener != null) {
            // Replaces the activity as the menu button's listener, so onClick stops receiving menu
            // clicks.
            menuBtn.setOnClickListener(rightListener);
        }
    }

    protected void setMoreBtn(int rsId) {
        if (titlebarBg == null) {
            initTitleView();
        }
        morebtn.setImageResource(rsId);
        morebtn.setVisibility(View.VISIBLE);
    }

    protected void setDefMoreBtn() {
        if (titlebarBg == null) {
            initTitleView();
        }
        morebtn.setVisibility(View.VISIBLE);
    }

    protected void setTitleText(String title) {
        if (titlebarBg == null) {
            initTitleView();
        }
        titleTv.setText(title);
    }

    protected void hideMenu() {
        if (titlebarBg == null) {
            initTitleView();
        }
        // INVISIBLE keeps the button's space in the title bar, so the title layout does not shift.
        menuBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    // ===================================网络请求相关======================================//

    /**
     * 注册事件
     */
    protected void registEvent() {
    }

    /**
     * 发送请求
     *
     * @param url
     * @param body
     * @param callback
     */
    @Deprecated
    protected void sendRequest(String url, JsonObject body, IOnHttpResponseLisenter callback) {
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        // The body is wrapped with the token, user id and user type read at call time. The
        // class-name tag lets onDestroy cancel the request.
        request.doPost(this, url, request.getFullRequest(body, info.getToken(), info.getUserId(), info.getUserType()), callback, getClass().getName());
    }

    /**
     * 发送请求
     *
     * @param url
     * @param body
     */
    @Deprecated
    protected void sendRequest(String url, JsonObject body) {
        // Passing this as the callback routes the result to onHttpResp and then to the
        // onRequestSuccessful and onRequestFailed hooks.
        sendRequest(url, body, this);
    }

    /**
     * 发送请求
     *
     * @param url
     * @param files
     * @param body
     */
    @Deprecated
    protected void sendRequest(String url, JsonObject body, HashMap<String, File> files, IOnHttpResponseLisenter callback) {
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        // Multipart variant: the files map is posted with the wrapped body under the same cancel
        // tag.
        request.doPost(this, url, request.getFullRequest(body, info.getToken(), info.getUserId(), info.getUserType()), files, callback, getClass().getName());
    }

    /**
     * 发送请求
     *
     * @param url
     * @param files
     * @param body
     */
    @Deprecated
    protected void sendRequest(String url,  HashMap<String, File> files,JsonObject body) {
        sendRequest( url, body, files, this);
    }

    protected void sendNewRequest(String url, JsonObject body, ResponseCallback callback) {
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        request.doPost(this, url, request.getFullRequest(body, info.getToken(), info.getUserId(), info.getUserType()), callback, getClass().getName());
    }

    protected void sendNewRequest(String url, JsonObject body, ResponseCallback callback, String userId) {
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        // The same as the other overload, except the caller's userId replaces the stored one in
        // the request wrapper; the token and type still come from UserInfo.
        request.doPost(this, url, request.getFullRequest(body, info.getToken(), userId, info.getUserType()), callback, getClass().getName());
    }

    //新版网络接口通讯本地测试url
    protected void sendRequestByLocal(String url, JsonObject body, String name, ResponseCallback callback) {
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        request.doPostByLocal(this, name, url, request.getFullRequest(body, info.getToken(), info.getUserId(), info.getUserType()), callback, getClass().getName());
    }

    @Override
    public void onHttpResp(Result r) {
        try {
            // An auth error only shows a toast and never calls onRequestFailed. Any exception
            // thrown by a subclass hook is caught and replaced with a generic toast, so one bad
            // response cannot crash the screen.
            switch (r.getrCode()) {
                case RequestStates.ResultCode.SUCCESS:
                    onRequestSuccessful(r);
                    break;
                case RequestStates.ResultCode.AUTH_ERROR://账号信息失效，重新登录
                    showToast("登录失效，请重新登录");
                    break;
                default:
                    onRequestFailed(r);
                    break;
            }
        } catch (Exception e) {
            showToast("数据异常错误，请稍后再试");
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
    }


    @Override
    public void onProgress(String url, long progress, long max) {
    }

    /**
     * 当请求失败时的错误处理
     *
     * @param r
     */
    protected void onRequestFailed(Result r) {
        // By default a failure only shows the server's message; subclasses override this to add
        // more handling.
        showToast(r.getrMessage());
    }

    /**
     * 当请求成功返回数据时处理
     *
     * @param r
     */
    protected void onRequestSuccessful(Result r) {
    }

    /**
     * 取消请求
     *
     * @param tag
     */
    protected void cancelRequest(String tag) {
        RequestManager.getDefault().cancel(tag);
    }


    // ===================================图片加载相关=====================================//

    /**
     * 加载图片
     *
     * @param url
     */
    protected void displayImage(String url, ImageView view, boolean isFillet, int defaultLoading, int defaultLoadingFail) {
        LoadImageFactory.getInstance().displayImage(url, view, isFillet, defaultLoading, defaultLoadingFail);
    }

    protected void displayImage(String url, ImageView view, int displayedImg, int defaultLoading, int defaultLoadingFail) {
        LoadImageFactory.getInstance().displayImage(url, view, displayedImg, defaultLoading, defaultLoadingFail);
    }

    /**
     * 显示一个吐司
     *
     * @param txt
     */
    public void showToast(final String txt) {
        // The toast is posted to the UI thread, so this can be called from a response callback on
        // another thread.
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtil.setToast(txt);
            }
        });
    }

    public void showToast(final String txt, Throwable e) {
        // Appends the throwable's message in parentheses, for example "Failed" plus "timeout"
        // gives "Failed(timeout)"; e must not be null.
        showToast(txt + "(" + e.getMessage() + ")");
    }

    // ===================================其他功能相关=====================================//

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the activity leaves the foreground.
        hideInput();
    }

    /**
     * 收起输入法
     */
    @TargetApi(3)
    protected void hideInput() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
        // The keyboard can only be hidden through the window token of a focused view, so nothing
        // happens when no view has focus.
        if (manager != null && this.getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing when the window is destroyed would leak it, so both are dismissed
        // here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (smallProgressDialog != null && smallProgressDialog.isShowing()) {
            smallProgressDialog.dismiss();
        }
        ButterKnife.unbind(this);
        // The tag matches the one used by every helper above. The logout request uses a "#logout"
        // suffix, so it survives this call.
        cancelRequest(getClass().getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back_mybtn:
                // backProcess is a hook that runs before finish, letting subclasses save state or
                // clean up on the title-bar back button.
                backProcess();
                finish();
                break;
        }
    }

    protected void backProcess() {
    }

    //------------------------------------------------------------------------
    public void setEmptyInfo(int emptyImageResId, int emptyTextResId) {
        mStatusView.setEmptyInfo(emptyImageResId, emptyTextResId);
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

    public void logout(){
        JsonObject jsObject = new JsonObject();
        // The user id here, and the token read for the request, are read before cleanAll below,
        // so the logout request still carries the old session. It uses its own tag, so onDestroy
        // does not cancel it. Local state is cleared and the
        // login screen opened without waiting for the reply. Push alias and tags are removed only
        // on success, and failure is ignored.
        jsObject.addProperty("userId", UserInfo.getInstance().getUserId());
        Log.d("test", "https://shop.example/service/logout");
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        // The request is built from getBaseContext rather than from the activity.
        request.doPost(getBaseContext(), "https://shop.example/service/logout", request.getFullRequest(jsObject, info.getToken(), info.getUserId(), info.getUserType()), new ResponseCallback<LogoutBean>(this) {
            @Override
            public void onRequestFailed(int errorCode, String errorMsg) {

            }

            @Override
            public void onRequestSuccessful(LogoutBean response) {
                Set<String> set = new HashSet<String>();
                set.add("6");
                //极光推送
                JPushInterface.deleteAlias(BaseFullActivity.this, 1);
                //极光推送
                JPushInterface.deleteTags(BaseFullActivity.this, 2, set);
            }
        }, getClass().getName() + "#logout");

        //退出登录
        UserInfo.getInstance().cleanAll();
        //再重新登录
        Intent intent = new Intent(BaseFullActivity.this, YiHuiLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
