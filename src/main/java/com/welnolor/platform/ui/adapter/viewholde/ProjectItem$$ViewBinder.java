/*
 * Connects each @BindView field of a ProjectItem to its view in the Butter Knife way. bind looks
 * up every view id inside source, casts the view to the field's type and stores it on the target,
 * then returns an unbinder that later sets the same fields back to null. bind has to run before
 * the item touches any of these fields, and each returned unbinder may be unbound once.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Generic over T so a binder for a subclass of ProjectItem can reuse these assignments; the Butter
 * Knife runtime finds this class by the $$ViewBinder suffix on the target class name.
 */
public class ProjectItem$$ViewBinder<T extends ProjectItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but returned only after every field is set; if a lookup
    // throws, bind exits without returning it and the fields already assigned stay on the target.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView throws, naming the field, when source holds no view with that id, and
    // castView throws when the view is not of the field's declared type, so the item layout and
    // these field types must agree.
    target.projectOverdue = finder.castView(finder.findRequiredView(source, R.id.project_overdue, "field 'projectOverdue'"), R.id.project_overdue, "field 'projectOverdue'");
    target.projectClientName = finder.castView(finder.findRequiredView(source, R.id.project_client_name, "field 'projectClientName'"), R.id.project_client_name, "field 'projectClientName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
    target.projectBargainDate = finder.castView(finder.findRequiredView(source, R.id.project_bargain_date, "field 'projectBargainDate'"), R.id.project_bargain_date, "field 'projectBargainDate'");
    target.projectTitle = finder.castView(finder.findRequiredView(source, R.id.project_title, "field 'projectTitle'"), R.id.project_title, "field 'projectTitle'");
    target.projectBudget = finder.castView(finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'"), R.id.project_budget, "field 'projectBudget'");
    target.projectProfitPct = finder.castView(finder.findRequiredView(source, R.id.project_profit_pct, "field 'projectProfitPct'"), R.id.project_profit_pct, "field 'projectProfitPct'");
    target.projectBudgetCollected = finder.castView(finder.findRequiredView(source, R.id.project_budget_collected, "field 'projectBudgetCollected'"), R.id.project_budget_collected, "field 'projectBudgetCollected'");
    target.projectProgress = finder.castView(finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'"), R.id.project_progress, "field 'projectProgress'");
    target.projectStatusUpdatedAt = finder.castView(finder.findRequiredView(source, R.id.project_status_updated_at, "field 'projectStatusUpdatedAt'"), R.id.project_status_updated_at, "field 'projectStatusUpdatedAt'");
    target.projectArchitects = finder.castView(finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'"), R.id.project_architects, "field 'projectArchitects'");
    target.projectTags = finder.castView(finder.findRequiredView(source, R.id.project_tags, "field 'projectTags'"), R.id.project_tags, "field 'projectTags'");
    target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
    target.projectDescription = finder.castView(finder.findRequiredView(source, R.id.project_description, "field 'projectDescription'"), R.id.project_description, "field 'projectDescription'");
    target.projectItemRl = finder.castView(finder.findRequiredView(source, R.id.project_item_rl, "field 'projectItemRl'"), R.id.project_item_rl, "field 'projectItemRl'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.projectStatus = finder.castView(finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'"), R.id.project_status, "field 'projectStatus'");
    target.projectInvoices = finder.castView(finder.findRequiredView(source, R.id.project_invoices, "field 'projectInvoices'"), R.id.project_invoices, "field 'projectInvoices'");
    target.newSchedule = finder.castView(finder.findRequiredView(source, R.id.new_schedule, "field 'newSchedule'"), R.id.new_schedule, "field 'newSchedule'");
    // scheduleLine and salesLogLine are declared as plain View, so the found view is assigned with
    // no cast.
    target.scheduleLine = finder.findRequiredView(source, R.id.schedule_line, "field 'scheduleLine'");
    target.newSalesLog = finder.castView(finder.findRequiredView(source, R.id.new_salesLog, "field 'newSalesLog'"), R.id.new_salesLog, "field 'newSalesLog'");
    target.salesLogLine = finder.findRequiredView(source, R.id.salesLog_line, "field 'salesLogLine'");
    target.projectComment = finder.castView(finder.findRequiredView(source, R.id.project_comment, "field 'projectComment'"), R.id.project_comment, "field 'projectComment'");
    target.projectOpportunityFrom = finder.castView(finder.findRequiredView(source, R.id.project_opportunity_from, "field 'projectOpportunityFrom'"), R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    target.projectPurchaseType = finder.castView(finder.findRequiredView(source, R.id.project_purchase_type, "field 'projectPurchaseType'"), R.id.project_purchase_type, "field 'projectPurchaseType'");
    target.projectSalesForecast = finder.castView(finder.findRequiredView(source, R.id.project_sales_forecast, "field 'projectSalesForecast'"), R.id.project_sales_forecast, "field 'projectSalesForecast'");
    target.projectContractType = finder.castView(finder.findRequiredView(source, R.id.project_contract_type, "field 'projectContractType'"), R.id.project_contract_type, "field 'projectContractType'");

    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder that clears any extra
   * fields it binds.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind; after that the unbinder holds no reference to the item.
   */
  protected static class ViewBinderUnbinder<T extends ProjectItem> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so the once-only check can't be bypassed by a subclass; a second call finds target
     * already null and throws IllegalStateException instead of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned; a view added to bind must also be cleared here,
     * or the item keeps a reference to it after unbind.
     */
    protected void clearFields(T target) {
      target.projectOverdue = null;
      target.projectClientName = null;
      target.myHead = null;
      target.createdBy = null;
      target.projectBargainDate = null;
      target.projectTitle = null;
      target.projectBudget = null;
      target.projectProfitPct = null;
      target.projectBudgetCollected = null;
      target.projectProgress = null;
      target.projectStatusUpdatedAt = null;
      target.projectArchitects = null;
      target.projectTags = null;
      target.tagGroup = null;
      target.projectDescription = null;
      target.projectItemRl = null;
      target.itemLeaveMessage = null;
      target.projectStatus = null;
      target.projectInvoices = null;
      target.newSchedule = null;
      target.scheduleLine = null;
      target.newSalesLog = null;
      target.salesLogLine = null;
      target.projectComment = null;
      target.projectOpportunityFrom = null;
      target.projectPurchaseType = null;
      target.projectSalesForecast = null;
      target.projectContractType = null;
    }
  }
}
