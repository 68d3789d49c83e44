/*
 * Looks up each view of a sales contract row by its resource id inside a source object and stores
 * it, cast to the field's declared type, into the matching package-private field of a
 * SalesContractItem. bind returns an ItemUnbinder, which it creates before any lookup; calling
 * unbind on that object later sets the same 22 fields back to null. The list of fields in bind and
 * the list in clearBindings must match the annotated fields of SalesContractItem, so adding or
 * removing a bound view means editing both methods here as well.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The class is typed on T so that a subclass of SalesContractItem can be bound through the same
 * code; every assignment targets fields declared on SalesContractItem itself.
 */
public class SalesContractItem$$ViewBinder<T extends SalesContractItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps a reference to target. It is handed back only once
    // every lookup below has succeeded, because a failing lookup ends the method with an
    // exception.
    ItemUnbinder<T> unbinder = newUnbinder(target);

    // A single local holds each looked-up view just long enough to cast it into its field.
    View view;
    // findRequiredView throws rather than returning null when the id is absent under source, and
    // the quoted string names the field in that error. A layout that lacks any of these ids
    // therefore fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.sales_contract_no_scan, "field 'salesContractNoScan'");
    // castView converts the view to the field's declared type, for example ImageView for
    // salesContractNoScan. If the view at this id has another class, binding fails here with the
    // same field description.
    target.salesContractNoScan = finder.castView(view, R.id.sales_contract_no_scan, "field 'salesContractNoScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_client_name, "field 'salesContractClientName'");
    target.salesContractClientName = finder.castView(view, R.id.sales_contract_client_name, "field 'salesContractClientName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    target.salesContractCreatBy = finder.castView(view, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    view = finder.findRequiredView(source, R.id.sales_contract_date, "field 'salesContractDate'");
    target.salesContractDate = finder.castView(view, R.id.sales_contract_date, "field 'salesContractDate'");
    view = finder.findRequiredView(source, R.id.sales_contract_type, "field 'salesContractType'");
    target.salesContractType = finder.castView(view, R.id.sales_contract_type, "field 'salesContractType'");
    view = finder.findRequiredView(source, R.id.sales_contract_amount, "field 'salesContractAmount'");
    target.salesContractAmount = finder.castView(view, R.id.sales_contract_amount, "field 'salesContractAmount'");
    view = finder.findRequiredView(source, R.id.sales_contract_scan, "field 'salesContractScan'");
    target.salesContractScan = finder.castView(view, R.id.sales_contract_scan, "field 'salesContractScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_receipt_scan, "field 'salesContractReceiptScan'");
    target.salesContractReceiptScan = finder.castView(view, R.id.sales_contract_receipt_scan, "field 'salesContractReceiptScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
    target.salesContractSignedAt = finder.castView(view, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_salesrep, "field 'salesContractSalesrep'");
    target.salesContractSalesrep = finder.castView(view, R.id.sales_contract_salesrep, "field 'salesContractSalesrep'");
    view = finder.findRequiredView(source, R.id.sales_contract_description, "field 'salesContractDescription'");
    target.salesContractDescription = finder.castView(view, R.id.sales_contract_description, "field 'salesContractDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.sales_contract_item_rl, "field 'salesContractItemRl'");
    target.salesContractItemRl = finder.castView(view, R.id.sales_contract_item_rl, "field 'salesContractItemRl'");
    view = finder.findRequiredView(source, R.id.week_text, "field 'weekText'");
    target.weekText = finder.castView(view, R.id.week_text, "field 'weekText'");
    view = finder.findRequiredView(source, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
    target.salesContractRemindAhead = finder.castView(view, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
    view = finder.findRequiredView(source, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
    target.salesContractEndAt = finder.castView(view, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_sla, "field 'salesContractSla'");
    target.salesContractSla = finder.castView(view, R.id.sales_contract_sla, "field 'salesContractSla'");
    view = finder.findRequiredView(source, R.id.sales_contract_project, "field 'salesContractProject'");
    target.salesContractProject = finder.castView(view, R.id.sales_contract_project, "field 'salesContractProject'");
    view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    view = finder.findRequiredView(source, R.id.contract_payment_remind, "field 'contractPaymentRemind'");
    target.contractPaymentRemind = finder.castView(view, R.id.contract_payment_remind, "field 'contractPaymentRemind'");
    view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    // All 22 fields have been assigned by this point.
    return unbinder;
  }

  /**
   * This factory method is kept separate so that a subclass binder can return its own ItemUnbinder
   * subclass, for instance one that overrides clearBindings to clear extra fields.
   */
  protected ItemUnbinder<T> newUnbinder(T target) {
    return new ItemUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind runs; after that it keeps no reference to it.
   */
  protected static class ItemUnbinder<T extends SalesContractItem> implements Unbinder {
    /**
     * Null marks an unbinder that has already run, and this is the only state unbind relies on.
     */
    private T target;

    protected ItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance is rejected with an exception rather than ignored.
      if (target == null)  throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, because clearBindings needs the
      // target.
      clearBindings(target);
      // Dropping the reference releases the item and makes any later unbind call throw.
      target = null;
    }

    /**
     * Sets every bound field back to null, in the same order that bind assigns them. After this
     * runs, code in SalesContractItem that touches a view field gets a NullPointerException.
     */
    protected void clearBindings(T target) {
      target.salesContractNoScan = null;
      target.salesContractClientName = null;
      target.myHead = null;
      target.salesContractCreatBy = null;
      target.salesContractDate = null;
      target.salesContractType = null;
      target.salesContractAmount = null;
      target.salesContractScan = null;
      target.salesContractReceiptScan = null;
      target.salesContractSignedAt = null;
      target.salesContractSalesrep = null;
      target.salesContractDescription = null;
      target.itemLeaveMessage = null;
      target.salesContractItemRl = null;
      target.weekText = null;
      target.salesContractRemindAhead = null;
      target.salesContractEndAt = null;
      target.salesContractSla = null;
      target.salesContractProject = null;
      target.salesContractSerialNo = null;
      target.contractPaymentRemind = null;
      target.scheduleLl = null;
    }
  }
}
