// Stand-in for the JMessage IM service, written for this project: no IM service can be had. The
// result of a request (see JMessageClient): code 0 for success, else the failure's code.
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {

    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
