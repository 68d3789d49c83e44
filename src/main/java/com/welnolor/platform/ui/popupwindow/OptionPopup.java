package com.welnolor.platform.ui.popupwindow;

import android.widget.TextView;

import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.user.AppManager;

import java.util.List;

/**
 * The sort menu opened from a view that has no activity at hand (the week/month/year switch); it
 * runs on the top activity.
 */
public class OptionPopup extends SortPopup {

    public OptionPopup(TextView anchor, List<ChooseSortListBean> items, int checked) {
        super(anchor, AppManager.getInstance().getTopActivity(), items, checked);
    }
}
