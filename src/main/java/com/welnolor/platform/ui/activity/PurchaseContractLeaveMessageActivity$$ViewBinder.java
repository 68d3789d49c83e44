/*
 * Connects the contract activity's view fields to views in its layout, and later clears those
 * fields. bindViews first lets the base leave-message binder bind its own fields and return the
 * unbinder. It then looks up eighteen required views by id and casts each into its field. The
 * nested ViewUnbinder undoes this in the same layered order: the base fields are cleared first,
 * then the eighteen fields set here.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

/**
 * Binder for PurchaseContractLeaveMessageActivity. It only covers the fields declared in that
 * class; inherited fields are left to the base binder it extends.
 */
public class PurchaseContractLeaveMessageActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.PurchaseContractLeaveMessageActivity>
        extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override public Unbinder bindViews(final Finder finder, final T target,
      Object source) {
    // The base binds its fields before this class binds its own. The cast to this class's
    // ViewUnbinder only holds if the base returns the object built by createUnbinder below.
    ViewUnbinder unbinder = (ViewUnbinder) super.bindViews(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field
    // description names the field in that error. castView then assigns the view to the field's
    // declared type, so a layout view of another type also fails here.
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
    view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    view = finder.findRequiredView(source, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    target.purchaseContractSignedAt = finder.castView(view, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    view = finder.findRequiredView(source, R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    target.purchaseContractAmount = finder.castView(view, R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    view = finder.findRequiredView(source, R.id.purchase_contract_scan, "field 'purchaseContractScan'");
    target.purchaseContractScan = finder.castView(view, R.id.purchase_contract_scan, "field 'purchaseContractScan'");
    view = finder.findRequiredView(source, R.id.purchase_contract_type, "field 'purchaseContractType'");
    target.purchaseContractType = finder.castView(view, R.id.purchase_contract_type, "field 'purchaseContractType'");
    view = finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.salesOrderClientName = finder.castView(view, R.id.sales_order_client_name, "field 'salesOrderClientName'");
    view = finder.findRequiredView(source, R.id.sales_order_project_name, "field 'salesOrderProjectName'");
    target.salesOrderProjectName = finder.castView(view, R.id.sales_order_project_name, "field 'salesOrderProjectName'");
    view = finder.findRequiredView(source, R.id.purchase_contract_sales_rep, "field 'purchaseContractSalesRep'");
    target.purchaseContractSalesRep = finder.castView(view, R.id.purchase_contract_sales_rep, "field 'purchaseContractSalesRep'");
    view = finder.findRequiredView(source, R.id.purchase_contract_handler, "field 'purchaseContractHandler'");
    target.purchaseContractHandler = finder.castView(view, R.id.purchase_contract_handler, "field 'purchaseContractHandler'");
    view = finder.findRequiredView(source, R.id.purchase_contract_description, "field 'purchaseContractDescription'");
    target.purchaseContractDescription = finder.castView(view, R.id.purchase_contract_description, "field 'purchaseContractDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.findRequiredView(source, R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
    target.purchaseContractItemRl = finder.castView(view, R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
    // The same unbinder the base created is returned, so one unbind call clears both the base
    // fields and these.
    return unbinder;
  }

  /**
   * Supplies this class's ViewUnbinder in place of the base one, so that unbindViews below runs on
   * unbind.
   */
  @Override protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Extends the base ActivityUnbinder so that the base clearing is kept and this class only adds
   * its own fields.
   */
  protected static class ViewUnbinder<T extends PurchaseContractLeaveMessageActivity>
          extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {

    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // The base fields are cleared first, mirroring the order in bindViews. The activity's fields
      // are then set to null so it no longer holds the views after unbinding.
      super.unbindViews(target);
      target.purchaseContractNoScan = null;
      target.purchaseContractName = null;
      target.myHead = null;
      target.purchaseContractCreatBy = null;
      target.purchaseContractDate = null;
      target.salesContractSerialNo = null;
      target.purchaseContractSignedAt = null;
      target.purchaseContractAmount = null;
      target.purchaseContractScan = null;
      target.purchaseContractType = null;
      target.salesOrderClientName = null;
      target.salesOrderProjectName = null;
      target.purchaseContractSalesRep = null;
      target.purchaseContractHandler = null;
      target.purchaseContractDescription = null;
      target.itemLeaveMessage = null;
      target.scheduleLl = null;
      target.purchaseContractItemRl = null;
    }
  }
}
