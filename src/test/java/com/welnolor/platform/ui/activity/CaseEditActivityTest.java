/*
 * Covers CaseEditActivity as reached from a case row's action slot tagged assigned. A case is
 * seeded on the server, the first tab of the case list is opened from home, and the row's assign
 * label is touched. The edit screen loads the case after it opens, so each test waits for 李工 to
 * appear before touching fields. A save is checked either by the stored record after the screen
 * finishes or by the parameters of the next case/update request.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.CaseFragmentRefresh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Edit or (re)assign a case: a case row's "分配" → CaseEditActivity, filled from the server → save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CaseEditActivityTest {

    /**
     * Only the engineer changes; the description and the service quantity 3 must survive the save.
     */
    @Test
    public void assigningLoadsTheCaseAndSavesTheNewEngineer() {
        // seed returns the new record's id, which is used to read the same record back after
        // saving.
        String id = CaseScreens.seed("case", "client_id", 1, "contact_id", 1, "case_type", 3, "case_status", 2,
                "engineer_id", 2, "last_engineer", 2, "start_at", "2024-05-06 09:00:00", "spent_time", 2, "alarm_before", 30,
                "description", "待改派的巡检", "created_by", 1, "caseServices", CaseScreens.json("[{\"service_id\":\"1\",\"quantity\":\"3\"}]"));
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        View row = CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), "待改派的巡检");
        CaseScreens.caseAction(row, "assigned");
        final Activity edit = AppHost.next(5000);
        assertEquals(CaseEditActivity.class, edit.getClass());
        // 李工 is expected for the seeded engineer, so its appearance shows the load has finished.
        AppHost.until(() -> AppHost.texts(edit).contains("李工"), 5000);
        assertTrue(AppHost.texts(edit).toString(), AppHost.texts(edit).containsAll(java.util.Arrays.asList("东方制造有限公司", "陈东", "李工")));

        CaseScreens.tapField(edit, R.id.case_engineer);
        CaseScreens.choose(edit, "张经理");
        edit.findViewById(R.id.case_save).performClick();
        AppHost.until(edit::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // record() looks the case up by its id; engineer_id 1 is expected after picking 张经理.
        JsonObject saved = CaseScreens.record("case", id);
        assertEquals("1", saved.get("engineer_id").getAsString());
        assertEquals("待改派的巡检", saved.get("description").getAsString());
        assertEquals("3", saved.getAsJsonArray("caseServices").get(0).getAsJsonObject().get("quantity").getAsString());
    }

    /**
     * "分配" passes no client: the loaded case's client still offers its contacts; picking another client drops the old
     * contact and project, which are then not sent with it.
     */
    @Test
    public void assigningOffersTheCasesContactsAndAnotherClientDropsThem() {
        // One contact for the loaded client 1 and one for client 2, so that picking 北辰 can be
        // shown to replace the offered contacts.
        CaseScreens.seed("contact", "client_id", 1, "name", "刘主任", "created_by", 1);
        CaseScreens.seed("contact", "client_id", 2, "name", "孙经理", "created_by", 1);
        CaseScreens.seed("case", "client_id", 1, "project_id", 1, "contact_id", 1, "case_type", 3, "case_status", 2,
                "engineer_id", 2, "last_engineer", 2, "start_at", "2024-05-06 09:00:00", "spent_time", 2, "alarm_before", 30,
                "description", "换客户的巡检", "created_by", 1, "caseServices", CaseScreens.json("[{\"service_id\":\"1\",\"quantity\":\"1\"}]"));
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        CaseScreens.caseAction(CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), "换客户的巡检"), "assigned");
        final Activity edit = AppHost.next(5000);
        AppHost.until(() -> AppHost.texts(edit).contains("李工"), 5000);
        // An extra idle before the contact field is tapped, so the options for the loaded client
        // are in place.
        AppHost.idle(200);
        CaseScreens.tapField(edit, R.id.case_contacts);
        CaseScreens.choose(edit, "刘主任");

        CaseScreens.searchAndPick(edit, R.id.case_search, "北辰");
        // Neither the contact picked for the old client nor the old project's name may stay shown
        // after the switch.
        assertFalse(AppHost.texts(edit).contains("刘主任"));
        assertFalse(AppHost.texts(edit).contains("东方制造网络改造"));
        CaseScreens.tapField(edit, R.id.case_contacts);
        CaseScreens.choose(edit, "孙经理");
        int before = OfficeScreens.count("case/update");
        edit.findViewById(R.id.case_save).performClick();
        JsonObject sent = OfficeScreens.await("case/update", before);
        assertEquals("2", sent.get("Cases[client_id]").getAsString());
        // Accepts a project_id that is left out or sent empty.
        assertEquals("", sent.has("Cases[project_id]") ? sent.get("Cases[project_id]").getAsString() : "");
    }
}
