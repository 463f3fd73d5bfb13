// Stand-in for the ShareSDK share and sign-in service, written for this project: no share or
// sign-in service can be had, so a Platform only ever reports onError here (see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
