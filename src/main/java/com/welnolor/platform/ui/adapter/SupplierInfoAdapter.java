/*
 * Backs a view pager of supplier pages: details, contacts and purchase contracts, each built for
 * the supplier id given at construction. Page count and tab labels come from the caller's title
 * list. Each fragment also gets its title in a Bundle under "title".
 */
package com.welnolor.platform.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.ui.fragment.PurchaseContractListForSupplierFragmentRefresh;
import com.welnolor.platform.ui.fragment.SupplierContactsListFragmentRefresh;
import com.welnolor.platform.ui.fragment.SupplierInfoFragment;

import java.util.ArrayList;

public class SupplierInfoAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;
    private String supplierId;

    public SupplierInfoAdapter(FragmentManager fm, ArrayList<String> titles, String supplierId) {
        super(fm);
        this.titles = titles;
        this.supplierId = supplierId;
    }

    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public int getCount() {
        return titles.size();
    }

    /**
     * Delegates to FragmentPagerAdapter, which reuses a fragment already added for this position
     * and calls getItem only when there is none.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Only positions 0 to 2 yield a fragment and any other position returns null, so the title
     * list is expected to hold at most three entries.
     */
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", this.titles.get(position));
        if (position == 0) {
            return SupplierInfoFragment.newInstance(bundle,supplierId);
        } else if (position == 1) {
            return SupplierContactsListFragmentRefresh.newInstance(bundle, supplierId);
        } else if (position == 2) {
            return PurchaseContractListForSupplierFragmentRefresh.newInstance(bundle, supplierId);
        }
        return null;
    }

}
