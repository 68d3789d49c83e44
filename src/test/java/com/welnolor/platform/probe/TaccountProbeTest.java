package com.welnolor.platform.probe;

import android.app.Activity;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaccountProbeTest {
    @Test
    public void probe() {
        Activity main = AccountAreaHost.home("admin@example.com");
        AccountAreaHost.tab(main, R.id.main_tab_statistics);
        int[] rows = {R.id.statistics_selase_rep, R.id.statistics_selase_chart_goal};
        for (int r : rows) {
            ShadowLog.clear();
            Activity a = AccountAreaHost.openRow(main.findViewById(r));
            AppHost.idle(2000);
            System.out.println("PROBE ==== " + a);
            if (a != null) System.out.println("PROBE texts " + AppHost.texts(a));
            for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
                if (l.msg != null && (l.msg.contains("失败") || l.msg.contains("成功") || l.throwable != null)) {
                    System.out.println("PROBE log " + l.msg + " " + l.throwable);
                }
            }
            if (a != null) a.finish();
        }
    }
}
