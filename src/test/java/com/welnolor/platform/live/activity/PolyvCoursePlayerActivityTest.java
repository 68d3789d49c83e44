package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolyvCoursePlayerActivityTest {

    @Test
    public void explore() {
        AppHost.server();
        Intent intent = PolyvCoursePlayerActivity.buildIntent(AppHost.app(), PolyvCoursePlayerActivity.PlayMode.portrait, "2", "");
        intent.putExtra("isVlmsOnline", true);
        Activity player = AppHost.start(intent);
        AppHost.until(() -> AppHost.texts(player).toString().contains("云架构设计"), 5000);
        System.out.println("TEXTS " + AppHost.texts(player));
        System.out.println("REQ " + AppHost.server().received());
    }
}
