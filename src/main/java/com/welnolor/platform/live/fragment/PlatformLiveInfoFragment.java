/*
 * Supplies the layout for the info tab to BaseFragment and leaves the inflated view as it is,
 * since initViews does nothing.
 */
package com.welnolor.platform.live.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseFragment;

/**
 * Describe: 资讯Fragment
 */

public class PlatformLiveInfoFragment extends BaseFragment {

    private int selectedIndex = 0;
    private boolean visible = true;

    /**
     * The caller's bundle is attached as the arguments without changes.
     */
    public static Fragment newInstance(Bundle bundle) {
        PlatformLiveInfoFragment fragment = new PlatformLiveInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_live_info;
    }

    @Override
    protected void initViews() {

    }
}
