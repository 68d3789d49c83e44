/*
 * Robolectric tests of the work-log detail screen, plus two helpers the edit tests reuse: seedLog
 * stores a log with fixed fields and returns its id, and openInfo opens the list and then the
 * detail of the row showing a given text. The tests check the shown fields and that a confirmed
 * delete removes the record.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkLogInfoActivityTest {

    /** Opens the work logs from the home icon and the detail of the row showing the given text. */
    static Activity openInfo(final String text) {
        Activity list = WorkLogActivityTest.openList("sales@example.com");
        OfficeScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), text);
        assertTrue(CrmJobs.tapText((RecyclerView) list.findViewById(R.id.recyclerView), text));
        final Activity info = AppHost.next(5000);
        assertEquals(WorkLogInfoActivity.class, info.getClass());
        // The detail loads after it opens; the helper returns only once the row's text is shown,
        // or fails after 5 s.
        assertTrue(AppHost.until(() -> OfficeScreens.shows(info, text), 5000));
        return info;
    }

    /**
     * Fixed fields: client "1", 09:00 to 10:30 on 2030-05-06, scenario "1", option "1", not a
     * draft, created by "3". detailShowsTheLog expects client "1" to show as "东方制造有限公司" and
     * scenario "1" as "客户拜访".
     */
    static String seedLog(String description) {
        return OfficeScreens.seed("work-log", "client_id", "1", "start_at", "2030-05-06 09:00:00", "end_at", "2030-05-06 10:30:00",
                "description", description, "scenario_id", "1", "scenario_option_id", "1", "is_draft", "0", "created_by", "3");
    }

    @Test
    public void detailShowsTheLog() {
        seedLog("现场勘察机房");
        Activity info = openInfo("现场勘察机房");
        assertTrue(OfficeScreens.shows(info, "东方制造有限公司"));
        assertTrue(OfficeScreens.shows(info, "客户拜访"));
        assertTrue(OfficeScreens.shows(info, "2030-05-06 09:00"));
    }

    @Test
    public void deleteAfterConfirmRemovesTheLog() {
        String id = seedLog("重复录入的日志");
        Activity info = openInfo("重复录入的日志");
        OfficeScreens.operation(info, R.id.sales_log_operation, "删除");
        // Counted after the operation but before the confirmation, since the delete request is
        // sent only once the dialog is accepted.
        int before = OfficeScreens.count("work-log/delete");
        PromptDialogs.primaryButton.performClick();

        OfficeScreens.await("work-log/delete", before);
        AppHost.until(info::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once the delete has gone through, the record lookup returns null.
        assertNull(OfficeScreens.record("work-log", id));
    }
}
