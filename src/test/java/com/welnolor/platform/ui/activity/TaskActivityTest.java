/*
 * Checks the task screens reached from the "我的任务" home tile: the first page lists tasks whose head
 * is the signed-in user, and touching task_group_tv shows the task groups page. Groups are
 * finished, recovered and stopped from their rows, each through the confirm helper, and stored
 * reads their status while the tests poll. Tasks are ticked done or undone from my list and from a
 * group's own screen. Tests sign in either as an engineer who heads the task or from the admin
 * home.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.TaskGroupFragmentRefresh;
import com.welnolor.platform.ui.fragment.TaskGroupInventoryFragmentRefresh;
import com.welnolor.platform.ui.fragment.TaskInventoryFragmentRefresh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    /**
     * Titles the tests expect in the stored data; GROUP is also the row that confirm touches.
     */
    private static final String TASK = "设备到货验收";
    private static final String GROUP = "东方制造项目交付";

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /**
     * Returns null when the record or the field is missing, so a polling check keeps waiting
     * instead of failing on a missing value.
     */
    private static String stored(String table, String id, String field) {
        JsonObject r = TaskScreens.record(table, id);
        return r == null || !r.has(field) ? null : r.get(field).getAsString();
    }

    /** The home tile "我的任务" opens my tasks (I am their head) and, on the second page, the task groups. */
    @Test
    public void taskTileShowsMyTasksAndTheGroups() {
        Activity task = TaskScreens.openTile(TaskScreens.signIn("engineer@example.com"), "我的任务");
        assertEquals(TaskActivity.class, task.getClass());
        TaskInventoryFragmentRefresh tasks = TaskScreens.fragment(task, TaskInventoryFragmentRefresh.class);
        // The task row names its group after the "项目名称: " label.
        assertTrue(TaskScreens.texts(TaskScreens.rowWith(tasks.mRecyclerView, TASK)).contains("项目名称: " + GROUP));

        AppHost.touch(task.findViewById(R.id.task_group_tv));
        TaskGroupFragmentRefresh groups = TaskScreens.fragment(task, TaskGroupFragmentRefresh.class);
        View row = TaskScreens.rowWith(groups.mRecyclerView, GROUP);
        // The group row counts one open task, shown as "待办任务：1".
        assertTrue(TaskScreens.texts(row).contains("待办任务：1"));
        // The engineer gets no new-task button; othersCannotTickATask expects it visible from the
        // admin home.
        assertEquals(View.GONE, task.findViewById(R.id.task_new).getVisibility());
    }

    /** A group row's buttons finish, recover and stop the group, each after a confirmation. */
    @Test
    public void groupRowFinishesStopsAndRecoversTheGroup() {
        Activity task = TaskScreens.openTile(TaskScreens.adminHome(), "我的任务");
        AppHost.touch(task.findViewById(R.id.task_group_tv));
        TaskGroupFragmentRefresh groups = TaskScreens.fragment(task, TaskGroupFragmentRefresh.class);
        View row = TaskScreens.rowWith(groups.mRecyclerView, GROUP);

        // An open group offers "完成" on its finish button.
        assertEquals("完成", ((TextView) row.findViewById(R.id.finish_tv)).getText().toString());
        confirm(groups.mRecyclerView, "完成", "确定完成任务列表吗?");
        // Finishing stores status "1" on group 1; the row then shows a completion time.
        assertTrue(AppHost.until(() -> "1".equals(stored("task-group", "1", "status")), 10000));
        assertTrue(AppHost.until(() -> TaskScreens.texts(TaskScreens.rowWith(groups.mRecyclerView, GROUP)).contains("完成时间"), 5000));
        row = TaskScreens.rowWith(groups.mRecyclerView, GROUP);
        // Once the group is finished, the same button reads "恢复" and the stop button is hidden.
        assertEquals("恢复", ((TextView) row.findViewById(R.id.finish_tv)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.stop).getVisibility());

        confirm(groups.mRecyclerView, "恢复", "确定恢复任务列表吗?");
        // Recovering stores status "0", and the row returns to a remaining-time line.
        assertTrue(AppHost.until(() -> "0".equals(stored("task-group", "1", "status")), 10000));
        assertTrue(AppHost.until(() -> TaskScreens.texts(TaskScreens.rowWith(groups.mRecyclerView, GROUP)).contains("剩余时间"), 5000));
        confirm(groups.mRecyclerView, "中止", "确定中止任务列表吗?");
        // Stopping stores status "2".
        assertTrue(AppHost.until(() -> "2".equals(stored("task-group", "1", "status")), 10000));
        assertTrue(ShadowToast.showedToast("操作成功"));

        // A stopped group shows its deadline; recovering it returns status "0", so all three moves
        // end where the test began.
        assertTrue(AppHost.until(() -> TaskScreens.texts(TaskScreens.rowWith(groups.mRecyclerView, GROUP)).contains("截止时间"), 5000));
        confirm(groups.mRecyclerView, "恢复", "确定恢复任务列表吗?");
        assertTrue(AppHost.until(() -> "0".equals(stored("task-group", "1", "status")), 10000));
    }

    /** The head of a task ticks it done on my task list (the row leaves), and undoes it on the group's page. */
    @Test
    public void headTicksATaskDoneAndUndoesIt() {
        Activity task = TaskScreens.openTile(TaskScreens.signIn("engineer@example.com"), "我的任务");
        TaskInventoryFragmentRefresh tasks = TaskScreens.fragment(task, TaskInventoryFragmentRefresh.class);
        // The engineer heads this task, so ticking its box is allowed.
        TaskScreens.rowWith(tasks.mRecyclerView, TASK).findViewById(R.id.task_inventory_choose).performClick();
        // Status "1" on task 1 means done; the row then leaves my open task list.
        assertTrue(AppHost.until(() -> "1".equals(stored("task", "1", "status")), 10000));
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("任务已完成"), 5000));
        assertTrue(AppHost.until(() -> !TaskScreens.shows(tasks.mRecyclerView, TASK), 5000));

        AppHost.touch(task.findViewById(R.id.task_group_tv));
        TaskGroupFragmentRefresh groups = TaskScreens.fragment(task, TaskGroupFragmentRefresh.class);
        // Touches the group's row on its title to open that group's screen.
        TaskScreens.touchRow(groups.mRecyclerView, GROUP, GROUP);
        Activity group = TaskScreens.next();
        assertEquals(TaskGroupActivity.class, group.getClass());
        TaskGroupInventoryFragmentRefresh inventory = TaskScreens.fragment(group, TaskGroupInventoryFragmentRefresh.class);
        TaskScreens.rowWith(inventory.mRecyclerView, TASK).findViewById(R.id.task_inventory_choose).performClick();
        // Ticking the done task again on the group page stores status "0".
        assertTrue(AppHost.until(() -> "0".equals(stored("task", "1", "status")), 10000));
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("任务已恢复"), 5000));
    }

    /** Only the task's head may tick it: anyone else gets a toast and nothing is sent. */
    @Test
    public void othersCannotTickATask() {
        Activity task = TaskScreens.openTile(TaskScreens.adminHome(), "我的任务");
        // The admin home shows the new-task button, yet that user does not head the task.
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_new).getVisibility());
        AppHost.touch(task.findViewById(R.id.task_group_tv));
        TaskGroupFragmentRefresh groups = TaskScreens.fragment(task, TaskGroupFragmentRefresh.class);
        TaskScreens.touchRow(groups.mRecyclerView, GROUP, GROUP);
        Activity group = TaskScreens.next();
        TaskGroupInventoryFragmentRefresh inventory = TaskScreens.fragment(group, TaskGroupInventoryFragmentRefresh.class);
        // Taken before the tick so that only requests caused by it are checked.
        int mark = TaskScreens.mark();
        TaskScreens.rowWith(inventory.mRecyclerView, TASK).findViewById(R.id.task_inventory_choose).performClick();
        // Gives the refusal time to show before the toast is checked.
        AppHost.idle(500);
        assertTrue(ShadowToast.showedToast("您无权访问此任务清单。"));
        assertFalse(TaskScreens.sent(mark, "task/change-status"));
    }

    /** A task whose group has been deleted stays on its head's task list, with no project name. */
    @Test
    public void aTaskOfADeletedGroupStaysOnMyTasks() {
        // User "1" heads the group while the task's head is "2"; the relationship fields are JSON
        // arrays written as strings.
        String groupId = TaskScreens.seed("task-group", "title", "旧设备回收", "head_of", "1", "status", "0",
                "situation", "进行中", "created_by", "1", "taskGroupUserRelationships", "[\"2\"]",
                "taskGroupHeadOfRelationships", "[\"1\"]");
        TaskScreens.seed("task", "task_group_id", groupId, "title", "回收旧交换机", "target_completed_at", "2024-08-01",
                "head_of", "2", "is_important", "0", "status", "0", "created_by", "1");
        Activity group = TaskGroupActivityTest.openGroup("旧设备回收");
        // Switches the group screen to its info page before the delete operation is chosen.
        AppHost.touch(group.findViewById(R.id.task_info_tv));
        TaskScreens.operate(group.findViewById(R.id.task_group_operation), "删除");
        TaskScreens.confirm("确定删除项目吗?");
        assertTrue(AppHost.until(group::isFinishing, 10000));

        // Signs in as the engineer to read my tasks after the deletion.
        Activity task = TaskScreens.openTile(TaskScreens.signIn("engineer@example.com"), "我的任务");
        TaskInventoryFragmentRefresh tasks = TaskScreens.fragment(task, TaskInventoryFragmentRefresh.class);
        // The row still carries the "项目名称:" label even though its group is gone.
        assertTrue(TaskScreens.texts(TaskScreens.rowWith(tasks.mRecyclerView, "回收旧交换机")).contains("项目名称:"));
    }

    /** A group stored without a head shows on the group page with its members. */
    @Test
    public void aGroupWithoutAHeadShowsOnTheGroupPage() {
        // No head_of field is seeded, only one member in taskGroupUserRelationships.
        TaskScreens.seed("task-group", "title", "无负责人项目", "status", "0", "situation", "进行中",
                "target_completed_at", "2024-09-30", "created_by", "1", "taskGroupUserRelationships", "[\"2\"]");
        Activity task = TaskScreens.openTile(TaskScreens.adminHome(), "我的任务");
        AppHost.touch(task.findViewById(R.id.task_group_tv));
        TaskGroupFragmentRefresh groups = TaskScreens.fragment(task, TaskGroupFragmentRefresh.class);
        // The row must show the member's name.
        assertTrue(TaskScreens.texts(TaskScreens.rowWith(groups.mRecyclerView, "无负责人项目")).contains("李工"));
    }

    /** Puts a finger on the button with this label in the group's row and answers its question. */
    private static void confirm(RecyclerView groups, String label, String question) {
        // Touches the labelled button in the GROUP row; the question must match the dialog's text.
        TaskScreens.touchRow(groups, GROUP, label);
        TaskScreens.confirm(question);
    }
}
