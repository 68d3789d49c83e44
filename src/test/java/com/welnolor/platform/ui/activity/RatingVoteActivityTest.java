/*
 * Robolectric tests for the vote screen that a rating round opens: each test opens a round as a
 * given user, taps option rows and presses send, then reads the tickets stored by the in-process
 * server rather than the screen. picks is the shared reader, filtering the crm vote_tickets
 * records by vote id and voter id. The last two tests check that a round the user may not vote in,
 * or one whose opening time lies ahead, shows a toast, opens no screen and sends no vote/view
 * request. setUp runs TaskScreens.setUp before each test.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingVoteActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /**
     * Returns the option_id of every ticket whose vote_id and by fields both match, in the
     * server's record order; the list is empty when nothing matches.
     */
    private static List<String> picks(String voteId, String user) {
        List<String> out = new ArrayList<>();
        for (JsonObject t : AppHost.server().records("crm", "vote_tickets")) {
            if (voteId.equals(t.get("vote_id").getAsString()) && user.equals(t.get("by").getAsString())) {
                out.add(t.get("option_id").getAsString());
            }
        }
        return out;
    }

    /** An open single-choice vote: the option picked last is the one sent. */
    @Test
    public void singleChoiceVoteIsSent() {
        // For an open round, openRound is expected to land on RatingVoteActivity, which the next
        // line asserts.
        Activity vote = RatingActivityTest.openRound("engineer@example.com", "年会地点");
        assertEquals(RatingVoteActivity.class, vote.getClass());
        // Waiting up to 5000 ms for the heading gives the options time to load before rows are
        // looked up by text.
        assertTrue(AppHost.until(() -> AppHost.texts(vote).contains("投票主题：年会地点"), 5000));
        RecyclerView options = (RecyclerView) vote.findViewById(R.id.vote_recyclerView);
        // Both rows are tapped on a single-choice vote, so the stored ticket must hold only the
        // later pick.
        TaskScreens.rowWith(options, "杭州").findViewById(R.id.item_rating_vote_choose_background).performClick();
        TaskScreens.rowWith(options, "苏州").findViewById(R.id.item_rating_vote_choose_background).performClick();
        vote.findViewById(R.id.vote_send).performClick();
        // The screen finishing is the sign that the send completed; the wait allows up to 10000
        // ms.
        assertTrue(AppHost.until(vote::isFinishing, 10000));
        assertEquals("[2]", picks("1", "2").toString());
    }

    /** A multiple-choice vote sends every option picked. */
    @Test
    public void multipleChoiceVoteSendsEveryPick() {
        // choice "1" marks this vote as multiple choice, and the open_from..close_at window
        // contains the present, so the round is open; seed returns the new vote's id for picks.
        String id = TaskScreens.seed("vote", "title", "培训主题", "choice", "1", "open_from", "2024-01-01 00:00:00",
                "close_at", "2099-12-31 23:59:59", "options", "[{\"id\":\"1\",\"title\":\"安全\"},{\"id\":\"2\",\"title\":\"网络\"},{\"id\":\"3\",\"title\":\"存储\"}]");
        Activity vote = RatingActivityTest.openRound("sales@example.com", "培训主题");
        RecyclerView options = (RecyclerView) vote.findViewById(R.id.vote_recyclerView);
        TaskScreens.rowWith(options, "安全").findViewById(R.id.item_rating_vote_choose_background).performClick();
        TaskScreens.rowWith(options, "存储").findViewById(R.id.item_rating_vote_choose_background).performClick();
        vote.findViewById(R.id.vote_send).performClick();
        assertTrue(AppHost.until(vote::isFinishing, 10000));
        List<String> sent = picks(id, "3");
        // Tickets come back in server order, so sorting makes the check independent of the order
        // the picks were sent; "1" and "3" are the ids of "安全" and "存储" in the seeded options.
        java.util.Collections.sort(sent);
        assertEquals("[1, 3]", sent.toString());
    }

    /** A round the user has no right to take part in cannot be entered. */
    @Test
    public void roundWithoutTheRightToVoteCannotBeEntered() {
        TaskScreens.seed("vote", "title", "管理层表决", "choice", "0", "open_from", "2024-01-01 00:00:00",
                "close_at", "2099-12-31 23:59:59", "voters", "[\"1\"]", "options", "[{\"id\":\"1\",\"title\":\"同意\"}]");
        // mark fixes a point in the request log, so sent(mark, ...) considers only requests made
        // after it.
        int mark = TaskScreens.mark();
        Activity next = RatingActivityTest.openRoundOrNull("engineer@example.com", "管理层表决");
        assertTrue(ShadowToast.showedToast("您没有投票权限"));
        assertEquals(null, next);
        // No vote/view request after the mark means the refusal happened on the client, before the
        // vote was fetched.
        assertTrue(!TaskScreens.sent(mark, "vote/view"));
    }

    /** A round that has not opened yet cannot be entered. */
    @Test
    public void roundNotYetOpenCannotBeEntered() {
        // open_from lies far in the future, so the round has not opened yet even though its
        // closing time is also ahead.
        TaskScreens.seed("vote", "title", "明年规划", "choice", "0", "open_from", "2098-01-01 00:00:00",
                "close_at", "2099-12-31 23:59:59", "options", "[{\"id\":\"1\",\"title\":\"扩张\"}]");
        int mark = TaskScreens.mark();
        Activity next = RatingActivityTest.openRoundOrNull("admin@example.com", "明年规划");
        assertTrue(ShadowToast.showedToast("投票尚未开启"));
        assertEquals(null, next);
        assertTrue(!TaskScreens.sent(mark, "vote/view"));
    }
}
