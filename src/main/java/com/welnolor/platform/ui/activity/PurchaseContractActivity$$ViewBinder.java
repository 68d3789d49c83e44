/*
 * Binds the two header views of PurchaseContractActivity on top of the list views the parent
 * binder handles, and returns an unbinder that clears them again. Binding runs after the parent's
 * binding, and unbinding clears the parent's fields before these two.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class PurchaseContractActivity$$ViewBinder<T extends PurchaseContractActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindActivity(Finder finder, T target, Object source) {
        // The cast expects the parent's unbinder to be this class's ViewUnbinder, which is what
        // the createUnbinder override below produces.
        PurchaseContractActivity$$ViewBinder.ViewUnbinder unbinder = (PurchaseContractActivity$$ViewBinder.ViewUnbinder)super.bindActivity(finder, target, source);
        View view;
        // findRequiredView throws if the layout has no view with this id; the quoted field name is
        // only used in that error message.
        view = finder.findRequiredView(source, R.id.pruchase_contract_back, "field 'pruchaseContractBack'");
        target.pruchaseContractBack = finder.castView(view, R.id.pruchase_contract_back, "field 'pruchaseContractBack'");
        view = finder.findRequiredView(source, R.id.pruchase_contract_functionbar, "field 'pruchaseContractFunctionbar'");
        target.pruchaseContractFunctionbar = finder.castView(view, R.id.pruchase_contract_functionbar, "field 'pruchaseContractFunctionbar'");
        return unbinder;
    }

    @Override
    protected PurchaseContractActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
        return new PurchaseContractActivity$$ViewBinder.ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends PurchaseContractActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        protected ViewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Parent fields are released first, then the two fields bound here are nulled so the
            // activity no longer holds its views.
            super.unbind(target);
            target.pruchaseContractBack = null;
            target.pruchaseContractFunctionbar = null;
        }
    }
}
