/*
 * Recycler adapter for KeyNameBean rows in which every row, whatever its type, is rendered by a
 * new ListTextBackGroundViewHolder built from the activity field. The item count comes from this
 * class's own items list rather than from the base class.
 */
package com.welnolor.platform.ui.adapter;

import android.app.Activity;

import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.platform.ui.adapter.viewholde.ListTextBackGroundViewHolder;

import java.util.List;

public class ListTextBackgroundAdaper extends CommonRcvAdapter<KeyNameBean> {

    Activity activity;
    List<KeyNameBean> items;

    protected ListTextBackgroundAdaper() {
        super(null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AdapterItem<KeyNameBean> createItemDelegate(Object type) {

        return new ListTextBackGroundViewHolder(activity);

    }
}
