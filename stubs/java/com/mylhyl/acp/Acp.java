// Stand-in for Acp (com.mylhyl.acp), a runtime-permission helper that no registry serves. Written
// from the callers: Acp.getInstance(context).request(options, listener). Permissions already
// granted are answered at once with onGranted. Otherwise, when the context is (or wraps) a
// FragmentActivity, Android is asked through a headless fragment and the listener gets onGranted
// or onDenied(the refused ones) from Android's answer (asked on the next screen to come forward when
// that activity is closing or in the background); any other context (e.g. the application)
// cannot show Android's request, so the listener gets onDenied with the permissions not granted.
// A request from a worker thread is made on the main thread.
package com.mylhyl.acp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Acp {

    private static final String FRAGMENT_TAG = "com.mylhyl.acp.request";

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(final AcpOptions options, final AcpListener listener) {
        // Callers also ask from a worker thread (the CRM home's calendar card); the request is made on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    request(options, listener);
                }
            });
            return;
        }
        String[] permissions = options.getPermissions();
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            listener.onDenied(missing);
            return;
        }
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            askOnNextScreen(activity.getApplication(), options, listener);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
    }

    /** A screen that is closing or in the background can't show Android's request: the next one to come forward asks. */
    private static void askOnNextScreen(final Application app, final AcpOptions options, final AcpListener listener) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof FragmentActivity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    getInstance(activity).request(options, listener);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static FragmentActivity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) return (FragmentActivity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Asks Android for the permissions once and hands the answer to the listener. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        AcpListener listener;
        private boolean asked;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        List<String> denied = new ArrayList<>();
                        if (permissions != null) {
                            for (String p : permissions) {
                                Boolean granted = result.get(p);
                                if (granted == null || !granted) denied.add(p);
                            }
                        }
                        AcpListener l = listener;
                        finish();
                        if (l == null) return;
                        if (denied.isEmpty()) {
                            l.onGranted();
                        } else {
                            l.onDenied(denied);
                        }
                    }
                });

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment brought back after the process was recreated has lost its request.
            if (permissions == null) {
                finish();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!asked && permissions != null) {
                asked = true;
                launcher.launch(permissions);
            }
        }

        private void finish() {
            FragmentManager fm = isAdded() ? getParentFragmentManager() : null;
            if (fm != null && !fm.isStateSaved()) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
