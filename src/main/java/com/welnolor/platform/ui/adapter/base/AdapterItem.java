/*
 * Describes one row type: its layout id, its one-time view setup, and the per-position binding of
 * a model.
 */
package com.welnolor.platform.ui.adapter.base;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutId();

    void initView(View item);

    void bindItem(T item,int position);

    void onItemReady();

}
