/*
 * Tests the case list opened from the home icon. It covers row contents, the status tabs and their
 * counts, accepting a pending case, searching, row rebinding and dialling a contact's landline.
 * Most tests seed a case on the test server, open the list as an admin or engineer account and
 * find the row by its description in the first tab's RecyclerView. The search helper taps the
 * search control and submits a keyword through the editor action. tabTexts reads the joined texts
 * of one status tab.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.CaseFragmentRefresh;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The case list (from the CRM home icon) and the actions on its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CaseActivityTest {

    @Test
    public void homeIconOpensTheCaseListWithStatusTabsAndTheStoredCases() {
        CaseScreens.seed("case", "client_id", 1, "case_type", 3, "case_status", 2, "engineer_id", 2,
                "description", "机房巡检-列表", "created_by", 1);
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        assertEquals(CaseActivity.class, list.getClass());
        View row = CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), "机房巡检-列表");
        // CaseScreens.texts joins visible texts with each one followed by "|", as the expected
        // "Case编号|：|C20240410-2|" below shows; the row assertions search this joined string.
        String shown = CaseScreens.texts(row);
        assertTrue(shown, shown.contains("东方制造有限公司"));
        // a case without a contact: no phone or mail to reach
        assertFalse(row.findViewById(R.id.case_contacts_phone).isShown());
        assertFalse(row.findViewById(R.id.case_contacts_mail).isShown());
        // nor any of its contact rows
        for (String label : new String[]{"联系人", "部门", "职位", "关键角色", "态度"}) {
            // A contact row would appear as "|label|：" in the joined text, so the absence of each
            // pattern means the row is hidden.
            assertFalse(shown, shown.contains("|" + label + "|："));
        }
        // a case without a call-back: no score rows
        assertFalse(shown, shown.contains("|满意度|：") || shown.contains("|技术评分|："));
        // All five status tabs must be present, and the admin account must see the new-case
        // button.
        assertTrue(AppHost.texts(list).containsAll(java.util.Arrays.asList("全部", "待接受", "处理中", "已完成", "已关闭")));
        assertEquals(View.VISIBLE, list.findViewById(R.id.case_new).getVisibility());
    }

    @Test
    public void aCaseRowShowsItsNumberOnce() {
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        View row = CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), "C20240410-2");
        // The whole case_no view text is the label, the colon and the number; a repeated number
        // would add another segment and break the equality.
        assertEquals("Case编号|：|C20240410-2|", CaseScreens.texts(row.findViewById(R.id.case_no)));
    }

    @Test
    public void engineerAcceptsAPendingCaseFromItsRow() {
        // Status 1 is the pending state accepted below, and engineer 2 is the account that opens
        // the list.
        String id = CaseScreens.seed("case", "client_id", 2, "case_type", 1, "case_status", 1, "engineer_id", 2,
                "description", "待接受的维修", "created_by", 1);
        Activity list = CaseScreens.fromHome("engineer@example.com", "工单");
        RecyclerView rows = CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0);
        View row = CaseScreens.row(rows, "待接受的维修");
        // The engineer account does not get the new-case button.
        assertEquals(View.GONE, list.findViewById(R.id.case_new).getVisibility());
        // The two action slots carry tags naming their actions; a pending row offers accept and
        // refuse.
        assertEquals("accept", row.findViewById(R.id.case_ll_4).getTag());
        assertEquals("refuse", row.findViewById(R.id.case_ll_3).getTag());

        CaseScreens.caseAction(row, "accept");
        assertEquals("您确定要接受这个Case？", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        // Waits for the success toast before checking that the server record moved to status 2.
        AppHost.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("2", CaseScreens.record("case", id).get("case_status").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // the list reloads: the accepted case now offers finish / give up
        AppHost.until(() -> "give_up".equals(CaseScreens.row(rows, "待接受的维修").findViewById(R.id.case_ll_4).getTag()), 5000);
        assertEquals("give_up", CaseScreens.row(rows, "待接受的维修").findViewById(R.id.case_ll_4).getTag());
    }

    @Test
    public void statusTabsCarryTheServerCountsExceptForSuspendedCases() {
        CaseScreens.seed("case", "client_id", 1, "case_type", 3, "case_status", 1, "engineer_id", 2, "description", "计数-待接受", "created_by", 1);
        CaseScreens.seed("case", "client_id", 1, "case_type", 3, "case_status", 5, "engineer_id", 2, "description", "计数-已暂停", "created_by", 1);
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        // Finding the suspended case's row first makes sure the list, and with it the tabs, have
        // loaded before they are read.
        CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), "计数-已暂停");
        int pending = 0;
        int suspended = 0;
        // Counts are taken from every stored case, so the expected badge holds whatever other
        // cases the server already has.
        for (com.google.gson.JsonObject c : AppHost.server().records("crm", "case")) {
            pending += "1".equals(c.get("case_status").getAsString()) ? 1 : 0;
            suspended += "5".equals(c.get("case_status").getAsString()) ? 1 : 0;
        }
        assertTrue(suspended > 0);
        // With, e.g., 3 pending cases the tab reads "待接受|3|", while the suspended tab shows its
        // title only, even though suspended cases exist.
        assertEquals("待接受|" + pending + "|", tabTexts(list, "待接受"));
        assertEquals("已暂停|", tabTexts(list, "已暂停"));
    }

    @Test
    public void aSearchWithoutMatchesSendsTheKeywordAndShowsTheEmptyState() {
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        final RecyclerView rows = CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0);
        AppHost.until(() -> rows.getChildCount() > 0, 5000);
        int before = AppHost.server().received().size();
        search(list, "没有这样的Case");
        // the empty state: the list (the refresh frame) gives way to the no-content view
        final View content = (View) rows.getParent();
        AppHost.until(() -> content.getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, content.getVisibility());
        android.view.ViewGroup frame = (android.view.ViewGroup) content.getParent();
        assertEquals(View.VISIBLE, frame.getChildAt(frame.getChildCount() - 1).getVisibility());
        boolean sent = false;
        java.util.List<com.google.gson.JsonObject> got = AppHost.server().received();
        // Only requests after the snapshot are scanned, and any case/index request whose params
        // contain the keyword counts.
        for (int i = before; i < got.size(); i++) {
            sent |= "case/index".equals(got.get(i).get("path").getAsString())
                    && got.get(i).get("params").toString().contains("没有这样的Case");
        }
        assertTrue(CaseScreens.pathsSince(before), sent);
    }

    /** A row that showed a case with client and creator, then a case with neither: no creator and no client id are carried over. */
    @Test
    public void aRowReboundToACaseWithoutClientOrCreatorKeepsNothingOfTheCaseBefore() {
        CaseScreens.seed("case", "client_id", 1, "case_type", 3, "case_status", 2, "engineer_id", 2,
                "description", "重绑-Case甲", "created_by", 1);
        // The second case is seeded with no client_id and no created_by.
        CaseScreens.seed("case", "case_type", 3, "case_status", 2, "engineer_id", 2, "description", "重绑-Case乙");
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        RecyclerView rows = CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0);
        AppHost.until(() -> rows.getChildCount() > 0, 5000);
        search(list, "重绑-Case甲");
        View row = CaseScreens.row(rows, "重绑-Case甲");
        // The first search shows the first case with its creator, so the row holds creator data
        // before it is reused.
        assertTrue(CaseScreens.texts(row.findViewById(R.id.case_created_by)).contains("张经理"));

        search(list, "重绑-Case乙");
        // Waits until the list holds just the second case, so the row checked next is the one
        // rebound to it.
        AppHost.until(() -> rows.getChildCount() == 1 && CaseScreens.texts(rows.getChildAt(0)).contains("重绑-Case乙"), 5000);
        row = CaseScreens.row(rows, "重绑-Case乙");
        String creator = CaseScreens.texts(row.findViewById(R.id.case_created_by));
        assertFalse(creator, creator.contains("张经理"));
        CaseScreens.caseAction(row, "close");
        Activity form = AppHost.next(5000);
        assertEquals(CallBackCreatActivity.class, form.getClass());
        // The close action on the rebound row must start the form without a clientId extra.
        assertNull(form.getIntent().getStringExtra("clientId"));
    }

    /** The contact's landline, picked from a case row's phone list, is dialled like a mobile. */
    @Test
    public void theContactsLandlinePickedOnARowIsDialled() {
        CaseScreens.seed("case", "client_id", 1, "contact_id", 1, "case_type", 3, "case_status", 2, "engineer_id", 2,
                "description", "座机联系的Case", "created_by", 1);
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        View row = CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), "座机联系的Case");
        row.findViewById(R.id.case_contacts_phone).performClick();
        AppHost.idle(200);
        // Taps the landline number in the phone list dialog; AccountAreaHost.started returns the
        // dial intent or null.
        AccountAreaHost.tapDialogText("55550003");
        Intent dial = AccountAreaHost.started(Intent.ACTION_DIAL);
        // The intent data must be "tel:" followed by the number; the latest toast is the failure
        // message.
        assertEquals(ShadowToast.getTextOfLatestToast(), "tel:55550003", dial == null ? null : dial.getDataString());
    }

    /** Types the keyword into the list's search box and searches. */
    private static void search(Activity list, String keyword) {
        // The search control is found by its text anywhere in the window, and the idle lets the
        // search box appear.
        assertTrue(AppHost.tap(list.getWindow().getDecorView(), "搜索"));
        AppHost.idle(200);
        android.widget.EditText input = (android.widget.EditText) CaseScreens.inWindows(R.id.search_et_input);
        input.setText(keyword);
        // Sending IME_ACTION_SEARCH submits the keyword, as the keyboard's search key would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** The visible texts of the status tab with the given title (its title, then its count badge when shown). */
    private static String tabTexts(Activity list, String title) {
        // Child 0 of the tab layout is the strip holding one view per tab, in tab order.
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) list.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            String shown = CaseScreens.texts(strip.getChildAt(i));
            if (shown.startsWith(title + "|")) {
                return shown;
            }
        }
        // Reached only when no tab's text starts with the title followed by "|".
        throw new AssertionError("no tab " + title);
    }
}
