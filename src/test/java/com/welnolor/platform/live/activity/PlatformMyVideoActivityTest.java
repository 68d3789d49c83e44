/*
 * Robolectric tests of the me page's video counter. A lecturer account opens its own video list
 * and sees a seeded title, while the default viewer's me page shows no such counter.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A lecturer's own videos, from the "视频" counter of the "me" page (only lecturers and anchors have it). */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyVideoActivityTest {

    @Test
    public void aLecturerSeesHisVideos() {
        Activity home = AppHost.platformSignIn("13800000003", "lecturer123");
        Activity videos = CourseSteps.openFromMe(home, "视频");
        assertEquals(PlatformMyVideoActivity.class, videos.getClass());
        CourseSteps.waitForText(videos, "内部培训(需密码)");
    }

    @Test
    public void aViewerHasNoVideoCounter() {
        Activity home = CourseSteps.signedInHome();
        // Opens the me page before checking that no 视频 text shows.
        CourseSteps.mePage(home);
        assertFalse(CourseSteps.shows(home, "视频"));
    }
}
