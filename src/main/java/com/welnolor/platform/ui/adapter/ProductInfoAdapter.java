/*
 * Two-tab pager for a product within a project: tab 0 shows implement or sales order details
 * chosen by type, and tab 1 shows the product list for that project and type. Each page's Bundle
 * carries its title under "title", and the constructor's ids go straight to the fragment
 * factories.
 */
package com.welnolor.platform.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.ui.fragment.ImplementInfoFragment;
import com.welnolor.platform.ui.fragment.ProductListFragmentRefresh;
import com.welnolor.platform.ui.fragment.SalesOrderInfoFragment;

import java.util.ArrayList;

public class ProductInfoAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;

    private String productId;
    private String type;
    private String projectId;

    /**
     * Argument order matters: projectId comes before productId here, and the tab 0 factories also
     * take projectId first.
     */
    public ProductInfoAdapter(FragmentManager fm, ArrayList<String> titles, String projectId, String productId, String type) {
        super(fm);
        this.productId = productId;
        this.titles = titles;
        this.projectId = projectId;
        this.type = type;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("title", titles.get(position));
        if (position == 0) {
            // Only the exact string "implement" selects ImplementInfoFragment; any other value,
            // including null, gives the sales order view.
            if ("implement".equals(type)) {
                fragment = ImplementInfoFragment.newInstance(bundle, projectId, productId);
            } else {
                fragment = SalesOrderInfoFragment.newInstance(bundle, projectId, productId);
            }

        } else
            if (position == 1) {
            fragment = ProductListFragmentRefresh.newInstance(bundle, projectId, type);

        }

        return fragment;
    }


}
