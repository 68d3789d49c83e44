// Stand-in for the JPush Android client's JCommonService (cn.jpush.android.service), which no
// registry serves: the app's im.MyService extends it. It is an empty Service; nothing binds to it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
