/*
 * Binds the sales order screen's back button and function bar into a SalesOrderActivity, on top of
 * the list-screen bindings of its base binder. bind and bindActivity both route to bindViews.
 * bindViews first runs the base binding and then adds the two views. The nested unbinder clears
 * the base fields before nulling these two.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class SalesOrderActivity$$ViewBinder<T extends SalesOrderActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  public Unbinder bindActivity(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Base-class hook that returns this class's ViewUnbinder, the type bindViews expects when it
   * casts the base binder's result.
   */
  protected ViewUnbinder<T> createActivityUnbinder(RefreshListWithLoadingActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The base views are bound first, so a single unbinder covers both levels.
    ViewUnbinder<T> unbinder = (ViewUnbinder<T>) super.bindActivity(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.sales_order_back, "field 'salesOrderBack'");
    target.salesOrderBack = finder.castView(view, R.id.sales_order_back, "field 'salesOrderBack'");
    view = finder.findRequiredView(source, R.id.sales_order_functionbar, "field 'salesOrderFunctionbar'");
    target.salesOrderFunctionbar = finder.castView(view, R.id.sales_order_functionbar, "field 'salesOrderFunctionbar'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends SalesOrderActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.salesOrderBack = null;
      target.salesOrderFunctionbar = null;
    }
  }
}
