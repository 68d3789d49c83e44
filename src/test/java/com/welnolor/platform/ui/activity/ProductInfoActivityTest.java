/*
 * Tests that reach ProductInfoActivity from an implementation's detail. openProduct switches to
 * the 产品 tab, finds the 接入交换机A20 row in the first ProductListFragmentRefresh list, and waits for
 * its part number to show. productOf finds the product's id on the server by implement_id, so
 * saves and deletes can be checked on the stored implement-product record. Editing goes through
 * ImplementProductEditActivity.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.ui.fragment.ProductListFragmentRefresh;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** View, edit or delete an implementation product: a product row → ProductInfoActivity (→ ImplementProductEditActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProductInfoActivityTest {

    private static Activity openProduct(final String implementDescription) {
        // The implementation detail is opened by its description, so each test seeds a distinct
        // one.
        Activity info = CaseScreens.openImplement(implementDescription);
        OfficeScreens.press(info, "产品");
        // Gives the tab switch time to start before the pager is moved on.
        AppHost.idle(800);
        info.findViewById(R.id.pager).computeScroll(); // the frame that ends the pager's slide to the products (Robolectric draws none)
        // Tab list 0 is searched for the row by text, and the row is clicked on that same text.
        CourseSteps.clickText(CaseScreens.row(CaseScreens.tabList((FragmentActivity) info, ProductListFragmentRefresh.class, 0), "接入交换机A20"),
                "接入交换机A20");
        final Activity product = AppHost.next(5000);
        assertEquals(ProductInfoActivity.class, product.getClass());
        AppHost.until(() -> AppHost.texts(product).toString().contains("A20-PN"), 5000);
        return product;
    }

    private static String productOf(String implementId) {
        // Scans the stored products in order and returns the id of the first whose implement_id
        // matches. It returns null when none match, and any further products for the same
        // implementation are not seen.
        for (JsonObject p : AppHost.server().records("crm", "implement-product")) {
            if (implementId.equals(p.get("implement_id").getAsString())) {
                return p.get("id").getAsString();
            }
        }
        return null;
    }

    @Test
    public void aProductRowShowsItAndEditSavesTheChange() {
        String implementId = CaseScreens.seedImplement("实施-产品编辑");
        String productId = productOf(implementId);
        Activity product = openProduct("实施-产品编辑");
        // The shown serial number is built from the implementation id as SN-<id>, tying the screen
        // to the seeded record.
        assertTrue(AppHost.texts(product).toString(), AppHost.texts(product).toString().contains("SN-" + implementId));

        CaseScreens.operate(product, "编辑");
        final Activity edit = AppHost.next(5000);
        assertEquals(ImplementProductEditActivity.class, edit.getClass());
        // Waits until the edit form has been filled with the product before typing over its
        // serial.
        AppHost.until(() -> AppHost.texts(edit).toString().contains("A20-PN"), 5000);
        CaseScreens.type(edit, R.id.product_sn, "SN-CHANGED");
        OfficeScreens.press(edit, "保存");
        AppHost.until(edit::isFinishing, 5000);
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        JsonObject saved = CaseScreens.record("implement-product", productId);
        assertEquals("SN-CHANGED", saved.get("sn").getAsString());
        // Only the serial changes; the product model stays as loaded.
        assertEquals("2", saved.get("product_id").getAsString());
    }

    @Test
    public void anotherTypeSavesNoneOfTheFormerTypesParts() {
        String implementId = CaseScreens.seedImplement("实施-产品换类别");
        String productId = productOf(implementId);
        Activity product = openProduct("实施-产品换类别");
        CaseScreens.operate(product, "编辑");
        final Activity edit = AppHost.next(5000);
        AppHost.until(() -> AppHost.texts(edit).toString().contains("A20-PN"), 5000);
        CaseScreens.tapField(edit, R.id.product_type);
        // Choosing another type must clear the fields that depended on the former type.
        CaseScreens.choose(edit, "路由器");
        OfficeScreens.press(edit, "保存");
        AppHost.until(edit::isFinishing, 5000);
        JsonObject saved = CaseScreens.record("implement-product", productId);
        assertEquals("2", saved.get("product_type").getAsString());
        // Component, series and model are saved as empty strings rather than keeping the former
        // type's values, while product_type holds the new choice.
        assertEquals("", saved.get("product_component").getAsString());
        assertEquals("", saved.get("product_serie").getAsString());
        assertEquals("", saved.get("product_id").getAsString());
    }

    @Test
    public void deleteAsksThenRemovesTheProduct() {
        String implementId = CaseScreens.seedImplement("实施-产品删除");
        String productId = productOf(implementId);
        Activity product = openProduct("实施-产品删除");
        CaseScreens.operate(product, "删除");
        // Only the start of the title is fixed; the rest depends on the product.
        assertTrue(PromptDialogs.titleView.getText().toString().startsWith("确定删除"));
        PromptDialogs.primaryButton.performClick();
        AppHost.until(product::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(CaseScreens.record("implement-product", productId));
    }
}
