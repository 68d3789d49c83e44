// Stand-in for CommonTabLayout of FlycoTabLayout (com.flyco.tablayout), which no registry serves.
// Written from the callers: setTabData shows one tab per CustomTabEntity (its title and, when set,
// its selected/unselected icon), a tap selects the tab and calls OnTabSelectListener.onTabSelect
// (onTabReselect when it was already selected), setCurrentTab selects without the callback, and
// each tab carries a MsgView badge driven by showMsg/hideMsg/setMsgMargin/getMsgView.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the row of tabs is built: the attributes are never read, and no indicator, underline or
     * divider is drawn, whereas the library reads all of these from attrs and draws them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        this.tabEntitys.clear();
        // A null or empty list here just leaves no tabs; the library's setTabData throws
        // IllegalStateException for either.
        if (tabEntitys != null) this.tabEntitys.addAll(tabEntitys);
        tabsContainer.removeAllViews();
        for (int i = 0; i < this.tabEntitys.size(); i++) {
            final int position = i;
            FrameLayout tab = TabBadges.createTab(getContext(), this.tabEntitys.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public void showMsg(int position, int num) {
        TabBadges.showMsg(tabsContainer.getChildAt(position), num);
    }

    public void hideMsg(int position) {
        TabBadges.hideMsg(tabsContainer.getChildAt(position));
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TabBadges.setMsgMargin(tabsContainer.getChildAt(position), leftPadding, bottomPadding);
    }

    public MsgView getMsgView(int position) {
        return TabBadges.msgView(tabsContainer.getChildAt(position));
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            TextView title = tab.findViewById(TabBadges.TITLE_ID);
            // These colors are fixed, unlike the library, which takes them from the
            // tl_textSelectColor and tl_textUnselectColor attributes.
            title.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            ImageView icon = tab.findViewById(TabBadges.ICON_ID);
            CustomTabEntity entity = i < tabEntitys.size() ? tabEntitys.get(i) : null;
            int res = entity == null ? 0 : (selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            if (res != 0) {
                icon.setImageResource(res);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
        }
    }
}
