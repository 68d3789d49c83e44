/*
 * Robolectric tests of the client list that the CRM home's client icon opens, driven through the
 * CrmJobs helpers against the server reached through AppHost.server(). Most tests open the list as
 * a given account and wait for a known row so the first page has loaded. They then note how many
 * client/index requests were made, act through the function bar, and read the request that
 * followed to check its parameters before checking which rows remain. The last two tests fake the
 * device position and an installed map app to follow a row's distance chip.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Finding clients from the CRM home's client icon: the list, search, filter, sort, paging and the create gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClientActivityTest {

    @Test
    public void homeIconOpensTheClientListWithTheStoredClients() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        assertEquals(ClientActivity.class, list.getClass());
        List<JsonObject> stored = AppHost.server().records("crm", "client");
        // The server's last stored client is expected at adapter position 0, so the list shows the
        // newest client first.
        JsonObject newest = stored.get(stored.size() - 1);
        View row = CrmJobs.row(CrmJobs.list(list), newest.get("name").getAsString());
        assertNotNull(row);
        assertEquals(0, CrmJobs.list(list).getChildAdapterPosition(row));
        // The first page holds at most ten rows: with four stored clients the adapter has four
        // items, with twelve it has ten.
        assertEquals(Math.min(10, stored.size()), CrmJobs.list(list).getAdapter().getItemCount());
        // The admin account may create clients, so the new button is shown; the engineer case
        // below expects it hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.client_new).getVisibility());
    }

    @Test
    public void aClientRowShowsItsCompanyNatureOnceRightOfTitleAndColon() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        View nature = CrmJobs.row(CrmJobs.list(list), "北辰物流集团").findViewById(R.id.client_company_nature);
        // CaseScreens.texts joins the view's texts with bars, so the value appears exactly once
        // after the title and the colon.
        assertEquals("公司性质|：|国有|", CaseScreens.texts(nature));
        // The value's left edge must be at or right of the colon's right edge, so it is laid out
        // after the colon without overlapping it.
        assertTrue(nature.findViewById(R.id.tv_ttv_text).getLeft() >= nature.findViewById(R.id.tv_ttv_colon).getRight());
    }

    @Test
    public void searchSendsTheKeywordAndShowsOnlyTheMatches() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        // Waiting for a known row makes sure the first load finished before the request count is
        // read, so that load cannot be mistaken for the search request.
        CrmJobs.row(CrmJobs.list(list), "东方制造有限公司");
        int asked = CrmJobs.count("client/index");
        CrmJobs.search(list, R.id.client_functionbar, "北辰");
        // Reads the client/index request that came after the asked earlier ones, which is the one
        // the search caused.
        JsonObject sent = CrmJobs.sent("client/index", asked);
        assertEquals("北辰", sent.get("keyword").getAsString());
        // A new keyword restarts paging at page 0.
        assertEquals("0", sent.get("page").getAsString());
        assertTrue(CrmJobs.gone(CrmJobs.list(list), "东方制造有限公司"));
        assertNotNull(CrmJobs.row(CrmJobs.list(list), "北辰物流集团"));
    }

    @Test
    public void filterSendsTheChosenKeyWithTheUserAsSalesRepAndAllSendsNothing() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        CrmJobs.row(CrmJobs.list(list), "东方制造有限公司");
        int asked = CrmJobs.count("client/index");
        CrmJobs.filter(list, R.id.client_functionbar, "客户级别", "B类客户");
        JsonObject sent = CrmJobs.sent("client/index", asked);
        assertEquals("2", sent.get("Clients[client_class]").getAsString());
        // Besides the chosen class, the request keeps a sales-rep restriction for the signed-in
        // account.
        assertEquals("3", sent.get("Clients[sales_rep]").getAsString());
        assertTrue(CrmJobs.gone(CrmJobs.list(list), "东方制造有限公司"));

        asked = CrmJobs.count("client/index");
        CrmJobs.filter(list, R.id.client_functionbar, "客户级别", "全部");
        // Choosing 全部 still sends the class key, but with an empty value, and the rows filtered
        // out before come back.
        assertEquals("", CrmJobs.sent("client/index", asked).get("Clients[client_class]").getAsString());
        assertNotNull(CrmJobs.row(CrmJobs.list(list), "东方制造有限公司"));
    }

    @Test
    public void distanceSortRunsDescendingFirstAndFlipsOnASecondTap() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        CrmJobs.row(CrmJobs.list(list), "东方制造有限公司");
        int asked = CrmJobs.count("client/index");
        CrmJobs.sort(list, R.id.client_functionbar, "距离");
        JsonObject sent = CrmJobs.sent("client/index", asked);
        assertEquals("distance", sent.get("Filter[name]").getAsString());
        // The first tap on the distance sort sends DESC; the second tap on the same item flips it
        // to ASC.
        assertEquals("DESC", sent.get("Filter[sort]").getAsString());
        asked = CrmJobs.count("client/index");
        CrmJobs.sort(list, R.id.client_functionbar, "距离");
        assertEquals("ASC", CrmJobs.sent("client/index", asked).get("Filter[sort]").getAsString());
    }

    @Test
    public void scrollingPastTheLastPageAsksNothingAndSaysSoOnce() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        // The search narrows the results to a single page, so the end of the list is also the last
        // page.
        CrmJobs.search(list, R.id.client_functionbar, "东方");
        assertNotNull(CrmJobs.row(CrmJobs.list(list), "东方制造有限公司"));
        int asked = CrmJobs.count("client/index");
        CrmJobs.scrollToEnd(CrmJobs.list(list));
        assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());
        // An unchanged count proves no further page was requested once the end was reached; the
        // toast is shown instead.
        assertEquals(asked, CrmJobs.count("client/index"));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheNoContentState() {
        Activity list = CrmJobs.open("admin@example.com", "客户");
        CrmJobs.row(CrmJobs.list(list), "东方制造有限公司");
        CrmJobs.search(list, R.id.client_functionbar, "没有这个客户");
        // Polls for up to 5000 ms until the refresh view is hidden, which is how the empty result
        // shows.
        assertTrue(AppHost.until(() -> list.findViewById(R.id.refresh_view).getVisibility() == View.GONE, 5000));
    }

    @Test
    public void withoutCreateClientTheNewButtonIsHidden() {
        // The engineer account lacks the create-client power, so the new button is hidden.
        Activity list = CrmJobs.open("engineer@example.com", "客户");
        assertEquals(ClientActivity.class, list.getClass());
        assertEquals(View.GONE, list.findViewById(R.id.client_new).getVisibility());
    }

    @Test
    public void theDistanceChipOfALocatedClientOpensTheMapAppsRoute() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(121.4737);
        here.setLatitude(31.2304);
        // Location permission and a simulated GPS fix let the list compute distances, so the row
        // can be found by its distance text.
        Shadows.shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registers a package under the map app's name so that the route intent checked below has
        // an installed app to name.
        Shadows.shadowOf(AppHost.app().getPackageManager()).installPackage(amap);
        Activity list = CrmJobs.open("admin@example.com", "客户");
        CrmJobs.search(list, R.id.client_functionbar, "东方制造有限公司");
        View row = CrmJobs.row(CrmJobs.list(list), "11.6km");
        assertTrue(CrmJobs.has(row, "东方制造有限公司"));
        assertTrue(AppHost.tap(row, "11.6km"));
        Intent route = Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route carries the client's stored coordinates as its destination.
        assertTrue(route.getDataString(), route.getDataString().contains("dlat=31.2035&dlon=121.5906"));
    }

    @Test
    public void locatingAClientFromItsDistanceChipSavesAPlaceNearTheDevice() {
        PunchActivityTest.deviceAt(31.2304, 121.4737);
        Activity list = CrmJobs.open("admin@example.com", "客户");
        // The new client has no location yet, so tapping its distance chip offers to set one;
        // answering yes opens the map screen.
        CrmJobs.newClient("定位列表客户", "1", 0, 0);
        CrmJobs.search(list, R.id.client_functionbar, "定位列表客户");
        CrmJobs.row(CrmJobs.list(list), "定位列表客户").findViewById(R.id.item_client_distance).performClick();
        CrmJobs.choose(list.getString(R.string.yes));
        Activity map = CrmJobs.next(5000);
        ListView places = (ListView) map.findViewById(R.id.amap_list);
        // Waits for the three places the map screen lists and checks which one comes first.
        assertTrue(AppHost.until(() -> places.getCount() == 3, 5000));
        assertEquals("人民广场", places.getItemAtPosition(0));
        // Picking a row other than the first checks that the chosen place, not the top one, is
        // what gets saved.
        CrmJobs.tapRow(places, "上海博物馆");
        map.findViewById(R.id.amap_sure).performClick();
        assertTrue(CrmJobs.finished(map));
        assertEquals("定位保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject where = ClientInfoActivityTest.record("定位列表客户").getAsJsonObject("workingAddress");
        assertEquals("上海市黄浦区人民大道201号", where.get("address2").getAsString());
        // After saving, the row's chip shows the distance from the device to the picked place.
        assertTrue(CrmJobs.has(CrmJobs.row(CrmJobs.list(list), "定位列表客户"), "0.3km"));
    }
}
