package com.welnolor.platform;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen of the manifest, started with a plain intent, inflates its layout and binds its views: no missing
 * view, no view of another type than its class casts it to, no missing resource. (What a screen does with the
 * extras it was not given is its own job's test.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenInflatesAndBindsItsLayout() throws Exception {
        AppHost.server();
        ActivityInfo[] activities = AppHost.app().getPackageManager()
                .getPackageInfo(AppHost.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> controller = null;
            try {
                controller = Robolectric.buildActivity(cls, new Intent(AppHost.app(), cls)).setup();
            } catch (Throwable t) {
                String why = bindingFault(t);
                if (why != null) {
                    broken.add(info.name + ": " + why);
                }
            }
            try {
                if (controller != null) {
                    controller.pause().stop().destroy();
                }
            } catch (Throwable ignored) {
                // closing is not what this test looks at
            }
        }
        assertTrue(String.join("\n", broken), broken.isEmpty());
    }

    private static String bindingFault(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            String message = String.valueOf(c.getMessage());
            // a resource id of -1 or 0 comes from an extra the plain intent did not carry, not from a layout
            boolean absentExtra = message.endsWith("#0xffffffff") || message.endsWith("#0x0");
            if (c instanceof InflateException || (c instanceof Resources.NotFoundException && !absentExtra)
                    || message.contains("Required view") || message.contains("was of the wrong type")) {
                return c + "";
            }
            if (c instanceof ClassCastException) {
                for (StackTraceElement e : c.getStackTrace()) {
                    if (e.getClassName().contains("$$ViewBinder") || e.getMethodName().equals("findViewById")) {
                        return c + " at " + e;
                    }
                }
            }
        }
        return null;
    }
}
