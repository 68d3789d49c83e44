/*
 * Tests for PreSalesInfoActivity's operation bar. seed stores a record with follow-up work pending
 * and contact 1, and open goes from a list row to the detail and waits until the assessment is
 * shown. Completing and deleting each confirm through PromptDialogs, after which the detail
 * closes. The assertions then read the stored record back by its id.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** View, complete or delete a pre-sales record: a PreSalesActivity row → PreSalesInfoActivity (operation bar). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PreSalesInfoActivityTest {

    private static String seed(String assessment) {
        return CaseScreens.seed("pre-sales", "client_id", 1, "start_at", "2024-06-04 09:00:00", "end_at", "2024-06-04 10:30:00",
                "client_concerns", "预算审批", "pre_sales_assessment", assessment, "has_following_work", true,
                "following_work_content", "报价单", "description", assessment + "的描述", "is_draft", 0, "created_by", 1,
                "attended_contacts", CaseScreens.json("[\"1\"]"));
    }

    private static Activity open(String assessment) {
        Activity list = CaseScreens.fromHome("admin@example.com", "售前");
        // The row is located and clicked by the same assessment text, so each test uses its own
        // text to reach its own record.
        CourseSteps.clickText(CaseScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), assessment), assessment);
        final Activity info = AppHost.next(5000);
        assertEquals(PreSalesInfoActivity.class, info.getClass());
        AppHost.until(() -> AppHost.texts(info).contains(assessment), 5000);
        return info;
    }

    @Test
    public void aRowShowsTheRecordAndCompleteEndsItsFollowUp() {
        String id = seed("评估-详情");
        Activity info = open("评估-详情");
        java.util.List<String> shown = AppHost.texts(info);
        // The client and contact ids appear as names, and the concerns and follow-up content
        // appear as text, so all four must be on screen.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("东方制造有限公司", "预算审批", "报价单", "陈东")));
        CaseScreens.operate(info, "完成");
        assertEquals("您确定后续工作已完成?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        // The detail closes after completion; the stored has_following_work then reads false.
        AppHost.until(info::isFinishing, 5000);
        assertTrue(info.isFinishing());
        assertFalse(CaseScreens.record("pre-sales", id).get("has_following_work").getAsBoolean());
    }

    @Test
    public void deleteAsksThenRemovesTheRecord() {
        String id = seed("评估-删除");
        Activity info = open("评估-删除");
        CaseScreens.operate(info, "删除");
        assertEquals("确定删除售前工单吗?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        AppHost.until(info::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // CaseScreens.record returns null once the record is gone from the server.
        assertNull(CaseScreens.record("pre-sales", id));
    }
}
