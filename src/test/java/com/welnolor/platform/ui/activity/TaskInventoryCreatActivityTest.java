/*
 * Robolectric tests of the new-task form, opened with the "新建" button on the task screen's default
 * page. A task has to be in a group, and its head is chosen from that group. The first test stores
 * a task with a group, a head and an importance, and reads it back from the server records. The
 * other two check that switching the group drops the chosen head, and that a task without a group
 * is refused; in both cases no create request is sent.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskInventoryCreatActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    private static Activity openForm() {
        Activity task = TaskScreens.openTile(TaskScreens.adminHome(), "我的任务");
        // The task screen opens on the task list, so the button needs no tab switch first, unlike
        // the group form.
        OfficeScreens.press(task, "新建");
        Activity create = TaskScreens.next();
        assertEquals(TaskInventoryCreatActivity.class, create.getClass());
        return create;
    }

    /** TaskActivity's "+" on my tasks opens the form; a task in a group, with a head among its members, is stored. */
    @Test
    public void newTaskInAGroupIsStored() {
        Activity create = openForm();
        TaskScreens.edit(create.findViewById(R.id.task_inventory_content), "安装调试");
        // Tapping the group row opens a choice dialog; choose waits up to 5 s for a showing dialog
        // that offers the name, then taps it.
        TaskScreens.tap(create.findViewById(R.id.task_inventory_list));
        TaskScreens.choose("东方制造项目交付");
        // Gives the chosen group time to load, so that the head choices offered next belong to
        // this group.
        AppHost.idle(500);
        TaskScreens.tap(create.findViewById(R.id.task_inventory_head_of));
        TaskScreens.choose("王销售");
        TaskScreens.tap(create.findViewById(R.id.task_is_important));
        TaskScreens.choose("重要");
        OfficeScreens.press(create, "保存");
        assertTrue(AppHost.until(create::isFinishing, 10000));
        JsonObject stored = null;
        for (JsonObject t : AppHost.server().records("crm", "task")) {
            if ("安装调试".equals(t.get("title").getAsString())) {
                stored = t;
            }
        }
        // The task is stored under group 1, the group picked by name, with user 3 as head and
        // is_important 1 for the "重要" choice.
        assertEquals("1", stored.get("task_group_id").getAsString());
        assertEquals("3", stored.get("head_of").getAsString());
        assertEquals("1", stored.get("is_important").getAsString());
    }

    /** Another group drops the head picked for the first one: with no head of that group chosen, nothing is sent. */
    @Test
    public void anotherGroupDropsTheHeadPickedForTheFirst() {
        // A second group whose only member and head is user 2, so the head picked for the first
        // group is not among its members.
        TaskScreens.seed("task-group", "title", "仓库盘点", "head_of", "2", "status", "0", "situation", "进行中",
                "created_by", "2", "taskGroupUserRelationships", "[\"2\"]", "taskGroupHeadOfRelationships", "[\"2\"]");
        Activity create = openForm();
        TaskScreens.edit(create.findViewById(R.id.task_inventory_content), "清点库存");
        TaskScreens.tap(create.findViewById(R.id.task_inventory_list));
        TaskScreens.choose("东方制造项目交付");
        AppHost.idle(500);
        TaskScreens.tap(create.findViewById(R.id.task_inventory_head_of));
        TaskScreens.choose("王销售");
        // Choosing the group again, this time the seeded one, after a head has already been
        // picked.
        TaskScreens.tap(create.findViewById(R.id.task_inventory_list));
        TaskScreens.choose("仓库盘点");
        AppHost.idle(500);

        // Once the group changes, the head picked for the first group is no longer shown anywhere
        // on the form.
        assertFalse(AppHost.texts(create).contains("王销售"));
        int mark = TaskScreens.mark();
        OfficeScreens.press(create, "保存");
        AppHost.idle(300);
        // With the head cleared, saving is refused with the required-fields toast.
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        assertFalse(TaskScreens.sent(mark, "task/create"));
    }

    /** A task without a group is not sent. */
    @Test
    public void taskWithoutAGroupIsNotSent() {
        Activity create = openForm();
        TaskScreens.edit(create.findViewById(R.id.task_inventory_content), "无组任务");
        int mark = TaskScreens.mark();
        OfficeScreens.press(create, "保存");
        AppHost.idle(300);
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        // The title alone is not enough; without a group no create request is sent.
        assertFalse(TaskScreens.sent(mark, "task/create"));
    }
}
