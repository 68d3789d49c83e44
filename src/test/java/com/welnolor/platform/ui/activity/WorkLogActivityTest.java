/*
 * Robolectric test that opens the work-log list through the home screen's icon and checks that the
 * row for one stored log shows its client, type, contact and duration.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkLogActivityTest {

    /**
     * Shared with the create, edit and detail tests; it fails at once if the icon leads to any
     * screen other than the work-log list.
     */
    static Activity openList(String email) {
        Activity list = OfficeScreens.icon(OfficeScreens.home(email), "工作日志");
        assertEquals(WorkLogActivity.class, list.getClass());
        return list;
    }

    @Test
    public void workLogIconListsTheStoredLogs() {
        Activity list = openList("sales@example.com");
        View row = OfficeScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), "与客户确认需求");
        assertNotNull(OfficeScreens.find(row, "东方制造有限公司"));
        assertNotNull(OfficeScreens.find(row, "客户拜访"));
        assertNotNull(OfficeScreens.find(row, "陈东"));
        assertNotNull(OfficeScreens.find(row, "2小时"));
    }
}
