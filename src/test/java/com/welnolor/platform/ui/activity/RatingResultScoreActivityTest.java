/*
 * A Robolectric test for the results of an ended peer rating. It seeds a rating with two
 * dimensions and three scores given to user 3 by users 1 and 2, then opens the round as the
 * engineer. The round must open RatingRatingActivity without a send button. The colleague's row
 * shows the overall score, and their detail screen shows each dimension's average.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingResultScoreActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** An ended peer rating lists each colleague's score; a row shows the average per dimension. */
    @Test
    public void endedRatingShowsTheScores() {
        String id = TaskScreens.seed("rating", "title", "2023年下半年互评", "open_from", "2023-07-01 00:00:00",
                "close_at", "2023-12-31 23:59:59", "dimensions", "[{\"id\":\"1\",\"name\":\"专业能力\"},{\"id\":\"2\",\"name\":\"团队协作\"}]");
        // Dimension 1 gets scores of 4 and 5, and dimension 2 gets one score of 3.
        TaskScreens.seed("rating_scores", "rating_id", id, "by", "1", "user_id", "3", "dimension_id", "1", "score", "4");
        TaskScreens.seed("rating_scores", "rating_id", id, "by", "2", "user_id", "3", "dimension_id", "1", "score", "5");
        TaskScreens.seed("rating_scores", "rating_id", id, "by", "1", "user_id", "3", "dimension_id", "2", "score", "3");
        Activity results = RatingActivityTest.openRound("engineer@example.com", "2023年下半年互评");
        assertEquals(RatingRatingActivity.class, results.getClass());
        // For this ended round the send button is hidden.
        assertEquals(View.GONE, results.findViewById(R.id.rating_send).getVisibility());
        View row = TaskScreens.rowWith((RecyclerView) results.findViewById(R.id.recyclerView), "王销售");
        // The row shows the mean of the dimension averages: (4.5 + 3.0) / 2 = 3.75, shown as
        // "3.8". The mean of the three raw scores would be 4.0.
        assertTrue(TaskScreens.texts(row).contains("3.8分"));
        OfficeScreens.press(results, "王销售");
        Activity score = TaskScreens.next();
        assertEquals(RatingResultScoreActivity.class, score.getClass());
        RecyclerView dimensions = (RecyclerView) score.findViewById(R.id.rating_score_recyclerView);
        // Dimension 1 averages (4 + 5) / 2 = 4.5, and dimension 2 has only its single 3, shown as
        // "3.0".
        assertTrue(TaskScreens.texts(TaskScreens.rowWith(dimensions, "专业能力")).contains("4.5"));
        assertTrue(TaskScreens.texts(TaskScreens.rowWith(dimensions, "团队协作")).contains("3.0"));
    }
}
