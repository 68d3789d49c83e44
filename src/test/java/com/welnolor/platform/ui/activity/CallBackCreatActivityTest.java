/*
 * Tests closing a case through the call-back form. seedWorkedCase seeds a case in status 2 with
 * contact 1 and one implementation. openCallBack opens the case list, finds the case's row in the
 * first tab by its description, triggers its close action and waits for the form to load. It also
 * leaves the list activity in a static field, so a test can return to the list once the form has
 * closed. The tests cover a complete call-back that closes the case, an answer cleared after
 * typing, a contact with no mobiles, and a form without scores that is refused and then marked
 * unfinished.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.CaseFragmentRefresh;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Close a case with a customer call-back: a case row's "关闭" → CallBackCreatActivity (+ ArchitectsActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CallBackCreatActivityTest {

    /**
     * Each openCallBack call overwrites this with the list it opened; the first test reads it
     * after the form has finished, to switch to the closed tab.
     */
    private static Activity list;

    private static Activity openCallBack(String caseId, String description) {
        list = CaseScreens.fromHome("admin@example.com", "工单");
        // Index 0 selects the first tab's list, and the row is located by its description text.
        View row = CaseScreens.row(CaseScreens.tabList((FragmentActivity) list, CaseFragmentRefresh.class, 0), description);
        CaseScreens.caseAction(row, "close");
        final Activity form = AppHost.next(5000);
        assertEquals(CallBackCreatActivity.class, form.getClass());
        // Waits until the form shows the case's client name, which means the case details have
        // loaded.
        AppHost.until(() -> AppHost.texts(form).contains("东方制造有限公司"), 5000);
        return form;
    }

    private static String seedWorkedCase(String description) {
        // Status 2 with engineer 2 and contact 1; the implementation seeded next is what gives the
        // case work to call back on.
        String caseId = CaseScreens.seed("case", "client_id", 1, "contact_id", 1, "case_type", 3, "case_status", 2,
                "engineer_id", 2, "description", description, "created_by", 1);
        CaseScreens.seed("implement", "case_id", caseId, "client_id", 1, "description", description + "-实施", "created_by", 2);
        return caseId;
    }

    @Test
    public void aCompleteCallBackIsStoredAndTheFormCloses() {
        String caseId = seedWorkedCase("待回访的Case");
        Activity form = openCallBack(caseId, "待回访的Case");
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("陈东"));

        CaseScreens.tapField(form, R.id.call_back_satisfaction_score);
        CaseScreens.choose(form, "5");
        CaseScreens.tapField(form, R.id.call_back_skill_score);
        CaseScreens.choose(form, "4");
        // Two questions are expected, and each answer field is filled with the same text so that
        // every question has an answer.
        RecyclerView questions = (RecyclerView) form.findViewById(R.id.call_back_question);
        assertEquals(2, questions.getChildCount());
        for (int i = 0; i < questions.getChildCount(); i++) {
            ((TextView) questions.getChildAt(i).findViewById(R.id.tv_tei_edit)).setText("是");
        }
        // The case score field opens ArchitectsActivity. There an engineer row is picked, a
        // percentage is chosen and back is pressed; the form then shows the engineer's name joined
        // to "100%".
        CaseScreens.tapField(form, R.id.call_back_case_score);
        Activity architects = AppHost.next(5000);
        assertEquals(ArchitectsActivity.class, architects.getClass());
        CaseScreens.row((RecyclerView) architects.findViewById(R.id.architects_recyclerview), "李工")
                .findViewById(R.id.item_background).performClick();
        CaseScreens.choose(architects, "100%");
        assertTrue(AppHost.tap(architects.findViewById(R.id.architects_back), "返回"));
        // The idle lets the form take in the returned choice before its texts are read.
        AppHost.idle(200);
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("李工100%"));

        CaseScreens.operate(form, "回访完成");
        // The confirmation dialog's title is checked before its primary button confirms.
        assertEquals("您确定该Case已完成", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        AppHost.until(form::isFinishing, 5000);
        // The latest toast goes into the failure message, so a refused save shows its reason.
        assertTrue("the form stayed open: " + ShadowToast.getTextOfLatestToast(), form.isFinishing());
        // The newest stored call-back must carry the case id, both chosen scores and contact id 1
        // from the seeded case.
        JsonObject saved = CaseScreens.last("callback");
        assertEquals(caseId, saved.get("case_id").getAsString());
        assertEquals("5", saved.get("satisfaction_score").getAsString());
        assertEquals("4", saved.get("skill_score").getAsString());
        assertEquals("1", saved.get("contact_id").getAsString());
        // the call-back closed the case: it shows under 已关闭
        assertTrue(AppHost.tap(list.findViewById(R.id.tabs), "已关闭"));
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages; position 4 is the fifth tab, the closed tab in the order CaseActivityTest checks.
        final String closedTab = "android:switcher:" + R.id.pager + ":4";
        AppHost.until(() -> ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag(closedTab) != null, 5000);
        // Finding the case's row in that tab's RecyclerView is the check that the call-back closed
        // the case.
        CaseScreens.row(((CaseFragmentRefresh) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag(closedTab)).mRecyclerView,
                "待回访的Case");
    }

    /** An answer typed and then cleared leaves its question unanswered: the call-back is refused and nothing is sent. */
    @Test
    public void aClearedAnswerRefusesTheCallBack() {
        seedWorkedCase("答案被清空的Case");
        // The row is found by description alone, so no case id is needed here.
        Activity form = openCallBack(null, "答案被清空的Case");
        CaseScreens.tapField(form, R.id.call_back_satisfaction_score);
        CaseScreens.choose(form, "5");
        CaseScreens.tapField(form, R.id.call_back_skill_score);
        CaseScreens.choose(form, "4");
        RecyclerView questions = (RecyclerView) form.findViewById(R.id.call_back_question);
        for (int i = 0; i < questions.getChildCount(); i++) {
            ((TextView) questions.getChildAt(i).findViewById(R.id.tv_tei_edit)).setText("是");
        }
        ((TextView) questions.getChildAt(1).findViewById(R.id.tv_tei_edit)).setText("");
        CaseScreens.tapField(form, R.id.call_back_case_score);
        // kept by CrmJobs, so that it is ended (and off the event bus) once it has finished
        Activity architects = CrmJobs.next(5000);
        CaseScreens.row((RecyclerView) architects.findViewById(R.id.architects_recyclerview), "李工")
                .findViewById(R.id.item_background).performClick();
        CaseScreens.choose(architects, "100%");
        assertTrue(AppHost.tap(architects.findViewById(R.id.architects_back), "返回"));
        // The architects screen must have ended once back was pressed.
        assertTrue(CrmJobs.finished(architects));

        // The count of server requests is taken here, so pathsSince below covers only what the
        // completion attempt sent.
        int before = AppHost.server().received().size();
        CaseScreens.operate(form, "回访完成");
        PromptDialogs.primaryButton.performClick();
        AppHost.idle(300);
        assertEquals("信息不完整,无法完成该Case", ShadowToast.getTextOfLatestToast());
        assertTrue(CaseScreens.pathsSince(before), !CaseScreens.pathsSince(before).contains("callback/create"));
        // The refused form must stay open for the user to correct it.
        assertFalse(form.isFinishing());
    }

    /** The case's contact has no mobile numbers: the phone chooser opens with nothing in it. */
    @Test
    public void aContactWithoutMobilesOffersNoPhones() {
        // The contact is seeded with only a client, a name and a creator, so it has no numbers to
        // offer.
        String contactId = CaseScreens.seed("contact", "client_id", 1, "name", "周无号", "created_by", 1);
        String caseId = CaseScreens.seed("case", "client_id", 1, "contact_id", contactId, "case_type", 3, "case_status", 2,
                "engineer_id", 2, "description", "联系人无手机的Case", "created_by", 1);
        CaseScreens.seed("implement", "case_id", caseId, "client_id", 1, "description", "联系人无手机的Case-实施", "created_by", 2);
        Activity form = openCallBack(caseId, "联系人无手机的Case");
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("周无号"));

        CaseScreens.tapField(form, R.id.call_back_phone);
        // The chooser is looked up in the platform fragment manager under an empty tag; both the
        // fragment and its view must exist.
        android.app.Fragment popup = form.getFragmentManager().findFragmentByTag("");
        assertTrue("no phone chooser shown", popup != null && popup.getView() != null);
        View options = popup.getView().findViewById(R.id.popup_viewpager_recyclerview);
        // No option text view inside the chooser's list means no phone rows; the list's texts are
        // the failure message.
        assertNull(CaseScreens.texts(options), options.findViewById(R.id.item_more_choose_text));
    }

    @Test
    public void withoutScoresTheCallBackIsRefusedAndUnfinishedReopensTheCase() {
        String caseId = seedWorkedCase("回访未完成的Case");
        Activity form = openCallBack(caseId, "回访未完成的Case");
        // The snapshot is taken before both operations, so the final check sees every request sent
        // by the refusal and by the unfinished path.
        int before = AppHost.server().received().size();
        CaseScreens.operate(form, "回访完成");
        PromptDialogs.primaryButton.performClick();
        AppHost.idle(300);
        assertEquals("信息不完整,无法完成该Case", ShadowToast.getTextOfLatestToast());
        assertTrue(CaseScreens.pathsSince(before), !CaseScreens.pathsSince(before).contains("callback/create"));

        // Marking the call-back unfinished needs its own confirmation; after it, a case/uncomplete
        // request must be sent and the form must finish.
        CaseScreens.operate(form, "回访未完成");
        assertEquals("您确定该Case未完成", PromptDialogs.titleView.getText().toString());
        PromptDialogs.primaryButton.performClick();
        AppHost.until(form::isFinishing, 5000);
        assertTrue(CaseScreens.pathsSince(before), CaseScreens.pathsSince(before).contains("case/uncomplete"));
        assertTrue(form.isFinishing());
    }
}
