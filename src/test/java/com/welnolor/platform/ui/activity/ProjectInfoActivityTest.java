/*
 * Robolectric tests for the project detail screen opened from the project list. openProject
 * searches the list by keyword, asserts the row is there, taps its title and returns the
 * ProjectInfoActivity it starts. The tests cover a seeded project's details, editing its title,
 * deleting it, and opening a project whose created_by matches no user the test creates. Edit and
 * delete seed their own project under "东方制造有限公司", so they leave the project the detail test reads
 * unchanged. Results are checked on the screen's texts and on the server's stored records.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A project from a project-list row: its details, edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProjectInfoActivityTest {

    @Test
    public void aProjectRowOpensTheProjectWithItsDetails() {
        Activity list = CrmJobs.open("admin@example.com", "项目");
        Activity info = openProject(list, "东方制造网络改造");
        // Details load after the screen opens, so the test waits for the title before reading the
        // other texts.
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("东方制造网络改造"), 5000));
        // Each assertion prints the whole text list, so a failure shows what the screen did show.
        List<String> texts = AppHost.texts(info);
        assertTrue(texts.toString(), texts.contains("东方制造有限公司"));
        assertTrue(texts.toString(), texts.contains("网络"));
        assertTrue(texts.toString(), texts.contains("李工100%"));
        assertTrue(texts.toString(), texts.contains("¥ 150000.00"));
        // The last project/view request must have asked for id "1".
        assertEquals("1", CrmJobs.last("project/view").get("id").getAsString());
    }

    @Test
    public void editSavesTheNewTitleAndTheDetailShowsIt() {
        Activity list = CrmJobs.open("sales@example.com", "项目");
        CrmJobs.newProject(ClientInfoActivityTest.record("东方制造有限公司").get("id").getAsString(), "待编辑项目");
        Activity info = openProject(list, "待编辑项目");
        CrmJobs.operate(info, "编辑");
        Activity edit = CrmJobs.next(5000);
        assertEquals(ProjectEditActivity.class, edit.getClass());
        // Waits until the form shows the loaded title before typing over it.
        AppHost.until(() -> AppHost.texts(edit).contains("待编辑项目"), 5000);
        CrmJobs.type(edit, R.id.project_name, "已编辑项目");
        edit.findViewById(R.id.project_save).performClick();
        // The latest toast is the assertion message, so a refused save shows its reason.
        assertTrue(ShadowToast.getTextOfLatestToast() + "", CrmJobs.finished(edit));
        JsonObject saved = ProjectCreatActivityTest.project("已编辑项目");
        // Only the title was typed, so the stored budget and profit must still be 50000 and 10
        // after the save.
        assertEquals(50000, saved.get("budget").getAsDouble(), 0);
        assertEquals(10, saved.get("profit_pct").getAsDouble(), 0);
        // The detail screen that stayed open must show the new title without being opened again.
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("已编辑项目"), 5000));
    }

    @Test
    public void deleteRemovesTheProjectAndTheListReloadsWithoutIt() {
        Activity list = CrmJobs.open("sales@example.com", "项目");
        CrmJobs.newProject(ClientInfoActivityTest.record("东方制造有限公司").get("id").getAsString(), "待删除项目");
        Activity info = openProject(list, "待删除项目");
        CrmJobs.operate(info, "删除");
        // The operation menu's "删除" only asks; choosing "删除" in the prompt confirms it.
        CrmJobs.choose("删除");
        assertTrue(CrmJobs.finished(info));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Every stored project is checked, so no copy with the deleted title may remain.
        for (JsonObject p : AppHost.server().records("crm", "project")) {
            assertFalse("待删除项目".equals(p.get("project_title").getAsString()));
        }
        // The list screen must have reloaded without the deleted row.
        assertTrue(CrmJobs.gone(CrmJobs.list(list), "待删除项目"));
    }

    /** A project whose creator is no longer a user still opens from its row. */
    @Test
    public void aProjectWithoutACreatorOpensFromItsRow() {
        Activity list = CrmJobs.open("admin@example.com", "项目");
        JsonObject project = new JsonObject();
        project.addProperty("client_id", "1");
        project.addProperty("project_title", "无创建人项目");
        project.addProperty("project_status", "1");
        // created_by names a user id that the test never creates.
        project.addProperty("created_by", "99");
        AppHost.server().insert("crm", "project", project);
        Activity info = openProject(list, "无创建人项目");
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("无创建人项目"), 5000));
    }

    private static Activity openProject(Activity list, String title) {
        // The search field is found by its "关键字搜索" hint in the list's function bar.
        CrmJobs.search(list, R.id.project_functionbar, "关键字搜索", title);
        assertNotNull(CrmJobs.row(CrmJobs.list(list), title));
        assertTrue(CrmJobs.tapText(CrmJobs.list(list), title));
        Activity info = CrmJobs.next(5000);
        assertEquals(ProjectInfoActivity.class, info.getClass());
        return info;
    }
}
