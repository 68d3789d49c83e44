/*
 * Checks the service catalogue reached from the CRM home's "服务" icon. For an admin, a seeded
 * service's row shows its title, brand, type and description, and the create button is visible.
 * For an engineer account, the list still loads but the create button is gone. The Config
 * qualifier runs on a 360 by 2000 dp screen, which lets the RecyclerView lay out more rows at
 * once.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Browse the service catalogue: the CRM home icon "服务" → ServiceActivity; its "+" needs createService/Admin. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServiceActivityTest {

    @Test
    public void homeIconListsTheCatalogueWithTheCreateButtonForAnAdmin() {
        // brand_id 2 and type_id 2 are expected to show as "南门" and "驻场". The description is a
        // JSON array whose entry "含电力" appears in the row.
        CaseScreens.seed("service", "serial_no", "S-LIST-9", "title", "机房托管", "brand_id", 2, "type_id", 2,
                "points", 3, "points_off_time", 4, "points_holiday", 5, "created_by", 1, "description", CaseScreens.json("[\"含电力\"]"));
        Activity list = CaseScreens.fromHome("admin@example.com", "服务");
        assertEquals(ServiceActivity.class, list.getClass());
        View row = CaseScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), "S-LIST-9");
        String shown = CaseScreens.texts(row);
        assertTrue(shown, shown.contains("机房托管") && shown.contains("南门") && shown.contains("驻场") && shown.contains("含电力"));
        // The admin account is expected to see implement_service_new.
        assertEquals(View.VISIBLE, list.findViewById(R.id.implement_service_new).getVisibility());
    }

    @Test
    public void withoutCreateServiceTheCreateButtonIsHidden() {
        // This account lacks the createService permission named in the class comment.
        Activity list = CaseScreens.fromHome("engineer@example.com", "服务");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The test waits for rows first, so the button check runs after the list has loaded rather
        // than on an empty screen.
        AppHost.until(() -> rows.getChildCount() > 0, 5000);
        assertTrue(rows.getChildCount() > 0);
        assertEquals(View.GONE, list.findViewById(R.id.implement_service_new).getVisibility());
    }
}
