// Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface), which no registry
// serves. This tree only asks it for the device's registration id, which the app sends to its
// server to name the device. Here the id is generated once, kept in the app's preferences and
// answered from there on; no push service is contacted.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_registration";
    private static final String KEY_ID = "registration_id";

    private static String sRegistrationId;

    public static synchronized String getRegistrationID(Context context) {
        if (sRegistrationId != null) {
            return sRegistrationId;
        }
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        sRegistrationId = id;
        return id;
    }
}
