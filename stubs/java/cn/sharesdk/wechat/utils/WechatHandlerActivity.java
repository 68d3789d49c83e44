// Stand-in for ShareSDK (cn.sharesdk), which no registry serves (it comes from its maker's own
// repository). Written from the callers in this tree. It answers as the device would: with the
// platform's own app installed (PackageManager), a share completes and an authorization completes
// with the user of that app's account on the device (AccountManager, account type = the app's
// package); without the app, PlatformActionListener.onError says that it is not available.
// The activity WeChat starts with its requests (the app's wxapi.WXEntryActivity extends it). No
// WeChat app is here to send one, so it hands nothing on and finishes at once.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asks the app for content. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show content. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
