/*
 * Extends the parent list screen's view binder with the back button and function bar of the
 * sales-contract screen. bind lets the parent bind its own views first and then fills the two
 * extra fields. The Binding subclass clears those fields after the parent's clearing, and
 * createUnbinder returns this subclass, which the cast in bind depends on.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class SalesContractActivity$$ViewBinder<T extends SalesContractActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the parent's bind returned the object built by createUnbinder.
    Binding<T> binding = (Binding<T>) super.bind(finder, target, source);
    target.salesContractBack = finder.castView(finder.findRequiredView(source, R.id.sales_contract_back,
        "field 'salesContractBack'"), R.id.sales_contract_back, "field 'salesContractBack'");
    target.salesContractFunctionbar = finder.castView(finder.findRequiredView(source, R.id.sales_contract_functionbar,
        "field 'salesContractFunctionbar'"), R.id.sales_contract_functionbar,
        "field 'salesContractFunctionbar'");
    return binding;
  }

  protected static class Binding<T extends SalesContractActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    protected Binding(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent fields are cleared first, then this screen's two fields.
      super.unbind(target);
      target.salesContractBack = null;
      target.salesContractFunctionbar = null;
    }
  }

  @Override
  protected Binding<T> createUnbinder(T target) {
    return new Binding<>(target);
  }
}
