package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J124: search courses and lecturers from the course tab. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSearchCourseActivityTest {

    @Test
    public void aKeywordFindsCoursesAndLecturersAndIsRemembered() {
        Activity home = CourseSteps.signedInHome();
        CourseSteps.courseTab(home, "网络安全入门");
        CourseSteps.courseTabView(home).findViewById(R.id.platform_search).performClick();
        Activity search = AppHost.next(5000);
        assertEquals(PlatformSearchCourseActivity.class, search.getClass());
        CourseSteps.waitForText(search, "云计算");

        int courses = CourseSteps.count("course/search");
        int lecturers = CourseSteps.count("user/search-lecturer");
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("李老师");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JsonObject sent = CourseSteps.waitForRequest("course/search", courses);
        assertEquals("李老师", sent.get("keyword").getAsString());
        CourseSteps.waitForRequest("user/search-lecturer", lecturers);
        CourseSteps.waitForText(search, CourseSteps.newestCourseTitle());
        CourseSteps.waitForText(search, "十年运维经验");
        assertTrue(SpUtils.getString("platform_search_history").contains("李老师"));
    }
}
