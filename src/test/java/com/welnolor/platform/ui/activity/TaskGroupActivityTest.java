/*
 * Robolectric tests of the task group screen, reached from the CRM home's task tile. openGroup
 * walks from the tile to the group page, then to the group's row, and returns the opened screen;
 * TaskGroupEditActivityTest reuses it. The first test checks the group's three tabs (tasks,
 * documents and details) and whether the new-task button shows on each. The second seeds a group
 * of its own, deletes it through the details tab's operation bar and a confirmation, and checks
 * that the stored record is gone.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.TaskDocumentFragmentRefresh;
import com.welnolor.platform.ui.fragment.TaskGroupFragmentRefresh;
import com.welnolor.platform.ui.fragment.TaskGroupInventoryFragmentRefresh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskGroupActivityTest {

    @Before
    public void setUp() {
        // Clears the screens kept from earlier tests and turns ButterKnife clicks back on, so a
        // click left pending by a previous test cannot block the taps below.
        TaskScreens.setUp();
    }

    /** The CRM home's task tile → the group page → the group's row → TaskGroupActivity. */
    static Activity openGroup(String title) {
        Activity task = TaskScreens.openTile(TaskScreens.adminHome(), "我的任务");
        // The group tab has to be selected first; until then the task screen shows the task list,
        // and the group fragment has no rows to touch.
        AppHost.touch(task.findViewById(R.id.task_group_tv));
        TaskGroupFragmentRefresh groups = TaskScreens.fragment(task, TaskGroupFragmentRefresh.class);
        // The row text and the touched text are the same, so the touch lands on the row's own
        // title and the row answers as it does to a user.
        TaskScreens.touchRow(groups.mRecyclerView, title, title);
        // next runs the looper until the row's intent arrives, then starts that screen; it returns
        // null after 10 s, and the class check below then fails.
        Activity group = TaskScreens.next();
        assertEquals(TaskGroupActivity.class, group.getClass());
        return group;
    }

    /** A group row opens the group: its tasks (a task row opens the task), its documents, and its details with members and heads. */
    @Test
    public void groupRowOpensItsTasksDocumentsAndDetails() {
        Activity group = openGroup("东方制造项目交付");
        // On the tasks tab the new-task button is visible; after the documents tab is chosen it
        // must be GONE.
        assertEquals(View.VISIBLE, group.findViewById(R.id.task_new).getVisibility());
        TaskGroupInventoryFragmentRefresh tasks = TaskScreens.fragment(group, TaskGroupInventoryFragmentRefresh.class);
        assertTrue(TaskScreens.texts(TaskScreens.rowWith(tasks.mRecyclerView, "设备到货验收")).contains("李工"));
        TaskScreens.touchRow(tasks.mRecyclerView, "设备到货验收", "设备到货验收");
        // A task row opens the task's info screen.
        assertEquals(TaskInventoryInfoActivity.class, TaskScreens.next().getClass());

        AppHost.touch(group.findViewById(R.id.task_document_tv));
        TaskDocumentFragmentRefresh documents = TaskScreens.fragment(group, TaskDocumentFragmentRefresh.class);
        TaskScreens.rowWith(documents.mRecyclerView, "网络拓扑图");
        assertEquals(View.GONE, group.findViewById(R.id.task_new).getVisibility());

        AppHost.idle(200);
        AppHost.touch(group.findViewById(R.id.task_info_tv));
        // The details load after the tab is touched, so this polls for up to 5000 ms for the
        // group's description; the later checks assume the load has finished.
        assertTrue(AppHost.until(() -> AppHost.texts(group).contains("交付所有设备"), 5000));
        assertTrue(AppHost.texts(group).contains("东方制造有限公司"));
        // The members and heads are searched inside their own views, so a name shown elsewhere on
        // the page cannot satisfy these checks.
        assertTrue(TaskScreens.texts(group.findViewById(R.id.task_group_member_view)).contains("王销售"));
        assertTrue(TaskScreens.texts(group.findViewById(R.id.task_group_head_of_view)).contains("张经理"));
    }

    /** The info page's "删除" deletes the group after a confirmation and closes its screen. */
    @Test
    public void deletingTheGroupClosesItsScreen() {
        // seed parses values that start with "[" as JSON, so both relationship fields are stored
        // as arrays of user ids rather than as strings.
        String id = TaskScreens.seed("task-group", "title", "旧设备回收", "head_of", "1", "status", "0",
                "situation", "进行中", "created_by", "1", "taskGroupUserRelationships", "[\"2\"]",
                "taskGroupHeadOfRelationships", "[\"1\"]");
        Activity group = openGroup("旧设备回收");
        AppHost.touch(group.findViewById(R.id.task_info_tv));
        // operate waits up to 5 s for the operation bar's list, then clicks the row labelled with
        // this action.
        TaskScreens.operate(group.findViewById(R.id.task_group_operation), "删除");
        // confirm fails unless the dialog asks exactly this question, then presses its first
        // button.
        TaskScreens.confirm("确定删除项目吗?");
        // The screen finishes only after the delete request is answered, so this waits up to 10 s.
        assertTrue(AppHost.until(group::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("删除成功"));
        // record returns null when no stored record carries the id.
        assertNull(TaskScreens.record("task-group", id));
    }
}
