/*
 * Binds the view fields of a SalesOrderItem for ButterKnife and clears them on unbind. bind
 * delegates to intoViewFinder, which gets the unbinder from createUnbinder before any lookup. It
 * then finds each of the twelve required views by id in the source and casts it into the matching
 * target field. SalesOrderItemUnbinder keeps the target until unbind nulls those same twelve
 * fields and drops the reference. Adding or removing a bound view means changing both
 * intoViewFinder and unbindFields.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class SalesOrderItem$$ViewBinder<T extends SalesOrderItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return intoViewFinder(finder, target, source);
    }

    /**
     * Overridable hook for supplying an unbinder subtype; intoViewFinder creates its unbinder only
     * through this method.
     */
    protected SalesOrderItemUnbinder<T> createUnbinder(T target) {
        return new SalesOrderItemUnbinder<T>(target);
    }


    /**
     * 解除绑定时清空所有绑定的view
     *
     * @param <T>
     */
    protected static class SalesOrderItemUnbinder<T extends SalesOrderItem> implements Unbinder {
        /**
         * Non-null until the first unbind; null marks the bindings as already cleared.
         */
        private T target;

        protected SalesOrderItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws IllegalStateException on the second call and leaves the
            // fields untouched.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                this.target = null;
            }
        }

        /**
         * Clearing these fields lets the item drop its references to the row's views once it is
         * unbound.
         */
        protected void unbindFields(T target) {
            target.salesOrderClientName = null;
            target.myHead = null;
            target.salesOrderCreatedBy = null;
            target.salesOrderDate = null;
            target.salesOrderDevice = null;
            target.salesOrderSalesDate = null;
            target.salesOrderSalesrep = null;
            target.salesOrderDescription = null;
            target.itemLeaveMessage = null;
            target.salesOrderItemRl = null;
            target.salesOrderProject = null;
            target.salesOrderExpireDate = null;
        }
    }

    /**
     * findRequiredView throws, naming the quoted field, when an id is absent from the source. A
     * view of the wrong type raises ClassCastException when it is assigned to its field. The first
     * failure stops the bind, leaving later fields unset and no unbinder returned.
     */
    public Unbinder intoViewFinder(Finder finder, T target, Object source) {
        SalesOrderItemUnbinder<T> unbinder = this.createUnbinder(target);
        // 找到自定义的view
        View salesOrderClientName = finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'");

        target.salesOrderClientName = finder.castView(salesOrderClientName, R.id.sales_order_client_name, "field 'salesOrderClientName'");

        View myHead = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        target.myHead = finder.castView(myHead, R.id.my_head, "field 'myHead'");

        View salesOrderCreatedBy = finder.findRequiredView(source, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");
        target.salesOrderCreatedBy = finder.castView(salesOrderCreatedBy, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");

        View salesOrderDate = finder.findRequiredView(source, R.id.sales_order_date, "field 'salesOrderDate'");
        target.salesOrderDate = finder.castView(salesOrderDate, R.id.sales_order_date, "field 'salesOrderDate'");

        View salesOrderDevice = finder.findRequiredView(source, R.id.sales_order_device, "field 'salesOrderDevice'");
        target.salesOrderDevice = finder.castView(salesOrderDevice, R.id.sales_order_device, "field 'salesOrderDevice'");

        View salesOrderSalesDate = finder.findRequiredView(source, R.id.sales_order_sales_date, "field 'salesOrderSalesDate'");
        target.salesOrderSalesDate = finder.castView(salesOrderSalesDate, R.id.sales_order_sales_date, "field 'salesOrderSalesDate'");

        View salesOrderSalesrep = finder.findRequiredView(source, R.id.sales_order_salesrep, "field 'salesOrderSalesrep'");
        target.salesOrderSalesrep = finder.castView(salesOrderSalesrep, R.id.sales_order_salesrep, "field 'salesOrderSalesrep'");

        View salesOrderDescription = finder.findRequiredView(source, R.id.sales_order_description, "field 'salesOrderDescription'");
        target.salesOrderDescription = finder.castView(salesOrderDescription, R.id.sales_order_description, "field 'salesOrderDescription'");

        View itemLeaveMessage = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = finder.castView(itemLeaveMessage, R.id.item_leave_message, "field 'itemLeaveMessage'");

        // SalesOrderItem uses this container for its whole-row tap.
        View salesOrderItemRl = finder.findRequiredView(source, R.id.sales_order_item_rl, "field 'salesOrderItemRl'");

        target.salesOrderItemRl = finder.castView(salesOrderItemRl, R.id.sales_order_item_rl, "field 'salesOrderItemRl'");

        // The project and expiry-date views must be the custom title types that SalesOrderItem
        // declares for these fields, or the assignment below fails.
        View salesOrderProject = finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'");

        target.salesOrderProject = finder.castView(salesOrderProject, R.id.sales_order_project, "field 'salesOrderProject'");

        View salesOrderExpireDate = finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");

        target.salesOrderExpireDate = finder.castView(salesOrderExpireDate, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");

        return unbinder;
    }
}
