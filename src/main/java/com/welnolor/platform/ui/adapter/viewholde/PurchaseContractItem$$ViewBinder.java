/*
 * Binds each view field of a PurchaseContractItem to the view with the matching id inside a
 * source, and returns an Unbinder that later sets those same fields back to null. bind casts the
 * untyped target and passes it to bindViews. bindViews creates the unbinder first, then runs
 * seventeen find-and-cast pairs, each storing into one field. ViewUnbinder keeps the target until
 * unbind is called, then clears the same seventeen fields. The bind list and the clear list must
 * name the same fields, so a field added to one has to be added to the other.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * T is bounded by PurchaseContractItem so a subclass of the item can reuse these bindings and its
 * own unbinder through createUnbinder.
 */
public class PurchaseContractItem$$ViewBinder<T extends PurchaseContractItem> implements ViewBinder {
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(Finder finder, Object target, Object source) {
        // T erases to PurchaseContractItem, so a target that is not a PurchaseContractItem fails
        // here with ClassCastException before any view is looked up.
        return bindViews(finder, (T) target, source);
    }

    /**
     * Each findRequiredView looks up the id under source and fails if it is absent, and the
     * description string names the field in that error. castView then casts to the field's
     * declared type, so a layout whose view at an id has another class fails here, not at first
     * use. A failure partway through leaves the fields stored before it already set.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and holds the target, but it reaches the
        // caller only if every lookup succeeds.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'");
        target.purchaseContractNoScan = finder.castView(view, R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'");
        view = finder.findRequiredView(source, R.id.purchase_contract_name, "field 'purchaseContractName'");
        target.purchaseContractName = finder.castView(view, R.id.purchase_contract_name, "field 'purchaseContractName'");
        view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
        view = finder.findRequiredView(source, R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
        target.purchaseContractCreatBy = finder.castView(view, R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
        view = finder.findRequiredView(source, R.id.purchase_contract_date, "field 'purchaseContractDate'");
        target.purchaseContractDate = finder.castView(view, R.id.purchase_contract_date, "field 'purchaseContractDate'");
        view = finder.findRequiredView(source, R.id.purchase_contract_type, "field 'purchaseContractType'");
        target.purchaseContractType = finder.castView(view, R.id.purchase_contract_type, "field 'purchaseContractType'");
        view = finder.findRequiredView(source, R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
        target.purchaseContractAmount = finder.castView(view, R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
        view = finder.findRequiredView(source, R.id.purchase_contract_scan, "field 'purchaseContractScan'");
        target.purchaseContractScan = finder.castView(view, R.id.purchase_contract_scan, "field 'purchaseContractScan'");
        view = finder.findRequiredView(source, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
        target.purchaseContractSignedAt = finder.castView(view, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
        view = finder.findRequiredView(source, R.id.purchase_contract_handler, "field 'purchaseContractHandler'");
        target.purchaseContractHandler = finder.castView(view, R.id.purchase_contract_handler, "field 'purchaseContractHandler'");
        view = finder.findRequiredView(source, R.id.purchase_contract_description, "field 'purchaseContractDescription'");
        target.purchaseContractDescription = finder.castView(view, R.id.purchase_contract_description, "field 'purchaseContractDescription'");
        view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
        view = finder.findRequiredView(source, R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
        target.purchaseContractItemRl = finder.castView(view, R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
        view = finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'");
        target.salesOrderClientName = finder.castView(view, R.id.sales_order_client_name, "field 'salesOrderClientName'");
        view = finder.findRequiredView(source, R.id.sales_order_project_name, "field 'salesOrderProjectName'");
        target.salesOrderProjectName = finder.castView(view, R.id.sales_order_project_name, "field 'salesOrderProjectName'");
        view = finder.findRequiredView(source, R.id.purchase_contract_sales_rep, "field 'purchaseContractSalesRep'");
        target.purchaseContractSalesRep = finder.castView(view, R.id.purchase_contract_sales_rep, "field 'purchaseContractSalesRep'");
        view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
        target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
        return unbinder;
    }

    /**
     * This is an overridable hook: a subclass binder can return its own ViewUnbinder that also
     * clears extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * A null target after the first unbind is the only record that the bindings were already
     * cleared.
     */
    protected static class ViewUnbinder<T extends PurchaseContractItem> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target null and throws instead of doing nothing, so a double
            // unbind shows up at once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            // Dropping the reference after clearing lets the item be collected even if the caller
            // keeps the unbinder.
            target = null;
        }

        /**
         * This method is protected so a subclass can clear more fields. It must null exactly the
         * fields that bindViews assigned.
         */
        protected void unbindViews(T target) {
            target.purchaseContractNoScan = null;
            target.purchaseContractName = null;
            target.myHead = null;
            target.purchaseContractCreatBy = null;
            target.purchaseContractDate = null;
            target.purchaseContractType = null;
            target.purchaseContractAmount = null;
            target.purchaseContractScan = null;
            target.purchaseContractSignedAt = null;
            target.purchaseContractHandler = null;
            target.purchaseContractDescription = null;
            target.itemLeaveMessage = null;
            target.purchaseContractItemRl = null;
            target.salesOrderClientName = null;
            target.salesOrderProjectName = null;
            target.purchaseContractSalesRep = null;
            target.salesContractSerialNo = null;
        }
    }
}
