/*
 * Robolectric tests of the new-work-log form, reached either from the work-log list's "新建" button
 * or from a client page's work-log tab. Each test fills the form through the OfficeScreens,
 * CrmJobs and AppHost helpers, counts the work-log/create requests, and then saves. It then checks
 * the WorkLogs[...] and Locations[...] fields of the request that OfficeScreens.await returns. A
 * complete log goes out with is_draft 0 and closes the screen with a toast. Incomplete ones stop
 * at a prompt dialog, and its primary button lets them be sent.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkLogCreatActivityTest {

    /**
     * Goes through the list screen so that the form is opened the same way a user opens it, and
     * fails unless the next screen started within 5 s is the create form.
     */
    private static Activity openCreate() {
        Activity list = WorkLogActivityTest.openList("sales@example.com");
        OfficeScreens.press(list, "新建");
        Activity create = AppHost.next(5000);
        assertEquals(WorkLogCreatActivity.class, create.getClass());
        return create;
    }

    @Test
    public void clientVisitLogIsSaved() {
        Activity create = openCreate();
        // Searching "东方" and picking the full client name sets the client that is later sent as
        // client_id "1".
        OfficeScreens.search(create.findViewById(R.id.sales_log_search), "东方", "东方制造有限公司");
        OfficeScreens.tapRow(create.findViewById(R.id.sales_log_scenarios));
        OfficeScreens.option("客户拜访");
        OfficeScreens.tapRow(create.findViewById(R.id.sales_log_option));
        OfficeScreens.option("回访");
        OfficeScreens.tapRow(create.findViewById(R.id.sales_log_contacts));
        OfficeScreens.popupOption("陈东");
        // The contact picker is a popup window whose more_sure button confirms the ticked
        // contacts; without it no workLogContacts entry would be sent.
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.more_sure).performClick();
        OfficeScreens.tapRow(create.findViewById(R.id.sales_log_start_at));
        OfficeScreens.confirmTime();
        OfficeScreens.tapRow(create.findViewById(R.id.sales_log_time));
        OfficeScreens.popupOption("2小时");
        OfficeScreens.type(create.findViewById(R.id.sales_log_description), "演示新方案");
        // The count taken just before the save is what await compares against, so the request
        // checked below is the one this click produced.
        int before = OfficeScreens.count("work-log/create");
        create.findViewById(R.id.sales_log_save).performClick();

        JsonObject sent = OfficeScreens.await("work-log/create", before);
        assertEquals("1", sent.get("WorkLogs[client_id]").getAsString());
        assertEquals("1", sent.get("WorkLogs[scenario_id]").getAsString());
        assertEquals("2", sent.get("WorkLogs[scenario_option_id]").getAsString());
        assertEquals("1", sent.get("WorkLogs[workLogContacts][0]").getAsString());
        assertEquals("0", sent.get("WorkLogs[is_draft]").getAsString());
        // finish = start + the hours spent
        assertEquals(2 * 3600 * 1000L, minutes(sent.get("WorkLogs[end_at]").getAsString()) - minutes(sent.get("WorkLogs[start_at]").getAsString()));
        // The success toast is read only after the screen starts finishing, so the assertion sees
        // the toast of this save.
        AppHost.until(create::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reads the stored record back, proving that the server kept the description and did not
        // only receive it.
        JsonObject stored = OfficeScreens.record("work-log", OfficeScreens.lastId("work-log"));
        assertEquals("演示新方案", stored.get("description").getAsString());
    }

    /** The client page's work-log "新建" fixes the client; its projects are offered and the chosen one is sent. */
    @Test
    public void aLogStartedFromTheClientPageOffersTheClientsProjects() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        Activity page = CrmJobs.openClient(list, "东方制造有限公司");
        CrmJobs.tab(page, page.getString(R.string.work_log_title));
        assertTrue(AppHost.tap(page.getWindow().getDecorView(), "新建"));
        Activity create = CrmJobs.next(5000);
        assertEquals(WorkLogCreatActivity.class, create.getClass());
        // Gives the client page's form time to settle before the project row is tapped.
        AppHost.idle(300);
        OfficeScreens.tapRow(create.findViewById(R.id.sales_log_project));
        OfficeScreens.option("东方制造网络改造");
        int before = OfficeScreens.count("work-log/create");
        create.findViewById(R.id.sales_log_save).performClick();
        AppHost.idle(200);
        // This save stops at a prompt dialog; no request is counted until its primary button is
        // pressed.
        PromptDialogs.primaryButton.performClick();

        JsonObject sent = OfficeScreens.await("work-log/create", before);
        assertEquals("1", sent.get("WorkLogs[client_id]").getAsString());
        assertEquals("1", sent.get("WorkLogs[project_id]").getAsString());
    }

    /**
     * Parses the leading "yyyy-MM-dd HH:mm" of a sent time into epoch milliseconds in the default
     * zone; parse ignores trailing text, so "2030-05-06 11:00:00" minus "2030-05-06 09:00:00"
     * gives 7,200,000, the 2 × 3600 × 1000 expected for "2小时". An unparsable value fails the test
     * with that value as its message.
     */
    private static long minutes(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new AssertionError(time);
        }
    }

    @Test
    public void anIncompleteLogIsOfferedAsADraft() {
        Activity create = openCreate();
        OfficeScreens.type(create.findViewById(R.id.sales_log_description), "稍后补全");
        OfficeScreens.tapRow(create.findViewById(R.id.sales_log_scenarios));
        OfficeScreens.option("电话沟通");
        OfficeScreens.tapRow(create.findViewById(R.id.sales_log_option));
        // After the "电话沟通" pick, the option row still answers with the choose-the-type-first
        // toast, so the form stays incomplete.
        assertEquals("请先选择日志类型", ShadowToast.getTextOfLatestToast());
        int before = OfficeScreens.count("work-log/create");
        create.findViewById(R.id.sales_log_save).performClick();
        AppHost.idle(200);
        // Saving an incomplete form sends nothing by itself; it only asks whether to keep the log
        // as a draft.
        assertEquals(before, OfficeScreens.count("work-log/create"));
        assertEquals("信息不完整,是否保存为草稿?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();

        JsonObject sent = OfficeScreens.await("work-log/create", before);
        // Accepting the prompt sends is_draft "1", against the "0" of a complete save, and keeps
        // the typed description.
        assertEquals("1", sent.get("WorkLogs[is_draft]").getAsString());
        assertEquals("稍后补全", sent.get("WorkLogs[description]").getAsString());
    }

    /** A sign-in refresh without a position fix sends no sign-in place or time with the log. */
    @Test
    public void aFailedLocationSendsNoSignIn() {
        Activity create = openCreate();
        OfficeScreens.search(create.findViewById(R.id.sales_log_search), "东方", "东方制造有限公司");
        // Taps the location icon inside the sign-in block; the dialog it opens is confirmed on the
        // next line, and the 500 ms idle lets the attempt end without a fix.
        create.findViewById(R.id.sales_log_sign_in).findViewById(R.id.siv_location).performClick();
        PromptDialogs.primaryButton.performClick();
        AppHost.idle(500);
        int before = OfficeScreens.count("work-log/create");
        create.findViewById(R.id.sales_log_save).performClick();
        AppHost.idle(200);
        // The client-only log is incomplete, so this second prompt must also be accepted before
        // the request goes out.
        PromptDialogs.primaryButton.performClick();

        JsonObject sent = OfficeScreens.await("work-log/create", before);
        // has() checks that the key is absent altogether; the whole request is the failure
        // message, so a stray field is visible.
        assertFalse(sent.toString(), sent.has("Locations[time]"));
        assertFalse(sent.toString(), sent.has("Locations[address]"));
    }
}
