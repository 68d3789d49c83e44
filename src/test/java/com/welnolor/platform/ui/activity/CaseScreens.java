package com.welnolor.platform.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;

import java.util.List;

/** The case, call-back, pre-sales, implementation and service jobs' ways in, and records they start from. */
final class CaseScreens {

    static final String PASSWORD = "crm123456";

    private CaseScreens() {
    }

    /**
     * Starts the app (SplashActivity, which the screens' search popups take as their window), signs in as the CRM
     * user, taps the home icon with the given name and returns the screen it opens.
     */
    static Activity fromHome(String email, String icon) {
        AppHost.server();
        AppHost.launch();
        AppHost.next(10000);
        Activity home = AppHost.crmSignIn(email, PASSWORD);
        AppHost.idle(200);
        RecyclerView icons = (RecyclerView) home.findViewById(R.id.home_page_fragment2).findViewById(R.id.recyclerView);
        for (int i = 0; i < icons.getAdapter().getItemCount(); i++) {
            View row = icons.findViewHolderForAdapterPosition(i).itemView;
            if (icon.equals(((TextView) row.findViewById(R.id.home_page_icon_name)).getText().toString())) {
                row.performClick();
                return AppHost.next(5000);
            }
        }
        throw new AssertionError("no home icon " + icon);
    }

