/*
 * Tests the platform message screens under Robolectric, starting them by intent after likeMessage
 * has stored a message for user 1 on the test server. The first test lists messages and notices,
 * then uses clear-all. That must send message/clear-all, disable the button again and leave none
 * of user 1's stored messages unread. The other tests open a message of type "2". For a live, it
 * leads to PlatformVideoInfoActivity, whose likers tab shows the signed-in user. For a course, the
 * same screen opens and closes the reply pane of a review.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.fragment.PolyvTalkReplayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Platform messages and notices, and a video's comments and likers, opened from a message. Nothing
 * in the app starts the message screens, so the test starts them by intent. (A tall screen: the video page
 * stacks its header above the list.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class PlatformLiveMessageActivityTest {

    /** A message to the viewer from the anchor, as the server stores one when he likes the viewer's live. */
    private static void likeMessage(String text) {
        // Defaults to object type 1, a live, with id 3.
        likeMessage(text, 1, 3);
    }

    /** The same for another object: type 1 a live, 4 a course. */
    private static void likeMessage(String text, int objectType, int objectId) {
        // User 1 receives the message and user 2 sends it. has_read false makes it unread, so
        // clear-all is enabled. Type "2" matches the type extra that the tests pass to
        // PlatformMessageActivity.
        JsonObject m = new JsonObject();
        m.addProperty("user_id", 1);
        m.addProperty("created_by", 2);
        m.addProperty("action", 2);
        m.addProperty("type", "2");
        m.addProperty("object_type", objectType);
        m.addProperty("object_id", objectId);
        m.addProperty("message", text);
        m.addProperty("has_read", false);
        AppHost.server().insert("platform", "messages", m);
    }

    @Test
    public void messagesAndNoticesAreListedAndAllCanBeMarkedRead() {
        likeMessage("赞了你的直播");
        CourseSteps.signedInHome();
        Activity messages = AppHost.start(new Intent(AppHost.app(), PlatformLiveMessageActivity.class));
        CourseSteps.waitForText(messages, "赞了你的直播");
        assertTrue(CourseSteps.shows(messages, "主播小王"));
        assertTrue(CourseSteps.shows(messages, "平台上线"));
        View cleanAll = messages.findViewById(R.id.clean_all);
        // The button is polled because it turns enabled only once the unread messages are loaded.
        assertTrue("clear-all is enabled with unread messages", AppHost.until(cleanAll::isEnabled, 5000));

        // The request count from before the click lets waitForRequest wait for the call this click
        // makes.
        int before = CourseSteps.count("message/clear-all");
        cleanAll.performClick();
        CourseSteps.waitForRequest("message/clear-all", before);
        assertTrue("clear-all is disabled again", AppHost.until(() -> !cleanAll.isEnabled(), 5000));
        // Every stored message for user 1 must now be marked read, whatever its sender.
        for (JsonObject m : AppHost.server().records("platform", "messages")) {
            assertFalse(m.get("user_id").getAsInt() == 1 && !m.get("has_read").getAsBoolean());
        }
    }

    @Test
    public void aLikeMessageOpensTheLivesCommentsAndLikers() {
        likeMessage("点开看看这个直播");
        // The like on live 3 is added only when it is not already marked, so the likers list holds
        // the signed-in user.
        if (!CourseSteps.marked("likes", "live", 3)) {
            CourseSteps.mark("likes", "live", 3);
        }
        CourseSteps.signedInHome();
        Activity messages = AppHost.start(new Intent(AppHost.app(), PlatformMessageActivity.class).putExtra("type", "2"));
        CourseSteps.waitForText(messages, "点开看看这个直播");
        CourseSteps.clickText(messages, "点开看看这个直播");
        Activity video = AppHost.next(5000);
        assertEquals(PlatformVideoInfoActivity.class, video.getClass());
        CourseSteps.waitForText(video, "入侵检测回放");
        CourseSteps.waitForText(video, "回放很有用");

        // Opening the likers tab must list 测试用户, the like marked above.
        CourseSteps.click(video, R.id.like_title);
        CourseSteps.waitForText(video, "测试用户");
    }

    @Test
    public void aCourseCommentsRepliesOpenAndClose() {
        likeMessage("点开看看这门课", 4, 1);
        CourseSteps.signedInHome();
        Activity messages = AppHost.start(new Intent(AppHost.app(), PlatformMessageActivity.class).putExtra("type", "2"));
        CourseSteps.waitForText(messages, "点开看看这门课");
        CourseSteps.clickText(messages, "点开看看这门课");
        Activity video = AppHost.next(5000);
        assertEquals(PlatformVideoInfoActivity.class, video.getClass());
        CourseSteps.waitForText(video, "讲得很清楚");

        // The reply count beside the review is what opens its replies.
        CourseSteps.clickNear(video, "讲得很清楚", R.id.comment_replay_count);
        AppHost.idle(500);
        Fragment replies = null;
        // The last PolyvTalkReplayFragment in the manager is kept. It must exist and be visible
        // after the click.
        for (Fragment f : ((FragmentActivity) video).getSupportFragmentManager().getFragments()) {
            if (f instanceof PolyvTalkReplayFragment) {
                replies = f;
            }
        }
        assertTrue("no replies opened", replies != null && !replies.isHidden());
        // The close button inside the reply fragment hides it rather than removing it, so isHidden
        // is what is checked.
        replies.getView().findViewById(R.id.comment_close).performClick();
        AppHost.idle(500);
        assertTrue("the replies stay open", replies.isHidden());
    }
}
