/*
 * Tests for the result screen shown once a round's closing time has passed: each test seeds an
 * ended vote, and for the first one its tickets, then opens the round as admin. The first checks
 * that the screen is RatingVoteInfoActivity, shows per-option counts and puts the most voted
 * option in the first row. The second checks that a vote offering no options shows its heading
 * over an empty list.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingVoteInfoActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** An ended vote shows each option's votes, the most voted first. */
    @Test
    public void endedVoteShowsTheCountsPerOption() {
        // close_at lies in the past, so openRound is expected to open the result screen instead of
        // the voting screen.
        String id = TaskScreens.seed("vote", "title", "团建活动", "choice", "0", "open_from", "2023-01-01 00:00:00",
                "close_at", "2023-02-01 00:00:00", "options", "[{\"id\":\"1\",\"title\":\"爬山\"},{\"id\":\"2\",\"title\":\"露营\"}]");
        // Two tickets for option 2 and one for option 1, so "露营" should read "2票" and "爬山" "1票".
        TaskScreens.seed("vote_tickets", "vote_id", id, "by", "1", "option_id", "2");
        TaskScreens.seed("vote_tickets", "vote_id", id, "by", "2", "option_id", "2");
        TaskScreens.seed("vote_tickets", "vote_id", id, "by", "3", "option_id", "1");
        Activity result = RatingActivityTest.openRound("admin@example.com", "团建活动");
        assertEquals(RatingVoteInfoActivity.class, result.getClass());
        RecyclerView options = (RecyclerView) result.findViewById(R.id.vote_recyclerView);
        View first = TaskScreens.rowWith(options, "露营");
        assertTrue(AppHost.texts(result).contains("投票主题：团建活动"));
        // The row found by its text must be the same view as the holder at adapter position 0,
        // which proves the higher count is listed first.
        assertEquals(first, options.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(TaskScreens.texts(first).contains("2票"));
        assertTrue(TaskScreens.texts(TaskScreens.rowWith(options, "爬山")).contains("1票"));
    }

    /** An ended vote that offered no options shows its heading and no rows. */
    @Test
    public void endedVoteWithoutOptionsShowsItsHeading() {
        TaskScreens.seed("vote", "title", "临时议题", "choice", "0", "open_from", "2023-01-01 00:00:00",
                "close_at", "2023-02-01 00:00:00", "options", "[]");
        Activity result = RatingActivityTest.openRound("admin@example.com", "临时议题");
        assertEquals(RatingVoteInfoActivity.class, result.getClass());
        assertTrue(AppHost.until(() -> AppHost.texts(result).contains("投票主题：临时议题"), 5000));
        // With options "[]" the adapter must hold zero items, while the heading still shows.
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.vote_recyclerView)).getAdapter().getItemCount());
    }
}
