/*
 * Copies references to the fifteen views of the purchase contract detail screen into the matching
 * fields of a PurchaseContractInfoActivity, and returns an object that clears them again. bind
 * pairs each layout id with one field: it looks the view up in the source, casts it to the field's
 * declared type and assigns it. The returned ViewUnbinder holds the activity until unbind is
 * called once, after which all fifteen fields are null again.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * T is bounded by the activity type so that the assignments below compile against the activity's
 * package-private fields, which this class can reach because it lives in the same package.
 */
public class PurchaseContractInfoActivity$$ViewBinder<T extends PurchaseContractInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is only handed back after every view has been
    // found; if a lookup throws, the caller never receives it and no field after the failing one
    // is assigned.
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not of the field's declared type; in both cases the quoted field description names
    // the offending field in the error. One local is reused for every lookup.
    view = finder.findRequiredView(source, R.id.purchase_contract_back, "field 'purchaseContractBack'");
    target.purchaseContractBack = finder.castView(view, R.id.purchase_contract_back, "field 'purchaseContractBack'");
    view = finder.findRequiredView(source, R.id.purchase_contract_search, "field 'purchaseContractSearch'");
    target.purchaseContractSearch = finder.castView(view, R.id.purchase_contract_search, "field 'purchaseContractSearch'");
    view = finder.findRequiredView(source, R.id.purchase_contract_type, "field 'purchaseContractType'");
    target.purchaseContractType = finder.castView(view, R.id.purchase_contract_type, "field 'purchaseContractType'");
    view = finder.findRequiredView(source, R.id.purchase_purchaser, "field 'purchasePurchaser'");
    target.purchasePurchaser = finder.castView(view, R.id.purchase_purchaser, "field 'purchasePurchaser'");
    view = finder.findRequiredView(source, R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    target.purchaseContractAmount = finder.castView(view, R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    view = finder.findRequiredView(source, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    target.purchaseContractSignedAt = finder.castView(view, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    view = finder.findRequiredView(source, R.id.purchase_contract_remark, "field 'purchaseContractRemark'");
    target.purchaseContractRemark = finder.castView(view, R.id.purchase_contract_remark, "field 'purchaseContractRemark'");
    view = finder.findRequiredView(source, R.id.purchase_contract, "field 'purchaseContract'");
    target.purchaseContract = finder.castView(view, R.id.purchase_contract, "field 'purchaseContract'");
    view = finder.findRequiredView(source, R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
    target.purchaseContractCreatBy = finder.castView(view, R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
    view = finder.findRequiredView(source, R.id.purchase_contract_updata_at, "field 'purchaseContractUpdataAt'");
    target.purchaseContractUpdataAt = finder.castView(view, R.id.purchase_contract_updata_at, "field 'purchaseContractUpdataAt'");
    view = finder.findRequiredView(source, R.id.purchase_contract_creat_at, "field 'purchaseContractCreatAt'");
    target.purchaseContractCreatAt = finder.castView(view, R.id.purchase_contract_creat_at, "field 'purchaseContractCreatAt'");
    view = finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.salesOrderClientName = finder.castView(view, R.id.sales_order_client_name, "field 'salesOrderClientName'");
    view = finder.findRequiredView(source, R.id.purchase_contract_sales_rep, "field 'purchaseContractSalesRep'");
    target.purchaseContractSalesRep = finder.castView(view, R.id.purchase_contract_sales_rep, "field 'purchaseContractSalesRep'");
    view = finder.findRequiredView(source, R.id.sales_order_project_name, "field 'salesOrderProjectName'");
    target.salesOrderProjectName = finder.castView(view, R.id.sales_order_project_name, "field 'salesOrderProjectName'");
    view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own ViewUnbinder subclass, which can clear
   * further fields by extending unbind(T).
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the one activity whose fields it must clear, and drops that reference after unbinding so
   * the unbinder no longer keeps the activity reachable.
   */
  protected static class ViewUnbinder<T extends PurchaseContractInfoActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference only after the fields are nulled is what lets the check above catch
      // a repeated call.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the activity stops pointing at views of its old
     * layout; any field added to bind must also be added here.
     */
    protected void unbind(T target) {
      target.purchaseContractBack = null;
      target.purchaseContractSearch = null;
      target.purchaseContractType = null;
      target.purchasePurchaser = null;
      target.purchaseContractAmount = null;
      target.purchaseContractSignedAt = null;
      target.purchaseContractRemark = null;
      target.purchaseContract = null;
      target.purchaseContractCreatBy = null;
      target.purchaseContractUpdataAt = null;
      target.purchaseContractCreatAt = null;
      target.salesOrderClientName = null;
      target.purchaseContractSalesRep = null;
      target.salesOrderProjectName = null;
      target.salesContractSerialNo = null;
    }
  }
}
