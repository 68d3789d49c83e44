/*
 * Tests for PreSalesEditActivity. openEdit walks from the list to PreSalesInfoActivity and then
 * through 编辑, waiting until the loaded assessment appears on the edit form. seed stores a record
 * with a chosen creator and contact id 1 in attended_contacts. Checks read either the stored
 * record through CaseScreens.record or the last update request captured by CrmJobs. That request's
 * keys take the form PreSales[field], with list entries indexed, as in
 * PreSales[attended_contacts][0].
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Edit a pre-sales record: PreSalesInfoActivity "编辑" → PreSalesEditActivity, filled from the server → save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PreSalesEditActivityTest {

    private static Activity openEdit(String assessment) {
        Activity list = CaseScreens.fromHome("admin@example.com", "售前");
        // The row is found and clicked by its assessment text, so each test seeds a distinct
        // assessment to reach its own record.
        CourseSteps.clickText(CaseScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), assessment), assessment);
        final Activity info = AppHost.next(5000);
        AppHost.until(() -> AppHost.texts(info).contains(assessment), 5000);
        CaseScreens.operate(info, "编辑");
        final Activity edit = AppHost.next(5000);
        assertEquals(PreSalesEditActivity.class, edit.getClass());
        // The form is only usable once the server's record has filled it, which shows as the
        // assessment text appearing.
        AppHost.until(() -> AppHost.texts(edit).contains(assessment), 5000);
        return edit;
    }

    /**
     * createdBy decides whose sign-in the record holds; 1 is the signed-in user in the first two
     * tests, while a different value drives the sign-in refusal test.
     */
    private static String seed(String assessment, int createdBy) {
        return CaseScreens.seed("pre-sales", "client_id", 1, "start_at", "2024-06-05 09:00:00", "end_at", "2024-06-05 10:30:00",
                "client_concerns", "上线时间", "pre_sales_assessment", assessment, "has_following_work", false,
                "is_draft", 0, "created_by", createdBy, "attended_contacts", CaseScreens.json("[\"1\"]"));
    }

    @Test
    public void theLoadedRecordIsSavedWithTheChangesAndKeepsItsHours() {
        String id = seed("评估-编辑前", 1);
        Activity edit = openEdit("评估-编辑前");
        // The loaded client appears by name and the stored client concerns appear as text, showing
        // the form was filled from the server.
        assertTrue(AppHost.texts(edit).toString(), AppHost.texts(edit).containsAll(java.util.Arrays.asList("东方制造有限公司", "上线时间")));
        CaseScreens.type(edit, R.id.pre_sales_assessm, "评估-编辑后");
        edit.findViewById(R.id.pre_sales_save).performClick();
        AppHost.until(edit::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = CaseScreens.record("pre-sales", id);
        assertEquals("评估-编辑后", saved.get("pre_sales_assessment").getAsString());
        assertEquals("0", saved.get("is_draft").getAsString());
        // The end time must survive the save unchanged: the seeded 10:30 is still 10:30, compared
        // on the first 16 characters.
        assertEquals("2024-06-05 10:30", saved.get("end_at").getAsString().substring(0, 16));
    }

    @Test
    public void switchingTheClientDropsTheFormerClientsAttendees() {
        seed("评估-换客户", 1);
        Activity edit = openEdit("评估-换客户");
        // the form is filled twice (the detail screen's sticky record, then its own load): type after both
        AppHost.idle(500);
        TextSearchImage search = (TextSearchImage) edit.findViewById(R.id.pre_sales_search);
        ((TextView) search.findViewById(R.id.tv_search_edit)).setText("北辰");
        final ListView found = (ListView) search.popupWindow.getContentView().findViewById(R.id.tv_search_edit_list);
        // Waits for exactly one result carrying the expected name, so the click picks the new
        // client and not an earlier list.
        AppHost.until(() -> found.getCount() == 1 && "北辰物流集团".equals(((KeyNameBean) found.getItemAtPosition(0)).getName()), 5000);
        found.performItemClick(null, 0, 0);
        AppHost.idle(500);
        edit.findViewById(R.id.pre_sales_save).performClick();
        AppHost.idle(300);
        // The attendee belonged to the former client. After switching, the form must treat
        // attendees as missing and raise the draft prompt; a direct save would show no dialog.
        assertTrue("saved with the former client's attendees", PromptDialogs.isDialogShowing());
        assertEquals("信息不完整, 是否保存为草稿?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        AppHost.until(edit::isFinishing, 5000);
        JsonObject sent = CrmJobs.last("pre-sales/update");
        // The update carries the new client's id, 2, with no attendee entry at index 0.
        assertEquals("2", sent.get("PreSales[client_id]").getAsString());
        assertFalse(sent.toString(), sent.has("PreSales[attended_contacts][0]"));
    }

    @Test
    public void anotherUsersSignInCannotBeChanged() {
        seed("评估-他人签到", 2);
        Activity edit = openEdit("评估-他人签到");
        // The location control inside the sign-in widget is pressed on a record created by another
        // user, which must be refused with a toast.
        edit.findViewById(R.id.pre_sales_sign_in).findViewById(R.id.siv_location).performClick();
        assertEquals("不能修改他人的签到信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequirementErasedOnTheFormIsNotSentAgain() {
        CaseScreens.seed("pre-sales", "client_id", 1, "start_at", "2024-06-05 09:00:00", "end_at", "2024-06-05 10:30:00",
                "client_concerns", "上线时间", "pre_sales_assessment", "评估-清需求", "has_following_work", false, "is_draft", 0,
                "created_by", 1, "attended_contacts", CaseScreens.json("[\"1\"]"), "potentialRequirements", CaseScreens.json("{\"1\":\"扩容十台\"}"));
        Activity edit = openEdit("评估-清需求");
        // Waits past both form fills, so clearing the text is not overwritten by the second fill.
        AppHost.idle(500);
        View row = CaseScreens.row((RecyclerView) edit.findViewById(R.id.pre_sales_potential_Requirements), "扩容");
        ((TextView) row.findViewById(R.id.tv_tei_edit)).setText("");
        edit.findViewById(R.id.pre_sales_save).performClick();
        AppHost.until(edit::isFinishing, 5000);
        JsonObject sent = CrmJobs.last("pre-sales/update");
        // The cleared requirement under key 1 must not be sent in the update.
        assertFalse(sent.toString(), sent.has("PreSales[potentialRequirements][1]"));
    }
}
