/*
 * Runs the home screen, which keeps four fragments stacked in one container and uses a bottom tab
 * bar to show one of them at a time; the cart and mine tabs need a logged-in user id. initData
 * registers with EventBus and the JMessageClient event receiver, prepares a speech synthesizer and
 * fetches the user profile, and store accounts then log into the messaging service. Incoming
 * messages from "admin" are parsed into MsgBean and posted again on EventBus, where onSoundEvent
 * speaks their text on the main thread. The current tab index lives in lastPosition and is written
 * to preferences when state is saved, so a recreated activity reopens that tab. Back must be
 * pressed twice within two seconds to call Application.exit.
 */
package com.gartatro.winmall.app.c;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.Message;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.tencent.bugly.beta.Beta;
import com.gartatro.winmall.app.boss.GrayService;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.five.shop.bean.HomeCheckMsg;
import com.gartatro.winmall.app.five.shop.bean.MsgBean;
import com.gartatro.winmall.app.five.shop.bean.TabEntity;
import com.gartatro.winmall.app.yihui.ui.fragment.AppMainShopFragment;
import com.gartatro.winmall.app.yihui.ui.fragment.AppMineFragment;
import com.gartatro.winmall.app.yihui.ui.fragment.YiHuiCartsFragment;
import com.gartatro.winmall.app.yihui.ui.fragment.YiHuiGoodTypeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiHuiMainHomeActivity extends BaseActivity {
    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * The tab fragments: sf is position 0, gf is 1, cf is 2 and mf is 3 in SwitchTo. All four must
     * be non-null before any switch, because every case hides or shows each of them.
     */
    public YiHuiGoodTypeFragment gf;
    public YiHuiCartsFragment cf;
    public AppMainShopFragment sf;
    public AppMineFragment mf;
    /**
     * Assigned in setBossNotification, which runs on every onStop.
     */
    NotificationManager updateNotificationMgr;
    /**
     * Set to this in onCreate, and showLoginDialog uses it for both the dialog and the login
     * intent, so it is null until onCreate has run.
     */
    YiHuiMainHomeActivity context;
    /**
     * Id under which setMyNotification posts its notification.
     */
    int RUNNING_NOTIFICATION_ID = 2019;
    /**
     * Cancelled in setBossNotification and also used as the string "201911" for the notification
     * channel id on Android O and later.
     */
    int NOTIFICATION_ID = 201911;
    /**
     * 语音合成对象
     */
    private SpeechSynthesizer mTts;

    /**
     * 引擎类型
     */
    private String mEngineType = "cloud";

    /**
     * 发音人名称
     */
    private String voicer = "xiaoyan";

    /**
     * Created in initListener and passed to every startSpeaking call in onSoundEvent, so
     * initListener must run before any MsgBean arrives.
     */
    private SynthesizerListener mTtsListener;

    /**
     * Created in initListener just before createSynthesizer, which receives it and reports the
     * init result code to it.
     */
    private InitListener mTtsInitListener;

    /**
     * Created lazily by showTip and reused, so each call replaces the text of one toast instead of
     * making a new one.
     */
    private Toast mToast;

    /**
     * Opened in initData before initListener runs, because setParam reads the speed, pitch, volume
     * and stream settings from it.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * 存储TTS参数的配置文件名
     */
    public static final String PREFER_NAME = "com.iflytek.setting";

    /**
     * Latest buffering percent; onBufferProgress updates it, and both progress callbacks format it
     * together with mPercentForPlaying.
     */
    private int mPercentForBuffering = 0;

    private int mPercentForPlaying = 0;
    /**
     * Text currently being spoken, kept so onSpeakProgress can highlight the played range inside
     * it.
     */
    String texts = "";//合成 文本

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程中执行
    public void onSoundEvent(MsgBean bean) {
        // The text is stored for highlighting before synthesis starts; "" + text turns a null text
        // into the string "null" here, but startSpeaking still gets the raw value.
        texts = "" + bean.getText();
        int code = mTts.startSpeaking(bean.getText(), mTtsListener);
        Log.e("navy", "收到消息的时候 " + "code == " + code);
    }

    /**
     * Any code can select a tab by posting a HomeCheckMsg; only checked messages switch. This path
     * skips the login check that tapping tabs 2 and 3 goes through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程中执行
    public void onCheckEvent(HomeCheckMsg bean) {
        if (bean.isChecked()) {
            SwitchTo(bean.getIndex());
            tabLayout.setCurrentTab(bean.getIndex());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_home_main;
    }


    @Override
    public void initData() {
        // Balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must come before initListener, since setParam reads these preferences when the
        // synthesizer is set up.
        mSharedPreferences = getSharedPreferences(PREFER_NAME, MODE_PRIVATE);
        JMessageClient.registerEventReceiver(this);
        initListener();
        getUserInfo();
        AppMainShopFragment fragment = new AppMainShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", "会员");
        fragment.setArguments(bundle);
        // The tab bar is set up last.
        initTab();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Sends the current user id. On success, only store accounts (isStore == 1) go on to log
        // into the messaging service; a failure is only logged.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserInfo.getInstance().getUserId());
        sendRequest("https://mall.example/mallservice/userInfoForC", jsonObject, new ResponseCallback<UserInfo>() {
            @Override
            public void onRequestFailed(int code, String message) {
                Log.e("navy", "查询资料失败");
            }

            @Override
            public void onRequestSuccessful(UserInfo respone) {
                //店主账号登陆极光
                if (respone.getIsStore() == 1) {
                    checkJiGuangIm(respone);
                }
            }
        });
    }

    /**
     * 特殊账号登陆极光
     */
    private void checkJiGuangIm(UserInfo respone) {
        // The account name is built from the store id; for example, store id 12 gives
        // "IMStore_12".
        String userName = "IMStore_" + respone.getStoreId();
        String password = "IM_PASSWORD_PLACEHOLDER";
        // The result arrives in gotResult. Code 0 starts GrayService, and any other code is only
        // logged, with 801003 also showing a toast.
        JMessageClient.login(userName, password, new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(final int responseCode, final String responseMessage, List<DeviceInfo> devices) {
                if (responseCode == 0) {
                    Log.e("navy", "JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + responseMessage);
                    Gson gson = new Gson();

                    startService(new Intent(YiHuiMainHomeActivity.this, GrayService.class));
                } else {
                    Log.e("navy", "JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + responseMessage);
                    if (responseCode == 801003) {
                        Toast.makeText(getApplicationContext(), "未开通语音播报功能，请联系客服开通！", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies lastPosition and commits it synchronously under "saveLastPosition" in the "user"
        // preferences; onCreate reads it back when savedInstanceState is non-null.
        saveLastPosition = lastPosition;
        SharedPreferences sharedPreferences = getSharedPreferences("user",
                MODE_APPEND);
        sharedPreferences.edit().putInt("saveLastPosition", saveLastPosition).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the upgrade library to check for a new version every time the activity resumes.
        Beta.checkUpgrade();
        Log.e("home", "执行onResume    ");
    }

    private void initTab() {
        // Builds one TabEntity per title from three parallel arrays; the loop runs over mTitles,
        // so both icon arrays need at least as many entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.un_check_main));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With an empty user id, tapping tab 2 or 3 puts the bar back on lastPosition,
                // keeps the visible fragment and offers a login dialog. For example, tapping 2
                // while on 0 with no user id snaps back to 0.
                if ((position == 2) | (position == 3)) {
                    if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                        tabLayout.setCurrentTab(lastPosition);
                        showLoginDialog();
                    } else {
                        SwitchTo(position);
                    }
                } else {
                    SwitchTo(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Updated by every SwitchTo call, whether it comes from a tap, an event or restoration.
     */
    int lastPosition = 0;  //记录fragment 返回他fragment 的位置
    int saveLastPosition = 0;  //记录fragment 异常销毁 能返回他fragment 的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Log.e("home", "执行onCreate = ");
        // Both callbacks are empty, so granting or denying permissions changes nothing in the
        // steps that follow.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {

            }
        });
        initFragment(savedInstanceState);  //初始化fragment
        //计算tab 栏的高度
        tabLayout.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so this is the bar's wanted height; the static
        // field is shared by all instances.
        tabLayoutHeight = tabLayout.getMeasuredHeight();
        // On recreation, the index saved by onSaveInstanceState overrides the tab that
        // initFragment chose, and it defaults to 0 if nothing was stored.
        if (savedInstanceState != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("user",
                    MODE_APPEND);
            int theSaveIndex = sharedPreferences.getInt("saveLastPosition", 0);
            SwitchTo(theSaveIndex);
            tabLayout.setCurrentTab(theSaveIndex);
        }

    }

    private static int tabLayoutHeight;

    //切换默认选择的tabLayout 在onCreate中调用
    private void initFragment(Bundle savedInstanceState) {

        // After recreation the fragment manager has already restored the fragments, so they are
        // looked up by the same tags used in add instead of being added again into fl_body.
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        int currentTabPosition = 0;
        if (savedInstanceState != null) {
            sf = (AppMainShopFragment) getSupportFragmentManager().findFragmentByTag("sf");
            gf = (YiHuiGoodTypeFragment) getSupportFragmentManager().findFragmentByTag("gf");
            cf = (YiHuiCartsFragment) getSupportFragmentManager().findFragmentByTag("cf");
            mf = (AppMineFragment) getSupportFragmentManager().findFragmentByTag("mf");
            // getInt returns 0 when this key is absent from the bundle.
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");  //将activity 销毁前的位置给当前位置
        } else {
            sf = new AppMainShopFragment();
            gf = new YiHuiGoodTypeFragment();
            cf = new YiHuiCartsFragment();
            mf = new AppMineFragment();
            fragmentTransaction.add(R.id.fl_body, sf, "sf");
            fragmentTransaction.add(R.id.fl_body, gf, "gf");
            fragmentTransaction.add(R.id.fl_body, cf, "cf");
            fragmentTransaction.add(R.id.fl_body, mf, "mf");
        }
        // Committed before SwitchTo starts its own transaction, so the hide and show steps come
        // after the adds.
        fragmentTransaction.commit();

        SwitchTo(currentTabPosition);
        tabLayout.setCurrentTab(currentTabPosition);
    }

    //切换fragment
    private void SwitchTo(int position) {

        // lastPosition is set even for an index outside 0 to 3, which matches no case and leaves
        // the fragments as they are. Each case hides three fragments and shows one, and
        // commitAllowingStateLoss lets it run after state has been saved without throwing.
        lastPosition = position;//记录fragment 返回他fragment的 位置
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(cf);
                transaction.hide(mf);
                transaction.hide(gf);
                transaction.show(sf);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(sf);
                transaction.hide(cf);
                transaction.hide(mf);
                transaction.show(gf);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(sf);
                transaction.hide(gf);
                transaction.hide(mf);
                transaction.show(cf);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(cf);
                transaction.hide(sf);
                transaction.hide(gf);
                transaction.show(mf);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Titles and both icon arrays are parallel: index i in each describes tab i, and that index is
     * also the SwitchTo position.
     */
    private String[] mTitles = new String[]{ "首页", "兑换区", "购物车", "我的" };
    private int[] mIconUnselectIds = new int[]{R.drawable.ic_bottom_mall_normal, R.drawable.ic_bottom_goods_normal, R.drawable.ic_bottom_car_normal, R.drawable.ic_bottom_mine_normal};
    private int[] mIconSelectIds = new int[]{R.drawable.ic_bottom_mall_press, R.drawable.ic_bottom_goods_press, R.drawable.ic_bottom_car_press, R.drawable.ic_bottom_mine_press};
    /**
     * 底部栏 value 集合
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    private void showLoginDialog() {
        // Only the "确认" button opens LoginActivity; cancel and the two-argument confirm do
        // nothing.
        CustomDialog.showAlertView(context, 0, null, "请先登录", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
            @Override
            public void confirm(String result) {
                if ("确认".equals(result)) {
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
            }

            @Override
            public void confirm(String result, String pwd) {

            }

            @Override
            public void cancel() {
            }

        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 调用双击退出函数
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Written by the Timer thread after 2000 ms and read on the main thread, which is why it is
     * volatile.
     */
    private volatile boolean isExit = false;
    private long exitTime = 0;

    private void exitBy2Click() {
        // The first press arms isExit and shows a hint, and a timer clears it after 2000 ms and
        // then cancels itself. A second press inside that window calls Application.exit.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    tExit.cancel();
                }
            }, 2000);
        } else {
            Application.exit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from initData and releases the synthesizer, which initListener
        // must have created by now.
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
        mTts.stopSpeaking();
        mTts.destroy();
        Log.e("home", "执行onDestroy= ");
    }


    /**
     * Clears earlier parameters first. The cloud branch reads speed, pitch and volume from
     * preferences, each defaulting to "50"; both branches set the stream type (default "3"), audio
     * focus, and pcm output under /msc on external storage.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
            //设置合成音调
            mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
            //设置合成音量
            mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
        } else {
            mTts.setParameter("engine_type", "local");
            // 本地合成发音人置空
            mTts.setParameter("voice_name", "");
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "pcm");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    /**
     * Receives MessageEvent deliveries for this registered receiver. The content goes through Gson
     * to JSON and back into MsgBean, and only messages whose sender id is "admin" are posted to
     * EventBus for onSoundEvent to speak.
     */
    public void onEvent(MessageEvent event) {

        Message conversation = event.getMessage();
        Gson gson = new Gson();
        Log.e("navy", "接收在线消息==" + gson.toJson(conversation.getContent()));
        MsgBean bean = gson.fromJson(gson.toJson(conversation.getContent()), MsgBean.class);
        Log.e("navy", "接收在线消息==" + gson.toJson(bean.getText()));
        Log.e("navy", "接收在线消息来自==" + gson.toJson(conversation.getFromID()));
        if ("admin".equals(conversation.getFromID())) {
            // 在线消息
            EventBus.getDefault().post(bean);
        }

    }


    private void showTip(final String str) {
        // A single toast is created once and reused by later calls.
        if (mToast == null) {
            mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(str);
        mToast.show();
    }


    /**
     * Both listeners must exist before createSynthesizer and setParam, and setParam needs
     * mSharedPreferences, so initData calls this after loading preferences.
     */
    private void initListener() {
        mTtsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "InitListener init() code = " + code);
                // Any non-zero init code is shown to the user as a tip that includes the code.
                if (code != 0) {
                    showTip("初始化失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        };

        mTtsListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                showTip("开始播放");
                Log.e("mTtsListener", "mTtsListener  开始播放   ");
            }

            @Override
            public void onSpeakPaused() {
                showTip("暂停播放");
                Log.e("mTtsListener", "mTtsListener  暂停播放   ");
            }

            @Override
            public void onSpeakResumed() {
                showTip("继续播放");
                Log.e("mTtsListener", "mTtsListener  继续播放   ");
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                // 合成进度
                mPercentForBuffering = percent;
                // The tts_toast_format resource receives the buffering and playing percentages in
                // that order.
                showTip(String.format(getString(R.string.tts_toast_format), mPercentForBuffering, mPercentForPlaying));

                Log.e("mTtsListener", "mTtsListener  onBufferProgress       " + String.format(getString(R.string.tts_toast_format), mPercentForBuffering, mPercentForPlaying));

            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
                mPercentForPlaying = percent;
                showTip(String.format(getString(R.string.tts_toast_format), mPercentForBuffering, mPercentForPlaying));

                // Highlights texts from beginPos to endPos in red; setSpan throws if that range
                // falls outside texts.
                SpannableStringBuilder style = new SpannableStringBuilder(texts);
                Log.e("mTtsListener", "onSpeakProgress() beginPos = " + beginPos + "  endPos = " + endPos);
                style.setSpan(new BackgroundColorSpan(Color.RED), beginPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((EditText) findViewById(R.id.tts_text)).setText(style);
                Log.e("mTtsListener", "onSpeakProgress() " + String.format(getString(R.string.tts_toast_format), mPercentForBuffering, mPercentForPlaying));
            }

            @Override
            public void onCompleted(SpeechError error) {
                // A null error means synthesis finished normally; otherwise the error's readable
                // description is shown and logged.
                if (error == null) {
                    showTip("播放完成");
                    Log.e("mTtsListener", "播放完成 error == null");
                } else if (error != null) {
                    showTip(error.getPlainDescription(true));
                    Log.e("mTtsListener", "播放完成 error != null  ===" + error.getPlainDescription(true));
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                // 获取与云端的会话id
                if (20001 == eventType) {
                    String sid = obj.getString("session_id");
                    Log.e("mTtsListener", " onEvent()session id =" + sid);
                }

                //实时音频流输出
                if (21001 == eventType) {
                    byte[] buf = obj.getByteArray("buffer");
                    Log.e("mTtsListener", " onEvent()buf is =" + buf);
                }
            }
        };
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        setParam();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("home", "onStart()= ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("home", "onStop()= ");
        // Runs on every stop, such as when the activity goes into the background.
        setBossNotification();
    }

    private void setBossNotification() {
        updateNotificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This cancels NOTIFICATION_ID (201911). setMyNotification posts under RUNNING_NOTIFICATION_ID
        // (2019), so that one is not removed here.
        updateNotificationMgr.cancel(NOTIFICATION_ID);
        Notification.Builder mNotifyBuilder = new Notification.Builder(this);
        // On Android O and later, creates a channel with vibration off, lights on and no sound,
        // and attaches the builder to it by id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = String.valueOf(NOTIFICATION_ID);
            String CHANNEL_ONE_NAME = "navy";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(true);
            notificationChannel.setSound(null, null);
            updateNotificationMgr.createNotificationChannel(notificationChannel);
            mNotifyBuilder.setChannelId(String.valueOf(NOTIFICATION_ID));
        }

    }

    private void setMyNotification() {
        // Tapping the notification reopens this activity, and FLAG_AUTO_CANCEL removes it once it
        // is tapped.
        Intent notificationIntent = new Intent(this, YiHuiMainHomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification notify = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.lib_app_logo_round)
                .setTicker("盟盟哒正在运行")
                .setContentTitle("盟盟哒正在运行")
                .setContentText("")
                .setContentIntent(pendingIntent).setNumber(1).getNotification();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(RUNNING_NOTIFICATION_ID, notify);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("home", "onPause()= ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("home", "onRestart()= ");
    }


}
