/*
 * Wires each view field of a PurchaseContractSupplierItem to the view with the matching id inside
 * a given source, and returns an Unbinder that later nulls those same thirteen fields. bind has to
 * run before the item touches any of its views, and unbind undoes it exactly once, after which the
 * target reference is dropped. The field list in bind and the one in clearViews mirror each other,
 * so a field added to one must also be added to the other.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PurchaseContractSupplierItem$$ViewBinder<T extends PurchaseContractSupplierItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.purchaseContractType = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_type, "field 'purchaseContractType'"), R.id.purchase_contract_type, "field 'purchaseContractType'");
    target.purchaseContractCreatBy = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'"), R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
    target.purchaseContractSignedAt = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'"), R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    target.purchaseContractAmount = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_amount, "field 'purchaseContractAmount'"), R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    target.purchaseContractScan = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_scan, "field 'purchaseContractScan'"), R.id.purchase_contract_scan, "field 'purchaseContractScan'");
    target.purchaseContractDescription = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_description, "field 'purchaseContractDescription'"), R.id.purchase_contract_description, "field 'purchaseContractDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.purchaseContractItemRl = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'"), R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
    target.purchaseContractNoScan = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'"), R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'");
    target.salesOrderClientName = finder.castView(finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'"), R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.salesOrderProjectName = finder.castView(finder.findRequiredView(source, R.id.sales_order_project_name, "field 'salesOrderProjectName'"), R.id.sales_order_project_name, "field 'salesOrderProjectName'");
    target.purchaseContractSalesRep = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_sales_rep, "field 'purchaseContractSalesRep'"), R.id.purchase_contract_sales_rep, "field 'purchaseContractSalesRep'");
    target.salesContractSerialNo = finder.castView(finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'"), R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PurchaseContractSupplierItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the item no longer holds references to the bound
     * views.
     */
    protected void clearViews(T target) {
      target.purchaseContractType = null;
      target.purchaseContractCreatBy = null;
      target.purchaseContractSignedAt = null;
      target.purchaseContractAmount = null;
      target.purchaseContractScan = null;
      target.purchaseContractDescription = null;
      target.itemLeaveMessage = null;
      target.purchaseContractItemRl = null;
      target.purchaseContractNoScan = null;
      target.salesOrderClientName = null;
      target.salesOrderProjectName = null;
      target.purchaseContractSalesRep = null;
      target.salesContractSerialNo = null;
    }
  }
}
