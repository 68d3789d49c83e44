/*
 * Maps CommonRcvAdapter onto integer view types: each item's key comes from getViewType, and
 * createItemDelegate casts it back to Integer to call newViewHolder.
 */
package com.welnolor.platform.live.ui.adapter;

import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.CommonRcvAdapter;

import java.util.List;

/**
 * 自定义 Adapter
 *
 */
public abstract class MyCommonAdapter<T> extends CommonRcvAdapter<T> {

    public MyCommonAdapter(List<T> data) {
        super(data);
    }

    @Override
    public Object getViewTypeKey(T t) {
        return getViewType(t);
    }

    @Override
    public AdapterItem<T> createItemDelegate(Object viewType) {
        return newViewHolder((Integer) viewType);
    }

    /**
     * Every item reports -1 unless a subclass overrides this, so single-layout subclasses get one
     * type.
     */
    public Integer getViewType(T t) {
        return -1;
    }

    /**
     * 创建 viewHolder
     */
    protected abstract AdapterItem<T> newViewHolder(Integer viewType);
}
