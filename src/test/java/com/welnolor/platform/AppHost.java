package com.welnolor.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnolor.platform.net.subscriber.ApiClient;
import com.welnolor.platform.ui.activity.LoginActivity;
import com.welnolor.platform.ui.custom.ImageEdittextImage;
import com.welnolor.platform.ui.popupwindow.InfoReminderDialogFragment;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.server.StandInServer;
import com.welnolor.platform.user.AppConfig;
import com.welnolor.platform.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host of the tests and of the start: the server stand-in on 127.0.0.1, the app's own server settings
 * pointed at it, and screens started as Android starts them.
 */
public final class AppHost {

    private static StandInServer server;

    /** The app's requests run on RxJava's io scheduler: those scheduled and not yet done. */
    private static final java.util.Set<Object> inFlight = java.util.concurrent.ConcurrentHashMap.newKeySet();

    static {
        rx.plugins.RxJavaHooks.setOnIOScheduler(io -> new rx.Scheduler() {
            @Override
            public Worker createWorker() {
                return new CountingWorker(io.createWorker());
            }
        });
    }

    /** Counts each io action from its scheduling to its end (or its cancelling). */
    private static final class CountingWorker extends rx.Scheduler.Worker {
        private final rx.Scheduler.Worker worker;
        private final java.util.Set<Object> mine = java.util.concurrent.ConcurrentHashMap.newKeySet();

        CountingWorker(rx.Scheduler.Worker worker) {
            this.worker = worker;
        }

        @Override
        public rx.Subscription schedule(rx.functions.Action0 action) {
            final Object token = new Object();
            inFlight.add(token);
            mine.add(token);
            final rx.Subscription scheduled = worker.schedule(() -> {
                try {
                    action.call();
                } finally {
                    done(token);
                }
            });
            return rx.subscriptions.Subscriptions.create(() -> {
                scheduled.unsubscribe();
                done(token);
            });
        }

        @Override
        public rx.Subscription schedule(rx.functions.Action0 action, long delay, java.util.concurrent.TimeUnit unit) {
            return worker.schedule(action, delay, unit);
        }

        private void done(Object token) {
            inFlight.remove(token);
            mine.remove(token);
        }

        @Override
        public void unsubscribe() {
            worker.unsubscribe();
            for (Object token : mine) {
                done(token);
            }
        }

        @Override
        public boolean isUnsubscribed() {
            return worker.isUnsubscribed();
        }
    }

    private AppHost() {
    }

    /** Starts the server stand-in (once per class loader) and points the app's settings at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer().start(Integer.getInteger("standin.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        clicksEnabled();
        String url = server.url();
        AppConfig.serverUrl = url;
        AppConfig.shijueServerUrl = url;
        AppConfig.versionUrl = url + "/api/version";
        ApiClient.debugBaseUrl = url;
        ApiClient.releaseBaseUrl = url;
        ApiClient.baseUrl = url;
        ApiConfig.baseUrl = url;
        SpUtils.putString("IpConfig", url);
        return server;
    }

    /**
     * ButterKnife ignores clicks until a runnable it queued on the main looper runs; a test that ends before it
     * runs would leave the next test's clicks ignored.
     */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity of the manifest, started with the launcher's intent. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
        main.setClassName(app(), info.activityInfo.name);
        return start(main);
    }

    /**
     * Whether start() agrees (同意) to the policy prompt the platform home shows until it is agreed to, as a user
     * past the first start has; InfoReminderDialogFragmentTest turns it off to see the prompt itself.
     */
    public static boolean agreesToPolicy = true;

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            if (agreesToPolicy) {
                agreeToPolicy(activity);
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps 同意 on the policy prompt (InfoReminderDialogFragment) over the screen, when it shows one. */
    public static void agreeToPolicy(Activity activity) {
        android.app.Fragment prompt = activity.getFragmentManager().findFragmentByTag("");
        if (prompt instanceof InfoReminderDialogFragment && ((InfoReminderDialogFragment) prompt).getDialog().isShowing()) {
            ((InfoReminderDialogFragment) prompt).getDialog().findViewById(R.id.sure).performClick();
        }
    }

    /** Runs the main looper (its clock included) until the app starts another screen; starts it and returns it. */
    public static Activity next(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return start(intent);
            }
            // an intent without a component is a system screen (e.g. the permission request), not one of the app's
            idle(100);
        }
        return null;
    }

    /** Lets answers from background threads arrive: advances the main looper by the given time, then waits a little. */
    public static void idle(long millis) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (20 s at most, for a loaded machine) for the requests under way to be answered. */
    private static void settle() {
        long end = System.currentTimeMillis() + 20000;
        while (!inFlight.isEmpty() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Idles until the condition holds or the time is up. */
    public static boolean until(java.util.concurrent.Callable<Boolean> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception ignored) {
                // not yet
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(50);
        }
    }

    /** Signs in to the CRM through LoginActivity (as the CRM entry opens it) and returns the CRM home it opens. */
    public static Activity crmSignIn(String email, String password) {
        server();
        Activity login = start(new Intent(app(), LoginActivity.class));
        ((ImageEdittextImage) login.findViewById(R.id.iet_user_name)).getEditText().setText(email);
        ((ImageEdittextImage) login.findViewById(R.id.iet_password)).getEditText().setText(password);
        login.findViewById(R.id.login_login).performClick();
        return next(10000);
    }

    /** The texts a user sees on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Signs in to the platform as the app reaches its sign-in: PlatformActivity's "me" tab → its login button →
     * PlatformLoginActivity (password tab) → login. The home is paused while the sign-in screen is on top and
     * resumed when it closes, as Android does. Returns the PlatformActivity the user is back on, signed in
     * (SpUtils "platform_is_login"), or null when the sign-in did not succeed.
     */
    public static Activity platformSignIn(String mobile, String password) {
        server();
        org.robolectric.android.controller.ActivityController<com.welnolor.platform.live.activity.PlatformActivity> home =
                Robolectric.buildActivity(com.welnolor.platform.live.activity.PlatformActivity.class,
                        new Intent(app(), com.welnolor.platform.live.activity.PlatformActivity.class)).setup();
        agreeToPolicy(home.get());
        home.get().findViewById(R.id.platform_tab_my).performClick();
        idle(100);
        home.get().findViewById(R.id.my_login).performClick();
        Activity login = next(5000);
        if (!(login instanceof com.welnolor.platform.live.activity.PlatformLoginActivity)) {
            return null;
        }
        home.pause().stop();
        ((TextView) login.findViewById(R.id.username)).setText(mobile);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        boolean in = until(() -> login.isFinishing()
                && SpUtils.getBoolean("platform_is_login"), 10000);
        home.restart().resume();
        idle(300);
        return in ? home.get() : null;
    }

    /**
     * Taps the visible text as a finger would: a touch at its middle, given to the window under it, so that the
     * view that takes the touch there (the text or a clickable view around it) answers. False when no such text shows.
     */
    public static boolean tap(View root, String text) {
        TextView shown = find(root, text);
        if (shown == null) {
            return false;
        }
        touch(shown);
        return true;
    }

    /** A finger on the middle of the view, given to its window: whatever takes the touch there answers. */
    public static void touch(View shown) {
        // a screen started after the touch's release (the CRM home's calendar permission request, made by a thread
        // 2 s after the home shows) would cancel the click that the release posted: that request is made first
        for (Thread request : TestWelnoLorApplication.calendarPermissionRequests()) {
            try {
                request.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View window = shown.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
