/*
 * Extends the list activity's view binding for AnalysisPreSalesChartActivity. bind first lets the
 * parent bind its own views, then looks up the back bar, the filter bar and the user name, avatar
 * and background by id. The unbinder it returns clears these five fields after the parent's unbind
 * step.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class AnalysisPreSalesChartActivity$$ViewBinder<T extends AnalysisPreSalesChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast depends on the parent's bind returning the unbinder made by createUnbinder, which
    // this class overrides.
    ActivityUnbinder<T> unbinder= (ActivityUnbinder<T>) super.bind(finder,target,source);
    View view1;
    view1 = finder.findRequiredView(source, R.id.sales_chart_back, "field 'salesChartBack'");
    target.salesChartBack = finder.castView(view1, R.id.sales_chart_back, "field 'salesChartBack'");
    view1 = finder.findRequiredView(source, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
    target.salesChartFunctionbar = finder.castView(view1, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
    view1 = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view1, R.id.ll_head, "field 'llHead'");
    view1 = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view1, R.id.ll_name, "field 'llName'");
    view1 = finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.llBackground = finder.castView(view1, R.id.ll_background, "field 'llBackground'");
    return unbinder;
  }

  /**
   * Overridden so the parent's bind creates this subclass's unbinder, which also clears the extra
   * fields.
   */
  @Override
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Unbinder that nulls out all views set by the binder.
   */
  protected static class ActivityUnbinder<T extends AnalysisPreSalesChartActivity> extends BaseViewUnbinder<T> {
    protected ActivityUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent fields are cleared first, then the five fields set in bind.
      super.unbind(target);
      target.salesChartBack = null;
      target.salesChartFunctionbar = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
    }
  }
}
