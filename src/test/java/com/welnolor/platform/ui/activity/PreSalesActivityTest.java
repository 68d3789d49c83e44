/*
 * One end-to-end test for the pre-sales list. It seeds a record with follow-up work pending, opens
 * the list from the CRM home icon and finds the row by its assessment text. It then confirms
 * completion in the prompt dialog and checks the toast, the stored record and the row's follow-up
 * area.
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

/** Find pre-sales records: the CRM home icon "售前" → PreSalesActivity; a row's "完成" ends its follow-up work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PreSalesActivityTest {

    @Test
    public void homeIconListsThePreSalesAndARowCompletesItsFollowUp() {
        // The id is kept so the stored record can be read back after completion; the assessment
        // text is what identifies the row on screen.
        final String id = CaseScreens.seed("pre-sales", "client_id", 1, "start_at", "2024-06-03 10:00:00", "end_at", "2024-06-03 12:00:00",
                "client_concerns", "交付周期", "pre_sales_assessment", "评估-列表用", "has_following_work", true,
                "following_work_content", "出方案", "is_draft", 0, "created_by", 1);
        Activity list = CaseScreens.fromHome("admin@example.com", "售前");
        assertEquals(PreSalesActivity.class, list.getClass());
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        View row = CaseScreens.row(rows, "评估-列表用");
        // client_id 1 must appear as its client name in the row, not as the raw id; the row's
        // texts are passed as the failure message.
        assertTrue(CaseScreens.texts(row), CaseScreens.texts(row).contains("东方制造有限公司"));
        // case_ll_1 is shown while has_following_work is true; the test later expects it to become
        // GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.case_ll_1).getVisibility());

        assertTrue(AppHost.tap(row, "完成"));
        assertEquals("您确定后续工作已完成?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        // The result of this wait is ignored; the following assertEquals reports the failure
        // together with the actual toast text.
        AppHost.until(() -> "后续工作已完成".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("后续工作已完成", ShadowToast.getTextOfLatestToast());
        assertFalse(CaseScreens.record("pre-sales", id).get("has_following_work").getAsBoolean());
        // The row is looked up again on every poll rather than reusing the earlier view, because
        // the list may rebind after the change.
        AppHost.until(() -> CaseScreens.row(rows, "评估-列表用").findViewById(R.id.case_ll_1).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, CaseScreens.row(rows, "评估-列表用").findViewById(R.id.case_ll_1).getVisibility());
    }
}
