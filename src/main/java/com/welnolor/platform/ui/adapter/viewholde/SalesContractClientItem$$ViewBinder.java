/*
 * Wires the thirteen view fields of a SalesContractClientItem to views found in a source by
 * resource id, and later clears them. bind looks up each view, casts it to the field's declared
 * type and stores it on the target. It then returns a ViewUnbinder holding that target. Calling
 * unbind on it nulls the same thirteen fields and drops the target reference, so unbind can
 * succeed only once per bind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class SalesContractClientItem$$ViewBinder<T extends SalesContractClientItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after all thirteen lookups
    // succeed; a missing view stops bind before the return.
    final ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Each pair finds a required view by id, with the quoted text naming the field for the error
    // report. castView then converts the view to the field's declared type, for example
    // TitleTextView for salesContractBudget.
    view = finder.findRequiredView(source, R.id.sales_contract_title, "field 'salesContractTitle'");
    target.salesContractTitle = finder.castView(view, R.id.sales_contract_title, "field 'salesContractTitle'");
    view = finder.findRequiredView(source, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    target.salesContractCreatBy = finder.castView(view, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    view = finder.findRequiredView(source, R.id.sales_contract_date, "field 'salesContractDate'");
    target.salesContractDate = finder.castView(view, R.id.sales_contract_date, "field 'salesContractDate'");
    view = finder.findRequiredView(source, R.id.sales_contract_budget, "field 'salesContractBudget'");
    target.salesContractBudget = finder.castView(view, R.id.sales_contract_budget, "field 'salesContractBudget'");
    view = finder.findRequiredView(source, R.id.sales_contract_scan, "field 'salesContractScan'");
    target.salesContractScan = finder.castView(view, R.id.sales_contract_scan, "field 'salesContractScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_decription, "field 'salesContractDecription'");
    target.salesContractDecription = finder.castView(view, R.id.sales_contract_decription, "field 'salesContractDecription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.sales_contract_item, "field 'salesContractItem'");
    target.salesContractItem = finder.castView(view, R.id.sales_contract_item, "field 'salesContractItem'");
    view = finder.findRequiredView(source, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
    target.salesContractEndAt = finder.castView(view, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
    target.salesContractRemindAhead = finder.castView(view, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
    view = finder.findRequiredView(source, R.id.sales_contract_sla, "field 'salesContractSla'");
    target.salesContractSla = finder.castView(view, R.id.sales_contract_sla, "field 'salesContractSla'");
    view = finder.findRequiredView(source, R.id.sales_contract_project, "field 'salesContractProject'");
    target.salesContractProject = finder.castView(view, R.id.sales_contract_project, "field 'salesContractProject'");
    view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");

    return unbinder;
  }

  /**
   * Overridable factory: the unbinder returned by bind comes from here, so a subclass can supply
   * one that clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends SalesContractClientItem> implements Unbinder {
    /**
     * Set to null after the first unbind; a null value marks that the bindings were already
     * cleared.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws here instead of repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned, so the item keeps no view references after
     * unbinding.
     */
    protected void unbindFields(T target) {
      target.salesContractTitle = null;
      target.salesContractCreatBy = null;
      target.salesContractDate = null;
      target.salesContractBudget = null;
      target.salesContractScan = null;
      target.salesContractDecription = null;
      target.itemLeaveMessage = null;
      target.salesContractItem = null;
      target.salesContractEndAt = null;
      target.salesContractRemindAhead = null;
      target.salesContractSla = null;
      target.salesContractProject = null;
      target.salesContractSerialNo = null;
    }
  }
}
