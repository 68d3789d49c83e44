package com.welnolor.platform;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (not a test; surefire runs only *Test classes): the server stand-in on 127.0.0.1, the
 * app's server settings pointed at it, and the launcher activity started under Robolectric as Android starts
 * it; prints each screen the app moves on to and the texts it shows.
 * Run: mvn -B -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        System.out.println("server stand-in: " + AppHost.server().url());
        Activity activity = AppHost.launch();
        show(activity);
        Activity next;
        while ((next = AppHost.next(Long.getLong("start.wait", 8000L))) != null) {
            activity = next;
            show(activity);
        }
        System.out.println("reached: " + activity.getClass().getName());
    }

    private static void show(Activity activity) {
        System.out.println("activity: " + activity.getClass().getName());
        for (String text : AppHost.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
