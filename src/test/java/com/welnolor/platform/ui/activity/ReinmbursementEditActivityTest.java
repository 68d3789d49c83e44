/*
 * Tests for the edit form, opened through "编辑" in the detail screen's operation menu. The first
 * changes the amount, then checks that the save-edit request keeps the record's id and verifier
 * and that the stored record takes the new amount and keeps its type. The second seeds a record
 * with client 1 and project 1, switches to another client, and checks that the project is neither
 * shown nor stored as 1.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReinmbursementEditActivityTest {

    @Test
    public void editFromTheDetailSavesTheReimbursement() {
        // seed returns the new record's id, and the record is created by user 3, so openInfo can
        // find it in the sales user's list.
        String id = ReinmbursementInfoActivityTest.seed("培训场地费");
        Activity info = ReinmbursementInfoActivityTest.openInfo("培训场地费");
        OfficeScreens.operation(info, R.id.reinmbursement_operation, "编辑");
        Activity edit = AppHost.next(5000);
        assertEquals(ReinmbursementEditActivity.class, edit.getClass());
        // Waiting until the form shows the description makes sure the existing record has loaded
        // before the amount is typed.
        assertTrue(AppHost.until(() -> OfficeScreens.shows(edit, "培训场地费"), 5000));

        OfficeScreens.type(edit.findViewById(R.id.reinmbursement_amount), "498");
        int before = OfficeScreens.count("reimbursement/save-edit");
        OfficeScreens.press(edit, "保存");

        JsonObject sent = OfficeScreens.await("reimbursement/save-edit", before);
        // The id and the verifier "1" from the seeded record are sent, although the user changed
        // only the amount.
        assertEquals(id, sent.get("Reimbursements[id]").getAsString());
        assertEquals("1", sent.get("Reimbursements[form_reimbursementVerifyRels][0]").getAsString());
        assertTrue(AppHost.until(edit::isFinishing, 5000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = OfficeScreens.record("reimbursement", id);
        assertEquals("498", stored.get("amount").getAsString());
        assertEquals("2", stored.get("form_type").getAsString());
    }

    /** The project of the reimbursement's client is dropped when the user turns to another client, and is not kept with it. */
    @Test
    public void anotherClientDropsTheFirstClientsProject() {
        // project_id "1" belongs to client "1", so the form is expected to show the project
        // "东方制造网络改造" until the client changes.
        String id = OfficeScreens.seed("reimbursement", "client_id", "1", "project_id", "1", "amount", "260.00",
                "occurrence_at", "2030-02-03", "description", "换客户的报销", "form_type", "2", "form_costType", "2", "status", "1",
                "created_by", "3", "settle_accounts_by", "1", "form_reimbursementVerifyRels", "[\"1\"]");
        Activity info = ReinmbursementInfoActivityTest.openInfo("换客户的报销");
        OfficeScreens.operation(info, R.id.reinmbursement_operation, "编辑");
        Activity edit = AppHost.next(5000);
        assertTrue(AppHost.until(() -> OfficeScreens.shows(edit, "东方制造网络改造"), 5000));

        OfficeScreens.search(edit.findViewById(R.id.reinmbursement_client), "北辰", "北辰物流集团");
        assertFalse(OfficeScreens.shows(edit, "东方制造网络改造"));
        int before = OfficeScreens.count("reimbursement/save-edit");
        OfficeScreens.press(edit, "保存");

        JsonObject sent = OfficeScreens.await("reimbursement/save-edit", before);
        assertEquals("2", sent.get("Reimbursements[client_id]").getAsString());
        assertTrue(AppHost.until(edit::isFinishing, 5000));
        JsonObject stored = OfficeScreens.record("reimbursement", id);
        assertEquals("2", stored.get("client_id").getAsString());
        // Passes when the stored record has no project_id, or one other than "1".
        assertFalse(stored.has("project_id") && "1".equals(stored.get("project_id").getAsString()));
    }
}
