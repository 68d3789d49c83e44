/*
 * Tests for the new-reimbursement form, opened either from the "新建" button of the sales user's
 * list or from the reimbursement tab of a client's page. Helpers fill the form as a user would:
 * option dialogs, a time picker, typed text, a client search and the people screen reached through
 * pick. The tests then press "保存" and read back the save-new request and the stored record from
 * the in-process server. Further tests check that choosing another client drops the chosen
 * project, that the amount field takes digits only, and that an incomplete form is not sent.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReinmbursementCreateActivityTest {

    static Activity openCreate() {
        // Opens the sales user's list and taps "新建"; AppHost.next waits up to 5000 ms for the
        // following activity.
        Activity list = ReimbursementActivityTest.openList("sales@example.com");
        OfficeScreens.press(list, "新建");
        Activity create = AppHost.next(5000);
        assertEquals(ReinmbursementCreateActivity.class, create.getClass());
        return create;
    }

    /** Taps a people row, picks the colleague with the given name on the people screen and confirms. */
    static void pick(Activity create, int peopleRow, String name) {
        create.findViewById(peopleRow).performClick();
        // The people chooser must be ReinmbuesementAddActivity; the colleague's row is tapped on
        // its item_background, and add_member_choose_total confirms the choice.
        Activity people = AppHost.next(5000);
        assertEquals(ReinmbuesementAddActivity.class, people.getClass());
        OfficeScreens.row((RecyclerView) people.findViewById(R.id.country_lvcountry), name).findViewById(R.id.item_background).performClick();
        people.findViewById(R.id.add_member_choose_total).performClick();
        // The people screen is passed to OfficeScreens.destroyFinished before control returns to
        // the form.
        OfficeScreens.destroyFinished(people);
    }

    /** Type 住宿, cost type 项目费用, a date, the amount, and 张经理 as verifier and settler. */
    private static void fillTheRequiredFields(Activity create, String amount) {
        // Each tapRow opens a chooser: option picks the entry by its text, and confirmTime accepts
        // the time picker.
        OfficeScreens.tapRow(create.findViewById(R.id.reinmbursement_type));
        OfficeScreens.option("住宿");
        OfficeScreens.tapRow(create.findViewById(R.id.reinmbursement_cost_type));
        OfficeScreens.option("项目费用");
        OfficeScreens.tapRow(create.findViewById(R.id.reinmbursement_occurrence_at));
        OfficeScreens.confirmTime();
        OfficeScreens.type(create.findViewById(R.id.reinmbursement_amount), amount);
        // 张经理 fills both the verifier and the settler rows; the save tests expect this to arrive
        // as user id "1".
        pick(create, R.id.reinmbursement_verify_rels, "张经理");
        pick(create, R.id.reinmbursement_settle_accounts_by, "张经理");
    }

    @Test
    public void aCompleteReimbursementIsSubmitted() {
        Activity create = openCreate();
        // Types "东方" into the client field and picks "东方制造有限公司" from the matches.
        OfficeScreens.search(create.findViewById(R.id.reinmbursement_client), "东方", "东方制造有限公司");
        fillTheRequiredFields(create, "268.5");
        pick(create, R.id.reinmbursement_carbon_copy_rels, "李工");
        // The count is read before pressing save, so await returns the request that this press
        // sends.
        int before = OfficeScreens.count("reimbursement/save-new");
        OfficeScreens.press(create, "保存");

        // the signed multipart form reaches the server
        JsonObject sent = OfficeScreens.await("reimbursement/save-new", before);
        assertEquals("268.5", sent.get("Reimbursements[amount]").getAsString());
        // The [0] keys hold the first chosen person of each list: 张经理 as verifier "1", and 李工 as
        // carbon copy "2".
        assertEquals("1", sent.get("Reimbursements[form_reimbursementVerifyRels][0]").getAsString());
        assertEquals("2", sent.get("Reimbursements[form_reimbursementCarbonCopyRels][0]").getAsString());
        assertTrue(sent.get("token").getAsString().length() > 0);
        assertTrue(AppHost.until(create::isFinishing, 5000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // lastId gives the newest stored reimbursement: settler "1" is 张经理, form_type "2" comes
        // from "住宿", and client "1" is the client picked by the search.
        JsonObject stored = OfficeScreens.record("reimbursement", OfficeScreens.lastId("reimbursement"));
        assertEquals("1", stored.get("settle_accounts_by").getAsString());
        assertEquals("2", stored.get("form_type").getAsString());
        assertEquals("1", stored.get("client_id").getAsString());
        assertEquals("1", stored.get("status").getAsString());
    }

    /** Opens the project chooser and picks the first entry it offers for the chosen client; returns its name. */
    private static String pickFirstProject(Activity create) {
        OfficeScreens.tapRow(create.findViewById(R.id.reinmbursement_project));
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The failure message carries the latest toast, so a run where no chooser appeared shows
        // why.
        assertTrue("no project was offered: " + ShadowToast.getTextOfLatestToast(), chooser != null && chooser.isShowing()
                && chooser.findViewById(R.id.popup_viewpager_recyclerview) != null);
        RecyclerView offered = (RecyclerView) chooser.findViewById(R.id.popup_viewpager_recyclerview);
        // The dialog's RecyclerView is measured and laid out by hand, 1080 px wide and at most
        // 4000 px high, so that it binds rows; findViewById can then find the first entry's text.
        offered.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        offered.layout(0, 0, 1080, offered.getMeasuredHeight());
        TextView first = (TextView) offered.findViewById(R.id.item_more_choose_text);
        String name = first.getText().toString();
        first.performClick();
        AppHost.idle(100);
        return name;
    }

    /** From a client's page the client stays fixed, and that client's projects are offered. */
    @Test
    public void aClientsPageOffersThatClientsProjects() {
        // As admin, opens the "客户" list and then the client page of "东方制造有限公司".
        Activity page = CrmJobs.openClient(CrmJobs.open("admin@example.com", "客户"), "东方制造有限公司");
        CrmJobs.tab(page, page.getString(R.string.reimbursement));
        // client_info_add on the reimbursement tab opens the create form with that client already
        // set, so projects can be offered without a search.
        page.findViewById(R.id.client_info_add).performClick();
        Activity create = CrmJobs.next(5000);
        assertEquals(ReinmbursementCreateActivity.class, create.getClass());
        AppHost.idle(300);
        String project = pickFirstProject(create);
        // The picked project's name must now show inside the project row.
        assertTrue(OfficeScreens.find(create.findViewById(R.id.reinmbursement_project), project) != null);
    }

    /** A project picked for one client is dropped when the user turns to another client. */
    @Test
    public void anotherClientDropsTheFirstClientsProject() {
        Activity create = openCreate();
        OfficeScreens.search(create.findViewById(R.id.reinmbursement_client), "东方", "东方制造有限公司");
        AppHost.idle(300);
        String project = pickFirstProject(create);
        // Picking another client must clear the project row, which the next line checks.
        OfficeScreens.search(create.findViewById(R.id.reinmbursement_client), "北辰", "北辰物流集团");
        assertTrue(OfficeScreens.find(create.findViewById(R.id.reinmbursement_project), project) == null);
        fillTheRequiredFields(create, "80");
        int before = OfficeScreens.count("reimbursement/save-new");
        OfficeScreens.press(create, "保存");

        JsonObject sent = OfficeScreens.await("reimbursement/save-new", before);
        // "2" is the id sent for 北辰物流集团, and project_id must be absent from the request
        // altogether.
        assertEquals("2", sent.get("Reimbursements[client_id]").getAsString());
        assertFalse(sent.has("Reimbursements[project_id]"));
    }

    @Test
    public void verifierAndSettlerAreRequiredAndTheAmountTakesDigitsOnly() {
        Activity create = openCreate();
        // Waits for the form's reimbursement/get-new request, then idles so the form is loaded
        // before typing.
        AppHost.until(() -> OfficeScreens.count("reimbursement/get-new") > 0, 5000);
        AppHost.idle(300);
        // "12a" must be rejected with a toast, while ".5" must be shown as "0.5".
        OfficeScreens.type(create.findViewById(R.id.reinmbursement_amount), "12a");
        assertEquals("不能输入.0-9以外的字符", ShadowToast.getTextOfLatestToast());
        OfficeScreens.type(create.findViewById(R.id.reinmbursement_amount), ".5");
        assertTrue(OfficeScreens.find(create.findViewById(R.id.reinmbursement_amount), "0.5") != null);

        int before = OfficeScreens.count("reimbursement/save-new");
        OfficeScreens.press(create, "保存");
        // With no verifier or settler chosen, saving shows a toast instead, and after 300 ms the
        // save-new count must be unchanged.
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        AppHost.idle(300);
        assertEquals(before, OfficeScreens.count("reimbursement/save-new"));
    }
}
