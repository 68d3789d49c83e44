/*
 * Connects each annotated view field of ProjectLeaveMessageActivity to its view in the inflated
 * layout, and clears those fields again on unbind. bindViews first lets
 * BaseLeaveMessageActivity$$ViewBinder bind the base class's views. It then looks up each of this
 * class's ids in source and assigns the cast view to the matching field. The nested ViewUnbinder
 * keeps the same order: it runs the base clearing first and then nulls this class's fields. Every
 * id looked up here has to exist in the layout the activity inflates, or binding stops with an
 * error naming the field.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class ProjectLeaveMessageActivity$$ViewBinder<T extends ProjectLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  /**
   * Returns the subclass unbinder to the base binder. The cast in bindViews holds only if the base
   * returns the object built here, and unbinding reaches this class's fields only through this
   * type.
   */
  @Override protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override public Unbinder bindViews(Finder finder, T target, Object source) {
    // Base views are bound before this class's fields, so a missing base view fails first. The
    // unbinder the base returns is reused, not replaced by a second one.
    ViewUnbinder unbinder = (ViewUnbinder) super.bindViews(finder, target, source);
    // Each line follows one pattern. findRequiredView fetches the view by id and fails with a
    // message built from the quoted field text when the layout lacks it. castView then casts the
    // view to the field's declared type, for example ImageView for projectStatus. Adding a bound
    // field means adding a line here and a matching null assignment in unbindViews.
    target.projectStatus = finder.castView(finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'"), R.id.project_status, "field 'projectStatus'");
    target.projectClientName = finder.castView(finder.findRequiredView(source, R.id.project_client_name, "field 'projectClientName'"), R.id.project_client_name, "field 'projectClientName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
    target.projectBargainDate = finder.castView(finder.findRequiredView(source, R.id.project_bargain_date, "field 'projectBargainDate'"), R.id.project_bargain_date, "field 'projectBargainDate'");
    target.projectOverdue = finder.castView(finder.findRequiredView(source, R.id.project_overdue, "field 'projectOverdue'"), R.id.project_overdue, "field 'projectOverdue'");
    target.projectTitle = finder.castView(finder.findRequiredView(source, R.id.project_title, "field 'projectTitle'"), R.id.project_title, "field 'projectTitle'");
    target.projectBudget = finder.castView(finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'"), R.id.project_budget, "field 'projectBudget'");
    target.projectProfitPct = finder.castView(finder.findRequiredView(source, R.id.project_profit_pct, "field 'projectProfitPct'"), R.id.project_profit_pct, "field 'projectProfitPct'");
    target.projectBudgetCollected = finder.castView(finder.findRequiredView(source, R.id.project_budget_collected, "field 'projectBudgetCollected'"), R.id.project_budget_collected, "field 'projectBudgetCollected'");
    target.projectProgress = finder.castView(finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'"), R.id.project_progress, "field 'projectProgress'");
    target.projectStatusUpdatedAt = finder.castView(finder.findRequiredView(source, R.id.project_status_updated_at, "field 'projectStatusUpdatedAt'"), R.id.project_status_updated_at, "field 'projectStatusUpdatedAt'");
    target.projectInvoices = finder.castView(finder.findRequiredView(source, R.id.project_invoices, "field 'projectInvoices'"), R.id.project_invoices, "field 'projectInvoices'");
    target.projectArchitects = finder.castView(finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'"), R.id.project_architects, "field 'projectArchitects'");
    target.projectTags = finder.castView(finder.findRequiredView(source, R.id.project_tags, "field 'projectTags'"), R.id.project_tags, "field 'projectTags'");
    target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
    target.projectDescription = finder.castView(finder.findRequiredView(source, R.id.project_description, "field 'projectDescription'"), R.id.project_description, "field 'projectDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.projectItemRl = finder.castView(finder.findRequiredView(source, R.id.project_item_rl, "field 'projectItemRl'"), R.id.project_item_rl, "field 'projectItemRl'");
    target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.projectComment = finder.castView(finder.findRequiredView(source, R.id.project_comment, "field 'projectComment'"), R.id.project_comment, "field 'projectComment'");
    target.projectOpportunityFrom = finder.castView(finder.findRequiredView(source, R.id.project_opportunity_from, "field 'projectOpportunityFrom'"), R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    target.projectPurchaseType = finder.castView(finder.findRequiredView(source, R.id.project_purchase_type, "field 'projectPurchaseType'"), R.id.project_purchase_type, "field 'projectPurchaseType'");
    target.projectSalesForecast = finder.castView(finder.findRequiredView(source, R.id.project_sales_forecast, "field 'projectSalesForecast'"), R.id.project_sales_forecast, "field 'projectSalesForecast'");
    target.projectContractType = finder.castView(finder.findRequiredView(source, R.id.project_contract_type, "field 'projectContractType'"), R.id.project_contract_type, "field 'projectContractType'");

    // The same unbinder object goes back to the caller, so one unbind call clears both the base
    // fields and these fields.
    return unbinder;
  }

  /**
   * Clears the view fields this binder assigned, after the base unbinder has done its part, so the
   * activity holds no view references once unbound.
   */
  protected static class ViewUnbinder<T extends ProjectLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindViews(T target) {
      // Base fields are cleared first. The list below must match the assignments in bindViews one
      // for one, or a view reference outlives the unbind.
      super.unbindViews(target);

      target.projectStatus = null;
      target.projectClientName = null;
      target.myHead = null;
      target.createdBy = null;
      target.projectBargainDate = null;
      target.projectOverdue = null;
      target.projectTitle = null;
      target.projectBudget = null;
      target.projectProfitPct = null;
      target.projectBudgetCollected = null;
      target.projectProgress = null;
      target.projectStatusUpdatedAt = null;
      target.projectInvoices = null;
      target.projectArchitects = null;
      target.projectTags = null;
      target.tagGroup = null;
      target.projectDescription = null;
      target.itemLeaveMessage = null;
      target.projectItemRl = null;
      target.ll = null;
      target.projectComment = null;
      target.projectOpportunityFrom = null;
      target.projectPurchaseType = null;
      target.projectSalesForecast = null;
      target.projectContractType = null;
    }
  }
}
