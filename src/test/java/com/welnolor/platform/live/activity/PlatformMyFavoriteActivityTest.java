/*
 * Robolectric test of the favourites screen opened from the me page. A course the viewer marked as
 * favourite is listed under the course tab. In edit mode it is chosen by its check mark and
 * removed through a batch unfavourite request that names its id.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My favourite courses and lives, from "收藏" on the "me" page; remove one in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyFavoriteActivityTest {

    @Test
    public void aFavouriteCourseIsListedAndRemovedInEditMode() {
        int course = CourseSteps.newCourse("收藏列表课", 20, 20);
        // Marks the course as a favourite on the server before the screen opens, so the first load
        // lists it.
        CourseSteps.mark("favorites", "course", course);
        Activity favourites = CourseSteps.openFromMe(CourseSteps.signedInHome(), "收藏");
        assertEquals(PlatformMyFavoriteActivity.class, favourites.getClass());
        // Courses sit under their own tab, which must be chosen before the row can be found.
        PlatformSteps.tab(favourites, "精品课程");
        CourseSteps.waitForText(favourites, "收藏列表课");

        assertFalse("no edit bar or check box before 编辑", PlatformSteps.showsEditControls(favourites));
        CourseSteps.clickText(favourites, "编辑");
        View mark = CourseSteps.near(favourites, "收藏列表课", R.id.edit_choose);
        assertFalse("the row's check mark shows chosen before a finger chose it", mark.isSelected());
        CourseSteps.touch(mark);
        assertTrue("a finger on the row's check mark does not choose the row", mark.isSelected());
        // The count taken before 删除 picks out the request this tap sends; afterwards the server
        // must no longer mark the course and the row must leave the list within five seconds.
        int before = CourseSteps.count("profile/batch-unfavorite-course");
        CourseSteps.clickText(favourites, "删除");
        JsonObject sent = CourseSteps.waitForRequest("profile/batch-unfavorite-course", before);
        assertEquals(String.valueOf(course), sent.get("id[0]").getAsString());
        assertFalse(CourseSteps.marked("favorites", "course", course));
        assertTrue(AppHost.until(() -> !CourseSteps.shows(favourites, "收藏列表课"), 5000));
    }
}
