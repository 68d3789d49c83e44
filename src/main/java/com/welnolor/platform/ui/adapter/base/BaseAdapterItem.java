/*
 * A base row that, during view setup, registers itself with the default EventBus and binds
 * annotated view fields through ButterKnife. onItemReady does nothing by default.
 */
package com.welnolor.platform.ui.adapter.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

public abstract class BaseAdapterItem<T> implements AdapterItem<T> {

    private Unbinder unbinder;

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onItemReady() {

    }
}
