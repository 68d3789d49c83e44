/*
 * Tests PlatformDownloadChooseActivity, which opens from a course player's "下载" text. In both
 * tests the buttons with ids one_key_clean and then delete queue the lessons, and the "已加入下载队列"
 * toast confirms the queue. The first test opens PlatformDownloadActivity through down_look and
 * checks its list before edit mode. It then plays a lesson there from the local copy. The second
 * test destroys the chooser while its download runs, then uses a weak reference and repeated
 * garbage collection to check that nothing still holds it. Every record in the Polyv download
 * database for the user must then read as complete.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.user.AppController;

import java.lang.ref.WeakReference;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Choose a course's lessons for offline viewing from the player, then see them in the downloads. */
@RunWith(RobolectricTestRunner.class)
public class PlatformDownloadChooseActivityTest {

    @Test
    public void chosenLessonsDownloadShowInTheDownloadsAndPlayFromThere() {
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "网络安全入门");
        // "课程介绍" showing means the course details have loaded, so its download entry is usable.
        CourseSteps.waitForText(player, "课程介绍");
        CourseSteps.clickText(player, "下载");
        Activity choose = AppHost.next(5000);
        assertEquals(PlatformDownloadChooseActivity.class, choose.getClass());
        CourseSteps.waitForText(choose, "常见威胁");

        CourseSteps.click(choose, R.id.one_key_clean);
        CourseSteps.click(choose, R.id.delete);
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("已加入下载队列"), 5000));
        // Gives the queued download time to run before the downloads list is read.
        AppHost.idle(2000);

        CourseSteps.click(choose, R.id.down_look);
        Activity downloads = AppHost.next(5000);
        assertEquals(PlatformDownloadActivity.class, downloads.getClass());
        CourseSteps.waitForText(downloads, "常见威胁");
        assertTrue(CourseSteps.shows(downloads, "课程介绍"));
        // The in-progress header with a count of two must not show once the download has run.
        assertFalse(CourseSteps.shows(downloads, "正在下载（2）"));
        assertFalse("no edit bar or check box before 编辑", PlatformSteps.showsEditControls(downloads));

        CourseSteps.clickText(downloads, "常见威胁");
        Activity offline = AppHost.next(5000);
        assertEquals(PolyvCoursePlayerActivity.class, offline.getClass());
        AppHost.idle(1000);
        // isLocalPlay tells that the player took the downloaded file, not the network stream.
        assertTrue("plays the downloaded copy", ((PolyvVideoView) offline.findViewById(R.id.polyv_video_view)).isLocalPlay());
        assertFalse(CourseSteps.shows(offline, "视频加载失败"));
    }

    @Test
    public void theScreenLeftWhileItsDownloadRunsIsLetGo() throws Exception {
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "网络安全入门");
        CourseSteps.waitForText(player, "课程介绍");
        CourseSteps.clickText(player, "下载");
        // The chooser is built from the started intent through a controller rather than
        // AppHost.next. This lets the test drive pause, stop and destroy itself and later drop its
        // only strong reference.
        ActivityController<PlatformDownloadChooseActivity> screen = Robolectric.buildActivity(
                PlatformDownloadChooseActivity.class, shadowOf(AppHost.app()).getNextStartedActivity()).setup();
        CourseSteps.waitForText(screen.get(), "常见威胁");
        CourseSteps.click(screen.get(), R.id.one_key_clean);
        CourseSteps.click(screen.get(), R.id.delete);
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("已加入下载队列"), 5000));
        WeakReference<Activity> left = new WeakReference<>(screen.get());
        // The back key first goes through the screen's own key handling, as when the user leaves
        // it.
        screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.pause().stop().destroy();
        // The controller would otherwise keep the activity reachable and keep the weak reference
        // alive.
        screen = null;
        AppHost.idle(2000);
        // Up to 20 rounds of gc with a 50 ms pause, about one second, give the collector a chance
        // to clear the reference.
        for (int i = 0; i < 20 && left.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull("the downloader still holds the screen", left.get());
        // Records are kept per platform user, so they are read for the signed-in user's id.
        List<PolyvDownloadInfo> records = PolyvDownloadSQLiteHelper.getInstance(AppHost.app()).getAll(AppController.basicData.getPlatformUserId());
        assertFalse(records.isEmpty());
        for (PolyvDownloadInfo info : records) {
            // A percent equal to the total marks each download as finished even though its screen
            // was destroyed.
            assertEquals("the download is recorded as finished", info.getTotal(), info.getPercent());
        }
    }
}
