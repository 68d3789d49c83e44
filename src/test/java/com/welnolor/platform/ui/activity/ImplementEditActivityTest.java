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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J46 edit an implementation record: ImplementInfoActivity "编辑" → ImplementEditActivity, filled from the server → save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ImplementEditActivityTest {

    @Test
    public void theLoadedRecordIsSavedWithTheChangesAndKeepsItsHours() {
        String id = CaseScreens.seedImplement("实施-编辑前");
        Activity info = CaseScreens.openImplement("实施-编辑前");
        CaseScreens.operate(info, "编辑");
        final Activity edit = AppHost.next(5000);
        assertEquals(ImplementEditActivity.class, edit.getClass());
        AppHost.until(() -> AppHost.texts(edit).toString().contains("实施-编辑前"), 5000);
        assertTrue(AppHost.texts(edit).toString(), AppHost.texts(edit).containsAll(java.util.Arrays.asList("东方制造有限公司", "陈东")));

        CaseScreens.tapField(edit, R.id.implement_method);
        CaseScreens.choose(edit, "远程");
        CaseScreens.type(edit, R.id.implement_description, "实施-编辑后");
        edit.findViewById(R.id.implement_save).performClick();
        AppHost.until(edit::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = CaseScreens.record("implement", id);
        assertEquals("实施-编辑后", saved.get("description").getAsString());
        assertEquals("2", saved.get("implement_method").getAsString());
        assertEquals("0", saved.get("is_draft").getAsString());
        assertEquals("2024-06-07 11:00", saved.get("left_at").getAsString().substring(0, 16));
        assertEquals("1", saved.get("client_address_id").getAsString());
    }
}
