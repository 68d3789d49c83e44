/*
 * Checks the implementation info screen that opens from a list row. One test checks that it shows
 * the seeded client, contact and other details, and that its products tab shows the new-item view
 * and a product row with its component. The other test checks that deleting first asks for
 * confirmation, then closes the screen and removes the record from the test server.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.ProductListFragmentRefresh;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** View, complete or delete an implementation record: an ImplementActivity row → ImplementInfoActivity (details, products). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ImplementInfoActivityTest {

    @Test
    public void aRowShowsTheDetailsAndTheProductsTab() {
        String id = CaseScreens.seedImplement("实施-详情用");
        Activity info = CaseScreens.openImplement("实施-详情用");
        assertEquals(ImplementInfoActivity.class, info.getClass());
        String shown = AppHost.texts(info).toString();
        assertTrue(shown, shown.contains("东方制造有限公司") && shown.contains("陈东") && shown.contains("复测"));

        // Switching to the products tab shows implement_new; the idle lets the tab settle first.
        OfficeScreens.press(info, "产品");
        AppHost.idle(300);
        assertEquals(View.VISIBLE, info.findViewById(R.id.implement_new).getVisibility());
        // The product row is looked up in the first list of the ProductListFragmentRefresh tab.
        View product = CaseScreens.row(CaseScreens.tabList((FragmentActivity) info, ProductListFragmentRefresh.class, 0), "接入交换机A20");
        assertTrue(CaseScreens.texts(product), CaseScreens.texts(product).contains("接口板"));
    }

    @Test
    public void deleteAsksThenRemovesTheRecordAndCloses() {
        String id = CaseScreens.seedImplement("实施-删除用");
        Activity info = CaseScreens.openImplement("实施-删除用");
        CaseScreens.operate(info, "删除");
        // The delete first opens a confirmation prompt, and only its primary button goes on with
        // it.
        assertEquals("确定删除实施工单吗?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        AppHost.until(info::isFinishing, 5000);
        assertTrue(info.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A null record shows the server really removed it, not just that the screen closed.
        assertNull(CaseScreens.record("implement", id));
    }
}
