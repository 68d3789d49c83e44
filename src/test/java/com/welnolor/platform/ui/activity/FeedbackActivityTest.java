/*
 * Drives feedback end to end from the 我的 tab. It opens FeedbackActivity, chooses the 问题反馈 type in
 * a dialog and types the content. It then answers the gallery pick with a PNG built by photo(),
 * waits for the upload to show, saves, and inspects the feedback/create request. The steps must
 * run in this order, because the save check reads the type, text and attachment set up before it.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** "我的" → feedback: pick the type, write, add a photo from the gallery; sending stores it with the sender and the photo. */
    @Test
    public void feedbackWithTypeAndPhotoIsSentWithTheSender() throws IOException {
        Activity main = AccountAreaHost.home("engineer@example.com");
        AccountAreaHost.tab(main, R.id.main_tab_my);
        Activity feedback = AccountAreaHost.openRow(main.findViewById(R.id.my_feedback));
        assertNotNull("the feedback row opened no screen", feedback);
        assertEquals(FeedbackActivity.class, feedback.getClass());

        AccountAreaHost.openRow(feedback.findViewById(R.id.feedback_type));
        AccountAreaHost.tapDialogText("问题反馈");
        // The choice is read back from the type row's second text view, which is where the row
        // shows the picked value.
        assertEquals("问题反馈", ((TextView) feedback.findViewById(R.id.feedback_type).findViewById(R.id.tv_tti_texttwo)).getText().toString());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("日程提醒没有响");

        // Both permissions are granted before the photo slot is tapped, so the tap is expected to
        // start a pick intent straight away instead of a permission prompt.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AccountAreaHost.tap(feedback.findViewById(R.id.feedback_photo_one));
        // The tap must start an activity for result with ACTION_PICK. receiveResult then hands
        // back a file Uri for the image written by photo().
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The delete button of slot one turning visible is taken as the sign that the upload
        // finished. The saved request must then carry an attachment path containing
        // /files/upload/.
        assertTrue("the photo was not uploaded", AppHost.until(
                () -> feedback.findViewById(R.id.feedback_photo_delete_one).getVisibility() == View.VISIBLE, 8000));

        AccountAreaHost.tap(feedback.findViewById(R.id.feedback_save));
        assertTrue(AppHost.until(feedback::isFinishing, 5000));
        assertTrue(ShadowToast.showedToast("感谢您的反馈"));
        JsonObject sent = AccountAreaHost.lastRequest("feedback/create");
        // Choosing 问题反馈 is expected to be sent as type "2". The email is the signed-in account's,
        // since the form has no email field.
        assertEquals("2", sent.get("Feedbacks[type]").getAsString());
        assertEquals("日程提醒没有响", sent.get("Feedbacks[content]").getAsString());
        assertEquals("engineer@example.com", sent.get("Feedbacks[email]").getAsString());
        assertTrue(sent.get("FeedbackAttachments[files][0]").getAsString().contains("/files/upload/"));
    }

    /**
     * Writes a 40 by 30 ARGB_8888 bitmap as PNG into the app's external cache directory, replacing
     * any earlier photo.png, and returns that file. PNG is lossless, so the quality value 100 has
     * no effect.
     */
    private static File photo() throws IOException {
        File file = new File(AppHost.app().getExternalCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
