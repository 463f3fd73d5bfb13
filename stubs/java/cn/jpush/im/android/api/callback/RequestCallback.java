// Stand-in for the JMessage IM service, written for this project: no IM service can be had, so
// this callback is only ever told failures (see JMessageClient). Code 0 would be success.
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {

    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
