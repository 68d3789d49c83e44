// Part of the plain stand-in for AMap's online location and search services (com.amap.api.services). Written
// from the callers (WelnoLorApplication): the privacy consent that the search must have been told of before a
// GeocodeSearch can be made.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Whether the user was shown the privacy terms and agreed (checked by GeocodeSearch). */
    public static boolean privacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
