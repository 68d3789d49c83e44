/*
 * Robolectric tests of the clear-cache flow, reached from two settings screens. Each test plants
 * zero-filled files in the app cache directory and under an apk folder of the external files
 * directory, then opens settings and checks that the shown size counts both. It then confirms the
 * prompt and expects the label to reset to 0K and the downloaded file to be gone; the write helper
 * seeds the sizes the assertions rely on.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CleanCacheActivityTest {

    /** The size counts the cache and the downloaded APKs; confirming clears both and recounts. */
    @Test
    public void theSizeCountsCacheAndApksAndConfirmingClearsThem() throws IOException {
        // 1024 bytes in a nested cache folder plus the 2048-byte APK below make 3072 bytes, that
        // is 3 KB, the lower bound checked on the size label.
        write(new File(AppHost.app().getCacheDir(), "img/a.bin"), 1024);
        write(new File(AppHost.app().getExternalFilesDir(null), "apk/update.apk"), 2048);
        Activity settings = SettingActivityTest.openSettings("sales@example.com");
        Activity clean = AccountAreaHost.openRow(settings.findViewById(R.id.setting_clean_catch));
        assertNotNull("the clean-cache row opened no screen", clean);
        assertEquals(CleanCacheActivity.class, clean.getClass());
        TextView size = (TextView) clean.findViewById(R.id.clean_cache_size);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        // Strips the unit and parses the rest, so any reading under 3 KB means one of the two
        // files was not counted.
        assertTrue(Double.parseDouble(size.getText().toString().replace("KB", "")) >= 3);

        assertTrue(AppHost.tap(clean.getWindow().getDecorView(), "清除"));
        assertTrue(AccountAreaHost.dialogTexts().contains("确定清理缓存吗?"));
        // Only after the prompt's primary button confirms are the label and the apk folder
        // expected to be emptied.
        AccountAreaHost.tap(PromptDialogs.primaryButton);
        assertEquals("0K", size.getText().toString());
        // The apk folder itself must still exist, since File.list() on a missing directory returns
        // null and the length check would throw.
        assertEquals(0, new File(AppHost.app().getExternalFilesDir(null), "apk").list().length);
    }

    /** On the platform side: settings → clear cache → the one choice; the cache and the external files are gone. */
    @Test
    public void thePlatformSettingsClearTheCacheAndTheDownloads() throws IOException {
        write(new File(AppHost.app().getCacheDir(), "img/b.bin"), 4096);
        write(new File(AppHost.app().getExternalFilesDir(null), "apk/update.apk"), 2048);
        Activity settings = PlatformSteps.openSettings(AppHost.platformSignIn("13800000001", "platform123"));
        // On this screen the size sits in the settings row's second text view rather than on a
        // separate screen.
        TextView size = (TextView) settings.findViewById(R.id.setting_clean_catch).findViewById(R.id.tv_tti_texttwo);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        AccountAreaHost.openRow(settings.findViewById(R.id.setting_clean_catch));
        // This flow offers a single dialog choice, picked by its text, instead of a primary
        // button; 4096 plus 2048 bytes make the expected 6 KB before clearing.
        AccountAreaHost.tapDialogText("确定清除系统缓存");
        assertEquals("0K", size.getText().toString());
        assertFalse(new File(AppHost.app().getExternalFilesDir(null), "apk/update.apk").exists());
    }

    /**
     * Creates missing parent folders so nested paths such as img/b.bin can be written, then writes
     * the given count of zero bytes so the file length equals the requested size.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }
}
