/*
 * Tests the live home, the first tab of the platform home. They cover what it lists from the
 * server, narrowing replays by a category tab, and following an anchor without changing the room's
 * favourite mark. openLiveHome and shows are package-private helpers. newestLiveRoom reads the
 * server's lives table to decide which live title the home must show.
 */
package com.welnolor.platform.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.live.activity.PlatformActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class PlatformFragmentTest {

    /** The platform home as the launcher reaches it: its first tab is the live home. */
    static Activity openLiveHome() {
        AppHost.server();
        // The 1000 ms idle after starting gives the first tab time to load before the helper
        // returns.
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        AppHost.idle(1000);
        return home;
    }

    /**
     * Matches text by substring over every text AppHost.texts collects. This differs from contains
     * on that list, which needs a whole text to be equal.
     */
    static boolean shows(Activity activity, String text) {
        for (String t : AppHost.texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The title of the newest room that is live now (other tests may add rooms). */
    private static String newestLiveRoom() {
        // A room is picked when its live_status is 1 and its id is larger than the current pick's.
        // For example, live rooms with ids 4 and 7 give the title of room 7. If no room has status
        // 1, newest stays null and the final get throws.
        JsonObject newest = null;
        for (JsonObject l : AppHost.server().records("platform", "lives")) {
            if (l.get("live_status").getAsInt() == 1 && (newest == null || l.get("id").getAsInt() > newest.get("id").getAsInt())) {
                newest = l;
            }
        }
        return newest.get("live_title").getAsString();
    }

    @Test
    public void liveHomeShowsWhatIsLiveUpcomingAndReplaysFromTheServer() {
        Activity home = openLiveHome();
        assertTrue(AppHost.until(() -> shows(home, "入侵检测回放"), 5000));
        // These texts use exact matches, unlike the shows checks around them.
        assertTrue(AppHost.texts(home).contains("全国"));
        assertTrue("the newest live room", shows(home, newestLiveRoom()));
        assertTrue(shows(home, "云主机选型答疑"));
        assertTrue(shows(home, "内部培训(需密码)"));
        assertTrue(AppHost.texts(home).contains("推荐"));
    }

    @Test
    public void aCategoryTabShowsOnlyTheReplaysOfThatCategory() {
        Activity home = openLiveHome();
        assertTrue(AppHost.until(() -> shows(home, "内部培训(需密码)"), 5000));
        RecyclerView tabs = home.findViewById(R.id.live_tab);
        // The tab row holds four entries. Position 2 is scrolled into view first, so its holder is
        // bound before findViewHolderForAdapterPosition reads it.
        assertEquals(4, tabs.getAdapter().getItemCount());
        tabs.scrollToPosition(2);
        AppHost.idle(100);
        RecyclerView.ViewHolder tab = tabs.findViewHolderForAdapterPosition(2);
        assertEquals("网络安全", ((TextView) tab.itemView.findViewById(R.id.tab_title)).getText().toString());
        assertTrue(AppHost.tap(tab.itemView, "网络安全"));
        // After the tap, the password-protected replay must disappear while "入侵检测回放" stays listed.
        assertTrue(AppHost.until(() -> !shows(home, "内部培训(需密码)"), 5000));
        assertTrue(shows(home, "入侵检测回放"));
        List<JsonObject> asked = PlatformSteps.requests("live/playback-list");
        // The newest playback-list request must carry category_id "1" for this tab.
        assertEquals("1", asked.get(asked.size() - 1).get("category_id").getAsString());
    }

    @Test
    public void followingARoomsAnchorLeavesTheRoomsFavouriteMarkAsItWas() {
        Activity home = CourseSteps.signedInHome();
        home.findViewById(R.id.platform_tab_live).performClick();
        AppHost.idle(500);
        CourseSteps.waitForText(home, "内部培训(需密码)");
        // near returns the live_follows view in the row titled "内部培训(需密码)", and it starts as
        // "+关注".
        TextView follow = CourseSteps.near(home, "内部培训(需密码)", R.id.live_follows);
        assertEquals("+关注", follow.getText().toString());
        CourseSteps.touch(follow);
        assertTrue(AppHost.until(() -> "已关注".equals(CourseSteps.textNear(home, "内部培训(需密码)", R.id.live_follows)), 5000));

        // The row's more button opens a dialog fragment. The loop keeps the last framework
        // DialogFragment that has a dialog and searches that dialog's decor view.
        CourseSteps.clickNear(home, "内部培训(需密码)", R.id.live_more);
        AppHost.idle(300);
        View sheet = null;
        for (android.app.Fragment f : home.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                sheet = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        // The favourite icon is the item_share_image in the parent of the "收藏" label. It must
        // still be drawn from icon_platform_collect_nol after the follow.
        ImageView mark = ((View) CourseSteps.find(sheet, "收藏").getParent()).findViewById(R.id.item_share_image);
        assertEquals("the room is not a favourite", R.drawable.icon_platform_collect_nol,
                Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());
    }
}
