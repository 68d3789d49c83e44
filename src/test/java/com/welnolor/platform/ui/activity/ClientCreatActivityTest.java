/*
 * Robolectric tests of the new-client form opened from the client list's 新建 button. One test fills
 * every required field, saves, and checks both the record stored on the server and that the list
 * reloads with the new row. The other fills only the name and checks that the form sends nothing.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClientCreatActivityTest {

    @Test
    public void savingTheFormStoresTheClientAndTheListShowsIt() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        assertTrue(AppHost.tap(list.getWindow().getDecorView(), "新建"));
        Activity form = CrmJobs.next(5000);
        assertEquals(ClientCreatActivity.class, form.getClass());
        // Lets pending work on the newly opened form settle before fields are typed or picked.
        AppHost.idle(500);
        CrmJobs.type(form, R.id.create_client_name, "南湖软件股份公司");
        CrmJobs.type(form, R.id.create_client_website, "nanhu.example");
        CrmJobs.pick(form, R.id.create_client_client_type, "终端客户");
        CrmJobs.pick(form, R.id.create_client_client_class, "B类客户");
        CrmJobs.pick(form, R.id.create_client_client_industry, "物流");
        CrmJobs.pick(form, R.id.create_client_company_nature, "外资");
        CrmJobs.pick(form, R.id.client_info_from, "网络");
        form.findViewById(R.id.creat_client_save).performClick();

        assertTrue(CrmJobs.finished(form));
        JsonObject saved = null;
        // Scans all stored clients and keeps the last one with the new name.
        for (JsonObject c : AppHost.server().records("crm", "client")) {
            if ("南湖软件股份公司".equals(c.get("name").getAsString())) {
                saved = c;
            }
        }
        assertNotNull(saved);
        assertEquals("http://nanhu.example", saved.get("website").getAsString());
        // The creating account becomes the sales rep, and the industry is stored as a code rather
        // than the picked label.
        assertEquals("1", saved.get("sales_rep").getAsString());
        assertEquals("3", saved.get("client_industry").getAsString());
        assertNotNull("the list did not reload with the new client", CrmJobs.row(CrmJobs.list(list), "南湖软件股份公司"));
    }

    @Test
    public void savingWithoutTheRequiredPickersSendsNothing() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        assertTrue(AppHost.tap(list.getWindow().getDecorView(), "新建"));
        Activity form = CrmJobs.next(5000);
        AppHost.idle(500);
        CrmJobs.type(form, R.id.create_client_name, "只有名字的客户");
        // Counts every request the server has received, so any request from the save tap would
        // show as a difference.
        int before = AppHost.server().received().size();
        form.findViewById(R.id.creat_client_save).performClick();
        AppHost.idle(500);
        // Only the name is set, so validation stops the save with a toast.
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHost.server().received().size());
    }
}
