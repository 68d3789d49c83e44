/*
 * Checks that the live home's "more" opens PlatformLiveLivingListActivity, which has one pager
 * page per category. moreLiveRooms first adds four live rooms in category 2, so the home has more
 * live rooms than it shows and offers "more". The test then reads pages by their pager position
 * through pageShows. A page that holds the new rooms must show them, and the request log must show
 * live/stream-more asked for category_id 2. Another page must show its own room and none of the
 * new ones.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.PlatformSteps;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformLiveLivingListActivityTest {

    /** More rooms live now than the live home shows (4), the extra ones in the second category. */
    private static void moreLiveRooms() {
        // The last room with live_status 1 becomes the template. At least one such room must
        // exist, or the copy below fails on null.
        JsonObject live = null;
        for (JsonObject l : AppHost.server().records("platform", "lives")) {
            if (l.get("live_status").getAsInt() == 1) {
                live = l;
            }
            // Any existing 云上直播 room means the copies were already made, so a second call adds
            // nothing.
            if (l.get("live_title").getAsString().startsWith("云上直播")) {
                return;
            }
        }
        for (int i = 1; i <= 4; i++) {
            // Each copy loses the template's id and takes its own title, tag, category 2 and brand
            // 2. The server's other live rooms are left as they are.
            JsonObject copy = live.deepCopy();
            copy.remove("id");
            copy.addProperty("live_title", "云上直播" + i);
            copy.addProperty("live_description", "云上直播");
            copy.addProperty("tag", "云上");
            copy.addProperty("category_id", 2);
            copy.addProperty("brand_id", 2);
            AppHost.server().insert("platform", "lives", copy);
        }
    }

    /** Whether the page (tab) of the pager at the position shows the text. */
    private static boolean pageShows(Activity list, int position, String text) {
        // Finds a page fragment by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives its pages. A page not yet created, or with no view, reads as
        // false.
        Fragment page = ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return page != null && page.getView() != null && contains(page.getView(), text);
    }

    /**
     * Searches the view tree depth-first and stops at the first TextView whose text contains the
     * given text.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void moreOnTheLiveHomeListsEveryLiveRoomByCategory() {
        AppHost.server();
        moreLiveRooms();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        AppHost.idle(1000);
        View more = home.findViewById(R.id.fragment_living).findViewById(R.id.more);
        // "more" must be visible, which depends on the extra rooms added above.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Activity list = AppHost.next(5000);
        assertEquals(PlatformLiveLivingListActivity.class, list.getClass());
        assertTrue(AppHost.until(() -> AppHost.texts(list).contains("云计算"), 5000));
        // Page 0 shows the new rooms as well as page 3, while page 2 must not.
        assertTrue(AppHost.until(() -> pageShows(list, 0, "云上直播"), 5000));

        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(3);
        assertTrue(AppHost.until(() -> pageShows(list, 3, "云上直播"), 5000));
        List<JsonObject> asked = PlatformSteps.requests("live/stream-more");
        // At least one live/stream-more request in the log must carry category_id 2. Which request
        // it is does not matter.
        assertTrue(asked.stream().anyMatch(p -> p.has("category_id") && "2".equals(p.get("category_id").getAsString())));
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 lists a room of another category, and then must not show the new rooms.
        assertTrue(AppHost.until(() -> pageShows(list, 2, "防火墙配置实战"), 5000));
        assertTrue(!pageShows(list, 2, "云上直播"));
    }
}
