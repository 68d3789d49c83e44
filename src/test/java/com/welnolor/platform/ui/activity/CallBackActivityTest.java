/*
 * Covers the call-back list and its detail screen. The first test seeds a case, an implementation
 * for it and a call-back with two scores and two question answers. It opens the list from the home
 * icon and checks the row, then opens the detail and checks the answers and scores. Finally it
 * follows the implementation field to the implementation detail, which must carry the seeded
 * implementation id. The second test swipes through the list until the no-more toast appears, then
 * checks that one more swipe sends no further index request.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Review call-backs: the CRM home icon "回访" → CallBackActivity → a row → CallBackInfoActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CallBackActivityTest {

    @Test
    public void homeIconListsTheCallBacksAndARowShowsItsAnswers() {
        // case_status 4 and the implementation below give the call-back a finished case to hang
        // on; the returned ids link the three records.
        String caseId = CaseScreens.seed("case", "client_id", 1, "contact_id", 1, "case_type", 3, "case_status", 4,
                "engineer_id", 2, "description", "已回访的Case", "created_by", 1);
        String implementId = CaseScreens.seed("implement", "case_id", caseId, "client_id", 1, "arrived_at", "2023-02-10 09:00:00",
                "description", "回访前的实施", "created_by", 2);
        // callbackQnas maps question ids 1 and 2 to answers; both answers, the description and the
        // two scores 4 and 3 are expected in the detail texts.
        CaseScreens.seed("callback", "case_id", caseId, "client_id", 1, "contact_id", 1, "callback_date", "2023-02-14",
                "satisfaction_score", 4, "skill_score", 3, "description", "客户认可这次服务", "created_by", 1,
                "callbackQnas", CaseScreens.json("{\"1\":\"准时到达\",\"2\":\"已解决\"}"));

        Activity list = CaseScreens.fromHome("admin@example.com", "回访");
        assertEquals(CallBackActivity.class, list.getClass());
        View row = CaseScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), "回访日期：2023-02-14");
        // The row text is passed as the failure message, so a failing run shows what the row
        // actually held.
        assertTrue(CaseScreens.texts(row), CaseScreens.texts(row).contains("东方制造有限公司"));

        assertTrue(AppHost.tap(row, "回访日期：2023-02-14"));
        final Activity info = AppHost.next(5000);
        assertEquals(CallBackInfoActivity.class, info.getClass());
        // Waits for the description, which arrives with the loaded call-back, before reading every
        // shown text once.
        AppHost.until(() -> AppHost.texts(info).contains("客户认可这次服务"), 5000);
        java.util.List<String> shown = AppHost.texts(info);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("客户认可这次服务", "陈东", "准时到达", "已解决", "4", "3")));

        CaseScreens.tapField(info, R.id.call_back_implement_date);
        Activity implement = AppHost.next(5000);
        assertEquals(ImplementInfoActivity.class, implement.getClass());
        // The implementation detail is identified by its "implementId" extra, which must equal the
        // id returned when the implementation was seeded.
        assertEquals(implementId, implement.getIntent().getStringExtra("implementId"));
    }

    @Test
    public void scrollingPastTheLastPageSaysSoAndAsksNothingMore() {
        Activity list = CaseScreens.fromHome("admin@example.com", "回访");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        AppHost.until(() -> rows.getChildCount() > 0, 5000);
        // Ceiling division of the stored call-backs into pages of ten, e.g. 23 records give (23 +
        // 9) / 10 = 3 pages.
        int pages = (AppHost.server().records("crm", "callback").size() + 9) / 10;
        // Allows three swipes per page but stops as soon as the no-more toast appears, so the loop
        // is bounded even if paging never ends.
        for (int i = 0; i < pages * 3 && !"暂无更多".equals(ShadowToast.getTextOfLatestToast()); i++) {
            CaseScreens.swipeUp(rows);
        }
        assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());
        // The request count is taken here, so pathsSince covers only what the final extra swipe
        // sent.
        int before = AppHost.server().received().size();
        CaseScreens.swipeUp(rows);
        assertTrue(CaseScreens.pathsSince(before), !CaseScreens.pathsSince(before).contains("callback/index"));
    }
}