    /** Stores a CRM record in the server stand-in and returns its id. */
    static String seed(String table, Object... fields) {
        JsonObject rec = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof com.google.gson.JsonElement) {
                rec.add((String) fields[i], (com.google.gson.JsonElement) fields[i + 1]);
            } else {
                rec.addProperty((String) fields[i], String.valueOf(fields[i + 1]));
            }
        }
        return AppHost.server().insert("crm", table, rec).get("id").getAsString();
    }

    /** A JSON value for seed(): e.g. json("[{\"service_id\":\"1\",\"quantity\":\"2\"}]"). */
    static com.google.gson.JsonElement json(String text) {
        return com.google.gson.JsonParser.parseString(text);
    }

    /** The stored CRM record of a table with the given id, or null. */
    static JsonObject record(String table, String id) {
        for (JsonObject r : AppHost.server().records("crm", table)) {
            if (id.equals(r.get("id").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** The last stored record of a table (the one a create just added). */
    static JsonObject last(String table) {
        List<JsonObject> all = AppHost.server().records("crm", table);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Idles until the list shows a row whose texts contain the text; returns that row's view. */
    static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        AppHost.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 8000);
        if (found[0] == null) {
            throw new AssertionError("no row showing " + text + " among " + list.getChildCount() + " rows: " + texts(list));
        }
        return found[0];
    }

    /** The list of the shown tab of a screen whose tabs are ContainRecvWithLoadingRefreshBaseFragment pages. */
    static RecyclerView tabList(final FragmentActivity activity, final Class<?> fragmentClass, final int index) {
        AppHost.until(() -> {
            int k = 0;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (fragmentClass.isInstance(f) && f.getView() != null) {
                    k++;
                }
            }
            return k > index;
        }, 5000);
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) {
                if (n++ == index) {
                    return ((ContainRecvWithLoadingRefreshBaseFragment<?>) f).mRecyclerView;
                }
            }
        }
        throw new AssertionError("no tab " + index + " of " + fragmentClass.getSimpleName());
    }

    /** Seeds an implementation record of client 1 (by user 1) with one product; returns its id. */
    static String seedImplement(String description) {
        String id = seed("implement", "client_id", 1, "contact_id", 1, "implement_type", 1, "implement_method", 1,
                "arrived_at", "2024-06-07 09:00:00", "left_at", "2024-06-07 11:00:00", "start_at", "2024-06-07 09:00:00",
                "end_at", "2024-06-07 11:00:00", "has_following_work", true, "following_work_content", "复测",
                "description", description, "is_draft", 0, "created_by", 1, "client_address_id", 1,
                "project_types", json("[\"1\"]"));
        seed("implement-product", "implement_id", id, "product_id", 2, "product_type", 1, "product_component", 2, "product_brand", 1,
                "product_serie", 2, "product_misc", 1, "pn", "A20-PN", "sn", "SN-" + id, "equipments", "接口板", "created_by", 1);
        return id;
    }

    /** From the CRM home: "实施" → a finger on the row's description → ImplementInfoActivity, loaded. */
    static Activity openImplement(final String description) {
        Activity list = fromHome("admin@example.com", "实施");
        View row = row((RecyclerView) list.findViewById(R.id.recyclerView), description);
        com.welnolor.platform.live.CourseSteps.clickText(row, description);
        final Activity info = AppHost.next(5000);
        AppHost.until(() -> AppHost.texts(info).toString().contains(description), 5000);
        return info;
    }

    /** Puts a finger on the label (关闭, 分配, 接受 …) of the case row's action slot (case_ll_1..4) that carries the action tag. */
    static void caseAction(View row, String action) {
        int[] slots = {R.id.case_ll_1, R.id.case_ll_2, R.id.case_ll_3, R.id.case_ll_4};
        int[] labels = {R.id.case_ll_text_1, R.id.case_ll_text_2, R.id.case_ll_text_3, R.id.case_ll_text_4};
        for (int i = 0; i < slots.length; i++) {
            View slot = row.findViewById(slots[i]);
            if (slot.getVisibility() == View.VISIBLE && action.equals(slot.getTag())) {
                AppHost.touch(row.findViewById(labels[i]));
                return;
            }
        }
        throw new AssertionError("the row offers no " + action);
    }

    /** A finger drag upwards over the list (towards its end), let go without a fling. */
    static void swipeUp(RecyclerView list) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float from = list.getHeight() * 0.8f;
        float to = list.getHeight() * 0.2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, x,
                    from + (to - from) * i / 10, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x, to, 0));
        AppHost.idle(300);
    }

    /** The visible texts under a view. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The paths of the requests the server got after the given count (server().received().size() before). */
    static String pathsSince(int from) {
        StringBuilder sb = new StringBuilder();
        List<JsonObject> got = AppHost.server().received();
        for (int i = from; i < got.size(); i++) {
            sb.append(got.get(i).get("path").getAsString()).append(' ');
        }
        return sb.toString();
    }

    /** Taps a TextTextImage / TextEditImage field (its row) to open its picker. */
    static void tapField(Activity activity, int fieldId) {
        View field = activity.findViewById(fieldId);
        View row = field.findViewById(R.id.rl_tti_layout);
        (row != null ? row : field).performClick();
        AppHost.idle(100);
    }

    /** Picks the option with the given name in the shown single-choice popup (SingleChooseForOpetionPopUpwindow). */
    static void choose(Activity activity, final String option) {
        AppHost.idle(100);
        android.app.Fragment popup = activity.getFragmentManager().findFragmentByTag("");
        if (popup == null || popup.getView() == null) {
            throw new AssertionError("no option popup shown; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        RecyclerView list = (RecyclerView) popup.getView().findViewById(R.id.popup_viewpager_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_more_choose_text);
            if (title != null && option.equals(title.getText().toString())) {
                title.performClick();
                AppHost.idle(100);
                return;
            }
        }
        throw new AssertionError("no option " + option + " in " + texts(list));
    }

    /** Types into a TitleEditImage / TextEditImage field. */
    static void type(Activity activity, int fieldId, String text) {
        ((TextView) activity.findViewById(fieldId).findViewById(R.id.tv_tei_edit)).setText(text);
    }

    /** Confirms the shown time picker (TimeSelector) with its preset time. */
    static void confirmTime() {
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
    }

    /** Types into a TextSearchImage and picks the first match the server sends back. */
    static void searchAndPick(Activity activity, int searchId, String text) {
        final com.welnolor.platform.ui.custom.TextSearchImage search =
                (com.welnolor.platform.ui.custom.TextSearchImage) activity.findViewById(searchId);
        ((TextView) search.findViewById(R.id.tv_search_edit)).setText(text);
        final android.widget.ListView list = (android.widget.ListView) search.popupWindow.getContentView().findViewById(R.id.tv_search_edit_list);
        // the list may still hold an earlier search's clients: wait for this one's
        AppHost.until(() -> list.getAdapter().getCount() > 0
                && ((com.welnolor.platform.model.KeyNameBean) list.getAdapter().getItem(0)).getName().contains(text), 5000);
        list.performItemClick(null, 0, 0);
        // the pick reloads what hangs on the client (contacts, projects, the name search again): let the answers in
        for (int i = 0; i < 5; i++) {
            AppHost.idle(100);
        }
    }

    /** Taps the cell with the given label on a screen's operation bar (OperationBarFragment). */
    static void operate(Activity activity, String label) {
        AppHost.idle(100);
        for (Fragment f : fragments(activity)) {
            if (f instanceof com.welnolor.platform.ui.fragment.OperationBarFragment && f.getView() != null) {
                RecyclerView bar = (RecyclerView) f.getView().findViewById(R.id.operation_bar_recycler);
                for (int i = 0; i < bar.getChildCount(); i++) {
                    View cell = bar.getChildAt(i);
                    if (label.equals(((TextView) cell.findViewById(R.id.item_operation_tv)).getText().toString())) {
                        cell.findViewById(R.id.item_operation).performClick();
                        AppHost.idle(100);
                        return;
                    }
                }
            }
        }
        StringBuilder seen = new StringBuilder();
        for (Fragment f : fragments(activity)) {
            seen.append(f.getClass().getSimpleName()).append(f.getView() == null ? "(no view) " : " ");
            if (f instanceof com.welnolor.platform.ui.fragment.OperationBarFragment && f.getView() != null) {
                RecyclerView bar = (RecyclerView) f.getView().findViewById(R.id.operation_bar_recycler);
                seen.append("[").append(bar.getAdapter() == null ? -1 : bar.getAdapter().getItemCount()).append(" items, ")
                        .append(bar.getChildCount()).append(" shown ").append(bar.getWidth()).append('x').append(bar.getHeight()).append(texts(bar)).append("] ");
            }
        }
        throw new AssertionError("no operation " + label + ": " + seen);
    }

    /** The screen's fragments and the ones each of them holds (a page keeps its operation bar in its own manager). */
    private static List<Fragment> fragments(Activity activity) {
        List<Fragment> all = new java.util.ArrayList<Fragment>();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            all.add(f);
            if (f.isAdded()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return all;
    }

    /** The root views of every window shown now (activities, dialogs, popups), the newest last. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new java.util.ArrayList<View>((List<View>) views.get(global));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts a finger on the shown text (a popup's option, a dialog's button) in the newest window that shows it. */
    static void tapText(String text) {
        AppHost.idle(100);
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView hit = AppHost.find(roots.get(i), text);
            if (hit != null) {
                AppHost.touch(hit);
                return;
            }
        }
        throw new AssertionError("no window shows " + text);
    }

    /** The view with the id in the newest shown window that has one. */
    static View inWindows(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no window has the view");
    }
}
