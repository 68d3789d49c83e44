/*
 * Pager over reimbursement tabs whose fragments are created by the caller and passed in, so
 * getItem returns existing instances instead of building new ones. titles, keys and fragments are
 * parallel lists indexed by tab position; titles sets the count, so the other two must be at least
 * as long. getKey and getFragment let the host reach a tab's key or fragment, for example to
 * refresh the visible tab.
 */
package com.welnolor.platform.ui.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.ui.fragment.ReinmbursementFragmentRefresh;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

public class ReinmbursementAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;
    private ArrayList<String> keys;
    private Activity activity;
    /**
     * This empty list is replaced by the constructor argument.
     */
    private ArrayList<ReinmbursementFragmentRefresh> fragments=new ArrayList<>();

    public ReinmbursementAdapter(Activity activity, FragmentManager fm, ArrayList<String> titles, ArrayList<String> keys, ArrayList<ReinmbursementFragmentRefresh> fragments) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
        this.keys=keys;
        this.fragments=fragments;
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LogUtils.log("getPageTitle ============>>>>>>>> "+position);
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        LogUtils.log("", "title : " + position);
        LogUtils.log("", "key : " + keys.get(position));
        return fragments.get(position);

    }



    public String getKey(int position){
      return   keys.get(position);
    }
    /**
     * Returns the same object that getItem gives the pager for this position.
     */
    public ReinmbursementFragmentRefresh getFragment(int position){
        return   fragments.get(position);
    }

}
