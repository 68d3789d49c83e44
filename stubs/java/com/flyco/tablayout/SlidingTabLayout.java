// Stand-in for SlidingTabLayout of FlycoTabLayout (com.flyco.tablayout), which no registry
// serves. Written from the callers: setViewPager shows one tab per page titled with the adapter's
// page title, a tap selects that page and page changes move the highlight; setCurrentTab selects a
// page; each tab carries a MsgView badge driven by showMsg/showDot/hideMsg/setMsgMargin.
package com.flyco.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int currentTab;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the highlight moves; unlike the library, the strip does not scroll to keep the
            // selected tab in view.
            currentTab = position;
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        // A null pager or adapter is accepted and just clears the tabs; the library's setViewPager
        // throws IllegalStateException for either.
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        viewPager = vp;
        adapter = vp != null ? vp.getAdapter() : null;
        if (vp != null) vp.addOnPageChangeListener(pageListener);
        // The observer rebuilds the tabs whenever the adapter changes, whereas in the library the
        // caller must call its public notifyDataSetChanged.
        if (adapter != null) adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            FrameLayout tab = TabBadges.createTab(getContext(), adapter.getPageTitle(i));
            int pad = TabBadges.dp(this, 10);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Every tab gets an equal share of the width; in the library, tabs wrap their titles
            // unless tl_tab_space_equal is set.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabSelection(currentTab);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
        updateTabSelection(currentTab);
    }

    public void showMsg(int position, int num) {
        TabBadges.showMsg(tabsContainer.getChildAt(position), num);
    }

    public void showDot(int position) {
        TabBadges.showDot(tabsContainer.getChildAt(position));
    }

    public void hideMsg(int position) {
        TabBadges.hideMsg(tabsContainer.getChildAt(position));
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TabBadges.setMsgMargin(tabsContainer.getChildAt(position), leftPadding, bottomPadding);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            TextView title = tab.findViewById(TabBadges.TITLE_ID);
            title.setTextColor(i == position ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        }
    }
}
