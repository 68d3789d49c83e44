/*
 * Tests adding a product to an implementation record. openForm reaches the product form through
 * the info screen's products tab. One test fills every picker in turn plus a serial number and
 * checks the stored implement-product record. The other test saves an empty form and checks that
 * it shows a prompt and sends no create-product request.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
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

/** Add a product to an implementation: ImplementInfoActivity products tab "+" → ImplementProductCreatActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ImplementProductCreatActivityTest {

    /**
     * Opens the info screen of the record with the given description, switches to its products tab
     * and presses "新建". The idle pauses let each screen settle, and the form is returned only if
     * it is an ImplementProductCreatActivity.
     */
    private static Activity openForm(String description) {
        Activity info = CaseScreens.openImplement(description);
        OfficeScreens.press(info, "产品");
        AppHost.idle(300);
        OfficeScreens.press(info, "新建");
        Activity form = AppHost.next(5000);
        assertEquals(ImplementProductCreatActivity.class, form.getClass());
        AppHost.idle(300);
        return form;
    }

    @Test
    public void theCascadingPickersLeadToTheProductThatIsStored() {
        String implementId = CaseScreens.seedImplement("实施-加产品");
        Activity form = openForm("实施-加产品");
        // The pickers are filled in order: type, component, brand, series, misc and then name.
        // This is the cascade the test name refers to.
        CaseScreens.tapField(form, R.id.product_type);
        CaseScreens.choose(form, "交换机");
        CaseScreens.tapField(form, R.id.product_component);
        CaseScreens.choose(form, "接口板");
        CaseScreens.tapField(form, R.id.product_brand);
        CaseScreens.choose(form, "北风");
        CaseScreens.tapField(form, R.id.product_serie);
        CaseScreens.choose(form, "A系列");
        CaseScreens.tapField(form, R.id.product_misc);
        CaseScreens.choose(form, "标准");
        CaseScreens.tapField(form, R.id.product_name);
        CaseScreens.choose(form, "接入交换机A20");
        CaseScreens.type(form, R.id.product_sn, "SN-NEW-77");

        OfficeScreens.press(form, "保存");
        AppHost.until(form::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), form.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // last gives the newest implement-product record, which must belong to the seeded
        // implementation.
        JsonObject saved = CaseScreens.last("implement-product");
        assertEquals(implementId, saved.get("implement_id").getAsString());
        // The product and series picked above by name arrive as ids, both "2".
        assertEquals("2", saved.get("product_id").getAsString());
        assertEquals("2", saved.get("product_serie").getAsString());
        assertEquals("SN-NEW-77", saved.get("sn").getAsString());
    }

    @Test
    public void anEmptyFormIsNotSent() {
        CaseScreens.seedImplement("实施-空产品");
        Activity form = openForm("实施-空产品");
        // Counts the requests received so far, so only the requests made by this save are looked
        // at.
        int before = AppHost.server().received().size();
        OfficeScreens.press(form, "保存");
        AppHost.idle(300);
        assertEquals("请至少填写一项", ShadowToast.getTextOfLatestToast());
        // The paths sent since then double as the failure message, so a failing run shows what did
        // go out.
        assertTrue(CaseScreens.pathsSince(before), !CaseScreens.pathsSince(before).contains("create-product"));
    }
}
