/*
 * Checks the course tab of a signed-in home: row prices, that a course row opens the player, and
 * that the "最热" entry opens PlatformCourseListActivity. That entry must also send a course/list
 * request with subject "hot" and fill the list under that title.
 */
package com.welnolor.platform.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.activity.PlatformCourseListActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The course tab of the platform home, and the course lists its type row opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class PlatformCourseFragmentTest {

    @Test
    public void courseTabListsCoursesAndTheHotRowOpensTheHotList() {
        Activity home = CourseSteps.signedInHome();
        CourseSteps.courseTab(home, "网络安全入门");
        // textNear reads the curriculun_price view in the same row as the given course title.
        assertEquals("免费", CourseSteps.textNear(home, "网络安全入门", R.id.curriculun_price));
        assertEquals("¥299.00", CourseSteps.textNear(home, "渗透测试进阶", R.id.curriculun_price));
        CourseSteps.clickText(home, "网络安全入门");
        assertEquals(PolyvCoursePlayerActivity.class, AppHost.next(5000).getClass());

        // This takes a request count before the tap. waitForRequest then returns the first
        // course/list request sent after it.
        int before = CourseSteps.count("course/list");
        CourseSteps.clickText(home, "最热");
        Activity list = AppHost.next(5000);
        assertEquals(PlatformCourseListActivity.class, list.getClass());
        JsonObject sent = CourseSteps.waitForRequest("course/list", before);
        assertEquals("hot", sent.get("subject").getAsString());
        // Waiting for "人已学习" confirms that list rows have loaded before the title is checked.
        CourseSteps.waitForText(list, "人已学习");
        assertTrue("the list's title", CourseSteps.shows(list, "最热"));
    }
}
