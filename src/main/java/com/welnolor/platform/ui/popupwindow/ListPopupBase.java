package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list under an anchor view: one row per item, the checked row in blue. A tap on a row
 * goes to onItemSelected, and closing the popup (by a tap outside, the back key or dismiss) to
 * onDismissed. The subclasses are the filter bar's and the screens' single-choice popups.
 */
public abstract class ListPopupBase<T> {

    protected Activity activity;
    protected View anchorView;
    protected PopupWindow popupWindow;
    protected List<T> items = new ArrayList<>();
    protected int checkedPosition = -1;
    private ItemAdapter adapter = new ItemAdapter();

    protected ListPopupBase(Activity activity, View anchorView, List<T> items) {
        this.activity = activity;
        this.anchorView = anchorView;
        if (items != null) {
            this.items = items;
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });
        popupWindow = createPopupWindow(createContent(listView));
    }

    /**
     * The popup's content; a subclass can put the list inside its own views. Runs in the
     * constructor, before the subclass's field initializers.
     */
    protected View createContent(ListView listView) {
        return listView;
    }

    /**
     * A focusable window as wide as the screen, on a transparent background, so that a tap
     * outside or the back key closes it.
     */
    protected PopupWindow createPopupWindow(View content) {
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissed();
            }
        });
        return window;
    }

    protected abstract String getItemName(T item);

    protected abstract void onItemSelected(int position);

    protected void onDismissed() {
    }

    /**
     * Replaces the rows; the checked row is cleared.
     */
    protected void setItems(List<T> items) {
        this.items = items;
        checkedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    protected void setCheckedPosition(int position) {
        checkedPosition = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the popup under the anchor, or closes it when it is open.
     */
    public void show() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * A text row as used by all list popups.
     */
    protected TextView createRow(String text, boolean checked) {
        TextView row = new TextView(activity);
        int padding = DensityUtils.dp2px(activity, 12);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setText(text);
        row.setTextColor(ResourceHelper.getColorValue(checked ? R.color.c5084ff : R.color.c333333));
        return row;
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = createRow(getItemName(getItem(position)), position == checkedPosition);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }
}
