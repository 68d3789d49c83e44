/*
 * Robolectric tests of the my-comments list opened from the me page. In edit mode, a comment is
 * chosen by a finger on its check mark and deleted through a batch request carrying its id. A
 * comment opens its detail screen, and from its like count the likers list. A chosen mark stays
 * with its comment while the list scrolls. Each test seeds the server through CourseSteps or
 * AppHost before signing in, so the list's first load already holds the seeded rows.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My comments, from "评论" on the "me" page: delete one in edit mode; open one and its likers. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyCommentActivityTest {

    @Test
    public void myCommentIsListedAndDeletedInEditMode() {
        // A new course to hang the comment on; the comment is by user 1, and its id is kept to
        // check the delete request.
        int course = CourseSteps.newCourse("评论列表课", 0, 0);
        int comment = CourseSteps.comment(1, "course", course, "这条评论要删掉");
        Activity comments = CourseSteps.openFromMe(CourseSteps.signedInHome(), "评论");
        assertEquals(PlatformMyCommentActivity.class, comments.getClass());
        CourseSteps.waitForText(comments, "这条评论要删掉");

        // Edit controls must stay hidden until 编辑 is tapped.
        assertFalse("no edit bar or check box before 编辑", PlatformSteps.showsEditControls(comments));
        CourseSteps.clickText(comments, "编辑");
        View mark = CourseSteps.near(comments, "这条评论要删掉", R.id.edit_choose);
        assertFalse("the row's check mark shows chosen before a finger chose it", mark.isSelected());
        // The mark must start unchosen and become chosen by a finger on it.
        CourseSteps.touch(mark);
        assertTrue("a finger on the row's check mark does not choose the row", mark.isSelected());
        // The request count taken before 删除 is handed to waitForRequest so the delete sent by this
        // tap is the one read; its indexed key id[0] must hold the comment id as a string.
        int before = CourseSteps.count("profile/batch-delete-comments");
        CourseSteps.clickText(comments, "删除");
        JsonObject sent = CourseSteps.waitForRequest("profile/batch-delete-comments", before);
        assertEquals(String.valueOf(comment), sent.get("id[0]").getAsString());
        assertTrue(AppHost.until(() -> !CourseSteps.shows(comments, "这条评论要删掉"), 5000));
    }

    @Test
    public void aCommentOpensWithItsLikersList() {
        int course = CourseSteps.newCourse("评论详情课", 0, 0);
        int comment = CourseSteps.comment(1, "course", course, "有人赞过的评论");
        // A like by user 2 on this comment, put straight into the server's likes table, so the
        // detail must read 1人赞过 and the likers list must show that user.
        JsonObject like = new JsonObject();
        like.addProperty("user_id", 2);
        like.addProperty("target_type", "comment");
        like.addProperty("target_id", comment);
        AppHost.server().insert("platform", "likes", like);
        Activity comments = CourseSteps.openFromMe(CourseSteps.signedInHome(), "评论");
        CourseSteps.waitForText(comments, "有人赞过的评论");
        CourseSteps.clickText(comments, "有人赞过的评论");
        Activity info = AppHost.next(5000);
        assertEquals(PlatformMyCommentInfoActivity.class, info.getClass());
        CourseSteps.waitForText(info, "有人赞过的评论");
        CourseSteps.waitForText(info, "1人赞过");
        CourseSteps.click(info, R.id.like_count);
        Activity likers = AppHost.next(5000);
        assertEquals(PlatformCommentLikeListActivity.class, likers.getClass());
        CourseSteps.waitForText(likers, "主播小王");
    }

    @Test
    public void aCheckMarkStaysWithItsCommentWhileTheListScrolls() {
        int course = CourseSteps.newCourse("勾选滚动评论课", 0, 0);
        // Eight comments make the list long enough to scroll.
        for (int i = 0; i < 8; i++) {
            CourseSteps.comment(1, "course", course, "勾选滚动评论" + i);
        }
        Activity comments = CourseSteps.openFromMe(CourseSteps.signedInHome(), "评论");
        CourseSteps.waitForText(comments, "勾选滚动评论");
        CourseSteps.clickText(comments, "编辑");
        // Takes the full text of the first row found by the shared prefix, so the mark is checked
        // against one exact comment.
        String chosen = CourseSteps.find(comments.getWindow().getDecorView(), "勾选滚动评论").getText().toString();
        CourseSteps.clickNear(comments, chosen, R.id.edit_choose_view);

        // The scroll check finds rows by their comment_content views to see whether the mark still
        // sits on the chosen comment.
        CourseSteps.checkMarkStaysWhileScrolling(comments, chosen, R.id.comment_content);
    }
}
