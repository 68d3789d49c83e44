/*
 * Supplies the fragments and tab titles for a FragmentPagerAdapter-backed pager. The page count
 * and the titles are both read from the titles list. getItem builds a new fragment for each
 * position: an info fragment at position 0 and a generic platform fragment at every other
 * position.
 */
package com.welnolor.platform.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.live.fragment.PlatformFragment;
import com.welnolor.platform.live.fragment.PlatformLiveInfoFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

public class PlatformLiveAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles = new ArrayList<>();

    protected PlatformLiveAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position){
        // Each page gets its own new, empty Bundle, so neither fragment receives any arguments.
        Bundle bundle = new Bundle();
        LogUtils.logWithTag("", "title : " + position);

        if(position == 0){
            return PlatformLiveInfoFragment.newInstance(bundle);
        }

        return PlatformFragment.newInstance(bundle);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);

    }
}
