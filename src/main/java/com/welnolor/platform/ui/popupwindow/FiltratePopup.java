/*
 * Builds a two-column filter panel in code and keeps the caller's list of FirstClassItem groups,
 * writing their isSeleted fields as the user chooses. currentGroup, shared by both adapters,
 * decides which group is highlighted on the left and whose entries fill the right column. Choosing
 * a group only switches the right column; choosing an entry stores its position in that group,
 * refreshes the column and reports onChange. 重置 sets every group back to position 0 and reports
 * onReset, and 确定 hands the same list to onConfirm. Both buttons close the popup, which then
 * reports onDismiss.
 */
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter panel in two columns: the filter groups on the left, the chosen group's entries on the
 * right, then 重置 and 确定. The chosen entry of each group is kept in the group's isSeleted, and
 * every choice is reported through onChange(group id, entry id). Reset selects every group's first
 * entry ("全部").
 */
public class FiltratePopup {

    private Activity activity;
    private View anchorView;
    private PopupWindow popupWindow;
    /**
     * This is the caller's list itself, so choices written here show up in the objects the caller
     * holds; a null list becomes an empty one.
     */
    private List<FirstClassItem> items;
    /**
     * Index of the group whose entries fill the right column. It starts at the first group, and
     * EntryAdapter checks that it is below items.size() before using it.
     */
    private int currentGroup = 0;
    private GroupAdapter groupAdapter = new GroupAdapter();
    private EntryAdapter entryAdapter = new EntryAdapter();
    private FiltrateListener listener;

    public FiltratePopup(View anchorView, List<FirstClassItem> items, Activity activity) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.items = items == null ? new ArrayList<FirstClassItem>() : items;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));

        LinearLayout lists = new LinearLayout(activity);
        ListView groupList = new ListView(activity);
        groupList.setBackgroundColor(ResourceHelper.getColorValue(R.color.background));
        groupList.setAdapter(groupAdapter);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both adapters must refresh: the group list to move the highlight, the entry list
                // to show the new group's entries.
                currentGroup = position;
                groupAdapter.notifyDataSetChanged();
                entryAdapter.notifyDataSetChanged();
            }
        });
        ListView entryList = new ListView(activity);
        entryList.setAdapter(entryAdapter);
        entryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is named explicitly because the constructor parameter items, which may
                // be null, shadows it inside this listener.
                FirstClassItem group = FiltratePopup.this.items.get(currentGroup);
                // The entry's position, not its id, is stored as the group's choice; the id goes
                // only to the listener.
                group.setIsSeleted(position);
                entryAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onChange(group.getId(), group.getSecondList().get(position).getId());
                }
            }
        });
        // Both columns share a fixed height of 300 dp. Weights 1 and 2 give the groups a third of
        // the width and the entries two thirds.
        int listHeight = DensityUtils.dp2px(activity, 300);
        lists.addView(groupList, new LinearLayout.LayoutParams(0, listHeight, 1));
        lists.addView(entryList, new LinearLayout.LayoutParams(0, listHeight, 2));
        content.addView(lists);

        LinearLayout buttons = new LinearLayout(activity);
        TextView resetView = createRow("重置", R.color.c888888);
        resetView.setGravity(Gravity.CENTER);
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes position 0 into every group and reports only onReset, with no
                // onChange per group.
                for (FirstClassItem item : FiltratePopup.this.items) {
                    item.setIsSeleted(0);
                }
                entryAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onReset();
                }
                popupWindow.dismiss();
            }
        });
        TextView confirmView = createRow("确定", R.color.c5084ff);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(FiltratePopup.this.items);
                }
                // Dismissing fires the dismiss listener, so onDismiss follows onConfirm here and
                // onReset above.
                popupWindow.dismiss();
            }
        });
        buttons.addView(resetView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Each call creates a new row, and the adapters below call it on every getView without reusing
     * convertView. AbsListView.LayoutParams suit ListView rows; the two buttons replace them with
     * LinearLayout params when they are added.
     */
    private TextView createRow(String text, int colorRes) {
        TextView row = new TextView(activity);
        int padding = DensityUtils.dp2px(activity, 12);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setText(text);
        row.setTextColor(ResourceHelper.getColorValue(colorRes));
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Selects the first entry ("全部") of the group at this index, e.g. when the screen sets a
     * date range that replaces the period group.
     */
    public void setRightNoChoose(int groupIndex) {
        // An index outside the list is ignored.
        if (groupIndex >= 0 && groupIndex < items.size()) {
            items.get(groupIndex).setIsSeleted(0);
            // Only the entry column is refreshed, and no listener call is made.
            entryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the panel under the anchor, or closes it when it is open.
     */
    public void show() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    public void setListener(FiltrateListener listener) {
        this.listener = listener;
    }

    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public FirstClassItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The group at currentGroup is drawn in the highlight color, the others in the regular
            // text color.
            return createRow(getItem(position).getName(), position == currentGroup ? R.color.c5084ff : R.color.c333333);
        }
    }

    private class EntryAdapter extends BaseAdapter {
        private List<SecondClassItem> entries() {
            // Returns an empty list when there are no groups or the current group has no entries,
            // so the right column shows nothing.
            if (currentGroup >= items.size() || items.get(currentGroup).getSecondList() == null) {
                return new ArrayList<>();
            }
            return items.get(currentGroup).getSecondList();
        }

        @Override
        public int getCount() {
            return entries().size();
        }

        @Override
        public SecondClassItem getItem(int position) {
            return entries().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getView is reached only when entries() is non-empty, so currentGroup is in range
            // here.
            boolean chosen = items.get(currentGroup).getIsSeleted() == position;
            return createRow(getItem(position).getName(), chosen ? R.color.c5084ff : R.color.c333333);
        }
    }

    public interface FiltrateListener {
        void onDismiss();

        void onReset();

        /**
         * The groups with the chosen entry of each in isSeleted.
         */
        void onConfirm(List<FirstClassItem> items);

        /**
         * An entry was chosen: the group's id and the entry's id.
         */
        void onChange(String groupId, String entryId);
    }
}
