package com.welnolor.platform.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks on the main thread once a minute until cancelled, e.g. to report that a video is being
 * watched. The listener may be set after startTimer, since the first tick comes a minute later.
 */
public class RepeatTimer {

    private static final long INTERVAL_MILLIS = 60 * 1000;

    private static RepeatTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TimerCallback listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTick();
            }
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public static synchronized RepeatTimer getInstance() {
        if (instance == null) {
            instance = new RepeatTimer();
        }
        return instance;
    }

    /**
     * Starting again restarts the count.
     */
    public void startTimer() {
        cancelTimer();
        handler.postDelayed(tick, INTERVAL_MILLIS);
    }

    public void cancelTimer() {
        handler.removeCallbacks(tick);
    }

    public void setListener(TimerCallback listener) {
        this.listener = listener;
    }

    public interface TimerCallback {
        void onTick();
    }
}
