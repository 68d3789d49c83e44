package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void crmSignInStoresTheSessionAndOpensTheCrmHome() {
        Activity home = AppHost.crmSignIn("admin@example.com", "crm123456");
        assertNotNull("the sign-in opened no screen", home);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(SpUtils.getString("access_token").length() > 0);
    }
}
