package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.widget.TextView;

import com.welnolor.platform.model.FirstClassItem;

import java.util.ArrayList;

/**
 * The filter panel of the case and service-plan screens, opened from their title; the groups
 * arrive later through setData.
 */
public class FilterPopupWindow extends LevelPopup {

    public FilterPopupWindow(TextView anchor, Activity activity) {
        super(anchor, new ArrayList<FirstClassItem>(), activity);
    }
}
