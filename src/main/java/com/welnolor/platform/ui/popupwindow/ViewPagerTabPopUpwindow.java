package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * All tab titles of a ViewPager in one list; the current tab is checked and a tap reports the
 * chosen tab's position.
 */
public class ViewPagerTabPopUpwindow extends ListPopupBase<String> {

    private OnTabSelectListener listener;

    public ViewPagerTabPopUpwindow(View anchor, Activity activity, ArrayList<String> tabTitles, int checked) {
        super(activity, anchor, tabTitles);
        setCheckedPosition(checked);
    }

    @Override
    protected String getItemName(String item) {
        return item;
    }

    @Override
    protected void onItemSelected(int position) {
        if (listener != null) {
            listener.onTabSelected(position);
        }
        dismiss();
    }

    @Override
    protected void onDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Opens the list with the tab at currentTab checked.
     */
    public void show(int currentTab) {
        setCheckedPosition(currentTab);
        show();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);

        void onDismiss();
    }
}
