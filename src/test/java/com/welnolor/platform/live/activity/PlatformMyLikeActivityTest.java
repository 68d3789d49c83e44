/*
 * Robolectric tests of the likes list opened from the me page. In edit mode, 清空 clears every liked
 * course through one batch request that names no ids. A chosen check mark stays with its course
 * while the list scrolls.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The courses and lives I liked, from "点赞" on the "me" page; clear them all in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyLikeActivityTest {

    @Test
    public void likedCoursesAreListedAndClearedAllAtOnce() {
        int first = CourseSteps.newCourse("点赞列表课一", 20, 20);
        int second = CourseSteps.newCourse("点赞列表课二", 20, 20);
        // Both courses are liked by the viewer on the server before the screen opens.
        CourseSteps.mark("likes", "course", first);
        CourseSteps.mark("likes", "course", second);
        Activity likes = CourseSteps.openFromMe(CourseSteps.signedInHome(), "点赞");
        assertEquals(PlatformMyLikeActivity.class, likes.getClass());
        PlatformSteps.tab(likes, "精品课程");
        CourseSteps.waitForText(likes, "点赞列表课二");

        assertFalse("no edit bar or check box before 编辑", PlatformSteps.showsEditControls(likes));
        CourseSteps.clickText(likes, "编辑");
        // No row is chosen, since clear-all works straight from edit mode; the request carries no
        // id[0], yet both likes must be gone from the server and the rows from the list.
        int before = CourseSteps.count("profile/batch-unlike-course");
        CourseSteps.clickText(likes, "清空");
        JsonObject sent = CourseSteps.waitForRequest("profile/batch-unlike-course", before);
        assertFalse("clear-all sends no ids", sent.has("id[0]"));
        assertFalse(CourseSteps.marked("likes", "course", first));
        assertFalse(CourseSteps.marked("likes", "course", second));
        assertTrue(AppHost.until(() -> !CourseSteps.shows(likes, "点赞列表课二"), 5000));
    }

    @Test
    public void aCheckMarkStaysWithItsCourseWhileTheListScrolls() {
        // Eight liked courses make the list long enough to scroll.
        for (int i = 0; i < 8; i++) {
            CourseSteps.mark("likes", "course", CourseSteps.newCourse("勾选滚动课" + i, 20, 20));
        }
        Activity likes = CourseSteps.openFromMe(CourseSteps.signedInHome(), "点赞");
        PlatformSteps.tab(likes, "精品课程");
        CourseSteps.waitForText(likes, "勾选滚动课");
        CourseSteps.clickText(likes, "编辑");
        String chosen = CourseSteps.find(likes.getWindow().getDecorView(), "勾选滚动课").getText().toString();
        CourseSteps.clickNear(likes, chosen, R.id.edit_choose_view);

        // Rows here carry their title in live_title, which the scroll check reads to find the
        // chosen course.
        CourseSteps.checkMarkStaysWhileScrolling(likes, chosen, R.id.live_title);
    }
}
