// Stand-in for ShareSDK (cn.sharesdk), which no registry serves (it comes from its maker's own
// repository). Written from the callers in this tree. A plain stand-in: no platform app or
// account is reachable here, so sharing and authorizing answer through
// PlatformActionListener.onError that the platform app is not available.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
