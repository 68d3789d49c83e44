/*
 * Fills the sales-goal chart activity's back button and filter bar fields after the base list
 * binder has bound its own views, and clears them on unbind. bind and bindActivity both cast the
 * target and go through bindViews. createUnbinder is overridden to return a FieldReleaser, which
 * is the type bindViews casts the base result to.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionWebBar;
import com.welnolor.platform.ui.custom.ImageText;

public class AnalysisSalesGoalChartActivity$$ViewBinder<T extends AnalysisSalesGoalChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
    @Override
    public Unbinder bindActivity(final Finder finder, final RefreshListWithLoadingActivity target, Object source) {
        // The cast to AnalysisSalesGoalChartActivity is checked, so any other activity class
        // throws here.
        return bindViews(finder, (T) (AnalysisSalesGoalChartActivity) target, source);
    }

    @Override
    protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
        return createFieldReleaser((T) (AnalysisSalesGoalChartActivity) target);
    }

    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        return bindViews(finder, (T) (AnalysisSalesGoalChartActivity) target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The base views are bound first. The cast needs the base binder to return the
        // FieldReleaser that createUnbinder makes.
        FieldReleaser<T> unbinder = (FieldReleaser) super.bindActivity(finder, target, source);
        // A missing id or a view of the wrong type fails here, with the quoted field named in the
        // message.
        target.salesChartBack = finder.castView(finder.findRequiredView(source, R.id.sales_chart_back, "field 'salesChartBack'"), R.id.sales_chart_back, "field 'salesChartBack'");
        target.salesChartFunctionbar = finder.castView(finder.findRequiredView(source, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'"), R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
        return unbinder;
    }

    protected FieldReleaser<T> createFieldReleaser(T target) {
        return new FieldReleaser(target);
    }

    protected static class FieldReleaser<T extends AnalysisSalesGoalChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        protected FieldReleaser(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base cleanup runs before this screen's two fields are nulled.
            super.unbind(target);
            target.salesChartBack = null;
            target.salesChartFunctionbar = null;
        }
    }
}
