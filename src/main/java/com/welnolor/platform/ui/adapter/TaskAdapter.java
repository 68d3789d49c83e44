/*
 * Defines a fixed two-page task pager: page 0 shows the task inventory fragment and page 1 the
 * task group fragment, both created without arguments.
 */
package com.welnolor.platform.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.ui.fragment.TaskGroupFragmentRefresh;
import com.welnolor.platform.ui.fragment.TaskInventoryFragmentRefresh;

public class TaskAdapter extends FragmentPagerAdapter {

    public TaskAdapter(FragmentManager fm) {
        super(fm);
    }

    public int getCount() {
        return 2;
    }

    /**
     * Both pages report the same fixed title whatever the position.
     */
    public CharSequence getPageTitle(int position) {
        return "任务";
    }

    /**
     * Positions other than 0 and 1 return null; getCount keeps the pager from asking for them.
     */
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TaskInventoryFragmentRefresh.newInstance();
            case 1:
                return TaskGroupFragmentRefresh.newInstance();
        }
        return null;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
