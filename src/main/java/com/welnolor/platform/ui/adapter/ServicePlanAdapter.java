/*
 * Supplies a view pager with one fragment per entry in the caller's title list. Each fragment gets
 * its own page title in a Bundle under "title". The count, the tab labels and the bundles all read
 * from the same list, so its order decides which label sits over which fragment.
 */
package com.welnolor.platform.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.ui.fragment.MaintenanceServiceListFragmentRefresh;
import com.welnolor.platform.ui.fragment.ProductSalesListFragmentRefresh;
import com.welnolor.platform.ui.fragment.SalesOrderListFragmentRefresh;

import java.util.ArrayList;

public class ServicePlanAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;

    public ServicePlanAdapter(FragmentManager fm,ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }

    public int getCount() {
        return titles.size();
    }

    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    /**
     * Positions 0 and 1 have fixed fragments. Every other position, such as 2 or 5 in a six-title
     * list, falls through to the sales-order list.
     */
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", this.titles.get(position));
        if (position == 0) {
            return ProductSalesListFragmentRefresh.newInstance(bundle);
        } else if (position == 1) {
            return MaintenanceServiceListFragmentRefresh.newInstance(bundle);
        } else {
            return SalesOrderListFragmentRefresh.newInstance(bundle);
        }

    }

    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
