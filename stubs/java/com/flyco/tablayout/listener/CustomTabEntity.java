// Stand-in for CustomTabEntity of FlycoTabLayout (com.flyco.tablayout.listener), which no
// registry serves: one tab of a CommonTabLayout, its title and its selected/unselected icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
