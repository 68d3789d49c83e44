/*
 * Tests the course review form that PlatformCommentWriteActivity shows, opened from the player's
 * review tab of a course the viewer may review. The form refuses an empty text and then a zero
 * rating with toasts. With both filled in, it sends course/comment with the course id and a
 * whole-number score, finishes, and the player hides its write button. A priced course the viewer
 * has not bought shows no write button at all.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Review a course from the player's review tab. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCommentWriteActivityTest {

    @Test
    public void aReviewIsCheckedSentAndThenNoMoreOffered() {
        // A price of 0 lets the signed-in viewer review without buying.
        int course = CourseSteps.newCourse("评价测试课", 0, 0);
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "评价测试课");
        View write = player.findViewById(R.id.iv_write);
        // The write button shows only once the player knows the viewer may review.
        assertTrue("no write button", AppHost.until(() -> write.getVisibility() == View.VISIBLE, 5000));
        // tab() draws frames before and after the touch, so a still-scrolling pager does not
        // swallow the tap on "写评论".
        PlatformSteps.tab(player, "评价");
        CourseSteps.clickText(player, "写评论");
        Activity form = AppHost.next(5000);
        assertEquals(PlatformCommentWriteActivity.class, form.getClass());

        form.findViewById(R.id.commit).performClick();
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.comment_write_edit)).setText("案例很实用");
        ScaleRatingBar rating = form.findViewById(R.id.talk_score_bar);
        // The rating starts at 5, so it is set to 0 to reach the rating check.
        assertEquals("the rating starts at 5", 5f, rating.getRating(), 0.01f);
        rating.setRating(0);
        form.findViewById(R.id.commit).performClick();
        assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());

        rating.setRating(3.5f);
        // Taking the count first lets waitForRequest wait for this send rather than an older one.
        int before = CourseSteps.count("course/comment");
        form.findViewById(R.id.commit).performClick();
        JsonObject sent = CourseSteps.waitForRequest("course/comment", before);
        assertEquals(String.valueOf(course), sent.get("id").getAsString());
        // A rating of 3.5 arrives as "3", so the fraction is dropped.
        assertEquals("the score is cut to a whole number", "3", sent.get("eval_score").getAsString());
        assertTrue(AppHost.until(form::isFinishing, 5000));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The player learns of the new review and no longer offers to write another.
        assertEquals(View.GONE, write.getVisibility());
    }

    @Test
    public void anUnpaidCourseOffersNoReview() {
        CourseSteps.newCourse("未购评价课", 60, 60);
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "未购评价课");
        android.widget.TextView title = player.findViewById(R.id.talk_title);
        // The review title shows "暂无评价" while the course has no reviews.
        assertTrue(AppHost.until(() -> "暂无评价".equals(title.getText().toString()), 5000));
        // The buy button with its ¥60.00 price shows that the course is unpaid.
        CourseSteps.waitForText(player, "¥60.00 立即购买");
        assertEquals(View.GONE, player.findViewById(R.id.iv_write).getVisibility());
    }
}
