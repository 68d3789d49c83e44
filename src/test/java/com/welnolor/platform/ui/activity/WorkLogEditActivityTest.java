/*
 * Robolectric tests of the work-log edit form, each reached from a seeded log's detail screen
 * through its "编辑" operation. Each test counts the work-log/update requests, saves, and checks the
 * request: unchanged fields are sent back as loaded, a sign-in place survives a failed location
 * refresh, and changing the client drops contacts picked for the previous one. The edit screen is
 * kept in a field so that the @After method can unregister it from the default EventBus once each
 * test ends.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkLogEditActivityTest {

    /**
     * Each test stores the edit screen it opens here; forgetScreen unregisters this object after
     * the test.
     */
    private Activity edit;

    /** Robolectric never destroys a finished screen: forgotten, so that it can't take the next test's sticky detail. */
    @After
    public void forgetScreen() {
        org.simple.eventbus.EventBus.getDefault().unregister(edit);
    }

    @Test
    public void editFromTheDetailSavesTheLog() {
        String id = WorkLogInfoActivityTest.seedLog("培训客户管理员");
        Activity info = WorkLogInfoActivityTest.openInfo("培训客户管理员");
        OfficeScreens.operation(info, R.id.sales_log_operation, "编辑");
        edit = AppHost.next(5000);
        assertEquals(WorkLogEditActivity.class, edit.getClass());
        // The form fills from the stored log after it opens, so the test waits up to 5 s for the
        // description before editing.
        assertTrue(AppHost.until(() -> OfficeScreens.shows(edit, "培训客户管理员"), 5000));

        OfficeScreens.type(edit.findViewById(R.id.sales_log_description), "培训客户管理员（第二期）");
        int before = OfficeScreens.count("work-log/update");
        edit.findViewById(R.id.sales_log_save).performClick();

        JsonObject sent = OfficeScreens.await("work-log/update", before);
        // The update carries the seeded record's id, and untouched fields come back as seeded:
        // client "1" and the end "2030-05-06 10:30:00", whose first 16 characters are "2030-05-06
        // 10:30".
        assertEquals(id, sent.get("id").getAsString());
        assertEquals("1", sent.get("WorkLogs[client_id]").getAsString());
        assertEquals("2030-05-06 10:30", sent.get("WorkLogs[end_at]").getAsString().substring(0, 16));
        AppHost.until(edit::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reads the record back to prove that the server stored the new description.
        assertEquals("培训客户管理员（第二期）", OfficeScreens.record("work-log", id).get("description").getAsString());
    }

    /** Refreshing the sign-in without a position fix keeps the stored place, which the save sends back. */
    @Test
    public void aFailedLocationRefreshKeepsTheSignInPlace() {
        // Seeds a log whose location JSON holds the place; the detail and edit screens are
        // expected to show its address.
        OfficeScreens.seed("work-log", "client_id", "1", "start_at", "2030-05-06 09:00:00", "end_at", "2030-05-06 10:30:00",
                "description", "签到保留的日志", "scenario_id", "1", "scenario_option_id", "1", "is_draft", "0", "created_by", "3",
                "location", "{\"id\":\"1\",\"lng\":\"121.6\",\"lat\":\"31.2\",\"address\":\"张江签到点\",\"time\":\"2030-05-06 09:05:00\"}");
        Activity info = WorkLogInfoActivityTest.openInfo("签到保留的日志");
        OfficeScreens.operation(info, R.id.sales_log_operation, "编辑");
        edit = AppHost.next(5000);
        assertTrue(AppHost.until(() -> OfficeScreens.shows(edit, "张江签到点"), 5000));
        edit.findViewById(R.id.sales_log_sign_in).findViewById(R.id.siv_location).performClick();
        PromptDialogs.primaryButton.performClick();
        AppHost.idle(500);
        // After the confirmed refresh and a 500 ms idle, the stored address is still shown rather
        // than cleared.
        assertTrue(OfficeScreens.shows(edit, "张江签到点"));

        int before = OfficeScreens.count("work-log/update");
        edit.findViewById(R.id.sales_log_save).performClick();
        JsonObject sent = OfficeScreens.await("work-log/update", before);
        // The save returns the stored place: lng "121.6", the address, and a time whose first 16
        // characters are "2030-05-06 09:05".
        assertEquals("121.6", sent.get("Locations[lng]").getAsString());
        assertEquals("张江签到点", sent.get("Locations[address]").getAsString());
        assertEquals("2030-05-06 09:05", sent.get("Locations[time]").getAsString().substring(0, 16));
    }

    @Test
    public void anotherClientDropsTheContactsPickedForTheFormerOne() {
        // No client_id is seeded, so the client comes only from the searches below.
        OfficeScreens.seed("work-log", "start_at", "2030-05-06 09:00:00", "end_at", "2030-05-06 10:30:00",
                "description", "未定客户的日志", "scenario_id", "1", "scenario_option_id", "1", "is_draft", "0", "created_by", "3");
        Activity info = WorkLogInfoActivityTest.openInfo("未定客户的日志");
        OfficeScreens.operation(info, R.id.sales_log_operation, "编辑");
        edit = AppHost.next(5000);
        AppHost.idle(300);
        // The first pick ("东方") lets contact "陈东" be ticked; the second search ("北辰") switches to
        // the client sent as client_id "2".
        CaseScreens.searchAndPick(edit, R.id.sales_log_search, "东方");
        CaseScreens.tapField(edit, R.id.sales_log_contacts);
        CaseScreens.tapText("陈东");
        CaseScreens.inWindows(R.id.more_sure).performClick();
        CaseScreens.searchAndPick(edit, R.id.sales_log_search, "北辰");

        int before = OfficeScreens.count("work-log/update");
        edit.findViewById(R.id.sales_log_save).performClick();
        JsonObject sent = OfficeScreens.await("work-log/update", before);
        assertEquals("2", sent.get("WorkLogs[client_id]").getAsString());
        // With the client changed, not even the first contact entry may be sent.
        assertFalse(sent.toString(), sent.has("WorkLogs[workLogContacts][0]"));
    }
}
