package com.welnolor.platform;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The CRM account, home, message and analysis tests' way around the CRM home (MainActivity) and its tabs. */
public final class AccountAreaHost {

    private AccountAreaHost() {
    }

    /** Signs in as the CRM user and returns the CRM home once its first answers arrived. */
    public static Activity home(String email) {
        Activity main = AppHost.crmSignIn(email, "crm123456");
        if (main == null) {
            throw new AssertionError("the CRM sign-in of " + email + " opened no screen");
        }
        AppHost.idle(300);
        return main;
    }

    /** Taps a view as a user does: the click, then the main looper runs (ButterKnife takes no second tap before it did). */
    public static void tap(View view) {
        view.performClick();
        AppHost.idle(100);
    }

    /** Taps a tab of the CRM home's bottom bar ("首页", "消息", "统计", "我的"). */
    public static void tab(Activity main, int tabId) {
        main.findViewById(tabId).performClick();
        AppHost.idle(300);
    }

    /** Taps the CRM home's module icon with the given name and returns the screen it opens. */
    public static Activity openIcon(Activity main, String name) {
        RecyclerView icons = (RecyclerView) main.findViewById(R.id.home_page_fragment2).findViewById(R.id.recyclerView);
        for (int i = 0; i < icons.getAdapter().getItemCount(); i++) {
            View row = icons.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.home_page_icon_name)).getText().toString())) {
                tap(row);
                return AppHost.next(5000);
            }
        }
        throw new AssertionError("no home icon " + name);
    }

    /** The row views a list shows, once it shows some. */
    public static List<View> rows(final RecyclerView list) {
        AppHost.until(() -> list.getChildCount() > 0, 8000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Searches through a list screen's function bar: its search section, the keyword, the keyboard's search key. */
    public static void search(Activity activity, int barId, String keyword) {
        tap(activity.findViewById(barId).findViewById(R.id.fb_ll_two));
        EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search_et_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(300);
    }

    /** The next intent the app started with this action (e.g. the dialer's), skipping others (the home's permission request); or null. */
    public static Intent started(String action) {
        Intent intent;
        while ((intent = Shadows.shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Picks the entry with this name in the list of the popup window shown last (e.g. an analysis bar's period or person). */
    public static void pickInPopup(String name) {
        ListView list = findList(Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (find(item, name) != null) {
                list.performItemClick(item, i, list.getAdapter().getItemId(i));
                AppHost.idle(300);
                return;
            }
        }
        throw new AssertionError("no \"" + name + "\" in the popup");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next intent the app started for this screen, without starting it (its list belongs to another job); or null. */
    public static Intent startedFor(Class<?> screen) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Intent intent = Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            if (intent == null) {
                AppHost.idle(100);
            }
        }
        return null;
    }

    /** Taps a settings-style row (ImageTextImage / TextTextImage: its clickable inner layout) and returns the screen it opens. */
    public static Activity openRow(View row) {
        View inner = row.findViewById(R.id.cl_rl_iti);
        (inner != null ? inner : row.findViewById(R.id.rl_tti_layout)).performClick();
        return AppHost.next(5000);
    }

    /** The user comes back to a screen after another one closed: it stops, restarts, starts and resumes as Android drives it. */
    public static void comeBackTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        AppHost.idle(100);
    }

    /** The fields of the last request to the given path that reached the server stand-in, or null. */
    public static JsonObject lastRequest(String path) {
        JsonObject last = null;
        for (JsonObject r : AppHost.server().received()) {
            if (path.equals(r.get("path").getAsString())) {
                last = r.getAsJsonObject("params");
            }
        }
        return last;
    }

    /** How many requests to the given path reached the server stand-in so far. */
    public static int count(String path) {
        int n = 0;
        for (JsonObject r : AppHost.server().received()) {
            if (path.equals(r.get("path").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** Taps the text shown in the dialog shown last (e.g. an option of a choice popup). */
    public static void tapDialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog: " + dialogTexts());
        }
        tap(found);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
