/*
 * Builds a two-page detail pager for one project: page 0 is CaseInfoFragment and page 1 is a
 * presales or implement list chosen by type. Each page gets a Bundle holding its title, plus the
 * projectId; titles sets the tab count.
 */
package com.welnolor.platform.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.ui.fragment.CaseInfoFragment;
import com.welnolor.platform.ui.fragment.ImplementListFragmentRefresh;
import com.welnolor.platform.ui.fragment.PreSalesListFragmentRefresh;

import java.util.ArrayList;

public class CaseInfoAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;

    private String projectId;
    private String type;

    public CaseInfoAdapter(FragmentManager fm, ArrayList<String> titles, String projectId, String type) {
        super(fm);
        this.titles = titles;
        this.projectId = projectId;
        this.type = type;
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
        bundle.putString("title", titles.get(position));
        if (position == 0) {
            fragment = CaseInfoFragment.newInstance(bundle, projectId);
        } else if (position == 1) {
            // Only type "1" selects the presales list; any other value, including null, selects
            // the implement list.
            if ("1".equals(type)) {
                fragment = PreSalesListFragmentRefresh.newInstance(bundle, projectId);
            } else {
                fragment = ImplementListFragmentRefresh.newInstance(bundle, projectId);
            }

        }

        return fragment;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
