package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CleanCacheActivityTest {

    /** J6: the size counts the cache and the downloaded APKs; confirming clears both and recounts. */
    @Test
    public void theSizeCountsCacheAndApksAndConfirmingClearsThem() throws IOException {
        write(new File(AppHost.app().getCacheDir(), "img/a.bin"), 1024);
        write(new File(AppHost.app().getExternalFilesDir(null), "apk/update.apk"), 2048);
        Activity settings = SettingActivityTest.openSettings("sales@example.com");
        Activity clean = AccountAreaHost.openRow(settings.findViewById(R.id.setting_clean_catch));
        assertNotNull("the clean-cache row opened no screen", clean);
        assertEquals(CleanCacheActivity.class, clean.getClass());
        TextView size = (TextView) clean.findViewById(R.id.clean_cache_size);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        assertTrue(Double.parseDouble(size.getText().toString().replace("KB", "")) >= 3);

        AccountAreaHost.tap(clean.findViewById(R.id.clean_cache_btn));
        assertTrue(AccountAreaHost.dialogTexts().contains("确定清理缓存吗?"));
        AccountAreaHost.tap(PromptDialogs.primaryButton);
        assertEquals("0K", size.getText().toString());
        assertEquals(0, new File(AppHost.app().getExternalFilesDir(null), "apk").list().length);
    }

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }
}
