/*
 * Checks the first-launch guide. AppHost.launch leads to GuideActivity with a two-page ViewPager.
 * Moving to page 1 shifts the indicator weights, and tapping 开始 opens PlatformActivity.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** The first start shows the two guide pages; the indicator follows the page; "start" opens the platform home. */
    @Test
    public void theFirstStartsGuideLeadsToThePlatformHome() {
        AppHost.server();
        AppHost.launch();
        Activity guide = AppHost.next(10000);
        assertNotNull(guide);
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The page is switched without animation, then the test idles 100 so the page change is
        // applied to the indicator. On page 1, guide_left is expected to weigh 1 and guide_right
        // 2.
        pager.setCurrentItem(1, false);
        AppHost.idle(100);
        assertEquals(1.0f, weight(guide, R.id.guide_left), 0f);
        assertEquals(2.0f, weight(guide, R.id.guide_right), 0f);
        assertTrue("the start button shows no 开始", AppHost.tap(guide.getWindow().getDecorView(), "开始"));
        Activity home = AppHost.next(5000);
        assertNotNull("the start button opened no screen", home);
        assertEquals(PlatformActivity.class, home.getClass());
    }

    /**
     * Reads the LinearLayout weight of the view with this id. The cast fails if that view's layout
     * params are not LinearLayout ones.
     */
    private static float weight(Activity activity, int id) {
        return ((LinearLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).weight;
    }
}
