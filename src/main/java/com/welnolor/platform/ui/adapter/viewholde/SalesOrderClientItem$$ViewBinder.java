/*
 * Binds the view fields of a SalesOrderClientItem for ButterKnife and clears them again. bind
 * hands off to intoViewFinder. intoViewFinder creates the unbinder first, then finds each required
 * view by id in the source and casts it into the matching target field. The returned
 * ClientItemUnbinder holds the target until unbind, which nulls the same nine fields and drops its
 * reference. When a bound view is added or removed, the field lists in intoViewFinder and
 * unbindFields must be changed together.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class SalesOrderClientItem$$ViewBinder<T extends SalesOrderClientItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return intoViewFinder(finder, target, source);
    }

    /**
     * Subclasses can override this to return their own unbinder subtype; intoViewFinder always
     * obtains its unbinder through here.
     */
    protected ClientItemUnbinder<T> createUnbinder(T target) {
        return new ClientItemUnbinder<T>(target);
    }


    /**
     * 解除绑定时清空所有绑定的view
     *
     * @param <T>
     */
    protected static class ClientItemUnbinder<T extends SalesOrderClientItem> implements Unbinder {
        /**
         * Stays non-null until the first unbind; a null value is what marks the bindings as
         * already cleared.
         */
        private T target;

        protected ClientItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws IllegalStateException without
            // touching the fields again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                this.target = null;
            }
        }

        /**
         * Must null every field that intoViewFinder assigns, so the item no longer holds its row
         * views after unbinding.
         */
        protected void unbindFields(T target) {
            target.star = null;
            target.salesOrderTitle = null;
            target.salesOrderCreatBy = null;
            target.salesOrderUpdataAt = null;
            target.salesOrderCompleteDescription = null;
            target.itemLeaveMessage = null;
            target.salesOrderItem = null;
            target.salesOrderProject = null;
            target.salesOrderExpireDate = null;
        }
    }

    /**
     * findRequiredView throws when an id is missing from the source, naming the quoted field in
     * the error. A view of the wrong type fails with ClassCastException when the cast result is
     * assigned to the field. In both cases the first failure stops the bind, leaving later fields
     * unset and no unbinder returned.
     */
    public Unbinder intoViewFinder(Finder finder, T target, Object source) {
        ClientItemUnbinder<T> unbinder = this.createUnbinder(target);
        // 找到自定义的view
        View star = finder.findRequiredView(source, R.id.star, "field 'star'") ;
        target.star = finder.castView(star, R.id.star, "field 'star'");

        View salesOrderTitle = finder.findRequiredView(source, R.id.sales_order_title, "field 'salesOrderTitle'");
        target.salesOrderTitle = finder.castView(salesOrderTitle, R.id.sales_order_title, "field 'salesOrderTitle'");

        View salesOrderCreatBy = finder.findRequiredView(source, R.id.sales_order_creat_by, "field 'salesOrderCreatBy'");
        target.salesOrderCreatBy = finder.castView(salesOrderCreatBy, R.id.sales_order_creat_by, "field 'salesOrderCreatBy'");

        View salesOrderUpdataAt = finder.findRequiredView(source, R.id.sales_order_updata_at, "field 'salesOrderUpdataAt'");
        target.salesOrderUpdataAt = finder.castView(salesOrderUpdataAt, R.id.sales_order_updata_at, "field 'salesOrderUpdataAt'");

        View salesOrderCompleteDescription = finder.findRequiredView(source, R.id.sales_order_complete_description, "field 'salesOrderCompleteDescription'");
        target.salesOrderCompleteDescription = finder.castView(salesOrderCompleteDescription, R.id.sales_order_complete_description, "field 'salesOrderCompleteDescription'");

        View itemLeaveMessage = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'") ;
        target.itemLeaveMessage = finder.castView(itemLeaveMessage, R.id.item_leave_message, "field 'itemLeaveMessage'");

        View salesOrderItem = finder.findRequiredView(source, R.id.sales_order_item, "field 'salesOrderItem'");
        target.salesOrderItem = finder.castView(salesOrderItem, R.id.sales_order_item, "field 'salesOrderItem'");

        View salesOrderProject =  finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'") ;
        target.salesOrderProject = finder.castView(salesOrderProject,R.id.sales_order_project,"field 'salesOrderProject'");

        View salesOrderExpireDate = finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'") ;
        target.salesOrderExpireDate = finder.castView(salesOrderExpireDate,R.id.sales_order_expire_date,"field 'salesOrderExpireDate'");

        return unbinder;
    }
}
