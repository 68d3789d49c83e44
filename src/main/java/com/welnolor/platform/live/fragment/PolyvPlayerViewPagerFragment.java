/*
 * Creates the summary, curriculum and talk pages and shows them in a ViewPager that opens on page
 * 1. Each page change is reported to the tab fragment registered in the activity under
 * R.id.fl_tab. The two fragments find each other through the activity's fragment manager, so both
 * must be attached there. Every page receives the activity intent's extras as its arguments.
 */
package com.welnolor.platform.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.easefun.polyvsdk.adapter.PolyvPlayerFragmentAdapter;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个fragment显示的是 “简介”、“目录”、“聊天”几个分页，它配合PolyvPlayerTabFragment一起使用的。
 */
public class PolyvPlayerViewPagerFragment extends Fragment {

    private View rootView;
    private ViewPager viewPager;
    private PolyvPlayerFragmentAdapter pagerAdapter;
    /**
     * Changed only at start-up and in onPageSelected. The tab fragment reads it through
     * getCurrentPage.
     */
    private int currentPage;

    private List<Fragment> pageFragments;
    private Fragment summaryFragment, curriculumFragment, talkFragment;
    private PolyvPlayerTabFragment tabFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Inflated once and reused if the view is created again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.polyv_fragment_player_viewpager, container, false);
        return rootView;
    }

    private void initViews() {
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_player);

        tabFragment = (PolyvPlayerTabFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fl_tab);

        pageFragments = new ArrayList<>();
    }

    private void initPages() {
        summaryFragment = new PolyvSummaryFragment();
        curriculumFragment = new PolyvCurriculumFragment();
        talkFragment = new PolyvTalkFragment();

        // The order of insertion fixes the page indices 0, 1 and 2, which the tab fragment's
        // selectTab and onClick rely on.
        pageFragments.add(summaryFragment);
        pageFragments.add(curriculumFragment);
        pageFragments.add(talkFragment);

       LogUtils.log("1111111111+====>>>> " + talkFragment);

        for (int index = 0; index < pageFragments.size(); index++) {
            // Each page gets the intent's extras. PolyvCurriculumFragment reads "id" and "value"
            // from them.
            pageFragments.get(index).setArguments(getActivity().getIntent().getExtras());
        }

        pagerAdapter = new PolyvPlayerFragmentAdapter(getActivity().getSupportFragmentManager(), pageFragments);
        // A limit of 2 keeps both neighbours of any page alive, so all three pages stay created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        currentPage = 1;
        viewPager.setCurrentItem(currentPage);
        // If the tab indicator has not been measured yet, its width and offset are still 0 here.
        // In that case the margin set now is 0 until the tab's layout listener selects again.
        tabFragment.selectTab(currentPage);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that getCurrentPage matches the page shown after a swipe or a tab
                // click.
                currentPage = position;
                tabFragment.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setCurrentPage(int page) {
        // currentPage is not written here; the page listener updates it when the item changes.
        viewPager.setCurrentItem(page);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * The cast holds because talkFragment is always created as a PolyvTalkFragment in initPages.
     */
    public PolyvTalkFragment getTalkFragment() {
        return ((PolyvTalkFragment) talkFragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because it creates pageFragments and finds the ViewPager that
        // initPages fills.
        initViews();
        initPages();
    }

}
