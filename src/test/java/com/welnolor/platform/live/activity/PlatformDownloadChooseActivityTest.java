package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J128: choose a course's lessons for offline viewing from the player, then see them in the downloads. */
@RunWith(RobolectricTestRunner.class)
public class PlatformDownloadChooseActivityTest {

    @Test
    public void chosenLessonsAreQueuedAndListedInTheDownloads() {
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "网络安全入门");
        CourseSteps.waitForText(player, "课程介绍");
        player.findViewById(R.id.download).performClick();
        Activity choose = AppHost.next(5000);
        assertEquals(PlatformDownloadChooseActivity.class, choose.getClass());
        CourseSteps.waitForText(choose, "常见威胁");

        CourseSteps.click(choose, R.id.one_key_clean);
        CourseSteps.click(choose, R.id.delete);
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("已加入下载队列"), 5000));

        CourseSteps.click(choose, R.id.down_look);
        Activity downloads = AppHost.next(5000);
        assertEquals(PlatformDownloadActivity.class, downloads.getClass());
        // The video service can't be reached here, so both stay in the downloading group.
        CourseSteps.waitForText(downloads, "正在下载（2）");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("视频下载失败"));
    }
}
