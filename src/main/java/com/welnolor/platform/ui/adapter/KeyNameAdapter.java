/*
 * Feeds a ListView one built-in simple_list_item_1 row per KeyNameBean, showing only its name.
 * Rows are recycled through convertView, and setData swaps in the whole list at once.
 */
package com.welnolor.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnolor.platform.model.KeyNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter showing the name of each KeyNameBean, e.g. the search suggestions of
 * TextSearchImage.
 */
public class KeyNameAdapter extends BaseAdapter {

    private Context context;
    private List<KeyNameBean> data = new ArrayList<>();

    public KeyNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list itself; call notifyDataSetChanged to show it.
     */
    public void setData(List<KeyNameBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list, such as after setData(null), counts as empty, so the ListView asks for no
        // rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public KeyNameBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; attachToRoot is false because the
        // ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}
