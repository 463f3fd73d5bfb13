// Stand-in for the JMessage IM service, written for this project: no IM service can be had, so
// login always fails, reporting code 801003 (the account has no IM service, the failure the home
// screen handles) on the main thread, and no message ever arrives from outside. Event receivers
// are kept, and postEvent hands an event to them as the service would, so that a test can play
// the IM sender.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;

public class JMessageClient {

    /** The code reported to every login: no IM service is there for the account. */
    public static final int ERROR_NO_IM_SERVICE = 801003;

    private static final List<Object> receivers = new ArrayList<>();

    private JMessageClient() {
    }

    public static void login(String userName, String password, final RequestCallback<List<DeviceInfo>> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_NO_IM_SERVICE, "no IM service can be reached", null);
            }
        });
    }

    /** No login ever succeeds, so there is no session to close. */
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
