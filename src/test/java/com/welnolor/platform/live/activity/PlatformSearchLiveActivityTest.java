/*
 * Tests the live search screen opened from the live home's search icon. A keyword search must list
 * matching rooms and store the keyword in history, the second pager page must list anchors, and
 * each room's category tag must carry its anchor's colour. The helpers use two kinds of lookup:
 * shows scans every text of the activity, while page and contains limit a check to one fragment's
 * visible view tree. With the limited lookup, text on a hidden pager page does not count. search
 * types a keyword, submits it with the search editor action, then idles so requests and result
 * lists settle before the asserts.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.live.fragment.SearchModeratorFragment;
import com.welnolor.platform.utils.SpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class PlatformSearchLiveActivityTest {

    /**
     * Substring match over the texts AppHost.texts collects, so a keyword also matches any longer
     * title that contains it.
     */
    private static boolean shows(Activity activity, String text) {
        for (String t : AppHost.texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the result page of the given kind shows the text. */
    private static boolean pageShows(Activity search, Class<?> page, String text) {
        View view = page(search, page);
        // A missing page view yields false instead of an exception, so AppHost.until can keep
        // polling while the fragment is still being created.
        return view != null && contains(view, text);
    }

    /** The view of the result page of the given kind, or null. */
    private static View page(Activity search, Class<?> page) {
        for (Fragment f : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped; the first instance of the class
            // that has a view is returned.
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        // An INVISIBLE or GONE view hides its whole subtree, so the search stops there without
        // visiting children.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over children: a row layout whose title TextView matches returns true as
        // soon as that child is reached, and later rows are not visited.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The live home's search icon → PlatformSearchLiveActivity. */
    private static Activity openSearch() {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        // This idle and the one after the tap let the home screen and then the search screen
        // finish their first loads before interaction.
        AppHost.idle(500);
        // Tapping by text from the decor view finds the search control anywhere in the window; the
        // assertion fails when nothing was tapped.
        assertTrue(AppHost.tap(home.getWindow().getDecorView(), "搜索"));
        Activity search = AppHost.next(5000);
        assertEquals(PlatformSearchLiveActivity.class, search.getClass());
        AppHost.idle(500);
        return search;
    }

    private static void search(Activity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(500);
    }

    @Test
    public void aKeywordFindsMatchingLivesAndIsKeptInTheHistory() {
        Activity search = openSearch();
        search(search, "防火墙");
        assertTrue(AppHost.until(() -> shows(search, "防火墙配置实战"), 5000));
        // A room that does not match the keyword must be left out, which shows the list is
        // filtered rather than complete.
        assertTrue(!shows(search, "入侵检测回放"));
        assertTrue(SpUtils.getString("platform_search_history").contains("防火墙"));
        List<JsonObject> asked = PlatformSteps.requests("live/search");
        // The last logged live/search request must carry exactly the keyword just submitted.
        assertEquals("防火墙", asked.get(asked.size() - 1).get("keyword").getAsString());

        CourseSteps.clickText(search, "防火墙配置实战");
        assertEquals(PolyvCloudClassHomeActivity.class, AppHost.next(5000).getClass());
    }

    @Test
    public void theAnchorTabFindsAnchorsByName() {
        Activity search = openSearch();
        search(search, "小王");
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        assertTrue(AppHost.until(() -> pageShows(search, SearchModeratorFragment.class, "主播小王"), 5000));
        // A lecturer who does not match must not appear, and pageShows checks only within the
        // anchor fragment's visible views.
        assertTrue(!pageShows(search, SearchModeratorFragment.class, "李老师"));

        CourseSteps.clickText(page(search, SearchModeratorFragment.class), "主播小王");
        assertEquals(PlatformUserInfoActivity.class, AppHost.next(5000).getClass());
    }

    @Test
    public void eachFoundRoomsCategoryTagHasItsAnchorsColour() {
        Activity search = openSearch();
        search(search, "直播");
        CourseSteps.waitForText(search, "入侵检测回放");
        CourseSteps.waitForText(search, "内部培训(需密码)");
        // textNear reads the live_category text in the same row as the title, which ties each tag
        // to its own room.
        assertEquals("官方主播", CourseSteps.textNear(search, "入侵检测回放", R.id.live_category));
        // Colours are compared as ints from Color.parseColor, so the fill must match the hex value
        // exactly, with full alpha.
        assertEquals(Color.parseColor("#FF6600"), tagColour(search, "入侵检测回放"));
        assertEquals("认证讲师", CourseSteps.textNear(search, "内部培训(需密码)", R.id.live_category));
        assertEquals(Color.parseColor("#3399FF"), tagColour(search, "内部培训(需密码)"));
    }

    /** The fill colour of the category tag in the row that shows the room's title. */
    private static int tagColour(Activity search, String title) {
        // The tag background is cast to GradientDrawable and its colour list's default colour is
        // taken as the fill; any other background type throws ClassCastException.
        TextView tag = CourseSteps.near(search, title, R.id.live_category);
        return ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor();
    }
}
