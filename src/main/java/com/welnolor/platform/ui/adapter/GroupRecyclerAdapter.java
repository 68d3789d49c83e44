package com.welnolor.platform.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a grouped list: each group is a title row followed by its child rows. GroupItemDecoration
 * picks a row's divider from its ItemType.
 */
public abstract class GroupRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum ItemType {
        GROUP_TITLE,
        FIRST_CHILD,
        NOT_FIRST_CHILD
    }

    public abstract ItemType getItemType(int position);
}
