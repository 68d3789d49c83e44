/*
 * Binds each view field of a ProjectCreatActivity to the view with its id in the given source, and
 * returns an Unbinder that later sets the same fields back to null. bind creates the unbinder
 * first through createUnbinder, then looks up every id with findRequiredView and casts it to the
 * field's declared type with castView. The unbinder keeps the target only until unbind runs. A
 * second unbind finds the target cleared and throws. Subclasses can override createUnbinder or
 * unbindFields to bind or clear further fields on the same target.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ProjectCreatActivity$$ViewBinder<T extends ProjectCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. If a required id is absent from the source,
    // findRequiredView throws and nothing is returned, so fields assigned earlier in this method
    // stay set on the target.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // Each field is assigned in two steps: findRequiredView locates the view by id, then castView
    // converts it to the field's type. Both calls get the id and the field description, so a
    // missing view or a wrong type is reported with the field's name.
    target.projectBack = finder.castView(finder.findRequiredView(source, R.id.project_back, "field 'projectBack'"),
            R.id.project_back, "field 'projectBack'");
    target.projectSave = finder.castView(finder.findRequiredView(source, R.id.project_save, "field 'projectSave'"),
            R.id.project_save, "field 'projectSave'");
    target.projectSearch = finder.castView(finder.findRequiredView(source, R.id.project_search, "field 'projectSearch'"),
            R.id.project_search, "field 'projectSearch'");
    target.projectName = finder.castView(finder.findRequiredView(source, R.id.project_name, "field 'projectName'"),
            R.id.project_name, "field 'projectName'");
    target.projectBudget = finder.castView(finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'"),
            R.id.project_budget, "field 'projectBudget'");
    // The pattern is the same for every field. When a layout id changes, the id has to be updated
    // in the lookup, the cast and the matching @BindView in the activity.
    target.projectProfitPct = finder.castView(finder.findRequiredView(source, R.id.project_profit_pct,
            "field 'projectProfitPct'"), R.id.project_profit_pct, "field 'projectProfitPct'");
    target.projectStatus = finder.castView(finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'"),
            R.id.project_status, "field 'projectStatus'");
    target.projectProgress = finder.castView(finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'"),
            R.id.project_progress, "field 'projectProgress'");
    target.projectBargainDate = finder.castView(finder.findRequiredView(source, R.id.project_bargain_date,
            "field 'projectBargainDate'"), R.id.project_bargain_date, "field 'projectBargainDate'");
    target.projectArchitects = finder.castView(finder.findRequiredView(source, R.id.project_architects,
            "field 'projectArchitects'"), R.id.project_architects, "field 'projectArchitects'");
    target.projectTags = finder.castView(finder.findRequiredView(source, R.id.project_tags, "field 'projectTags'"),
            R.id.project_tags, "field 'projectTags'");
    target.projectDescription = finder.castView(finder.findRequiredView(source, R.id.project_description,
            "field 'projectDescription'"), R.id.project_description, "field 'projectDescription'");
    target.projectComment = finder.castView(finder.findRequiredView(source, R.id.project_comment, "field 'projectComment'"),
            R.id.project_comment, "field 'projectComment'");
    target.projectOpportunityFrom = finder.castView(finder.findRequiredView(source, R.id.project_opportunity_from,
            "field 'projectOpportunityFrom'"), R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    target.projectPurchaseType = finder.castView(finder.findRequiredView(source, R.id.project_purchase_type,
            "field 'projectPurchaseType'"), R.id.project_purchase_type, "field 'projectPurchaseType'");
    target.projectSalesForecast = finder.castView(finder.findRequiredView(source, R.id.project_sales_forecast,
            "field 'projectSalesForecast'"), R.id.project_sales_forecast, "field 'projectSalesForecast'");
    target.projectInvoices = finder.castView(finder.findRequiredView(source, R.id.project_invoices,
            "field 'projectInvoices'"), R.id.project_invoices, "field 'projectInvoices'");
    // Custom view types such as AddProjectEditTextView go through the same castView call. The
    // target type comes from the field being assigned.
    target.projectPaymentCollections = finder.castView(finder.findRequiredView(source,
            R.id.project_payment_collections, "field 'projectPaymentCollections'"),
            R.id.project_payment_collections, "field 'projectPaymentCollections'");
    target.projectContractType = finder.castView(finder.findRequiredView(source, R.id.project_contract_type,
            "field 'projectContractType'"), R.id.project_contract_type, "field 'projectContractType'");
    return unbinder;
  }

  /**
   * Holds the bound activity so unbind can clear its fields. The reference is dropped after
   * clearing, which both releases the activity and marks the bindings as cleared.
   */
  protected static class BindingUnbinder<T extends ProjectCreatActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null target is the only record that unbind already ran, so a repeated call is rejected
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns. A field that is bound but not cleared here
     * keeps its view referenced after unbind.
     */
    protected void unbindFields(T target) {
      target.projectBack = null;
      target.projectSave = null;
      target.projectSearch = null;
      target.projectName = null;
      target.projectBudget = null;
      target.projectProfitPct = null;
      target.projectStatus = null;
      target.projectProgress = null;
      target.projectBargainDate = null;
      target.projectArchitects = null;
      target.projectTags = null;
      target.projectDescription = null;
      target.projectComment = null;
      target.projectOpportunityFrom = null;
      target.projectPurchaseType = null;
      target.projectSalesForecast = null;
      target.projectInvoices = null;
      target.projectPaymentCollections = null;
      target.projectContractType = null;
    }
  }

  /**
   * Hook that bind uses to get its unbinder. Overriding it lets a subclass return an unbinder
   * whose unbindFields clears more fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }
}
