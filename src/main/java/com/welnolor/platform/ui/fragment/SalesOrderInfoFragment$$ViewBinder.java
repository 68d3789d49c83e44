/*
 * Connects the eight view fields of SalesOrderInfoFragment to views found in a layout source, and
 * later clears them. bind looks up each id as a required view, casts it to the field's type,
 * assigns it, and returns an unbinder that holds the fragment. Calling unbind on that object nulls
 * the same eight fields and then drops its reference, so each unbinder can be used once.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class SalesOrderInfoFragment$$ViewBinder<T extends SalesOrderInfoFragment> implements ViewBinder<T> {
  /**
   * Each lookup passes a field description that ButterKnife uses in its error message when the id
   * is absent from the source or the view has the wrong type. A layout lacking any of these ids
   * therefore fails during binding rather than later with a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    target.salesOrderClientName = finder.castView(finder.findRequiredView(source, R.id.sales_order_client_name,
        "field 'salesOrderClientName'"), R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.salesOrderClientSalesRep = finder.castView(finder.findRequiredView(source, R.id.sales_order_client_sales_rep,
        "field 'salesOrderClientSalesRep'"), R.id.sales_order_client_sales_rep,
        "field 'salesOrderClientSalesRep'");
    target.salesOrderDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_date, "field 'salesOrderDate'"),
        R.id.sales_order_date, "field 'salesOrderDate'");
    target.salesOrderDescription = finder.castView(finder.findRequiredView(source, R.id.sales_order_description,
        "field 'salesOrderDescription'"), R.id.sales_order_description, "field 'salesOrderDescription'");
    target.salesOrderCreatBy = finder.castView(finder.findRequiredView(source, R.id.sales_order_creat_by,
        "field 'salesOrderCreatBy'"), R.id.sales_order_creat_by, "field 'salesOrderCreatBy'");
    target.salesOrderCreatAt = finder.castView(finder.findRequiredView(source, R.id.sales_order_creat_at,
        "field 'salesOrderCreatAt'"), R.id.sales_order_creat_at, "field 'salesOrderCreatAt'");
    target.salesOrderProject = finder.castView(finder.findRequiredView(source, R.id.sales_order_project,
        "field 'salesOrderProject'"), R.id.sales_order_project, "field 'salesOrderProject'");
    target.salesOrderExpireDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_expire_date,
        "field 'salesOrderExpireDate'"), R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own BindingUnbinder, for example one whose
   * unbindViews also clears extra fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends SalesOrderInfoFragment> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws. This works because target is cleared
      // below only after the fields have been reset.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.salesOrderClientName = null;
      target.salesOrderClientSalesRep = null;
      target.salesOrderDate = null;
      target.salesOrderDescription = null;
      target.salesOrderCreatBy = null;
      target.salesOrderCreatAt = null;
      target.salesOrderProject = null;
      target.salesOrderExpireDate = null;
    }
  }
}
