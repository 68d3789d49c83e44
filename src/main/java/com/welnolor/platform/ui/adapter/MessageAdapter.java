/*
 * Pages over a list of fragments supplied by the caller and returns them by index, so the same
 * instances come back each time. The count is fixed at two, so the list needs at least two
 * fragments and only the first two are shown.
 */
package com.welnolor.platform.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.utils.LogUtils;

import java.util.List;

public class MessageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MessageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    @Override
    public Fragment getItem(int position) {
        LogUtils.log("", "position : " + position);
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return 2;
    }
}
