/*
 * Wraps an Android Handler bound to the main looper, so runnables given to post or postDelayed run
 * on the UI thread, whichever thread calls them.
 */
package com.welnolor.platform.user;

import android.os.Handler;
import android.os.Looper;

public class UiHandler extends BaseController {
    private android.os.Handler handler;

    private int counter;

    public UiHandler() {
        counter = 0;
        handler = new android.os.Handler(Looper.getMainLooper());
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

}
