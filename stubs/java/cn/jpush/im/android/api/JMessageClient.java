// Stand-in for the JMessage IM service, written for this project: no IM service can be had, so
// it keeps its own accounts. An account exists only once enableAccount has been called for it
// (as the service's operator would open one); login reports its result on the main thread: 0
// with no other devices for an enabled account and its password, 801003 (the account has no IM
// service, the failure the home screen handles) for any other user name, 801004 for a wrong
// password. No message ever arrives from outside: event receivers are kept, and postEvent hands
// an event to them as the service would, so that a test can play the IM sender.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;

public class JMessageClient {

    /** The code of a login to an account that has not been enabled: no IM service for it. */
    public static final int ERROR_NO_IM_SERVICE = 801003;
    /** The code of a login with the wrong password. */
    public static final int ERROR_WRONG_PASSWORD = 801004;

    private static final List<Object> receivers = new ArrayList<>();
    /** user name -> password of the enabled accounts. */
    private static final Map<String, String> accounts = new HashMap<>();

    private JMessageClient() {
    }

    /** Opens (or changes the password of) an account, so that a login to it succeeds. */
    public static synchronized void enableAccount(String userName, String password) {
        accounts.put(userName, password);
    }

    /** Closes an account: a login to it fails with 801003 again. */
    public static synchronized void disableAccount(String userName) {
        accounts.remove(userName);
    }

    public static void login(final String userName, String password, final RequestCallback<List<DeviceInfo>> callback) {
        final int code;
        synchronized (JMessageClient.class) {
            String kept = accounts.get(userName);
            code = kept == null ? ERROR_NO_IM_SERVICE : kept.equals(password) ? 0 : ERROR_WRONG_PASSWORD;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String message = code == 0 ? "login succeeded" : code == ERROR_NO_IM_SERVICE
                        ? "user " + userName + " has no IM service" : "invalid password";
                callback.gotResult(code, message, code == 0 ? new ArrayList<DeviceInfo>() : null);
            }
        });
    }

    /** Ends the session: nothing is kept for it here. */
    public static void logout() {
    }

    public static void registerEventReceiver(Object receiver) {
        synchronized (receivers) {
            if (!receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /**
     * Calls the public onEvent method of each registered receiver that takes this kind of event,
     * on the calling thread.
     */
    public static void postEvent(Object event) {
        List<Object> current;
        synchronized (receivers) {
            current = new ArrayList<>(receivers);
        }
        for (Object receiver : current) {
            for (Method method : receiver.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals("onEvent") && types.length == 1 && types[0].isInstance(event)) {
                    try {
                        method.invoke(receiver, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                }
            }
        }
    }
}
