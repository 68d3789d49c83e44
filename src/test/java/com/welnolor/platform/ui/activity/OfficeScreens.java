package com.welnolor.platform.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyNameBean;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

/**
 * The schedule, calendar, work-log, attendance and reimbursement jobs' way in (the CRM home's tiles and icons)
 * and the few view look-ups their tests share.
 */
public final class OfficeScreens {

    private OfficeScreens() {
    }

    /**
     * Starts the app as the launcher does (SplashActivity, which the screens' search drop-downs take as their window),
     * signs in as the given CRM user and returns the CRM home once its tiles and icons are built.
     */
    public static Activity home(String email) {
        AppHost.server();
        AppHost.launch();
        AppHost.next(10000);
        Activity home = AppHost.crmSignIn(email, "crm123456");
        AppHost.idle(300);
        return home;
    }

    /** Taps the home module icon with the given name and returns the screen it opens. */
    public static Activity icon(Activity home, String name) {
        return tap(home.findViewById(R.id.home_page_fragment2), R.id.home_page_icon_name, name);
    }

    /** Taps the home notice tile with the given title and returns the screen it opens. */
    public static Activity tile(Activity home, String title) {
        return tap(home.findViewById(R.id.home_page_fragment1), R.id.notice_title, title);
    }

    private static Activity tap(View card, int nameId, String name) {
        final RecyclerView list = (RecyclerView) card.findViewById(R.id.recyclerView);
        AppHost.until(() -> list.getAdapter().getItemCount() > 0, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(nameId)).getText().toString())) {
                holder.itemView.performClick();
                View tile = holder.itemView.findViewById(R.id.notice_item);
                if (tile != null) {
                    tile.performClick();
                }
                return AppHost.next(5000);
            }
        }
        throw new AssertionError("no home entry " + name);
    }

    /** Idles until the list shows a row holding the given text; returns that row's view (laid out on a tall page). */
    public static View row(final RecyclerView list, String text) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no row shows " + text);
            }
            AppHost.idle(100);
        }
    }

    /** The first TextView under root whose text equals the given text, else the first whose text contains it, or null. */
    public static TextView find(View root, String text) {
        TextView exact = scan(root, text, true);
        return exact != null ? exact : scan(root, text, false);
    }

    private static TextView scan(View root, String text, boolean exact) {
        if (root instanceof TextView && ((TextView) root).getText() != null) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.trim().equals(text) : shown.contains(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = scan(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether any text on the screen contains the given text. */
    public static boolean shows(Activity activity, String text) {
        for (String shown : AppHost.texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Types into the EditText inside a custom input row (TitleEditImage, TextSearchImage, ...). */
    public static void type(View field, String text) {
        firstEdit(field).setText(text);
    }

    private static EditText firstEdit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts a finger on the text the screen shows (scrolled into the window first); fails when none shows it. */
    public static void press(Activity screen, String text) {
        View decor = screen.getWindow().getDecorView();
        TextView shown = AppHost.find(decor, text);
        if (shown == null) {
            throw new AssertionError("the screen shows no " + text);
        }
        View row = shown;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof RecyclerView) {
            // the list (perhaps laid out by hand by row()) takes its place in the window again, the row in sight
            RecyclerView list = (RecyclerView) row.getParent();
            list.scrollToPosition(list.getChildAdapterPosition(row));
            list.requestLayout();
            AppHost.idle(100);
            shown = AppHost.find(decor, text);
        }
        press(shown);
    }

    /** Puts a finger on the middle of the view, once scrolled into the window (e.g. an arrow's label that shows no text). */
    public static void press(final View view) {
        // content that has just come is laid out first, so the scroll and the finger go where it shows
        AppHost.until(() -> !view.getRootView().isLayoutRequested(), 2000);
        com.welnolor.platform.live.CourseSteps.touch(view);
    }

    /** Taps a labelled input row (TextTextImage and its kin) where it listens. */
    public static void tapRow(View field) {
        View area = field.findViewById(R.id.rl_tti_layout);
        (area != null ? area : field).performClick();
        AppHost.idle(100);
    }

    /** Picks the option with the given name in the single-choice list the screen has just opened. */
    public static void option(String name) {
        AppHost.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.popup_viewpager_recyclerview);
        find(row(list, name), name).performClick();
        AppHost.idle(100);
    }

    /** Confirms the date/time picker the screen has just opened, at the time it shows. */
    public static void confirmTime() {
        AppHost.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
    }

    /** Types a query into a search row and picks the suggestion with the given name from its drop-down. */
    public static void search(View field, String query, final String name) {
        EditText edit = firstEdit(field);
        edit.requestFocus();
        edit.setText(query);
        final ListView[] list = new ListView[1];
        final int[] at = {-1};
        AppHost.until(() -> {
            list[0] = (ListView) org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_search_edit_list);
            for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
                if (name.equals(((KeyNameBean) list[0].getAdapter().getItem(i)).getName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        if (at[0] < 0) {
            throw new AssertionError("no suggestion " + name);
        }
        list[0].performItemClick(list[0].getAdapter().getView(at[0], null, list[0]), at[0], at[0]);
        AppHost.idle(100);
    }

    /** The fields of the last request the server stand-in got on the given path (e.g. "schedule/create"), or null. */
    public static JsonObject sent(String path) {
        JsonObject last = null;
        for (JsonObject r : AppHost.server().received()) {
            if (r.get("path").getAsString().endsWith(path)) {
                last = r.getAsJsonObject("params");
            }
        }
        return last;
    }

    /** How many requests the server stand-in has got on the given path. */
    public static int count(String path) {
        int n = 0;
        for (JsonObject r : AppHost.server().received()) {
            if (r.get("path").getAsString().endsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /** Waits until the server stand-in gets one more request on the given path than countBefore; returns its fields. */
    public static JsonObject await(final String path, final int countBefore) {
        AppHost.until(() -> count(path) > countBefore, 8000);
        if (count(path) <= countBefore) {
            throw new AssertionError("the app sent no " + path);
        }
        return sent(path);
    }

    /** Stores a CRM record in the server stand-in (fields as name, value pairs; "{...}"/"[...]" values as JSON) and returns its id. */
    public static String seed(String table, String... fields) {
        JsonObject rec = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            String v = fields[i + 1];
            if (v.startsWith("{") || v.startsWith("[")) {
                rec.add(fields[i], com.google.gson.JsonParser.parseString(v));
            } else {
                rec.addProperty(fields[i], v);
            }
        }
        return AppHost.server().insert("crm", table, rec).get("id").getAsString();
    }

    /** The stored CRM record of a table with the given id, or null. */
    public static JsonObject record(String table, String id) {
        for (JsonObject r : AppHost.server().records("crm", table)) {
            if (id.equals(r.get("id").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** Taps the operation with the given label (编辑, 删除, 报备 ...) on the screen's operation bar. */
    public static void operation(Activity screen, int barId, String label) {
        ViewGroup bar = (ViewGroup) screen.findViewById(barId);
        RecyclerView cells = null;
        for (View v : all(bar)) {
            if (v.getId() == R.id.operation_bar_recycler) {
                cells = (RecyclerView) v;
            }
        }
        row(cells, label).performClick();
        AppHost.idle(200);
    }

    private static java.util.List<View> all(View root) {
        java.util.List<View> out = new java.util.ArrayList<View>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Idles until no row of the list shows the given text (e.g. after a reload); false if one still does. */
    public static boolean gone(final RecyclerView list, final String text) {
        return AppHost.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return find(list, text) == null;
        }, 8000);
    }

    /** Picks the option with the given name in the list pop-up (a PopupWindow) the screen has just opened. */
    public static void popupOption(String name) {
        AppHost.idle(100);
        View content = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        RecyclerView list = (RecyclerView) content.findViewById(R.id.popup_viewpager_recyclerview);
        find(row(list, name), name).performClick();
        AppHost.idle(100);
    }

    /** The id of the newest stored CRM record of a table. */
    public static String lastId(String table) {
        int max = 0;
        for (JsonObject r : AppHost.server().records("crm", table)) {
            max = Math.max(max, r.get("id").getAsInt());
        }
        return String.valueOf(max);
    }

    /** Ends a screen that has finished itself, as Android then destroys it (it leaves the event bus). */
    public static void destroyFinished(Activity screen) {
        AppHost.idle(100);
        if (screen.isFinishing() && !screen.isDestroyed()) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
    }
}
