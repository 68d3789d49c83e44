/*
 * Wraps ListPopupBase for RatingFilter entries labelled by their names. Choosing one checks that
 * row, hands its id and the entry itself to the optional listener, then closes the popup.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.view.View;

import com.welnolor.platform.model.RatingFilter;

import java.util.List;

/**
 * Department filter of the rating screen; a tap reports the department's id (null for the "全部"
 * entry) and the department.
 */
public class DepartmentPopupWindow extends ListPopupBase<RatingFilter.ValueBean> {

    private DepartmentPopupListener listener;

    public DepartmentPopupWindow(View anchor, List<RatingFilter.ValueBean> departments, Activity activity) {
        super(activity, anchor, departments);
    }

    @Override
    protected String getItemName(RatingFilter.ValueBean item) {
        return item.getName();
    }

    @Override
    protected void onItemSelected(int position) {
        setCheckedPosition(position);
        RatingFilter.ValueBean item = items.get(position);
        if (listener != null) {
            listener.onSure(item.getId(), item);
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
     * Without a listener, a choice still checks the row and closes the popup.
     */
    public void setPopupListener(DepartmentPopupListener listener) {
        this.listener = listener;
    }

    public interface DepartmentPopupListener {
        void onDismiss();

        void onSure(String id, RatingFilter.ValueBean item);
    }
}
