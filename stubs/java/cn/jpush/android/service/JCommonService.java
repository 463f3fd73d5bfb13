// Stand-in for the JPush push service, written for this project: the service the app declares
// for JPush to bind. With no push service to talk to, it runs and offers nothing to bind.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
