/*
 * Launches the app from its splash screen and checks where it leads on a first start and on a
 * repeat start of the same version. The stored keys is_first and version_code pick the case.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Called before every test, ahead of any launch.
        AppHost.server();
    }

    @Test
    public void firstStartChecksVersionAndUserThenShowsGuide() {
        Activity splash = AppHost.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        Activity next = AppHost.next(10000);
        assertNotNull("SplashActivity moved on to no screen", next);
        assertEquals(GuideActivity.class, next.getClass());
        // The first start also marks the app as started, so a later launch skips the guide.
        assertEquals("false", SpUtils.getString("is_first"));
    }

    @Test
    public void laterStartOfTheSameVersionGoesToThePlatformHome() {
        SpUtils.putString("is_first", "false");
        // Equal to the running version, so the splash sees no new version; the concatenation turns
        // the int into the string that SpUtils stores.
        SpUtils.putString("version_code", "" + AppController.versionCode);
        AppHost.launch();
        Activity next = AppHost.next(10000);
        assertNotNull(next);
        assertEquals(PlatformActivity.class, next.getClass());
    }
}
