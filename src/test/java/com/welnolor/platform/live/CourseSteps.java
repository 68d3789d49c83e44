package com.welnolor.platform.live;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

/**
 * Steps the course and "my" tests share: the platform home signed in, its course tab, a click on what shows a
 * text, and what reached the server stand-in.
 */
public final class CourseSteps {

    public static final String VIEWER = "13800000001";
    public static final String VIEWER_PASSWORD = "platform123";

    private CourseSteps() {
    }

    /** The platform home, signed in as the viewer. */
    public static Activity signedInHome() {
        Activity home = AppHost.platformSignIn(VIEWER, VIEWER_PASSWORD);
        assertNotNull("the platform sign-in did not succeed", home);
        return home;
    }

    /** Opens the course tab of the home and waits for its index to show the title. */
    public static void courseTab(Activity home, String title) {
        home.findViewById(R.id.platform_tab_course).performClick();
        waitForText(home, title);
    }

    /** Opens a course from the course tab of the home: its row → the player. */
    public static Activity openCourse(Activity home, String title) {
        courseTab(home, title);
        clickNear(home, title, R.id.curriculun_cl);
        Activity player = AppHost.next(5000);
        assertNotNull("the course row opened no screen", player);
        return player;
    }

    /** Idles until the screen shows the text (a visible TextView holding it). */
    public static void waitForText(Activity activity, String text) {
        boolean shown = AppHost.until(() -> shows(activity, text), 8000);
        if (!shown) {
            throw new AssertionError("\"" + text + "\" is not shown; the screen shows " + AppHost.texts(activity));
        }
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The visible TextView whose text contains the given text, or null. */
    public static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null
                && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest view that takes clicks around the text the screen shows, then lets the looper run. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle(100);
    }

    /**
     * Clicks the view with the id in the row (or other group) that shows the text: the nearest group around
     * the text that holds such a view. Then lets the looper run.
     */
    public static void clickNear(Activity activity, String text, int id) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown; the screen shows " + AppHost.texts(activity));
        }
        View target = null;
        while (target == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
            target = view.findViewById(id);
        }
        if (target == null) {
            throw new AssertionError("nothing with the id is near \"" + text + "\"");
        }
        target.performClick();
        AppHost.idle(100);
    }

    /** The parameters of the last request the server got on the path, or null. */
    public static JsonObject lastRequest(String path) {
        JsonObject last = null;
        for (JsonObject o : AppHost.server().received()) {
            if (path.equals(o.get("path").getAsString())) {
                last = o.getAsJsonObject("params");
            }
        }
        return last;
    }

    /** How many requests the server got on the path. */
    public static int count(String path) {
        int n = 0;
        for (JsonObject o : AppHost.server().received()) {
            if (path.equals(o.get("path").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** Idles until the server got one more request on the path than before, and returns its parameters. */
    public static JsonObject waitForRequest(String path, int countBefore) {
        AppHost.until(() -> count(path) > countBefore, 8000);
        if (count(path) <= countBefore) {
            throw new AssertionError("the server got no " + path);
        }
        return lastRequest(path);
    }
}
