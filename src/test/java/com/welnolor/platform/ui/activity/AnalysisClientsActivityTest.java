/*
 * Opens the client analysis list as the admin, finds a client's row, checks its figures and
 * follows its name to the client page.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The client analysis list: each client's figures; a client's name opens its 360° page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnalysisClientsActivityTest {

    @Test
    public void eachClientsFiguresAreListedAndTheNameOpensTheClient() {
        final Activity clients = AnalysisScreens.open("admin@example.com", R.id.statistics_client, AnalysisClientsActivity.class);
        assertTrue(AppHost.until(() -> AnalysisScreens.row(clients, R.id.tv_cnv_text, "东方制造有限公司") != null, 8000));
        View row = AnalysisScreens.row(clients, R.id.tv_cnv_text, "东方制造有限公司");
        java.util.List<String> texts = AppHost.texts(clients);
        // Looks for the figures anywhere on the screen, not within the row, so a figure shown for
        // another client would also pass; on failure the message prints every text.
        assertTrue(texts.toString(), texts.contains("¥300000.00") && texts.contains("¥75000.00") && texts.contains("王销售"));

        // The tappable area is the layout inside the row's title block, not the row itself; the
        // intent started for ClientInfoActivity must carry clientId "1".
        AccountAreaHost.tap(row.findViewById(R.id.analysis_title).findViewById(R.id.rl_tbt_layout));
        Intent client = AccountAreaHost.startedFor(ClientInfoActivity.class);
        assertNotNull("the name opened no client page", client);
        assertEquals("1", client.getStringExtra("clientId"));
    }
}
