/*
 * Drives the client map screen from the CRM home and checks its markers against the clients stored
 * on the test server. Every test enters through openMap; markers reads the screen's private marker
 * list by reflection, names turns it into a sorted set of client names, and located builds the
 * expected set from server records, so comparisons ignore marker order and fold clients sharing a
 * name into one.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.model.AmapClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.TreeSet;

/**
 * The clients on a map, from the statistics tab of the CRM home. The AMap renderer draws nothing under
 * Robolectric, so the markers are read from the screen and a tap on one is handed to the screen as the map would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AmapClientActivityTest {

    @Test
    public void theMapMarksEveryLocatedClientAndATappedCardOpensItsPage() {
        Activity map = openMap("sales@example.com");
        // located(null) applies no rep filter: each stored client with nonzero coordinates needs a
        // marker, and no other marker may exist.
        assertEquals(located(null), names(markers(map)));
        CourseSteps.clickText(map, "查看");
        AppHost.idle(200);
        for (Marker m : markers(map)) {
            // Every marker whose client bears this name is handed to onMarkerClick, so two clients
            // sharing the name would both be clicked.
            if ("东方制造有限公司".equals(((AmapClient.ListBean) m.getObject()).getName())) {
                ((AmapClientActivity) map).onMarkerClick(m);
            }
        }
        Activity page = CrmJobs.next(5000);
        assertEquals(ClientInfoActivity.class, page.getClass());
        CrmJobs.loaded(page, "东方制造有限公司");
        // The client page's client/get-edit request must carry id "1", which ties the tapped
        // marker to that stored client.
        assertEquals("1", CrmJobs.last("client/get-edit").get("id").getAsString());
    }

    @Test
    public void theSalesRepFilterKeepsOnlyThatRepsClients() {
        Activity map = openMap("admin@example.com");
        CrmJobs.filter(map, R.id.client_functionbar, "客户经理", "王销售");
        // Waits for a client/map request that carries the rep parameter rather than for a fixed
        // time; its value "3" is then given to located to match each record's sales_rep.
        AppHost.until(() -> CrmJobs.last("client/map").has("Clients[sales_rep]"), 5000);
        assertEquals("3", CrmJobs.last("client/map").get("Clients[sales_rep]").getAsString());
        AppHost.idle(300);
        assertEquals(located("3"), names(markers(map)));
    }

    @Test
    public void thePositionButtonLeavesTheMapAndItsMarkersInPlace() {
        Activity map = openMap("sales@example.com");
        OfficeScreens.press(map.findViewById(R.id.position_btn));
        AppHost.idle(200);
        assertFalse(map.isFinishing());
        assertEquals(located(null), names(markers(map)));
    }

    private static Activity openMap(String email) {
        Activity home = CrmJobs.home(email);
        home.findViewById(R.id.main_tab_statistics).performClick();
        AppHost.idle(500);
        home.findViewById(R.id.statistics_client_map).findViewById(R.id.cl_rl_iti).performClick();
        Activity map = CrmJobs.next(5000);
        assertEquals(AmapClientActivity.class, map.getClass());
        // The until result is unchecked: if no marker appears within 5000 ms the method still
        // returns, and the caller's set comparison fails instead.
        AppHost.until(() -> !markers(map).isEmpty(), 5000);
        return map;
    }

    /** The markers the screen put on its map. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(Activity map) {
        try {
            java.lang.reflect.Field f = AmapClientActivity.class.getDeclaredField("markers");
            f.setAccessible(true);
            return (List<Marker>) f.get(map);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static TreeSet<String> names(List<Marker> markers) {
        TreeSet<String> out = new TreeSet<>();
        for (Marker m : markers) {
            out.add(((AmapClient.ListBean) m.getObject()).getName());
        }
        return out;
    }

    /** The stored clients with a location (of one sales rep, or all). */
    private static TreeSet<String> located(String salesRep) {
        TreeSet<String> out = new TreeSet<>();
        for (JsonObject c : AppHost.server().records("crm", "client")) {
            JsonObject where = c.getAsJsonObject("workingAddress");
            // A client counts as located only with a workingAddress holding nonzero lat and lng,
            // so lat 31.2 with lng 0 is left out; a null salesRep accepts every client.
            if (where != null && where.has("lat") && where.get("lat").getAsDouble() != 0 && where.get("lng").getAsDouble() != 0
                    && (salesRep == null || salesRep.equals(c.get("sales_rep").getAsString()))) {
                out.add(c.get("name").getAsString());
            }
        }
        return out;
    }
}
