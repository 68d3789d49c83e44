package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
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
public class WorkLogEditActivityTest {

    @Test
    public void editFromTheDetailSavesTheLog() {
        String id = WorkLogInfoActivityTest.seedLog("培训客户管理员");
        Activity info = WorkLogInfoActivityTest.openInfo("培训客户管理员");
        OfficeScreens.operation(info, R.id.sales_log_operation, "编辑");
        Activity edit = AppHost.next(5000);
        assertEquals(WorkLogEditActivity.class, edit.getClass());
        assertTrue(AppHost.until(() -> OfficeScreens.shows(edit, "培训客户管理员"), 5000));

        OfficeScreens.type(edit.findViewById(R.id.sales_log_description), "培训客户管理员（第二期）");
        int before = OfficeScreens.count("work-log/update");
        edit.findViewById(R.id.sales_log_save).performClick();

        JsonObject sent = OfficeScreens.await("work-log/update", before);
        assertEquals(id, sent.get("id").getAsString());
        assertEquals("1", sent.get("WorkLogs[client_id]").getAsString());
        assertEquals("2030-05-06 10:30", sent.get("WorkLogs[end_at]").getAsString().substring(0, 16));
        AppHost.until(edit::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("培训客户管理员（第二期）", OfficeScreens.record("work-log", id).get("description").getAsString());
    }
}
