/*
 * Compound view showing a numbered list of entries, one ItemAddProjectEditTextView row each,
 * titled "第n笔" followed by the unit string. Each row carries its own add and delete actions. Add
 * appends a new row with name "0" at the end. Delete removes the row and renumbers the titles of
 * the rest. setDate always leaves at least one row. getDate rebuilds the entry list from rows with
 * non-empty text.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.platform.R;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class AddProjectEditTextView extends LinearLayout {
    private TextView titleView;
    private LinearLayout itemLayout;
    /**
     * Kept so rows can be created inside the add listener.
     */
    private Context context;


    public AddProjectEditTextView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }


    /**
     * After setDate, addresses lines up with itemViews by position, and onDelete relies on that to
     * remove the matching entry.
     */
    private List<AddressesBean> addresses = new ArrayList<>();
    private List<ItemAddProjectEditTextView> itemViews = new ArrayList<>();

    private Boolean enabled;
    private int titleResId;
    private int unitResId;

    public AddProjectEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.cl_add_project_edittext_view, this, true);
        itemLayout = rootView.findViewById(R.id.item_ll);
        titleView = rootView.findViewById(R.id.item_title);
        TypedArray ta = context.
                obtainStyledAttributes(attrs, R.styleable.AddProjectEditTextView);


        titleResId = ta.getResourceId(R.styleable.AddProjectEditTextView_titleRes, -1);
        unitResId = ta.getResourceId(R.styleable.AddProjectEditTextView_unitRes, -1);
        // Defaults to true when absent and is passed to every row.
        enabled = ta.getBoolean(R.styleable.AddProjectEditTextView_enabled, true);


        if (titleResId != -1) {
            titleView.setText(titleResId);
        }


        for (int i = 0; i < addresses.size(); i++) {
            addItem(addresses.get(i), i);
        }


        ta.recycle();
    }

    /**
     * i is the row's position. Position 0 never gets a delete icon, so the first row cannot remove
     * itself. The title shows i + 1, so i = 0 gives "第1笔".
     */
    private void addItem(AddressesBean item, int i) {
        boolean isShown = false;
        if (i != 0) {
            isShown = true;
        } else {
            isShown = false;
        }
        LogUtils.log("addItem item delete 是否显示=====>>>>>> ; " + isShown);

        final ItemAddProjectEditTextView mItem = new ItemAddProjectEditTextView(context, enabled, isShown);
        mItem.setItemEditText(item.getName());
        int index = i + 1;
        mItem.setItemTitleText("第" + index + "笔" + ResourceHelper.getStringOrEmpty(unitResId));
        mItem.setNew(item.getNew());
        mItem.setAddressId(item.getId());
        mItem.setClient_id(item.getClient_id());


        mItem.setOnImageClickListener(new ViewListeners.AddDeleteListener() {

            @Override
            public void onAdd(View v) {
                AddressesBean item = new AddressesBean();
                item.setNew(true);
                // A new row starts with the text "0".
                item.setName(0+"");
                // The index is taken before the new row is added to itemViews. With 2 rows
                // the new row gets index 2, the title "第3笔" and a delete icon.
                addItem(item, itemViews.size());
                // Appended after the row so positions in addresses keep matching itemViews.
                addresses.add(item);
            }

            @Override
            public void onDelete(View v) {
                // The position is read before the row is removed. The entry at that index is
                // dropped only when the index lies within addresses.
                int pos = itemViews.indexOf(mItem);
                if (pos >= 0 && pos < addresses.size()) {
                    addresses.remove(pos);
                }
                itemViews.remove(mItem);
                itemLayout.removeView(mItem);

                // renumber the remaining items
                int i = 0;
                for (ItemAddProjectEditTextView item : itemViews) {
                    i++;
                    // Titles restart from 1 in the current row order. For rows 1, 2 and 3,
                    // deleting row 2 leaves "第1笔" and "第2笔". Delete icon visibility set at
                    // creation is not changed.
                    item.setItemTitleText("第" + i + "笔" + ResourceHelper.getStringOrEmpty(unitResId));
                }
            }
        });

        itemViews.add(mItem);
        itemLayout.addView(mItem);
    }

    /**
     * Discards the previous list and rebuilds it from the rows in order, skipping rows whose text
     * is empty. A row holding "0" is kept. The internal list itself is returned.
     */
    public List<AddressesBean> getDate() {
        addresses.clear();

        LogUtils.log("itemList ; " + itemViews.size());
        LogUtils.log("list ; " + addresses.size());

        for (int i = 0; i < itemViews.size(); i++) {
            String text = itemViews.get(i).getItemEditText();
            Boolean isNew = itemViews.get(i).getNew();
            int id = itemViews.get(i).getAddressId();
            if (!TextUtils.isEmpty(text)) {
                AddressesBean item = new AddressesBean();
                item.setName(text);
                item.setNew(isNew);
                item.setId(id);
                item.setClient_id(itemViews.get(i).getClient_id());
                LogUtils.log("第几个 ; " + text);
                addresses.add(item);
            }
        }
        return addresses;
    }


    public void setDate(List<AddressesBean> list) {
        // An empty input gets one new placeholder named "0", added to the caller's own list. A
        // null list throws NullPointerException here.
        if (list.size() == 0) {
            AddressesBean item = new AddressesBean();
            item.setName(0+"");
            item.setNew(true);
            list.add(item);
        }
        addresses.clear();
        addresses.addAll(list);

        itemViews.clear();
        itemLayout.removeAllViews();

        LogUtils.log(" 发票 : " + list.size());

        // The row at i gets the title "第(i+1)笔" and a delete icon, except at i = 0.
        for (int i = 0; i < list.size(); i++) {
            addItem(list.get(i), i);
        }
    }

}
