/*
 * Shows a list of group-buy goods and shares a chosen good to a WeChat mini program. initData sets
 * up the refresh header, the pull-to-refresh and load-more handlers, and the adapter over the
 * shared list. onResume and both handlers call requestInfo, which posts a JSON request, replaces
 * the list contents on success and turns load-more off. The adapter's toH5 callback passes a row
 * index to toShareWx, which builds the ShareSDK parameters from that good. Because requestInfo's
 * callbacks write through adapter and mRefreshLayout, initData has to have run before any response
 * comes back.
 */
package com.gartatro.winmall.app.yihui.ui.activity.tuan;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.yihui.adapter.TuanListGoodAdapter;
import com.gartatro.winmall.app.yihui.bean.TuanGoodBean;
import com.gartatro.winmall.app.yihui.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoupGookListActivity extends BaseActivity implements OnRefreshListener{

    @Bind(R.id.listView)
    ListView listView;
    /**
     * The adapter holds this same list, so the code changes it in place and calls
     * notifyDataSetChanged instead of assigning a new list.
     */
    List<TuanGoodBean> list = new ArrayList<>();
    TuanListGoodAdapter adapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    GoupGookListActivity context;
    /**
     * When true, load-more shows a toast instead of requesting; each pull-to-refresh resets it to
     * false.
     */
    boolean isDone = false;
    int goPage = 1;
    int pageSize = 20;

    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("团购商品");
        setDefBackBtn();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_tuan_list;
    }

    @Override
    public void initData() {
        context = this;
        // The classic header sits fixed behind the content with transparent primary and accent
        // colors.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(com.eldero.library_v3.R.color.transparent).setAccentColorId(android.R.color.transparent));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the list and resets the paging flags before requesting, so the
                // old rows disappear at once rather than when the response arrives.
                goPage =1;
                list.clear();
                adapter.notifyDataSetChanged();
                isDone = false;
                mRefreshLayout.setEnableLoadMore(true);
                requestInfo();
                // The header closes after 2000 ms whether or not the request has finished by then.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(!isDone){
                    requestInfo();
                }else {
                    showToast("没有更多了！");
                }
                // Load-more always closes its footer after 2000 ms, in both branches.
                refreshlayout.finishLoadMore(2000);
            }
        });
        adapter = new TuanListGoodAdapter(context,list);
        listView.setAdapter(adapter);
        initListener();
    }
    private void initListener() {
        adapter.setOnTuanListener(new TuanListGoodAdapter.OnTuanListener() {
            @Override
            public void toH5(int index) {
                // The index comes from the adapter and is looked up in the same list the adapter
                // shows.
                toShareWx(list.get(index));
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests on every resume, so coming back to this screen reloads the goods.
        requestInfo();
    }
    private void requestInfo(){
        showLoading();
        JsonObject jsonObj = new JsonObject();

        // The body carries a fixed actype of 8 plus the current time string from TimeUtils.
        jsonObj.addProperty("actype", 8);
        jsonObj.addProperty("time", TimeUtils.getStringDate());
        sendNewRequest("https://mall.shop.example/mallservice/groupBuy/getGroupBuyGoods", jsonObj, new ResponseCallback<List<TuanGoodBean>>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                dismissLoading();
            }
            @Override
            public void onRequestSuccessful(List<TuanGoodBean> theList) {
                dismissLoading();
                list.clear();
                list.addAll(theList);
                adapter.notifyDataSetChanged();
                mRefreshLayout.setEnableLoadMore(false);
            }

            @Override
            protected void onRequestFinally() {
                // dismissLoading runs in the failure, success and finally callbacks, so the
                // loading view is closed on every outcome.
                super.onRequestFinally();
                dismissLoading();
            }
        });
    }

    private void toShareWx(TuanGoodBean bean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(bean.getGoods_name());
        sp.setText(" ");
        sp.setUrl(" ");
        String goodShareUrl = bean.getImageUrl();
        // Removes every "-small" from the image URL, e.g. "p-small.jpg" becomes "p.jpg"; URLs
        // without it are used as they are.
        if (goodShareUrl.contains("-small")){
            sp.setImageUrl(goodShareUrl.replace("-small",""));
        }else{
            sp.setImageUrl(goodShareUrl);
        }
        sp.setWxMiniProgramType(0);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_APPEND);
        // The phone number read from the "user" preferences, empty when missing, is only logged
        // and is not put into the share.
        String thePhone = sharedPreferences.getString("phone", "");
        Log.e("wxmini","分享的时候的小程序获得的手机号=="+thePhone);
        // The mini-program path carries the goods id, isGroup=1 and the whole bean serialized by
        // Gson as the data value, appended as is.
        sp.setWxPath("pages/goodsinfo/goodsinfo?fenXiangJinLai=1&goodsid=" + bean.getGoods_id()+"&isGroup=1"+"&data="+new Gson().toJson(bean));
        // The target mini program's id is read from a string resource.
        sp.setWxUserName(getResources().getString(com.navy.yunhuilib.R.string.wx_mini_appid));
        sp.setWxWithShareTicket(true);
        sp.setShareType(11);//微信小程序类型

        Log.d("ShareSDK", sp.toMap().toString());
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // Every callback only logs; no outcome is shown to the user.
        weChat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareSDK", "onComplete ----> " + " 分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ----> " + " 分享失败"+throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ----> " + " 分享失败"+throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ----> " + " 分享取消");
            }
        });
        weChat.share(sp);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mRefreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        }, refreshlayout != null ? 2000 : 0);
    }
}
