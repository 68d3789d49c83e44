/*
 * Seeds one implement record that still has follow-up work, then opens the 实施 list from the admin
 * home. The test checks that the row shows the client name and a visible case_ll_1 block. Tapping
 * 完成 and confirming the prompt must clear has_following_work on the server and hide that block.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Find implementation records: the CRM home icon "实施" → ImplementActivity; a row's "完成" ends its follow-up work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ImplementActivityTest {

    @Test
    public void homeIconListsTheRecordsAndARowCompletesItsFollowUp() {
        // seed returns the new record's id, which is used later to read the record back.
        // has_following_work set to true is the state the 完成 action clears.
        final String id = CaseScreens.seed("implement", "client_id", 1, "contact_id", 1, "implement_type", 1, "implement_method", 1,
                "arrived_at", "2024-06-06 13:00:00", "left_at", "2024-06-06 15:00:00", "start_at", "2024-06-06 13:00:00",
                "end_at", "2024-06-06 15:00:00", "has_following_work", true, "following_work_content", "回收旧设备",
                "description", "实施-列表用", "is_draft", 0, "created_by", 1, "project_types", CaseScreens.json("[\"1\"]"));
        Activity list = CaseScreens.fromHome("admin@example.com", "实施");
        assertEquals(ImplementActivity.class, list.getClass());
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        View row = CaseScreens.row(rows, "实施-列表用");
        // The row's texts are passed as the failure message, so a missing client name shows what
        // the row did contain.
        assertTrue(CaseScreens.texts(row), CaseScreens.texts(row).contains("东方制造有限公司"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.case_ll_1).getVisibility());

        assertTrue(AppHost.tap(row, "完成"));
        assertEquals("您确定后续工作已完成?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        // The result of until is not asserted here. The record check on the next line is what
        // fails if the confirmation never reached the server.
        AppHost.until(() -> "后续工作已完成".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(CaseScreens.record("implement", id).get("has_following_work").getAsBoolean());
        // The row is looked up again inside the check because the list may rebind after the update
        // and replace the earlier view.
        AppHost.until(() -> CaseScreens.row(rows, "实施-列表用").findViewById(R.id.case_ll_1).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, CaseScreens.row(rows, "实施-列表用").findViewById(R.id.case_ll_1).getVisibility());
    }
}
