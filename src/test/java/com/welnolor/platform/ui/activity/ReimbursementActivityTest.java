/*
 * Tests for the reimbursement list screen, its tabs, its filter panel and its settle-all action,
 * driven through OfficeScreens helpers and checked against the in-process server's records and
 * received requests. The static helpers openList, page, rows and tab are also used by the create,
 * edit and info tests to reach this screen. page reads a tab's fragment through the ViewPager's
 * adapter, so openList has to run first. Each test seeds extra records, opens the list as a user,
 * and checks which rows appear on which tab and what the server received or stored.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.adapter.ReinmbursementAdapter;
import com.welnolor.platform.ui.custom.LevelChoiceGridItemView;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReimbursementActivityTest {

    static Activity openList(String email) {
        // Taps the "报销" icon on the given user's home screen and asserts that the reimbursement
        // list opened.
        Activity list = OfficeScreens.icon(OfficeScreens.home(email), "报销");
        assertEquals(ReimbursementActivity.class, list.getClass());
        return list;
    }

    /** The page (fragment view) of the tab at the given place. */
    static View page(Activity list, int tab) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.pager);
        // The fragment is fetched from the adapter by tab index rather than from the pager's
        // current child, so a test can still read tab 0 after switching to another tab.
        return ((ReinmbursementAdapter) pager.getAdapter()).getFragment(tab).getView();
    }

    /** The rows of the tab at the given place. */
    static RecyclerView rows(Activity list, int tab) {
        return (RecyclerView) page(list, tab).findViewById(R.id.recyclerView);
    }

    /** Taps the tab with the given title. */
    static void tab(Activity list, String title) {
        View v = OfficeScreens.find(list.findViewById(R.id.tabs), title);
        // The view holding the title text may be a child without a listener, so the loop climbs
        // parents until it reaches the one that handles the tap.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The 300 ms idle gives the newly selected page time to load its rows.
        AppHost.idle(300);
    }

    @Test
    public void reimbursementIconListsTheUsersOwnReimbursements() {
        // This record was created by user 1, not by the sales user, so it must stay out of the
        // sales user's own list on tab 0.
        OfficeScreens.seed("reimbursement", "amount", "88.00", "occurrence_at", "2030-01-02", "description", "张经理的打车费",
                "form_type", "1", "status", "1", "created_by", "1", "settle_accounts_by", "1");
        Activity list = openList("sales@example.com");
        // "客户拜访交通费" is not seeded here; the row is expected to show its amount, status text and
        // client name.
        View row = OfficeScreens.row(rows(list, 0), "客户拜访交通费");
        assertNotNull(OfficeScreens.find(row, "320.50"));
        assertNotNull(OfficeScreens.find(row, "审核中"));
        assertNotNull(OfficeScreens.find(row, "东方制造有限公司"));
        assertTrue(OfficeScreens.gone(rows(list, 0), "张经理的打车费"));
    }

    @Test
    public void theApprovalTabListsWhatTheUserVerifies() {
        Activity list = openList("admin@example.com");
        tab(list, "我审核的");
        OfficeScreens.row(rows(list, 1), "客户拜访交通费");
        assertTrue(OfficeScreens.gone(rows(list, 0), "客户拜访交通费"));
        // Scans every request the server received; |= keeps the flag true once any
        // reimbursement/index request carried mode approve.
        boolean asked = false;
        for (JsonObject r : AppHost.server().received()) {
            asked |= r.get("path").getAsString().equals("reimbursement/index")
                    && "approve".equals(r.getAsJsonObject("params").get("mode").getAsString());
        }
        assertTrue(asked);
    }

    @Test
    public void settleAllSettlesTheApprovedOnesOfTheSettleTab() {
        // Both records have settler 1, but only this one has status 2; after settle-all the test
        // expects it at 3 while the status-1 record stays at 1.
        String approved = OfficeScreens.seed("reimbursement", "amount", "150.00", "occurrence_at", "2030-01-04", "description", "已审批的餐费",
                "form_type", "3", "status", "2", "created_by", "3", "settle_accounts_by", "1");
        String pending = OfficeScreens.seed("reimbursement", "amount", "60.00", "occurrence_at", "2030-01-05", "description", "审核中的停车费",
                "form_type", "1", "status", "1", "created_by", "3", "settle_accounts_by", "1");
        Activity list = openList("admin@example.com");
        tab(list, "我结算的");
        OfficeScreens.row(rows(list, 3), "已审批的餐费");
        View settleAll = page(list, 3).findViewById(R.id.settle_all);
        // The settle_all button must show on the settle tab's page (index 3) but not on the first
        // tab's page.
        assertTrue(settleAll.isShown());
        assertFalse(page(list, 0).findViewById(R.id.settle_all).isShown());
        settleAll.performClick();
        // The count is taken before confirming, so await returns only the request that this
        // confirmation sends.
        int before = OfficeScreens.count("reimbursement/settle-all");
        // PromptDialogs.primaryButton is the dialog's confirming button; clicking it sends the
        // settle-all request.
        PromptDialogs.primaryButton.performClick();

        JsonObject sent = OfficeScreens.await("reimbursement/settle-all", before);
        assertEquals("settle", sent.get("mode").getAsString());
        assertTrue(AppHost.until(() -> ShadowToast.getTextOfLatestToast().startsWith("已结算"), 5000));
        assertEquals("3", OfficeScreens.record("reimbursement", approved).get("status").getAsString());
        assertEquals("1", OfficeScreens.record("reimbursement", pending).get("status").getAsString());
    }

    @Test
    public void theFilterPanelSendsTheChosenStatusAndType() {
        // Type 2 and status 2 match the filter picked below, so this row should appear while the
        // fixture row "客户拜访交通费" is filtered out.
        OfficeScreens.seed("reimbursement", "amount", "460.00", "occurrence_at", "2030-01-03", "description", "酒店住宿费",
                "form_type", "2", "status", "2", "created_by", "3", "settle_accounts_by", "1", "form_reimbursementVerifyRels", "[\"1\"]");
        Activity list = openList("sales@example.com");
        OfficeScreens.row(rows(list, 0), "客户拜访交通费");
        // Tapping the title opens a popup window, and its content is read back through
        // Robolectric's record of the latest popup.
        list.findViewById(R.id.reimbursement_title).performClick();
        View panel = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        choose(panel, "状态", "已审批");
        choose(panel, "报销类型", "住宿");
        int before = OfficeScreens.count("reimbursement/index");
        OfficeScreens.find(panel, "确定").performClick();

        JsonObject sent = OfficeScreens.await("reimbursement/index", before);
        // Picking "已审批" and "住宿" must send "2" in both ReimbursementSearch fields.
        assertEquals("2", sent.get("ReimbursementSearch[status]").getAsString());
        assertEquals("2", sent.get("ReimbursementSearch[form_type]").getAsString());
        OfficeScreens.row(rows(list, 0), "酒店住宿费");
        assertTrue(OfficeScreens.gone(rows(list, 0), "客户拜访交通费"));
    }

    /** When Android builds the screen again (a rotation), the rebuilt screen lists the user's reimbursements again. */
    @Test
    public void theRebuiltScreenListsTheReimbursementsAgain() {
        Activity list = openList("sales@example.com");
        OfficeScreens.row(rows(list, 0), "客户拜访交通费");
        // recreate rebuilds the activity, and AppManager's top activity must then be a new
        // instance of the same class.
        list.recreate();
        AppHost.idle(300);
        Activity again = AppManager.getInstance().getTopActivity();
        assertEquals(ReimbursementActivity.class, again.getClass());
        assertFalse(again == list);
        // The rows are found by id on the rebuilt activity directly instead of through page(),
        // which goes via the pager adapter.
        OfficeScreens.row((RecyclerView) again.findViewById(R.id.recyclerView), "客户拜访交通费");
    }

    /** Picks a choice of one group in the filter panel. */
    private static void choose(View panel, String group, String choice) {
        // A filter group is the LevelChoiceGridItemView whose subtree contains the group title;
        // inside it, the last RecyclerView in depth-first order holds the choices. No match throws
        // AssertionError.
        for (View v : all(panel)) {
            if (v instanceof LevelChoiceGridItemView && OfficeScreens.find(v, group) != null) {
                RecyclerView choices = null;
                for (View c : all(v)) {
                    if (c instanceof RecyclerView) {
                        choices = (RecyclerView) c;
                    }
                }
                OfficeScreens.find(OfficeScreens.row(choices, choice), choice).performClick();
                return;
            }
        }
        throw new AssertionError("no filter group " + group);
    }

    /**
     * Collects root and all descendants in depth-first pre-order, root first.
     */
    private static java.util.List<View> all(View root) {
        java.util.List<View> out = new java.util.ArrayList<View>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
