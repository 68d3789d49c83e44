/*
 * Covers ImplementCreatActivity, opened from the 实施 list's 新建 button or from a case's
 * create_ticket action. One test fills every field and checks the stored record, including left_at
 * derived from the start time plus the hours spent. Another checks that changing the client drops
 * the chosen address. A third checks that a form opened from a case carries its client and case_id
 * and is saved as a draft when incomplete. The last checks that a chosen service survives leaving
 * and returning to the form. Each test reads the result from CaseScreens.last("implement").
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.fragment.CaseFragmentRefresh;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Record an implementation visit: ImplementActivity "+" (or a case's "创建工单") → ImplementCreatActivity → save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ImplementCreatActivityTest {

    @Test
    public void aCompleteVisitIsStoredWithItsTimesAndProjectTypes() {
        Activity list = CaseScreens.fromHome("admin@example.com", "实施");
        OfficeScreens.press(list, "新建");
        Activity form = AppHost.next(5000);
        assertEquals(ImplementCreatActivity.class, form.getClass());
        // The short idle lets the form finish its start-up before any field is tapped.
        AppHost.idle(300);
        CaseScreens.searchAndPick(form, R.id.implement_search, "东方");
        CaseScreens.tapField(form, R.id.implement_contacts);
        CaseScreens.choose(form, "陈东");
        CaseScreens.tapField(form, R.id.implement_client_address);
        CaseScreens.choose(form, "上海市浦东新区张江路1号");
        CaseScreens.tapField(form, R.id.implement_type);
        CaseScreens.choose(form, "故障处理");
        CaseScreens.tapField(form, R.id.implement_method);
        CaseScreens.choose(form, "远程");
        CaseScreens.tapField(form, R.id.implement_start_at);
        CaseScreens.confirmTime();
        // The start time is read back from the field rather than fixed, because confirmTime
        // accepts whatever the picker shows. The value is used at the end to check left_at.
        String start = ((android.widget.TextView) form.findViewById(R.id.implement_start_at).findViewById(R.id.tv_tti_texttwo)).getText().toString();
        CaseScreens.tapField(form, R.id.implement_hours_spent);
        CaseScreens.tapText("1小时30分钟");
        CaseScreens.tapField(form, R.id.implement_project_type);
        CaseScreens.tapText("安防");
        // The confirm button is looked up among open windows, since the project-type picker is not
        // part of the form's own view tree.
        CaseScreens.inWindows(R.id.more_sure).performClick();
        CaseScreens.type(form, R.id.implement_description, "实施-更换电源");

        form.findViewById(R.id.implement_save).performClick();
        AppHost.until(form::isFinishing, 5000);
        // The latest toast is added to the failure message, so a refusal is visible when the form
        // does not close.
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), form.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = CaseScreens.last("implement");
        assertEquals("实施-更换电源", saved.get("description").getAsString());
        // The client, contact and address chosen first are expected as id 1. 故障处理 and 远程 are
        // expected to be sent as "2", and the only project type as "2".
        assertEquals("1", saved.get("client_id").getAsString());
        assertEquals("1", saved.get("contact_id").getAsString());
        assertEquals("1", saved.get("client_address_id").getAsString());
        assertEquals("2", saved.get("implement_type").getAsString());
        assertEquals("2", saved.get("implement_method").getAsString());
        assertEquals("0", saved.get("is_draft").getAsString());
        assertEquals("2", saved.getAsJsonArray("project_types").get(0).getAsString());
        // start is in "yyyy-MM-dd HH:mm" form, and swapping the space for T makes it
        // ISO-parseable. Example: 2024-06-06 13:00 plus the 90 minutes of 1小时30分钟 gives
        // 2024-06-06T14:30, written back as 2024-06-06 14:30. That is compared with the first 16
        // characters of left_at, so seconds are ignored.
        java.time.LocalDateTime begin = java.time.LocalDateTime.parse(start.replace(' ', 'T'));
        assertEquals(begin.plusMinutes(90).toString().replace('T', ' '), saved.get("left_at").getAsString().substring(0, 16));
    }

    @Test
    public void anotherClientDropsTheAddressPickedForTheFormerOne() {
        Activity list = CaseScreens.fromHome("admin@example.com", "实施");
        OfficeScreens.press(list, "新建");
        Activity form = AppHost.next(5000);
        AppHost.idle(300);
        CaseScreens.searchAndPick(form, R.id.implement_search, "东方");
        CaseScreens.tapField(form, R.id.implement_client_address);
        CaseScreens.choose(form, "上海市浦东新区张江路1号");
        TextSearchImage search = (TextSearchImage) form.findViewById(R.id.implement_search);
        ((TextView) search.findViewById(R.id.tv_search_edit)).setText("北辰");
        final ListView found = (ListView) search.popupWindow.getContentView().findViewById(R.id.tv_search_edit_list);
        AppHost.until(() -> found.getCount() == 1 && "北辰物流集团".equals(((KeyNameBean) found.getItemAtPosition(0)).getName()), 5000);
        found.performItemClick(null, 0, 0);
        AppHost.idle(500);
        // After the client switch, the address picked for the former client must appear nowhere on
        // the form, and the saved client_address_id must be an empty string.
        assertFalse(AppHost.texts(form).contains("上海市浦东新区张江路1号"));
        CaseScreens.type(form, R.id.implement_description, "换客户的实施");
        form.findViewById(R.id.implement_save).performClick();
        // The form is left incomplete, so the save is followed by pressing the prompt's primary
        // button, as in the draft test below.
        PromptDialogs.primaryButton.performClick();
        AppHost.until(form::isFinishing, 5000);
        JsonObject saved = CaseScreens.last("implement");
        assertEquals("换客户的实施", saved.get("description").getAsString());
        assertEquals("2", saved.get("client_id").getAsString());
        assertEquals("", saved.get("client_address_id").getAsString());
    }

    @Test
    public void aCaseTicketOpensTheFormForThatCaseAndAnIncompleteOneIsADraft() {
        // The seeded case has client_id 2, so the form opened from it should show 北辰物流集团 and save
        // client_id 2 together with this case's id.
        String caseId = CaseScreens.seed("case", "client_id", 2, "case_type", 3, "case_status", 2, "engineer_id", 2,
                "description", "需要开实施工单", "created_by", 1);
        Activity list = CaseScreens.fromHome("admin@example.com", "工单");
        // Index 0 selects the list of the first CaseFragmentRefresh tab, where the new case is
        // searched for.
        View row = CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), "需要开实施工单");
        CaseScreens.caseAction(row, "create_ticket");
        Activity form = AppHost.next(5000);
        assertEquals(ImplementCreatActivity.class, form.getClass());
        AppHost.idle(300);
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("北辰物流集团"));
        CaseScreens.type(form, R.id.implement_description, "工单草稿");
        form.findViewById(R.id.implement_save).performClick();
        assertEquals("信息不完整, 是否保存为草稿?", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        AppHost.until(form::isFinishing, 5000);
        JsonObject saved = CaseScreens.last("implement");
        assertEquals("工单草稿", saved.get("description").getAsString());
        assertEquals(caseId, saved.get("case_id").getAsString());
        assertEquals("2", saved.get("client_id").getAsString());
        // Unlike the full form in the first test, which saves is_draft "0", an accepted draft
        // prompt stores "1".
        assertEquals("1", saved.get("is_draft").getAsString());
    }

    @Test
    public void aServiceChosenStaysWhenTheUserComesBack() {
        CaseScreens.seed("service", "title", "服务器巡检");
        Activity list = CaseScreens.fromHome("admin@example.com", "实施");
        OfficeScreens.press(list, "新建");
        Activity form = AppHost.next(5000);
        AppHost.idle(300);
        CaseScreens.tapField(form, R.id.implement_service);
        CaseScreens.choose(form, "服务器巡检");
        // comeBackTo leaves the form and returns to it, after which the chosen service title must
        // still be shown.
        com.welnolor.platform.AccountAreaHost.comeBackTo(form);
        AppHost.idle(300);
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("服务器巡检"));
    }
}
