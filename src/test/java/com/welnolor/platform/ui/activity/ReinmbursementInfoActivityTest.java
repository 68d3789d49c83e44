/*
 * Tests for the reimbursement detail screen. seed and openInfo are also used by the edit tests:
 * seed stores a record created by user 3, with client 1, verifier 1 and carbon copy 2, and returns
 * its id. openInfo reaches the detail through the sales user's list and waits for it to load. The
 * tests check the fields and people the detail shows, and that confirming "删除" removes the stored
 * record.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReinmbursementInfoActivityTest {

    static String seed(String description) {
        return OfficeScreens.seed("reimbursement", "client_id", "1", "amount", "512.00", "occurrence_at", "2030-02-01",
                "description", description, "form_type", "2", "form_costType", "2", "status", "1", "created_by", "3",
                "settle_accounts_by", "1", "form_reimbursementVerifyRels", "[\"1\"]", "form_reimbursementCarbonCopyRels", "[\"2\"]");
    }

    /** Opens the user's reimbursements from the home icon and the detail from the row showing the given text. */
    static Activity openInfo(final String description) {
        Activity list = ReimbursementActivityTest.openList("sales@example.com");
        // The row is looked up first, so the list holds that entry before press taps its text.
        OfficeScreens.row(ReimbursementActivityTest.rows(list, 0), description);
        OfficeScreens.press(list, description);
        // Waits up to 5000 ms for the detail screen that the tap opens.
        final Activity info = AppHost.next(5000);
        assertEquals(ReinmbursementInfoActivity.class, info.getClass());
        assertTrue(AppHost.until(() -> OfficeScreens.shows(info, description), 5000));
        return info;
    }

    @Test
    public void detailShowsTheReimbursementAndItsPeople() {
        seed("展会差旅住宿");
        Activity info = openInfo("展会差旅住宿");
        // Each expected text follows from seed: amount "512.00", form_type 2 as "住宿", costType 2
        // as "日常费用", status 1 as "审核中", client 1, verifier 1 as 张经理 and carbon copy 2 as 李工.
        assertTrue(OfficeScreens.shows(info, "512.00"));
        assertTrue(OfficeScreens.shows(info, "住宿"));
        assertTrue(OfficeScreens.shows(info, "日常费用"));
        assertTrue(OfficeScreens.shows(info, "审核中"));
        assertTrue(OfficeScreens.shows(info, "东方制造有限公司"));
        assertTrue(OfficeScreens.shows(info, "张经理"));
        assertTrue(OfficeScreens.shows(info, "李工"));
    }

    @Test
    public void deleteAfterConfirmRemovesTheReimbursement() {
        String id = seed("重复提交的报销");
        Activity info = openInfo("重复提交的报销");
        OfficeScreens.operation(info, R.id.reinmbursement_operation, "删除");
        int before = OfficeScreens.count("reimbursement/delete");
        // Clicking PromptDialogs.primaryButton confirms the deletion that the "删除" operation asked
        // about.
        PromptDialogs.primaryButton.performClick();

        OfficeScreens.await("reimbursement/delete", before);
        // The result of this wait is not asserted; the toast and the record check that follow
        // decide the test.
        AppHost.until(info::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // record returns null once the server no longer holds the id.
        assertNull(OfficeScreens.record("reimbursement", id));
    }
}
