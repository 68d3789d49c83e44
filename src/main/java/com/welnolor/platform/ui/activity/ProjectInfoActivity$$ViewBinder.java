/*
 * Binds the project detail screen's views into the fields of a ProjectInfoActivity and later
 * clears them. bind() looks up each view by its layout id, casts it to the field's type and stores
 * it on the target. It returns an InnerUnbinder that holds the same target. That unbinder's
 * unbind() sets every one of those fields back to null, and it can be called only once.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ProjectInfoActivity$$ViewBinder<T extends ProjectInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field description names the field in the error ButterKnife raises when the id is
    // not found or the view cannot be cast to the field's declared type.
    target.projectBack = finder.castView(finder.findRequiredView(source, R.id.project_back, "field 'projectBack'"), R.id.project_back, "field 'projectBack'");
    target.projectSearch = finder.castView(finder.findRequiredView(source, R.id.project_search, "field 'projectSearch'"), R.id.project_search, "field 'projectSearch'");
    target.projectName = finder.castView(finder.findRequiredView(source, R.id.project_name, "field 'projectName'"), R.id.project_name, "field 'projectName'");
    target.projectDescription = finder.castView(finder.findRequiredView(source, R.id.project_description, "field 'projectDescription'"), R.id.project_description, "field 'projectDescription'");
    target.projectBudget = finder.castView(finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'"), R.id.project_budget, "field 'projectBudget'");
    target.projectProfitPct = finder.castView(finder.findRequiredView(source, R.id.project_profit_pct, "field 'projectProfitPct'"), R.id.project_profit_pct, "field 'projectProfitPct'");
    target.projectTags = finder.castView(finder.findRequiredView(source, R.id.project_tags, "field 'projectTags'"), R.id.project_tags, "field 'projectTags'");
    target.projectProgress = finder.castView(finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'"), R.id.project_progress, "field 'projectProgress'");
    target.projectStatus = finder.castView(finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'"), R.id.project_status, "field 'projectStatus'");
    target.projectSalesRep = finder.castView(finder.findRequiredView(source, R.id.project_sales_rep, "field 'projectSalesRep'"), R.id.project_sales_rep, "field 'projectSalesRep'");
    target.projectArchitects = finder.castView(finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'"), R.id.project_architects, "field 'projectArchitects'");
    // This id and field keep the progect spelling used by the layout and the activity. Renaming
    // one side alone breaks the binding.
    target.progectOperation = finder.castView(finder.findRequiredView(source, R.id.progect_operation, "field 'progectOperation'"), R.id.progect_operation, "field 'progectOperation'");
    target.projectBargainDate = finder.castView(finder.findRequiredView(source, R.id.project_bargain_date, "field 'projectBargainDate'"), R.id.project_bargain_date, "field 'projectBargainDate'");
    target.projectUpdataAt = finder.castView(finder.findRequiredView(source, R.id.project_updata_at, "field 'projectUpdataAt'"), R.id.project_updata_at, "field 'projectUpdataAt'");
    target.projectCreatedAt = finder.castView(finder.findRequiredView(source, R.id.project_created_at, "field 'projectCreatedAt'"), R.id.project_created_at, "field 'projectCreatedAt'");
    target.projectUncollected = finder.castView(finder.findRequiredView(source, R.id.project_uncollected, "field 'projectUncollected'"), R.id.project_uncollected, "field 'projectUncollected'");
    target.projectUninvoices = finder.castView(finder.findRequiredView(source, R.id.project_uninvoices, "field 'projectUninvoices'"), R.id.project_uninvoices, "field 'projectUninvoices'");
    target.projectComment = finder.castView(finder.findRequiredView(source, R.id.project_comment, "field 'projectComment'"), R.id.project_comment, "field 'projectComment'");
    target.projectOpportunityFrom = finder.castView(finder.findRequiredView(source, R.id.project_opportunity_from, "field 'projectOpportunityFrom'"), R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    target.projectPurchaseType = finder.castView(finder.findRequiredView(source, R.id.project_purchase_type, "field 'projectPurchaseType'"), R.id.project_purchase_type, "field 'projectPurchaseType'");
    target.projectSalesForecast = finder.castView(finder.findRequiredView(source, R.id.project_sales_forecast, "field 'projectSalesForecast'"), R.id.project_sales_forecast, "field 'projectSalesForecast'");
    target.projectContractType = finder.castView(finder.findRequiredView(source, R.id.project_contract_type, "field 'projectContractType'"), R.id.project_contract_type, "field 'projectContractType'");
    return unbinder;
  }

  /**
   * bind() gets its unbinder only through this protected hook, so a subclass can return its own
   * InnerUnbinder subtype that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind() runs. The type bound matches the outer class, so it
   * can reach the same package-visible view fields.
   */
  protected static class InnerUnbinder<T extends ProjectInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind() finds target already null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means the unbinder no longer keeps the activity
      // reachable.
      this.target = null;
    }

    /**
     * Clears the same fields that bind() assigned, one for one. A field added to bind() must also
     * be nulled here.
     */
    protected void unbind(T target) {
      target.projectBack = null;
      target.projectSearch = null;
      target.projectName = null;
      target.projectDescription = null;
      target.projectBudget = null;
      target.projectProfitPct = null;
      target.projectTags = null;
      target.projectProgress = null;
      target.projectStatus = null;
      target.projectSalesRep = null;
      target.projectArchitects = null;
      target.progectOperation = null;
      target.projectBargainDate = null;
      target.projectUpdataAt = null;
      target.projectCreatedAt = null;
      target.projectUncollected = null;
      target.projectUninvoices = null;
      target.projectComment = null;
      target.projectOpportunityFrom = null;
      target.projectPurchaseType = null;
      target.projectSalesForecast = null;
      target.projectContractType = null;
    }
  }
}
