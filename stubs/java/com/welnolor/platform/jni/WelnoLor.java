// Stand-in for the app's native library (libWelnoLor, class com.welnolor.platform.jni.WelnoLor),
// which cannot be had here. It decodes nothing and holds no secret of the app: both keys come from
// settings, which the server stand-in reads too, so that requests are signed and checked for real.
//   a(): the request-signing key SignUtils.sign appends   (System property "welnolor.sign.key")
//   b(): the video/live service app secret LiveLauncher uses (System property "welnolor.polyv.secret")
package com.welnolor.platform.jni;

public class WelnoLor {

    public static final String SIGN_KEY_PROPERTY = "welnolor.sign.key";
    public static final String POLYV_SECRET_PROPERTY = "welnolor.polyv.secret";

    public static String a() {
        return System.getProperty(SIGN_KEY_PROPERTY, "local-sign-key");
    }

    public static String b() {
        return System.getProperty(POLYV_SECRET_PROPERTY, "local-polyv-secret");
    }
}
