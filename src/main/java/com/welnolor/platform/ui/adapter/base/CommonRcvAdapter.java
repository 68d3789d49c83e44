/*
 * A generic RecyclerView adapter that delegates each row to an AdapterItem created by a subclass.
 * getItemViewType maps each model to a key and the key to an int through a ViewTypePool. It stores
 * the key so the following createItemHolder can pass it to createItemDelegate. The holder inflates
 * the delegate's layout and initializes it once, and binding forwards the model and its position.
 */
package com.welnolor.platform.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;
    /**
     * Holds the key from the latest getItemViewType call. Holder creation relies on RecyclerView
     * asking for the view type of a position just before it creates that position's holder.
     */
    private Object viewTypeKey;
    private ViewTypePool viewTypes = new ViewTypePool();

    protected CommonRcvAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // get model list
    public List<T> getItems() {
        return items;
    }

    public void setItems(@NonNull List<T> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so that list must be mutable. With 5 items and 3
     * added, this reports an insertion starting at 5 with a count of 3.
     */
    public void addItems(@NonNull List<T> data) {
        int startInx = items.size();
        items.addAll(data);
        notifyItemRangeInserted(startInx, items.size() - startInx);
    }



    @Deprecated
    @Override
    public int getItemViewType(int position) {
        viewTypeKey = getViewTypeKey(items.get(position));
        return viewTypes.typeOf(viewTypeKey);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent.getContext(), parent, createItemDelegate(viewTypeKey));
    }

    public void bindItemHolder(final ItemViewHolder holder, int position) {
        holder.getDelegate().bindItem(items.get(position), position);
    }

    public abstract AdapterItem<T> createItemDelegate(Object viewTypeKey);

    /**
     * When this returns null for every model, as it does by default, all rows share the single
     * type 0.
     */
    public Object getViewTypeKey(T items){
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        AdapterItem<T> delegate;

        protected ItemViewHolder(Context context, ViewGroup parent, AdapterItem<T> itemDelegate) {
            super(LayoutInflater.from(context).inflate(itemDelegate.getLayoutId(), parent, false));
            delegate = itemDelegate;
            delegate.initView(itemView);
            delegate.onItemReady();
        }

        protected AdapterItem<T> getDelegate() {
            return delegate;
        }

    }

}
