/*
 * Binds and later clears the fourteen view fields of an AnalysisClientItem row with Butter Knife.
 * A caller invokes bind, which goes through bindViews; that method creates an unbinder first, then
 * looks up each view by its layout id and casts it into the matching field on the target. The
 * unbinder keeps the target, and its unbind call nulls all of those fields once. A second unbind
 * call throws. The field list in bindViews and the list in clearViews must change together, or a
 * view would be bound but never released.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class AnalysisClientItem$$ViewBinder<T extends AnalysisClientItem> implements ViewBinder<T> {

    /**
     * Entry point Butter Knife calls; source is the inflated item view or whatever the Finder
     * knows how to search.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }


    /**
     * Subclasses can override this to return an unbinder that clears extra fields.
     */
    protected ClientItemUnbinder<T> createUnbinder(T target) {
        return new ClientItemUnbinder<T>(target);
    }

    protected static class ClientItemUnbinder<T extends AnalysisClientItem> implements Unbinder {

        /**
         * Set by the constructor and nulled by unbind. Null is how a repeated unbind is detected.
         */
        private T target;

        protected ClientItemUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {

            // Unbind is one-shot: the second call finds target already null and fails instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearViews(target);

            // Dropping the reference after clearing lets the item be collected even if the
            // unbinder itself is still held.
            this.target = null;
        }

        protected void clearViews(T target){
            target.analysisCollaborateStatus = null;
            target.analysisTitle = null;
            target.myHead =null ;
            target.analysisSalesRep = null;
            target.analysisLastBargainDate = null;
            target.analysisBudgets = null;
            target.analysisEtime = null;
            target.analysisPcount = null;
            target.analysisYieldPerHour = null;
            target.analysisProfits = null;
            target.analysisSltime = null;
            target.analysisPctg = null;
            target.analysisReimbursement = null;
        }
    }

    /**
     * The unbinder exists before any lookup, but it is returned only if every lookup succeeds. If
     * one throws, the fields already assigned stay set on the target.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        ClientItemUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is missing from source, and castView fails when the
        // view does not match the field's type. The "field '…'" text names the field in either
        // error.
        target.analysisCollaborateStatus = finder.castView(finder.findRequiredView(source, R.id.analysis_collaborate_status, "field 'analysisCollaborateStatus'"), R.id.analysis_collaborate_status, "field 'analysisCollaborateStatus'");
        target.analysisTitle = finder.castView(finder.findRequiredView(source, R.id.analysis_title, "field 'analysisTitle'"), R.id.analysis_title, "field 'analysisTitle'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.analysisSalesRep = finder.castView(finder.findRequiredView(source, R.id.analysis_salesRep, "field 'analysisSalesRep'"), R.id.analysis_salesRep, "field 'analysisSalesRep'");
        target.analysisLastBargainDate = finder.castView(finder.findRequiredView(source, R.id.analysis_last_bargain_date, "field 'analysisLastBargainDate'"), R.id.analysis_last_bargain_date, "field 'analysisLastBargainDate'");
        target.analysisBudgets = finder.castView(finder.findRequiredView(source, R.id.analysis_budgets, "field 'analysisBudgets'"), R.id.analysis_budgets, "field 'analysisBudgets'");
        target.analysisEtime = finder.castView(finder.findRequiredView(source, R.id.analysis_etime, "field 'analysisEtime'"), R.id.analysis_etime, "field 'analysisEtime'");
        target.analysisPcount = finder.castView(finder.findRequiredView(source, R.id.analysis_pcount, "field 'analysisPcount'"), R.id.analysis_pcount, "field 'analysisPcount'");
        target.analysisYieldPerHour = finder.castView(finder.findRequiredView(source, R.id.analysis_yield_per_hour, "field 'analysisYieldPerHour'"), R.id.analysis_yield_per_hour, "field 'analysisYieldPerHour'");
        target.analysisProfits = finder.castView(finder.findRequiredView(source, R.id.analysis_profits, "field 'analysisProfits'"), R.id.analysis_profits, "field 'analysisProfits'");
        target.analysisSltime = finder.castView(finder.findRequiredView(source, R.id.analysis_sltime, "field 'analysisSltime'"), R.id.analysis_sltime, "field 'analysisSltime'");
        target.analysisPctg = finder.castView(finder.findRequiredView(source, R.id.analysis_pctg, "field 'analysisPctg'"), R.id.analysis_pctg, "field 'analysisPctg'");
        target.analysisReimbursement = finder.castView(finder.findRequiredView(source, R.id.analysis_reimbursement, "field 'analysisReimbursement'"), R.id.analysis_reimbursement, "field 'analysisReimbursement'");
        return unbinder;
    }
}
