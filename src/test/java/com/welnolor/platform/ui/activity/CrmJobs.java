package com.welnolor.platform.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the client and project jobs' tests do as a user: open a module from the CRM home, read rows, fill forms. */
final class CrmJobs {

    private CrmJobs() {
    }

    /** Signs in as the given CRM user, taps the home icon with the given name and returns the screen it opens. */
    static Activity open(String email, String icon) {
        Activity home = home(email);
        RecyclerView icons = (RecyclerView) home.findViewById(R.id.home_page_fragment2).findViewById(R.id.recyclerView);
        for (int i = 0; i < icons.getAdapter().getItemCount(); i++) {
            View row = icons.findViewHolderForAdapterPosition(i).itemView;
            if (icon.equals(((TextView) row.findViewById(R.id.home_page_icon_name)).getText().toString())) {
                row.performClick();
                return next(5000);
            }
        }
        throw new AssertionError("no home icon " + icon);
    }

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> STOPPED = new ArrayList<>();

    /** The screen on top of those started through next(): the last one not finished. */
    private static ActivityController<? extends Activity> top() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            Activity a = STARTED.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return STARTED.get(i);
            }
        }
        return null;
    }

    /**
     * As AppHost.next, but keeps the screen's controller: Robolectric does not take a finished screen through onDestroy
     * as Android does, so it would stay on the event bus and take events (sticky ones too) meant for the screens after
     * it. finished() and destroyAll() end them as Android would.
     */
    @SuppressWarnings("unchecked")
    static Activity next(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Intent intent = Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
            if (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                // the home's calendar permission request (answered by the system, not a screen of the app)
                continue;
            }
            if (intent != null) {
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    ActivityController<? extends Activity> below = top();
                    if (below != null) {
                        // the screen underneath goes to the background, as on Android
                        below.pause().stop();
                        STOPPED.add(below);
                    }
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                    STARTED.add(controller);
                    return controller.get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            AppHost.idle(100);
        }
        return null;
    }

    /** Ends the screens started through next() that are still alive (those of earlier tests too). */
    static void destroyAll() {
        for (ActivityController<? extends Activity> c : STARTED) {
            end(c);
        }
        STARTED.clear();
        STOPPED.clear();
    }

    private static void end(ActivityController<? extends Activity> c) {
        try {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        } catch (RuntimeException e) {
            // a screen of an earlier test that can no longer go through its lifecycle: nothing left to end
        }
    }

    /**
     * Starts the app from its launcher as Android does (SplashActivity, which also records itself as AppManager's
     * current activity that some views hang their popups on) and lets it move on; then signs in to the CRM as the
     * given user (password crm123456) and returns the CRM home.
     */
    static Activity home(String email) {
        destroyAll();
        AppHost.server();
        AppHost.launch();
        next(10000);
        Activity home = AppHost.crmSignIn(email, "crm123456");
        AppHost.idle(200);
        return home;
    }

    /** Idles until a row of the list (scrolled to, as a finger would) shows the text; returns that row (null when none does). */
    static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        AppHost.until(() -> (found[0] = scan(list, text)) != null, 8000);
        return found[0];
    }

    private static View scan(RecyclerView list, String text) {
        if (!list.isShown() || list.getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idle(10);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && has(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Puts a finger on the text in the list's row that shows it (a shown TextView whose text is it, else holds it), the
     * row scrolled to as a finger would and the text brought into the window; false when no row shows it.
     */
    static boolean tapText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            TextView shown = row == null ? null : shown(row, text, true);
            shown = shown != null || row == null ? shown : shown(row, text, false);
            if (shown != null) {
                touch(shown);
                return true;
            }
        }
        return false;
    }

    /**
     * The row at this position of the list, scrolled to; the list is first laid out in its window again (a helper may
     * have measured it off the screen to read its rows).
     */
    static View rowAt(RecyclerView list, int position) {
        list.requestLayout();
        AppHost.idle(100);
        list.scrollToPosition(position);
        AppHost.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Puts a finger on the middle of the view, first scrolled into the window as a finger would (the lists and scroll
     * views around it), once a pager around it stands on its page.
     */
    static void touch(View view) {
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof androidx.viewpager.widget.ViewPager) {
                // a pager glides to its page on the frames the window draws; nothing draws them here, so each turn is one
                final androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) p;
                AppHost.until(() -> {
                    pager.computeScroll();
                    return pager.getScrollX() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
                }, 3000);
            }
        }
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppHost.idle(100);
        AppHost.touch(view);
    }

    private static TextView shown(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? text.equals(shown.trim()) : shown.contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles until no row of the list shows the text; true when it is gone. */
    static boolean gone(final RecyclerView list, final String text) {
        return AppHost.until(() -> scan(list, text) == null, 5000);
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** Whether a visible TextView under the view shows exactly this text. */
    static boolean has(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types into the EditText inside a form row (the app's TextEditImage / TitleEditImage rows). */
    static void type(Activity activity, int rowId, String text) {
        EditText edit = first(activity.findViewById(rowId), EditText.class);
        edit.setText(text);
    }

    /** Taps a picker row (TextTextImage) and picks the option with this name in the list dialog it opens. */
    static void pick(Activity activity, int rowId, String option) {
        activity.findViewById(rowId).findViewById(R.id.rl_tti_layout).performClick();
        AppHost.idle(200);
        choose(option);
    }

    /** Taps a multiple-choice row, ticks the options with these names in the popup it opens and confirms. */
    static void pickMany(Activity activity, int rowId, String... options) {
        activity.findViewById(rowId).findViewById(R.id.rl_tti_layout).performClick();
        AppHost.idle(200);
        View content = Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        for (String option : options) {
            View v = find(content, option);
            if (v == null) {
                throw new AssertionError("no option " + option + " in " + texts(content));
            }
            v.performClick();
            AppHost.idle(50);
        }
        content.findViewById(R.id.more_sure).performClick();
        AppHost.idle(200);
    }

    /** Taps a date row and confirms the date picker it opens (today). */
    static void pickDate(Activity activity, int rowId) {
        activity.findViewById(rowId).findViewById(R.id.rl_tti_layout).performClick();
        AppHost.idle(200);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(200);
    }

    /** Taps the option with this name in the list dialog on top. */
    static void choose(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View optionView = find(dialog.getWindow().getDecorView(), option);
        if (optionView == null) {
            throw new AssertionError("no option " + option + " in " + texts(dialog.getWindow().getDecorView()));
        }
        optionView.performClick();
        AppHost.idle(200);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T v = first(((ViewGroup) view).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Runs the looper until the activity has finished, then ends it and brings back the screen under it, as Android would. */
    static boolean finished(final Activity activity) {
        boolean done = AppHost.until(activity::isFinishing, 8000);
        for (ActivityController<? extends Activity> c : STARTED) {
            if (done && c.get() == activity) {
                end(c);
            }
        }
        ActivityController<? extends Activity> back = top();
        if (done && back != null && STOPPED.remove(back)) {
            back.restart().resume();
            AppHost.idle(100);
        }
        return done;
    }


    /** Taps the function bar's search section, types the keyword and presses the keyboard's search key. */
    static void search(Activity activity, int barId, String keyword) {
        activity.findViewById(barId).findViewById(R.id.fb_ll_two).performClick();
        AppHost.idle(200);
        EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search_et_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(300);
    }

    /** Taps the function bar's search section, the search kind in its choice menu, types the keyword and searches. */
    static void search(Activity activity, int barId, String choice, String keyword) {
        activity.findViewById(barId).findViewById(R.id.fb_ll_two).performClick();
        AppHost.idle(200);
        PopupWindow menu = Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        tapRow(first(menu.getContentView(), ListView.class), choice);
        AppHost.idle(200);
        EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search_et_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(300);
    }

    /** Taps the function bar's filter section, the group, then the entry, then 确定. */
    static void filter(Activity activity, int barId, String group, String entry) {
        View content = popup(activity.findViewById(barId).findViewById(R.id.fb_ll_one)).getContentView();
        ViewGroup lists = (ViewGroup) ((ViewGroup) content).getChildAt(0);
        tapRow((ListView) lists.getChildAt(0), group);
        tapRow((ListView) lists.getChildAt(1), entry);
        find(content, "确定").performClick();
        AppHost.idle(300);
    }

    /** Taps the function bar's sort section and the sort entry with this name. */
    static void sort(Activity activity, int barId, String name) {
        tapRow(first(popup(activity.findViewById(barId).findViewById(R.id.fb_ll_third)).getContentView(), ListView.class), name);
        AppHost.idle(300);
    }

    /** Taps a function bar section until its popup shows: the bar has one once the screen's filter options have come. */
    private static PopupWindow popup(final View section) {
        AppHost.until(() -> {
            section.performClick();
            AppHost.idle(200);
            PopupWindow shown = Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        }, 5000);
        return Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
    }

    /** Taps the row of a ListView that shows this text. */
    static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Scrolls the list to its end as a finger does, so that the screen asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle(500);
        list.smoothScrollBy(0, 50);
        AppHost.idle(500);
    }

    /** The fields of the last request the server stand-in got on this path (e.g. "client/index"). */
    static JsonObject last(String path) {
        List<JsonObject> got = AppHost.server().received();
        for (int i = got.size() - 1; i >= 0; i--) {
            if (path.equals(got.get(i).get("path").getAsString())) {
                return got.get(i).getAsJsonObject("params");
            }
        }
        return null;
    }

    /** Idles until the server stand-in has got more than {@code before} requests on this path; returns the last one's fields. */
    static JsonObject sent(String path, int before) {
        AppHost.until(() -> count(path) > before, 5000);
        return last(path);
    }

    /** How many requests on this path the server stand-in has got. */
    static int count(String path) {
        int n = 0;
        for (JsonObject r : AppHost.server().received()) {
            if (path.equals(r.get("path").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * A client of one's own for a test that changes it: stored through the app's own net layer with the signed-in
     * session (type, class, industry, nature and source "1"); salesRep "" puts it in the public pool. Returns its id.
     */
    static String newClient(String name, String salesRep, double lng, double lat) {
        return newClient(name, salesRep, lng, lat, new HashMap<String, Object>());
    }

    /** The same, with the client's addresses ("Clients[addresses][new][i]" to the address). */
    static String newClient(String name, String salesRep, double lng, double lat, Map<String, Object> addresses) {
        final String[] id = new String[1];
        ApiClient.getInstance().saveNewClient(name, "", "1", "1", "1", salesRep, "1", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "1", "", "310100", lng == 0 ? "" : "上海市浦东新区", lng, lat, "", "rmb", "1", addresses)
                .subscribe(new rx.functions.Action1<PackResponse<IdBean>>() {
                    @Override
                    public void call(PackResponse<IdBean> response) {
                        id[0] = response.getData().getId();
                    }
                });
        AppHost.until(() -> id[0] != null, 5000);
        return id[0];
    }

    /** Searches the client list for the name and taps its row; returns the client page it opens. */
    static Activity openClient(Activity clientList, String name) {
        CrmJobs.search(clientList, R.id.client_functionbar, name);
        row(list(clientList), name);
        if (!tapText(list(clientList), name)) {
            throw new AssertionError("no client row shows " + name);
        }
        Activity page = next(5000);
        loaded(page, name);
        return page;
    }

    /** Taps the operation (编辑, 删除, 放弃, 领取 …) with this label in the screen's operation bar. */
    static void operate(Activity activity, String label) {
        final View[] cell = new View[1];
        AppHost.until(() -> (cell[0] = operation(activity.getWindow().getDecorView(), label)) != null, 5000);
        if (cell[0] == null) {
            throw new AssertionError("no operation " + label + " in " + AppHost.texts(activity));
        }
        cell[0].performClick();
        AppHost.idle(200);
    }

    private static View operation(View view, String label) {
        if (view.getId() == R.id.item_operation && view.isShown() && find(view, label) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = operation(((ViewGroup) view).getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Idles until the client page has its client from the server (its info tab shows the name). */
    static void loaded(Activity clientPage, String name) {
        AppHost.until(() -> {
            View row = clientPage.findViewById(R.id.create_client_name);
            return row != null && find(row, name) != null;
        }, 5000);
        AppHost.idle(200);
    }

    /** Selects the page with this title in the client page's tab strip; returns that page's list. */
    static RecyclerView tab(Activity clientPage, String title) {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) clientPage.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i);
                AppHost.idle(300);
                androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, i);
                pager.getAdapter().finishUpdate(pager);
                return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** A contact of one's own for a test that changes it, stored through the app's net layer; returns its id. */
    static String newContact(String clientId, String name, String mobile) {
        final String[] id = new String[1];
        java.util.Map<String, String> mobiles = new HashMap<>();
        mobiles.put("Contacts[mobiles][0]", mobile);
        ApiClient.getInstance().saveNewContactForClient(clientId, name, "M", "", "", "1", "2", "", "工程师", mobiles, "", "", "", "",
                new HashMap<String, String>())
                .subscribe(new rx.functions.Action1<PackResponse<IdBean>>() {
                    @Override
                    public void call(PackResponse<IdBean> response) {
                        id[0] = response.getData().getId();
                    }
                });
        AppHost.until(() -> id[0] != null, 5000);
        return id[0];
    }

    /** A project of one's own for a test that changes it (跟进中, tag 网络), stored through the app's net layer. */
    static void newProject(String clientId, String title) {
        final boolean[] done = new boolean[1];
        java.util.Map<String, String> tags = new HashMap<>();
        tags.put("Projects[projectTags][0]", "1");
        ApiClient.getInstance().saveProjectNew(clientId, "1", "1", "50000", "10", "2024-06-01", "测试", "", title, "2", "1", "1", "1",
                tags, new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>())
                .subscribe(new rx.functions.Action1<PackResponse<String>>() {
                    @Override
                    public void call(PackResponse<String> response) {
                        done[0] = true;
                    }
                });
        AppHost.until(() -> done[0], 5000);
    }
}
