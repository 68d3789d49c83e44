/*
 * Shows three tabs and a line indicator that slides under the selected one, kept in step with the
 * pager fragment registered in the activity under R.id.fl_viewpager. Once the activity exists,
 * views are looked up and the indicator is measured on the first global layout. The page the pager
 * reports is then selected. A tab click asks the pager to change page, and the pager calls
 * selectTab back from its page listener. Page 0 maps to tv_sum, 1 to tv_cur and 2 to tv_talk.
 */
package com.welnolor.platform.live.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.welnolor.platform.R;

/**
 * 这个fragment显示顶部的TabLayout(“简介”、“目录”、“聊天”)
 */
public class PolyvPlayerTabFragment extends Fragment implements View.OnClickListener {


    private TextView curTab, sumTab,  talkTab;
    private View rootView, indicator;
    private PolyvPlayerViewPagerFragment viewPagerFragment;

    /**
     * Length of the screen side the three tabs share. It is set only when the first global layout
     * runs.
     */
    private int screenSize;
    private int indicatorWidth;
    /**
     * Gap that centres the indicator inside one third of screenSize.
     */
    private int indicatorOffset;
    private LinearLayout.LayoutParams indicatorParams;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused if the view is created again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.polyv_fragment_player_tab, container, false);
        return rootView;
    }

    private void initViews() {
        curTab = (TextView) rootView.findViewById(R.id.tv_cur);
        sumTab = (TextView) rootView.findViewById(R.id.tv_sum);
        talkTab = (TextView) rootView.findViewById(R.id.tv_talk);
        indicator = rootView.findViewById(R.id.v_line);


        // Looked up in the activity's fragment manager, so that fragment must already be attached
        // there.
        viewPagerFragment = (PolyvPlayerViewPagerFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fl_viewpager);
    }

    private void bindListeners() {
        initIndicator();
        // curTab is marked before layout. selectTab resets every tab once the indicator has been
        // measured.
        curTab.setSelected(true);
        curTab.setOnClickListener(this);
        sumTab.setOnClickListener(this);
        talkTab.setOnClickListener(this);
    }

    /**
     * 初始化tab标签选中指示器
     */
    private void initIndicator() {
        indicatorParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        // The indicator's width is still 0 before layout, so the measuring waits for the first
        // global layout pass.
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // In landscape the height pixels are taken as the tab row's length.
                if (PolyvScreenUtils.isLandscape(getContext())) {
                    screenSize = dm.heightPixels;
                } else {
                    screenSize = dm.widthPixels;
                }
                indicatorWidth = indicator.getWidth();
                int tabSize = screenSize / 3;
                // Example: screen 1080 and indicator 120 give tabSize 360 and offset (360-120)/2 =
                // 120.
                indicatorOffset = (tabSize - indicatorWidth) / 2;
                selectTab(viewPagerFragment.getCurrentPage());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed after the first run so later layouts do not reset the tab. The
                    // removal method was renamed in API 16, hence the version check.
                    getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Clears the selection and colour on all three tabs, then highlights one and moves the
     * indicator.
     */
    public void selectTab(int index) {
        curTab.setSelected(false);
        sumTab.setSelected(false);
        talkTab.setSelected(false);
        curTab.setTextColor(Color.BLACK);
        sumTab.setTextColor(Color.BLACK);
        talkTab.setTextColor(Color.BLACK);
        switch (index) {
            case 1:
                curTab.setSelected(true);
                curTab.setTextColor(getResources().getColor(R.color.polyv_tab_text_color));
                // leftMargin is index*width + (2*index+1)*offset, which equals index*tabSize +
                // offset. With 120/120: index 0 gives 120, index 1 gives 480, index 2 gives 840,
                // each centred in its third.
                indicatorParams.leftMargin = index * indicatorWidth + indicatorOffset * 3;
                break;
            case 0:
                sumTab.setSelected(true);
                sumTab.setTextColor(getResources().getColor(R.color.polyv_tab_text_color));
                indicatorParams.leftMargin = index * indicatorWidth + indicatorOffset * 1;
                break;
            case 2:
                talkTab.setSelected(true);
                talkTab.setTextColor(getResources().getColor(R.color.polyv_tab_text_color));
                indicatorParams.leftMargin = index * indicatorWidth + indicatorOffset * 5;
                break;
            // Any other index leaves every tab unselected and reapplies the last margin.
            default:
                break;
        }
        indicator.setLayoutParams(indicatorParams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before bindListeners touches them.
        initViews();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only asks the pager to change page. The tab highlight follows through the pager's
        // onPageSelected.
        if (id == R.id.tv_cur) {
            viewPagerFragment.setCurrentPage(1);
        } else if (id == R.id.tv_sum) {
            viewPagerFragment.setCurrentPage(0);
        } else if (id == R.id.tv_talk) {
            viewPagerFragment.setCurrentPage(2);
        }
    }
}
