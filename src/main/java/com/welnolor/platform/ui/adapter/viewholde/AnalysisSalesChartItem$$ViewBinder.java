/*
 * Binds and clears the four view fields of an AnalysisSalesChartItem: icon, title text, line chart
 * and its background. bind delegates to bindViews, which builds the unbinder, then looks up and
 * casts each view by id into the target. The unbinder nulls the same four fields on its single
 * allowed unbind call.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class AnalysisSalesChartItem$$ViewBinder<T extends AnalysisSalesChartItem> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }


    /**
     * Overridable so a subclass can clear extra fields.
     */
    protected SalesChartItemUnbinder<T> createUnbinder(T target) {
        return new SalesChartItemUnbinder<T>(target);
    }

    protected static class SalesChartItemUnbinder<T extends AnalysisSalesChartItem> implements Unbinder {

        private T target;

        protected SalesChartItemUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {

            // A repeated unbind throws because target was nulled on the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearViews(target);

            this.target = null;
        }

        protected void clearViews(T target){
            target.salesChartIcon = null;
            target.salesChartText = null;
            target.salesChart = null;
            target.salesChartBackground = null;
        }
    }

    /**
     * Each lookup fails if the id is missing or the view's type does not match the field. In that
     * case no unbinder is returned, and any fields set so far stay set.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        SalesChartItemUnbinder<T> unbinder = createUnbinder(target);
        target.salesChartIcon = finder.castView(finder.findRequiredView(source, R.id.sales_chart_icon, "field 'salesChartIcon'"), R.id.sales_chart_icon, "field 'salesChartIcon'");
        target.salesChartText = finder.castView(finder.findRequiredView(source, R.id.sales_chart_text, "field 'salesChartText'"), R.id.sales_chart_text, "field 'salesChartText'");
        target.salesChart = finder.castView(finder.findRequiredView(source, R.id.sales_chart, "field 'salesChart'"), R.id.sales_chart, "field 'salesChart'");
        target.salesChartBackground = finder.castView(finder.findRequiredView(source, R.id.sales_chart_background, "field 'salesChartBackground'"), R.id.sales_chart_background, "field 'salesChartBackground'");
        return unbinder;
    }
}
