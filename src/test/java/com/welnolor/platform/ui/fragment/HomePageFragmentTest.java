/*
 * Robolectric tests of the CRM home dashboard, reached through AccountAreaHost.home. They cover
 * the notice tiles' counts and icons, the calendar card, the chart list with a chart opening
 * ChartActivity, the routing of case and client-class tiles, and a quick-create menu limited by
 * the signed-in account. The tile helper waits for the notice grid and matches rows by their
 * notice_title text. texts flattens a view tree into its strings. openCases recomputes the
 * expected open-case count from the fake server's records, so the count check follows the seed
 * data.
 */
package com.welnolor.platform.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.CaseActivity;
import com.welnolor.platform.ui.activity.ChartActivity;
import com.welnolor.platform.ui.activity.ClientActivity;
import com.welnolor.platform.ui.activity.OfficeScreens;
import com.welnolor.platform.ui.activity.ScheduleCreatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    /** A notice tile of the CRM home by its title. */
    private static View tile(Activity main, String title) {
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_page_fragment1).findViewById(R.id.recyclerView);
        // The boolean is ignored: if the grid stays empty, the loop runs zero times and the
        // AssertionError below reports the missing tile.
        AppHost.until(() -> grid.getAdapter().getItemCount() > 0, 5000);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Relies on every tile being laid out, as findViewHolderForAdapterPosition gives null
            // for a position with no bound holder.
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) row.findViewById(R.id.notice_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no notice tile " + title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The dashboard shows the notice tiles with their counts, the calendar card and my charts; a chart opens full screen. */
    @Test
    public void theDashboardShowsTilesCalendarAndChartsAndAChartOpensFullScreen() {
        Activity main = AccountAreaHost.home("admin@example.com");
        View open = tile(main, "未完成服务");
        // The expected number comes from openCases, so adding or changing seeded cases needs no
        // edit here.
        assertEquals(String.valueOf(openCases()), text(open, R.id.notice_count));
        assertEquals("件服务", text(open, R.id.notice_content));
        // The shadow records which drawable resource the icon was created from, so the icon is
        // checked by resource id rather than by pixels.
        assertEquals(R.drawable.icon_notice_case_incomplete,
                shadowOf(((ImageView) open.findViewById(R.id.notice_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_uncontact_2,
                shadowOf(((ImageView) tile(main, "A类客户").findViewById(R.id.notice_icon)).getDrawable()).getCreatedFromResId());

        assertEquals(View.VISIBLE, main.findViewById(R.id.home_page_fragment3).getVisibility());
        final LinearLayout charts = (LinearLayout) main.findViewById(R.id.home_page_fragment4).findViewById(R.id.chart_ll);
        // Chart cards are added to chart_ll after the screen opens, so the test polls for a child
        // before reading texts.
        assertTrue(AppHost.until(() -> charts.getChildCount() > 0, 5000));
        List<String> texts = AppHost.texts(main);
        assertTrue(texts.toString(), texts.contains("我的业绩"));
        AccountAreaHost.tap(charts.getChildAt(0).findViewById(R.id.chart_ll));
        Activity chart = AppHost.next(5000);
        assertNotNull("a chart tap opened no screen", chart);
        assertEquals(ChartActivity.class, chart.getClass());
        assertTrue(AppHost.texts(chart).contains("我的业绩"));
    }

    /** The tiles route by key: the case tiles open the case list; a client-class tile the client list filtered by that class. */
    @Test
    public void tilesOpenTheCaseListOrTheClientListOfTheirClass() {
        Activity main = AccountAreaHost.home("admin@example.com");
        AccountAreaHost.tap(tile(main, "待我处理").findViewById(R.id.notice_item));
        Activity cases = AppHost.next(5000);
        assertNotNull(cases);
        assertEquals(CaseActivity.class, cases.getClass());

        AccountAreaHost.tap(tile(main, "B类客户").findViewById(R.id.notice_item));
        Activity clients = AppHost.next(5000);
        assertNotNull(clients);
        assertEquals(ClientActivity.class, clients.getClass());
        // The B-class tile passes the class as the string "2" in an extra keyed
        // Clients[client_class].
        assertEquals("2", clients.getIntent().getStringExtra("Clients[client_class]"));
    }

    /** The "+" quick-create menu lists what the user may create and opens its create screen. */
    @Test
    public void theQuickCreateMenuListsWhatTheUserMayCreate() {
        Activity main = AccountAreaHost.home("engineer@example.com");
        // Searches from iv_add's parent, so any text view in the same container as the plus icon
        // can match.
        TextView add = AppHost.find((View) main.findViewById(R.id.iv_add).getParent(), "新建");
        assertNotNull("the + button shows no 新建", add);
        OfficeScreens.press(add);
        // The menu is a PopupWindow, and the application shadow keeps the latest one shown.
        View menu = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        List<String> entries = texts(menu);
        assertTrue(entries.toString(), entries.contains("新建日程") && entries.contains("新建工作日志"));
        // The engineer account must be offered schedule and work-log entries but not 新建客户.
        assertTrue(entries.toString(), !entries.contains("新建客户"));
        // Every child of add_menu_list is cast to TextView, so the list must hold only text views;
        // each entry whose text matches is tapped.
        for (int i = 0; i < ((android.view.ViewGroup) menu.findViewById(R.id.add_menu_list)).getChildCount(); i++) {
            View entry = ((android.view.ViewGroup) menu.findViewById(R.id.add_menu_list)).getChildAt(i);
            if ("新建日程".equals(((TextView) entry).getText().toString())) {
                AccountAreaHost.tap(entry);
            }
        }
        assertNotNull(AccountAreaHost.startedFor(ScheduleCreatActivity.class));
    }

    /**
     * Depth-first: a TextView, including subclasses such as Button, yields its text. A ViewGroup
     * yields its children's texts in child order. Any other view yields nothing. Hidden views are
     * included too.
     */
    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Counts every case record whose case_status is neither "3" nor "4"; a record without the
     * field counts as open. For statuses 1, 3, 4 and one missing, the result is 2.
     */
    private static int openCases() {
        int n = 0;
        for (com.google.gson.JsonObject c : AppHost.server().records("crm", "case")) {
            String s = c.has("case_status") ? c.get("case_status").getAsString() : "";
            if (!s.equals("3") && !s.equals("4")) {
                n++;
            }
        }
        return n;
    }
}
