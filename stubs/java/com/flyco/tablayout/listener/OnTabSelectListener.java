// Stand-in for OnTabSelectListener of FlycoTabLayout (com.flyco.tablayout.listener), which no
// registry serves: told when a tab is tapped (onTabSelect) or tapped again while selected
// (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
