package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    static void dump(android.view.View v, String ind) {
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void homeScheduleTileListsTheUsersSchedules() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity home = OfficeScreens.home("sales@example.com");
        Activity list = OfficeScreens.tile(home, "待办日程");
        assertNotNull(list);
        assertEquals(ScheduleActivity.class, list.getClass());
        AppHost.idle(3000);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        System.out.println("DBG count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " vis=" + rv.isShown());
        System.out.println("TEXTS0 " + AppHost.texts(list));
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        System.out.println("DBG2 " + rv.getMeasuredHeight() + " children=" + rv.getChildCount());
        dump(rv, "");
        OfficeScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), "拜访东方制造");
        System.out.println("TEXTS " + AppHost.texts(list));
    }
}
