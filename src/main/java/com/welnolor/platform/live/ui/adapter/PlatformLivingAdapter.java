/*
 * Pager adapter that shows one page per live product category, titled with the category's name.
 * Each page is a new PlatformVideoLivingFragment whose arguments carry the category id under
 * "category_id".
 */
package com.welnolor.platform.live.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.platform.live.fragment.PlatformVideoLivingFragment;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.utils.LogUtils;

import java.util.List;

/**
 * 正在直播适配器
 */
public class PlatformLivingAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored by reference, so getCount and getPageTitle read its current
     * contents; the pager must be notified if it changes.
     */
    private List<PlatformLiveProductType.ListBean> items;
    private Activity activity;

    public PlatformLivingAdapter(Activity activity, FragmentManager fragmentManager, List<PlatformLiveProductType.ListBean> items) {
        super(fragmentManager);
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

    /**
     * FragmentPagerAdapter calls this only when the manager has no fragment yet for the position,
     * so a page's category id is fixed when it is first created.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        LogUtils.logWithTag("", "title : " + position);
        Fragment fragment =  new PlatformVideoLivingFragment();
        Bundle data = new Bundle();
        data.putString("category_id",items.get(position).getId());
        fragment.setArguments(data);
        return fragment;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
