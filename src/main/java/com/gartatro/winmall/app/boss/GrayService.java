package com.gartatro.winmall.app.boss;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 店铺账号登录极光IM后启动的常驻服务，让应用进程在后台保持运行以接收消息播报。
 * A plain started service: it does no work of its own and asks the system to restart it
 * after the process was killed.
 */
public class GrayService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
