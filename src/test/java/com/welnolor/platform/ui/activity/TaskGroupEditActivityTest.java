/*
 * Robolectric tests of the group edit form, opened from a group's details tab with the "编辑"
 * action. Each test seeds a group and opens it through TaskGroupActivityTest.openGroup. The first
 * changes the title and situation, removes a member on the member screen, saves, and compares the
 * stored record field by field. The second seeds a group with no member list and checks that
 * saving is refused with no update request sent.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskGroupEditActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /**
     * Opens the group, its details tab and its edit action, then waits up to 5 s for the form to
     * show the title; that wait's result is not asserted.
     */
    private static Activity openEdit(String id, String title) {
        Activity group = TaskGroupActivityTest.openGroup(title);
        AppHost.touch(group.findViewById(R.id.task_info_tv));
        TaskScreens.operate(group.findViewById(R.id.task_group_operation), "编辑");
        Activity edit = TaskScreens.next();
        assertEquals(TaskGroupEditActivity.class, edit.getClass());
        AppHost.until(() -> AppHost.texts(edit).contains(title), 5000);
        return edit;
    }

    /** The info page's "编辑" edits the group's title and situation and takes a member off. */
    @Test
    public void editedGroupIsSavedWithItsMembers() {
        // The group starts with members 2 and 3 and with member 2 as its head.
        String id = TaskScreens.seed("task-group", "title", "接口联调", "head_of", "1", "status", "0",
                "situation", "进行中", "created_by", "1", "taskGroupUserRelationships", "[\"2\",\"3\"]",
                "taskGroupHeadOfRelationships", "[\"2\"]");
        Activity edit = openEdit(id, "接口联调");
        TaskScreens.edit(edit.findViewById(R.id.task_group_content), "接口联调(二期)");
        TaskScreens.edit(edit.findViewById(R.id.task_group_situation), "测试中");

        TaskScreens.touchText(edit.getWindow().getDecorView(), "成员");
        Activity members = TaskScreens.next();
        assertEquals(TaskGroupMemberActivity.class, members.getClass());
        RecyclerView list = (RecyclerView) members.findViewById(R.id.member_recyclerview);
        // On the member screen opened from the edit form, tapping a member row's background takes
        // that member off.
        TaskScreens.rowWith(list, "王销售").findViewById(R.id.item_member_background).performClick();
        // Saving hands the reduced member list back to the edit form.
        OfficeScreens.press(members, "保存");
        AppHost.idle(300);

        edit.findViewById(R.id.task_group_save).performClick();
        // The save toast and the finishing screen follow the update response; the wait is up to 10
        // s.
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("保存成功"), 10000));
        assertTrue(edit.isFinishing());
        JsonObject stored = TaskScreens.record("task-group", id);
        assertEquals("接口联调(二期)", stored.get("title").getAsString());
        assertEquals("测试中", stored.get("situation").getAsString());
        // Only member 2 remains after one member is removed; the head list, ["2"], is left
        // unchanged.
        assertEquals("[\"2\"]", stored.get("taskGroupUserRelationships").toString());
        assertEquals("[\"2\"]", stored.get("taskGroupHeadOfRelationships").toString());
    }

    /** A group without members is not saved. */
    @Test
    public void groupWithoutMembersIsNotSaved() {
        // The seeded group has a head list but no taskGroupUserRelationships, so the form opens
        // with no members.
        String id = TaskScreens.seed("task-group", "title", "无成员小组", "head_of", "1", "status", "0",
                "situation", "进行中", "created_by", "1", "taskGroupHeadOfRelationships", "[\"1\"]");
        Activity edit = openEdit(id, "无成员小组");
        int mark = TaskScreens.mark();
        edit.findViewById(R.id.task_group_save).performClick();
        AppHost.idle(300);
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        // The refusal toast alone is not enough; no update request may follow the mark.
        assertFalse(TaskScreens.sent(mark, "task-group/update"));
    }
}
