/*
 * Starts the platform sign-in screen, finds the clickable spans in its policy text, and clicks the
 * second span. It then checks that a WebViewActivity opens, shows the policy title, and loads the
 * policy page.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** The platform sign-in's "隐私政策" link opens the page in the app, under its title. */
    @Test
    public void thePrivacyLinkOnThePlatformSignInOpensThePageWithItsTitle() {
        // The returned server is not kept. The call is made before the sign-in activity starts.
        AppHost.server();
        Activity login = AppHost.start(new Intent(AppHost.app(), PlatformLoginActivity.class));
        TextView policy = (TextView) login.findViewById(R.id.policy);
        Spanned text = (Spanned) policy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There must be exactly two spans, and the text covered by the one at index 1 must be
        // "隐私政策".
        assertEquals(2, links.length);
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // onClick is called on the span directly; no touch is simulated on the TextView.
        links[1].onClick(policy);
        Activity page = AppHost.next(5000);
        assertNotNull("the link opened no screen", page);
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(AppHost.texts(page).contains("隐私政策"));
        WebView web = (WebView) page.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last URL loaded. The expected address includes
        // the mobile=1 query.
        assertEquals("https://www.platform.example/yinsizhengce?mobile=1", shadowOf(web).getLastLoadedUrl());
    }
}
