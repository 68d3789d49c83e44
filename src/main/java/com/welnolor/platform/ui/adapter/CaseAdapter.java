/*
 * Supplies one ViewPager page per title, each a new CaseFragmentRefresh built from the activity
 * and the key at the same index. titles sets the page count and labels, so keys needs at least as
 * many entries; getKey lets callers read the key behind a page.
 */
package com.welnolor.platform.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.ui.fragment.CaseFragmentRefresh;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

public class CaseAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;
    private ArrayList<String> keys;
    private Activity activity;
    public CaseAdapter(Activity activity,FragmentManager fm,ArrayList<String> titles,ArrayList<String> keys) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
        this.keys=keys;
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
        LogUtils.log("", "key : " + keys.get(position));
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position, so
        // each key's fragment is built once and then reused.
        fragment =  new CaseFragmentRefresh(activity,keys.get(position));

        return fragment;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Uses the same index as getPageTitle, so callers can map the current tab back to its key.
     */
    public String getKey(int position){
      return   keys.get(position);
    }
}
