/*
 * Opens a seeded service from a catalogue row into ServiceInfoActivity. The first test edits it
 * through ServiceEditActivity, changing the title and brand, then checks that the loaded type and
 * description are saved unchanged. The second test deletes it after a confirmation dialog. The
 * seed helper returns the new record's id, and open waits until the detail shows the serial.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** View, edit or delete a service: a ServiceActivity row → ServiceInfoActivity (→ ServiceEditActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServiceInfoActivityTest {

    /**
     * Brand 1 is expected to show as "北风", which the first test checks on the detail.
     */
    private static String seed(String serial) {
        return CaseScreens.seed("service", "serial_no", serial, "title", "驻场运维", "brand_id", 1, "type_id", 2,
                "points", 2, "points_off_time", 3, "points_holiday", 4, "created_by", 1, "description", CaseScreens.json("[\"工作日驻场\"]"));
    }

    private static Activity open(final String serial) {
        Activity list = CaseScreens.fromHome("admin@example.com", "服务");
        // Clicks the serial's text inside its row to open the detail.
        CourseSteps.clickText(CaseScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), serial), serial);
        final Activity info = AppHost.next(5000);
        assertEquals(ServiceInfoActivity.class, info.getClass());
        // The detail loads after opening, so the helper waits up to 5000 ms for the serial before
        // returning.
        AppHost.until(() -> AppHost.texts(info).toString().contains(serial), 5000);
        return info;
    }

    @Test
    public void aRowShowsTheServiceAndEditSavesTheChange() {
        String id = seed("S-INFO-1");
        Activity info = open("S-INFO-1");
        String shown = AppHost.texts(info).toString();
        assertTrue(shown, shown.contains("驻场运维") && shown.contains("北风") && shown.contains("工作日驻场"));

        CaseScreens.operate(info, "编辑");
        final Activity edit = AppHost.next(5000);
        assertEquals(ServiceEditActivity.class, edit.getClass());
        AppHost.until(() -> AppHost.texts(edit).toString().contains("驻场运维"), 5000);
        CaseScreens.type(edit, R.id.service_title, "驻场运维(加强)");
        CaseScreens.tapField(edit, R.id.service_brand);
        // Switching the brand to "南门" stores brand_id 2.
        CaseScreens.choose(edit, "南门");
        OfficeScreens.press(edit, "保存");
        AppHost.until(edit::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        JsonObject saved = CaseScreens.record("service", id);
        assertEquals("驻场运维(加强)", saved.get("title").getAsString());
        assertEquals("2", saved.get("brand_id").getAsString());
        // The type was never picked on the edit form, so the saved 2 must come from the loaded
        // record.
        assertEquals("the loaded type, not picked again", "2", saved.get("type_id").getAsString());
        assertEquals("工作日驻场", saved.getAsJsonArray("description").get(0).getAsString());
    }

    @Test
    public void deleteAsksThenRemovesTheService() {
        String id = seed("S-INFO-2");
        Activity info = open("S-INFO-2");
        // There must be exactly one "删除" text before operating, so the operation cannot hit a
        // duplicate.
        assertEquals(1, java.util.Collections.frequency(AppHost.texts(info), "删除"));
        CaseScreens.operate(info, "删除");
        // The confirmation dialog's title is read back from PromptDialogs before confirming.
        assertEquals("确定删除服务目录吗?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        AppHost.until(info::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // record returns null once the service is deleted on the server.
        assertNull(CaseScreens.record("service", id));
    }
}
