/*
 * Robolectric test of a task's info screen, reached from the task list on the CRM home's task
 * tile. openTask opens a task by its row title and is also used by TaskInventoryEditActivityTest.
 * The test seeds a task in group 1, checks what the screen shows about it, opens its messages,
 * then deletes it through the operation bar and a confirmation, and checks that the record is
 * gone.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.TaskInventoryFragmentRefresh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskInventoryInfoActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** My task list (the CRM home's task tile) → the task's row → TaskInventoryInfoActivity. */
    static Activity openTask(String title) {
        Activity task = TaskScreens.openTile(TaskScreens.adminHome(), "我的任务");
        TaskInventoryFragmentRefresh tasks = TaskScreens.fragment(task, TaskInventoryFragmentRefresh.class);
        TaskScreens.touchRow(tasks.mRecyclerView, title, title);
        Activity info = TaskScreens.next();
        assertEquals(TaskInventoryInfoActivity.class, info.getClass());
        return info;
    }

    /** A task row opens the task (its group, the group's client, its head; 留言(0) opens its messages), and "删除" deletes it. */
    @Test
    public void taskRowOpensTheTaskWhichCanBeDeleted() {
        String id = TaskScreens.seed("task", "task_group_id", "1", "title", "清点备件", "description", "核对备件数量",
                "head_of", "1", "is_important", "0", "status", "0", "created_by", "1");
        Activity info = openTask("清点备件");
        // The description arrives after the screen opens, so this waits up to 5 s for it; the
        // group, client and head are then checked at once.
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("核对备件数量"), 5000));
        assertTrue(AppHost.texts(info).contains("东方制造项目交付"));
        assertTrue(AppHost.texts(info).contains("东方制造有限公司"));
        assertTrue(AppHost.texts(info).contains("张经理"));
        // The message count in the label is 0 for a new task, and touching it opens the task's
        // message screen.
        TaskScreens.touchText(info.getWindow().getDecorView(), "留言(0)");
        assertEquals(TaskInventoryLeaveMessageActivity.class, TaskScreens.next().getClass());

        TaskScreens.operate(info.findViewById(R.id.task_inventory_operation), "删除");
        // confirm asserts the exact question before pressing the first button.
        TaskScreens.confirm("确定删除项目清单吗?");
        assertTrue(AppHost.until(info::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("删除成功"));
        // Once the delete succeeds, no stored task has the seeded id.
        assertNull(TaskScreens.record("task", id));
    }
}
