// Stand-in for ShareSDK (cn.sharesdk), which no registry serves (it comes from its maker's own
// repository). Written from the callers in this tree. It answers as the device would: with the
// platform's own app installed (PackageManager), a share completes and an authorization completes
// with the user of that app's account on the device (AccountManager, account type = the app's
// package); without the app, PlatformActionListener.onError says that it is not available.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME, "com.sina.weibo");
    }
}
