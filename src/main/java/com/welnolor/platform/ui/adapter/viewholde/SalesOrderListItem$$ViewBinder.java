/*
 * Binds the eight views of a sales order row to the matching fields of a SalesOrderListItem, and
 * can clear them again. bind creates the unbinder first. It then looks up each view by resource id
 * in the source, casts it to the field's type and stores it on the target. The returned unbinder
 * keeps the target until unbind nulls the same eight fields, and after that it refuses a second
 * call.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type bound restricts this binder to SalesOrderListItem or its subclasses, whose
 * package-visible fields it writes directly.
 */
public class SalesOrderListItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.SalesOrderListItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup succeeds.
    SalesOrderViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the source. The quoted description names
    // the field in that error. Fields assigned before the failing lookup stay set.
    view = finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'");
    // castView casts to the declared field type, so a layout view of the wrong class fails here
    // rather than later in bindItem.
    target.salesOrderClientName = finder.castView(view, R.id.sales_order_client_name, "field 'salesOrderClientName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");
    target.salesOrderCreatedBy = finder.castView(view, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");
    view = finder.findRequiredView(source, R.id.sales_order_date, "field 'salesOrderDate'");
    target.salesOrderDate = finder.castView(view, R.id.sales_order_date, "field 'salesOrderDate'");
    view = finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'");
    target.salesOrderProject = finder.castView(view, R.id.sales_order_project, "field 'salesOrderProject'");
    view = finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
    target.salesOrderExpireDate = finder.castView(view, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
    view = finder.findRequiredView(source, R.id.sales_order_description, "field 'salesOrderDescription'");
    target.salesOrderDescription = finder.castView(view, R.id.sales_order_description, "field 'salesOrderDescription'");
    view = finder.findRequiredView(source, R.id.sales_order_item_rl, "field 'salesOrderItemRl'");
    target.salesOrderItemRl = finder.castView(view, R.id.sales_order_item_rl, "field 'salesOrderItemRl'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return its own unbinder that also clears
   * extra fields.
   */
  protected SalesOrderViewUnbinder<T> createUnbinder(T target) {
    return new SalesOrderViewUnbinder<>(target);
  }

  protected static class SalesOrderViewUnbinder<T extends SalesOrderListItem> implements Unbinder {
    /**
     * A null target marks bindings already cleared.
     */
    private T target;

    protected SalesOrderViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // The reference is dropped after clearing, so the unbinder no longer holds the row object.
      this.target = null;
    }

    /**
     * This is the protected step that a subclass can extend. It nulls exactly the fields that bind
     * assigned.
     */
    protected void unbind(T target) {
      target.salesOrderClientName = null;
      target.myHead = null;
      target.salesOrderCreatedBy = null;
      target.salesOrderDate = null;
      target.salesOrderProject = null;
      target.salesOrderExpireDate = null;
      target.salesOrderDescription = null;
      target.salesOrderItemRl = null;
    }
  }
}
