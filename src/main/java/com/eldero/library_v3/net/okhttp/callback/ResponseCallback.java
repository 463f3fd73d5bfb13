/*
 * Turns a finished HTTP Result into typed success or failure callbacks for subclasses. The
 * constructor captures the generic argument T once. onHttpResp then branches on the result code,
 * converts the payload to T, and calls onRequestFinally after the success or failure callback,
 * even when conversion or a callback throws.
 */
package com.eldero.library_v3.net.okhttp.callback;

import android.content.Context;
import android.util.Log;

import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> implements IOnHttpResponseLisenter {

    private Type type;

    private T t;

    private Context mContext;


    public ResponseCallback() {
        this(null);
    }

    public ResponseCallback(Context context) {
        // T is found only when the runtime class directly extends ResponseCallback with a concrete
        // argument, as in new ResponseCallback<User>(){...}; otherwise type stays null.
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        this.mContext = context;
    }

    @Override
    public void onHttpResp(Result result) {
        try {
            if (result.getrCode() == RequestStates.ResultCode.SUCCESS) {
                // With no known type the payload is parsed as Object, so Gson gives back generic
                // maps, lists, strings or numbers.
                if (type == null) {
                    t = (T) new Gson().fromJson(result.getResult(), Object.class);
                    onRequestSuccessful(t);
                } else {
                    if (type == String.class) {
                        onRequestSuccessful((T) (result.getResult().toString()));
                    } else if (type == Result.class) {
                        onRequestSuccessful((T)result);
                    } else {
                        t = new Gson().fromJson(result.getResult(), type);
                        onRequestSuccessful(t);
                    }
                }
            } else if (result.getrCode() == 250) {
                onRequestFailed(
                        result.getrCode(),
                        result.getResult().toString()
                );
            } else {
                onRequestFailed(
                        result.getrCode(),
                        result.getHead().getMessage()
                );
            }
            onRequestFinally();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ResponseCallback", e.getMessage(), e);
            onRequestFailed(
                    (RequestStates.ResultCode.OTHER_ERROR), "数据异常 ： " + e.getMessage()
            );
            onRequestFinally();
        }
    }

    @Override
    public void onProgress(String url, long currentBytes, long totalBytes) {

    }


    protected void onRequestFinally() {

    }

    public abstract void onRequestFailed(int statusCode, String message);

    public abstract void onRequestSuccessful(T response);

}
