/*
 * Robolectric tests of the client detail page opened from a client-list row, and of the edit,
 * release, claim and locate actions it offers. Each test opens the list as an account whose powers
 * matter and often creates a fresh client through CrmJobs.newClient. It then opens that client's
 * page and drives the page's operation menu or navigation icon. Results are checked both on the
 * record the server stores, read back through record, and in the texts or toast the screen shows.
 * The point helper builds the map selection that is passed straight to the location screen's
 * callback.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The client's 360° page from a client-list row: its info, tabs, edit, release, claim and location. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClientInfoActivityTest {

    @Test
    public void aListRowOpensTheClientPageWithItsStoredInfo() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        Activity page = CrmJobs.openClient(list, "东方制造有限公司");
        assertEquals(ClientInfoActivity.class, page.getClass());
        // Waits for the telephone, which only appears once the page's data has arrived, before
        // reading all the texts at once.
        assertTrue(AppHost.until(() -> AppHost.texts(page).contains("021-55550001"), 5000));
        // The page fetched its data through client/get-edit with the id of the tapped row.
        assertEquals("1", CrmJobs.last("client/get-edit").get("id").getAsString());
        List<String> texts = AppHost.texts(page);
        assertTrue(texts.toString(), texts.contains("东方制造有限公司"));
        assertTrue(texts.toString(), texts.contains("陈东"));
        assertTrue(texts.toString(), texts.contains("王销售"));
        assertTrue(texts.toString(), texts.contains("所属行业") && texts.contains("客户经理"));
    }

    @Test
    public void tabsFollowTheUsersViewPowers() {
        Activity list = CrmJobs.open("engineer@example.com", "客户");
        Activity page = CrmJobs.openClient(list, "东方制造有限公司");
        // For the engineer account the contacts tab is present, while the sales-order and
        // purchase-contract tabs are left out.
        List<String> titles = titles(page);
        assertTrue(titles.toString(), titles.contains(page.getString(R.string.contacts_title)));
        assertFalse(titles.toString(), titles.contains(page.getString(R.string.sales_order_title)));
        assertFalse(titles.toString(), titles.contains(page.getString(R.string.purchase_contract_title)));
    }

    @Test
    public void editSavesTheChangedFieldAndThePageShowsIt() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        // A freshly created client is edited, so the check reads only this test's change.
        CrmJobs.newClient("编辑测试客户", "1", 0, 0);
        Activity page = CrmJobs.openClient(list, "编辑测试客户");
        CrmJobs.operate(page, "编辑");
        Activity edit = CrmJobs.next(5000);
        assertEquals(ClientEditActivity.class, edit.getClass());
        AppHost.idle(300);
        CrmJobs.type(edit, R.id.create_client_telephone, "021-12345678");
        edit.findViewById(R.id.creat_client_save).performClick();
        assertTrue(CrmJobs.finished(edit));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("021-12345678", record("编辑测试客户").get("telephone").getAsString());
        // After the edit form closes, the page reloads and shows the new number.
        assertTrue(AppHost.until(() -> AppHost.texts(page).contains("021-12345678"), 5000));
        // After reloading, the page must still show exactly one 编辑 action, not a second copy.
        assertEquals(1, java.util.Collections.frequency(AppHost.texts(page), "编辑"));
    }

    @Test
    public void editKeepsEveryAddressOfTheClient() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        Map<String, Object> addresses = new HashMap<>();
        addresses.put("Clients[addresses][new][0]", "上海市徐汇区漕溪北路1号");
        addresses.put("Clients[addresses][new][1]", "上海市静安区南京西路2号");
        // The two address keys use new-address indexes 0 and 1, so the client starts with two
        // addresses.
        CrmJobs.newClient("多地址客户", "1", 0, 0, addresses);
        Activity page = CrmJobs.openClient(list, "多地址客户");
        CrmJobs.operate(page, "编辑");
        Activity edit = CrmJobs.next(5000);
        assertEquals(ClientEditActivity.class, edit.getClass());
        AppHost.idle(300);
        // Saving without touching any field must keep both addresses, which the name list below
        // checks by count and content.
        edit.findViewById(R.id.creat_client_save).performClick();
        assertTrue(CrmJobs.finished(edit));
        List<String> names = new ArrayList<>();
        for (JsonElement address : record("多地址客户").getAsJsonArray("addresses")) {
            names.add(address.getAsJsonObject().get("name").getAsString());
        }
        assertEquals(names.toString(), 2, names.size());
        assertTrue(names.toString(), names.contains("上海市徐汇区漕溪北路1号") && names.contains("上海市静安区南京西路2号"));
    }

    @Test
    public void releasingAClientPutsItInThePublicPoolAndClosesThePage() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        // The sales rep is set to the value later expected for the signed-in sales account, so
        // this user holds the client and may release it.
        CrmJobs.newClient("放弃测试客户", "3", 0, 0);
        Activity page = CrmJobs.openClient(list, "放弃测试客户");
        CrmJobs.operate(page, "放弃");
        CrmJobs.choose("放弃");
        assertTrue(CrmJobs.finished(page));
        assertEquals("客户已放入公海", ShadowToast.getTextOfLatestToast());
        // Releasing empties the sales-rep field, which is what puts the client in the public pool.
        assertEquals("", record("放弃测试客户").get("sales_rep").getAsString());
    }

    @Test
    public void claimingAPublicPoolClientMakesTheUserItsSalesRep() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        // An empty sales rep makes the new client a public-pool client that the page offers to
        // claim.
        CrmJobs.newClient("领取测试客户", "", 0, 0);
        Activity page = CrmJobs.openClient(list, "领取测试客户");
        CrmJobs.operate(page, "领取");
        Activity edit = CrmJobs.next(5000);
        assertEquals(ClientEditActivity.class, edit.getClass());
        AppHost.idle(300);
        edit.findViewById(R.id.creat_client_save).performClick();
        // Claiming goes through the edit form; the failure message carries the latest toast and
        // the form's texts to show why the form stayed open.
        assertTrue(ShadowToast.getTextOfLatestToast() + AppHost.texts(edit), CrmJobs.finished(edit));
        assertEquals("3", record("领取测试客户").get("sales_rep").getAsString());
    }

    @Test
    public void locatingAClientWithoutALocationSavesThePickedPoint() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        CrmJobs.newClient("定位测试客户", "1", 0, 0);
        Activity page = CrmJobs.openClient(list, "定位测试客户");
        // The client has no location, so the navigation icon asks whether to set one, and yes
        // opens the map screen.
        assertTrue(AppHost.tap(page.getWindow().getDecorView(), "导航"));
        CrmJobs.choose(page.getString(R.string.yes));
        Activity map = CrmJobs.next(5000);
        assertEquals(AmapSendClientLocationActivity.class, map.getClass());
        ((AmapSendClientLocationActivity) map).onWorkingAddressSelected(point(121.4737, 31.2304));
        // The selection is handed straight to the screen's callback, skipping the map itself;
        // saving closes the screen with a success toast.
        assertTrue(CrmJobs.finished(map));
        assertEquals("定位保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject where = record("定位测试客户").getAsJsonObject("workingAddress");
        // point takes longitude first, so 31.2304 is the latitude that must come back.
        assertEquals(31.2304, where.get("lat").getAsDouble(), 1e-6);
    }

    @Test
    public void withoutCreateOrUpdatePowersAMissingLocationIsOnlyReported() {
        CrmJobs.open("admin@example.com", "客户");
        CrmJobs.newClient("无定位客户", "1", 0, 0);
        // The client is created under the admin session, but its page is opened as the engineer,
        // for whom a missing location only produces a toast.
        Activity page = CrmJobs.openClient(CrmJobs.open("engineer@example.com", "客户"), "无定位客户");
        assertTrue(AppHost.tap(page.getWindow().getDecorView(), "导航"));
        AppHost.idle(200);
        assertEquals("该客户未设置位置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPointAtZeroIsNotSaved() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        CrmJobs.newClient("零点客户", "1", 0, 0);
        Activity page = CrmJobs.openClient(list, "零点客户");
        assertTrue(AppHost.tap(page.getWindow().getDecorView(), "导航"));
        CrmJobs.choose(page.getString(R.string.yes));
        Activity map = CrmJobs.next(5000);
        // Counts save-location requests before the selection, so any request it caused would show.
        int asked = CrmJobs.count("client/save-location");
        ((AmapSendClientLocationActivity) map).onWorkingAddressSelected(point(121.4737, 0));
        AppHost.idle(300);
        // A latitude of 0 is rejected on the device: a failure toast and no new save-location
        // request.
        assertEquals("保存定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, CrmJobs.count("client/save-location"));
    }

    @Test
    public void afterTheListSentAPositionTheNavigationIconOpensTheRoute() {
        PunchActivityTest.deviceAt(31.2304, 121.4737);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        Shadows.shadowOf(AppHost.app().getPackageManager()).installPackage(amap);
        Activity page = CrmJobs.openClient(CrmJobs.open("admin@example.com", "客户"), "东方制造有限公司");
        assertTrue(AppHost.tap(page.getWindow().getDecorView(), "导航"));
        Intent route = Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
        // Maps a missing intent to null, so a route that never started shows as an assertion
        // mismatch rather than a NullPointerException.
        assertEquals("com.autonavi.minimap", route == null ? null : route.getPackage());
    }

    @Test
    public void aClientPageBackFromAnotherClientsPageListsItsOwnContacts() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        // A second client with its own contact lets the test tell the two contact lists apart.
        CrmJobs.newContact(CrmJobs.newClient("另一联系人客户", "1", 0, 0), "林另", "13700000077");
        Activity page = CrmJobs.openClient(list, "东方制造有限公司");
        RecyclerView contacts = CrmJobs.tab(page, page.getString(R.string.contacts_title));
        assertNotNull(CrmJobs.row(contacts, "陈东"));
        Activity other = CrmJobs.openClient(list, "另一联系人客户");
        assertNotNull(CrmJobs.row(CrmJobs.tab(other, other.getString(R.string.contacts_title)), "林另"));
        int asked = CrmJobs.count("contact/index");
        // Finishing the second page returns to the first, which must reload contacts for its own
        // client: a new contact/index request, then only its own contact.
        other.finish();
        assertTrue(CrmJobs.finished(other));
        CrmJobs.sent("contact/index", asked);
        AppHost.idle(300);
        assertTrue(CrmJobs.gone(contacts, "林另"));
        assertNotNull(CrmJobs.row(contacts, "陈东"));
    }

    @Test
    public void editOnAClientPageBackFromAnotherClientsPageOpensItsOwnClient() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        CrmJobs.newClient("另一编辑客户", "1", 0, 0);
        Activity page = CrmJobs.openClient(list, "东方制造有限公司");
        Activity other = CrmJobs.openClient(list, "另一编辑客户");
        other.finish();
        assertTrue(CrmJobs.finished(other));
        // Edit on the first page after returning must open the form for client id 1, not for the
        // client of the page just closed.
        CrmJobs.operate(page, "编辑");
        Activity edit = CrmJobs.next(5000);
        assertEquals(ClientEditActivity.class, edit.getClass());
        AppHost.idle(300);
        assertEquals("1", CrmJobs.last("client/get-edit").get("id").getAsString());
        assertTrue(AppHost.texts(edit).toString(), AppHost.texts(edit).contains("东方制造有限公司"));
    }

    /**
     * The helper takes longitude first but LatLonPoint takes latitude first, so the two are
     * swapped when passed on.
     */
    private static com.welnolor.platform.model.WorkingAddressesBean point(double lng, double lat) {
        com.welnolor.platform.model.WorkingAddressesBean bean = new com.welnolor.platform.model.WorkingAddressesBean();
        bean.setAdCode("310101");
        bean.setAddress("上海市黄浦区人民大道200号");
        bean.setLatLonPoint(new com.amap.api.services.core.LatLonPoint(lat, lng));
        return bean;
    }

    /**
     * Reads every tab title from the pager's adapter, including tabs not yet shown.
     */
    private static List<String> titles(Activity page) {
        ViewPager pager = (ViewPager) page.findViewById(R.id.pager);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return out;
    }

    /**
     * Returns the first stored client with exactly this name, or fails the test when none exists;
     * it is package-private so the list test can read records too.
     */
    static JsonObject record(String name) {
        for (JsonObject c : AppHost.server().records("crm", "client")) {
            if (name.equals(c.get("name").getAsString())) {
                return c;
            }
        }
        throw new AssertionError("no client " + name);
    }
}
