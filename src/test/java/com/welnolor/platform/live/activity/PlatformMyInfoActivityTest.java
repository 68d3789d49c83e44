/*
 * Robolectric test of the profile editor, opened from the me page for a freshly registered
 * account. The nickname is changed and an avatar picked from the gallery is uploaded. Saving then
 * writes both to the server record and to the local preferences. openMyInfo signs in and opens the
 * editor, choose taps an option in its choice popup, and account reads the stored user back from
 * the server by mobile.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlatformMyInfoActivityTest {

    /** The "me" page's edit entry → PlatformMyInfoActivity, for a new account. */
    private static Activity openMyInfo(String mobile) {
        // A new mobile per test keeps the server record edited here apart from those of other
        // tests.
        Activity home = PlatformSteps.signInNewAccount(mobile);
        // Switches to the me tab before looking for its edit entry; the idles let each screen
        // settle.
        home.findViewById(R.id.platform_tab_my).performClick();
        AppHost.idle(300);
        CourseSteps.clickText(home, "编辑资料");
        Activity info = AppHost.next(5000);
        assertEquals(PlatformMyInfoActivity.class, info.getClass());
        AppHost.idle(500);
        return info;
    }

    /** Taps the option with the given text in the open choice popup. */
    private static void choose(Activity activity, String option) {
        // Looks up the popup fragment on the activity's fragment manager, then searches its dialog
        // window for the option text.
        DialogFragment popup = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
        assertNotNull("no choice popup", popup);
        TextView hit = AppHost.find(popup.getDialog().getWindow().getDecorView(), option);
        assertNotNull("no option " + option, hit);
        hit.performClick();
        AppHost.idle(100);
    }

    private static JsonObject account(String mobile) {
        // Scans the server's users for the one with this mobile, skipping records that have none;
        // returns null when nothing matches.
        for (JsonObject u : AppHost.server().records("platform", "users")) {
            if (u.has("user_mobile") && mobile.equals(u.get("user_mobile").getAsString())) {
                return u;
            }
        }
        return null;
    }

    @Test
    public void newNicknameAndAGalleryAvatarAreUploadedAndSaved() throws Exception {
        String mobile = PlatformSteps.newMobile();
        Activity info = openMyInfo(mobile);
        // The editor must first show the nickname the server holds for this account.
        assertTrue(AppHost.texts(info).contains(account(mobile).get("user_nickname").getAsString()));

        ((EditText) info.findViewById(R.id.my_name).findViewById(R.id.tv_tei_edit)).setText("新昵称");
        // Storage reading is granted up front, so choosing 相册 can go on to start the gallery.
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        info.findViewById(R.id.my_head).findViewById(R.id.rl_tti_layout).performClick();
        AppHost.idle(300);
        choose(info, "相册");
        // Robolectric records the gallery launch as an activity started for a result, and the test
        // answers it itself.
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull("the gallery was not opened", gallery);
        // A 64 by 64 PNG written to the cache directory stands for the picked picture; its file
        // URI is returned as the gallery's result.
        File picture = new File(info.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload follows the result, before any save; the test waits up to ten seconds for it.
        assertTrue("the avatar was not uploaded",
                AppHost.until(() -> !PlatformSteps.requests("file/upload-avatar").isEmpty(), 10000));
        AppHost.idle(500);

        info.findViewById(R.id.my_account_save).performClick();
        // The editor finishes once the save succeeds; then the server record, the stored nickname
        // and the stored head path must all match what was sent.
        assertTrue(AppHost.until(info::isFinishing, 10000));
        JsonObject saved = account(mobile);
        assertEquals("新昵称", saved.get("user_nickname").getAsString());
        assertTrue("the avatar was not saved", saved.has("avatar"));
        assertEquals("新昵称", SpUtils.getString("user_nickname"));
        assertEquals(saved.getAsJsonObject("avatar").get("path").getAsString(), SpUtils.getString("platform_user_head"));
    }
}
