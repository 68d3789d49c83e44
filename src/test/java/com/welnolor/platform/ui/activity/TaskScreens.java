package com.welnolor.platform.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageEdittextImage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers of the task, supplier, contract, order, document and rating screens: the CRM home's tiles and
 * icons as the user taps them, and the rows of a screen's lists.
 */
final class TaskScreens {

    private TaskScreens() {
    }

    /** The screens this test started, so that those the app closes can be destroyed as Android destroys them. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /**
     * Before each test: forgets the screens of earlier tests, and turns ButterKnife's clicks back on (its click
     * listeners ignore clicks until a runnable they post to the main looper has run; one left pending when a test
     * ends would keep every later ButterKnife click off).
     */
    static void setUp() {
        STARTED.clear();
        AppHost.clicksEnabled();
    }

    /** Starts a screen as Android does (created, started, resumed) and keeps it for destroyFinished(). */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            STARTED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the screens the app has finished (Android does, and their onDestroy leaves the event bus). */
    static void destroyFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(STARTED)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                STARTED.remove(c);
            }
        }
    }

    /** Signs in as the CRM admin and returns the CRM home. */
    static Activity adminHome() {
        return signIn("admin@example.com");
    }

    /**
     * Starts the app (SplashActivity, which the screens' search drop-downs take as their window), signs in to the CRM
     * through LoginActivity (password crm123456) and returns the CRM home.
     */
    static Activity signIn(String email) {
        AppHost.server();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(AppHost.app(), SplashActivity.class.getName());
        start(main);
        next();
        Activity login = start(new Intent(AppHost.app(), LoginActivity.class));
        ((ImageEdittextImage) login.findViewById(R.id.iet_user_name)).getEditText().setText(email);
        ((ImageEdittextImage) login.findViewById(R.id.iet_password)).getEditText().setText("crm123456");
        login.findViewById(R.id.login_login).performClick();
        return next();
    }

    /**
     * Runs the main looper until the app starts another of its screens and starts it (as AppHost.next, but passing
     * over Android's own screens such as the permission request).
     */
    static Activity next() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            destroyFinished();
            Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return start(intent);
            }
            AppHost.idle(100);
        }
        return null;
    }

    /** Taps the CRM home's module icon with this name and returns the screen it opens. */
    static Activity openIcon(Activity home, String name) {
        return tapOnHome(home, R.id.home_page_icon_name, name);
    }

    /** Taps the CRM home's notice tile with this title and returns the screen it opens. */
    static Activity openTile(Activity home, String title) {
        return tapOnHome(home, R.id.notice_title, title);
    }

    private static Activity tapOnHome(final Activity home, final int textId, final String text) {
        final View[] found = new View[1];
        AppHost.until(() -> (found[0] = rowWithText(home.getWindow().getDecorView(), textId, text)) != null, 10000);
        if (found[0] == null) {
            throw new AssertionError("no \"" + text + "\" on the CRM home: " + AppHost.texts(home));
        }
        View item = found[0];
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        if (!item.hasOnClickListeners()) {
            item = clickable(found[0].getParent() instanceof View ? (View) found[0].getParent() : found[0]);
        }
        item.performClick();
        return next();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private static View rowWithText(View v, int id, String text) {
        if (v.getId() == id && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = rowWithText(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The visible RecyclerViews under a view, in view order. */
    static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until a row of the list shows this text (scrolling the list to it) and returns the row. */
    static View rowWith(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        final RuntimeException[] failure = new RuntimeException[1];
        AppHost.until(() -> {
            try {
                found[0] = findRow(list, text);
            } catch (RuntimeException e) {
                failure[0] = e;
            }
            return found[0] != null;
        }, 10000);
        if (found[0] == null) {
            List<List<String>> rows = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                rows.add(texts(rowAt(list, i)));
            }
            throw new AssertionError("no row shows \"" + text + "\": " + rows, failure[0]);
        }
        return found[0];
    }

    /** Whether a row of the list shows this text now. */
    static boolean shows(RecyclerView list, String text) {
        return findRow(list, text) != null;
    }

    private static View findRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static View rowAt(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.scrollToPosition(position);
            layout(list);
            h = list.findViewHolderForAdapterPosition(position);
        }
        return h == null ? null : h.itemView;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The screen's fragment of this class. */
    static <F extends Fragment> F fragment(Activity activity, Class<F> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on " + activity);
    }

    /** Types the text into the (first) edit field of a form row. */
    static void edit(View row, String text) {
        EditText field = row instanceof EditText ? (EditText) row : first(row, EditText.class);
        if (field == null) {
            throw new AssertionError("no edit field in " + row);
        }
        field.setText(text);
    }

    /** Taps a form row (its first part that listens for clicks). */
    static void tap(View row) {
        View target = clickable(row);
        if (target == null) {
            throw new AssertionError("nothing to tap in " + row);
        }
        target.performClick();
        AppHost.idle(100);
    }

    /** Taps the text shown somewhere under the root (the text or the nearest parent that listens for clicks). */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.idle(100);
    }

    /**
     * Puts a finger on the text shown in the list's row that shows rowText (the row laid out as the screen stands and
     * scrolled into it): the row, or the button whose label the text is, answers as it does to a user.
     */
    static void touchRow(RecyclerView list, String rowText, String text) {
        int position = list.getChildAdapterPosition(rowWith(list, rowText));
        list.scrollToPosition(position);
        list.requestLayout();
        frames(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("the row that shows \"" + rowText + "\" is not on the screen");
        }
        touchText(h.itemView, text);
    }

    /**
     * Lets the window draw for a second, frame by frame, as a device does: scrolls that run on draws (a pager going
     * to the page of a tab) come to their end.
     */
    static void frames(View any) {
        View window = any.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            window.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        AppHost.idle(100);
    }

    /** Puts a finger on the text shown under the root, scrolled into the screen first. */
    static void touchText(View root, String text) {
        TextView shown = AppHost.find(root, text);
        if (shown == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        com.welnolor.platform.live.CourseSteps.touch(shown);
    }

    /** Picks the option with this name in the choice dialog the app shows (SingleChooseForOpetionPopUpwindow). */
    static void choose(String name) {
        final View[] option = new View[1];
        AppHost.until(() -> {
            List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && option[0] == null; i--) {
                if (shown.get(i).isShowing()) {
                    option[0] = withText(shown.get(i).getWindow().getDecorView(), name);
                }
            }
            return option[0] != null;
        }, 5000);
        if (option[0] == null) {
            throw new AssertionError("no choice dialog offers \"" + name + "\"");
        }
        tapText((View) option[0].getParent(), name);
    }

    /** The content of the popup window the app showed last. */
    static View popup() {
        android.widget.PopupWindow p = shadowOf(AppHost.app()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) {
            throw new AssertionError("no popup is showing");
        }
        View content = p.getContentView();
        for (RecyclerView list : lists(content)) {
            layout(list);
        }
        return content;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof RecyclerView) {
            layout((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static <V extends View> V first(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the action with this label on an operation bar (OperationBarFragment) shown in the container. */
    static void operate(View container, String label) {
        RecyclerView bar = (RecyclerView) container.findViewById(R.id.operation_bar_recycler);
        if (bar == null) {
            AppHost.until(() -> container.findViewById(R.id.operation_bar_recycler) != null, 5000);
            bar = (RecyclerView) container.findViewById(R.id.operation_bar_recycler);
        }
        rowWith(bar, label).findViewById(R.id.item_operation).performClick();
        AppHost.idle(200);
    }

    /** Answers the app's two-button question (PromptDialogs) with its first button. */
    static void confirm(String question) {
        AppHost.idle(200);
        org.junit.Assert.assertEquals(question, com.welnolor.platform.utils.PromptDialogs.titleView.getText().toString());
        com.welnolor.platform.utils.PromptDialogs.primaryButton.performClick();
    }

    /** Stores a CRM record in the server stand-in (fields as name, value pairs; a value may be JSON) and returns its id. */
    static String seed(String table, String... fields) {
        com.google.gson.JsonObject rec = new com.google.gson.JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            String v = fields[i + 1];
            rec.add(fields[i], v.startsWith("[") || v.startsWith("{") ? com.google.gson.JsonParser.parseString(v)
                    : new com.google.gson.JsonPrimitive(v));
        }
        return AppHost.server().insert("crm", table, rec).get("id").getAsString();
    }

    /** A stored CRM record, or null. */
    static com.google.gson.JsonObject record(String table, String id) {
        for (com.google.gson.JsonObject r : AppHost.server().records("crm", table)) {
            if (id.equals(r.get("id").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** The number of requests the server stand-in has got so far (a mark for sent()). */
    static int mark() {
        return AppHost.server().received().size();
    }

    /** Whether the app sent a request to this path since the mark. */
    static boolean sent(int mark, String path) {
        List<com.google.gson.JsonObject> all = AppHost.server().received();
        for (com.google.gson.JsonObject r : all.subList(mark, all.size())) {
            if (path.equals(r.get("path").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The texts shown in a view and its children. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
