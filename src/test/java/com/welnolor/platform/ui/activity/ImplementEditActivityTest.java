/*
 * Drives the implementation-record edit screen end to end under Robolectric. A record is seeded on
 * the test server, opened from its info screen through the "编辑" operation, changed and saved, and
 * the stored record is then read back to check what the save sent. The first test checks that
 * edited fields change while untouched ones come back as they were; the second answers the
 * location prompt with its primary button and checks that the stored sign-in place survives in
 * both the screen and the saved record.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Edit an implementation record: ImplementInfoActivity "编辑" → ImplementEditActivity, filled from the server → save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ImplementEditActivityTest {

    @Test
    public void theLoadedRecordIsSavedWithTheChangesAndKeepsItsHours() {
        String id = CaseScreens.seedImplement("实施-编辑前");
        Activity info = CaseScreens.openImplement("实施-编辑前");
        CaseScreens.operate(info, "编辑");
        // The screen that the edit operation starts is taken within 5000 ms, and the class check
        // makes sure it is the edit form.
        final Activity edit = AppHost.next(5000);
        assertEquals(ImplementEditActivity.class, edit.getClass());
        // The form fills in after it opens, so the test waits until the seeded description shows
        // before reading anything; reading earlier would see an empty form.
        AppHost.until(() -> AppHost.texts(edit).toString().contains("实施-编辑前"), 5000);
        assertTrue(AppHost.texts(edit).toString(), AppHost.texts(edit).containsAll(java.util.Arrays.asList("东方制造有限公司", "陈东")));

        // Picking "远程" here is what arrives later as implement_method "2".
        CaseScreens.tapField(edit, R.id.implement_method);
        CaseScreens.choose(edit, "远程");
        CaseScreens.type(edit, R.id.implement_description, "实施-编辑后");
        edit.findViewById(R.id.implement_save).performClick();
        AppHost.until(edit::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reads the record back by the id the seed returned, so the checks see what the server
        // stored, not what the screen shows.
        JsonObject saved = CaseScreens.record("implement", id);
        assertEquals("实施-编辑后", saved.get("description").getAsString());
        assertEquals("2", saved.get("implement_method").getAsString());
        assertEquals("0", saved.get("is_draft").getAsString());
        // The leave time was not edited, so it must come back unchanged to the minute; the first
        // 16 characters, "yyyy-MM-dd HH:mm", leave out any seconds part.
        assertEquals("2024-06-07 11:00", saved.get("left_at").getAsString().substring(0, 16));
        assertEquals("1", saved.get("client_address_id").getAsString());
    }

    /** Refreshing the sign-in without a position fix keeps the stored place, which the save sends back. */
    @Test
    public void aFailedLocationRefreshKeepsTheSignInPlace() {
        // The location is seeded with its own lng, address and time, so the later checks can tell
        // the kept place from any other.
        String id = CaseScreens.seed("implement", "client_id", 1, "contact_id", 1, "implement_type", 1, "implement_method", 1,
                "arrived_at", "2024-06-07 09:00:00", "left_at", "2024-06-07 11:00:00", "has_following_work", false,
                "description", "实施-签到保留", "is_draft", 0, "created_by", 1, "client_address_id", 1,
                "project_types", CaseScreens.json("[\"1\"]"),
                "location", CaseScreens.json("{\"id\":\"1\",\"lng\":\"121.6\",\"lat\":\"31.2\",\"address\":\"张江签到点\",\"time\":\"2024-06-07 09:05:00\"}"));
        Activity info = CaseScreens.openImplement("实施-签到保留");
        CaseScreens.operate(info, "编辑");
        final Activity edit = AppHost.next(5000);
        AppHost.until(() -> AppHost.texts(edit).toString().contains("张江签到点"), 5000);
        // The location control sits inside the sign-in row, so it is looked up within
        // implement_sign_in rather than across the whole screen.
        edit.findViewById(R.id.implement_sign_in).findViewById(R.id.siv_location).performClick();
        PromptDialogs.primaryButton.performClick();
        // Gives the refresh half a second to settle before checking that the old place still
        // shows.
        AppHost.idle(500);
        assertTrue(AppHost.texts(edit).toString(), AppHost.texts(edit).contains("张江签到点"));
        edit.findViewById(R.id.implement_save).performClick();
        AppHost.until(edit::isFinishing, 5000);
        // The saved record's location object must still carry the seeded values.
        JsonObject location = CaseScreens.record("implement", id).getAsJsonObject("location");
        assertEquals("121.6", location.get("lng").getAsString());
        assertEquals("张江签到点", location.get("address").getAsString());
    }
}
