/*
 * Tests the "me" tab. When signed out, it shows a sign-in prompt, and its service entries lead to
 * the login screen. When signed in, it shows the user's nickname and counters. "我的主页" sends a
 * viewer account to the lecturer application page and a lecturer account to its own profile.
 * tapService finds grid entries by label. nickname reads the expected name from the server's users
 * table.
 */
package com.welnolor.platform.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.activity.WebViewActivity;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformMyFragmentTest {

    /** Taps the entry of the "me" page's service grid with the given name. */
    private static void tapService(Activity home, String name) {
        // Walks the grid's adapter positions, reads each holder's type_tv, clicks type_ll of the
        // first entry whose text equals name, and idles 100 ms. If no entry matches, it throws
        // AssertionError. Every position must be bound, because an unbound holder would be null.
        RecyclerView grid = home.findViewById(R.id.service_recycler);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.type_tv)).getText().toString())) {
                row.findViewById(R.id.type_ll).performClick();
                AppHost.idle(100);
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private static String nickname(String mobile) {
        for (JsonObject u : AppHost.server().records("platform", "users")) {
            // Users without a user_mobile field are skipped. The method returns null when no user
            // matches.
            if (u.has("user_mobile") && mobile.equals(u.get("user_mobile").getAsString())) {
                return u.get("user_nickname").getAsString();
            }
        }
        return null;
    }

    @Test
    public void signedOutMePageInvitesToSignInAndGatesItsEntries() {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        home.findViewById(R.id.platform_tab_my).performClick();
        AppHost.idle(500);
        assertTrue(AppHost.texts(home).contains("登录后，自动同步所有记录～"));
        // The failure message prints the full text list.
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("联系我们"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_login).getVisibility());
        // When signed out, my_type is GONE while my_login is VISIBLE.
        assertEquals(View.GONE, home.findViewById(R.id.my_type).getVisibility());
        // "收藏" is gated for a signed-out user, so tapping it must open PlatformLoginActivity.
        tapService(home, "收藏");
        Activity next = AppHost.next(5000);
        assertNotNull(next);
        assertEquals(PlatformLoginActivity.class, next.getClass());
    }

    @Test
    public void signedInMePageShowsTheUserAndTheCounters() {
        Activity home = AppHost.platformSignIn("13800000001", "platform123");
        String name = nickname("13800000001");
        // The test polls until the server's nickname for the account shows on screen.
        assertTrue(AppHost.until(() -> AppHost.texts(home).contains(name), 5000));
        assertEquals(View.GONE, home.findViewById(R.id.my_login).getVisibility());
        assertTrue(AppHost.texts(home).contains("关注"));
        assertTrue(AppHost.texts(home).contains("粉丝"));
        assertTrue(AppHost.texts(home).contains("获赞"));
    }

    @Test
    public void aViewerAskingForTheirHomePageIsOfferedTheLecturerApplication() {
        Activity home = AppHost.platformSignIn("13800000001", "platform123");
        tapService(home, "我的主页");
        // For a viewer, a prompt appears. Its root view is reached through
        // PromptDialogs.ensureIcon, and "成为讲师" is tapped inside it.
        assertTrue(AppHost.tap(PromptDialogs.ensureIcon.getRootView(), "成为讲师"));
        Activity web = AppHost.next(5000);
        assertNotNull(web);
        assertEquals(WebViewActivity.class, web.getClass());
        String url = web.getIntent().getStringExtra("url");
        // The url extra must contain the apply-anchor path and the signed-in mobile.
        assertTrue(url, url.contains("apply-anchor") && url.contains("mobile=13800000001"));
    }

    @Test
    public void aLecturerAskingForTheirHomePageSeesTheirProfile() {
        Activity home = AppHost.platformSignIn("13800000003", "lecturer123");
        tapService(home, "我的主页");
        Activity profile = AppHost.next(5000);
        assertNotNull(profile);
        assertEquals(PlatformUserInfoActivity.class, profile.getClass());
        // The profile's userId extra must equal the platform_user_id stored in SpUtils.
        assertEquals(SpUtils.getString("platform_user_id"), profile.getIntent().getStringExtra("userId"));
    }
}
