/*
 * Robolectric tests for creating a project from the "+" of a client page's projects tab. openForm
 * seeds a client as the sales user, opens its page and projects tab, taps "新建" and returns the
 * ProjectCreatActivity it starts. fill sets every field the tests need except tags, so each test
 * decides about tags itself. The tests check the saved record's client, status and tag, that a
 * form without a tag sends no create request, that a client seeded with an empty sales rep shows
 * no add button, and how invoice rows are numbered after deletes. project looks up stored projects
 * by title for other tests in this package too.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Creating a project from the "+" of the client page's projects tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProjectCreatActivityTest {

    @Test
    public void theProjectsTabPlusSavesTheProjectForThatClient() {
        Activity form = openForm("项目新建客户", "3");
        // The client's id is read from its stored record so the saved project's client_id can be
        // compared with it.
        String clientId = ClientInfoActivityTest.record("项目新建客户").get("id").getAsString();
        fill(form, "新建测试项目");
        // The tag is picked after fill, which leaves tags empty; without it the save is refused,
        // as the next test shows.
        CrmJobs.pickMany(form, R.id.project_tags, "云");
        form.findViewById(R.id.project_save).performClick();
        assertTrue(CrmJobs.finished(form));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = project("新建测试项目");
        assertEquals(clientId, saved.get("client_id").getAsString());
        // The stored status and tag are not the picked labels but the values "1" and "3".
        assertEquals("1", saved.get("project_status").getAsString());
        assertEquals("3", saved.getAsJsonArray("projectTags").get(0).getAsString());
    }

    @Test
    public void withoutATagNothingIsSaved() {
        Activity form = openForm("项目无标签客户", "3");
        fill(form, "无标签项目");
        // The count is read before the save so the last assertion can show that no create request
        // went out.
        int sent = CrmJobs.count("project/create");
        form.findViewById(R.id.project_save).performClick();
        AppHost.idle(300);
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, CrmJobs.count("project/create"));
    }

    @Test
    public void aPublicPoolClientsProjectsTabHasNoPlus() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        // An empty sales-rep argument is what separates this client from the ones openForm seeds.
        CrmJobs.newClient("项目公海客户", "", 0, 0);
        Activity page = CrmJobs.openClient(list, "项目公海客户");
        CrmJobs.tab(page, page.getString(R.string.project_title));
        // The add button is checked only after the projects tab has been opened.
        assertEquals(View.GONE, page.findViewById(R.id.client_info_add).getVisibility());
    }

    @Test
    public void anInvoiceAddedAfterADeleteGetsTheNextNumber() {
        Activity form = openForm("项目发票客户", "3");
        CrmJobs.pick(form, R.id.project_status, "已签约");
        // The invoice rows are looked up only after the status is picked; item_ll holds one child
        // per row, so the taps below address rows by position.
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.project_invoices).findViewById(R.id.item_ll);
        rows.getChildAt(0).findViewById(R.id.item_del).performClick();
        rows.getChildAt(0).findViewById(R.id.item_del).performClick();
        rows.getChildAt(2).findViewById(R.id.item_del_text).performClick();
        rows.getChildAt(0).findViewById(R.id.item_del).performClick();
        // Titles are read in child order after the taps; the expected list keeps the rows numbered
        // 1 to 3 with no gap left by the deleted ones.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        assertEquals(Arrays.asList("第1笔", "第2笔", "第3笔"), titles);
    }

    private static Activity openForm(String client, String salesRep) {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        CrmJobs.newClient(client, salesRep, 0, 0);
        Activity page = CrmJobs.openClient(list, client);
        CrmJobs.tab(page, page.getString(R.string.project_title));
        // Fails here if the tap returns false because no "新建" text was found in the window.
        assertTrue(AppHost.tap(page.getWindow().getDecorView(), "新建"));
        Activity form = CrmJobs.next(5000);
        assertNotNull(form);
        // The started screen must be the create form and not another page.
        assertEquals(ProjectCreatActivity.class, form.getClass());
        // Lets pending work run before the caller types into the form.
        AppHost.idle(300);
        return form;
    }

    private static void fill(Activity form, String title) {
        CrmJobs.type(form, R.id.project_name, title);
        CrmJobs.type(form, R.id.project_budget, "80000");
        CrmJobs.type(form, R.id.project_profit_pct, "20");
        CrmJobs.type(form, R.id.project_description, "测试项目描述");
        CrmJobs.pick(form, R.id.project_status, "跟进中");
        CrmJobs.pick(form, R.id.project_progress, "需求确认");
        CrmJobs.pickDate(form, R.id.project_bargain_date);
        CrmJobs.pick(form, R.id.project_sales_forecast, "可能");
        CrmJobs.pick(form, R.id.project_purchase_type, "招标");
        CrmJobs.pick(form, R.id.project_opportunity_from, "客户主动");
        CrmJobs.pick(form, R.id.project_contract_type, "服务合同");
    }

    /**
     * Scans the stored projects for an exact title match and returns the first one. A missing
     * title throws an AssertionError instead of returning null, so the calling test fails at once.
     */
    static JsonObject project(String title) {
        for (JsonObject p : AppHost.server().records("crm", "project")) {
            if (title.equals(p.get("project_title").getAsString())) {
                return p;
            }
        }
        throw new AssertionError("no project " + title);
    }
}
