// Stand-in for ShareSDK (cn.sharesdk), which no registry serves (it comes from its maker's own
// repository). Written from the callers in this tree. A plain stand-in: no platform app or
// account is reachable here, so sharing and authorizing answer through
// PlatformActionListener.onError that the platform app is not available.
// The account record of a platform. Nothing is ever authorized here, so it stays empty.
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

    void removeAccount() {
        values.clear();
    }
}
