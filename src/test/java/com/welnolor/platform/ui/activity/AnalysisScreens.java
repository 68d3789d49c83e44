package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.StatisticsFragmentTest;

/** The analysis tests' way in (CRM home → 统计 → the entry) and the views they look at. */
final class AnalysisScreens {

    private AnalysisScreens() {
    }

    static Activity open(String email, int entryId, Class<?> screen) {
        Activity main = StatisticsFragmentTest.open(email);
        Activity opened = AccountAreaHost.openRow(main.findViewById(entryId));
        assertNotNull(opened);
        assertEquals(screen, opened.getClass());
        return opened;
    }

    /** The tile (item_analysis_sales: its clickable background) with this name, or null. */
    static View tile(Activity screen, String name) {
        return labelled(screen.getWindow().getDecorView(), R.id.item_architets_text, name, R.id.item_architets_background);
    }

    /** The ancestor with containerId of the view with labelId that shows the text, or null. */
    static View labelled(View root, int labelId, String text, int containerId) {
        if (root.getId() == labelId && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (v != null && v.getId() != containerId) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = labelled(((ViewGroup) root).getChildAt(i), labelId, text, containerId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The largest value among the entries of a chart's data. */
    static float maxY(com.github.mikephil.charting.charts.Chart<?> chart) {
        float max = -Float.MAX_VALUE;
        for (Object set : chart.getData().getDataSets()) {
            for (Object e : ((com.github.mikephil.charting.data.DataSet<?>) set).getValues()) {
                com.github.mikephil.charting.data.Entry entry = (com.github.mikephil.charting.data.Entry) e;
                float y = entry instanceof com.github.mikephil.charting.data.BarEntry && ((com.github.mikephil.charting.data.BarEntry) entry).getYVals() != null
                        ? sum(((com.github.mikephil.charting.data.BarEntry) entry).getYVals()) : entry.getY();
                max = Math.max(max, y);
            }
        }
        return max;
    }

    private static float sum(float[] values) {
        float s = 0;
        for (float v : values) {
            s += v;
        }
        return s;
    }

    /** The list row (a chart item) whose label with the id shows the text, or null. */
    static View row(Activity screen, int labelId, String text) {
        for (View row : AccountAreaHost.rows((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recyclerView))) {
            View label = row.findViewById(labelId);
            if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Picks whose figures in the analysis bar's right list (e.g. "王销售"); the screen reloads for them. */
    static void person(Activity screen, int barId, String name) {
        AccountAreaHost.tap(screen.findViewById(barId).findViewById(R.id.function_web_right_rl));
        AccountAreaHost.pickInPopup(name);
        AppHost.idle(500);
    }

    /** Picks the period in the analysis bar's left list (e.g. "2024年"); the screen reloads for it. */
    static void period(Activity screen, int barId, String name) {
        AccountAreaHost.tap(screen.findViewById(barId).findViewById(R.id.function_web_left_rl));
        AccountAreaHost.pickInPopup(name);
        AppHost.idle(500);
    }
}
