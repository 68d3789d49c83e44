/*
 * Builds a three-page pager for one task group: inventory, documents and group info. Each fragment
 * is created with the group id passed to the constructor, and no page titles are supplied.
 */
package com.welnolor.platform.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.ui.fragment.TaskDocumentFragmentRefresh;
import com.welnolor.platform.ui.fragment.TaskGroupInfoFrgment;
import com.welnolor.platform.ui.fragment.TaskGroupInventoryFragmentRefresh;

public class TaskGroupAdapter extends FragmentPagerAdapter {
    private String groupId;

    public TaskGroupAdapter(FragmentManager fm, String groupId) {
        super(fm);
        this.groupId = groupId;
    }


    public int getCount() {
        return 3;
    }

    /**
     * Because getCount fixes the pages at three, only cases 0 to 2 are reached. The trailing null
     * is returned for any other position.
     */
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TaskGroupInventoryFragmentRefresh.newInstance(groupId);
            case 1:
                return TaskDocumentFragmentRefresh.newInstance(groupId);
            case 2:
                return TaskGroupInfoFrgment.newInstance(groupId);
        }
        return null;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
