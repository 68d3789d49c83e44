/*
 * Binds the chart screen's five views on top of the list views its base binder handles, and clears
 * both sets on unbind. Both bind and bindActivity route to bindChartViews. It first runs the base
 * binding, then finds the back button, the function bar and the user header. createUnbinder is
 * overridden so that the base binding produces a ChartActivityUnbinder, whose unbind clears the
 * base fields before this class's fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class AnalysisImplementChartActivity$$ViewBinder<T extends AnalysisImplementChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
  @Override
  public Unbinder bindActivity(final Finder finder, final RefreshListWithLoadingActivity target,
      Object source) {
    return bindChartViews(finder, (T) target, source);
  }

  @Override
  protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
    return createChartUnbinder((T) target);
  }

  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindChartViews(finder, (T) target, source);
  }

  public Unbinder bindChartViews(final Finder finder, final T target, Object source) {
    // The cast relies on the base binding returning the unbinder from createUnbinder, which this
    // class overrides to build a ChartActivityUnbinder. The base views are bound before the chart
    // views.
    ChartActivityUnbinder<T> unbinder = (ChartActivityUnbinder<T>) super.bindActivity(finder, target, source);
    target.salesChartBack = finder.castView(finder.findRequiredView(source, R.id.sales_chart_back, "field 'salesChartBack'"), R.id.sales_chart_back, "field 'salesChartBack'");
    target.salesChartFunctionbar = finder.castView(finder.findRequiredView(source, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'"), R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
    target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
    target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
    return unbinder;
  }

  /**
   * Builds the unbinder that holds the target whose chart fields it will later clear.
   */
  protected AnalysisImplementChartActivity$$ViewBinder.ChartActivityUnbinder<T> createChartUnbinder(
      T target) {
    return new AnalysisImplementChartActivity$$ViewBinder.ChartActivityUnbinder<>(target);
  }

  protected static class ChartActivityUnbinder<T extends AnalysisImplementChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    protected ChartActivityUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Clears the base fields first, then the five fields set in bindChartViews.
      super.unbind(target);
      target.salesChartBack = null;
      target.salesChartFunctionbar = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
    }
  }
}
