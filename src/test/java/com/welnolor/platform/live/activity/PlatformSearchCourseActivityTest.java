/*
 * Follows the course tab's search entry into the course search screen and submits a keyword
 * through the keyboard's search action. The test checks that the keyword reaches both the course
 * search and the lecturer search endpoints. Results appear in a two-page pager: a course row opens
 * the course player, and the lecturer page, found by fragment type, opens a user profile. The
 * keyword must also be saved in the search history preference, and the history section is hidden
 * while results show.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.fragment.SearchModeratorFragment;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search courses and lecturers from the course tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class PlatformSearchCourseActivityTest {

    @Test
    public void aKeywordFindsCoursesAndLecturersAndIsRemembered() {
        Activity home = CourseSteps.signedInHome();
        CourseSteps.courseTab(home, "网络安全入门");
        assertTrue(AppHost.tap(CourseSteps.courseTabView(home), "搜索"));
        Activity search = AppHost.next(5000);
        assertEquals(PlatformSearchCourseActivity.class, search.getClass());
        CourseSteps.waitForText(search, "云计算");
        // Before any search the screen shows its initial content, waited for above, while the
        // result tabs stay hidden.
        assertFalse("no result tabs before a search", search.findViewById(R.id.tabs).isShown());

        // Request counts are taken before searching, so waitForRequest can wait for a request
        // beyond them and return its body.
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
        assertFalse("no history beside the results", search.findViewById(R.id.search_history_title).isShown());

        CourseSteps.clickText(search, CourseSteps.newestCourseTitle());
        assertEquals(PolyvCoursePlayerActivity.class, AppHost.next(5000).getClass());
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppHost.idle(300);
        CourseSteps.clickText(lecturers(search), "李老师");
        assertEquals(PlatformUserInfoActivity.class, AppHost.next(5000).getClass());
    }

    /** The lecturer page of the results. */
    private static View lecturers(Activity search) {
        // Scans the attached fragments for the SearchModeratorFragment and returns its root view,
        // so the click below stays within that page; an AssertionError is thrown when none is
        // attached.
        for (Fragment f : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchModeratorFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no lecturer page");
    }
}
