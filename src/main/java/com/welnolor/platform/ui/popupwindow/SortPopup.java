package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.widget.TextView;

import com.welnolor.platform.model.ChooseSortListBean;

import java.util.List;

/**
 * Sort menu of the filter bar. The checked entry is the current sort; tapping it again flips its
 * seleted flag, which the screens read as the sort direction.
 */
public class SortPopup extends ListPopupBase<ChooseSortListBean> {

    private SortListener listener;

    /**
     * @param checked the entry checked when the menu first opens
     */
    public SortPopup(TextView anchor, Activity activity, List<ChooseSortListBean> items, int checked) {
        super(activity, anchor, items);
        setCheckedPosition(checked);
    }

    @Override
    protected String getItemName(ChooseSortListBean item) {
        return item.getName();
    }

    @Override
    protected void onItemSelected(int position) {
        ChooseSortListBean bean = items.get(position);
        if (position == checkedPosition) {
            bean.setSeleted(!bean.getSeleted());
        }
        setCheckedPosition(position);
        if (listener != null) {
            listener.onSortSelected(bean);
        }
        dismiss();
    }

    @Override
    protected void onDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    public interface SortListener {
        void onDismiss();

        void onSortSelected(ChooseSortListBean bean);
    }
}
