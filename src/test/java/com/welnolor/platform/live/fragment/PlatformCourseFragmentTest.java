package com.welnolor.platform.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.activity.PlatformCourseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J123: the course tab of the platform home, and the course lists its type row opens. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCourseFragmentTest {

    @Test
    public void courseTabListsCoursesAndTheHotRowOpensTheHotList() {
        Activity home = CourseSteps.signedInHome();
        CourseSteps.courseTab(home, "网络安全入门");
        assertEquals("免费", CourseSteps.textNear(home, "网络安全入门", R.id.curriculun_price));
        assertEquals("¥299.00", CourseSteps.textNear(home, "渗透测试进阶", R.id.curriculun_price));

        int before = CourseSteps.count("course/list");
        CourseSteps.clickNear(home, "最热", R.id.type_ll);
        Activity list = AppHost.next(5000);
        assertEquals(PlatformCourseListActivity.class, list.getClass());
        JsonObject sent = CourseSteps.waitForRequest("course/list", before);
        assertEquals("hot", sent.get("subject").getAsString());
        CourseSteps.waitForText(list, "人已学习");
        assertTrue("the list's title", CourseSteps.shows(list, "最热"));
    }
}
