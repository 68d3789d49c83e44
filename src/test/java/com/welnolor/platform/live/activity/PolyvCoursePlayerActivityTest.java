/*
 * Robolectric tests that open a course from a signed-in home through the CourseSteps helpers, then
 * act on the course player's views. Each test checks one of three things: the screen, the latest
 * toast or dialog, or the records and requests that AppHost's server kept. Playback is driven by
 * advancing idle time with AppHost.idle. The private helpers read stored like and favourite rows
 * and work out which resource an icon was drawn from. The two sharing tests differ only in whether
 * CourseSteps.installWeChat ran before the course was opened.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;

import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Watching a course, liking, favouriting and sharing it: the course player opened from a course row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PolyvCoursePlayerActivityTest {

    @Test
    public void aFreeCourseShowsItsSummaryAndLessonsAndPlaysALessonToItsEnd() {
        // openCourse returns the activity reached from the course row, so the class check proves
        // that the row leads to the player.
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "网络安全入门");
        assertEquals(PolyvCoursePlayerActivity.class, player.getClass());
        CourseSteps.waitForText(player, "十节课掌握基础");
        assertTrue("the lecturer", CourseSteps.shows(player, "李老师"));
        // The price view of this course must read exactly "免费". PlatformCourseFragmentTest expects
        // a ¥ price for a paid course on the same field.
        assertEquals("免费", ((android.widget.TextView) player.findViewById(R.id.buy_price)).getText().toString());

        CourseSteps.waitForText(player, "课程介绍");
        // The mobile-data prompt, with its "继续播放" button, must not appear until a lesson is
        // tapped.
        assertFalse("no prompt before a lesson is chosen", CourseSteps.shows(player, "继续播放"));
        CourseSteps.clickText(player, "常见威胁");
        // On mobile data (Robolectric's default network) the player first asks before it plays.
        assertEquals(View.VISIBLE, player.findViewById(R.id.flow_play_layout).getVisibility());
        CourseSteps.clickText(player, "继续播放");
        // The lesson (the two-minute stand-in clip) plays to its end; each minute the player reports the watch.
        int pings = CourseSteps.count("ping");
        // Five idle seconds let the lesson start. Playing, with neither prompt button on screen,
        // shows that the prompt closed.
        AppHost.idle(5000);
        assertTrue(((PolyvVideoView) player.findViewById(R.id.polyv_video_view)).isPlaying());
        assertFalse(CourseSteps.shows(player, "继续播放") || CourseSteps.shows(player, "取消"));
        // Idling 120000 ms covers the two-minute clip, so the view must then report its completed
        // state and show no load-failure text.
        AppHost.idle(120000);
        assertTrue(((PolyvVideoView) player.findViewById(R.id.polyv_video_view)).isCompletedState());
        assertFalse(CourseSteps.shows(player, "视频加载失败"));
        // This returns the body of the first ping after the snapshot. Its type must be "course"
        // and its pid non-empty.
        JsonObject ping = CourseSteps.waitForRequest("ping", pings);
        assertEquals("course", ping.get("type").getAsString());
        assertFalse(ping.get("pid").getAsString().isEmpty());
    }

    @Test
    public void likingAndFavouritingACourseIsStoredAndShown() {
        // newCourse returns the new course's id, which stored later matches against target_id. A
        // fresh course means no likes or favourites stored by other tests can satisfy the checks.
        int course = CourseSteps.newCourse("点赞收藏课", 10, 10);
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "点赞收藏课");
        CourseSteps.waitForText(player, "点赞收藏课简介");

        // The view with id start toggles the favourite. This first click stores it and shows the
        // "收藏成功" toast.
        player.findViewById(R.id.start).performClick();
        // AppHost.until polls the condition for up to 5000 ms and returns whether it came true.
        assertTrue(AppHost.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue("no favourite stored", stored("favorites", course));
        // drawableOf compares resource ids, so the star must now be drawn from
        // icon_platform_collect_pre.
        assertEquals(R.drawable.icon_platform_collect_pre, drawableOf(player.findViewById(R.id.star_iv)));

        player.findViewById(R.id.like_iv).performClick();
        // The like row is polled rather than checked once, because it may only reach the server
        // after the click returns.
        assertTrue("no like stored", AppHost.until(() -> stored("likes", course), 5000));
        assertTrue(AppHost.until(() -> drawableOf(player.findViewById(R.id.like_iv)) == R.drawable.icon_platform_live_info_good_pre, 5000));

        // A second click on the same view removes the favourite, shows "已取消收藏", and leaves no
        // matching row.
        player.findViewById(R.id.start).performClick();
        assertTrue(AppHost.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(stored("favorites", course));
    }

    @Test
    public void sharingACourseOffersTheChannelsAndTellsWhenNoAppCanShare() {
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "网络安全入门");
        CourseSteps.waitForText(player, "十节课掌握基础");
        CourseSteps.clickText(player, "分享");
        AppHost.idle(200);
        // The 200 ms idle lets the share sheet show, so getLatestDialog returns it. The channel
        // labels are then searched inside its decor view.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        View channels = sheet.getWindow().getDecorView();
        assertTrue(CourseSteps.find(channels, "朋友圈") != null && CourseSteps.find(channels, "钉钉") != null);
        // This test never calls installWeChat, so choosing "微信" must end in the "分享失败" toast with
        // the sheet dismissed.
        CourseSteps.clickText(channels, "微信");
        assertTrue(AppHost.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse("the sheet closes", sheet.isShowing());
    }

    @Test
    public void sharingACourseToWeChatCompletesWhenWeChatIsInstalled() {
        // This is called before the course opens, so the same tap on "微信" now ends in "分享成功".
        CourseSteps.installWeChat();
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "网络安全入门");
        CourseSteps.waitForText(player, "十节课掌握基础");
        CourseSteps.clickText(player, "分享");
        AppHost.idle(200);
        CourseSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        assertTrue(AppHost.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * Scans every row of the given platform table for one with user_id 1, target_type "course" and
     * target_id equal to course. For example, favorites row {user_id 1, target_type "course",
     * target_id 7} with course 7 returns true. With no match, the method returns false.
     */
    private static boolean stored(String table, int course) {
        for (JsonObject r : AppHost.server().records("platform", table)) {
            if (r.get("user_id").getAsInt() == 1 && "course".equals(r.get("target_type").getAsString())
                    && r.get("target_id").getAsInt() == course) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the resource id that Robolectric's drawable shadow records as the drawable's source.
     * The view must be an ImageView that holds a drawable.
     */
    private static int drawableOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
