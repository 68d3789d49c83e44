/*
 * Tests for PreSalesCreatActivity, reached through openForm from the pre-sales list's 新建 button.
 * One test fills every field and checks the stored record, including the end time derived from
 * start plus duration. Others leave the form incomplete and accept the draft prompt. Two tests
 * leave the form and come back to check that a picked service and a typed requirement are kept.
 * Saved results are read with CaseScreens.last, the newest pre-sales record.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Record a pre-sales visit: PreSalesActivity "+" → PreSalesCreatActivity → save (or save as a draft). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PreSalesCreatActivityTest {

    private static Activity openForm() {
        Activity list = CaseScreens.fromHome("admin@example.com", "售前");
        // The button is found by its text anywhere in the decor view, not by id.
        assertTrue(AppHost.tap(list.getWindow().getDecorView(), "新建"));
        Activity form = AppHost.next(5000);
        assertEquals(PreSalesCreatActivity.class, form.getClass());
        // Lets the form finish its start-up work before any field is touched.
        AppHost.idle(300);
        return form;
    }

    @Test
    public void aCompleteVisitIsStoredWithItsEndTimeAndAttendees() {
        Activity form = openForm();
        CaseScreens.searchAndPick(form, R.id.pre_sales_search, "东方");
        CaseScreens.tapField(form, R.id.pre_sales_start_at);
        CaseScreens.confirmTime();
        // The start is read back from the field's second text view, so the checks below compare
        // against whatever the picker chose rather than a fixed time.
        String start = ((android.widget.TextView) form.findViewById(R.id.pre_sales_start_at).findViewById(R.id.tv_tti_texttwo)).getText().toString();
        CaseScreens.tapField(form, R.id.pre_sales_time);
        CaseScreens.tapText("2小时");
        CaseScreens.tapField(form, R.id.pre_salse_attended_contacts);
        CaseScreens.tapText("陈东");
        // The confirm button of the contact picker lives in a popup window, not in the form, so it
        // is looked up with inWindows.
        CaseScreens.inWindows(R.id.more_sure).performClick();
        CaseScreens.type(form, R.id.pre_salse_client_concerns, "担心停机时间");
        CaseScreens.type(form, R.id.pre_sales_assessm, "需求明确");
        CaseScreens.type(form, R.id.pre_sales_description, "售前拜访-方案沟通");

        form.findViewById(R.id.pre_sales_save).performClick();
        AppHost.until(form::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), form.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = CaseScreens.last("pre-sales");
        assertEquals("售前拜访-方案沟通", saved.get("description").getAsString());
        assertEquals("1", saved.get("client_id").getAsString());
        assertEquals("0", saved.get("is_draft").getAsString());
        // attended_contacts stores contact ids; the picked contact is sent as id 1.
        assertEquals("1", saved.getAsJsonArray("attended_contacts").get(0).getAsString());
        // The saved start may carry seconds, so only its first 16 characters (date, hour and
        // minute) are compared.
        assertEquals(start, saved.get("start_at").getAsString().substring(0, 16));
        java.time.LocalDateTime begin = java.time.LocalDateTime.parse(start.replace(' ', 'T'));
        // The start is parsed as ISO by swapping the space for T. Two hours are added, and the T
        // is swapped back; with whole minutes, LocalDateTime.toString omits seconds. For example,
        // a start at 10:00 with 2小时 must be saved with an end at 12:00.
        assertEquals(begin.plusHours(2).toString().replace('T', ' '), saved.get("end_at").getAsString().substring(0, 16));
    }

    @Test
    public void anIncompleteVisitIsOfferedAsADraft() {
        Activity form = openForm();
        CaseScreens.searchAndPick(form, R.id.pre_sales_search, "北辰");
        // Only the client and description are filled, so saving counts as incomplete and raises
        // the draft prompt instead of saving at once.
        CaseScreens.type(form, R.id.pre_sales_description, "只写了描述的售前");
        form.findViewById(R.id.pre_sales_save).performClick();
        assertEquals("信息不完整, 是否保存为草稿?", PromptDialogs.titleView.getText().toString());
        // The primary button accepts saving as a draft, which stores is_draft as 1.
        PromptDialogs.primaryButton.performClick();
        AppHost.until(form::isFinishing, 5000);
        JsonObject saved = CaseScreens.last("pre-sales");
        assertEquals("只写了描述的售前", saved.get("description").getAsString());
        assertEquals("1", saved.get("is_draft").getAsString());
    }

    @Test
    public void aServiceChosenStaysWhenTheUserComesBack() {
        CaseScreens.seed("service", "title", "服务器巡检");
        Activity form = openForm();
        CaseScreens.tapField(form, R.id.pre_sales_service);
        CaseScreens.choose(form, "服务器巡检");
        // The form is left and shown again, so the check covers whether the chosen service is
        // restored, not just kept on screen.
        com.welnolor.platform.AccountAreaHost.comeBackTo(form);
        AppHost.idle(300);
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("服务器巡检"));
    }

    @Test
    public void aRequirementTypedStaysWhenTheUserComesBack() {
        Activity form = openForm();
        requirement(form, 0).setText("扩容十台");
        com.welnolor.platform.AccountAreaHost.comeBackTo(form);
        AppHost.idle(300);
        assertEquals("扩容十台", requirement(form, 0).getText().toString());
    }

    @Test
    public void aRequirementErasedBeforeSavingIsNotSent() {
        Activity form = openForm();
        CaseScreens.searchAndPick(form, R.id.pre_sales_search, "北辰");
        requirement(form, 0).setText("扩容十台");
        // Typing and then erasing leaves an empty requirement. The save must leave out
        // potentialRequirements entirely rather than send an empty entry.
        requirement(form, 0).setText("");
        form.findViewById(R.id.pre_sales_save).performClick();
        // Accepts the draft prompt that the incomplete form raises.
        PromptDialogs.primaryButton.performClick();
        AppHost.until(form::isFinishing, 5000);
        JsonObject saved = CaseScreens.last("pre-sales");
        assertEquals("1", saved.get("is_draft").getAsString());
        assertFalse(saved.toString(), saved.has("potentialRequirements"));
    }

    /** The text field of a potential requirement row, once the options have filled the list. */
    private static TextView requirement(Activity form, int row) {
        RecyclerView rows = form.findViewById(R.id.pre_sales_potential_Requirements);
        // The rows fill only after the options load, so the helper waits for more children than
        // the row index; row 0 needs at least one. Otherwise getChildAt would find no view.
        AppHost.until(() -> rows.getChildCount() > row, 5000);
        return rows.getChildAt(row).findViewById(R.id.tv_tei_edit);
    }
}
