/*
 * Robolectric tests of the task edit form, opened with the "编辑" action on a task's info screen.
 * Each test seeds a task in group 1, opens it with TaskInventoryInfoActivityTest.openTask, and
 * waits until the form shows the group name. That wait means the task has loaded before any field
 * is changed. One test changes the title, head and importance; the other leaves the form and
 * returns before saving, then checks that the unsaved title is still sent.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskInventoryEditActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** The task's "编辑" shows the task in a form; the changed title, head and importance are saved. */
    @Test
    public void editedTaskIsSaved() {
        // The seeded task starts with head 1 and is_important 0, so each change below shows up in
        // the stored record.
        String id = TaskScreens.seed("task", "task_group_id", "1", "title", "布线", "head_of", "1",
                "is_important", "0", "status", "0", "created_by", "1");
        Activity info = TaskInventoryInfoActivityTest.openTask("布线");
        TaskScreens.operate(info.findViewById(R.id.task_inventory_operation), "编辑");
        Activity edit = TaskScreens.next();
        assertEquals(TaskInventoryEditActivity.class, edit.getClass());
        // Waits for the group name, a sign that the form has been filled from the task; changing
        // fields earlier could be overwritten by the load.
        assertTrue(AppHost.until(() -> AppHost.texts(edit).contains("东方制造项目交付"), 5000));

        TaskScreens.edit(edit.findViewById(R.id.task_inventory_content), "综合布线");
        TaskScreens.tap(edit.findViewById(R.id.task_inventory_head_of));
        TaskScreens.choose("李工");
        TaskScreens.tap(edit.findViewById(R.id.task_is_important));
        TaskScreens.choose("重要");
        OfficeScreens.press(edit, "保存");
        assertTrue(AppHost.until(edit::isFinishing, 10000));
        JsonObject stored = TaskScreens.record("task", id);
        assertEquals("综合布线", stored.get("title").getAsString());
        // The head is picked by name and stored as user id 2.
        assertEquals("2", stored.get("head_of").getAsString());
        assertEquals("1", stored.get("is_important").getAsString());
    }

    /** Coming back to the form (another app, the screen off) keeps the edits not yet saved, and saving sends them. */
    @Test
    public void editsSurviveLeavingAndComingBack() {
        String id = TaskScreens.seed("task", "task_group_id", "1", "title", "接线", "head_of", "1",
                "is_important", "0", "status", "0", "created_by", "1");
        Activity info = TaskInventoryInfoActivityTest.openTask("接线");
        TaskScreens.operate(info.findViewById(R.id.task_inventory_operation), "编辑");
        Activity edit = TaskScreens.next();
        assertTrue(AppHost.until(() -> AppHost.texts(edit).contains("东方制造项目交付"), 5000));

        TaskScreens.edit(edit.findViewById(R.id.task_inventory_content), "机房接线");
        // comeBackTo takes the form through being left and resumed; the idle that follows lets any
        // work the return triggers finish before saving.
        AccountAreaHost.comeBackTo(edit);
        AppHost.idle(500);
        OfficeScreens.press(edit, "保存");
        assertTrue(AppHost.until(edit::isFinishing, 10000));
        // The title typed before leaving is the one stored.
        assertEquals("机房接线", TaskScreens.record("task", id).get("title").getAsString());
    }
}
