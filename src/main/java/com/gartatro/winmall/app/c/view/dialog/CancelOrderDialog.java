/*
 * Shows a cancel-order dialog that offers four fixed reasons as a single-choice list and posts the
 * chosen reason with the order id to a URL. getInstance caches one instance per context in static
 * fields. Alongside it, getInstance stores either a plain success listener or a callback that also
 * receives error codes, and dismissing the cached dialog clears these fields. Clicking a row
 * checks only that row. Confirming captures the handlers, sends the request with the user's token,
 * id and type, and dismisses. The response then notifies the captured handler and shows its
 * message as a toast.
 */
package com.gartatro.winmall.app.c.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.CancelReasonAdapter;
import com.gartatro.winmall.app.c.bean.CheckBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单对话框
 */

public class CancelOrderDialog {
    /**
     * These fields are static and shared by every instance. They are assigned when getInstance
     * builds a new instance and cleared when that instance's dialog is dismissed.
     */
    private static volatile CancelOrderDialog instance;
    /**
     * Serves both as the key getInstance compares by identity and as the context sendRequest posts
     * with.
     */
    private static Context mContext = null;
    private Dialog dialog = null;
    /**
     * At most one of listener and callback is set by getInstance; each overload clears the other.
     */
    private static OnResponseListener listener;
    private static OnCallback callback;

    public interface OnResponseListener {
        void onSuccess();
    }

    public interface OnCallback {
        void onSuccess();

        void onError(int errorCode);
    }

    public CancelOrderDialog(Context context, final String url, final String orderId) {
        mContext = context;
        final List<CheckBean> list = new ArrayList<>();
        // The first reason starts checked, and a row click checks exactly one row, so one reason
        // is always selected when confirming.
        list.add(new CheckBean(true, "我不想买了"));
        list.add(new CheckBean(false, "信息填写错误,重新拍"));
        list.add(new CheckBean(false, "价格太贵"));
        list.add(new CheckBean(false, "其他原因"));
        final CancelReasonAdapter adapter = new CancelReasonAdapter(context, list);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cancel_order, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        ListView lvReason = (ListView) view.findViewById(R.id.lv_reason);
        lvReason.setAdapter(adapter);
        if (dialog == null) {
            dialog = new Dialog(context);
        }
        // Android requires window features to be requested before content is set, so this must
        // precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                synchronized (CancelOrderDialog.class) {
                    // Only the cached instance clears the shared fields. A dialog built directly
                    // with new never matches instance, so its dismissal leaves them alone.
                    if (instance == CancelOrderDialog.this) {
                        instance = null;
                        mContext = null;
                        listener = null;
                        callback = null;
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both handlers are read now because dismissDialog below triggers onDismiss, which
                // nulls the static fields before the response arrives.
                final OnResponseListener responseListener = listener;
                final OnCallback responseCallback = callback;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("orderId", orderId);
                        // Reasons are numbered from 1 in list order; for example, checking "价格太贵"
                        // at index 2 sends "3".
                        jsonObj.addProperty("cancelReason", String.valueOf(i + 1));
                        sendRequest(url, jsonObj, new IOnHttpResponseLisenter() {
                            @Override
                            public void onHttpResp(Result result) {
                                if (responseListener != null) {
                                    if (result.getrCode() == RequestStates.ResultCode.SUCCESS) {
                                        responseListener.onSuccess();
                                    }
                                }
                                if (responseCallback != null) {
                                    if (result.getrCode() == RequestStates.ResultCode.SUCCESS) {
                                        responseCallback.onSuccess();
                                    } else {
                                        responseCallback.onError(result.getrCode());
                                    }
                                }
                                // The server's message is shown whether or not the request
                                // succeeded.
                                ToastUtil.setToast(result.getrMessage());
                            }

                            @Override
                            public void onProgress(String url, long CurrentProgress, long hasTotalProgress) {

                            }
                        });

                    }
                }
                // Runs after the request is sent, so sendRequest still reads the context before
                // onDismiss clears mContext.
                dismissDialog();
            }
        });
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (CheckBean checkBean : list) {
                    checkBean.setChecked(false);
                }
                // The index i is the clicked row, matching the order of list, which the adapter
                // displays.
                list.get(i).setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the cached instance unless there is none or the context differs. When the instance
     * is reused, the orderId and listener passed here are ignored, because both are fixed at
     * construction. The instance is cleared when its dialog is dismissed.
     */
    public static synchronized CancelOrderDialog getInstance(Context context, String orderId, OnResponseListener listener) {
        if (instance == null || mContext != context) {
            synchronized (CancelOrderDialog.class) {
                if (instance == null || mContext != context) {
                    CancelOrderDialog.listener = listener;
                    CancelOrderDialog.callback = null;
                    instance = new CancelOrderDialog(context, orderId);
                }
            }
        }
        return instance;
    }

    /**
     * The callback variant takes an explicit URL. It clears listener, so only the callback hears
     * the result. As with the other overload, an existing instance for the same context is
     * returned with its original url, orderId and handler.
     */
    public static synchronized CancelOrderDialog getInstance(Context context, String url, String orderId, OnCallback callback) {
        if (instance == null || mContext != context) {
            synchronized (CancelOrderDialog.class) {
                if (instance == null || mContext != context) {
                    CancelOrderDialog.callback = callback;
                    CancelOrderDialog.listener = null;
                    instance = new CancelOrderDialog(context, url, orderId);
                }
            }
        }
        return instance;
    }

    public CancelOrderDialog(Context context, String orderId) {
        // Uses a fixed cancel-order endpoint for callers that do not pass a URL.
        this(context, "https://shop.example/service/order/cancelOrder", orderId);
    }

    public void show() {
        // The isShowing checks here and in dismissDialog make repeated calls do nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void sendRequest(String url, JsonObject jsonObject, IOnHttpResponseLisenter l) {
        RequestManager manager = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        // The request body wraps the JSON with the current user's token, id and type; the post is
        // tagged with this class's name.
        String jsonRequest = manager.getFullRequest(jsonObject, userInfo.getToken(), userInfo.getUserId(), userInfo.getUserType());
        manager.doPost(mContext, url, jsonRequest, l, this.getClass().getName());
    }
}
