/*
 * Drives the course-review report flow under Robolectric. It opens a course from the signed-in
 * home, switches the player to its review tab and clicks the report icon beside one review, which
 * must open PlatformInformActivity addressed to that review's author. Pressing send before any
 * reason is chosen must only raise a toast. Once a reason is picked and extra text is typed, the
 * send must post report/save with those values, finish the screen and toast success.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Report another user's review of a course, from the player's review tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PlatformInformActivityTest {

    @Test
    public void aReportNeedsAReasonAndIsThenSent() {
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "网络安全入门");
        CourseSteps.waitForText(player, "讲得很清楚");
        PlatformSteps.tab(player, "评价");
        CourseSteps.clickNear(player, "讲得很清楚", R.id.comment_inform);
        // The click on the report icon must be what starts the next activity, and that activity
        // must be the report screen.
        Activity report = AppHost.next(5000);
        assertEquals(PlatformInformActivity.class, report.getClass());
        CourseSteps.waitForText(report, "举报@主播小王");
        CourseSteps.waitForText(report, "广告骚扰");

        // No reason is selected yet, so the send is refused with a toast.
        report.findViewById(R.id.inform).performClick();
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());

        CourseSteps.clickText(report, "广告骚扰");
        ((EditText) report.findViewById(R.id.inform_other_reason)).setText("评论里有广告链接");
        // The count of report/save calls is taken before the click, and passed on to
        // waitForRequest, so only a call made after this click counts.
        int before = CourseSteps.count("report/save");
        report.findViewById(R.id.inform).performClick();
        JsonObject sent = CourseSteps.waitForRequest("report/save", before);
        // The request carries the chosen reason as id 2, the reported review as resource 1, and
        // the typed text as other_reason.
        assertEquals("2", sent.get("report_reason_id").getAsString());
        assertEquals("1", sent.get("resource_id").getAsString());
        assertEquals("评论里有广告链接", sent.get("other_reason").getAsString());
        // The screen must be finishing before the toast is read, so the latest toast is the one
        // shown for the sent report.
        assertTrue(AppHost.until(report::isFinishing, 5000));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
