/*
 * Tests CaseInfoActivity, opened by clicking a case row's description in the first tab of the case
 * list reached from home. Records are seeded before the screen opens, so the list and the details
 * load them. The tests check the detail texts, deletion through the prompt dialog and the server
 * record, and the 工单 tab. That tab's list must hold only the pre-sales records of this case, and
 * its 新建 must open PreSalesCreatActivity with the case id.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.ui.fragment.CaseFragmentRefresh;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** View or delete a case: a case row → CaseInfoActivity (details, services, operation bar). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CaseInfoActivityTest {

    /**
     * The description is both the key for finding the row and the text that is clicked, so each
     * test seeds a description no other row has.
     */
    private static Activity openCase(String description) {
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        View row = CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), description);
        CourseSteps.clickText(row, description);
        Activity info = AppHost.next(5000);
        assertEquals(CaseInfoActivity.class, info.getClass());
        return info;
    }

    @Test
    public void aCaseRowOpensItsDetailsWithContactAndServices() {
        CaseScreens.seed("case", "case_no", "C-INFO-1", "client_id", 1, "contact_id", 1, "case_type", 3, "case_status", 2,
                "engineer_id", 2, "last_engineer", 2, "description", "详情用Case", "created_by", 1,
                "caseServices", CaseScreens.json("[{\"service_id\":\"1\",\"quantity\":\"2\"}]"));
        final Activity info = openCase("详情用Case");
        // The details arrive after the screen opens, so the test waits for the case number before
        // reading the shown texts once.
        AppHost.until(() -> AppHost.texts(info).contains("C-INFO-1"), 5000);
        java.util.List<String> shown = AppHost.texts(info);
        assertTrue(shown.toString(), shown.contains("C-INFO-1"));
        assertTrue(shown.toString(), shown.contains("东方制造有限公司"));
        assertTrue(shown.toString(), shown.contains("陈东"));
        assertTrue(shown.toString(), shown.contains("网络设备维保"));
        // The engineer is shown with its label prefix, so the whole text is matched.
        assertTrue(shown.toString(), shown.contains("工程师：李工"));
    }

    @Test
    public void deleteAsksThenRemovesTheCaseAndCloses() {
        // Only the fields the row needs are seeded; the id is kept so the test can check
        // afterwards that the record is gone.
        String id = CaseScreens.seed("case", "client_id", 2, "case_type", 1, "case_status", 1, "engineer_id", 2,
                "description", "要删除的Case", "created_by", 1);
        Activity info = openCase("要删除的Case");
        AppHost.idle(500);
        CaseScreens.operate(info, "删除");
        // The prompt's title and primary button are read through static fields of PromptDialogs.
        assertEquals("确定删除Case吗?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        AppHost.until(info::isFinishing, 5000);
        assertTrue(info.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // record returns null when no case has this id, which shows the deletion reached the
        // server.
        assertNull(CaseScreens.record("case", id));
    }

    @Test
    public void theTicketTabListsTheCaseTicketsAndItsPlusOpensThePreSalesForm() {
        String caseId = CaseScreens.seed("case", "client_id", 2, "case_type", 1, "case_status", 2, "engineer_id", 2,
                "description", "售前Case-工单页", "created_by", 1);
        // One pre-sales record of this case and one of case 1, so the tab is shown to filter by
        // case.
        CaseScreens.seed("pre-sales", "case_id", caseId, "client_id", 2, "start_at", "2024-06-08 09:00:00", "end_at", "2024-06-08 10:00:00",
                "pre_sales_assessment", "本Case的售前", "is_draft", 0, "created_by", 2);
        CaseScreens.seed("pre-sales", "case_id", "1", "client_id", 1, "start_at", "2024-06-08 09:00:00", "end_at", "2024-06-08 10:00:00",
                "pre_sales_assessment", "别的Case的售前", "is_draft", 0, "created_by", 2);
        Activity info = openCase("售前Case-工单页");
        assertTrue(AppHost.tap(info.getWindow().getDecorView(), "工单"));
        AppHost.idle(300);
        // case_new must be visible once the 工单 tab is shown.
        assertEquals(View.VISIBLE, info.findViewById(R.id.case_new).getVisibility());
        androidx.recyclerview.widget.RecyclerView tickets = CaseScreens.tabList((FragmentActivity) info,
                com.welnolor.platform.ui.fragment.PreSalesListFragmentRefresh.class, 0);
        CaseScreens.row(tickets, "本Case的售前");
        assertTrue(CaseScreens.texts(tickets), !CaseScreens.texts(tickets).contains("别的Case的售前"));

        assertTrue(AppHost.tap(info.getWindow().getDecorView(), "新建"));
        Activity form = AppHost.next(5000);
        assertEquals(PreSalesCreatActivity.class, form.getClass());
        // The form gets the case id as the caseId extra and shows 北辰物流集团, the client expected for
        // client 2 seeded on the case.
        assertEquals(caseId, form.getIntent().getStringExtra("caseId"));
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("北辰物流集团"));
    }
}
