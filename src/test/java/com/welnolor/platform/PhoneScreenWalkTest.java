/*
 * The first screens are walked by touch from the launch on a 360 by 740 dp phone: the guide on
 * both its pages, each of the platform home's five tabs, then the platform sign-in and the CRM
 * sign-in reached from the home. After each screen settles, fits() walks its view tree with
 * check() and adds a line to faults for every shown text or clickable view that has no size or
 * lies outside the window. Faults are gathered across all screens and asserted together at the
 * end.
 */
package com.welnolor.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.ui.activity.LoginActivity;
import com.welnolor.platform.utils.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The first screens on a phone of 360 by 740 dp, reached by touch from the start: the guide, each tab of the
 * platform home, and the platform and CRM sign-ins. Every control or text that a screen shows has a size and lies
 * on the screen (or in a list, pager or scroll view that brings it there), and each touch reaches its control.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest {

    /**
     * An instance field, so each test starts with an empty list; gathering rather than failing at
     * once reports every misplaced view in one run.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void theFirstScreensFitAPhoneAndAnswerTouches() {
        AppHost.server();
        AppHost.launch();
        // The launcher screen itself is not checked; the guide is the screen it starts next.
        Activity guide = AppHost.next(10000);
        fits(guide);
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The pager jumps to the second page without scrolling; the idle lets that page lay out
        // before it is measured.
        AppHost.idle(100);
        fits(guide);
        // tap() looks for the visible text "开始" and sends a down and up touch at its middle; it
        // returns false when no such text shows.
        assertTrue("the guide shows no 开始", AppHost.tap(guide.getWindow().getDecorView(), "开始"));
        Activity home = opened(PlatformActivity.class);
        int[] tabs = {R.id.platform_tab_course, R.id.platform_tab_welnolor, R.id.platform_tab_chat,
                R.id.platform_tab_my, R.id.platform_tab_live};
        for (int tab : tabs) {
            TextView shown = (TextView) home.findViewById(tab);
            AppHost.touch(shown);
            // The tab's current text colour must equal the c5084ff colour resource, which the test
            // takes as the sign that the touch selected this tab.
            assertEquals("the touch did not reach the tab " + shown.getText(),
                    ResourceHelper.getColorValue(R.color.c5084ff), shown.getCurrentTextColor());
            fits(home);
        }
        AppHost.touch(home.findViewById(R.id.platform_tab_my));
        AppHost.touch(home.findViewById(R.id.my_login));
        fits(opened(PlatformLoginActivity.class));
        // The touches go to the home's own views while the sign-in screen was started over it;
        // touch() sends events straight to the home's window.
        AppHost.touch(home.findViewById(R.id.platform_tab_welnolor));
        AppHost.touch(home.findViewById(R.id.welnolor_enter));
        fits(opened(LoginActivity.class));
        // The message lists every fault, one per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * The next started screen must appear within 5 s and be exactly this class; a subclass fails.
     */
    private static Activity opened(Class<? extends Activity> screen) {
        Activity next = AppHost.next(5000);
        assertTrue("the touch opened no " + screen.getSimpleName(), next != null && next.getClass() == screen);
        return next;
    }

    /** Notes each shown control or text that has no size or lies off the screen. */
    private void fits(Activity activity) {
        // Layout and any answers under way settle first, so sizes and places are final when
        // measured.
        AppHost.idle(200);
        View root = activity.getWindow().getDecorView();
        // The window rectangle runs from 0,0 to the decor view's size.
        check(activity.getClass().getSimpleName(), root, new Rect(0, 0, root.getWidth(), root.getHeight()), false);
    }

    private void check(String screen, View view, Rect window, boolean scrolled) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        // Only non-blank texts and views with click listeners are checked, but the children of
        // every other group are still walked.
        if (text || view.hasOnClickListeners()) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // The name is the screen, the id's entry name when the view has an id above 0, and the
            // quoted text when it is a text.
            String name = screen + " " + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "")
                    + (text ? " \"" + ((TextView) view).getText() + "\"" : "");
            // A zero width or height is a fault even inside a scrolling container.
            if (place.isEmpty()) {
                faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrolled && !window.contains(place)) {
                faults.add(name + " lies off the screen at " + place);
            }
        }
        if (view instanceof ViewGroup) {
            // Once true, the flag stays true for every descendant; the scrolling view itself is
            // checked with its parent's flag.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof AbsListView
                    || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, ((ViewGroup) view).getChildAt(i), window, scrolls);
            }
        }
    }
}
