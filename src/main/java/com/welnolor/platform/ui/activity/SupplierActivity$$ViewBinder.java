/*
 * Binds and releases the three header views of SupplierActivity on top of the list and loading
 * views its parent binder handles. bind lets the parent run first, then looks up each view by id
 * and assigns the activity's fields. The holder returned by createUnbinder later nulls the same
 * fields after the parent's own cleanup.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class SupplierActivity$$ViewBinder<T extends SupplierActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The parent's Unbinder is cast to this holder type; any other type would raise
        // ClassCastException here.
        SupplierActivity$$ViewBinder.ViewBinderHolder unbinder = (SupplierActivity$$ViewBinder.ViewBinderHolder)super.bind(finder, target, source);
        // findRequiredView throws when the id is absent from the layout, using the quoted field
        // name in the message.
        target.supplierBack = finder.castView(finder.findRequiredView(source, R.id.supplier_back, "field 'supplierBack'"), R.id.supplier_back, "field 'supplierBack'");
        target.supplierNew = finder.castView(finder.findRequiredView(source, R.id.supplier_new, "field 'supplierNew'"), R.id.supplier_new, "field 'supplierNew'");
        target.supplierFunctionbar = finder.castView(finder.findRequiredView(source, R.id.supplier_functionbar, "field 'supplierFunctionbar'"), R.id.supplier_functionbar, "field 'supplierFunctionbar'");
        return unbinder;
    }

    @Override
    protected SupplierActivity$$ViewBinder.ViewBinderHolder<T> createUnbinder(T target) {
        return new SupplierActivity$$ViewBinder.ViewBinderHolder<>(target);
    }

    protected static class ViewBinderHolder<T extends SupplierActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        protected ViewBinderHolder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.supplierBack = null;
            target.supplierNew = null;
            target.supplierFunctionbar = null;
        }
    }
}
