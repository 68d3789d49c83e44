package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J42 edit a pre-sales record: PreSalesInfoActivity "编辑" → PreSalesEditActivity, filled from the server → save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PreSalesEditActivityTest {

    private static Activity openEdit(String assessment) {
        Activity list = CaseScreens.fromHome("admin@example.com", "售前");
        CourseSteps.clickText(CaseScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), assessment), assessment);
        final Activity info = AppHost.next(5000);
        AppHost.until(() -> AppHost.texts(info).contains(assessment), 5000);
        CaseScreens.operate(info, "编辑");
        final Activity edit = AppHost.next(5000);
        assertEquals(PreSalesEditActivity.class, edit.getClass());
        AppHost.until(() -> AppHost.texts(edit).contains(assessment), 5000);
        return edit;
    }

    private static String seed(String assessment, int createdBy) {
        return CaseScreens.seed("pre-sales", "client_id", 1, "start_at", "2024-06-05 09:00:00", "end_at", "2024-06-05 10:30:00",
                "client_concerns", "上线时间", "pre_sales_assessment", assessment, "has_following_work", false,
                "is_draft", 0, "created_by", createdBy, "attended_contacts", CaseScreens.json("[\"1\"]"));
    }

    @Test
    public void theLoadedRecordIsSavedWithTheChangesAndKeepsItsHours() {
        String id = seed("评估-编辑前", 1);
        Activity edit = openEdit("评估-编辑前");
        assertTrue(AppHost.texts(edit).toString(), AppHost.texts(edit).containsAll(java.util.Arrays.asList("东方制造有限公司", "上线时间")));
        CaseScreens.type(edit, R.id.pre_sales_assessm, "评估-编辑后");
        edit.findViewById(R.id.pre_sales_save).performClick();
        AppHost.until(edit::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = CaseScreens.record("pre-sales", id);
        assertEquals("评估-编辑后", saved.get("pre_sales_assessment").getAsString());
        assertEquals("0", saved.get("is_draft").getAsString());
        assertEquals("2024-06-05 10:30", saved.get("end_at").getAsString().substring(0, 16));
    }

    @Test
    public void anotherUsersSignInCannotBeChanged() {
        seed("评估-他人签到", 2);
        Activity edit = openEdit("评估-他人签到");
        edit.findViewById(R.id.pre_sales_sign_in).findViewById(R.id.siv_location).performClick();
        assertEquals("不能修改他人的签到信息", ShadowToast.getTextOfLatestToast());
    }
}
