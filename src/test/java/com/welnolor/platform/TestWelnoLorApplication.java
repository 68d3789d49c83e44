package com.welnolor.platform;

import com.welnolor.platform.ui.fragment.HomePageCalendarFragment;
import com.welnolor.platform.user.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application as the tests and the start run it (robolectric.properties). Robolectric calls onTerminate at the end
 * of each test and never destroys the screens a test left: here they are forgotten, and the CRM home calendar card's
 * permission request, which a thread makes 2 s after the card opens, is let go (with no screen it asks nothing), so
 * that neither reaches the next test of the class.
 */
public class TestWelnoLorApplication extends WelnoLorApplication {

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppManager.activities.clear();
        AppManager.getInstance().setCurrentActivity(null);
        for (Thread thread : calendarPermissionRequests()) {
            thread.interrupt();
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The threads of CRM home calendar cards still waiting to make their permission request. */
    static List<Thread> calendarPermissionRequests() {
        List<Thread> waiting = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith(HomePageCalendarFragment.class.getName())) {
                    waiting.add(thread);
                    break;
                }
            }
        }
        return waiting;
    }
}
