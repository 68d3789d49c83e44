/*
 * Robolectric tests of the follow and fans lists opened from the me page's counters. The follow
 * list's row opens a profile, the fans list shows a seeded follower, and a non-success answer on
 * the first load must still end the loading view.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My follows and my fans, from the counters of the "me" page. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyFollowActivityTest {

    @Test
    public void theFollowCounterListsWhomIFollow() {
        // The default signed-in viewer follows a seeded user, and that user's row must open the
        // profile screen.
        Activity follows = PlatformSteps.openCounter(CourseSteps.signedInHome(), "关注");
        assertEquals(PlatformMyFollowActivity.class, follows.getClass());
        CourseSteps.waitForText(follows, "主播小王");
        CourseSteps.clickText(follows, "主播小王");
        Activity profile = AppHost.next(5000);
        assertEquals(PlatformUserInfoActivity.class, profile.getClass());
    }

    @Test
    public void theFansCounterListsWhoFollowsMe() {
        // Signs in as another seeded account, one that has the default viewer as a fan.
        Activity home = AppHost.platformSignIn("13800000002", "anchor123");
        Activity fans = PlatformSteps.openCounter(home, "粉丝");
        assertEquals(PlatformMyFansActivity.class, fans.getClass());
        CourseSteps.waitForText(fans, "测试用户");
    }

    @Test
    public void aRefusedFirstLoadOfMyFansEndsTheLoadingView() {
        // loadingEndsWhenRefused returns whether the screen's loading view ended after a refused
        // first load.
        assertTrue("the loading view stays after a non-success answer", CourseSteps.loadingEndsWhenRefused(PlatformMyFansActivity.class));
    }

    @Test
    public void aRefusedFirstLoadOfMyFollowsEndsTheLoadingView() {
        assertTrue("the loading view stays after a non-success answer", CourseSteps.loadingEndsWhenRefused(PlatformMyFollowActivity.class));
    }
}
