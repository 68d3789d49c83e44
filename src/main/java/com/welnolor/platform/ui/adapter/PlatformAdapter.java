/*
 * Feeds a ViewPager from a list of tab titles and creates each page's fragment on demand with an
 * empty Bundle. titles starts empty, so the pager shows no pages until the list is filled.
 */
package com.welnolor.platform.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.live.fragment.PlatformFragment;
import com.welnolor.platform.ui.fragment.WelnolorFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

/**
 * Position 0 is the PlatformFragment. Every other position gets a WelnolorFragment, so titles
 * decides only how many tabs exist and their labels.
 */
public class PlatformAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles = new ArrayList<>();


    /**
     * Protected, so instances come only from subclasses or from this package.
     */
    protected PlatformAdapter(FragmentManager fm) {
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
    public Fragment getItem(int position) {
        Fragment fragment = null;

        Bundle bundle = new Bundle();


        LogUtils.log("", "title : " + position);
        // getItem runs only when the pager holds no fragment for the position, so this choice is
        // made once per tab and the fragment is then reused.
        if (position == 0) {

            fragment = PlatformFragment.newInstance(bundle);


        } else {
            fragment = WelnolorFragment.newInstance(bundle);


        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
