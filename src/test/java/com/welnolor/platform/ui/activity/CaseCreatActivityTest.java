/*
 * Drives the case-creation form end to end through its views. Each test signs in, opens the case
 * list from the home screen and taps 新建 to reach CaseCreatActivity, then fills the fields through
 * the CaseScreens helpers and presses save. Results are checked by the toast text, by the records
 * the server holds afterwards, or by the parameters of the request the save sends. The service
 * picker CaseServiceActivity starts from the form's service image, and its choice comes back into
 * the form once it finishes.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Open a case: CaseActivity "+" → CaseCreatActivity (with the CaseServiceActivity picker) → save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CaseCreatActivityTest {

    /**
     * Asserts the class of the opened screen, so a later failure points at the form and not at
     * navigation; the short idle lets the form's first loads settle before any field is tapped.
     */
    private static Activity openForm() {
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        assertTrue(AppHost.tap(list.getWindow().getDecorView(), "新建"));
        Activity form = AppHost.next(5000);
        assertEquals(CaseCreatActivity.class, form.getClass());
        AppHost.idle(300);
        return form;
    }

    /** Picks the contact, the type 巡检, a start time and the engineer 李工, as a user fills the form. */
    private static void pickContactTypeStartAndEngineer(Activity form, String contact) {
        // Keep this order: contacts are offered only after a client is picked, as the last test's
        // toast shows, so callers pick the client before this. The time picker is confirmed with
        // its preset time, so no start time is asserted.
        CaseScreens.tapField(form, R.id.case_contacts);
        CaseScreens.choose(form, contact);
        CaseScreens.tapField(form, R.id.case_type);
        CaseScreens.choose(form, "巡检");
        CaseScreens.tapField(form, R.id.case_start_at);
        CaseScreens.confirmTime();
        CaseScreens.tapField(form, R.id.case_engineer);
        CaseScreens.choose(form, "李工");
    }

    /**
     * Happy path: the service picked in CaseServiceActivity must come back into the form and be
     * stored under caseServices of the new case.
     */
    @Test
    public void savingTheFormStoresTheCaseWithItsService() {
        Activity form = openForm();
        CaseScreens.searchAndPick(form, R.id.case_search, "东方");
        pickContactTypeStartAndEngineer(form, "陈东");
        ((TextView) form.findViewById(R.id.case_description).findViewById(R.id.tv_tei_edit)).setText("新建Case-季度巡检");

        // The picker is its own activity. Pressing 加入Case finishes it, and the idle afterwards
        // gives the form time to take the chosen service before save.
        AppHost.touch(form.findViewById(R.id.case_service_image));
        Activity picker = AppHost.next(5000);
        assertEquals(CaseServiceActivity.class, picker.getClass());
        assertTrue(AppHost.tap(CaseScreens.row((androidx.recyclerview.widget.RecyclerView) picker.findViewById(R.id.recyclerView), "网络设备维保"), "网络设备维保"));
        CaseScreens.operate(picker, "加入Case");
        assertTrue(picker.isFinishing());
        AppHost.idle(200);

        form.findViewById(R.id.case_save).performClick();
        // Polls until the form finishes or 5000 ms pass, so the assertion below can report the
        // latest toast when the save failed.
        AppHost.until(form::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), form.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // last() returns the final record of the case table, which is this save's record as long
        // as nothing else in the test creates a case. The expected ids are those the picks of 东方,
        // 陈东, 巡检 and 李工 should store.
        JsonObject saved = CaseScreens.last("case");
        assertEquals("新建Case-季度巡检", saved.get("description").getAsString());
        assertEquals("1", saved.get("client_id").getAsString());
        assertEquals("1", saved.get("contact_id").getAsString());
        assertEquals("3", saved.get("case_type").getAsString());
        assertEquals("2", saved.get("engineer_id").getAsString());
        // Only the first caseServices entry is checked; its service_id should be the one picked as
        // 网络设备维保.
        assertEquals("1", saved.getAsJsonArray("caseServices").get(0).getAsJsonObject().get("service_id").getAsString());
    }

    /** A project chosen for one client is dropped when another client is picked, and is not sent with it. */
    @Test
    public void anotherClientDropsTheChosenProject() {
        // Gives client 2 a contact, so that after the switch to 北辰 there is a contact of the new
        // client to pick.
        CaseScreens.seed("contact", "client_id", 2, "name", "孙经理", "created_by", 1);
        Activity form = openForm();
        CaseScreens.searchAndPick(form, R.id.case_search, "东方");
        CaseScreens.tapField(form, R.id.case_project_name);
        CaseScreens.choose(form, "东方制造网络改造");
        CaseScreens.searchAndPick(form, R.id.case_search, "北辰");
        // Picking a second client must clear the project chosen for the first one; the check runs
        // over every visible text of the form.
        assertFalse(AppHost.texts(form).contains("东方制造网络改造"));
        pickContactTypeStartAndEngineer(form, "孙经理");
        AppHost.touch(form.findViewById(R.id.case_service_image));
        Activity picker = AppHost.next(5000);
        assertTrue(AppHost.tap(CaseScreens.row((RecyclerView) picker.findViewById(R.id.recyclerView), "网络设备维保"), "网络设备维保"));
        CaseScreens.operate(picker, "加入Case");
        AppHost.idle(200);

        // Counting case/create requests before the click lets await return the request this save
        // sends, not an earlier one.
        int before = OfficeScreens.count("case/create");
        form.findViewById(R.id.case_save).performClick();
        JsonObject sent = OfficeScreens.await("case/create", before);
        assertEquals("2", sent.get("Cases[client_id]").getAsString());
        // Passes whether project_id is left out or sent empty.
        assertEquals("", sent.has("Cases[project_id]") ? sent.get("Cases[project_id]").getAsString() : "");
    }

    /** A service picked before a search stays picked in the new list: a tap there unpicks it, and no service comes back. */
    @Test
    public void aServicePickedBeforeASearchCanBeUnpickedAfterIt() {
        // Two taps on the same row around a search: the first picks the service, the search
        // rebuilds the list, and the second tap must unpick that same service.
        Activity form = openForm();
        AppHost.touch(form.findViewById(R.id.case_service_image));
        Activity picker = AppHost.next(5000);
        RecyclerView services = (RecyclerView) picker.findViewById(R.id.recyclerView);
        assertTrue(AppHost.tap(CaseScreens.row(services, "网络设备维保"), "网络设备维保"));
        CrmJobs.search(picker, R.id.implement_service_functionbar, "网络");
        assertTrue(AppHost.tap(CaseScreens.row(services, "网络设备维保"), "网络设备维保"));
        CaseScreens.operate(picker, "加入Case");
        AppHost.idle(200);
        // No child views in case_service_ll means no service came back to the form.
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.case_service_ll)).getChildCount());
    }

    /**
     * Without a client, tapping contacts only shows a toast, and save is refused before any
     * request is made.
     */
    @Test
    public void withoutAServiceOrAClientNothingIsSent() {
        Activity form = openForm();
        CaseScreens.tapField(form, R.id.case_contacts);
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());
        // The size of the received list before the click; pathsSince joins the paths received
        // after it and is also the assertion message, so a failure shows what was sent.
        int before = AppHost.server().received().size();
        form.findViewById(R.id.case_save).performClick();
        AppHost.idle(300);
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        assertTrue(CaseScreens.pathsSince(before), !CaseScreens.pathsSince(before).contains("case/save-new"));
    }
}
