/*
 * Robolectric tests of the new-group form, opened with the "+" on the task screen's group page.
 * One test fills in the title and situation, picks two colleagues on the member screens, chooses
 * one of them as head in a popup, saves, and reads the stored group back from the server records.
 * Another adds colleagues after the list has loaded and checks that the letter bar keeps its
 * height when the list is reopened. The last test checks that a form without members is refused
 * and never sent. The tall screen qualifier leaves room to lay out every form row.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskGroupCreatActivityTest {

    @Before
    public void setUp() {
        // Clears the kept screens and turns clicks back on before each test.
        TaskScreens.setUp();
    }

    /** Robolectric never destroys a finished screen: a member list left registered would take the next test's members. */
    @After
    public void tearDown() {
        // Each finished screen is paused, stopped and destroyed, and then dropped from the kept
        // list.
        TaskScreens.destroyFinished();
    }

    /** TaskActivity's group page "+" opens the form; the screen opens with the form. */
    private static Activity openForm() {
        Activity task = TaskScreens.openTile(TaskScreens.adminHome(), "我的任务");
        AppHost.touch(task.findViewById(R.id.task_group_tv));
        // Lets the group page settle after its tab is touched, before the "新建" button is searched
        // for.
        AppHost.idle(300);
        OfficeScreens.press(task, "新建");
        Activity create = TaskScreens.next();
        assertEquals(TaskGroupCreatActivity.class, create.getClass());
        return create;
    }

    /** A group with a title, its situation, members picked from the colleague list and a head among them is stored. */
    @Test
    public void newGroupWithMembersAndAHeadIsStored() {
        Activity create = openForm();
        // edit puts the text into the first EditText found under the form row.
        TaskScreens.edit(create.findViewById(R.id.task_group_content), "机房搬迁");
        TaskScreens.edit(create.findViewById(R.id.task_group_situation), "待启动");

        TaskScreens.touchText(create.getWindow().getDecorView(), "成员");
        Activity members = TaskScreens.next();
        assertEquals(TaskGroupMemberActivity.class, members.getClass());
        // The member screen's add button opens the colleague picker.
        TaskScreens.tap(members.findViewById(R.id.member_people));
        Activity add = TaskScreens.next();
        assertEquals(TaskGroupMemberAddActivity.class, add.getClass());
        RecyclerView colleagues = (RecyclerView) add.findViewById(R.id.country_lvcountry);
        // A colleague is selected by clicking the background of its row; two colleagues are
        // selected here.
        TaskScreens.rowWith(colleagues, "李工").findViewById(R.id.item_background).performClick();
        TaskScreens.rowWith(colleagues, "王销售").findViewById(R.id.item_background).performClick();
        // Confirms the picked colleagues and leaves the picker, which hands them to the member
        // screen.
        add.findViewById(R.id.add_member_choose_total).performClick();
        AppHost.idle(300);
        // Saving on the member screen passes the member list back to the form; the head popup
        // below offers only these members.
        OfficeScreens.press(members, "保存");
        AppHost.idle(300);

        TaskScreens.touchText(create.getWindow().getDecorView(), "负责人");
        // The popup lists the members. tapText walks up from the name to the nearest view that
        // listens for clicks, and more_sure confirms the choice.
        TaskScreens.tapText(TaskScreens.popup(), "李工");
        TaskScreens.popup().findViewById(R.id.more_sure).performClick();
        AppHost.idle(200);
        assertTrue(TaskScreens.texts(create.findViewById(R.id.task_group_head_of_view)).contains("李工"));

        // Saving only succeeds because a title, situation, members and a head are all set; the
        // toast appears once the create request is answered.
        create.findViewById(R.id.task_group_save).performClick();
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("保存成功"), 10000));
        assertTrue(create.isFinishing());
        JsonObject stored = null;
        // Keeps the last group whose title matches. If none matches, stored stays null and the
        // next line throws NullPointerException instead of failing an assertion.
        for (JsonObject g : AppHost.server().records("crm", "task-group")) {
            if ("机房搬迁".equals(g.get("title").getAsString())) {
                stored = g;
            }
        }
        assertEquals("待启动", stored.get("situation").getAsString());
        // toString on a Gson JsonArray gives compact JSON, so the two picked colleagues appear as
        // ["2","3"], in that order and with no spaces.
        assertEquals("[\"2\",\"3\"]", stored.get("taskGroupUserRelationships").toString());
        assertEquals("[\"2\"]", stored.get("taskGroupHeadOfRelationships").toString());
        // head_of holds the one chosen head, user 2, which is also the single entry of the head
        // relationship list.
        assertEquals("2", stored.get("head_of").getAsString());
    }

    /** More colleagues under letters already listed leave the member list's letter bar as it was. */
    @Test
    public void moreColleaguesUnderTheSameLettersKeepTheLetterBar() {
        TaskScreens.touchText(openForm().getWindow().getDecorView(), "成员");
        Activity members = TaskScreens.next();
        TaskScreens.tap(members.findViewById(R.id.member_people));
        Activity add = TaskScreens.next();
        // Waits until the colleague list has loaded, so the letter bar's height read next belongs
        // to the filled list.
        TaskScreens.rowWith((RecyclerView) add.findViewById(R.id.country_lvcountry), "王销售");
        int height = add.findViewById(R.id.sidebar).getLayoutParams().height;
        // Ten colleagues with names that start with the same character are inserted straight into
        // the server records; the open picker does not show them until it loads again.
        for (int i = 0; i < 10; i++) {
            JsonObject colleague = new JsonObject();
            colleague.addProperty("name", "王" + i);
            colleague.addProperty("email", "wang" + i + "@example.com");
            AppHost.server().insert("crm", "users", colleague);
        }
        add.findViewById(R.id.add_member_choose_total).performClick();
        // The finished picker has to be destroyed so that its onDestroy removes it from the event
        // bus before a second picker opens.
        TaskScreens.destroyFinished();
        TaskScreens.tap(members.findViewById(R.id.member_people));
        Activity again = TaskScreens.next();
        // Waiting for the first added colleague proves that the reopened picker fetched the
        // enlarged list.
        TaskScreens.rowWith((RecyclerView) again.findViewById(R.id.country_lvcountry), "王0");
        // The added names fall under letters already shown, so the bar's layout height must not
        // change.
        assertEquals(height, again.findViewById(R.id.sidebar).getLayoutParams().height);
        // Closes the picker so that tearDown destroys it.
        again.findViewById(R.id.add_member_choose_total).performClick();
    }

    /** Without members and a head the form is not sent. */
    @Test
    public void groupWithoutMembersIsNotSent() {
        Activity create = openForm();
        TaskScreens.edit(create.findViewById(R.id.task_group_content), "无人小组");
        TaskScreens.edit(create.findViewById(R.id.task_group_situation), "待启动");
        // mark is the count of requests received so far; sent looks only at requests after it.
        int mark = TaskScreens.mark();
        create.findViewById(R.id.task_group_save).performClick();
        AppHost.idle(300);
        // The refusal is shown as a toast; the latest toast must be exactly this message.
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        // Beyond the toast, no create request may reach the server.
        assertFalse(TaskScreens.sent(mark, "task-group/create"));
    }
}
