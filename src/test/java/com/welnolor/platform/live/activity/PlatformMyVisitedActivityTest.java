/*
 * Robolectric test of the watch history. Opening a course in the player records a visit, and the
 * course tab's 历史 entry then lists it. In edit mode the chosen row is removed through a batch
 * request that clears the visit on the server.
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

/** A watched course shows in the history (from the course tab's history icon) and can be removed. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyVisitedActivityTest {

    @Test
    public void aWatchedCourseIsInTheHistoryUntilRemoved() {
        int course = CourseSteps.newCourse("历史记录课", 20, 20);
        Activity home = CourseSteps.signedInHome();
        // Opening the player and waiting for the intro records the visit; the player is then
        // closed so that home's course tab is used next.
        Activity player = CourseSteps.openCourse(home, "历史记录课");
        CourseSteps.waitForText(player, "历史记录课简介");
        player.finish();

        CourseSteps.clickText(CourseSteps.courseTabView(home), "历史");
        Activity history = AppHost.next(5000);
        assertEquals(PlatformMyVisitedActivity.class, history.getClass());
        CourseSteps.waitForText(history, "历史记录课");

        assertFalse("no edit bar or check box before 编辑", PlatformSteps.showsEditControls(history));
        CourseSteps.clickText(history, "编辑");
        View mark = CourseSteps.near(history, "历史记录课", R.id.edit_choose);
        assertFalse("the row's check mark shows chosen before a finger chose it", mark.isSelected());
        CourseSteps.touch(mark);
        assertTrue("a finger on the row's check mark does not choose the row", mark.isSelected());
        // The count taken before 删除 picks out this tap's request; its id[0] must be the course id,
        // after which the server must hold no visit mark and the row must leave.
        int before = CourseSteps.count("profile/batch-clear-course-visit-log");
        CourseSteps.clickText(history, "删除");
        JsonObject sent = CourseSteps.waitForRequest("profile/batch-clear-course-visit-log", before);
        assertEquals(String.valueOf(course), sent.get("id[0]").getAsString());
        assertFalse(CourseSteps.marked("visits", "course", course));
        assertTrue(AppHost.until(() -> !CourseSteps.shows(history, "历史记录课"), 5000));
    }
}
