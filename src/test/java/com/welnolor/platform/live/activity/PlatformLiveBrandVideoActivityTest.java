/*
 * Checks each path into the brand screens under Robolectric, starting from the live home
 * (PlatformActivity) after AppHost.server(). A brand tile opens PlatformLiveBrandVideoActivity,
 * which lists only that brand's rooms and anchors. An anchor there opens the user page. The brand
 * section's "more" opens the brand list, and the course tab's filter screen has a brand tab. Both
 * must still list the named categories after homeWithAnUnnamedBrand stores a category with an
 * empty name. A banner category opens PlatformLiveProductActivity with that category's brands, and
 * a brand there opens its rooms. The helpers shows, row and find read screen text and list rows,
 * polling through AppHost.until where content arrives late.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.fragment.PlatformLiveBrandFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class PlatformLiveBrandVideoActivityTest {

    /**
     * Matches part of any text on screen, while AppHost.texts(...).contains needs one whole text
     * to be equal. So "北风科技" here would also match "北风科技 | 网络安全".
     */
    static boolean shows(Activity activity, String text) {
        for (String t : AppHost.texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The row of a list whose text view with the id reads the text (waits for it to be shown). */
    static View row(RecyclerView list, int textId, String text) {
        // The result of until is ignored. The second lookup decides, so a row that never appears
        // within 5000 ms fails with its text named rather than returning null.
        AppHost.until(() -> find(list, textId, text) != null, 5000);
        View row = find(list, textId, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        return row;
    }

    /**
     * Only attached children are searched, so rows outside the laid-out area are not found. Every
     * child must hold a TextView under textId.
     */
    private static View find(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aBrandTileOnTheLiveHomeListsThatBrandsLiveRooms() {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        AppHost.idle(1000);
        RecyclerView brands = home.findViewById(R.id.fragment_brand).findViewById(R.id.living_recyclerView);
        // The home's brand strip must settle at exactly two tiles. The first tile's image is what
        // opens that brand's videos.
        assertTrue(AppHost.until(() -> brands.getChildCount() == 2, 5000));
        brands.getChildAt(0).findViewById(R.id.iv).performClick();
        Activity videos = AppHost.next(5000);
        assertEquals(PlatformLiveBrandVideoActivity.class, videos.getClass());
        // The header joins brand and category with " | ". It is polled because it fills in after
        // the screen opens.
        assertTrue(AppHost.until(() -> shows(videos, "北风科技 | 网络安全"), 5000));
        assertTrue(AppHost.texts(videos).contains("北风科技"));
        assertTrue("the brand's anchors", AppHost.texts(videos).contains("主播小王"));
        assertTrue("the anchor's place and signature", AppHost.texts(videos).contains("上海市上海市 | 每周三晚直播"));
        // The other brand must not appear, so the rooms are limited to the tapped brand.
        assertFalse(shows(videos, "南门网络"));

        // The anchor's name is tapped through the window's root view, and it must open that
        // anchor's user page.
        assertTrue(AppHost.tap(videos.getWindow().getDecorView(), "主播小王"));
        assertEquals(PlatformUserInfoActivity.class, AppHost.next(5000).getClass());
    }

    @Test
    public void theBrandListShowsItsEntriesWhenOneHasNoName() {
        Activity home = homeWithAnUnnamedBrand();
        // The brand section's own "more" opens the full brand list.
        home.findViewById(R.id.fragment_brand).findViewById(R.id.more).performClick();
        Activity brands = AppHost.next(5000);
        assertEquals(PlatformLiveBrandActivity.class, brands.getClass());
        // Both named categories must still show alongside the entry whose name is empty.
        assertTrue(AppHost.until(() -> shows(brands, "网络安全") && shows(brands, "云计算"), 5000));
    }

    @Test
    public void theFilterScreensBrandTabShowsItsEntriesWhenOneHasNoName() {
        Activity home = homeWithAnUnnamedBrand();
        // The filter button sits in the course tab, so that tab is opened first.
        home.findViewById(R.id.platform_tab_course).performClick();
        AppHost.idle(1000);
        assertTrue(AppHost.tap(CourseSteps.courseTabView(home), "筛选"));
        Activity filter = AppHost.next(5000);
        assertEquals(PlatformLiveBrandAndTypeActivity.class, filter.getClass());
        // The filter screen's tab strip is tapped by its label to reach the brand page.
        assertTrue(AppHost.tap(filter.findViewById(R.id.tabs), "品牌分类"));
        AppHost.idle(500);
        View brands = brandTab(filter);
        // The search is limited to the brand fragment's view, so labels elsewhere on the filter
        // screen do not count.
        assertTrue(AppHost.until(() -> AppHost.find(brands, "网络安全") != null && AppHost.find(brands, "云计算") != null, 5000));
    }

    /** Adds a brand without a name (of no resource type that the other screens list) and opens the platform home. */
    private static Activity homeWithAnUnnamedBrand() {
        JsonObject unnamed = new JsonObject();
        unnamed.addProperty("name", "");
        unnamed.addProperty("slug", "unnamed");
        unnamed.addProperty("types", "9");
        // The category is stored before the home starts, so the home's first load already includes
        // it.
        AppHost.server().insert("platform", "categories", unnamed);
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        AppHost.idle(1000);
        return home;
    }

    private static View brandTab(Activity filter) {
        // Returns the view of the first PlatformLiveBrandFragment the filter activity holds. It
        // fails if none was added, for example when the brand tab was never shown.
        for (Fragment f : ((FragmentActivity) filter).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlatformLiveBrandFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no brand tab");
    }

    @Test
    public void aCategoryOnTheBannerOpensItsBrandsAndABrandItsRooms() {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        AppHost.idle(1000);
        RecyclerView categories = home.findViewById(R.id.bannerRv);
        // The banner row for 云计算 is found by its type_tv text, waiting for it if needed, and is
        // then tapped by that label.
        assertTrue(AppHost.tap(row(categories, R.id.type_tv, "云计算"), "云计算"));
        Activity products = AppHost.next(5000);
        assertEquals(PlatformLiveProductActivity.class, products.getClass());
        RecyclerView brands = products.findViewById(R.id.rv_child);
        assertTrue(AppHost.until(() -> brands.getChildCount() > 0, 5000));
        assertTrue(AppHost.texts(products).contains("南门网络"));
        // Only brands of the tapped category are listed, so 北风科技 must be absent.
        assertFalse(AppHost.texts(products).contains("北风科技"));

        // Tapping a brand row in the product screen opens the same brand video screen that the
        // home's tiles lead to.
        assertTrue(AppHost.tap(row(brands, R.id.title, "南门网络"), "南门网络"));
        Activity videos = AppHost.next(5000);
        assertEquals(PlatformLiveBrandVideoActivity.class, videos.getClass());
        assertTrue(AppHost.until(() -> shows(videos, "南门网络 | 云计算"), 5000));
        assertFalse(shows(videos, "北风科技"));
    }
}
