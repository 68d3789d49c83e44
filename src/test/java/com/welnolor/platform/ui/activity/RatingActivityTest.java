package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    private static final String RATING = "2024年上半年互评";

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** The CRM home's "评分" icon (as this user) → RatingActivity → the round's row → the screen it opens. */
    static Activity openRound(String email, String title) {
        Activity next = openRoundOrNull(email, title);
        assertTrue("the round opened no screen", next != null);
        return next;
    }

    /** As openRound, but null when the row opens no screen. */
    static Activity openRoundOrNull(String email, String title) {
        Activity list = TaskScreens.openIcon(TaskScreens.signIn(email), "评分");
        assertEquals(RatingActivity.class, list.getClass());
        TaskScreens.rowWith(((RatingActivity) list).mRecyclerView, title);
        OfficeScreens.press(list, title);
        return TaskScreens.next();
    }

    /** Rates a colleague on the peer-rating screen: their row → RatingScoreActivity → stars per dimension → back saves. */
    private static void rate(Activity rating, String colleague, int stars) {
        RecyclerView people = (RecyclerView) rating.findViewById(R.id.recyclerView);
        TaskScreens.rowWith(people, colleague);
        OfficeScreens.press(rating, colleague);
        Activity score = TaskScreens.next();
        assertEquals(RatingScoreActivity.class, score.getClass());
        RecyclerView dimensions = (RecyclerView) score.findViewById(R.id.rating_score_recyclerView);
        for (String dimension : new String[]{"专业能力", "团队协作"}) {
            ViewGroup bar = (ViewGroup) TaskScreens.rowWith(dimensions, dimension).findViewById(R.id.item_rating_score_bar);
            bar.getChildAt(stars - 1).performClick();
        }
        TaskScreens.tap(score.findViewById(R.id.rating_score_back));
        assertTrue(AppHost.until(score::isFinishing, 10000));
        // gone from the event bus before the next row's tap posts that colleague to the score screen
        TaskScreens.destroyFinished();
    }

    /** A running peer rating: each colleague is rated on every dimension; once all are done the round is sent. */
    @Test
    public void peerRatingIsScoredAndSent() {
        Activity rating = openRound("admin@example.com", RATING);
        assertEquals(RatingRatingActivity.class, rating.getClass());
        rate(rating, "李工", 4);
        rate(rating, "王销售", 5);
        rate(rating, "张经理", 3);
        int scores = 0;
        for (JsonObject s : AppHost.server().records("crm", "rating_scores")) {
            if ("1".equals(s.get("by").getAsString()) && "2".equals(s.get("user_id").getAsString())) {
                assertEquals(4.0, s.get("score").getAsDouble(), 0);
                scores++;
            }
        }
        assertEquals(2, scores);
        rating.findViewById(R.id.rating_send).performClick();
        assertTrue(ShadowToast.showedToast("感谢您参与互评"));
        assertTrue(rating.isFinishing());
    }

    /** A round with colleagues still to rate is not sent. */
    @Test
    public void unfinishedRatingIsNotSent() {
        Activity rating = openRound("sales@example.com", RATING);
        TaskScreens.rowWith((RecyclerView) rating.findViewById(R.id.recyclerView), "李工");
        rating.findViewById(R.id.rating_send).performClick();
        assertEquals("您还没有完全完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!rating.isFinishing());
    }
}
