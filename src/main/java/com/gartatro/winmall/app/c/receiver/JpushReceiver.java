/*
 * Handles broadcasts from the JPush SDK by comparing the intent action against fixed action
 * strings. The handled actions are registration, custom message, notification received,
 * notification opened, rich-push callback and connection change, and any other action is just
 * logged. For custom messages and received notifications it parses the EXTRA JSON and chooses a
 * target screen by its "type" field. A local notification is posted only for types other than "0"
 * and "1". printBundle runs first on every broadcast to build a readable dump of the extras for
 * the log.
 */
package com.gartatro.winmall.app.c.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.eldero.library_v3.util.LogUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.message.MessageManageActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderDetails;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // The logo bitmap is decoded before the try, so its decoding is not covered by the
            // catch blocks below.
            Bitmap btm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lib_app_logo_round);
            try {

                // A malformed EXTRA string makes the constructor throw JSONException, handled
                // below. optString returns "" for a missing key, so a payload without "type" falls
                // to the final else.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                NotificationManager mNotificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                Intent resultIntent = new Intent();
                // For types "0" and "1" the target class is set and the method then returns, so no
                // notification is built or posted for them.
                if ("0".equals(json.optString("type"))) {
                    // 设置Notification的Intent
                    resultIntent.setClass(context, MyOrderDetails.class);
                    return;
                } else if ("1".equals(json.optString("type"))) {
                    // 设置资讯的Intent
                    resultIntent.setClass(context, MessageManageActivity.class);
                    return;
                } else {
                    // 设置资讯的Intent
                    resultIntent.setClass(context, MessageManageActivity.class);
                }
                // Request code 0 together with FLAG_UPDATE_CURRENT means every push reuses the
                // same PendingIntent slot, and its extras are replaced by the latest intent.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The title comes from the EXTRA JSON ("" if absent), while the body text is the
                // raw push message string.
                mBuilder.setContentTitle(json.optString("title"))// 设置通知栏标题
                        .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                        .setTicker("您有新的消息") // 通知首次出现在通知栏时显示的文字
                        .setWhen(System.currentTimeMillis())// 通知产生的时间
                        .setPriority(Notification.PRIORITY_DEFAULT) // 设置该通知优先级
                        .setLargeIcon(btm)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.lib_app_logo_round).setContentIntent(resultPendingIntent);
                // The fixed id 99 makes each new push replace the previous entry in the shade
                // instead of adding another.
                mNotificationManager.notify(99, mBuilder.build());
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.d("JPush", e);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("JPush", e);
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // This branch repeats the custom-message logic with the same type rules and the same
            // id 99. A received notification and a custom message therefore overwrite each other's
            // entry.
            Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");

            Bitmap btm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lib_app_logo_round);
            try {

                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                NotificationManager mNotificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                Intent resultIntent = new Intent();
                if ("0".equals(json.optString("type"))) {
                    // 设置Notification的Intent
                    resultIntent.setClass(context, MyOrderDetails.class);
                    return;
                } else if ("1".equals(json.optString("type"))) {
                    // 设置资讯的Intent
                    resultIntent.setClass(context, MessageManageActivity.class);
                    return;
                } else {
                    // 设置资讯的Intent
                    resultIntent.setClass(context, MessageManageActivity.class);
                }
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentTitle(json.optString("title"))// 设置通知栏标题
                        .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                        .setTicker("您有新的消息") // 通知首次出现在通知栏时显示的文字
                        .setWhen(System.currentTimeMillis())// 通知产生的时间
                        .setPriority(Notification.PRIORITY_DEFAULT) // 设置该通知优先级
                        .setLargeIcon(btm)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.lib_app_logo_round).setContentIntent(resultPendingIntent);
                mNotificationManager.notify(99, mBuilder.build());
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.d("JPush", e);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("JPush", e);
            }


        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 用户点击打开了通知");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // If the extra is absent this reads false, so the log then reports a disconnected
            // state.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    /**
     * Builds a log string with one "key, value" line per extra. It reads each value with the
     * getter matching its expected type: the notification id as int, the connection flag as
     * boolean and everything else as String. EXTRA gets one line per JSON member instead; for
     * example {"type":"2"} yields "key:cn.jpush.android.EXTRA, value: [type - 2]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is skipped with an info log rather than parsed, because the JSON
                // constructor would reject "".
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                JSONObject json = null;
                try {
                    json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.d("JPush", e);
                    // Malformed EXTRA JSON is logged and left out of the dump, and the remaining
                    // keys are still printed.
                    continue;
                }

                Iterator<String> it =  json.keys();

                while (it.hasNext()) {
                    String myKey = it.next().toString();
                    sb.append("\nkey:" + key + ", value: [" +
                            myKey + " - " +json.optString(myKey) + "]");
                }

            } else {
                // Bundle.getString returns null when the stored value is not a String, so such
                // keys print as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
