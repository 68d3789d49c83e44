/*
 * Checks the city chooser PlatformLiveChooseCityActivity, reached by tapping 全国 on the live home
 * or on the anchor list. A chosen city finishes the chooser and stores its code in SpUtils under
 * ChooseCityCode. The screen that opened the chooser then shows the city name and sends the code
 * as the city parameter of its next list request. Other tests cover the chooser's search popup,
 * whose delete icon follows the input text, and the letter sidebar's width. liveHome and
 * chooserFrom give the usual way in. tapCity searches the letter groups, where each group holds a
 * nested list of cities.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.utils.SpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformLiveChooseCityActivityTest {

    /**
     * A substring test over all shown texts, so one label can be found inside a longer text.
     */
    private static boolean shows(Activity activity, String text) {
        for (String t : AppHost.texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Finds the city row with the name in the letter groups (read from province.json) and taps it. */
    private static void tapCity(Activity choose, String name) {
        RecyclerView groups = choose.findViewById(R.id.country_lvcountry);
        // Each adapter position is one letter group. Its view holder exists only once scrolled
        // into view and laid out, hence the scroll and idle before each lookup. A null holder is
        // skipped.
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            groups.scrollToPosition(i);
            AppHost.idle(50);
            RecyclerView.ViewHolder group = groups.findViewHolderForAdapterPosition(i);
            // Each group holds its own nested RecyclerView of city rows. Only that list's attached
            // children are compared with the name.
            RecyclerView cities = group == null ? null : (RecyclerView) group.itemView.findViewById(R.id.recyclerView);
            for (int j = 0; cities != null && j < cities.getChildCount(); j++) {
                View row = cities.getChildAt(j);
                if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                    // The flag true asks for an immediate scroll, so the row is on screen before
                    // it is tapped.
                    row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
                    AppHost.idle(100);
                    assertTrue(AppHost.tap(row, name));
                    return;
                }
            }
        }
        // Reached only when no group held a row with that exact title.
        throw new AssertionError("no city " + name);
    }

    @Test
    public void aCityFromTheListReloadsTheLiveHomeForThatCity() {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        // The home first shows a playback for the default region. After 上海市 is chosen, that
        // playback must disappear.
        assertTrue(AppHost.until(() -> shows(home, "入侵检测回放"), 5000));
        home.findViewById(R.id.city).performClick();
        Activity choose = AppHost.next(5000);
        assertEquals(PlatformLiveChooseCityActivity.class, choose.getClass());
        AppHost.idle(500);
        assertTrue("hot cities from the server", shows(choose, "深圳市"));

        tapCity(choose, "上海市");
        // Choosing a city finishes the chooser at once, with no confirmation step.
        assertTrue(choose.isFinishing());
        // 310100 is the code the chooser stores for 上海市.
        assertEquals("310100", SpUtils.getString("ChooseCityCode"));
        assertTrue(AppHost.until(() -> !shows(home, "入侵检测回放"), 5000));
        assertTrue(AppHost.texts(home).contains("上海市"));
        // No_item is shown because nothing is listed for the new city.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_item).getVisibility());
        List<JsonObject> asked = PlatformSteps.requests("live/playback-list");
        // The last playback-list request, not the first, carries the new code as LiveSearch[city],
        // which shows the home reloaded after the choice.
        assertEquals("310100", asked.get(asked.size() - 1).get("LiveSearch[city]").getAsString());
        assertFalse(shows(home, "内部培训(需密码)"));
    }

    @Test
    public void tappingACitysNameChoosesIt() {
        Activity home = liveHome();
        Activity choose = chooserFrom(home);
        // 深圳市 is one of the hot cities shown by name at the top, so it is tapped directly without
        // tapCity.
        assertTrue(AppHost.tap(choose.getWindow().getDecorView(), "深圳市"));
        assertTrue(choose.isFinishing());
        assertEquals("440300", SpUtils.getString("ChooseCityCode"));
        assertTrue(AppHost.texts(home).contains("深圳市"));
    }

    @Test
    public void theAnchorListTakesTheCityTappedByName() {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        AppHost.idle(1000);
        RecyclerView brands = home.findViewById(R.id.fragment_brand).findViewById(R.id.living_recyclerView);
        assertTrue(AppHost.until(() -> brands.getChildCount() > 0, 5000));
        // The path runs through a brand's video screen to its anchor list, whose own 全国 opens the
        // same chooser.
        brands.getChildAt(0).findViewById(R.id.iv).performClick();
        Activity videos = AppHost.next(5000);
        AppHost.idle(500);
        videos.findViewById(R.id.brand_more).performClick();
        Activity anchors = AppHost.next(5000);
        assertEquals(PlatformModeratorListActivity.class, anchors.getClass());
        AppHost.idle(500);
        assertTrue(AppHost.tap(anchors.getWindow().getDecorView(), "全国"));
        Activity choose = AppHost.next(5000);
        assertEquals(PlatformLiveChooseCityActivity.class, choose.getClass());
        AppHost.idle(500);
        assertTrue(AppHost.tap(choose.getWindow().getDecorView(), "北京市"));
        // The choice goes back to the anchor list, which shows the name and sends 110100 as
        // UserSearch[city] in its latest request.
        assertTrue(AppHost.texts(anchors).contains("北京市"));
        List<JsonObject> asked = PlatformSteps.requests("user/list-recommend-moderator");
        assertEquals("110100", asked.get(asked.size() - 1).get("UserSearch[city]").getAsString());
    }

    /** The search's delete icon (which closes it) hides on empty text and shows again once the user types. */
    @Test
    public void theSearchsDeleteIconComesBackWhenTextIsTypedAgain() {
        Activity choose = chooserFrom(liveHome());
        choose.findViewById(R.id.platform_search).performClick();
        AppHost.idle(200);
        // The search opens as a popup window rather than an activity, so it is taken from
        // Robolectric's shadow of the application as the latest popup.
        android.widget.PopupWindow search = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        android.widget.EditText input = search.getContentView().findViewById(R.id.search_et_input);
        View delete = search.getContentView().findViewById(R.id.search_iv_delete);
        input.setText("上");
        // Typing and then clearing checks that an emptied input hides the delete icon, not only an
        // input that starts empty.
        input.setText("");
        assertEquals(View.GONE, delete.getVisibility());
        input.setText("北");
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Clicking delete here closes the whole popup.
        delete.performClick();
        assertFalse(search.isShowing());
    }

    /** At 160 dpi, one px per dp, the letter bar's 60dp come to 60 px. */
    @Test
    public void theLetterBarIsSixtyDpWideAt160Dpi() {
        Activity choose = chooserFrom(liveHome());
        // Robolectric runs at 160 dpi unless a density qualifier is set, so layout width in px
        // equals dp.
        assertEquals(60, choose.findViewById(R.id.sidebar).getLayoutParams().width);
    }

    private static Activity liveHome() {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        AppHost.idle(500);
        return home;
    }

    /** Taps the live home's 全国 and returns the city chooser it opens. */
    private static Activity chooserFrom(Activity home) {
        // 全国 is found and tapped by its text through the home window's root view.
        assertTrue(AppHost.tap(home.getWindow().getDecorView(), "全国"));
        Activity choose = AppHost.next(5000);
        assertEquals(PlatformLiveChooseCityActivity.class, choose.getClass());
        AppHost.idle(500);
        return choose;
    }
}
