/*
 * Fills the new service form opened by the catalogue's "新建" button. In the first test, every field
 * is filled and saved; the form must close, the server must store the values, and the reopened
 * list must show the new serial. In the second test, only a serial number is filled, so saving
 * shows a toast and sends no create request. openForm keeps the list activity in a static field so
 * the first test can check it afterwards.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Add a service to the catalogue: ServiceActivity "+" → ServiceCreatActivity → save; the list reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServiceCreatActivityTest {

    /**
     * Set by each call to openForm and read after saving to find the new row; each test overwrites
     * it.
     */
    private static Activity list;

    private static Activity openForm() {
        list = CaseScreens.fromHome("admin@example.com", "服务");
        OfficeScreens.press(list, "新建");
        Activity form = AppHost.next(5000);
        assertEquals(ServiceCreatActivity.class, form.getClass());
        // Lets pending main-thread work run for 300 ms before the fields are filled.
        AppHost.idle(300);
        return form;
    }

    @Test
    public void aCompleteServiceIsStoredAndListed() {
        Activity form = openForm();
        CaseScreens.type(form, R.id.service_serial_no, "S-NEW-1");
        CaseScreens.type(form, R.id.service_title, "年度巡检服务");
        CaseScreens.tapField(form, R.id.service_brand);
        // Choosing "北风" stores brand_id 1, and choosing "维保" stores type_id 1, as checked below.
        CaseScreens.choose(form, "北风");
        CaseScreens.tapField(form, R.id.service_type);
        CaseScreens.choose(form, "维保");
        ((TextView) form.findViewById(R.id.service_description).findViewById(R.id.item_edittext)).setText("每季度一次");
        CaseScreens.type(form, R.id.service_point, "6");
        CaseScreens.type(form, R.id.service_points_off_time, "8");
        CaseScreens.type(form, R.id.service_points_holiday, "12");

        OfficeScreens.press(form, "保存");
        AppHost.until(form::isFinishing, 5000);
        // If the form did not close, the failure message includes the latest toast, which holds
        // the reason the save was refused.
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), form.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = CaseScreens.last("service");
        assertEquals("S-NEW-1", saved.get("serial_no").getAsString());
        assertEquals("1", saved.get("brand_id").getAsString());
        assertEquals("1", saved.get("type_id").getAsString());
        assertEquals("12", saved.get("points_holiday").getAsString());
        assertEquals("每季度一次", saved.getAsJsonArray("description").get(0).getAsString());
        // The new serial must appear in the list that opened the form, so the list reloads after
        // the save.
        CaseScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), "S-NEW-1");
    }

    @Test
    public void withoutADescriptionNothingIsSent() {
        Activity form = openForm();
        CaseScreens.type(form, R.id.service_serial_no, "S-NEW-2");
        // Every request the server has received is counted, so pathsSince can list only those sent
        // by this save.
        int before = AppHost.server().received().size();
        OfficeScreens.press(form, "保存");
        AppHost.idle(300);
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        assertTrue(CaseScreens.pathsSince(before), !CaseScreens.pathsSince(before).contains("service/create"));
    }
}
