// Stand-in for the ShareSDK share and sign-in service, written for this project: the store of a
// platform's signed-in account. No sign-in can be had, so nothing ever fills it and every value
// read is null.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    void removeAccount() {
        values.clear();
    }
}
