package com.welnolor.platform.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.live.fragment.PlatformCourseFragment;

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

    /**
     * Stores a new course of the lecturer (category 云计算, one lesson), so that a test can buy, like or review it
     * without touching what other tests read. Returns its id.
     */
    public static int newCourse(String title, double price, double salePrice) {
        return newCourse(title, price, salePrice, 1);
    }

    /** A new course with the status (1 on sale, -1 taken down). */
    public static int newCourse(String title, double price, double salePrice, int status) {
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", (int) (System.nanoTime() % 1000000) + 1000);
        lesson.addProperty("vid", "vid_" + lesson.get("id").getAsInt());
        lesson.addProperty("title", title + "第一节");
        lesson.addProperty("duration", "00:12:00");
        JsonArray items = new JsonArray();
        items.add(lesson);
        JsonObject chapter = new JsonObject();
        chapter.addProperty("id", lesson.get("id").getAsInt() + 1);
        chapter.addProperty("title", "第一章");
        chapter.add("items", items);
        JsonArray lessons = new JsonArray();
        lessons.add(chapter);
        JsonObject course = new JsonObject();
        course.addProperty("course_title", title);
        course.addProperty("course_description", title + "简介");
        course.addProperty("course_status", status);
        course.addProperty("price", price);
        course.addProperty("sale_price", salePrice);
        JsonObject cover = new JsonObject();
        cover.addProperty("path", "");
        course.add("coverImg", cover);
        course.addProperty("lecturer_id", 3);
        course.addProperty("category_id", 2);
        course.addProperty("brand_id", 2);
        course.addProperty("tag", "进阶");
        course.add("lessons", lessons);
        return AppHost.server().insert("platform", "courses", course).get("id").getAsInt();
    }

    /** The title of the lecturer's newest course (the first a list of his courses shows). */
    public static String newestCourseTitle() {
        JsonObject newest = null;
        for (JsonObject c : AppHost.server().records("platform", "courses")) {
            if (c.get("lecturer_id").getAsInt() == 3 && (newest == null || c.get("id").getAsInt() > newest.get("id").getAsInt())) {
                newest = c;
            }
        }
        return newest.get("course_title").getAsString();
    }

    /** Puts a WeChat app on the device (one the WeChat SDK won't trust, so no real pay sheet opens). */
    public static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(AppHost.app().getPackageManager()).installPackage(wechat);
    }

    /** Opens the course tab of the home and waits for its index to show the title. */
    public static void courseTab(Activity home, String title) {
        home.findViewById(R.id.platform_tab_course).performClick();
        waitForText(home, title);
    }

    /** The view of the home's course tab (its ids repeat those of the live tab). */
    public static View courseTabView(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlatformCourseFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("the course tab is not open");
    }

    /** Stores a like, favourite or visit ("likes", "favorites", "visits") of the viewer on a course or live. */
    public static void mark(String table, String type, int id) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 1);
        row.addProperty("target_type", type);
        row.addProperty("target_id", id);
        AppHost.server().insert("platform", table, row);
    }

    /** Whether the viewer has a like, favourite or visit on the course or live. */
    public static boolean marked(String table, String type, int id) {
        for (JsonObject r : AppHost.server().records("platform", table)) {
            if (r.get("user_id").getAsInt() == 1 && type.equals(r.get("target_type").getAsString())
                    && r.get("target_id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** Stores a comment (a review with a score for a course) of the user on a course, live or comment; returns its id. */
    public static int comment(int userId, String type, int targetId, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("target_type", type);
        row.addProperty("target_id", targetId);
        row.addProperty("comment_content", text);
        row.addProperty("eval_score", "course".equals(type) ? 4 : 0);
        row.addProperty("created_by", userId);
        return AppHost.server().insert("platform", "comments", row).get("id").getAsInt();
    }

    /** Opens the "me" tab of the home and waits for the user's counters. */
    public static void mePage(Activity home) {
        home.findViewById(R.id.platform_tab_my).performClick();
        waitForText(home, "获赞");
    }

    /** Opens the "me" tab of the home and from it the entry (a counter or a service) with the label. */
    public static Activity openFromMe(Activity home, String label) {
        mePage(home);
        clickText(home, label);
        Activity screen = AppHost.next(5000);
        assertNotNull("\"" + label + "\" opened no screen", screen);
        return screen;
    }

    /** Opens a course from the course tab of the home: its row → the player. */
    public static Activity openCourse(Activity home, String title) {
        courseTab(home, title);
        clickText(home, title);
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

    /** Puts a finger on the text the screen shows (a touch at its middle, given to its window). */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown");
        }
        touch(view);
    }

    /**
     * The view with the id in the row (or other group) that shows the text: the nearest group around the text
     * that holds such a view.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T near(Activity activity, String text, int id) {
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
        return (T) target;
    }

    /** Clicks the view with the id, then lets the looper run (ButterKnife's clicks take one a frame). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle(100);
    }

    /** Puts a finger on the middle of the view with the id in the row that shows the text. */
    public static void clickNear(Activity activity, String text, int id) {
        touch(near(activity, text, id));
    }

    /** Scrolls the view into the window (the test window is small), then puts a finger on its middle. */
    public static void touch(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppHost.idle(100);
        AppHost.touch(view);
    }

    /** The text of the TextView with the id in the row that shows the text. */
    public static String textNear(Activity activity, String text, int id) {
        return CourseSteps.<TextView>near(activity, text, id).getText().toString();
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

    /** Opens the screen signed out, so the server refuses its own-list request; true once no progress view shows. */
    public static boolean loadingEndsWhenRefused(Class<? extends RefreshListWithLoadingActivity> screen) {
        AppHost.server();
        SpUtils.putString("platform_access_token", "");
        RefreshListWithLoadingActivity list = (RefreshListWithLoadingActivity) AppHost.start(new Intent(AppHost.app(), screen));
        return AppHost.until(() -> {
            ViewGroup frame = list.loadingFv;
            for (int i = 0; i < frame.getChildCount(); i++) {
                View child = frame.getChildAt(i);
                if (child instanceof ProgressBar && child.getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        }, 5000);
    }

    /** Scrolls the edit-mode list down and back; at every step only the row of the chosen text shows its check mark. */
    public static void checkMarkStaysWhileScrolling(Activity screen, String chosen, int textId) {
        View row = find(screen.getWindow().getDecorView(), chosen);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, step < 20 ? 300 : -300);
            AppHost.idle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                String text = ((TextView) child.findViewById(textId)).getText().toString();
                assertEquals(text, text.equals(chosen), child.findViewById(R.id.edit_choose).isSelected());
            }
        }
    }
}
