/*
 * Feeds a pager with fragments and tab titles that the caller builds in advance. The page count
 * comes from the titles list, while getItem returns the fragment at the same index.
 */
package com.welnolor.platform.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

public class PlatformMessageAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private Activity activity;
    private ArrayList<Fragment> fragments;

    public PlatformMessageAdapter(Activity activity, FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count is taken from titles, so fragments must hold at least as many entries.
        // Otherwise getItem throws IndexOutOfBoundsException for the extra pages.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        LogUtils.logWithTag("", "title : " + position);

        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);

    }
}
