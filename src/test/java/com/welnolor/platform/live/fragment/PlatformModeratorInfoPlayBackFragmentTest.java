/*
 * Tests comments on a replay played in the course player. replay() reaches the replay through the
 * liked list on the "me" page. send types into the newest dialog and presses send. One test posts
 * a comment, likes it, and deletes it through the confirmation dialog. The other opens a comment's
 * replies fragment and posts a reply there. Each server-side check takes a snapshot of a request
 * count first and waits for the next matching request.
 */
package com.welnolor.platform.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Comment on a replay in the player, like the comment and delete it; reply to a comment. */
@RunWith(RobolectricTestRunner.class)
public class PlatformModeratorInfoPlayBackFragmentTest {

    /** The replay 入侵检测回放, opened from my liked lives on the "me" page. */
    private static Activity replay() {
        // The like of live 3 is added only when it is missing, so calling replay() again adds no
        // second like.
        if (!CourseSteps.marked("likes", "live", 3)) {
            CourseSteps.mark("likes", "live", 3);
        }
        Activity likes = CourseSteps.openFromMe(CourseSteps.signedInHome(), "点赞");
        CourseSteps.waitForText(likes, "入侵检测回放");
        // Tapping the live_background of the row with that title opens the player.
        CourseSteps.clickNear(likes, "入侵检测回放", R.id.live_background);
        Activity player = AppHost.next(5000);
        assertEquals(PolyvCoursePlayerActivity.class, player.getClass());
        CourseSteps.waitForText(player, "上周直播的回放");
        return player;
    }

    /** Types the text into the comment input the app opened and sends it. */
    private static void send(String text) {
        // The comment input must already be the latest dialog, so send has to follow the tap that
        // opened it.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.toolbox_et_message)).setText(text);
        input.findViewById(R.id.write_send).performClick();
    }

    @Test
    public void aCommentIsSentShownLikedAndDeleted() {
        Activity player = replay();
        // Clicking write_background opens the comment input that send then fills.
        player.findViewById(R.id.write_background).performClick();
        int before = CourseSteps.count("live/comment");
        send("回放讲得好");
        JsonObject sent = CourseSteps.waitForRequest("live/comment", before);
        // The comment request's id must be "3", the same live that replay() marks as liked.
        assertEquals("3", sent.get("id").getAsString());
        CourseSteps.waitForText(player, "回放讲得好");

        CourseSteps.clickNear(player, "回放讲得好", R.id.comment_like_iv);
        // The comment's like count is polled until it reads "1".
        assertTrue(AppHost.until(() -> "1".equals(CourseSteps.textNear(player, "回放讲得好", R.id.comment_like_count)), 5000));

        int deletes = CourseSteps.count("comment/delete");
        CourseSteps.clickNear(player, "回放讲得好", R.id.comment_delete);
        // PromptDialogs.primaryButton is pressed to confirm the delete.
        PromptDialogs.primaryButton.performClick();
        CourseSteps.waitForRequest("comment/delete", deletes);
        // Every comment row left on the server must have text that differs from the deleted
        // comment.
        for (JsonObject c : AppHost.server().records("platform", "comments")) {
            assertTrue("the comment was not deleted", !"回放讲得好".equals(c.get("comment_content").getAsString()));
        }
    }

    @Test
    public void aReplyGoesToTheCommentsReplies() {
        Activity player = replay();
        CourseSteps.waitForText(player, "回放很有用");
        // Tapping the reply count adds PlatformModeratorInfoPlayBackCommentReplayFragment to the
        // support fragment manager, and the loop takes that fragment's view.
        CourseSteps.clickNear(player, "回放很有用", R.id.comment_replay_count);
        View replies = null;
        for (Fragment f : ((FragmentActivity) player).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlatformModeratorInfoPlayBackCommentReplayFragment) {
                replies = f.getView();
            }
        }
        assertTrue("no replies opened", replies != null);
        // This copy is effectively final, so the lambdas below can capture it.
        View repliesView = replies;
        assertTrue(AppHost.until(() -> CourseSteps.find(repliesView, "谢谢支持") != null, 5000));

        // The replies fragment has its own write_background. The 100 ms idle lets its input dialog
        // show before send looks it up.
        repliesView.findViewById(R.id.write_background).performClick();
        AppHost.idle(100);
        int before = CourseSteps.count("comment/reply-comment");
        send("同意楼上");
        JsonObject sent = CourseSteps.waitForRequest("comment/reply-comment", before);
        // The reply request's id must be "2", the comment being answered.
        assertEquals("2", sent.get("id").getAsString());
        assertTrue(AppHost.until(() -> CourseSteps.find(repliesView, "同意楼上") != null, 5000));
    }
}
