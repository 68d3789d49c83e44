/*
 * Assigns each bound view field of a ProjectEditActivity from the view with the matching id in the
 * source, and returns an unbinder that later nulls the same fields. bind needs the layout holding
 * all these ids to be in place already, because findRequiredView fails on any missing id and puts
 * the quoted field text in its message. The unbinder keeps the target until unbind runs. unbind
 * may run only once, and a second call throws.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Generic over ProjectEditActivity and its subclasses, so one binder serves them all. It writes
 * the package-visible fields directly, which works because it sits in the same package.
 */
public class ProjectEditActivity$$ViewBinder<T extends ProjectEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so it holds the target. A subclass binder can supply its
        // own through createUnbinder.
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        // Each field takes two steps: findRequiredView locates the view by id, then castView
        // converts it to the field's declared type. Both steps use the same field description if
        // they fail.
        target.projectBack = finder.castView(finder.findRequiredView(source, R.id.project_back,
                "field 'projectBack'"), R.id.project_back, "field 'projectBack'");
        target.projectSave = finder.castView(finder.findRequiredView(source, R.id.project_save,
                "field 'projectSave'"), R.id.project_save, "field 'projectSave'");
        target.projectSearch = finder.castView(finder.findRequiredView(source, R.id.project_search,
                "field 'projectSearch'"), R.id.project_search, "field 'projectSearch'");
        target.projectName = finder.castView(finder.findRequiredView(source, R.id.project_name,
                "field 'projectName'"), R.id.project_name, "field 'projectName'");
        target.projectBudget = finder.castView(finder.findRequiredView(source, R.id.project_budget,
                "field 'projectBudget'"), R.id.project_budget, "field 'projectBudget'");
        target.projectStatus = finder.castView(finder.findRequiredView(source, R.id.project_status,
                "field 'projectStatus'"), R.id.project_status, "field 'projectStatus'");
        target.projectProgress = finder.castView(finder.findRequiredView(source, R.id.project_progress,
                "field 'projectProgress'"), R.id.project_progress, "field 'projectProgress'");
        target.projectBargainDate = finder.castView(finder.findRequiredView(source, R.id.project_bargain_date,
                "field 'projectBargainDate'"), R.id.project_bargain_date, "field " +
                "'projectBargainDate'");
        target.projectArchitects = finder.castView(finder.findRequiredView(source, R.id.project_architects,
                "field 'projectArchitects'"), R.id.project_architects, "field " +
                "'projectArchitects'");
        target.projectTags = finder.castView(finder.findRequiredView(source, R.id.project_tags,
                "field 'projectTags'"), R.id.project_tags, "field 'projectTags'");
        target.projectDescription = finder.castView(finder.findRequiredView(source, R.id.project_description,
                "field 'projectDescription'"), R.id.project_description, "field " +
                "'projectDescription'");
        target.projectProfitPct = finder.castView(finder.findRequiredView(source, R.id.project_profit_pct,
                "field 'projectProfitPct'"), R.id.project_profit_pct, "field " +
                "'projectProfitPct'");
        target.projectComment = finder.castView(finder.findRequiredView(source, R.id.project_comment,
                "field 'projectComment'"), R.id.project_comment, "field 'projectComment'");
        target.projectOpportunityFrom = finder.castView(finder.findRequiredView(source, R.id.project_opportunity_from,
                "field 'projectOpportunityFrom'"), R.id.project_opportunity_from, "field " +
                "'projectOpportunityFrom'");
        target.projectPurchaseType = finder.castView(finder.findRequiredView(source, R.id.project_purchase_type,
                "field 'projectPurchaseType'"), R.id.project_purchase_type, "field " +
                "'projectPurchaseType'");
        target.projectSalesForecast = finder.castView(finder.findRequiredView(source, R.id.project_sales_forecast,
                "field 'projectSalesForecast'"), R.id.project_sales_forecast, "field " +
                "'projectSalesForecast'");
        target.projectInvoices = finder.castView(finder.findRequiredView(source, R.id.project_invoices,
                "field 'projectInvoices'"), R.id.project_invoices, "field 'projectInvoices'");
        target.projectPaymentCollections = finder.castView(finder.findRequiredView(source, R.id
                .project_payment_collections, "field 'projectPaymentCollections'"), R.id
                .project_payment_collections, "field 'projectPaymentCollections'");
        target.projectContractType = finder.castView(finder.findRequiredView(source, R.id.project_contract_type,
                "field 'projectContractType'"), R.id.project_contract_type, "field " +
                "'projectContractType'");
        // Callers keep this handle to clear the bindings later.
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can return an unbinder that also clears its own extra
     * fields.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    /**
     * Static, so it reaches the activity only through its target field, and unbind clears that
     * field.
     */
    protected static class ViewBinderUnbinder<T extends ProjectEditActivity> implements Unbinder {
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails instead of doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // unbindViews runs before the reference is dropped, because it needs the target to
            // clear the fields.
            unbindViews(target);

            // Dropping the reference releases the activity and makes any later unbind throw.
            this.target = null;
        }

        /**
         * Nulls all 19 fields that bind sets. A field added to bind must also be cleared here.
         */
        protected void unbindViews(T target) {
            target.projectBack = null;
            target.projectSave = null;
            target.projectSearch = null;
            target.projectName = null;
            target.projectBudget = null;
            target.projectStatus = null;
            target.projectProgress = null;
            target.projectBargainDate = null;
            target.projectArchitects = null;
            target.projectTags = null;
            target.projectDescription = null;
            target.projectProfitPct = null;
            target.projectComment = null;
            target.projectOpportunityFrom = null;
            target.projectPurchaseType = null;
            target.projectSalesForecast = null;
            target.projectInvoices = null;
            target.projectPaymentCollections = null;
            target.projectContractType = null;
        }
    }
}
