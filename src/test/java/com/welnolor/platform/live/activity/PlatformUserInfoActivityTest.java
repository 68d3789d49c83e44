/*
 * Tests a lecturer's profile, reached from a course's summary tab. The profile must show the name
 * and a video count equal to his courses plus his lives in the server data, and it must list both.
 * A live update event must leave his courses listed, and following must toggle. lecturerProfile
 * opens the course as a signed-in user, waits for its content, switches to the summary tab and
 * clicks the lecturer's name. follows reads the follows records for user 1 following user 3, the
 * same id the counting loops use.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.ui.adapter.base.CommonRcvAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.RobolectricTestRunner;

/** A lecturer's profile, from a course's summary, and following and unfollowing there. */
@RunWith(RobolectricTestRunner.class)
public class PlatformUserInfoActivityTest {

    private static Activity lecturerProfile() {
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "渗透测试进阶");
        CourseSteps.waitForText(player, "实战案例讲解");
        PlatformSteps.tab(player, "简介");
        CourseSteps.clickText(player, "李老师");
        Activity profile = AppHost.next(5000);
        assertEquals(PlatformUserInfoActivity.class, profile.getClass());
        return profile;
    }

    @Test
    public void theLecturerNameOpensHisProfileWithCountersAndCourses() {
        Activity profile = lecturerProfile();
        CourseSteps.waitForText(profile, "十年运维经验");
        assertEquals("李老师", ((TextView) profile.findViewById(R.id.moderator_name)).getText().toString());
        // Worked count: with 2 courses whose lecturer_id is 3 and 1 live created_by 3, the counter
        // beside the videos label must read "3".
        int videos = 0;
        for (JsonObject c : AppHost.server().records("platform", "courses")) {
            videos += c.get("lecturer_id").getAsInt() == 3 ? 1 : 0;
        }
        for (JsonObject l : AppHost.server().records("platform", "lives")) {
            videos += l.get("created_by").getAsInt() == 3 ? 1 : 0;
        }
        assertEquals("his courses and lives", String.valueOf(videos), CourseSteps.textNear(profile, "视频", R.id.type_count));
        CourseSteps.waitForText(profile, CourseSteps.newestCourseTitle());
    }

    @Test
    public void theProfileListsHisLivesBesideHisCourses() {
        Activity profile = lecturerProfile();
        CourseSteps.waitForText(profile, CourseSteps.newestCourseTitle());
        // Every live created by user 3 must eventually appear in the profile list, next to the
        // newest course.
        for (JsonObject l : AppHost.server().records("platform", "lives")) {
            if (l.get("created_by").getAsInt() == 3) {
                CourseSteps.waitForText(profile, l.get("live_title").getAsString());
            }
        }
    }

    @Test
    public void anUpdatedLiveKeepsHisCoursesListed() {
        Activity profile = lecturerProfile();
        CourseSteps.waitForText(profile, "内部培训(需密码)");
        // The list sits inside the moderator info fragment, and its CommonRcvAdapter items are
        // scanned for the first live bean.
        RecyclerView list = profile.findViewById(R.id.moderator_info_fragment).findViewById(R.id.recyclerView);
        for (Object row : ((CommonRcvAdapter<?>) list.getAdapter()).getItems()) {
            if (row instanceof PlatformLiveRoomBean) {
                // Posting that bean under this tag plays the role of a live update reaching the
                // profile; the tag must match the subscriber's tag exactly.
                EventBus.getDefault().post(row, "RefrishPlatformPlatyBackLive");
                break;
            }
        }
        AppHost.idle(500);
        // The newest course must still be shown after the update handler has run.
        assertTrue("his courses vanish after a live update", CourseSteps.shows(profile, CourseSteps.newestCourseTitle()));
    }

    @Test
    public void followingAndUnfollowingAreStoredAndShown() {
        Activity profile = lecturerProfile();
        TextView follow = profile.findViewById(R.id.moderator_follews);
        // Waits for the real label: it must contain the follow word and must no longer be the
        // placeholder text.
        assertTrue(AppHost.until(() -> follow.getText().toString().contains("关注") && !"moderator follews".equals(follow.getText().toString()), 5000));
        boolean before = follows();
        String label = follow.getText().toString();
        follow.performClick();
        // Each click must first flip the stored follow and then the label; the expected label
        // comes from before, so an unfollowed start must end on the followed label.
        assertTrue(AppHost.until(() -> follows() != before, 5000));
        assertTrue(AppHost.until(() -> !label.equals(follow.getText().toString()), 5000));
        assertEquals(before ? "关注" : "已关注", follow.getText().toString());

        // A second click must restore both the record and the original label.
        follow.performClick();
        assertTrue(AppHost.until(() -> follows() == before, 5000));
        assertTrue(AppHost.until(() -> label.equals(follow.getText().toString()), 5000));
    }

    private static boolean follows() {
        for (JsonObject f : AppHost.server().records("platform", "follows")) {
            if (f.get("user_id").getAsInt() == 1 && f.get("follow_id").getAsInt() == 3) {
                return true;
            }
        }
        return false;
    }
}
