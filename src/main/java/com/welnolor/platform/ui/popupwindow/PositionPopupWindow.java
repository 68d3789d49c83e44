/*
 * Single-choice position list built on ListPopupBase. It starts with no rows and is filled by
 * setData whenever a department is chosen. A tap checks the row, reports it through onSure and
 * closes the popup, which then reports onDismiss.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.view.View;

import com.welnolor.platform.model.RatingFilter;

import java.util.List;

/**
 * Position filter of the rating screen, filled with the chosen department's positions; a tap
 * reports the position's id (null for the "全部" entry) and the position.
 */
public class PositionPopupWindow extends ListPopupBase<RatingFilter.ValueBean.DepartmentPositionsBean> {

    private PositionPopupListener listener;

    public PositionPopupWindow(View anchor, Activity activity) {
        // Null leaves the base's empty list in place until setData fills it.
        super(activity, anchor, null);
    }

    public void setData(List<RatingFilter.ValueBean.DepartmentPositionsBean> positions) {
        // setItems also clears the checked row, so a new department's list opens with nothing
        // checked.
        setItems(positions);
    }

    @Override
    protected String getItemName(RatingFilter.ValueBean.DepartmentPositionsBean item) {
        return item.getName();
    }

    @Override
    protected void onItemSelected(int position) {
        // Checked before closing, so the row shows as chosen the next time the list opens.
        setCheckedPosition(position);
        RatingFilter.ValueBean.DepartmentPositionsBean item = items.get(position);
        if (listener != null) {
            listener.onSure(item.getId(), item);
        }
        // Triggers onDismissed, so the listener gets onSure first and then onDismiss.
        dismiss();
    }

    @Override
    protected void onDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setPopupListener(PositionPopupListener listener) {
        this.listener = listener;
    }

    public interface PositionPopupListener {
        void onDismiss();

        void onSure(String id, RatingFilter.ValueBean.DepartmentPositionsBean item);
    }
}
