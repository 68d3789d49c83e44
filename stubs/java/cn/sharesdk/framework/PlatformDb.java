// Stand-in for ShareSDK (cn.sharesdk), which no registry serves (it comes from its maker's own
// repository). Written from the callers in this tree. It answers as the device would: with the
// platform's own app installed (PackageManager), a share completes and an authorization completes
// with the user of that app's account on the device (AccountManager, account type = the app's
// package); without the app, PlatformActionListener.onError says that it is not available.
// The account record of a platform, filled by an authorization.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> values = new HashMap<String, String>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void removeAccount() {
        values.clear();
    }
}
